/*
 * Samples the accelerometer while the start button is toggled on, integrates each sample into
 * velocity and position, derives a force from a user-set mass, charts the results live and exports
 * them to CSV when stopped. Starting registers the activity as sensor listener and calls
 * measureMagnitude, whose coroutine sets takeValue once per ticker tick; onSensorChanged caches
 * readings and, when the flag is set, hands one accelerometer event to useEventValues, which
 * appends to parallel arrays and redraws the chart. Stopping unregisters and writes the
 * gravity-removed arrays to a shared file. The settings dialog, locked during a run, changes
 * GlobalSettings.hz (replacing the ticker) and systemMass.
 */
package com.my.jump.lab.presentation.ui.tests.forcedata

import android.content.Context
import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.ActivityForceDataBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.rounded

import java.io.File

import kotlin.math.pow
import kotlin.math.sqrt

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * Registers itself as the listener, so registration and unregistration both pass this.
 */
class ForceDataActivity : FragmentActivity(), SensorEventListener {
    private lateinit var activityForceDataBinding: ActivityForceDataBinding
    private lateinit var aaChartModel: AAChartModel

    /**
     * Flipped on each start-button press; the sampling loop in measureMagnitude runs only while it
     * is true.
     */
    private var isMeasuring = false
    private lateinit var sensorManager: SensorManager
    /**
     * One-shot flag: the loop arms it each tick and onSensorChanged clears it on the next
     * accelerometer event, so at most one sample is processed per tick whatever the sensor rate.
     */
    private var takeValue = false

    /**
     * Advanced by 1/hz per processed sample rather than taken from event timestamps.
     */
    private var time = 0.0
    /**
     * Parallel arrays: index i of each holds the same sample, and each is seeded with 0.0 so the
     * trapezoid steps always find a previous element.
     */
    private var timeArray = arrayOf<Double>()
    private var accelArray = arrayOf<Double>()
    private var velocityArray = arrayOf<Double>()
    private var positionArray = arrayOf<Double>()
    private var forceArray = arrayOf<Double>()

    /**
     * Gravity-removed series; the chart and the CSV read only these.
     */
    private var lowAccelArray = arrayOf<Double>()
    private var lowVelocityArray = arrayOf<Double>()
    private var lowPositionArray = arrayOf<Double>()
    private var lowForceArray = arrayOf<Double>()

    /**
     * Mass in kg, edited in the settings dialog; every force value is this mass times
     * (acceleration plus App.GRAVITY_ACCELERATION).
     */
    var systemMass = 0.2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityForceDataBinding = ActivityForceDataBinding.inflate(layoutInflater)
        setContentView(activityForceDataBinding.root)

        activityForceDataBinding.backButton.setOnClickListener { onBackPressed() }
        activityForceDataBinding.settingsButton.setOnClickListener { showSettings() }
        activityForceDataBinding.startButton.setOnClickListener {
            isMeasuring = !isMeasuring
            when (isMeasuring) {
                true -> {
                    activityForceDataBinding.startButtonLabel.text = getString(R.string.STOP)
                    // Settings stay disabled during a run because changing the frequency cancels
                    // and replaces the ticker the loop is waiting on.
                    activityForceDataBinding.settingsButton.isEnabled = false
                    activityForceDataBinding.magnitudeSelector.isEnabled = false
                    // Assigned only here, which is why onDestroy checks isInitialized before
                    // unregistering.
                    sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

                    val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    if (accelerometer != null) {
                        // The fourth argument is the maximum report latency in microseconds, so
                        // events are delivered with almost no batching.
                        sensorManager.registerListener(
                            this,
                            accelerometer,
                            SensorManager.SENSOR_DELAY_NORMAL,
                            2
                        )
                    }
                    // Gravity events overwrite gravityReading, the same array the filter in
                    // useEventValues updates.
                    val gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
                    if (gravity != null) {
                        sensorManager.registerListener(
                            this,
                            gravity,
                            SensorManager.SENSOR_DELAY_NORMAL,
                            2
                        )
                    }
                    measureMagnitude()
                }
                else -> {
                    activityForceDataBinding.startButtonLabel.text = getString(R.string.START)
                    activityForceDataBinding.settingsButton.isEnabled = true
                    activityForceDataBinding.magnitudeSelector.isEnabled = true
                    // Listeners are removed before exporting, so the arrays no longer grow while
                    // the file is written.
                    sensorManager.unregisterListener(this)
                    exportCSV()
                }
            }
            // Cleared on every press, in both directions.
            GlobalSettings.trial = false
        }
        // Three empty series, in the order force, acceleration, velocity, named from the checkbox
        // labels; useEventValues must send them in the same order. Zero animation keeps per-sample
        // redraws immediate, and the wide scrollable area starts scrolled to its right end.
        aaChartModel = AAChartModel().chartType(AAChartType.Line)
            .legendEnabled(true)
            .dataLabelsEnabled(false)
            .yAxisVisible(true)
            .xAxisVisible(false)
            .animationDuration(0)
            .scrollablePlotArea(
                AAScrollablePlotArea()
                    .minWidth(5000)
                    .scrollPositionX(1f)
                )
            .series(arrayOf<AASeriesElement>(
                AASeriesElement()
                    .name(this.activityForceDataBinding.force.text.toString())
                    .data(arrayOf<Any>())
                    .marker(AAMarker().radius(0f)),
                AASeriesElement()
                    .name(this.activityForceDataBinding.acceleration.text.toString())
                    .data(arrayOf<Any>())
                    .marker(AAMarker().radius(0f)),
                AASeriesElement()
                    .name(this.activityForceDataBinding.velocity.text.toString())
                    .data(arrayOf<Any>())
                    .marker(AAMarker().radius(0f)),
            ))
        activityForceDataBinding.aaChartView.aa_drawChartWithChartModel(aaChartModel)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Null events are ignored.
        if (event == null) { return }
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
            Sensor.TYPE_GRAVITY -> System.arraycopy(event.values, 0, gravityReading, 0, gravityReading.size)
        }
        // Only accelerometer events consume the flag; gravity events just refresh the cache.
        if (takeValue && event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            takeValue = false
            useEventValues(event)
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        if (::sensorManager.isInitialized) {
            sensorManager.unregisterListener(this)
        }
        // Stops the ticker so the sampling coroutine is not left suspended on it.
        fader.cancel()
    }

    /**
     * Tick period in ms is 1000/hz truncated, e.g. 75 Hz gives 13 ms; the first tick comes after
     * 5000 ms. It uses GlobalSettings.hz as read when the activity is constructed.
     */
    private var fader: ReceiveChannel<Unit> = ticker((1.0/GlobalSettings.hz * 1000).toLong(), 5000)

    private val accelerometerReading = FloatArray(3)
    private val gravityReading = FloatArray(3)

    /**
     * Resets every series to a single 0.0 and recomputes the filter constants: dt = 0.005, RC =
     * 0.5, alpha = 0.5 / 0.505 ≈ 0.990.
     */
    private fun measureMagnitude() {
        timeArray = arrayOf(0.0)
        accelArray = arrayOf(0.0)
        velocityArray = arrayOf(0.0)
        positionArray = arrayOf(0.0)
        forceArray = arrayOf(0.0)
        time = 0.0

        lowAccelArray = arrayOf(0.0)
        lowVelocityArray = arrayOf(0.0)
        lowPositionArray = arrayOf(0.0)
        lowForceArray = arrayOf(0.0)

        kUpdateFrequency = 200.0
        cutOffFrequency = 2.0
        dt = 1.0 / kUpdateFrequency
        RC = 1.0 / cutOffFrequency
        alpha = RC / (dt + RC)

        // The coroutine is tied to the activity lifecycle; each pass arms takeValue and suspends
        // until the next tick, and isMeasuring is rechecked only after that tick arrives.
        lifecycleScope.launch {
            while (isMeasuring) {
                takeValue = true
                fader.receive()
            }
        }
    }

    private fun useEventValues(event: SensorEvent) {
        time += 1.0/GlobalSettings.hz
        timeArray += time

        // Euclidean length of the raw reading, then scaled by App.GRAVITY_ACCELERATION before
        // storing.
        val magnitude = sqrt((event.values[0].toDouble().pow(2) + event.values[1].toDouble().pow(2) + event.values[2].toDouble().pow(2)))
        accelArray += magnitude * App.GRAVITY_ACCELERATION

        // Trapezoid rule: step width times mean of the last two accelerations. With step 0.02 s
        // and accelerations 1.0 and 3.0, velocity grows by 0.02 × 2.0 = 0.04.
        val accelArea = ((timeArray.last() - timeArray[timeArray.size-2]) * ((accelArray.last() + accelArray[accelArray.size-2]) / 2))
        velocityArray += velocityArray.last() + accelArea

        // Same trapezoid step applied to velocity to accumulate position.
        val velocityArea = ((timeArray.last() - timeArray[timeArray.size-2]) * ((velocityArray.last() + velocityArray[velocityArray.size-2]) / 2))
        positionArray += (positionArray.last() + velocityArea)

        // With mass 0.2 and zero acceleration this gives 0.2 × App.GRAVITY_ACCELERATION.
        val force = systemMass * accelArray.last() + systemMass * App.GRAVITY_ACCELERATION
        forceArray += force

        // Low-pass filter to separate gravity from the raw readings
        gravityReading[0] = alpha.toFloat() * gravityReading[0] + (1f - alpha.toFloat()) * event.values[0]
        gravityReading[1] = alpha.toFloat() * gravityReading[1] + (1f - alpha.toFloat()) * event.values[1]
        gravityReading[2] = alpha.toFloat() * gravityReading[2] + (1f - alpha.toFloat()) * event.values[2]
        // Subtracting the filtered estimate leaves the fast-changing part; with alpha ≈ 0.990 each
        // sample moves the estimate only about 1% toward the raw reading.
        val linearAcceleration = floatArrayOf(
            event.values[0] - gravityReading[0],
            event.values[1] - gravityReading[1],
            event.values[2] - gravityReading[2]
        )

        // Unlike the raw path, this magnitude is stored without the App.GRAVITY_ACCELERATION
        // scaling.
        val lowAccelerationMagnitude =  sqrt((linearAcceleration[0].toDouble().pow(2) +
                                                            linearAcceleration[1].toDouble().pow(2) +
                                                            linearAcceleration[2].toDouble().pow(2)))
        lowAccelArray += lowAccelerationMagnitude

        val lowAccelArea = ((timeArray.last() - timeArray[timeArray.size-2]) * ((lowAccelArray.last() + lowAccelArray[lowAccelArray.size-2]) / 2))
        lowVelocityArray += (lowVelocityArray.last() + lowAccelArea)

        val lowVelocityArea = ((timeArray.last() - timeArray[timeArray.size-2]) * ((lowVelocityArray.last() + lowVelocityArray[lowVelocityArray.size-2]) / 2))
        lowPositionArray += (lowPositionArray.last() + lowVelocityArea)

        // Adds the constant m·g term, so a device at rest reads roughly systemMass ×
        // App.GRAVITY_ACCELERATION.
        val lowForce = systemMass * lowAccelArray.last() + systemMass * App.GRAVITY_ACCELERATION
        lowForceArray += lowForce

        // Prints one line per processed sample to standard output.
        println(
            "force: " + format(lowForceArray.last(), 2) +
            "  -  accel: " + format(lowAccelArray.last(), 2) +
            "  -  vel: " + format(lowVelocityArray.last(), 2)
        )

        // Each sample resends whole series, rounded; an unchecked series is sent empty, so
        // toggling a checkbox mid-run hides or restores its full history on the next refresh. Work
        // per refresh grows with the number of samples.
        activityForceDataBinding.aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(arrayOf(
            AASeriesElement()
                .name(activityForceDataBinding.force.text.toString())
                .data(
                    if (activityForceDataBinding.force.isChecked) {
                        lowForceArray.map { rounded(it) }.toTypedArray()
                    } else {
                        arrayOf()
                    }
                ),
            AASeriesElement()
                .name(activityForceDataBinding.acceleration.text.toString())
                .data(
                    if (activityForceDataBinding.acceleration.isChecked) {
                        lowAccelArray.map { rounded(it)  }.toTypedArray()
                    } else {
                        arrayOf()
                    }
                ),
            AASeriesElement()
                .name(activityForceDataBinding.velocity.text.toString())
                .data(
                    if (activityForceDataBinding.velocity.isChecked) {
                        lowVelocityArray.map { rounded(it) }.toTypedArray()
                    } else {
                        arrayOf()
                    }
                )
        ))
    }

    private fun exportCSV() {
        val fileName = "${getString(R.string.app_name)}_${Test.getDescription(Test.FORCEDATA)}.csv"
        // Spaces are stripped from the on-disk name, while the unstripped name is still passed to
        // shareCSV.
        val file = File(this.filesDir, fileName.replace(" ", ""))
        // Deleting first makes each export replace the previous run rather than append to it.
        file.delete()
        file.createNewFile()
        // Semicolon-separated, three time/value column pairs divided by an empty column, the time
        // repeated in each pair.
        file.appendText("Time (s);Force (N);;Time (s);Acceleration (m/s2);;Time (s);Velocity (m/s)\n")
        // Indexing the low arrays by timeArray's index holds because useEventValues appends
        // exactly one value to every array per sample.
        timeArray.forEachIndexed { index, time ->
            file.appendText(
                format(time, 2) + ";" + format(lowForceArray[index], 5) + ";;"
                        + format(time, 2) + ";" + format(lowAccelArray[index], 5) + ";;"
                        + format(time, 2) + ";" + format(lowVelocityArray[index], 5) + "\n"
            )
        }
        // Hands the finished file to App.shareCSV with this activity as context.
        App.shareCSV(file, fileName, this)
    }

    private fun showSettings() {
        /*
          Frequency label
        */
        val frequencyLabel = TextView(this)
        frequencyLabel.text = "Frequency: " + GlobalSettings.hz.toString() + " Hz"
        frequencyLabel.textSize = 16f
        frequencyLabel.textAlignment = View.TEXT_ALIGNMENT_CENTER
        frequencyLabel.setTextColor(getColorFromAttr(R.attr.colorOnSurface))

        /*
          Frequency input
        */
        val frequencySeekBarLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        frequencySeekBarLayoutParams.setMargins(20, 20, 20, 20)
        val frequencySeekBar = SeekBar(this)
        frequencySeekBar.layoutParams = frequencySeekBarLayoutParams
        // Maps 25–200 Hz onto 0–100 with integer division: 100 Hz gives 100 × 75 / 175 = 42.
        frequencySeekBar.progress = 100 * (GlobalSettings.hz -25) /175
        
        frequencySeekBar.progressDrawable.setTint(getColorFromAttr(R.attr.colorPrimary))

        /*
          Gap
        */
        val gapLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            40
        )
        val gap = FrameLayout(this)
        gap.layoutParams = gapLayoutParams


        /*
          Input Box
        */
        val inputBoxLayoutParams = RelativeLayout.LayoutParams(
            200,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Centres the 200-px-wide mass box inside its RelativeLayout.
        inputBoxLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, frequencySeekBar.id)
        frequencySeekBarLayoutParams.setMargins(0, 20, 0, 20)

        val massLabel = TextView(this)
        massLabel.text = "Mass (kg)"
        massLabel.textAlignment = View.TEXT_ALIGNMENT_CENTER
        massLabel.textSize = 16f
        massLabel.setTextColor(getColorFromAttr(R.attr.colorOnSurface))

        val massInputLayout = RelativeLayout(this)
        massInputLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val massEditText = EditText(this)
        // Prefilled with the current mass so dismissing without edits keeps it.
        massEditText.setText((systemMass).toString())
        massEditText.layoutParams = inputBoxLayoutParams
        massEditText.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Allows digits and a decimal point but no sign.
        massEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        massEditText.isSingleLine = true
        massEditText.setPadding(10, 10, 10, 10)
        massInputLayout.addView(massEditText)

        /*
          Layout
        */
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(50, 30, 50, 10)

        layout.addView(frequencyLabel)
        layout.addView(frequencySeekBar)
        layout.addView(gap)

        layout.addView(massLabel)
        layout.addView(massInputLayout)


        /*
          Dialog
        */
        val builder = MaterialAlertDialogBuilder(this)
        // OK only closes the dialog; values are applied as they change, not on confirmation.
        builder.setPositiveButton(getString(R.string.ok)) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        builder.setView(layout)
        val dialog = builder.create()
        dialog.setTitle(getString(R.string.SETTINGS_PICKER))
        dialog.show()
        // Attached after show() so getButton can return the positive button. Unparsable text such
        // as "" or "." disables OK and leaves systemMass at its last valid value.
        massEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val mass = s?.toString()?.toDoubleOrNull()
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = mass != null
                if (mass != null) {
                    systemMass = mass
                }
            }
        })

        /*
          Frequency Slider
        */
        frequencySeekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Inverse mapping, then rounded down to a multiple of 25: progress 42 gives 25 +
                // 7350/100 = 98, then 98 / 25 × 25 = 75 Hz; progress 100 gives 200 Hz.
                val sliderHz = 25 + (175*seekBar.progress) / 100
                GlobalSettings.hz = sliderHz / 25 * 25
                // The old ticker is cancelled and replaced with one that has no initial delay, at
                // the new period.
                fader.cancel()
                fader = ticker((1.0/GlobalSettings.hz * 1000).toLong(), 0)
                frequencyLabel.text = "Frequency: " + GlobalSettings.hz.toString() + " Hz"
            }
        })
    }

    /**
     * Defaults for the low-pass filter; measureMagnitude reassigns the same values at the start of
     * each run, giving alpha ≈ 0.990.
     */
    private var kUpdateFrequency = 200.0
    private var cutOffFrequency = 2.0
    private var dt = 1.0/kUpdateFrequency
    private var RC = 1.0 / cutOffFrequency
    private var alpha = RC / (dt + RC)
}
