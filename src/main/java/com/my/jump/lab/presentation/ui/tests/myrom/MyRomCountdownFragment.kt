/*
 * Runs a measurement countdown and, while it runs, turns accelerometer and magnetometer readings
 * into a joint angle stored on the shared view model's myRom. startCountdown registers both
 * sensors, then shows a countdown on a one-second ticker. While the sensors are registered, each
 * event recalculates the angle from the latest readings of both sensors. The view model's left
 * flag decides whether the left angle or the right angle is written. When the right angle is
 * written, the asymmetry is also recalculated. After the countdown the sensors are unregistered,
 * the default notification sound plays, and MyRomActivity is asked to go to the summary.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.my.jump.lab.databinding.FragmentMyRomCountdownBinding
import com.my.jump.lab.domain.model.tests.Test
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlin.math.abs

@AndroidEntryPoint
class MyRomCountdownFragment : Hilt_MyRomCountdownFragment(),
    SensorEventListener {
    // The screen's view model, found again when the fragment manager makes the fragment again
    private val myRomViewModel: MyRomViewModel by activityViewModels()

    companion object {
        fun newInstance() = MyRomCountdownFragment()
    }

    private lateinit var fragmentMyRomCountdownBinding: FragmentMyRomCountdownBinding
    private lateinit var sensorManager: SensorManager
    /**
     * Each array holds the most recent x, y, z values of one sensor and persists between events,
     * so one sensor's new reading can be combined with the other's last one. An array stays all
     * zeros until its sensor first reports.
     */
    private val accelerometerReading = FloatArray(3)
    private val magnetometerReading = FloatArray(3)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        fragmentMyRomCountdownBinding = FragmentMyRomCountdownBinding.inflate(inflater, container, false)
        return fragmentMyRomCountdownBinding.root
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * An event overwrites only the array for its own sensor type, and then the angles are
     * recalculated. Every accelerometer or magnetometer event therefore produces one angle update,
     * and null events are ignored.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            when (event.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    System.arraycopy(event.values, 0, accelerometerReading, 0, accelerometerReading.size)
                }

                Sensor.TYPE_MAGNETIC_FIELD -> {
                    System.arraycopy(event.values, 0, magnetometerReading, 0, magnetometerReading.size)
                }
            }
            updateOrientationAngles()
        }
    }

    /**
     * Converts the orientation angles from radians to degrees: index 1 is pitch and index 2 is
     * roll. Neck flextension uses the absolute roll. Other tests use the zero position: 0 gives
     * the absolute value of 90 plus pitch, and any other value gives the absolute pitch.
     */
    private fun updateOrientationAngles() {
        val rotationMatrix = FloatArray(9)
        val orientationAngles = FloatArray(3)

        // Passing null skips the inclination matrix, which is not needed for orientation.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerReading, magnetometerReading)
        val orientation = SensorManager.getOrientation(rotationMatrix, orientationAngles)
        val pitch = Math.toDegrees(orientation[1].toDouble())
        val roll = Math.toDegrees(orientation[2].toDouble())
        myRomViewModel.apply {
            // typeId is used as an index into Test.values(), so it must be a valid position in
            // that enum.
            when (Test.values()[myRom.typeId]) {
                Test.MYROM_NECK_FLEXTENSION -> {
                    if (left) myRom.angleLeft = abs(roll)
                    else {
                        myRom.angleRight = abs(roll)
                        // Asymmetry is 100 minus the smaller angle as a percentage of the larger.
                        // For example, left 40 and right 50 give 40 * 100 / 50 = 80, so the
                        // asymmetry is 20. Equal angles give 0.
                        myRom.asymmetry = abs(
                            100.00 - when {
                                myRom.angleLeft < myRom.angleRight -> {
                                    myRom.angleLeft * 100.00 / myRom.angleRight
                                }

                                else -> {
                                    myRom.angleRight * 100.00 / myRom.angleLeft
                                }
                            }
                        )
                    }
                }

                else -> {
                    when (Test.getZeroPosition(Test.values()[myRom.typeId])) {
                        0 -> {
                            // For example, a pitch of -60 degrees gives abs(90 + -60) = 30.
                            if (left) myRom.angleLeft = abs(90 + pitch)
                            else {
                                myRom.angleRight = abs(90 + pitch)
                                myRom.asymmetry = abs(
                                    100.00 - when {
                                        myRom.angleLeft < myRom.angleRight -> {
                                            myRom.angleLeft * 100.00 / myRom.angleRight
                                        }

                                        else -> {
                                            myRom.angleRight * 100.00 / myRom.angleLeft
                                        }
                                    }
                                )
                            }
                        }

                        else -> {
                            if (left) myRom.angleLeft = abs(pitch)
                            else {
                                myRom.angleRight = abs(pitch)
                                myRom.asymmetry = abs(
                                    100.00 - when {
                                        myRom.angleLeft < myRom.angleRight -> {
                                            myRom.angleLeft * 100.00 / myRom.angleRight
                                        }

                                        else -> {
                                            myRom.angleRight * 100.00 / myRom.angleLeft
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the binding and requireContext, so it must only be called while the fragment's view
     * exists. The ?.also calls skip any sensor the device lacks, which leaves that reading at
     * zeros.
     */
    fun startCountdown() {
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager

        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.also { accelerometer ->
            sensorManager.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL,
                SensorManager.SENSOR_DELAY_UI
            )
        }
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.also { magneticField ->
            sensorManager.registerListener(
                this,
                magneticField,
                SensorManager.SENSOR_DELAY_NORMAL,
                SensorManager.SENSOR_DELAY_UI
            )
        }

        // With no initial delay the first tick arrives at once, and later ticks come every 1000
        // ms.
        val channel = ticker(delayMillis = 1000, initialDelayMillis = 0)
        lifecycleScope.launch {
            try {
                // Trace: the loop shows 6 through 0, waiting for one tick after each. Because the
                // first tick arrives immediately, 6 shows only briefly, and the whole countdown
                // takes about six seconds.
                var count = 6
                fragmentMyRomCountdownBinding.number.setText(count.toString())
                repeat(7) {
                    count = 6 - it
                    fragmentMyRomCountdownBinding.number.setText(count.toString())
                    channel.receive()
                }
            } finally {
                // The finally block also runs if the coroutine is cancelled, for example when the
                // lifecycle ends. In that case the ticker is closed and the sensors stop, but the
                // sound and navigation below are skipped because the cancellation propagates.
                channel.cancel()
                sensorManager.unregisterListener(this@MyRomCountdownFragment)
            }
            try {
                // Sound failures are caught and only logged, so navigation to the summary still
                // happens.
                val notification: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val ringtone: Ringtone = RingtoneManager.getRingtone(requireContext(), notification)
                ringtone.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (requireActivity() as MyRomActivity).goToSummary()
        }
    }
}
