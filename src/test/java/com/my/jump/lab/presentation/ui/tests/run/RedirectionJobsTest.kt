/*
 * Drives the change-of-direction screens of RedirectionActivity under Robolectric. Each test
 * starts from a fresh install, steps the 50 fps sample video frame by frame while pressing the
 * mark buttons, then checks the labels and the Run that saving stores. Every expected time is a
 * frame count between marks at 0.02 s a frame. The history test instead stores runs directly and
 * walks the results list through its note dialog and its delete confirmation.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.DialogInterface
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.frames
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.save
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.shown
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.tap
import com.my.jump.lab.presentation.ui.tests.run.RunSteps.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class RedirectionJobsTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    /** Presses each button at its frame of the video (20 ms a frame). */
    private fun RedirectionActivity.marks(vararg marks: Pair<Int, Int>) {
        // The player starts at frame 0, so each mark is reached by stepping only the gap from the
        // previous one. Pairs must come in rising frame order, since repeat with a negative count
        // moves nothing.
        var frame = 0
        for ((button, at) in marks) {
            frames(at - frame); frame = at
            tap(button)
        }
    }

    @JUnitTest
    fun changeOfDirection505() {
        val activity = RunSteps.start(RedirectionActivity::class.java, Test.RUNMATIC_REDIRECTION_5ZERO5)
        // Start 2 to end 48 is 46 frames, 0.92 s, and start to the extra mark at 20 is 18 frames,
        // 0.36 s. The shown 0.56 is their difference and 0.20 is 0.56 less 0.36. Contact 30 to
        // take-off 35 is 5 frames, the 100 ms contact.
        activity.marks(R.id.start_button to 2, R.id.extra_button to 20, R.id.contact_button to 30, R.id.takeoff_button to 35, R.id.end_button to 48)
        assertEquals("0.56", activity.text(R.id.main_value_label))
        assertEquals("10 m (s): 0.36", activity.text(R.id.result_label))
        assertEquals("0.20", activity.text(R.id.left_value_label))
        assertEquals("100", activity.text(R.id.right_value_label))
        assertEquals("New personal best!", activity.text(R.id.advise_label))
        val run = activity.save(Test.RUNMATIC_REDIRECTION_5ZERO5)
        assertEquals(0.92, run.time, 1e-9)
        assertEquals(0.36, run.ten, 1e-9)
        assertEquals(0.2, run.deficit, 1e-9)
        assertEquals(100.0, run.contact, 1e-9)
        // The 10 m over 0.92 s, turned from m/s into km/h by the factor 3.6.
        assertEquals(10 / 0.92 * 3.6, run.speed, 1e-9)
    }

    /** V-cut: 25 m between start and end; a speed well below this month's average is a red alert, above all earlier ones a best. */
    @JUnitTest
    fun vCutSpeedAndItsAdviceAgainstThisMonthsRuns() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_REDIRECTION_VCUT
        // The stored speeds 100, 110 and 120 average 110.
        RunSteps.store(*listOf(100.0, 110.0, 120.0).map { Run(typeId = test.ordinal, speed = it) }.toTypedArray())
        val activity = RunSteps.start(RedirectionActivity::class.java, test)
        Thread.sleep(200) // the earlier runs load off the main thread
        activity.marks(R.id.start_button to 0, R.id.end_button to 47)
        // 47 frames are 0.94 s, and 25 m / 0.94 s × 3.6 gives 95.745, shown as 95.74 and well
        // under the 110 average.
        assertEquals("Speed: 95.74 km/h", activity.text(R.id.result_label))
        assertEquals("Alert: large drop, consider resting.", activity.text(R.id.advise_label))
        assertEquals("red", activity.save(test).color)
    }

    @JUnitTest
    fun codHistoryListsEachRunsValueShowsTheNoteAndDeletes() {
        AppTest.givenAthlete()
        val test = Test.RUNMATIC_REDIRECTION_5ZERO5
        // The test expects the 2.25 s run, stored second, in the first row; its 10.0 % is the drop
        // from 2.5 to 2.25 s.
        RunSteps.store(Run(typeId = test.ordinal, time = 2.5), Run(typeId = test.ordinal, time = 2.25, note = "wet track"))
        val results = RunSteps.history(test).second
        val latest = RunSteps.row(results, 0)!!
        assertEquals("2.25 s", latest.text(R.id.value))
        assertTrue(latest.text(R.id.date).startsWith("\u219310.0% - "))
        // A click opens the run's note in a dialog; a long press later opens the delete
        // confirmation instead.
        latest.performClick()
        AppTest.idle()
        assertEquals("Notes: wet track", RunSteps.dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        RunSteps.relisted(results) { RunSteps.answer() } // the list again
        RunSteps.row(results, 0)!!.performLongClick()
        AppTest.idle()
        RunSteps.relisted(results) { RunSteps.answer(button = DialogInterface.BUTTON_NEGATIVE) } // "No": the list again, and the next long press asks again
        RunSteps.row(results, 0)!!.performLongClick()
        AppTest.idle()
        assertTrue(RunSteps.dialog().isShowing)
        RunSteps.answer()
        // Deletion finishes off the main thread, so the test waits for the adapter count to fall
        // to one before reading the store.
        RunSteps.waitFor { RunSteps.rows(results) == 1 }
        assertEquals(listOf(2.5), RunSteps.runs(test).map { it.time })
    }
}
