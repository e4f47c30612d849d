/*
 * Robolectric tests of the range-of-motion screens, run with a shadowed accelerometer and
 * magnetometer. `readings` builds the events a still phone would report at a given roll or pitch;
 * they are sent either to every registered listener or straight to the countdown fragment. The
 * exercise is passed through `GlobalSettings.selectedTest`, or through the intent that the
 * exercise sheet starts, and each test reads results from the activity-scoped `MyRomViewModel`,
 * the pager's fragments (tags "f0"–"f2") or the Room store. The tests cover measuring and saving
 * both sides, the demonstration video, naming a custom test, the history with its chart and delete
 * flow, the angle each exercise keeps, and advice drawn from recent months.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.AppTest.waitFor
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.MyRom
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.ui.tests.TestActivity
import com.my.jump.lab.presentation.ui.tests.TestsAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class MyRomTest {
    /**
     * The shadow sensors are added in `setUp`, before any activity starts, so the screens find
     * both sensors when they register.
     */
    private val sensors = App.instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)

    @Before
    fun setUp() {
        AppTest.freshInstall()
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(magnetometer)
    }

    /** The row at [position] as the adapter binds it. */
    private fun RecyclerView.row(position: Int): View {
        // The unchecked cast lets the test create and bind a holder for any adapter; view type 0
        // is assumed for every row.
        @Suppress("UNCHECKED_CAST") val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds a fresh holder rather than the one on screen; clicks on it reach the listeners set
        // during binding.
        return a.createViewHolder(this, 0).also { a.bindViewHolder(it, position) }.itemView
    }

    private fun RecyclerView.tap(test: Test, long: Boolean = false) {
        val row = row((adapter as TestsAdapter).tests.indexOf(test))
        if (long) row.performLongClick() else row.performClick()
        // Runs the work the click posted, such as fragment changes and reloads.
        AppTest.idle()
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** Gravity and a field not along it, as the phone reports them held still with [roll] or [pitch] in degrees. */
    private fun readings(roll: Double = 0.0, pitch: Double = 0.0): List<SensorEvent> {
        val (r, p) = Math.toRadians(roll) to Math.toRadians(pitch)
        // Roll and pitch 0 give (0, 0, 9.81), lying flat; roll 30° gives x = −4.905 and z = 8.496.
        val gravity = floatArrayOf((-9.81 * cos(p) * sin(r)).toFloat(), (-9.81 * sin(p)).toFloat(), (9.81 * cos(p) * cos(r)).toFloat())
        // The field is fixed and not parallel to gravity, because an orientation needs two
        // independent directions; both events share one timestamp.
        return listOf(SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1).setValues(gravity).build(),
            SensorEventBuilder.newBuilder().setSensor(magnetometer).setTimestamp(1).setValues(floatArrayOf(0f, 30f, -20f)).build())
    }

    /**
     * Sends to every listener registered with the sensor manager, as a real tilt would.
     */
    private fun tilt(deg: Double) = readings(roll = deg).forEach { shadowOf(sensors).sendSensorEventToListeners(it) }

    /** MyRomActivity as the exercise sheet opens it for [exercise]. */
    private fun romFor(exercise: Test): MyRomActivity {
        GlobalSettings.selectedTest = exercise.name
        return Robolectric.buildActivity(MyRomActivity::class.java).setup().get().also { AppTest.idle() }
    }

    /** Tests tab → MYROM → NECK → exercise sheet: the started MyRomActivity. */
    private fun openExercise(main: MainActivity, group: Test, exercise: Test): MyRomActivity {
        main.v<RecyclerView>(R.id.tests_recycler).tap(Test.MYROM)
        // "f0" is the fragment on the tests page.
        val subtests = main.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        subtests.v<RecyclerView>(R.id.tests_recycler).tap(group)
        subtests.v<View>(R.id.exercises).v<RecyclerView>(R.id.tests_recycler).tap(exercise)
        // The intent the sheet started; building the activity from it passes on whatever that
        // intent carries.
        val started = shadowOf(App.instance).nextStartedActivity
        return Robolectric.buildActivity(MyRomActivity::class.java, started).setup().get().also { AppTest.idle() }
    }

    @JUnitTest
    fun measuresBothSidesShowsTheAsymmetryAndSavesIt() {
        val athlete = AppTest.givenAthlete()
        val rom = openExercise(AppTest.startMain(), Test.MYROM_NECK, Test.MYROM_NECK_FLEXTENSION)
        val pager = rom.v<ViewPager2>(R.id.view_pager)
        for (angle in listOf(30.0, 45.0)) {
            // Go moves the pager to page 1, the countdown; the tilt records this side, and the
            // pager then moves on, ending on page 2, the summary.
            rom.v<View>(R.id.go_button).performClick()
            AppTest.idle()
            assertEquals(1, pager.currentItem)
            tilt(angle)
            waitFor { pager.currentItem != 1 }
        }
        assertEquals(2, pager.currentItem)
        assertEquals("30.0º", rom.v<TextView>(R.id.left_value).text.toString())
        assertEquals("45.0º", rom.v<TextView>(R.id.right_value).text.toString())
        // 100 − 30 · 100 / 45 = 33.3.
        assertEquals("33.3", rom.v<TextView>(R.id.asymmetry_value).text.toString())
        assertFalse(GlobalSettings.trial)

        rom.v<View>(R.id.save_button).performClick()
        waitFor { rom.isFinishing }
        val saved = runBlocking { RoomDataSource().getUserRoms(athlete.id, Test.MYROM_NECK_FLEXTENSION.ordinal) }.single()
        assertEquals(30.0, saved.angleLeft, 1e-3)
        assertEquals(45.0, saved.angleRight, 1e-3)
        assertEquals(100 - 30 * 100 / 45.0, saved.asymmetry, 1e-3)
        assertEquals("Neck flexion-extension", saved.exercise)
    }

    @JUnitTest
    fun thePictureOpensTheDemonstrationVideoInThePlayer() {
        AppTest.givenAthlete()
        val rom = openExercise(AppTest.startMain(), Test.MYROM_NECK, Test.MYROM_NECK_FLEXTENSION)
        // A single ACTION_UP is enough to open the video.
        rom.v<View>(R.id.video_image).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val started = shadowOf(App.instance).nextStartedActivity
        assertEquals(TestActivity::class.java.name, started.component!!.className)
        assertEquals("android.resource://com.my.jump.lab/${R.raw.neck_ext}", started.data.toString())
        // Opening the demonstration switches the selected test to the flexion subtest.
        assertEquals(Test.MYROM_NECK_FLEXTENSION_FLEX.name, GlobalSettings.selectedTest)

        // The player reads its video when the surface comes (surfaceCreated); the host can't open that
        // resource's descriptor without --add-opens java.base/java.io, so this stops at the player screen.
        val player = Robolectric.buildActivity(TestActivity::class.java, started).setup().get().also { AppTest.idle() }
        assertEquals("My ROM - Flexion", player.title.toString())
        assertFalse(player.v<View>(R.id.next_frame_button).isShown)
        assertTrue(player.v<View>(R.id.play_button).isShown)
    }

    @JUnitTest
    fun customTestIsNamedShownAndResetInTheSheet() {
        AppTest.givenAthlete()
        val main = AppTest.startMain()
        main.v<RecyclerView>(R.id.tests_recycler).tap(Test.MYROM)
        main.v<View>(R.id.add_button).performClick()
        AppTest.idle()
        main.v<View>(R.id.action_button).performClick()
        AppTest.idle()
        // With no name entered, the action is refused and no success image appears.
        assertFalse(main.v<View>(R.id.success_image).isShown)

        main.v<EditText>(R.id.name).setText("Wrist")
        main.v<View>(R.id.horizontal).performClick()
        main.v<View>(R.id.action_button).performClick()
        assertTrue(main.v<View>(R.id.success_image).isShown)
        // Lets the success image's delayed work finish before the settings are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Wrist", GlobalSettings.customHorizontal)
        // Only the horizontal custom test was named; the vertical one keeps its default.
        assertEquals("Custom vertical", GlobalSettings.customVertical)

        val subtests = main.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        subtests.v<RecyclerView>(R.id.tests_recycler).tap(Test.MYROM_CUSTOM)
        val sheet = subtests.v<View>(R.id.exercises).v<RecyclerView>(R.id.tests_recycler)
        assertEquals(listOf(Test.MYROM_CUSTOM_HORIZONTAL), (sheet.adapter as TestsAdapter).tests)
        assertEquals("Wrist", sheet.row(0).v<TextView>(R.id.name).text.toString())

        sheet.tap(Test.MYROM_CUSTOM_HORIZONTAL, long = true)
        // A long press resets the name, and the custom group then leaves the list of groups.
        assertEquals("Custom horizontal", GlobalSettings.customHorizontal)
        assertFalse(Test.MYROM_CUSTOM in (subtests.v<RecyclerView>(R.id.tests_recycler).adapter as TestsAdapter).tests)
    }

    @JUnitTest
    fun historyListsTheExerciseChartsTheAsymmetryAndDeletesAfterConfirmation() {
        val athlete = AppTest.givenAthlete()
        val neck = Test.MYROM_NECK_FLEXTENSION.ordinal
        runBlocking {
            // Two neck results with asymmetries of 10 and 25; the third belongs to another
            // exercise and must not appear.
            listOf(10.0, 25.0).forEach { RoomDataSource().createMyRom(MyRom(typeId = neck, angleLeft = 40.0, angleRight = 50.0, asymmetry = it)) }
            RoomDataSource().createMyRom(MyRom(typeId = Test.MYROM_UPPER_FLEXION.ordinal, asymmetry = 5.0))
        }
        val main = AppTest.startMain()
        main.v<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        AppTest.idle()
        val histories = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val myRom = histories.v<RecyclerView>(R.id.tests_recycler).row(Test.values().filter { Test.isRootTest(it) }.indexOf(Test.MYROM))
        myRom.v<ListView>(R.id.subtests).performItemClick(null, 0, 0)
        histories.v<View>(R.id.exercises).v<RecyclerView>(R.id.tests_recycler).tap(Test.MYROM_NECK_FLEXTENSION)

        val results = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        // Each chart series holds one neck result, in the order they were stored.
        assertEquals(listOf(10.0, 25.0), results.v<AAChartView>(R.id.aa_chart_view).chartModel!!.series!!.map { it.data!!.single() })
        val list = results.v<RecyclerView>(R.id.tests_recycler)
        assertEquals(2, list.adapter!!.itemCount)
        // The top row is the 25 result: (25 − 10) / 10 = 150 %.
        assertTrue(list.row(0).v<TextView>(R.id.date).text.startsWith("↑150.0% - "))
        assertEquals("Flexion: 40.0º", list.row(0).v<TextView>(R.id.left_value).text.toString())

        list.row(0).performLongClick()
        AppTest.idle()
        val shown = list.adapter
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // "No": the list again, and the next long press asks again
        // Waits for the adapter that "No" rebuilds.
        waitFor { list.adapter !== shown }
        list.row(0).performLongClick()
        AppTest.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { results.v<RecyclerView>(R.id.tests_recycler).adapter!!.itemCount == 1 }
        // The 25 result was the one deleted.
        assertEquals(listOf(10.0), runBlocking { RoomDataSource().getUserRoms(athlete.id, neck) }.map { it.asymmetry })
    }

    @JUnitTest
    fun eachExerciseKeepsItsAngleAndTheAsymmetryComparesTheSmallerSideWithTheLarger() {
        AppTest.givenAthlete()
        // exercise to (left, right) readings and the angles kept
        val cases = listOf(
            Triple(Test.MYROM_NECK_FLEXTENSION, readings(roll = 30.0, pitch = -10.0) to readings(roll = -50.0), 30.0 to 50.0),
            Triple(Test.MYROM_UPPER_ROTATION, readings(pitch = -60.0) to readings(pitch = -20.0), 30.0 to 70.0),
            Triple(Test.MYROM_LOWER_FLEXION, readings(pitch = -60.0) to readings(pitch = 20.0, roll = 5.0), 60.0 to 20.0),
            Triple(Test.MYROM_CUSTOM_HORIZONTAL, readings(pitch = -60.0) to readings(pitch = -20.0), 30.0 to 70.0))
        for ((exercise, sides, angles) in cases) {
            val rom = romFor(exercise)
            // The activity-scoped view model is the same instance the fragments write to.
            val vm = ViewModelProvider(rom)[MyRomViewModel::class.java]
            val countdown = rom.supportFragmentManager.findFragmentByTag("f1") as MyRomCountdownFragment
            // Events go straight to the countdown fragment; the left side is recorded first.
            sides.first.forEach(countdown::onSensorChanged)
            // Clearing `left` makes the next readings fill the right side.
            vm.left = false
            sides.second.forEach(countdown::onSensorChanged)
            // For neck, roll ±30 and −50 keep 30 and 50 whatever the pitch; for rotation, pitch
            // −60 and −20 keep 90 − 60 = 30 and 90 − 20 = 70; for lower flexion, pitch −60 and 20
            // keep 60 and 20 despite a roll of 5.
            assertEquals(exercise.name, angles.first, vm.myRom.angleLeft, 1e-3)
            assertEquals(exercise.name, angles.second, vm.myRom.angleRight, 1e-3)
            val (small, large) = listOf(angles.first, angles.second).sorted()
            // The smaller side is compared with the larger, whichever side it is; for lower
            // flexion, 100 − 20 · 100 / 60 = 66.7.
            assertEquals(exercise.name, 100 - small * 100 / large, vm.myRom.asymmetry, 1e-3)
        }
    }

    @JUnitTest
    fun adviceComparesWithThisAndLastMonthOnly() {
        val athlete = AppTest.givenAthlete()
        val neck = Test.MYROM_NECK_FLEXTENSION.ordinal
        fun monthsAgo(n: Int) = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().apply { add(Calendar.MONTH, -n) }.time)
        fun advice(asymmetry: Double, vararg previous: Pair<Int, Double>): Pair<String, CharSequence?> {
            runBlocking {
                // Clears the earlier call's results, since `advice` runs twice on the same
                // athlete.
                RoomDataSource().getUserRoms(athlete.id, neck).forEach { RoomDataSource().deleteMyRom(it) }
                previous.forEach { RoomDataSource().createMyRom(MyRom(typeId = neck, asymmetry = it.second, date = monthsAgo(it.first))) }
            }
            val rom = romFor(Test.MYROM_NECK_FLEXTENSION)
            val vm = ViewModelProvider(rom)[MyRomViewModel::class.java]
            // `previousRoms` holds every seeded result, including the one three months ago, so
            // leaving that one out happens when the advice is computed.
            waitFor { vm.previousRoms.size == previous.size }
            // Sets the asymmetry directly, and `updateResult` recomputes the color and the advice
            // text from it.
            vm.myRom.asymmetry = asymmetry
            (rom.supportFragmentManager.findFragmentByTag("f2") as MyRomSummaryFragment).updateResult()
            return vm.myRom.color to rom.v<TextView>(R.id.advise_label).text
        }
        // mean 15, SD 5 over this month and the last; the result three months ago is left out
        assertEquals("green" to "Good: no sign of fatigue.", advice(15.0, 0 to 10.0, 1 to 20.0, 3 to 100.0))
        // With only one result in this month and the last, there is no color and no advice.
        assertEquals("" to "", advice(15.0, 0 to 10.0, 3 to 20.0))
    }
}
