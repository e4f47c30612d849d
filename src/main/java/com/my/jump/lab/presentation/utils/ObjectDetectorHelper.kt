/*
 * Wraps a TFLite ObjectDetector that keeps at most one detection per image, each scoring at least
 * 0.5. Construction starts TfLiteVision, setupObjectDetector loads the model file, and detect()
 * turns the bitmap upright, runs detection and reports to the listener. The detector is built
 * lazily on the first detect() after initialization or after clearObjectDetector(). Frames that
 * arrive before TfLiteVision is ready are dropped with only a log line.
 */
package com.my.jump.lab.presentation.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.Rot90Op
import org.tensorflow.lite.task.gms.vision.TfLiteVision
import org.tensorflow.lite.task.gms.vision.detector.Detection
import org.tensorflow.lite.task.gms.vision.detector.ObjectDetector
import org.tensorflow.lite.task.gms.vision.detector.ObjectDetectorOptions

/**
 * Finds the plate in camera frames or pictures. TFLite vision starts in the background and
 * reports onInitialized (or onError); each detect() reports its detections with the time it
 * took, the upright image's size and the frame's time (the uptime clock when it is analysed, ms).
 */
class ObjectDetectorHelper(
    val context: Context,
    val objectDetectorListener: DetectorListener
) {

    interface DetectorListener {
        fun onInitialized()

        fun onError(error: String)

        fun onResults(
            results: MutableList<Detection>?,
            inferenceTime: Long,
            imageHeight: Int,
            imageWidth: Int,
            presentationTimeStamp: Long
        )
    }

    /**
     * Null until setupObjectDetector succeeds, and again after clearObjectDetector(); while it is
     * null, detect() reports null results.
     */
    private var objectDetector: ObjectDetector? = null

    init {
        TfLiteVision.initialize(context)
            .addOnSuccessListener { objectDetectorListener.onInitialized() }
            .addOnFailureListener { objectDetectorListener.onError("TfLiteVision failed to initialize: " + it.message) }
    }

    fun clearObjectDetector() {
        objectDetector = null
    }

    fun setupObjectDetector() {
        val options = ObjectDetectorOptions.builder()
            .setScoreThreshold(SCORE_THRESHOLD)
            .setMaxResults(MAX_RESULTS)
            .build()
        try {
            objectDetector = ObjectDetector.createFromFileAndOptions(context, MODEL, options)
        } catch (e: Exception) {
            objectDetectorListener.onError("Object detector failed to initialize: " + e.message)
            Log.e(TAG, "TFLite failed to load model with error: " + e.message)
        }
    }

    /** [imageRotation] is how far, in degrees clockwise, the image must turn to stand upright. */
    fun detect(image: Bitmap, imageRotation: Int) {
        if (!TfLiteVision.isInitialized()) {
            Log.e(TAG, "detect: TfLiteVision is not initialized yet")
            return
        }
        if (objectDetector == null) {
            // Runs again on every detect() while the detector is null, so a model that cannot load
            // reports onError for each frame.
            setupObjectDetector()
        }
        // Both times are read from the uptime clock before the rotation, so inferenceTime covers
        // turning the image as well as detection.
        val presentationTimeStamp = SystemClock.uptimeMillis()
        var inferenceTime = SystemClock.uptimeMillis()
        // Rot90Op counts counterclockwise quarter turns, so the negative count turns clockwise: 90
        // gives one clockwise turn, 270 gives three, and 45 gives none.
        val imageProcessor = ImageProcessor.Builder().add(Rot90Op(-imageRotation / 90)).build()
        val tensorImage = imageProcessor.process(TensorImage.fromBitmap(image))
        val results = objectDetector?.detect(tensorImage)
        inferenceTime = SystemClock.uptimeMillis() - inferenceTime
        // The sizes are those of the turned image: a bitmap 640 wide and 480 high with rotation 90
        // reports height 640 and width 480.
        objectDetectorListener.onResults(results, inferenceTime, tensorImage.height, tensorImage.width, presentationTimeStamp)
    }

    companion object {
        private const val TAG = "ObjectDetectorHelper"
        private const val MODEL = "plate_detector.tflite"
        private const val SCORE_THRESHOLD = 0.5f
        private const val MAX_RESULTS = 1
    }
}
