package com.my.jump.lab.presentation.ui.tests.mylift

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyLift
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.presentation.ui.tests.mylift.LiftSteps.press
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import org.junit.Test as JUnitTest

/** The lift test's rules, on a 70 kg athlete; every test screen opens on a video as the source step sends it. */
@RunWith(RobolectricTestRunner::class)
class MyLiftFormulasTest {
    private val source = RoomDataSource()

    @Before
    fun setUp() {
        AppTest.freshInstall()
        LiftSteps.manualMode()
        AppTest.givenAthlete(bodyMass = 70.0)
    }

    /** The test screen for an exercise with its ROM; a camera video, or a library one (the real frame rate asked). */
    private fun open(test: Test, exercise: String, rom: Double, fps: String? = null): ActivityController<MyLiftActivity> {
        val template = runBlocking { ReadMyLiftTemplates(source)(GlobalSettings.userId).single { it.name == exercise }.copy(rom = rom).also { source.updateMyLiftTemplate(it) } }
        GlobalSettings.selectedTest = test.name
        GlobalSettings.liftTemplate = template.id
        GlobalSettings.videoFromGallery = fps != null
        return Robolectric.buildActivity(MyLiftActivity::class.java, LiftSteps.videoIntent()).setup().also { controller -> fps?.let { LiftSteps.enterFps(it) } }
    }

    private fun text(activity: MyLiftActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @JUnitTest
    fun aFullTestOfPullUpsCountsTheBodyMassInTheLoads() {
        val controller = open(Test.MYLIFT_FULL, "Pull-up", 0.5)
        LiftSteps.ready(controller.get())
        LiftSteps.fullTest(controller, listOf(0 to 12, 10 to 15, 20 to 20, 30 to 27))

        // (70 + load) kg on velocity, at 0.3 m/s: 110.3 kg, shown as the load added to the body
        val lift = LiftSteps.viewModel(controller.get()).myLift
        assertEquals(110.2807, lift.oneRM, 1e-4)
        assertEquals(0.99661, lift.rSquare, 1e-5)
        assertEquals(-38.3428, lift.slopeRM, 1e-4)
        assertEquals("40.3 kg", text(controller.get(), R.id.main_value_label))
        // a load of 0 kg: the arms' mass alone, 11.4 % of the body's
        assertEquals(0.114 * 70 * 9.81 * (2 * 1.2626 * 1.2626 / 9.81 / 0.5 + 1), lift.averageForce1, 0.02)
    }

    @JUnitTest
    fun aPoorFitWarnsAndAnEstimateUnderTheHeaviestLoadShowsThatLoad() {
        val controller = open(Test.MYLIFT_FULL, "Bench press", 0.3)
        LiftSteps.ready(controller.get())
        // the heaviest load marked as fast as the lightest
        LiftSteps.fullTest(controller, listOf(40 to 8, 50 to 9, 60 to 10, 70 to 8))

        val lift = LiftSteps.viewModel(controller.get()).myLift
        assertEquals(67.1993, lift.oneRM, 1e-4)
        assertEquals(0.01404, lift.rSquare, 1e-5)
        assertEquals(controller.get().getString(R.string.MLALERT_RSQUARE), LiftSteps.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("70.0 kg", text(controller.get(), R.id.main_value_label))
    }

    @JUnitTest
    fun withoutAFullTestAQuickTestGivesOnlyTheVelocityAndOffersNoSave() {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean("settings.app.units", false).commit()
        // a library video: recorded at 60 frames per second, the file plays at 30
        val activity = open(Test.MYLIFT_QUICK, "Bench press", 0.3, fps = "60").get()
        LiftSteps.ready(activity)
        LiftSteps.markLift(activity, 3, 26, "132")

        // 26 frames of 33 ms in the file are 0.429 s of the lift: 0.3 m / 0.429 s
        assertEquals(activity.getString(R.string.VELOCITY), text(activity, R.id.main_label))
        assertEquals("0.70", text(activity, R.id.main_value_label))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_subtitle)!!.visibility)
        assertEquals("132 lb", text(activity, R.id.load_value_label))
        assertEquals(132 * 0.453592 * 9.81, LiftSteps.viewModel(activity).myLift.weightLifted1, 1e-9)
        assertFalse(LiftSteps.menu(activity).findItem(R.id.save).isVisible)
        LiftSteps.tapMenu(activity, R.id.ok)
        assertTrue(activity.isFinishing)
    }

    @JUnitTest
    fun theAdviceComparesTheEstimateWithTheQuickTestsOfThisAndLastMonth() {
        val bench = runBlocking { ReadMyLiftTemplates(source)(GlobalSettings.userId).single { it.name == "Bench press" } }
        fun monthsAgo(months: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, -months) }.let { SimpleDateFormat(App.DATE_FORMAT).format(it.time) to it.timeInMillis }
        runBlocking {
            // a %1RM line flat at 100 %: each estimate is the load lifted
            source.createMyLift(MyLift(typeId = Test.MYLIFT_FULL.ordinal, templateId = bench.id, exercise = "Bench press", distance = 0.3, speedRM = 0.17, interceptRM = 100.0))
            // this month 84 and 82 kg, last month 80 kg (mean 82, SD 1.63); four months ago 40 kg, not counted
            listOf(84.0 to 0, 82.0 to 0, 80.0 to 1, 40.0 to 4).forEach { (oneRM, months) ->
                val (date, datedate) = monthsAgo(months)
                source.createMyLift(MyLift(typeId = Test.MYLIFT_QUICK.ordinal, templateId = bench.id, exercise = "Bench press", distance = 0.3, speedRM = 0.17, oneRM = oneRM, date = date, datedate = datedate))
            }
        }
        fun advice(load: String): Pair<String, String> {
            val activity = open(Test.MYLIFT_QUICK, "Bench press", 0.3).get()
            LiftSteps.ready(activity, earlierFullTests = 1, earlierQuickTests = 4)
            LiftSteps.markLift(activity, 3, 16, load)
            return text(activity, R.id.advise_label) to LiftSteps.viewModel(activity).myLift.color
        }
        // orange from a drop of 1 SD, red from 1.5 SD
        assertEquals(App.instance.getString(R.string.ALERT_GREEN) to "green", advice("81.5"))
        assertEquals(App.instance.getString(R.string.ALERT_ORANGE) to "orange", advice("80"))
        assertEquals(App.instance.getString(R.string.ALERT_RED) to "red", advice("79"))
    }

    @JUnitTest
    fun aLiftWithNoTimeBetweenItsMarksIsAnError() {
        val activity = open(Test.MYLIFT_QUICK, "Bench press", 0.3).get()
        LiftSteps.ready(activity)
        LiftSteps.markLift(activity, 3, 0, "60")

        assertEquals(activity.getString(R.string.ERROR_NAN), LiftSteps.dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        LiftSteps.dialog().press(AlertDialog.BUTTON_POSITIVE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.isFinishing)
    }
}
