/*
 * Checks the rules behind the jump results through Robolectric. It covers how the advice places a
 * new CMJ against earlier ones and how marks on a gallery video are rescaled by the real frame
 * rate. It also covers which value the history compares for each test and how the rest countdown
 * ends. Each test starts from a fresh install and resets the shadow media data sources afterwards.
 * Earlier jumps are written straight into source before the screens read them.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.MyJump
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.answer
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.click
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.latestDialog
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.mark
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.openHistory
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.openJumpFamily
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.settle
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.source
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.start
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.text
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.title
import com.my.jump.lab.presentation.ui.tests.myjump.JumpSteps.video
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.util.DataSource
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.Test as JUnitTest

/** The rules under the jump results: advice against earlier jumps, slow-motion timing, the rest countdown. */
@RunWith(RobolectricTestRunner::class)
class MyJumpRulesTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    @After
    fun tearDown() = DataSource.reset()

    @JUnitTest
    fun adviceComparesTheJumpWithThisAndLastMonthsJumps() {
        val main = openJumpFamily()
        val cmj = Test.MYJUMP_VERTICAL_CMJ
        // Formatted with the app's date format, so the seeded row's date reads like a saved one.
        // Going three months back places it outside this month and last month.
        val threeMonthsAgo = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().apply { add(Calendar.MONTH, -3) }.time)
        runBlocking {
            listOf(30.0, 31.0, 32.0).forEach { source.createMyJump(MyJump(typeId = cmj.ordinal, jumpHeight = it)) } // mean 31, SD 0.82 cm
            source.createMyJump(MyJump(typeId = cmj.ordinal, jumpHeight = 40.0, date = threeMonthsAgo)) // counts for the best only
        }
        // 200 fps clips (5 ms a frame); flight frames → advice: orange from 1 SD under the mean, red from 1.5 SD
        mapOf(100 to R.string.ALERT_GREEN, 99 to R.string.ALERT_ORANGE, 98 to R.string.ALERT_RED, 104 to R.string.ALERT_GREEN, 122 to R.string.ALERT_PB)
            .forEach { (flightFrames, advice) ->
                val jump = start(main, cmj, MyJumpActivity::class.java, video(fps = 200)).get()
                // 40 frames put takeoff at 200 ms; the flight frames that follow decide the
                // height.
                jump.mark(40, R.id.left_button)
                jump.mark(flightFrames, R.id.right_button)
                // A load of 0 answers the load question.
                answer("0")
                // 100 frames = 500 ms = 30.66 cm, above 31 − 0.82 = 30.18 (green). 99 frames give
                // 30.05 cm (orange). 98 frames give 29.44 cm, under 31 − 1.22 = 29.78 (red). 104
                // frames give 33.16 cm, still under the 40 cm best (green). 122 frames give 45.63
                // cm (best).
                assertEquals("$flightFrames frames", main.getString(advice), jump.text(R.id.advise_label))
            }
    }

    @JUnitTest
    fun galleryMarksScaleByTheRealFrameRateAndStepAt30FpsWhenTheFileHasNone() {
        val main = openJumpFamily()
        GlobalSettings.videoFromGallery = true // the catalogue's gallery choice: the real capture rate is asked
        val jump = start(main, Test.MYJUMP_VERTICAL_CMJ, MyJumpActivity::class.java, video(fps = null)).get()
        answer("60") // shot at 60 fps, the file reports no rate: 30 fps steps of 33 ms, marks halved
        jump.mark(3, R.id.left_button) // 99 ms of playback
        // 3 + 24 = 27 steps of 33 ms reach 891 ms, so the flight spans 891 − 99 = 792 ms of
        // playback.
        jump.mark(24, R.id.right_button) // 891 ms of playback
        answer("0")
        assertEquals("396", jump.text(R.id.nw_value_label)) // 792 ms / 2
        assertEquals("19.23", jump.text(R.id.main_value_label)) // 1.22625 · 0.396² m in cm
    }

    @JUnitTest
    fun historyComparesEachTestsOwnValueAndShowsTheShownTestsDetail() {
        val main = openJumpFamily()
        runBlocking {
            // Both RSI rows share a 30 cm height, so any change shown must come from rsiMod.
            listOf(0.5, 0.6).forEach { source.createMyJump(MyJump(typeId = Test.MYJUMP_VERTICAL_RSI.ordinal, rsiMod = it, jumpHeight = 30.0)) }
            // Flights are given in seconds and contacts in ms.
            source.createMyJump(MyJump(typeId = Test.MYJUMP_REPEATED.ordinal, flightsList = listOf(0.2, 0.18), contactsList = listOf(100.0, 160.0)))
        }
        var results = openHistory(main, 0, 4) // vertical, RSI
        fun row() = results.findViewById<RecyclerView>(R.id.tests_recycler)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row().findViewById<TextView>(R.id.date)!!.text.startsWith("\u219120.0% - ")) // RSI-mod 0.6 against 0.5
        main.click(R.id.back_button)
        settle()
        results = openHistory(main, 4) // repeated jumps
        row().performClick()
        settle()
        // 0.2 s and 0.18 s give 1.22625 × 0.04 = 4.9 cm and 1.22625 × 0.0324 ≈ 4.0 cm.
        val bars = results.findViewById<View>(R.id.detail_container)!!.findViewById<AAChartView>(R.id.aa_chart_view)!!.chartModel!!.series!!.map { it.data!![0] }
        assertEquals(listOf(4.9, 4.0), bars) // the detail of the shown test, per jump
    }

    @JUnitTest
    fun restCountdownRunsDownAndThenAsksForTheNextVideo() {
        val main = openJumpFamily()
        val jump = start(main, Test.MYJUMP_FORCE_SJ, MyJumpActivity::class.java).get()
        jump.mark(5, R.id.left_button)
        jump.mark(28, R.id.right_button)
        answer("0") // first load: its result and the rest countdown
        val summary = jump.myJumpSummaryFragment
        // UNLIMITED capacity lets every trySend succeed at once, so all REST_TIME_SECONDS + 1
        // ticks wait in the channel before countdown reads them.
        val seconds = Channel<Unit>(Channel.UNLIMITED).apply { repeat(App.REST_TIME_SECONDS + 1) { trySend(Unit) } }
        // runBlocking returns only once countdown does, so the checks below see its final state.
        runBlocking { countdown(summary.fragmentMyJumpSummaryBinding, summary, seconds) }
        assertEquals("00:00", jump.text(R.id.countdown_label))
        assertEquals(main.getString(R.string.choose_video), latestDialog().title())
    }
}
