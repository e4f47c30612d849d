/*
 * Exercises the running screens of RunningActivity and RunningMarkersActivity under Robolectric,
 * each test from a fresh install. The timing tests tap contact and take-off around frame steps of
 * the 50 fps sample video and then answer the speed dialog. The marker test double-taps points on
 * the canvas over two videos. Expected values are recomputed here: the spring-mass ones come from
 * step() and are read back from the saved Run through reflection. The history tests store runs
 * directly and walk the results list, its detail, and its note and delete dialogs.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.gallery.MediaStoreActivity
import com.my.jump.lab.presentation.ui.tests.TestSteps
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.frames
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.marker
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.menu
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.save
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.shown
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.tap
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.runner.RunWith
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sqrt
import org.robolectric.RobolectricTestRunner
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class RunningJobsTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    /** Four left and four right steps: contact and take-off marks, frames of contact and of flight per step; then contact L5 and the speed. */
    private fun RunningActivity.steps(contact: List<Int>, flight: List<Int>, speed: String?) {
        // Even indices are left steps and odd ones right, the split the biomechanics test reads
        // back with contact[2 * it + side]. After each mark the player moves that many frames, so
        // a step's contact lasts contact[i] frames and its flight flight[i] frames.
        for (i in 0 until 8) {
            tap(R.id.contact_button); frames(contact[i])
            tap(R.id.takeoff_button); frames(flight[i])
        }
        // A ninth contact closes the eighth flight; the speed dialog then follows, and a null
        // speed presses OK with the field left empty.
        tap(R.id.contact_button)
        RunSteps.answer(speed)
    }

    @JUnitTest
    fun runningAsymmetry() {
        val activity = RunSteps.start(RunningActivity::class.java, Test.RUNMATIC_RUNNING_ASYMMETRY, fromGallery = true)
        // With 50, equal to FPS, each frame stays 0.02 s. That is why left contacts of 3 frames
        // and right ones of 4 give the 0.06 and 0.08 s averages below.
        RunSteps.answer("50")
        assertEquals("Left foot contact 1", activity.title)
        activity.steps(listOf(3, 4, 3, 4, 3, 4, 3, 4), List(8) { 2 }, null)
        RunSteps.answer() // OK on an empty speed: a warning, then the question again
        RunSteps.answer("18")
        // The asymmetry is |100 - left × 100 / right|, here |100 - 0.06 × 100 / 0.08| = 25.
        assertEquals("25.0 %", activity.text(R.id.main_value_label))
        assertEquals("New personal best!", activity.text(R.id.advise_label))
        assertFalse(GlobalSettings.trial)
        val run = activity.save(Test.RUNMATIC_RUNNING_ASYMMETRY)
        assertEquals(25.0, run.asymmetry, 1e-9)
        assertEquals(0.06, run.averageContactTimeLeft, 1e-9)
        assertEquals(0.08, run.averageContactTimeRight, 1e-9)
        // The 18 km/h answer divided by 3.6.
        assertEquals(5.0, run.speed, 1e-9)
        assertEquals("green", run.color)
    }

    /** A 25 % asymmetry against this month's 10, 12 and 14 %: more than 1.5 SD above their average is a red alert, not a best. */
    @JUnitTest
    fun asymmetryAdviceAgainstThisMonthsRuns() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_RUNNING_ASYMMETRY
        // These average 12 with a sample SD of 2, so 1.5 SD above lies at 15 and this run's 25 %
        // passes it.
        RunSteps.store(*listOf(10.0, 12.0, 14.0).map { Run(typeId = test.ordinal, asymmetry = it) }.toTypedArray())
        val activity = RunSteps.start(RunningActivity::class.java, test)
        Thread.sleep(200) // the earlier runs load off the main thread
        activity.steps(listOf(3, 4, 3, 4, 3, 4, 3, 4), List(8) { 2 }, "18")
        assertEquals(activity.getString(R.string.ALERT_RED), activity.text(R.id.advise_label))
        assertEquals("red", activity.save(test).color)
    }

    /** Contact and take-off on the same frame leave no contact time: the result can't be computed, and OK leaves. */
    @JUnitTest
    fun marksWithoutAContactTimeShowTheError() {
        val activity = RunSteps.start(RunningActivity::class.java, Test.RUNMATIC_RUNNING_BIOMECHANICAL)
        // A first contact of 0 frames puts contact and take-off on the same frame.
        activity.steps(listOf(0, 4, 3, 4, 3, 4, 3, 4), List(8) { 2 }, "18")
        assertEquals(activity.getString(R.string.ERROR_NAN), RunSteps.dialog().findViewById<TextView>(android.R.id.message)!!.text)
        RunSteps.answer()
        assertTrue(activity.isFinishing)
    }

    /** The spring-mass model of one step (contact tc, flight tf in s) for 70 kg, a 0.9 m leg and 5 m/s. */
    private fun step(tc: Double, tf: Double): List<Double> {
        // Worked step with tc 0.06 and tf 0.04: fMax = 1078.1 × (1 + 0.667) ≈ 1796.9. That is fMax
        // / (9.81 × 70) ≈ 2.62 body weights, and the frequency is 1 / 0.1 = 10.
        val fMax = 1.57 * 9.81 * 70 * (1 + tf / tc)
        val dz = abs(-(fMax / 70) * tc * tc / (3.14 * 3.14) + tc * tc / 8 * 9.81)
        // 0.81 is 0.9 squared; dl adds dz to how far a 0.9 m leg shortens to span 5 × tc / 2
        // across.
        val dl = 0.9 - sqrt(0.81 - (5 * tc / 2).pow(2)) + dz
        // The six values come in the order of perStep and names below, so index 5 is the
        // stiffness, fMax / dl divided by 1000.
        return listOf(tc, tf, 1 / (tc + tf), dz, fMax / (9.81 * 70), fMax / dl / 1000)
    }

    @JUnitTest
    fun runningBiomechanicsGivesTheSpringMassValuesTheirCvAndAsymmetry() {
        val activity = RunSteps.start(RunningActivity::class.java, Test.RUNMATIC_RUNNING_BIOMECHANICAL)
        val contact = listOf(3, 4, 3, 4, 4, 4, 3, 5)
        val flight = listOf(2, 2, 3, 2, 2, 3, 2, 2)
        activity.steps(contact, flight, "18")
        val run = activity.save(Test.RUNMATIC_RUNNING_BIOMECHANICAL)
        val perStep = listOf("contactTime", "flightTime", "frequency", "deltaZ", "fMaxBw", "stiffnessP")
        val names = listOf("ContactTime", "FlightTime", "Frequency", "DeltaZ", "FmaxBw", "StiffnessP")
        // Reads a private Double field of the saved Run by name through reflection. The names
        // built below must match Run's fields exactly, such as contactTimeLeft1 or cvFmaxBwRight.
        fun field(name: String) = Run::class.java.getDeclaredField(name).apply { isAccessible = true }.getDouble(run)
        val sides = listOf("Left", "Right").mapIndexed { side, name ->
            name to (0 until 4).map { step(contact[2 * it + side] * 0.02, flight[2 * it + side] * 0.02) }
        }.toMap()
        val averages = sides.mapValues { (_, steps) -> names.indices.map { q -> steps.map { it[q] }.average() } }
        for ((side, steps) in sides) for (q in names.indices) {
            val values = steps.map { it[q] }
            values.forEachIndexed { i, v -> assertEquals(perStep[q] + side + (i + 1), v, field(perStep[q] + side + (i + 1)), 1e-9) }
            // A sample SD over four steps, hence the division by 3; the CV is that SD as a percent
            // of the side's mean.
            val sd = sqrt(values.sumOf { (it - values.average()).pow(2) } / 3)
            assertEquals(averages[side]!![q], field("average" + names[q] + side), 1e-9)
            assertEquals(sd / values.average() * 100, field("cv" + names[q] + side), 1e-6)
        }
        for (q in names.indices)
            // Left contacts of 3, 3, 4, 3 frames average 0.065 s and right ones of 4, 4, 4, 5
            // average 0.085 s. The contact asymmetry is therefore |100 - 6.5 / 8.5 × 100| ≈ 23.53,
            // and the first label below shows both averages.
            assertEquals(abs(100 - averages["Left"]!![q] * 100 / averages["Right"]!![q]), field("asymmetry" + names[q]), 1e-6)
        assertEquals(5.0, run.speed, 1e-9)
        assertEquals("Left: 0.065 | Right: 0.085", activity.text(R.id.first_value_label))
        assertEquals("Left: ${averages["Left"]!![5].format(3)} | Right: ${averages["Right"]!![5].format(3)}", activity.text(R.id.sixth_value_label))
    }

    @JUnitTest
    fun runningTechniqueFromTwoVideos() {
        val activity = RunSteps.start(RunningMarkersActivity::class.java, Test.RUNMATIC_RUNNING_TECHNIQUE)
        fun group(vararg points: Int, item: Int = R.id.next) {
            // Points come as x, y pairs, each placed as one double-tap marker, and the menu item
            // closes the group.
            for (i in points.indices step 2) activity.marker(points[i].toFloat(), points[i + 1].toFloat())
            activity.menu(item)
        }
        // left foot (toe, ankle, heel, knee) running right, right foot running left, in the first video
        group(200, 205, 160, 190, 100, 200, 150, 50)
        assertEquals("Right leg", activity.title)
        // Right strike: toe 100,190 and heel 200,200 differ by 10 over 100, atan(0.1). Knee 170,50
        // and ankle 160,190 again give 10 over 140.
        group(100, 190, 160, 190, 200, 200, 170, 50)
        // Cancelling and confirming starts the gallery picker for the second video. newIntent then
        // hands the same file back to this activity as the picked one.
        TestSteps.cancelRecording(activity)
        RunSteps.answer(button = DialogInterface.BUTTON_POSITIVE)
        assertEquals(MediaStoreActivity::class.java.name, shadowOf(App.instance).nextStartedActivity.component!!.className)
        RunSteps.controller.newIntent(Intent(activity, RunningMarkersActivity::class.java).setData(activity.intent.data))
        AppTest.idle()
        // heels from behind, then the pelvis, left (its right point first) and right
        group(150, 200, 160, 100, 200, 160, 100, 150)
        group(160, 200, 150, 100, 100, 160, 200, 150, item = R.id.ok)
        assertEquals(activity.getString(R.string.WARNING1), activity.text(R.id.result_label))
        val small = Math.toDegrees(atan(0.1))
        val run = activity.save(Test.RUNMATIC_RUNNING_TECHNIQUE)
        assertEquals(Math.toDegrees(atan(0.05)), run.strikeAngleLeft, 1e-4)
        assertEquals(Math.toDegrees(atan(10.0 / 140)), run.tibiaAngleLeft, 1e-4)
        assertEquals(small, run.strikeAngleRight, 1e-4)
        assertEquals(Math.toDegrees(atan(10.0 / 140)), run.tibiaAngleRight, 1e-4)
        listOf(run.pronationAngleLeft, run.pelvisLeftAngle, run.pronationAngleRight, run.pelvisRightAngle).forEach { assertEquals(small, it, 1e-4) }
        // The left toe's y is 5 larger than its heel's and the right toe's is 10 smaller; the
        // expected forefoot flags for them are false and true.
        assertEquals(listOf(false, true, true, true), listOf(run.forefootLeft, run.forefootRight, run.pronatorLeft, run.pronatorRight))
        assertEquals(5, run.factorsCounter)
    }

    @JUnitTest
    fun biomechanicsHistoryListsChartsShowsAndDeletes() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_RUNNING_BIOMECHANICAL
        // The second stored run has 5.5 m/s, shown as 19.8 km/h in the first row, and the contact
        // averages 0.08 and 0.1 that its detail shows.
        RunSteps.store(Run(typeId = test.ordinal, speed = 5.0, averageContactTimeLeft = 0.1, averageContactTimeRight = 0.1),
            Run(typeId = test.ordinal, speed = 5.5, averageContactTimeLeft = 0.08, averageContactTimeRight = 0.1))
        val (main, results) = RunSteps.history(test)
        assertEquals(2, RunSteps.rows(results))
        val latest = RunSteps.row(results, 0)!!
        assertEquals("19.8 km/h", latest.text(R.id.value))
        assertTrue(latest.text(R.id.date).startsWith("\u219310.0% - "))
        assertTrue(results.shown(R.id.aa_chart_view))
        // A click opens the run's detail inside the same results fragment. Back restores the list
        // under a new adapter, which relisted waits for.
        latest.performClick()
        AppTest.idle()
        assertTrue(results.shown(R.id.detail_container))
        assertEquals("Left: 0.080 | Right: 0.100", main.text(R.id.first_value_label))
        RunSteps.relisted(results) { main.tap(R.id.back_button) } // the list again
        RunSteps.row(results, 0)!!.performLongClick()
        AppTest.idle()
        RunSteps.relisted(results) { RunSteps.answer(button = DialogInterface.BUTTON_NEGATIVE) } // "No": the list again, and the next long press asks again
        RunSteps.row(results, 0)!!.performLongClick()
        AppTest.idle()
        assertTrue(RunSteps.dialog().isShowing)
        RunSteps.answer()
        RunSteps.waitFor { RunSteps.rows(results) == 1 }
        assertEquals(listOf(5.0), RunSteps.runs(test).map { it.speed })
    }

    /** Two even biomechanical runs (0 % asymmetry) under the asymmetry magnitude: a 0.0 % change, not a failure on 0 / 0. */
    @JUnitTest
    fun evenRunsUnderTheAsymmetryMagnitude() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_RUNNING_BIOMECHANICAL
        // Contact averages of 0.1 and 0.1 give |100 - 100| = 0 % asymmetry in both runs, so the
        // change between them has a zero base.
        RunSteps.store(*Array(2) { Run(typeId = test.ordinal, speed = 5.0, averageContactTimeLeft = 0.1, averageContactTimeRight = 0.1) })
        val (_, results) = RunSteps.history(test)
        results.requireView().findViewById<Spinner>(R.id.magnitude_selector)!!.setSelection(6)
        AppTest.idle()
        assertTrue(RunSteps.row(results, 0)!!.text(R.id.date).startsWith("\u21910.0% - "))
    }

    @JUnitTest
    fun techniqueHistoryShowsARunEditsItsNoteAndDeletesIt() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_RUNNING_TECHNIQUE
        // Three angles are set on this run, and the row counts three warnings.
        RunSteps.store(Run(typeId = test.ordinal, strikeAngleLeft = 8.0, tibiaAngleLeft = 12.0, pelvisRightAngle = 6.0))
        val (main, results) = RunSteps.history(test)
        val row = RunSteps.row(results, 0)!!
        assertEquals("3 warnings", row.text(R.id.value))
        row.performClick()
        AppTest.idle()
        assertTrue(results.shown(R.id.detail_container))
        assertEquals(main.getString(R.string.WARNING1), main.text(R.id.result_label))
        main.tap(R.id.note_button)
        RunSteps.answer("felt tired")
        // The note is written off the main thread, so the store is polled until the single run
        // carries it.
        RunSteps.waitFor { RunSteps.runs(test).single().note == "felt tired" }
        main.tap(R.id.delete_button)
        RunSteps.answer()
        RunSteps.waitFor { RunSteps.runs(test).isEmpty() }
        RunSteps.waitFor { results.shown(R.id.empty_list_label) }
        assertFalse(main.findViewById<View>(R.id.delete_button)!!.isShown)
    }
}
