/*
 * Drives the Nordic hamstring screens under Robolectric: video() copies a clip and registers a 30
 * fps track for it, open() hands it to NordicsActivity and confirms the typed load, and mark()
 * double-taps ankle, knee and hip on the canvas before Next. The tests read the angle, torque,
 * asymmetry and advice colour from the summary views or the activity's NordicsViewModel. They save
 * through the menu and read the rows back from RoomDataSource. One test seeds two rows and walks
 * Main's second tab to the results fragment to check the chart, the list, the magnitude switch and
 * deletion after confirmation.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import android.content.DialogInterface
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.AppTest.waitFor
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.data.RoomDataSource
import com.my.jump.lab.domain.model.tests.Nordics
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import kotlin.math.sin
import kotlin.math.tan
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class NordicsTest {
    @Before
    fun setUp() = AppTest.freshInstall()

    /**
     * Resets Robolectric's static DataSource state, such as the descriptor transform that video()
     * installs, so it doesn't carry into the next test.
     */
    @After
    fun tearDown() = DataSource.reset()

    /** A recorded video file, whose track the host's MediaExtractor reports at 30 frames per second. */
    private fun video(): Uri {
        // Copied to a real cache file so the activity gets a file Uri and the extractor track can
        // be registered under that path.
        val file = File(App.instance.cacheDir, "nordic.mp4")
        App.instance.resources.openRawResource(R.raw.neck_ext).use { input -> file.outputStream().use { input.copyTo(it) } }
        // Any descriptor the player opens maps back to this path, so a descriptor-based open finds
        // the track registered below.
        DataSource.setFileDescriptorTransform { _, _ -> file.path }
        // A single track carrying only a frame rate of 30 and no sample bytes; the first test
        // expects each next-frame click to advance by 1000 / 30 ms.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), MediaFormat().apply { setInteger(MediaFormat.KEY_FRAME_RATE, 30) }, ByteArray(0))
        return Uri.fromFile(file)
    }

    /** An athlete of 70 kg whose lever is 0.5 m, as the athlete form stores them. */
    private fun athlete() = runBlocking {
        val user = AppTest.givenAthlete(bodyMass = 70.0)
        // The lever is written back through updateUser, so the stored athlete has 0.5 m and not
        // only this object.
        RoomDataSource().updateUser(user.apply { lever = 0.5 })
        user
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /**
     * Depth-first: returns the view itself when it matches, otherwise the first match among the
     * children in order; null when none matches.
     */
    private fun <T : View> View.first(c: Class<T>): T? =
        if (c.isInstance(this)) c.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(c) } }

    /** NordicsActivity as the gallery or the camera hands it the video for [test]; the load asked on opening is typed. */
    private fun open(test: Test, load: String = "10"): NordicsActivity {
        // Assigned before the activity is built, so its setup already sees the chosen test.
        GlobalSettings.selectedTest = test.name
        val activity = Robolectric.buildActivity(NordicsActivity::class.java, Intent().setData(video())).setup().get()
        // The load prompt must be the latest dialog right after setup; its first EditText gets the
        // load before OK is clicked.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.first(EditText::class.java)!!.setText(load)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val users = ViewModelProvider(activity)[UsersViewModel::class.java]
        waitFor { runCatching { users.loggedUser }.isSuccess }
        return activity
    }

    /** A double tap on the canvas at each point (the first tap's end, then the second tap), then Next. */
    private fun NordicsActivity.mark(vararg points: Pair<Float, Float>) {
        val canvas = window.decorView.v<View>(R.id.canvas)
        // Each point sends ACTION_UP then ACTION_DOWN at the same spot with zero times: the end of
        // one tap followed by the start of the next.
        for ((x, y) in points) for (action in listOf(MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN))
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        AppTest.idle()
        shadowOf(this).clickMenuItem(R.id.next)
        AppTest.idle()
    }

    /** Ankle, knee and hip (whole pixels) of a body leaning [lean] degrees from the vertical, facing left or right; the shin lies flat. */
    private fun leg(lean: Double, faceLeft: Boolean = true): Array<Pair<Float, Float>> {
        // s mirrors x about 160; dx is the hip's horizontal offset for a 100 px rise from knee to
        // hip, rounded to whole pixels.
        val s = if (faceLeft) 1 else -1
        val dx = Math.round(100 * tan(Math.toRadians(lean))).toFloat()
        // For lean 45 facing left: ankle (260, 250), knee (160, 250), hip (60, 150). The shin
        // along +x and the thigh along (-100, -100) meet at 135 = 90 + lean. Lean 60 rounds dx to
        // 173 (about 150.0) and lean 30 rounds it to 58 (about 120.1).
        return arrayOf(160f + s * 100 to 250f, 160f to 250f, 160f - s * dx to 150f)
    }

    /**
     * A provider on the activity returns the same NordicsViewModel instance the activity uses, so
     * tests read and set its live state.
     */
    private fun vm(activity: NordicsActivity) = ViewModelProvider(activity)[NordicsViewModel::class.java]

    @JUnitTest
    fun bilateralMarkersGiveTheKneeAngleAndTheTorqueAndSaveStoresThem() {
        val athlete = athlete()
        val nordics = open(Test.NORDICS_BILATERAL)
        // step to the frame of the break point, then mark ankle, knee and hip
        val player = nordics.window.decorView.v<StyledPlayerView>(R.id.player_view).player!!
        // Two next-frame clicks at 30 fps: 2 * 1000 / 30 = 66 ms in Long arithmetic.
        repeat(2) { nordics.window.decorView.v<View>(R.id.next_frame_button).performClick() }
        assertEquals(2 * 1000L / 30, player.currentPosition)
        nordics.mark(*leg(lean = 45.0))
        val summary = nordics.window.decorView.v<View>(R.id.summary_container)
        assertTrue(summary.isShown)
        // knee angle 90 + 45; torque = (0.65 body mass + load) g lever sin(lean)
        val torque = (70 * 0.65 + 10) * 9.81 * 0.5 * sin(Math.toRadians(45.0))
        assertEquals("%.1f".format(torque), summary.v<TextView>(R.id.value_label).text.toString())
        assertEquals("Angle: 135.0º", summary.v<TextView>(R.id.result_label).text.toString())
        assertFalse(GlobalSettings.trial)

        shadowOf(nordics).clickMenuItem(R.id.save)
        // Waits for the success image, then runs a second of queued main-looper work, after which
        // the activity must be finishing.
        waitFor { summary.v<View>(R.id.success_image).isShown }
        shadowOf(nordics.mainLooper).idleFor(Duration.ofSeconds(1))
        assertTrue(nordics.isFinishing)
        val saved = runBlocking { RoomDataSource().getUserNordics(athlete.id, Test.NORDICS_BILATERAL.ordinal) }.single()
        assertEquals(135.0, saved.angle, 0.5)
        assertEquals(torque, saved.force, 1.0)
        assertEquals(listOf(70.0, 0.5), listOf(saved.bodyMass, saved.lever))
        assertEquals(10, saved.externalLoad)
    }

    @JUnitTest
    fun unilateralLeftThenRightGivesTheAsymmetryAndSaveStoresBothSides() {
        val athlete = athlete()
        val nordics = open(Test.NORDICS_UNILATERAL)
        assertEquals("Unilateral - LEFT", nordics.title.toString())
        nordics.mark(*leg(lean = 45.0))
        assertEquals("Unilateral - RIGHT", nordics.title.toString())
        nordics.mark(*leg(lean = 60.0))
        val summary = nordics.window.decorView.v<View>(R.id.summary_container)
        // The summary shows the asymmetry of the two knee angles: 100 - 135 * 100 / 150 = 10,
        // hence "10.0".
        assertEquals("10.0", summary.v<TextView>(R.id.value_label).text.toString())

        shadowOf(nordics).clickMenuItem(R.id.save)
        // Polls storage until the save has written a row; single() then checks that there is
        // exactly one.
        waitFor { runBlocking { RoomDataSource().getUserNordics(athlete.id, Test.NORDICS_UNILATERAL.ordinal) }.isNotEmpty() }
        val saved = runBlocking { RoomDataSource().getUserNordics(athlete.id, Test.NORDICS_UNILATERAL.ordinal) }.single()
        assertEquals(135.0, saved.angle, 0.5)
        assertEquals(150.0, saved.angleRight, 0.5)
        assertEquals(100 - saved.angle * 100 / saved.angleRight, saved.asymmetry, 1e-6)
        assertTrue(saved.forceRight > saved.force)
    }

    @JUnitTest
    fun historyChartsAndListsTheChosenMagnitudeAndDeletesAfterConfirmation() {
        val athlete = athlete()
        val bilateral = Test.NORDICS_BILATERAL.ordinal
        runBlocking {
            // Two bilateral rows; the later one (datedate 2000) moves the angle from 120 to 132
            // and the torque from 150 to 180.
            RoomDataSource().createNordics(Nordics(typeId = bilateral, angle = 120.0, force = 150.0, datedate = 1000))
            RoomDataSource().createNordics(Nordics(typeId = bilateral, angle = 132.0, force = 180.0, datedate = 2000))
        }
        val main = AppTest.startMain()
        // ViewPager2 tags its page fragments "f" plus the item id, so "f1" is the second tab's
        // fragment.
        main.findViewById<TabLayout>(R.id.tabs)!!.getTabAt(1)!!.select()
        AppTest.idle()
        val histories = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        val list = histories.v<RecyclerView>(R.id.tests_recycler)
        @Suppress("UNCHECKED_CAST") val a = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = a.createViewHolder(list, 0).also {
            // The position is the index of NORDICS among root tests without FORCEDATA, taken as
            // the adapter's order; the holder is bound outside layout.
            a.bindViewHolder(it, Test.values().filter { t -> Test.isRootTest(t) && t != Test.FORCEDATA }.indexOf(Test.NORDICS))
        }.itemView
        // Clicking the bilateral subtest puts a NordicsResultsFragment under "f1", which the cast
        // below relies on.
        row.v<ListView>(R.id.subtests).performItemClick(null, Test.getSubtests(Test.NORDICS).indexOf(Test.NORDICS_BILATERAL), 0)
        AppTest.idle()

        val fragment = main.supportFragmentManager.findFragmentByTag("f1") as NordicsResultsFragment
        val results = fragment.requireView()
        val chart = results.v<AAChartView>(R.id.aa_chart_view).chartModel!!
        assertEquals(listOf(120.0, 132.0), chart.series!!.map { it.data!!.single() })
        assertEquals(Test.getName(Test.NORDICS_BILATERAL), chart.subtitle)
        val rows = results.v<RecyclerView>(R.id.tests_recycler)
        @Suppress("UNCHECKED_CAST") val ra = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val newest = ra.createViewHolder(rows, 0).also { ra.bindViewHolder(it, 0) }.itemView
        assertEquals("132.0 º", newest.v<TextView>(R.id.value).text.toString())
        // Row 0 is the newest; its date line starts with the change from the row before: 132 / 120
        // - 1 = +10%.
        assertTrue(newest.v<TextView>(R.id.date).text.startsWith("↑10.0% - "))

        // the host's Spinner reports a selection without the chosen row's view: hand it the row, as the platform does
        val selector = results.v<Spinner>(R.id.magnitude_selector)
        // Position 1 switches the magnitude from angle to torque, as the Nm values below show.
        selector.onItemSelectedListener!!.onItemSelected(selector, selector.adapter.getView(1, null, selector), 1, 1)
        val torqueRow = (rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
            .let { t -> t.createViewHolder(rows, 0).also { t.bindViewHolder(it, 0) }.itemView }
        assertEquals("180.0 Nm", torqueRow.v<TextView>(R.id.value).text.toString())
        // For torque: 180 / 150 - 1 = +20%.
        assertTrue(torqueRow.v<TextView>(R.id.date).text.startsWith("↑20.0% - "))

        torqueRow.performLongClick()
        AppTest.idle()
        val shown = rows.adapter
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // "No": the list again, and the next long press asks again
        waitFor { rows.adapter !== shown }
        torqueRow.performLongClick()
        AppTest.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { rows.adapter!!.itemCount == 1 }
        // The row left has angle 120, so the newest row was the one deleted.
        assertEquals(listOf(120.0), runBlocking { RoomDataSource().getUserNordics(athlete.id, bilateral) }.map { it.angle })
    }

    @JUnitTest
    fun aLegFacingEitherWayGivesTheSameKneeAngleAndTorque() {
        athlete()
        // With a load of 0, only body weight counts: 70 * 0.65 * 9.81 * 0.5 * sin 30 ≈ 111.6 Nm
        // per side.
        val nordics = open(Test.NORDICS_UNILATERAL, load = "0")
        nordics.mark(*leg(lean = 30.0, faceLeft = true))
        // The right leg is the left one mirrored about x = 160, so the angles and torques must
        // agree.
        nordics.mark(*leg(lean = 30.0, faceLeft = false))
        val result = vm(nordics).nordics
        assertEquals(120.0, result.angle, 0.5)
        assertEquals(120.0, result.angleRight, 0.5)
        assertEquals(70 * 0.65 * 9.81 * 0.5 * 0.5, result.force, 1.0)
        assertEquals(result.force, result.forceRight, 1.0)
        assertEquals(0.0, result.asymmetry, 0.5)
    }

    /** The advice colours of [results] against earlier ones (months ago to value) that the activity loads. */
    private fun colours(test: Test, previous: List<Pair<Int, Double>>, results: List<Double>): List<String> {
        fun monthsAgo(n: Int) = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().apply { add(Calendar.MONTH, -n) }.time)
        runBlocking {
            // Each earlier row carries the value as both force and asymmetry, so one list serves
            // either test type.
            previous.forEach { (ago, v) -> RoomDataSource().createNordics(Nordics(typeId = test.ordinal, force = v, asymmetry = v, date = monthsAgo(ago))) }
        }
        val nordics = open(test)
        val vm = vm(nordics)
        // Waits until every seeded row is in previousNordics, including rows too old for the
        // comparison.
        waitFor { vm.previousNordics.size == previous.size }
        return results.map {
            // Bilateral results are graded by torque and unilateral ones by asymmetry; after
            // updateResult, the colour is read back from the view model.
            if (test == Test.NORDICS_BILATERAL) vm.nordics.force = it else vm.nordics.asymmetry = it
            nordics.nordicsSummaryFragment.updateResult()
            vm.nordics.color
        }
    }

    @JUnitTest
    fun adviceComparesWithThisAndLastMonthAndGradesTheChange() {
        athlete()
        // torque: mean 110, SD 10 over this month and the last (the result of three months ago is left out); a drop warns
        assertEquals(listOf("green", "orange", "red"),
            colours(Test.NORDICS_BILATERAL, listOf(0 to 100.0, 1 to 120.0, 3 to 500.0), listOf(105.0, 98.0, 90.0)))
        // asymmetry: mean 15, SD 5; a rise warns
        assertEquals(listOf("green", "orange", "red"),
            colours(Test.NORDICS_UNILATERAL, listOf(0 to 10.0, 1 to 20.0), listOf(5.0, 21.0, 25.0)))
    }
}
