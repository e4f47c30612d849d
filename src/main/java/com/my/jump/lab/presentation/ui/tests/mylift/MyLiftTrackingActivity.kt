/*
 * Shows a cycle of bundled drawable images and runs object detection on each one, drawing the
 * detections in an overlay. The helper created in onCreate reports readiness through
 * onInitialized, which sets up the detector and runs the first detection. Each tap on the refresh
 * button advances the index and detects again. Results come back through onResults, which passes
 * them and the image size to the overlay, and errors are shown as a toast.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.my.jump.lab.R
import com.my.jump.lab.databinding.ActivityMyLiftTrackingBinding
import com.my.jump.lab.presentation.utils.ObjectDetectorHelper
import java.util.LinkedList
import org.tensorflow.lite.task.gms.vision.detector.Detection

class MyLiftTrackingActivity : FragmentActivity(), ObjectDetectorHelper.DetectorListener {

    private lateinit var activityMyLiftTrackingBinding: ActivityMyLiftTrackingBinding

    /**
     * One-based counter, mapped to an array position by (index - 1) % size, so it wraps around:
     * with six drawables, index 7 gives position 0.
     */
    private var index = 1
    private val drawables: Array<Int> = arrayOf(
        R.drawable.hip2,
        R.drawable.dead,
        R.drawable.militar_big,
        R.drawable.press2,
        R.drawable.squar_helen,
        R.drawable.track1,
    )
    /**
     * Returns the array itself, so changes made by a caller alter the images this activity cycles
     * through.
     */
    fun getDrawables(): Array<Int>{
        return drawables
    }

    // Object Detection
    private lateinit var objectDetectorHelper: ObjectDetectorHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityMyLiftTrackingBinding = ActivityMyLiftTrackingBinding.inflate(layoutInflater)
        setContentView(activityMyLiftTrackingBinding.root)
        // The index is incremented before detecting, so the first tap shows the second drawable.
        activityMyLiftTrackingBinding.refreshImage.setOnClickListener {
            index++
            detectPlatesInDrawables()
        }

        // Inicializa o ObjectDetectorHelper para detecçao de objetos
        objectDetectorHelper = ObjectDetectorHelper(
            context = this,
            objectDetectorListener = this
        )
    }

    override fun onInitialized() {
        println("${this.javaClass.name} - onInitialized")
        // The detector is set up here before the first detect call, which is why detection starts
        // here and not in onCreate.
        objectDetectorHelper.setupObjectDetector()
        detectPlatesInDrawables()
    }

    override fun onError(error: String) {
        println("${this.javaClass.name} - onError")
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    override fun onResults(
        results: MutableList<Detection>?,
        inferenceTime: Long,
        imageHeight: Int,
        imageWidth: Int,
        presentationTimeStamp: Long
    ) {
        activityMyLiftTrackingBinding.overlay.setResults(
            results ?: LinkedList<Detection>(),
            imageHeight,
            imageWidth
        )
        println("${this.javaClass.name} - inferenceTime: $inferenceTime - imageHeight: $imageHeight - imageWidth: $imageWidth")
    }

    private fun detectPlatesInDrawables() {
        // The image view, the overlay background and the decoded bitmap passed to detect all use
        // the same drawable.
        activityMyLiftTrackingBinding.drawableImage.setImageResource(drawables[(index - 1) % drawables.size])
        activityMyLiftTrackingBinding.overlay.setBackgroundResource(drawables[(index - 1) % drawables.size])
        val image = BitmapFactory.decodeResource(resources, drawables[(index - 1) % drawables.size])
        objectDetectorHelper.detect(image, 0)
    }

}
