/*
 * Robolectric tests of the force data screen. The screen is opened from the catalogue, and its
 * settings dialog sets the sampling frequency and the mass. Start registers an accelerometer
 * listener whose readings are charted; stop writes them to a semicolon-separated CSV shared
 * through a chooser. Before each test the shadow sensor manager gets an accelerometer. hold feeds
 * it one event at a time until the chart reaches a sample count, and record reads the shared file
 * back from filesDir. The second test recomputes force, acceleration and velocity from the
 * readings and compares them row by row.
 */
package com.my.jump.lab.presentation.ui.tests.forcedata

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.my.jump.lab.App
import com.my.jump.lab.AppTest
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.tests.TestsAdapter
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
import kotlin.math.abs
import org.junit.Test as JUnitTest

@RunWith(RobolectricTestRunner::class)
class ForceDataTest {
    private val sensors = App.instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * The same accelerometer object is registered in setUp and used as the sensor of every sent
     * event.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    @Before
    fun setUp() {
        AppTest.freshInstall()
        shadowOf(sensors).addSensor(accelerometer)
    }

    /**
     * Depth-first search for the first view of class c, counting the view itself; returns null
     * when there is none.
     */
    private fun <T : View> View.first(c: Class<T>): T? =
        if (c.isInstance(this)) c.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(c) } }

    /**
     * Texts of every TextView under this view, depth first; leaves that are not TextViews add
     * nothing.
     */
    private fun View.labels(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) } ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).labels() } }.orEmpty()

    /** Tests tab → FORCEDATA: the started screen. */
    private fun open(): ForceDataActivity {
        AppTest.givenAthlete()
        val tests = AppTest.startMain().findViewById<RecyclerView>(R.id.tests_recycler)!!
        @Suppress("UNCHECKED_CAST") val a = tests.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds a fresh row to FORCEDATA's index in the adapter's tests list and clicks it, so the
        // row need not be laid out on screen.
        a.createViewHolder(tests, 0).also { a.bindViewHolder(it, (a as TestsAdapter).tests.indexOf(Test.FORCEDATA)) }.itemView.performClick()
        val started = shadowOf(App.instance).nextStartedActivity
        // Builds the screen from the intent that the row click started.
        return Robolectric.buildActivity(ForceDataActivity::class.java, started).setup().get().also { AppTest.idle() }
    }

    /** Settings: the frequency slider moved to [progress] and released, the mass typed; the dialog's label is returned. */
    private fun ForceDataActivity.settings(progress: Int, mass: String): String {
        findViewById<View>(R.id.settings_button)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val seekBar = dialog.window!!.decorView.first(SeekBar::class.java)!!
        seekBar.progress = progress
        // Setting progress does not end a drag, so the listener's stop callback is called by hand,
        // as a release would call it.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        dialog.window!!.decorView.first(EditText::class.java)!!.setText(mass)
        // The label is read before OK closes the dialog.
        val label = dialog.window!!.decorView.labels().first { it.startsWith("Frequency") }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return label
    }

    private fun ForceDataActivity.samples() = findViewById<AAChartView>(R.id.aa_chart_view)!!.chartModel!!.series!!.maxOf { it.data!!.size }

    /** The phone reads [z] m/s² along its z axis until [count] samples (after the first zero) have been taken. */
    private fun ForceDataActivity.hold(z: Float, count: Int) {
        // One event is sent again and again, with only z nonzero.
        val event = SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1).setValues(floatArrayOf(0f, 0f, z)).build()
        repeat(500) {
            // The chart's count includes the first zero sample, hence the minus one. The loop
            // stops after 500 sends, 5 ms apart, and returns without failing if the count is never
            // reached.
            if (samples() - 1 >= count) return
            shadowOf(sensors).sendSensorEventToListeners(event)
            Thread.sleep(5)
            AppTest.idle()
        }
    }

    /** Start, [readings] (value to samples), stop: the CSV shared, read back through the share intent's stream. */
    private fun ForceDataActivity.record(vararg readings: Pair<Float, Int>): List<String> {
        findViewById<View>(R.id.start_button)!!.performClick()
        // Start must register the listener for this accelerometer.
        assertTrue(shadowOf(sensors).hasListener(this, accelerometer))
        readings.forEach { (z, until) -> hold(z, until) }
        findViewById<View>(R.id.start_button)!!.performClick()
        val chooser = shadowOf(this).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/csv", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.my.jump.lab.fileprovider", uri.authority)
        // The share URI's last path segment names the CSV file in filesDir.
        return java.io.File(filesDir, uri.lastPathSegment!!).readLines()
    }

    @JUnitTest
    fun startMeasuresChartsTheChosenMagnitudeAndStopSharesTheCsv() {
        val force = open()
        // Slider progress 43 shows Frequency: 100 Hz and stores hz = 100; in the next test,
        // progress 100 stores 200.
        assertEquals("Frequency: 100 Hz", force.settings(progress = 43, mass = "0.5"))
        assertEquals(100, GlobalSettings.hz)
        // Chooses acceleration as the charted magnitude.
        force.findViewById<View>(R.id.acceleration)!!.performClick()

        val csv = force.record(9.81f to 3)
        assertFalse(shadowOf(sensors).hasListener(force))
        val series = force.findViewById<AAChartView>(R.id.aa_chart_view)!!.chartModel!!.series!!
        // Only the middle (acceleration) series is charted, with four points: the initial zero
        // plus three readings.
        assertEquals(listOf(0, 4, 0), series.map { it.data!!.size })
        assertEquals("Time (s);Force (N);;Time (s);Acceleration (m/s2);;Time (s);Velocity (m/s)", csv[0])
        // At 100 Hz the rows are 0.01 s apart: the 0.00 row, then one row per reading.
        assertEquals(listOf("0.00", "0.01", "0.02", "0.03"), csv.drop(1).map { it.substringBefore(";") })
        assertFalse(GlobalSettings.trial)
    }

    @JUnitTest
    fun forceAccelerationAndVelocityFollowTheReadingsWithoutGravity() {
        val force = open()
        force.settings(progress = 100, mass = "2")
        assertEquals(200, GlobalSettings.hz)
        val csv = force.record(9.81f to 3, 12.81f to 6)

        // gravity follows the readings through a 2 Hz low-pass filter; what is left is the acceleration
        val dt = 1 / 200.0
        // With dt = 0.005, alpha = 0.5 / 0.505 ≈ 0.990. The first 9.81 reading makes gravity ≈
        // 0.097, leaving an acceleration of ≈ 9.71.
        val alpha = 0.5 / (dt + 0.5)
        var gravity = 0.0
        val expected = mutableListOf(Triple(0.0, 0.0, 0.0))
        for (z in List(3) { 9.81 } + List(3) { 12.81 }) {
            gravity = alpha * gravity + (1 - alpha) * z
            val a = abs(z - gravity)
            // Velocity integrates acceleration by the trapezoid rule: v += dt × (a + previous a) /
            // 2.
            val v = expected.last().third + dt * (a + expected.last().second) / 2
            // Force is the 2 kg mass times (a + 9.81). The expected list starts with an all-zero
            // row.
            expected += Triple(2 * a + 2 * 9.81, a, v)
        }
        // Splitting on semicolons and dropping the empty spacer columns leaves time, force, time,
        // acceleration, time, velocity, so the values sit at indices 1, 3 and 5.
        val rows = csv.drop(1).map { row -> row.split(";").filter { it.isNotEmpty() }.map { it.toDouble() } }
        // Seven rows: the initial zero row plus six readings.
        assertEquals(expected.size, rows.size)
        expected.zip(rows).forEach { (e, row) ->
            assertEquals(e.first, row[1], 1e-3)
            assertEquals(e.second, row[3], 1e-3)
            assertEquals(e.third, row[5], 1e-3)
        }
    }
}
