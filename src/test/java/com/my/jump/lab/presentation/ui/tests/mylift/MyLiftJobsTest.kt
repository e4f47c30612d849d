/*
 * Robolectric tests that drive the lift workflow through the real screens, from a fresh install:
 * managing exercise templates, a full test from four videos, a quick test estimated from an
 * earlier full test, and the history list. Each test first seeds the Room store through `source`
 * inside `runBlocking`, then starts `MainActivity`, so the screens load that data. The `LiftSteps`
 * helpers press dialogs and poll with `until`, because each edit or delete reloads its list
 * asynchronously. Results are checked twice: on screen, and in the rows read back from `source`.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyLift
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.mylift.LiftSteps.fields
import com.my.jump.lab.presentation.ui.tests.mylift.LiftSteps.press
import com.my.jump.lab.presentation.utils.PickerLayoutManager
import com.my.jump.lab.presentation.utils.ScreenUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Test as JUnitTest

/** Lifts measured on video (manual mode), from the program's start, on a 70 kg athlete. */
@RunWith(RobolectricTestRunner::class)
class MyLiftJobsTest {
    /**
     * Seeds templates and lifts, and reads back the rows the screens saved.
     */
    private val source = RoomDataSource()

    @Before
    fun setUp() {
        AppTest.freshInstall()
        LiftSteps.manualMode()
    }

    /**
     * Reads the stored templates directly rather than through a view model, so assertions see what
     * was persisted.
     */
    private fun templates() = runBlocking { source.getMyLiftTemplates(GlobalSettings.userId) }

    /** The default exercises, one with its ROM given on the templates screen. */
    private fun givenRom(exercise: String, rom: Double) = runBlocking {
        AppTest.givenAthlete()
        // `single` throws if the exercise is missing or appears twice, so a renamed or duplicated
        // default fails here.
        val template = ReadMyLiftTemplates(source)(GlobalSettings.userId).single { it.name == exercise }
        source.updateMyLiftTemplate(template.copy(rom = rom))
    }

    /** An earlier full test of the exercise: %1RM = [interceptRM] − 60 · velocity. */
    private fun givenFullTest(exercise: String, interceptRM: Double = 110.0, datedate: Long = System.currentTimeMillis()) = runBlocking {
        // The template is read after `givenRom`, so `distance` and `speedRM` copy that exercise's
        // ROM and its 1RM velocity; the fixed slope of −60 is the line the quick test applies.
        val template = source.getMyLiftTemplates(GlobalSettings.userId).single { it.name == exercise }
        source.createMyLift(MyLift(typeId = Test.MYLIFT_FULL.ordinal, templateId = template.id, exercise = exercise, distance = template.rom, speedRM = template.v1RM, oneRM = 80.0, interceptRM = interceptRM, slopeRM = -60.0, datedate = datedate))
    }

    /** History tab: the lift family's [test], then the bench press; its results page. */
    private fun openHistory(main: MainActivity, test: Test): View {
        // Tab 1 is the history page.
        main.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        AppTest.idle()
        val families = LiftSteps.page(main, 1).findViewById<RecyclerView>(R.id.tests_recycler)!!
        // The row index assumes the history list shows the root tests in enum order without
        // FORCEDATA; a change to that filter shifts the row that is tapped.
        val subtests = LiftSteps.row(families, Test.values().filter { Test.isRootTest(it) && it != Test.FORCEDATA }.indexOf(Test.MYLIFT)).findViewById<ListView>(R.id.subtests)!!
        subtests.performItemClick(null, Test.getSubtests(Test.MYLIFT).indexOf(test), 0)
        AppTest.idle()
        val exercises = LiftSteps.page(main, 1).findViewById<RecyclerView>(R.id.my_lift_templates_recycler)!!
        // The templates load asynchronously; clicking before the adapter has items would find no
        // "Bench press".
        LiftSteps.until { (exercises.adapter?.itemCount ?: 0) > 0 }
        LiftSteps.click(exercises, LiftSteps.names(exercises).indexOf("Bench press"))
        return LiftSteps.page(main, 1)
    }

    private fun text(activity: MyLiftActivity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    @JUnitTest
    fun templatesAreSeededAddedEditedDeletedAndChosen() {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        val list = LiftSteps.openTemplates(main, Test.MYLIFT_FULL)
        // Seeded defaults in alphabetical order, so index 5 below is Squat.
        assertEquals(listOf("Bench press", "Deadlift", "Hip thrust", "Military press", "Pull-up", "Squat"), LiftSteps.names(list))

        // A default exercise has no ROM yet: the video test asks for one first.
        LiftSteps.click(list, 5)
        assertEquals(main.getString(R.string.ROM_DISTANCE), LiftSteps.dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        LiftSteps.dialog().press(AlertDialog.BUTTON_POSITIVE)

        // a ROM that is no number is refused; "+" opens the dialog again
        listOf(".", "40").forEach { rom ->
            main.findViewById<View>(R.id.add_button)!!.performClick()
            AppTest.idle()
            // The dialog's fields are name, ROM and 1RM velocity, in that order.
            LiftSteps.dialog().fields().zip(listOf("Row", rom, "0.5")).forEach { (field, text) -> field.setText(text) }
            LiftSteps.dialog().press(AlertDialog.BUTTON_POSITIVE)
            // "." is refused with a second dialog, and this press dismisses it before "40" is
            // tried.
            if (rom == ".") LiftSteps.dialog().press(AlertDialog.BUTTON_POSITIVE)
        }
        LiftSteps.until { LiftSteps.names(list).contains("Row") }
        val row = templates().single { it.name == "Row" }
        // A ROM typed as 40 is stored as 0.4, and the edit dialog shows it back as "40.0", so the
        // dialog works in hundredths of the stored value.
        assertEquals(listOf(Test.MYLIFT_TEMPLATE_CUSTOM.ordinal, 0.4, 0.5), listOf(row.typeId, row.rom, row.v1RM))

        LiftSteps.click(list, LiftSteps.names(list).indexOf("Row"), long = true)
        assertEquals("40.0", LiftSteps.dialog().fields()[1].text.toString())
        LiftSteps.dialog().fields()[1].setText("45")
        LiftSteps.dialog().press(AlertDialog.BUTTON_POSITIVE)
        // "f0" is the fragment on the first page, the templates list.
        val viewModel = (main.supportFragmentManager.findFragmentByTag("f0") as MyLiftTemplatesFragment).myLiftTemplatesViewModel
        // Waits for both the new ROM (45 → 0.45) and SUCCESS, so the next long press is not
        // overtaken by the reload.
        LiftSteps.until { viewModel.myLiftTemplates.single { it.name == "Row" }.rom == 0.45 && viewModel.viewState.value == ViewState.SUCCESS }

        // Delete, then Cancel in the question: the next long press opens the edit dialog again
        repeat(2) {
            LiftSteps.click(list, LiftSteps.names(list).indexOf("Row"), long = true)
            assertTrue(LiftSteps.dialog().isShowing)
            LiftSteps.dialog().press(AlertDialog.BUTTON_NEGATIVE)
            // On the first pass the confirmation is cancelled; on the second it is confirmed, and
            // only then does Row leave the list.
            LiftSteps.dialog().press(if (it == 0) AlertDialog.BUTTON_NEGATIVE else AlertDialog.BUTTON_POSITIVE)
        }
        // Back to the six defaults.
        LiftSteps.until { LiftSteps.names(list).size == 6 }
        assertFalse(templates().any { it.name == "Row" })

        // A default exercise can be edited but not deleted.
        LiftSteps.click(list, 5, long = true)
        // The Delete button is hidden for a default exercise.
        assertEquals(View.GONE, LiftSteps.dialog().getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
        LiftSteps.dialog().fields()[1].setText("50")
        // the edit reloads the list: a tap before that reload ends would be overwritten by its SUCCESS
        val before = viewModel.myLiftTemplates
        LiftSteps.dialog().press(AlertDialog.BUTTON_POSITIVE)
        // The identity check demands a freshly loaded list; the old list with a SUCCESS still set
        // would pass an equality check too early.
        LiftSteps.until { viewModel.myLiftTemplates !== before && viewModel.viewState.value == ViewState.SUCCESS }
        // "50" is stored as 0.5, the same scaling as "40" → 0.4.
        assertEquals(0.5, templates().single { it.name == "Squat" }.rom, 0.0)

        val squat = templates().single { it.name == "Squat" }
        LiftSteps.chooseVideo(main, list, "Squat")
        // Choosing the video leaves the template and the test type in `GlobalSettings`, where the
        // test screen reads them.
        assertEquals(squat.id, GlobalSettings.liftTemplate)
        assertEquals(Test.MYLIFT_FULL.name, GlobalSettings.selectedTest)
    }

    @JUnitTest
    fun fullTestFromFourVideosGivesTheLoadVelocityProfileAndIsSaved() {
        givenRom("Bench press", 0.3)
        val main = AppTest.startMain()
        // the first clip reports no frame rate: frame steps of 33 ms, as at 30 fps
        val controller = LiftSteps.chooseVideo(main, LiftSteps.openTemplates(main, Test.MYLIFT_FULL), "Bench press", fps = null)
        val activity = controller.get()
        LiftSteps.enterFps("30")
        LiftSteps.ready(activity)

        // Marks 3 frames in, then 9, 12, 16 and 25 frames of 33 ms later; ROM 0.3 m.
        listOf(Triple(40, 9, "1.01"), Triple(50, 12, "0.76"), Triple(60, 16, "0.57"), Triple(70, 25, "0.36")).forEachIndexed { i, (load, frames, velocity) ->
            if (i > 0) LiftSteps.nextVideo(controller, "30", cancelledRecordingFirst = i == 1)
            assertEquals("Full test - load #${i + 1}", activity.title)
            LiftSteps.markLift(activity, 3, frames, "$load")
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.summary_container)!!.visibility)
            // After each of the first three loads the screen shows that lift's velocity and a
            // two-minute rest; after the fourth it shows the fit instead.
            if (i < 3) {
                // For example, 9 frames × 33 ms = 0.297 s, and 0.3 m / 0.297 s = 1.01 m/s; 25
                // frames give 0.825 s and 0.36 m/s.
                assertEquals(velocity, text(activity, R.id.main_value_label))
                assertEquals("$load kg", text(activity, R.id.load_value_label))
                assertTrue(text(activity, R.id.countdown_label).startsWith("02:"))
            }
        }
        assertEquals("Estimated 1RM", text(activity, R.id.main_label))
        assertEquals("Bench press", text(activity, R.id.main_exercise_label))
        assertEquals("78.6 kg", text(activity, R.id.main_value_label))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.aa_chart_view)!!.visibility)

        LiftSteps.tapMenu(activity, R.id.save)
        // The success image, then the test screen closes.
        LiftSteps.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.isFinishing }
        // `single` also checks that saving stored exactly one full test.
        val lift = runBlocking { source.getUserLifts(GlobalSettings.userId, Test.MYLIFT_FULL.ordinal) }.single()
        assertEquals("Bench press", lift.exercise)
        // v = 0.3 m / time; F = (0.114 · 70 kg + load) · g · (2v²/g / 0.3 m + 1); P = F · v
        assertEquals(listOf(1.0101, 0.7576, 0.5682, 0.3636), listOf(lift.averageSpeed1, lift.averageSpeed2, lift.averageSpeed3, lift.averageSpeed4).map { Math.round(it * 1e4) / 1e4 })
        // Load 1: (0.114 · 70 + 40) · 9.81 = 470.68 N; 2 · 1.0101² / 9.81 / 0.3 + 1 = 1.6934;
        // 470.68 · 1.6934 = 797.05 N, and 797.05 · 1.0101 = 805.10 W.
        assertEquals(797.05, lift.averageForce1, 0.01)
        assertEquals(833.73, lift.averageForce4, 0.01)
        assertEquals(805.10, lift.averagePower1, 0.01)
        assertEquals(303.17, lift.averagePower4, 0.01)
        // load on velocity: 1RM at the bench press's 0.17 m/s; %1RM on velocity for the quick tests
        assertEquals(78.6245, lift.oneRM, 1e-4)
        assertEquals(0.99612, lift.rSquare, 1e-5)
        // The %1RM line gives 100 % at the bench press's 1RM velocity: 110.1175 − 59.5144 · 0.17 =
        // 100.0.
        assertEquals(110.1175, lift.interceptRM, 1e-4)
        assertEquals(-59.5144, lift.slopeRM, 1e-4)
    }

    @JUnitTest
    fun quickTestEstimatesTheOneRMFromTheEarlierFullTestAndIsSaved() {
        givenRom("Bench press", 0.3)
        // An older full test, with intercept 100; if it were used, 0.568 m/s would give 65.9 % and
        // an estimate near 91 kg instead of 79.
        givenFullTest("Bench press", interceptRM = 100.0, datedate = 1000L)
        givenFullTest("Bench press")
        val main = AppTest.startMain()
        val activity = LiftSteps.chooseVideo(main, LiftSteps.openTemplates(main, Test.MYLIFT_QUICK), "Bench press").get()
        LiftSteps.enterFps("30")
        // Two earlier full tests, matching the two seeded above.
        LiftSteps.ready(activity, earlierFullTests = 2)

        // 16 frames of 33 ms over 0.3 m: 0.568 m/s, that is 110 − 60 · 0.568 = 75.9 % of 60 kg's 1RM (the newest full test);
        // the load is left empty once and asked for again
        LiftSteps.markLift(activity, 3, 16, "60", emptyFirst = true)
        assertEquals("Estimated 1RM", text(activity, R.id.main_label))
        assertEquals("79.0 kg", text(activity, R.id.main_value_label))
        assertEquals("0.57", text(activity, R.id.speed_value_label))
        assertEquals("60 kg", text(activity, R.id.load_value_label))
        assertEquals(main.getString(R.string.ALERT_PB), text(activity, R.id.advise_label))
        // the next load picker starts at 75 % of the estimate
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.picker_container)!!.visibility)
        // 0.75 × 79.04 = 59.28, shown as 59.3 kg.
        assertEquals("59.3 kg", text(activity, R.id.next_load_label))
        // scrolled to 90 %
        val picker = activity.findViewById<RecyclerView>(R.id.next_load_picker)!!
        val width = ScreenUtils.getScreenWidth(activity)
        // The picker is measured and laid out by hand so its layout manager has laid-out children
        // to scroll among.
        fun layOut() = picker.run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)); layout(0, 0, width, 200) }
        layOut()
        (picker.layoutManager as PickerLayoutManager).scrollToPositionWithOffset(10, width / 2 - width / 12 - picker.paddingLeft)
        // A second layout applies the scroll; the idle state then makes the picker report the
        // centred load.
        layOut()
        picker.layoutManager!!.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        // 0.9 × 79.04 = 71.1 kg.
        assertEquals("71.1 kg", text(activity, R.id.next_load_label))

        LiftSteps.tapMenu(activity, R.id.save)
        LiftSteps.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.isFinishing }
        val lift = runBlocking { source.getUserLifts(GlobalSettings.userId, Test.MYLIFT_QUICK.ordinal) }.single()
        assertEquals(79.0419, lift.oneRM, 1e-4)
        // The load is stored in newtons: 60 kg × 9.81.
        assertEquals(60 * 9.81, lift.weightLifted1, 1e-9)
        assertEquals("green", lift.color)

        // the history's detail shows the 1RM as saved, after the newest full test is deleted
        runBlocking { source.deleteMyLift(source.getUserLifts(GlobalSettings.userId, Test.MYLIFT_FULL.ordinal).last()) }
        val results = openHistory(main, Test.MYLIFT_QUICK)
        val lifts = results.findViewById<RecyclerView>(R.id.tests_recycler)!!
        LiftSteps.until { lifts.adapter is MyLiftAdapter && lifts.adapter!!.itemCount == 1 }
        LiftSteps.click(lifts, 0)
        LiftSteps.until { results.findViewById<View>(R.id.detail_container)!!.visibility == View.VISIBLE }
        assertEquals("79.0 kg", main.findViewById<TextView>(R.id.main_value_label)!!.text.toString())
        assertEquals(main.getString(R.string.ALERT_PB), main.findViewById<TextView>(R.id.advise_label)!!.text.toString()) // as when saved
    }

    @JUnitTest
    fun historyListsTheFullTestsWithTheirChartShowsOneAndDeletesOne() {
        givenRom("Bench press", 0.3)
        runBlocking {
            val bench = source.getMyLiftTemplates(GlobalSettings.userId).single { it.name == "Bench press" }
            listOf(Triple(80.0, "02.03.2026 10:00", 1000L), Triple(86.0, "09.03.2026 10:00", 2000L)).forEach { (oneRM, date, datedate) ->
                source.createMyLift(MyLift(typeId = Test.MYLIFT_FULL.ordinal, templateId = bench.id, exercise = "Bench press", distance = 0.3, speedRM = 0.17, oneRM = oneRM, date = date, datedate = datedate))
            }
        }
        val main = AppTest.startMain()
        val results = openHistory(main, Test.MYLIFT_FULL)
        val lifts = results.findViewById<RecyclerView>(R.id.tests_recycler)!!
        // Waits until the history's own adapter holds both seeded tests.
        LiftSteps.until { lifts.adapter is MyLiftAdapter && lifts.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, results.findViewById<View>(R.id.aa_chart_view)!!.visibility)
        // newest first, with its change from the one before
        val rows = (0..1).map { LiftSteps.row(lifts, it) }
        assertEquals(listOf("86.0 kg", "80.0 kg"), rows.map { it.findViewById<TextView>(R.id.value)!!.text.toString() })
        // (86 − 80) / 80 = 7.5 %; the oldest row has nothing to compare with, so it shows only its
        // date.
        assertEquals(listOf("09.03.2026 - \u21917.5%", "02.03.2026"), rows.map { it.findViewById<TextView>(R.id.date)!!.text.toString() })

        // a tap shows that test
        LiftSteps.click(lifts, 0)
        LiftSteps.until { results.findViewById<View>(R.id.detail_container)!!.visibility == View.VISIBLE }
        assertEquals("86.0 kg", main.findViewById<TextView>(R.id.main_value_label)!!.text.toString())

        // back to the list; a long press deletes a test
        main.onBackPressed()
        LiftSteps.until { results.findViewById<View>(R.id.tests_container)!!.visibility == View.VISIBLE }
        LiftSteps.click(lifts, 1, long = true)
        // "No" replaces the adapter, and that new identity is what the wait below detects.
        val shown = lifts.adapter
        LiftSteps.dialog().press(AlertDialog.BUTTON_NEGATIVE) // "No": the list again, and the next long press asks again
        LiftSteps.until { lifts.adapter !== shown }
        LiftSteps.click(lifts, 1, long = true)
        assertTrue(LiftSteps.dialog().isShowing)
        LiftSteps.dialog().press(AlertDialog.BUTTON_POSITIVE)
        // Row 1 is the older test, so the 80 kg result is the one deleted.
        LiftSteps.until { lifts.adapter!!.itemCount == 1 }
        assertEquals(listOf(86.0), runBlocking { source.getUserLifts(GlobalSettings.userId, Test.MYLIFT_FULL.ordinal) }.map { it.oneRM })
    }
}
