/*
 * Runs each automatic lift job from start to finish under Robolectric, with MyLiftAutoSteps
 * feeding the camera pictures of a plate at set heights. Each job opens a screen from MainActivity
 * and types loads, notes and names into dialogs. It records a list of heights, checks the rows,
 * labels and charts, then reads the stored record back through RoomDataSource. Live runs end with
 * assertClosesAfterSaving. The history jobs seed records first and reach the list through
 * openHistory. greenPixels checks that the camera and tracking overlays drew a box around the
 * plate.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyLiftAuto
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.answer
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.camera
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.holder
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.latestDialog
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.menu
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.open
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.page
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.record
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.rep
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.rest
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.rows
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.tapRow
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.text
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSteps.waitFor
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.junit.Test as JUnitTest

/** One run of each automatic lift job as a person goes through it, the camera watching a plate. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyLiftAutoJobsTest {
    /**
     * One RoomDataSource serves both to seed earlier records and to read back what the screens
     * stored.
     */
    private val source = RoomDataSource()

    @Before
    fun setUp() {
        // Before every job the app is reset, then camera mode is switched on with the camera
        // allowed and the frame queue cleared, and then an athlete is added, so no job sees frames
        // or settings left over from another.
        AppTest.freshInstall()
        MyLiftAutoSteps.cameraMode()
        AppTest.givenAthlete()
    }

    /** Saving shows the success image and closes the screen a second later. */
    private fun assertClosesAfterSaving(activity: MyLiftAutoActivity) {
        // The screen stays open while the success image shows; only moving the main looper's clock
        // one second on runs the delayed close.
        waitFor { activity.findViewById<View>(R.id.success_image)!!.visibility == View.VISIBLE }
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
    }

    /**
     * Reads the current user's records of one test type, keyed by test.ordinal, the same value the
     * seeded records use as typeId.
     */
    private fun saved(test: Test) = runBlocking { source.getUserAutoLifts(GlobalSettings.userId, test.ordinal) }

    @JUnitTest
    fun fullTestFitsTheLoadVelocityLineOverFourLoads() {
        // The template id comes from ReadMyLiftTemplates, so the seeded earlier test belongs to
        // the same Squat template that the screen opens below.
        val main = AppTest.startMain()
        // An earlier full test of the squat, below this one.
        runBlocking { source.createMyLiftAuto(MyLiftAuto(typeId = Test.MYLIFT_FULL_AUTO.ordinal, templateId = ReadMyLiftTemplates(source)(GlobalSettings.userId).first { it.name == "Squat" }.id, exercise = "Squat", speedRM = 0.32, oneRM = 120.0)) }
        val activity = open(main, Test.MYLIFT_FULL_AUTO, "Squat")
        // 70, 60, 50 and 40 cm in 0.6 s with 40 to 100 kg: load = 180 - 120 v.
        listOf(40 to "1.17 m/s - 457.80 W", 60 to "1.00 m/s - 588.60 W", 80 to "0.83 m/s - 654.00 W", 100 to "0.67 m/s - 654.00 W")
            .forEachIndexed { i, (load, rep) ->
                assertEquals(activity.getString(R.string.LOAD) + " #${i + 1}", activity.title)
                // Each load needs its own answer in the load dialog before its recording. The
                // title counts the loads from Load #1 to Load #4.
                menu(activity, R.id.load)
                answer("$load")
                // rep(7 - i) moves 7, 6, 5 and 4 px a frame, giving 70, 60, 50 and 40 cm in 0.6 s.
                // Power is load × 9.81 × v, so 40 kg × 9.81 × 1.1667 m/s = 457.80 W and 100 × 9.81
                // × 0.6667 = 654.00 W.
                record(activity, rest() + rep(7 - i))
                // The list shows only this load's single rep, not the reps of earlier loads.
                assertEquals(listOf("Rep 1: $rep"), rows(activity.findViewById(R.id.repetitions_recycler)!!, R.id.value))
                // Before the fourth Next, the job waits until the seeded earlier full test has
                // reached the view model, so the result screen has it to compare against.
                if (i == 3) waitFor { MyLiftAutoSteps.vm(activity).previousFullAutoLifts.isNotEmpty() }
                menu(activity, R.id.next)
                // The first three Next taps lead to a rest screen whose countdown reads between
                // 02:20 and 02:39, and skip cuts it short. The fourth tap leads straight to the
                // result.
                if (i < 3) {
                    assertEquals(activity.getString(R.string.REST), activity.title)
                    assertTrue(text(activity, R.id.countdown_label).matches(Regex("02:[23][0-9]")))
                    menu(activity, R.id.skip)
                }
            }
        // At the squat's 1RM velocity, 0.32 m/s.
        assertEquals("141.6 kg", text(activity, R.id.main_value_label))
        // The advice is ALERT_PB, with 141.6 kg above the seeded earlier 1RM of 120 kg.
        assertEquals(activity.getString(R.string.ALERT_PB), text(activity, R.id.advise_label))
        // The four points lie exactly on the line, hence R² = 1.000. Each series holds one load,
        // and its first point's first coordinate is that load in kg.
        val chart = activity.findViewById<AAChartView>(R.id.aa_chart_view)!!.chartModel!!
        assertEquals("R\u00B2 = 1.000", chart.subtitle)
        assertEquals(listOf(40.0, 60.0, 80.0, 100.0), chart.series!!.map { ((it.data!![0] as Array<*>)[0] as Number).toDouble() })
        // The note is typed before saving so that the saved record can be told apart from the
        // seeded earlier test by its note.
        menu(activity, R.id.note)
        answer("belt on")
        menu(activity, R.id.save)
        assertClosesAfterSaving(activity)
        with(saved(Test.MYLIFT_FULL_AUTO).single { it.note == "belt on" }) {
            assertEquals(listOf(40.0, 60.0, 80.0, 100.0), listOf(load1, load2, load3, load4))
            // Velocities are stored unrounded (70 cm / 0.6 s = 1.1667 m/s), so they are rounded to
            // two places before comparing.
            assertEquals(listOf(1.17, 1.0, 0.83, 0.67), listOf(averageSpeed1, averageSpeed2, averageSpeed3, averageSpeed4).map { Math.round(it * 100) / 100.0 })
            assertEquals(141.6, oneRM, 1e-9)
            // %1RM = (180 - 120 v) / 141.6 * 100
            assertEquals(-120 / 1.416, slopeRM, 1e-9)
            assertEquals(180 / 1.416, interceptRM, 1e-9)
            assertEquals("belt on", note)
        }
    }

    @JUnitTest
    fun quickTestEstimatesTheOneRmFromTheLatestFullTest() = runBlocking {
        val main = AppTest.startMain()
        // The quick test reads the latest full test of the same exercise. Its slopeRM and
        // interceptRM set the estimate here, not its stored oneRM of 140 kg.
        val squat = ReadMyLiftTemplates(source)(GlobalSettings.userId).first { it.name == "Squat" }
        // The latest full test's line: %1RM = 150 - 100 v.
        source.createMyLiftAuto(MyLiftAuto(typeId = Test.MYLIFT_FULL_AUTO.ordinal, templateId = squat.id, exercise = "Squat", speedRM = 0.32, oneRM = 140.0, slopeRM = -100.0, interceptRM = 150.0))

        val activity = open(main, Test.MYLIFT_QUICK_AUTO, "Squat")
        menu(activity, R.id.load)
        answer("100")
        // One rep in 5 px steps: 50 cm in 0.6 s.
        record(activity, rest() + rep(5))
        menu(activity, R.id.next)

        // 50 cm in 0.6 s: 0.83 m/s is 66.7 % of the 1RM, so 100 kg gives 150 kg; 75 % of it next.
        assertEquals("0.83", text(activity, R.id.speed_value_label))
        assertEquals("150.0 kg", text(activity, R.id.main_value_label))
        // 112.5 kg is 75 % of the 150 kg estimate.
        assertEquals("112.5 kg", text(activity, R.id.next_load_label))
        menu(activity, R.id.save)
        assertClosesAfterSaving(activity)
        // load1 holds the lifted load, and oneRM stores the estimate rather than the seeded full
        // test's 140 kg.
        with(saved(Test.MYLIFT_QUICK_AUTO).single()) {
            assertEquals(100.0, load1, 0.0)
            assertEquals(150.0, oneRM, 1e-9)
        }
    }

    @JUnitTest
    fun freeSetShowsRepsAndIsSavedWithANameAndANote() {
        // No exercise is picked here. The name is asked for only at saving, answered with "Snatch"
        // below.
        val activity = open(AppTest.startMain(), Test.MYLIFT_FREE_AUTO)
        menu(activity, R.id.load)
        answer("50")
        // Steps of 6, 5 and 4 px give 60, 50 and 40 cm in 0.6 s, so 1.00, 0.83 and 0.67 m/s. Power
        // is 50 kg × 9.81 × v, e.g. 50 × 9.81 × 0.8333 = 408.75 W.
        record(activity, rest() + rep(6) + rep(5) + rep(4))
        // The camera view outlines the plate it found.
        assertTrue(greenPixels(camera(activity).requireView().findViewById(R.id.overlay)!!) > 0)

        val reps = activity.findViewById<RecyclerView>(R.id.repetitions_recycler)!!
        assertEquals(listOf("Rep 1: 1.00 m/s - 490.50 W", "Rep 2: 0.83 m/s - 408.75 W", "Rep 3: 0.67 m/s - 327.00 W"), rows(reps, R.id.value))
        assertEquals(listOf("ROM: 60.0 cm", "ROM: 50.0 cm", "ROM: 40.0 cm"), rows(reps, R.id.rom))
        val bars = activity.findViewById<AAChartView>(R.id.aa_chart_view_bars)!!.chartModel!!
        assertEquals("Free mode - 50.0 kg", bars.title)
        // The loss runs from the first (and fastest) rep to the last: 100 - 100 × 0.667 / 1.00 =
        // 33.33.
        assertEquals("Velocity loss: 33.33", bars.subtitle)
        assertEquals(" cm", activity.findViewById<AAChartView>(R.id.aa_chart_view_line)!!.chartModel!!.tooltipValueSuffix)

        menu(activity, R.id.note)
        answer("easy")
        // Saving opens a dialog for the exercise name before the record is stored.
        menu(activity, R.id.save)
        answer("Snatch")
        assertClosesAfterSaving(activity)
        with(saved(Test.MYLIFT_FREE_AUTO).single()) {
            assertEquals("Snatch", exercise)
            assertEquals("easy", note)
            // ROMs are stored in metres and rounded here against float noise, e.g. 60 px becomes
            // 0.6.
            assertEquals(listOf(0.6, 0.5, 0.4), roms.map { Math.round(it * 100) / 100.0 })
            // The stored loss must follow from the stored velocities by the same first-to-last
            // formula.
            assertEquals(100 - 100 * velocities[2] / velocities[0], vl, 1e-9)
        }
    }

    @JUnitTest
    fun settingsChangedDuringATestAreKeptAndUsedByTheNextRecording() {
        val activity = open(AppTest.startMain(), Test.MYLIFT_FREE_AUTO)
        // Each menu item opens a dialog: plate diameter in metres, countdown in seconds, then the
        // loss limit in % with the target velocity field left empty.
        menu(activity, R.id.adjust_plate_diameter)
        answer("0.225")
        menu(activity, R.id.countdown)
        answer("1")
        menu(activity, R.id.loss_speed)
        answer("20", "")
        // The answers reach GlobalSettings at once. An empty target velocity leaves the target
        // switched off.
        assertEquals(listOf(0.225f, 20f), listOf(GlobalSettings.plateSize, GlobalSettings.defaultV1))
        assertEquals(1, GlobalSettings.countdown)
        assertFalse(GlobalSettings.targetVelocityIsEnabled)

        // The camera only starts analysing after the countdown and one more second.
        assertTrue(record(activity, rest() + rep(6) + rep(5)) >= 2000)
        // A 22.5 cm plate 45 px across: half a cm a px.
        assertEquals(listOf("ROM: 30.0 cm", "ROM: 25.0 cm"), rows(activity.findViewById(R.id.repetitions_recycler)!!, R.id.rom))
        // 16.7 % slower: within the 20 % allowed, so green.
        val loss = camera(activity).requireView().findViewById<TextView>(R.id.v1_label)!!
        // The loss compares the second rep with the first: 30 cm and 25 cm in 0.6 s are 0.500 and
        // 0.417 m/s, which is 16.7 % slower.
        assertEquals("- 16.7%", loss.text.toString())
        // Drawables are compared by constantState, because every getDrawable call returns a new
        // Drawable object.
        assertEquals(ContextCompat.getDrawable(activity, R.drawable.rounded_corners_green_bg)!!.constantState, loss.background.constantState)
    }

    /** History → My Lift → [test]. */
    private fun openHistory(main: MainActivity, test: Test) {
        // Tab 1 is History. Its list has a row for each root test except FORCEDATA, so My Lift's
        // row index is counted without it.
        main.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        AppTest.idle()
        val roots = Test.values().filter { Test.isRootTest(it) && it != Test.FORCEDATA }
        // The My Lift row holds a ListView of its subtests. A tap on a subtest is simulated with
        // performItemClick, using a row view built by the adapter at that subtest's position in
        // getSubtests.
        val subtests = holder(page(main, 1).requireView().findViewById(R.id.tests_recycler)!!, roots.indexOf(Test.MYLIFT)).itemView.findViewById<ListView>(R.id.subtests)!!
        val position = Test.getSubtests(Test.MYLIFT).indexOf(test)
        subtests.performItemClick(subtests.adapter.getView(position, null, subtests), position, 0)
        AppTest.idle()
    }

    @JUnitTest
    fun historyListsShowsEditsSharesAndDeletesAFreeSet() = runBlocking {
        // The record is seeded before MainActivity starts. Its arrays hold one rep's tracking:
        // three samples of time and position, but only two of velocity.
        val free = ReadMyLiftTemplates(source)(GlobalSettings.userId).first { it.name == "Free mode" }
        source.createMyLiftAuto(
            MyLiftAuto(
                typeId = Test.MYLIFT_FREE_AUTO.ordinal, templateId = free.id, exercise = "Clean", speedRM = 0.0, load1 = 50.0,
                velocities = listOf(0.8), roms = listOf(0.4), powers = listOf(392.4), minIndices = listOf(1), maxIndices = listOf(2),
                timeArray = listOf(0.0, 0.05, 0.1), yCoordinatesArray = listOf(0.0, 0.02, 0.04), yCorrectedArray = listOf(0.0, 0.02, 0.04),
                lowPassYArray = listOf(0.0, 0.01, 0.025), velocityArray = listOf(0.4, 0.4), lowPassVArray = listOf(0.2, 0.3)
            )
        )
        val main = AppTest.startMain()
        openHistory(main, Test.MYLIFT_FREE_AUTO)
        val history = page(main, 1) as MyLiftAutoResultsFragment
        val list = history.requireView().findViewById<RecyclerView>(R.id.tests_recycler)!!
        // The list fills in the background, so the job polls until the single row appears.
        waitFor { list.adapter?.itemCount == 1 }
        // The row shows the exercise, the rep count taken from the one stored velocity, and load1.
        assertEquals(listOf("Clean: 1 rep. - 50.0 kg"), rows(list, R.id.value))

        // Tapping the row opens the detail container, whose rep chart is titled with the exercise
        // and load.
        tapRow(list, 0)
        assertEquals(View.VISIBLE, history.requireView().findViewById<View>(R.id.detail_container)!!.visibility)
        assertEquals("Clean - 50.0 kg", main.findViewById<AAChartView>(R.id.aa_chart_view_bars)!!.chartModel!!.title)

        // The note button updates the stored record. The job polls the database because the write
        // is asynchronous.
        main.findViewById<View>(R.id.note_button)!!.performClick()
        answer("felt light")
        waitFor { saved(Test.MYLIFT_FREE_AUTO).single().note == "felt light" }

        main.findViewById<View>(R.id.share_button)!!.performClick()
        // Share starts a chooser, and the CSV intent travels inside it as EXTRA_INTENT.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/csv", shared.type)
        // The file behind the FileProvider's address (the host's JDK can't open it through the resolver).
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file name joins the athlete's name, the exercise, the rep count and the load.
        assertEquals("content://com.my.jump.lab.fileprovider/files/Ann_Clean-1rep_50.0kg.csv", uri.toString())
        val csv = File(main.filesDir, uri.lastPathSegment!!).readLines()
        // After the header there is one row per tracking sample: time; position; filtered
        // position; two empty columns; velocity; filtered velocity. The velocity arrays are one
        // shorter, so the 0.05 s row carries velocity[0] and the 0.10 s row velocity[1], while the
        // first row holds zeros.
        assertEquals(
            listOf(main.getString(R.string.EXPORT_TRACKING), "0,0;0,0;0,0;;;0,0;0,0", "0.05000;0.02000;0.01000;;;0.40000;0.20000", "0.10000;0.04000;0.02500;;;0.40000;0.30000"),
            csv
        )

        // Delete asks for confirmation. After the positive button, the stored record and the list
        // row are both gone, and the share button is hidden.
        main.findViewById<View>(R.id.delete_button)!!.performClick()
        latestDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { saved(Test.MYLIFT_FREE_AUTO).isEmpty() && history.requireView().findViewById<View>(R.id.empty_list_label)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.share_button)!!.visibility)
    }

    @JUnitTest
    fun historyListsFullTestsNewestFirstAndShowsAndSharesTheLastLoad() = runBlocking {
        val squat = ReadMyLiftTemplates(source)(GlobalSettings.userId).first { it.name == "Squat" }
        // Two full tests a week apart, with datedate 2000 later than 1000. Each stores one rep,
        // with 40 kg as load1 and 70 kg as load4.
        listOf(Triple(100.0, "02.03.2026 10:00", 1000L), Triple(120.0, "09.03.2026 10:00", 2000L)).forEach { (oneRM, date, datedate) ->
            source.createMyLiftAuto(
                MyLiftAuto(
                    typeId = Test.MYLIFT_FULL_AUTO.ordinal, templateId = squat.id, exercise = "Squat", speedRM = 0.32, load1 = 40.0, load4 = 70.0, oneRM = oneRM, date = date, datedate = datedate,
                    velocities = listOf(0.5), roms = listOf(0.5), powers = listOf(343.35), timeArray = listOf(0.0, 0.05), yCoordinatesArray = listOf(0.0, 0.02),
                    yCorrectedArray = listOf(0.0, 0.02), lowPassYArray = listOf(0.0, 0.01), velocityArray = listOf(0.4), lowPassVArray = listOf(0.2)
                )
            )
        }
        val main = AppTest.startMain()
        // Full tests pass through the exercise list before their results, unlike free sets.
        openHistory(main, Test.MYLIFT_FULL_AUTO)
        // → Squat
        val templates = page(main, 1) as MyLiftTemplatesFragment
        waitFor { templates.myLiftTemplatesViewModel.myLiftTemplates.isNotEmpty() }
        tapRow(templates.requireView().findViewById(R.id.my_lift_templates_recycler)!!, templates.myLiftTemplatesViewModel.myLiftTemplates.indexOfFirst { it.name == "Squat" })
        val list = (page(main, 1) as MyLiftAutoResultsFragment).requireView().findViewById<RecyclerView>(R.id.tests_recycler)!!
        waitFor { list.adapter?.itemCount == 2 }
        // Newest first, with its change from the one before.
        assertEquals(listOf("120.0 kg", "100.0 kg"), rows(list, R.id.value))
        // The change is 120 / 100 - 1 = 20.0 %, shown with an up arrow on the newer row only. The
        // older row has nothing to compare with, and both dates are shown without the time.
        assertEquals(listOf("09.03.2026 - \u219120.0%", "02.03.2026"), rows(list, R.id.date))

        // The saved reps are the last load's.
        tapRow(list, 0)
        // The chart title uses load4 (70 kg), not load1 (40 kg), and so does the shared file name.
        assertEquals("Squat - 70.0 kg", main.findViewById<AAChartView>(R.id.aa_chart_view_bars)!!.chartModel!!.title)
        main.findViewById<View>(R.id.share_button)!!.performClick()
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://com.my.jump.lab.fileprovider/files/Ann_Squat-1rep_70.0kg.csv", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.toString())
    }

    @JUnitTest
    fun trackingScreenRunsTheDetectorOverItsPictures() {
        val intent = Intent(App.instance, MyLiftTrackingActivity::class.java)
        // The tracking screen is started directly, and resolveActivity confirms that it can be
        // resolved from its intent.
        assertNotNull(App.instance.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(MyLiftTrackingActivity::class.java, intent).setup().get()
        AppTest.idle()
        val picture = activity.findViewById<ImageView>(R.id.drawable_image)!!
        // The screen opens on hip2, and the refresh button moves it to dead.
        assertEquals(R.drawable.hip2, shadowOf(picture.drawable).createdFromResId)
        activity.findViewById<View>(R.id.refresh_image)!!.performClick()
        AppTest.idle()
        assertEquals(R.drawable.dead, shadowOf(picture.drawable).createdFromResId)
        // Each bundled picture shows a plate: the overlay draws the detector's box around it.
        assertTrue(greenPixels(activity.findViewById(R.id.overlay)!!) > 0)
    }

    /**
     * Draws the overlay into a bitmap of its own size and counts the pixels exactly equal to
     * Color.GREEN, so blended edge pixels are not counted. The overlay must already be laid out
     * with a nonzero size, because Bitmap.createBitmap rejects a zero width or height.
     */
    private fun greenPixels(overlay: View): Int {
        val drawn = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888).also { overlay.draw(Canvas(it)) }
        return IntArray(drawn.width * drawn.height).also { drawn.getPixels(it, 0, drawn.width, 0, 0, drawn.width, drawn.height) }.count { it == Color.GREEN }
    }
}
