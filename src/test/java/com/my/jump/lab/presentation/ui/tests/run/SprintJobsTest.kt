/*
 * Exercises the sprint screens under Robolectric, each test from a fresh install. It covers the
 * flight and stopwatch timings from frame steps of the 50 fps sample video, a five-stage kinogram
 * from double-tapped body points, and their history entries. Times come from frame gaps between
 * taps, and angles from the pixel coordinates of the markers, recomputed here with atan and
 * angleAt. Saving goes through RunSteps.save, which waits for the stored Run. The history tests
 * store runs directly before opening the results list.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.frames
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.marker
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.menu
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.save
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.shown
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.tap
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.text
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.acos
import kotlin.math.atan
import kotlin.math.hypot
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class SprintJobsTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @JUnitTest
    fun sprintContactAndFlightTimesFromASlowMotionVideo() {
        val activity = RunSteps.start(SprintingActivity::class.java, Test.RUNMATIC_SPRINTING_FLIGHT, fromGallery = true)
        RunSteps.answer("100") // filmed at 100 fps, stored at 50: real time is half the video time
        var frame = 0
        // at() moves the player from the last frame reached to frame f, so marks must come in
        // rising order.
        fun at(f: Int) = activity.frames(f - frame).also { frame = f }
        at(2); activity.menu(R.id.start)
        // Contacts last 4, 5 and 4 frames. The flights from take-off 9 to contact 12 and from 17
        // to 20 are 3 frames each. At 10 ms a real frame these are the 40, 50, 40 and 30, 30 ms
        // that are saved.
        for ((contact, takeOff) in listOf(5 to 9, 12 to 17, 20 to 24)) {
            at(contact); activity.tap(R.id.contact_button)
            at(takeOff); activity.tap(R.id.takeoff_button)
        }
        at(30); activity.menu(R.id.end)
        RunSteps.answer("30")
        // Start 2 to end 30 is 28 frames, 280 ms, shown as 0.3 s; the 30 m is the distance
        // answered.
        assertEquals("0.3 s", activity.text(R.id.main_value_label))
        assertEquals("30 m", activity.text(R.id.main_label))
        // The contact mean is 130 / 3 ≈ 43.3 ms. Contacts 1 and 3 (40 ms) against contact 2 (50
        // ms) give |100 - 40 × 100 / 50| = 20 %, while flights of 30 and 30 give 0 %.
        assertEquals("AVERAGE CONTACT TIME 0.043 s\nASYMMETRY: 20.0 % \n\nAVERAGE FLIGHT TIME 0.030 s \nASYMMETRY: 0.0 %", activity.text(R.id.averages_label))
        // One row per contact.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.iterations_recycler)!!.adapter!!.itemCount)
        val run = activity.save(Test.RUNMATIC_SPRINTING_FLIGHT)
        assertEquals(listOf(40.0, 50.0, 40.0), run.sprintContactsArray)
        assertEquals(listOf(30.0, 30.0), run.sprintFlightsArray)
        assertEquals(280.0, run.totalTime, 1e-9)
        assertEquals(30, run.contactDistance)
    }

    @JUnitTest
    fun sprintStopwatchSplits() {
        val activity = RunSteps.start(SprintingActivity::class.java, Test.RUNMATIC_SPRINTING_STOPWATCH)
        assertEquals("Start", activity.text(R.id.contact_button))
        // Five frames in, the first button starts the watch; 15 frames later the split mark gives
        // 15 × 0.02 = 0.300 s, shown as the title.
        activity.frames(5); activity.tap(R.id.contact_button)
        activity.frames(15); activity.tap(R.id.takeoff_button)
        assertEquals("0.300 s", activity.title)
        // The second split comes 20 frames, 0.4 s, later, making 0.7 s in all.
        activity.frames(20); activity.tap(R.id.takeoff_button)
        assertEquals("Split 3", activity.text(R.id.takeoff_button))
        activity.menu(R.id.end)
        RunSteps.answer() // OK on an empty distance: a warning, then the question again
        RunSteps.answer()
        // With 10 m a split, the two splits cover 20.0 m, the second running from 10 to 20 m.
        RunSteps.answer("10")
        assertEquals("0.70 s", activity.text(R.id.main_value_label))
        assertEquals("20.0 m", activity.text(R.id.main_label))
        val rows = activity.findViewById<RecyclerView>(R.id.iterations_recycler)!!
        // The split rows may not be laid out yet, so the test waits for the holder at position 1.
        RunSteps.waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Split #2: 0.40 s", rows.findViewHolderForAdapterPosition(1)!!.itemView.text(R.id.value))
        assertEquals("10.0 - 20.0 m", rows.findViewHolderForAdapterPosition(1)!!.itemView.text(R.id.item))
        val run = activity.save(Test.RUNMATIC_SPRINTING_STOPWATCH)
        assertEquals(listOf(0.3, 0.4), run.sprintsArray)
        assertEquals(listOf(0.0, 10.0, 20.0), run.splitsArray)
        assertEquals(0.7, run.totalTime, 1e-9)
    }

    /** The angle at [p] between the segments to [a] and [b], in degrees. */
    private fun angleAt(p: Pair<Int, Int>, a: Pair<Int, Int>, b: Pair<Int, Int>): Double {
        // Builds vectors from the vertex to each end. The acos of their dot product over both
        // lengths gives 0 to 180 degrees, and a zero-length segment makes the quotient NaN.
        val (ax, ay) = (a.first - p.first).toDouble() to (a.second - p.second).toDouble()
        val (bx, by) = (b.first - p.first).toDouble() to (b.second - p.second).toDouble()
        // Example: front knee 220,170 with hip 160,120 and ankle 200,220 gives vectors -60,-50 and
        // -20,50. Their cosine is -1300 / (78.1 × 53.9) ≈ -0.309, about 108 degrees.
        return Math.toDegrees(acos((ax * bx + ay * by) / hypot(ax, ay) / hypot(bx, by)))
    }

    /** The phone held in landscape, as for a sprint filmed from the side. */
    @Config(qualifiers = "land")
    @JUnitTest
    fun kinogramOfFiveStages() {
        val activity = RunSteps.start(SprintingMarkersActivity::class.java, Test.RUNMATIC_SPRINTING_KINOGRAM)
        assertEquals("Take-off", activity.title)
        // shoulder, hip, front knee, front ankle, back knee, back ankle of an athlete running to the right, leaning forward
        val body = listOf(170 to 20, 160 to 120, 220 to 170, 200 to 220, 130 to 190, 80 to 210)
        // The same six points are placed in each of the five stages, so every stage must yield the
        // same angles.
        repeat(5) {
            body.forEach { (x, y) -> activity.marker(x.toFloat(), y.toFloat()) }
            activity.menu(R.id.next)
        }
        assertTrue(activity.findViewById<android.view.View>(R.id.summary_container)!!.isShown)
        assertEquals("Kinogram", activity.title)
        val run = activity.save(Test.RUNMATIC_SPRINTING_KINOGRAM)
        val trunk = Math.toDegrees(atan(0.1))
        val expected = listOf(
            listOf(trunk), listOf(90 - Math.toDegrees(atan(50.0 / 60)) + trunk), listOf(Math.toDegrees(Math.PI - atan(70.0 / 30)) - 90 - trunk),
            listOf(angleAt(body[2], body[1], body[3])), listOf(angleAt(body[4], body[1], body[5])))
        listOf(run.trunkAngle, run.hipFlexAngle, run.hipExtAngle, run.frontKneeAngle, run.backKneeAngle).forEachIndexed { i, stages ->
            assertEquals(5, stages.size)
            stages.forEach { assertEquals(expected[i][0], it, 1e-3) }
        }
        listOf(run.kino1, run.kino2, run.kino3, run.kino4, run.kino5).forEach { assertNotNull(it) }
    }

    @JUnitTest
    fun sprintHistoryShowsARunAndDeletesIt() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_SPRINTING_FLIGHT
        // Contacts of 100 and 120 ms average 110, shown as 0.110 s with the 20 m distance; the
        // detail shows totalTime 2500 as 2.5 s.
        RunSteps.store(Run(typeId = test.ordinal, sprintContactsArray = listOf(100.0, 120.0), sprintFlightsArray = listOf(50.0), totalTime = 2500.0, contactDistance = 20))
        val (main, results) = RunSteps.history(test)
        val row = RunSteps.row(results, 0)!!
        assertEquals("0.110 s - 20 m", row.text(R.id.value))
        assertTrue(row.text(R.id.item).startsWith("Test #1 - "))
        row.performClick()
        AppTest.idle()
        assertTrue(results.shown(R.id.detail_container))
        assertEquals("2.5 s", main.text(R.id.main_value_label))
        RunSteps.relisted(results) { main.tap(R.id.back_button) } // the list again
        RunSteps.row(results, 0)!!.performLongClick()
        AppTest.idle()
        RunSteps.relisted(results) { RunSteps.answer(button = DialogInterface.BUTTON_NEGATIVE) } // "No": the list again, and the next long press asks again
        RunSteps.row(results, 0)!!.performLongClick()
        AppTest.idle()
        assertTrue(RunSteps.dialog().isShowing)
        RunSteps.answer()
        RunSteps.waitFor { RunSteps.runs(test).isEmpty() && results.shown(R.id.empty_list_label) }
    }

    @JUnitTest
    fun kinogramHistoryShowsTheStagesEditsTheNoteAndDeletes() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_SPRINTING_KINOGRAM
        // An 8 × 8 JPEG stored as all five stage pictures, so each shared file and the kept kino3
        // can be compared byte for byte.
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        val angles = listOf(1.0, 2.0, 3.0, 4.0, 5.0)
        RunSteps.store(Run(typeId = test.ordinal, trunkAngle = angles, hipFlexAngle = angles, hipExtAngle = angles, frontKneeAngle = angles,
            backKneeAngle = angles, kino1 = picture, kino2 = picture, kino3 = picture, kino4 = picture, kino5 = picture))
        val (main, results) = RunSteps.history(test)
        assertEquals("Test #1", RunSteps.row(results, 0)!!.text(R.id.item))
        RunSteps.row(results, 0)!!.performClick()
        AppTest.idle()
        assertTrue(results.shown(R.id.detail_container))
        assertEquals("Trunk: 1.0º", main.text(R.id.trunk_label))
        main.tap(R.id.share_button)
        // Sharing starts a chooser whose EXTRA_INTENT carries the stage URIs. Each URI's last
        // segment names a file in filesDir that holds the picture.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stages = shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(5, stages.size)
        stages.forEach { assertArrayEquals(picture, File(main.filesDir, it.lastPathSegment!!).readBytes()) }
        main.tap(R.id.note_button)
        RunSteps.answer("windy")
        RunSteps.waitFor { RunSteps.runs(test).single().note == "windy" }
        // Editing the note must leave the stored pictures in place.
        assertArrayEquals(picture, RunSteps.runs(test).single().kino3)
        main.tap(R.id.delete_button)
        RunSteps.answer(button = DialogInterface.BUTTON_NEGATIVE) // "No": the stages stay, and the button asks again
        RunSteps.waitFor { results.shown(R.id.detail_container) }
        main.tap(R.id.delete_button)
        assertTrue(RunSteps.dialog().isShowing)
        RunSteps.answer()
        RunSteps.waitFor { RunSteps.runs(test).isEmpty() && results.shown(R.id.empty_list_label) }
    }
}
