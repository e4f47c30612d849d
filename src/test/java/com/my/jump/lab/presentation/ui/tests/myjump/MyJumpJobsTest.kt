/*
 * Drives each jump test of the jump family through Robolectric, from the tests tab to the row that
 * the data source stores afterwards. A test may first seed earlier jumps into source. It then
 * starts the test screen, steps frames and marks events with mark, answers the dialogs that follow
 * and checks the shown labels. Most tests end by saving and reading the stored row back through
 * saved. Marks are cumulative: mark(10) and then mark(25) place the events at frames 10 and 35,
 * which is 200 and 700 ms at 50 fps. Every test starts from a fresh install, and tearDown clears
 * the shadow media data sources and the decoder cache.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import android.app.Activity
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.allViews
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestSteps
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.answer
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.click
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.decodingHost
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.displaySurface
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.latestDialog
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.mark
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.nextVideoFromGallery
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.openHistory
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.openJumpFamily
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.settle
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.source
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.start
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.text
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource
import org.junit.Test as JUnitTest

/** One run per jump job, from the tests tab to the stored result (50 fps clips: one frame step is 20 ms). */
@RunWith(RobolectricTestRunner::class)
class MyJumpJobsTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @After
    fun tearDown() {
        // Clears the shadow data-source state that the video setup registers, so the next test
        // registers its clip afresh.
        DataSource.reset()
        // Empties ExoPlayer's cached decoder list, so decoder queries in the next test are not
        // answered from this test's results.
        MediaCodecUtil.clearDecoderInfoCache()
    }

    /**
     * Reads the current user's stored jumps for one test kind, keyed by the test's ordinal.
     * runBlocking makes the suspend call finish before any assertion reads the list.
     */
    private fun saved(test: Test) = runBlocking { source.getUserJumps(GlobalSettings.userId, test.ordinal) }

    /**
     * Saves through the title-bar menu and requires the screen to be finishing afterwards, so
     * storage is read only once the save has gone through.
     */
    private fun save(activity: Activity) {
        shadowOf(activity).clickMenuItem(R.id.save)
        settle()
        assertTrue(activity.isFinishing)
    }

    @JUnitTest
    fun verticalJumpGivesHeightForcePowerAndAdvice() {
        val main = openJumpFamily()
        // Seeds three earlier CMJs of 40, 41 and 42 cm before the screen opens, so the advice has
        // earlier jumps to compare against.
        runBlocking { listOf(40.0, 41.0, 42.0).forEach { source.createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_CMJ.ordinal, jumpHeight = it)) } }
        val jump = start(main, Test.MYJUMP_VERTICAL_CMJ, MyJumpActivity::class.java).get()
        jump.mark(10, R.id.left_button) // takeoff at 200 ms
        jump.mark(25, R.id.right_button) // landing at 700 ms
        answer() // ok on the empty field: the warning, whose ok asks for the same load again
        answer()
        answer("10") // load, kg
        assertEquals("30.66", jump.text(R.id.main_value_label)) // 1.22625 · 0.5² m in cm
        // Flight time in ms: 700 − 200.
        assertEquals("500", jump.text(R.id.nw_value_label))
        assertEquals("1.23", jump.text(R.id.ne_value_label)) // √(h·g/2)
        assertEquals("1386.28", jump.text(R.id.sw_value_label)) // (70 + 10)·g·(h/0.4 + 1)
        // Force times velocity: 1386.2756 N × 1.22625 m/s ≈ 1699.92, so this label follows from
        // the two labels above it.
        assertEquals("1699.92", jump.text(R.id.se_value_label))
        assertEquals("10 kg", jump.text(R.id.load_value_label))
        assertEquals(main.getString(R.string.ALERT_RED), jump.text(R.id.advise_label)) // 10 cm under the earlier mean
        assertFalse(GlobalSettings.trial)
        save(jump)
        val row = saved(Test.MYJUMP_VERTICAL_CMJ).last()
        // Storage keeps the unrounded height, 1.22625 × 0.25 m = 30.65625 cm, while the label
        // rounds it to two decimals. The flight stays in ms and the load in kg.
        assertEquals(listOf(30.65625, 500.0, 10.0), listOf(row.jumpHeight, row.flightTime, row.load))
        // The red advice is stored as a colour name as well.
        assertEquals("red", row.color)
    }

    @JUnitTest
    fun dropJumpGivesRsiContactAndStiffness() {
        val main = openJumpFamily()
        val jump = start(main, Test.MYJUMP_VERTICAL_DJ, MyJumpActivity::class.java).get()
        jump.mark(5, R.id.left_button) // contact at 100 ms
        jump.mark(10, R.id.right_button) // takeoff at 300 ms
        jump.mark(25, R.id.left_button) // landing at 800 ms
        answer("0.3") // box, m
        assertEquals("2.50", jump.text(R.id.main_value_label)) // 500 ms flight / 200 ms contact
        // In order: the height from the 500 ms flight, the flight in ms, the contact in ms and the
        // stiffness in kN/m.
        assertEquals(listOf("30.66", "500", "200", "22.27"), listOf(R.id.nw_value_label, R.id.ne_value_label, R.id.sw_value_label, R.id.se_value_label).map { jump.text(it) })
        save(jump)
        val row = saved(Test.MYJUMP_VERTICAL_DJ).single()
        // Box and height are in metres here (0.3065625), whereas the CMJ row holds its height in
        // cm.
        assertEquals(listOf(2.5, 0.3, 200.0, 0.3065625), listOf(row.rsi, row.box, row.contactTime, row.jumpHeight))
        // With 70 kg, tf = 0.5 s and tc = 0.2 s, the force is about 3775 N and the displacement
        // about 0.1695 m, which gives about 22269 N/m.
        assertEquals(22.26895, row.stiffness, 1e-5) // spring-mass: m·g·π/2·(tf/tc + 1) over |−F/m·tc²/π² + g·tc²/8|, kN/m
    }

    @JUnitTest
    fun reactiveStrengthGivesRsiModAndShowsTheLoad() {
        val main = openJumpFamily()
        val jump = start(main, Test.MYJUMP_VERTICAL_RSI, MyJumpActivity::class.java).get()
        // Here the interval between the left and right marks, 200 ms, is the time before takeoff
        // rather than a ground contact.
        jump.mark(5, R.id.left_button) // beginning at 100 ms
        jump.mark(10, R.id.right_button) // takeoff at 300 ms
        // After the takeoff mark, the left button becomes the landing mark.
        assertEquals(main.getString(R.string.LANDING), jump.text(R.id.left_button))
        jump.mark(25, R.id.left_button) // landing at 800 ms
        answer("20")
        assertEquals("0.95", jump.text(R.id.main_value_label)) // 0.3066 m / (0.90043 · 0.2 + 0.14319)
        assertEquals("30.66", jump.text(R.id.nw_value_label))
        // 0.90043 × 0.2 s + 0.14319 s = 0.323 s, so this label shows the modelled time to take
        // off, not the 200 ms between the marks.
        assertEquals("323", jump.text(R.id.ne_value_label)) // time to take off, ms
        assertEquals("20 kg", jump.text(R.id.load_value_label))
        save(jump)
        val row = saved(Test.MYJUMP_VERTICAL_RSI).single()
        // 0.3065625 / 0.323276 ≈ 0.948300, stored unrounded.
        assertEquals(0.948300, row.rsiMod, 1e-6)
        assertEquals(20.0, row.load, 0.0)
    }

    @JUnitTest
    fun forceVelocityProfileOverFourLoads() {
        val main = openJumpFamily()
        val controller = start(main, Test.MYJUMP_FORCE_CMJ, MyJumpActivity::class.java)
        val jump = controller.get()
        // After a 5-frame start, flights of 28, 25, 22 and 19 frames give 560, 500, 440 and 380 ms
        // under loads of 0 to 60 kg. Each load after the first skips the rest and takes a new 50
        // fps video.
        listOf(28 to "0", 25 to "20", 22 to "40", 19 to "60").forEachIndexed { i, (flightFrames, load) ->
            if (i > 0) {
                shadowOf(jump).clickMenuItem(R.id.skip)
                nextVideoFromGallery(controller, "50")
            }
            // The title counts the attempts, from #1 to #4.
            assertTrue(jump.title.endsWith("#${i + 1}"))
            jump.mark(5, R.id.left_button)
            jump.mark(flightFrames, R.id.right_button)
            answer(load)
            // The rest title and the countdown are checked only after the first load. The
            // countdown label starts at two minutes.
            if (i == 0) {
                assertEquals("38.46", jump.text(R.id.main_value_label)) // 560 ms flight without load
                assertEquals(main.getString(R.string.REST), jump.title)
                assertTrue(jump.findViewById<View>(R.id.countdown_container)!!.visibility == View.VISIBLE)
                assertTrue(jump.text(R.id.countdown_label).startsWith("02:"))
            }
        }
        // After the fourth load, the main label gives the profile's verdict as text instead of a
        // number.
        assertEquals(main.getString(R.string.VELOCITY_DEFICIT), jump.text(R.id.main_value_label)) // F0 above the optimal F0
        // The first value is the imbalance, 13.59, which matches the stored 13.5853 rounded to two
        // decimals.
        assertEquals(listOf("13.59", "2.60", "41.43", "26.97"), listOf(R.id.nw_value_label, R.id.ne_value_label, R.id.sw_value_label, R.id.se_value_label).map { jump.text(it) })
        jump.click(R.id.info_button) // training advice: 10-40 % imbalance with a velocity deficit
        assertTrue(latestDialog().findViewById<TextView>(android.R.id.message)!!.text.startsWith(main.getString(R.string.TRAINING4)))
        save(jump)
        val row = saved(Test.MYJUMP_FORCE_CMJ).single()
        // All four loads end up in one stored row.
        assertEquals(listOf(0.0, 20.0, 40.0, 60.0), listOf(row.load1, row.load2, row.load3, row.load4))
        assertEquals(0.98430, row.rSquare, 1e-5)
        assertEquals(13.5853, row.imbalance, 1e-4)
    }

    @JUnitTest
    fun asymmetryComparesTwoSingleLegVideos() {
        val main = openJumpFamily()
        val controller = start(main, Test.MYJUMP_ASYMMETRY, MyJumpActivity::class.java)
        val jump = controller.get()
        // The title names the leg being measured: left first, then right after the next video.
        assertEquals(main.getString(R.string.DROP_LEFT), jump.title)
        jump.mark(5, R.id.left_button)
        jump.mark(10, R.id.right_button)
        jump.mark(25, R.id.left_button) // left: contact 200 ms, flight 500 ms
        // The second video reaches the same activity through the controller, so the left leg's
        // times are still there when the right leg's marks end.
        TestSteps.cancelRecording(jump)
        nextVideoFromGallery(controller, "50")
        assertEquals(main.getString(R.string.DROP_RIGHT), jump.title)
        jump.mark(5, R.id.left_button)
        jump.mark(13, R.id.right_button)
        jump.mark(22, R.id.left_button) // right: contact 260 ms, flight 440 ms
        answer("0.3")
        assertEquals("23.1", jump.text(R.id.main_value_label)) // 100 − 200·100/260
        // In order: left contact, right contact, left flight, right flight.
        assertEquals(listOf("200", "260", "500", "440"), listOf(R.id.nw_value_label, R.id.ne_value_label, R.id.sw_value_label, R.id.se_value_label).map { jump.text(it) })
        // In this test the load label shows the box height, in metres.
        assertEquals("0.3 m", jump.text(R.id.load_value_label))
        save(jump)
        val row = saved(Test.MYJUMP_ASYMMETRY).single()
        // Stored unrounded: 100 − 76.923 = 23.0769.
        assertEquals(23.0769, row.asymmetryContact, 1e-4)
        assertEquals(12.0, row.asymmetryFlight, 1e-9) // 100 − 440·100/500
    }

    @JUnitTest
    fun repeatedJumpsGiveMeansFatigueAndPerJumpChart() {
        val main = openJumpFamily()
        val jump = start(main, Test.MYJUMP_REPEATED, MyJumpActivity::class.java).get()
        assertEquals(main.getString(R.string.RJ), jump.title)
        // Cumulative frames of 5, 15, 23, 32, 41 and 49 put the marks at 100, 300, 460, 640, 820
        // and 980 ms, alternating between left and right.
        listOf(5, 10, 8, 9, 9, 8).forEachIndexed { i, frames -> jump.mark(frames, if (i % 2 == 0) R.id.left_button else R.id.right_button) }
        shadowOf(jump).clickMenuItem(R.id.next) // flights 200, 180, 160 ms; contacts 160, 180 ms
        val chart = jump.findViewById<AAChartView>(R.id.aa_chart_view)!!
        // Each series holds one point, so bars reads the first value of each series.
        fun bars() = chart.chartModel!!.series!!.map { it.data!![0] }
        assertEquals("3.97", jump.text(R.id.nw_value_label)) // 1.22625 · 0.18² m in cm
        assertEquals("20.0", jump.text(R.id.ne_value_label)) // 100 − 160·100/200
        // Per-jump heights: 1.22625 × 0.2², × 0.18² and × 0.16² give 4.9, 4.0 and 3.1 cm at one
        // decimal.
        assertEquals(listOf(4.9, 4.0, 3.1), bars())
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // the spinner hands its item view, as on a device
        try {
            // Position 1 switches the readout from flights to contacts.
            jump.findViewById<Spinner>(R.id.magnitude_selector)!!.setSelection(1)
            settle()
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
        // The mean of the 160 and 180 ms contacts.
        assertEquals("170", jump.text(R.id.nw_value_label))
        assertEquals("12.5", jump.text(R.id.ne_value_label)) // |100 − 180·100/160|
        assertEquals(listOf(160.0, 180.0), bars())
        save(jump)
        val row = saved(Test.MYJUMP_REPEATED).single()
        // The stored contacts begin with the 100 ms before the first mark, yet the stored mean of
        // 170 uses only the last two.
        assertEquals(listOf(100.0, 160.0, 180.0), row.contactsList)
        // Each value is rounded to six decimals before comparing, so floating-point error in the
        // means and indices cannot fail the equality check.
        assertEquals(listOf(170.0, 20.0, 12.5), listOf(row.contactTimeAverage, row.flightsFatigueIndex, row.contactsFatigueIndex).map { Math.round(it * 1e6) / 1e6 })
    }

    @JUnitTest
    fun horizontalJumpDistanceFromMarkersAndAthleteHeight() {
        val main = openJumpFamily()
        decodingHost()
        val jump = start(main, Test.MYJUMP_HORIZONTAL, MyJumpHorizontalActivity::class.java).get()
        jump.displaySurface() // 64×64 clip drawn 320 px wide
        measureHorizontalJump(jump, "180") // the athlete's height, cm
        assertEquals("230.00", jump.text(R.id.main_value_label)) // 230 px · 180 cm / 180 px
        shadowOf(jump).clickMenuItem(R.id.save)
        repeat(3) { settle() }
        assertTrue(jump.isFinishing)
        // The stored distance is the unrounded 230.0 cm.
        assertEquals(230.0, saved(Test.MYJUMP_HORIZONTAL).single().distance, 1e-9)
    }

    /** Marks the athlete (head, feet: 180 px apart), types the [height], marks the jump (takeoff, landing: 230 px apart). */
    private fun measureHorizontalJump(jump: Activity, height: String) {
        // The drawing surface that receives the tap events.
        val canvas = jump.findViewById<View>(R.id.canvas)!!
        fun doubleTap(x: Float, y: Float) {
            // Waits 310 ms of real time, then sends two ACTION_DOWN events at the same point, with
            // no ACTION_UP and an event time of 0.
            Thread.sleep(310)
            repeat(2) { canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)) }
            settle()
        }
        // Head at y 40, feet at y 220: 180 px apart, the pixel length that the typed height is
        // scaled against.
        doubleTap(100f, 40f)
        doubleTap(100f, 220f)
        shadowOf(jump).clickMenuItem(R.id.next)
        // The height dialog's hint is 180, read from the first EditText in its window.
        assertEquals("180", latestDialog().window!!.decorView.allViews.filterIsInstance<EditText>().first().hint.toString())
        answer(height)
        // Once the height is entered, the info label moves on to the next instruction.
        assertEquals(App.instance.getString(R.string.HZT2), jump.text(R.id.info_label))
        // Both jump points share y 300, so their straight-line distance equals the x gap.
        doubleTap(60f, 300f)
        doubleTap(290f, 300f)
        shadowOf(jump).clickMenuItem(R.id.next)
    }

    @JUnitTest
    fun imperialUnitsConvertWhatIsTypedAndWhatIsShown() {
        // commit writes synchronously, so the imperial choice is in place before the family opens.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean(App.METRICAL_SYSTEM_SPK, false).commit()
        val main = openJumpFamily()
        decodingHost()
        runBlocking {
            // 0.3048 m is 12 in, which the history row must show as 12.0 in.
            source.createMyJump(MyJump(typeId = Test.MYJUMP_ASYMMETRY.ordinal, box = 0.3048))
            listOf(0.5, 0.75).forEach { source.createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_RSI.ordinal, rsiMod = it)) }
        }
        val cmj = start(main, Test.MYJUMP_VERTICAL_CMJ, MyJumpActivity::class.java).get()
        cmj.mark(10, R.id.left_button)
        cmj.mark(25, R.id.right_button)
        answer("22") // lb
        assertEquals("1385.91", cmj.text(R.id.sw_value_label)) // (70 + 22 · 0.453592) kg · g · (h/0.4 + 1)
        assertEquals("22 lb", cmj.text(R.id.load_value_label))
        save(cmj)
        // 22 × 0.453592 = 9.979: the stored load is in kg whatever unit is displayed.
        assertEquals(9.979, saved(Test.MYJUMP_VERTICAL_CMJ).single().load, 1e-3)

        val hz = start(main, Test.MYJUMP_HORIZONTAL, MyJumpHorizontalActivity::class.java).get()
        hz.displaySurface()
        measureHorizontalJump(hz, "71") // in
        assertEquals("90.72", hz.text(R.id.main_value_label)) // 230 px · 71 in / 180 px

        var results = openHistory(main, 0, 4) // vertical, RSI: the chart shows the ratio as it is
        // 0.75 shows as 0.8, so the chart rounds the ratio to one decimal without any unit
        // conversion.
        assertEquals(listOf(0.5, 0.8), results.findViewById<AAChartView>(R.id.aa_chart_view)!!.chartModel!!.series!!.map { it.data!![0] })
        main.click(R.id.back_button)
        settle()
        results = openHistory(main, 3) // asymmetry, box 12 in
        fun row() = results.findViewById<RecyclerView>(R.id.tests_recycler)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("12.0 in", row().findViewById<TextView>(R.id.load)!!.text.toString())
        row().performClick()
        settle()
        // The detail view repeats the converted box height.
        assertEquals("12.0 in", results.findViewById<View>(R.id.detail_container)!!.findViewById<TextView>(R.id.load_value_label)!!.text.toString())
    }

    @JUnitTest
    fun historyListsChartsShowsAndDeletesJumps() {
        val main = openJumpFamily()
        runBlocking {
            // Two CMJs (33 cm, then 30 cm) and one SJ, so the CMJ chart and list must leave the SJ
            // out.
            listOf(33.0, 30.0).forEach { source.createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_CMJ.ordinal, jumpHeight = it)) }
            source.createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_SJ.ordinal, jumpHeight = 25.0))
        }
        val results = openHistory(main, 0, 0) // vertical, CMJ
        val chart = results.findViewById<AAChartView>(R.id.aa_chart_view)!!.chartModel!!
        // The chart plots in saved order, oldest first.
        assertEquals(listOf(33.0, 30.0), chart.series!!.map { it.data!![0] })
        assertEquals(Test.getName(Test.MYJUMP_VERTICAL_CMJ), chart.subtitle)
        val list = results.findViewById<RecyclerView>(R.id.tests_recycler)!!
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("30.0 cm", row(0).findViewById<TextView>(R.id.value)!!.text.toString()) // newest first
        // Down 9.1 %, since (33 − 30) / 33 ≈ 0.0909 against the jump before it.
        assertTrue(row(0).findViewById<TextView>(R.id.date)!!.text.startsWith("\u21939.1% - "))

        // each detail's advice as when it was saved: the first is a best, the second (one jump before it) got none
        TestSteps.run { list.rows() }[1].performClick() // below the laid-out rows
        settle()
        assertEquals(main.getString(R.string.ALERT_PB), main.text(R.id.advise_label))
        main.click(R.id.back_button)
        settle()
        row(0).performClick()
        settle()
        assertEquals("30.00", main.text(R.id.main_value_label))
        assertEquals(View.GONE, main.findViewById<View>(R.id.advise_label)!!.visibility)
        main.click(R.id.back_button)
        settle()
        row(0).performLongClick()
        settle()
        answer(which = DialogInterface.BUTTON_NEGATIVE) // "No", then the next long press asks again
        row(0).performLongClick()
        settle()
        assertTrue(latestDialog().isShowing)
        assertEquals(main.getString(R.string.are_you_sure_test), latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        answer()
        // Confirming removes the newer 30 cm jump from storage and from the list.
        assertEquals(listOf(33.0), saved(Test.MYJUMP_VERTICAL_CMJ).map { it.jumpHeight })
        assertEquals(1, list.adapter!!.itemCount)
    }
}
