/*
 * Checks the rules that turn recorded plate heights into automatic lift results: where a rep
 * starts and ends, ROM, velocity, loss measured from the fastest rep, power from a load typed in
 * either unit, and the alert when nothing moved. It also covers the quick test's warning when
 * there is no full test, its advice graded against recent quick tests, and the colour of the loss
 * label. Each job opens a screen through MyLiftAutoSteps, often via freeSet, records a crafted
 * height list, then checks labels, rows and what RoomDataSource stored.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.answer
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.camera
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.latestDialog
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.menu
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.open
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.record
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.rep
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.rest
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.rows
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.text
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.waitFor
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Test as JUnitTest

/** The rules behind the automatic lift results: reps, ROM, velocity, velocity loss, power. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyLiftAutoRulesTest {
    private val source = RoomDataSource()

    @Before
    fun setUp() {
        // The same reset runs before every job: the app is reset, camera mode is on with an empty
        // frame queue, and an athlete is added.
        AppTest.freshInstall()
        MyLiftAutoSteps.cameraMode()
        AppTest.givenAthlete()
    }

    /**
     * Opens a free set from a new MainActivity, types [load] into the load dialog exactly as
     * given, then records [heights]. The unit of the load follows the app's units setting.
     */
    private fun freeSet(load: String, heights: List<Int>): MyLiftAutoActivity {
        val activity = open(AppTest.startMain(), Test.MYLIFT_FREE_AUTO)
        menu(activity, R.id.load)
        answer(load)
        record(activity, heights)
        return activity
    }

    @JUnitTest
    fun eachRepRunsFromTheBottomToTheTopAndTheLossIsFromTheFastest() {
        // A pause between reps; at the end the bar goes up 30 cm and stays there: no rep.
        val activity = freeSet("80", rest() + rep(5) + rest(10) + rep(6) + rep(4) + (1..6).map { it * 5 } + rest(20, 30))
        val reps = activity.findViewById<RecyclerView>(R.id.repetitions_recycler)!!
        // At 80 kg the power is 80 × 9.81 × 0.833 = 654.00 W, then × 1.00 = 784.80 W and × 0.667 =
        // 523.20 W. The ten-frame pause after the first rep neither splits nor merges any rep.
        assertEquals(listOf("Rep 1: 0.83 m/s - 654.00 W", "Rep 2: 1.00 m/s - 784.80 W", "Rep 3: 0.67 m/s - 523.20 W"), rows(reps, R.id.value))
        assertEquals(listOf("ROM: 50.0 cm", "ROM: 60.0 cm", "ROM: 40.0 cm"), rows(reps, R.id.rom))
        // max_rom shows only on the row with the largest ROM, the 60 cm second rep.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), (0..2).map { MyLiftAutoSteps.holder(reps, it).itemView.findViewById<View>(R.id.max_rom)!!.visibility })
        // 0.67 m/s is a third below the fastest rep (the second), not a fifth below the first.
        assertEquals("Velocity loss: 33.33", activity.findViewById<AAChartView>(R.id.aa_chart_view_bars)!!.chartModel!!.subtitle)

        // Saving asks for a name, and the job polls until the record is stored.
        menu(activity, R.id.save)
        answer("Row")
        waitFor { runBlocking { source.getUserAutoLifts(GlobalSettings.userId, Test.MYLIFT_FREE_AUTO.ordinal) }.isNotEmpty() }
        with(runBlocking { source.getUserAutoLifts(GlobalSettings.userId, Test.MYLIFT_FREE_AUTO.ordinal) }.single()) {
            // The filtered position follows the bar and settles where it stays, 30 cm up.
            assertEquals(0.30, yCorrectedArray.last(), 1e-9)
            assertEquals(0.30, lowPassYArray.last(), 1e-4)
            // Filtered and raw positions must differ somewhere before the last 20 still frames.
            // Within those frames the filter may have caught up with the raw track.
            assertTrue(lowPassYArray.zip(yCorrectedArray).dropLast(20).any { (filtered, raw) -> filtered != raw })
        }
    }

    @JUnitTest
    fun aRecordingWithoutMovementEndsWithTheNoRepetitionsAlert() {
        // Fifteen still frames with no movement yield no rep.
        val activity = freeSet("80", rest(15))
        val alert = latestDialog()
        assertEquals(activity.getString(R.string.NOREP), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // OK on the alert closes the screen, and nothing is stored.
        alert.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        AppTest.idle()
        assertTrue(activity.isFinishing)
        assertTrue(runBlocking { source.getUserAutoLifts(GlobalSettings.userId, Test.MYLIFT_FREE_AUTO.ordinal) }.isEmpty())
    }

    @JUnitTest
    fun quickTestWithoutAFullTestOfThatExerciseOnlyWarns() = runBlocking {
        val main = AppTest.startMain()
        // Only the bench press has a full test, so the squat has no line to estimate from.
        val bench = ReadMyLiftTemplates(source)(GlobalSettings.userId).first { it.name == "Bench press" }
        source.createMyLiftAuto(MyLiftAuto(typeId = Test.MYLIFT_FULL_AUTO.ordinal, templateId = bench.id, exercise = "Bench press", speedRM = 0.17, slopeRM = -100.0, interceptRM = 150.0))
        val activity = open(main, Test.MYLIFT_QUICK_AUTO, "Squat")
        menu(activity, R.id.load)
        answer("60")
        // The two reps run at 0.83 and 0.67 m/s, and the speed label shows their mean, 0.75.
        record(activity, rest() + rep(5) + rep(4))
        menu(activity, R.id.next)

        // The subtitle shows the warning, and the load appears as typed, 60 kg with no decimal.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_subtitle)!!.visibility)
        assertEquals("60 kg", text(activity, R.id.load_value_label))
        assertEquals("0.75", text(activity, R.id.speed_value_label))
        val options = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!.menu
        // Save is hidden and OK is shown instead. OK closes the screen without storing a quick
        // test.
        assertFalse(options.findItem(R.id.save).isVisible)
        assertTrue(options.findItem(R.id.ok).isVisible)
        menu(activity, R.id.ok)
        assertTrue(activity.isFinishing)
        assertTrue(source.getUserAutoLifts(GlobalSettings.userId, Test.MYLIFT_QUICK_AUTO.ordinal).isEmpty())
    }

    @JUnitTest
    fun quickTestAdviceGradesTheDropBelowTheQuickTestsOfThisAndLastMonth() = runBlocking {
        val main = AppTest.startMain()
        val squat = ReadMyLiftTemplates(source)(GlobalSettings.userId).first { it.name == "Squat" }
        // A %1RM line flat at 100 %: the estimate is the load lifted.
        source.createMyLiftAuto(MyLiftAuto(typeId = Test.MYLIFT_FULL_AUTO.ordinal, templateId = squat.id, exercise = "Squat", speedRM = 0.32, interceptRM = 100.0))
        // This month 84 and 82 kg, last month 80 kg (mean 82, SD 1.63); four months ago 40 kg, not counted.
        listOf(84.0 to 0, 82.0 to 0, 80.0 to 1, 40.0 to 4).forEach { (oneRM, months) ->
            val day = Calendar.getInstance().apply { add(Calendar.MONTH, -months) }
            // Each record's date string and its datedate come from the same Calendar, moved back
            // by whole months.
            source.createMyLiftAuto(MyLiftAuto(typeId = Test.MYLIFT_QUICK_AUTO.ordinal, templateId = squat.id, exercise = "Squat", speedRM = 0.32, oneRM = oneRM, date = SimpleDateFormat(App.DATE_FORMAT).format(day.time), datedate = day.timeInMillis))
        }
        val activity = open(main, Test.MYLIFT_QUICK_AUTO, "Squat")
        menu(activity, R.id.load)
        answer("80")
        record(activity, rest() + rep(5))
        // All four earlier quick tests, including the four-month-old one, must be loaded before
        // Next. Leaving the old one out is therefore done by the grading, not by the loading.
        waitFor { MyLiftAutoSteps.vm(activity).previousQuickAutoLifts.size == 4 }
        // The estimate is 80 kg against a mean of 82 kg, a drop of 2 kg. SD = sqrt((2² + 0² + 2²)
        // / 3) = 1.63, so the drop is 2 / 1.63 = 1.22 SD.
        menu(activity, R.id.next)
        // A drop of 2 kg: over 1 SD (orange), under 1.5 SD (red).
        assertEquals(activity.getString(R.string.ALERT_ORANGE), text(activity, R.id.advise_label))
        // The grade is also stored on the record as the colour name.
        assertEquals("orange", MyLiftAutoSteps.vm(activity).myLiftAuto.color)
    }

    @JUnitTest
    fun powerTakesALoadTypedInPoundsInKilograms() {
        // The units preference set to false makes loads read as pounds.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("settings.app.units", false).apply()
        // 110 lb × 0.4536 = 49.9 kg, and 49.895 × 9.81 × 1.00 = 489.47 W. The conversion happens
        // before the power is computed.
        val activity = freeSet("110", rest() + rep(6))
        // 110 lb = 49.9 kg lifted at 1.00 m/s.
        assertTrue(rows(activity.findViewById(R.id.repetitions_recycler)!!, R.id.value).single().endsWith("1.00 m/s - 489.47 W"))
    }

    @JUnitTest
    fun velocityLossTurnsRedBelowTheTargetVelocity() {
        val activity = open(AppTest.startMain(), Test.MYLIFT_FREE_AUTO)
        // The loss limit is 50 % and the target velocity is 0.9 m/s.
        menu(activity, R.id.loss_speed)
        answer("50", "0.9")
        record(activity, rest() + rep(6) + rep(5))
        // 16.7 % slower is within 50 %, but 0.83 m/s is under the 0.9 m/s target.
        val loss = camera(activity).requireView().findViewById<TextView>(R.id.v1_label)!!
        assertEquals("- 16.7%", loss.text.toString())
        // The background is red even though 16.7 % is within the limit, because the second rep
        // falls below the target velocity.
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.rounded_corners_red_bg)!!.constantState, loss.background.constantState)
    }
}
