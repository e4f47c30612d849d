/*
 * Shows a back-camera preview and, while recording, runs object detection on each analysis frame
 * to follow a plate and turn its vertical movement into per-repetition range and mean velocity.
 * onViewCreated binds only the preview; a rec press creates the detector helper after a delay, and
 * its onInitialized rebinds the camera with an ImageAnalysis use case, since trackingStarted is
 * then true. Frames are copied into bitmapBuffer on cameraExecutor and sent to the helper;
 * onResults moves to the UI thread and grows the time and displacement arrays while a min/max
 * state machine fills the view model's live arrays and labels. A second press shuts the executor,
 * scales the arrays into the view model and calls the activity's calculateResults.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentMyLiftAutoBinding
import com.my.jump.lab.presentation.utils.ObjectDetectorHelper
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.getColorFromAttr
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min
import org.tensorflow.lite.task.gms.vision.detector.Detection

/**
 * Acts as the helper's DetectorListener, so detections, errors and the initialized signal all come
 * back to this fragment.
 */
@AndroidEntryPoint
class MyLiftAutoFragment : Hilt_MyLiftAutoFragment(), ObjectDetectorHelper.DetectorListener {
    // The screen's view model, found again when the fragment manager makes the fragment again
    private val myLiftAutoViewModel: MyLiftAutoViewModel by activityViewModels()

    // region camera & tensorflow live detection
    private var _fragmentMyLiftAutoBinding: FragmentMyLiftAutoBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that can arrive later check
     * the backing field before using it.
     */
    private val fragmentMyLiftAutoBinding
        get() = _fragmentMyLiftAutoBinding!!

    /**
     * Created on the first analyzed frame with that frame's width and height, then reused for
     * every later frame.
     */
    private lateinit var bitmapBuffer: Bitmap
    /**
     * Preview and analyzer are rebuilt on every bindCameraUseCases call and replace the earlier
     * instances.
     */
    private var preview: Preview? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Decides whether bindCameraUseCases also binds the analysis use case; flipped on each rec
     * button press.
     */
    private var trackingStarted = false

    /**
     * Assigned only when the delayed start task runs, so nothing may touch it before the first
     * recording starts.
     */
    private lateinit var objectDetectorHelper: ObjectDetectorHelper

    /**
     * Runs the analyzer; shut down when recording stops and recreated on the next start.
     */
    private lateinit var cameraExecutor: ExecutorService

    // endregion

    // region object detection metrics
    private var pixelsToCmFactor: Double = 0.0
    /**
     * -1.0 marks "not calibrated yet"; the first plate detection replaces it with the smaller side
     * of its bounding box.
     */
    private var calibrationDiameter = -1.0
    /**
     * Presentation timestamp of the first recorded frame; every arTimes entry is measured from it,
     * so the first entry is 0.
     */
    private var auxTime: Long = 0L

    /**
     * One entry per frame whose top detection is a plate, in the timestamp's units; divided by
     * 1000 when handed to the view model.
     */
    var arTimes = arrayOf<Double>()
    /**
     * Same indices as arTimes; each value is (first center Y minus current center Y) times
     * pixelsToCmFactor, so movement toward the top of the image is positive. Example: first center
     * 245, current 200, factor 0.1 gives 4.5.
     */
    var verticalDisplacements = arrayOf<Double>()

    /**
     * Has one entry fewer than verticalDisplacements, because the first frame adds no velocity.
     */
    private var velocities = arrayOf<Double>()

    /**
     * Center Y in pixels of the first recorded frame, the zero point for all displacements.
     */
    private var auxVerticalDisplacement: Double = 0.0

    /**
     * Together these select the search: both false or only maxDetected looks for a min; only
     * minDetected looks for a max.
     */
    private var maxDetected = false
    private var minDetected = false
    // endregion

    private fun detectObjects(image: ImageProxy) {
        // Copy out RGB bits to the shared bitmap buffer
        image.use { bitmapBuffer.copyPixelsFromBuffer(image.planes[0].buffer) }

        // Analyzer calls run one at a time on the single-thread cameraExecutor, so the next copy
        // into bitmapBuffer starts only after this call returns.
        val imageRotation = image.imageInfo.rotationDegrees
        // Pass Bitmap and rotation to the object detector helper for processing and detection
        objectDetectorHelper.detect(bitmapBuffer, imageRotation)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Keeps the analyzer's output rotation in line with the display; does nothing while no
        // analyzer has been built.
        imageAnalyzer?.targetRotation =
                fragmentMyLiftAutoBinding.viewFinder.display.rotation
    }

    override fun onDestroyView() {
        // Clearing the binding first makes any UI runnable still queued by onResults return early.
        _fragmentMyLiftAutoBinding = null
        super.onDestroyView()
        cameraExecutor.shutdown()
    }

    companion object {
        private const val TAG = "MyLiftAutoFragment"

        fun newInstance(): MyLiftAutoFragment {
            return MyLiftAutoFragment()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _fragmentMyLiftAutoBinding =
                FragmentMyLiftAutoBinding.inflate(inflater, container, false)

        return fragmentMyLiftAutoBinding.root
    }

    /**
     * At this point trackingStarted is false, so the camera set up below shows the preview only.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before bindCameraUseCases, which hands this executor to setAnalyzer.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Wait for the views to be properly laid out
        fragmentMyLiftAutoBinding.viewFinder.post {
            // Set up the camera and its use cases
            setUpCamera()
        }

        // Attach listeners to UI control widgets
        fragmentMyLiftAutoBinding.recButton.setOnClickListener {
            // Each press flips recording and the activity's title bar buttons together.
            this.trackingStarted = !this.trackingStarted
            (requireActivity() as MyLiftAutoActivity).toggleTitleBarButtons()

            if (this.trackingStarted) {
                setVisible(fragmentMyLiftAutoBinding.progressCircular, true)
                // Stopping shuts the executor, and setAnalyzer needs a live one when onInitialized
                // rebinds the camera.
                if (cameraExecutor.isShutdown) cameraExecutor = Executors.newSingleThreadExecutor()
                fragmentMyLiftAutoBinding.recButton.setImageDrawable(
                        resources.getDrawable(
                                R.drawable.stop
                        )
                )
                // The helper is made on the UI thread, where its onInitialized arrives, so that it
                // is assigned before that call reads it.
                Executors.newSingleThreadScheduledExecutor().also { it.schedule({
                    // Runs countdown + 1 seconds after the press, e.g. 4 s for a countdown of 3;
                    // calling shutdown right after schedule still lets this delayed task run, as
                    // ScheduledThreadPoolExecutor keeps delayed tasks by default.
                    requireActivity().runOnUiThread {
                        // The helper's onInitialized then rebinds the camera, this time with the
                        // analyzer.
                        initObjectDetectorHelper()
                        setVisible(fragmentMyLiftAutoBinding.topBar, this.trackingStarted)
                    }
                }, ((GlobalSettings.countdown + 1).toLong()), TimeUnit.SECONDS); it.shutdown() }

            } else {
                // Stop path; also reached if the press comes before the delayed start task has
                // run.
                setVisible(fragmentMyLiftAutoBinding.topBar, this.trackingStarted)

                fragmentMyLiftAutoBinding.recButton.setImageDrawable(
                        resources.getDrawable(
                                R.drawable.start
                        )
                )
                // No new analysis tasks are accepted after this.
                cameraExecutor.shutdown()

                // passing the recorded arrays to the mylift auto view model
                myLiftAutoViewModel.myLiftAuto.timeArray = arTimes.map { it.toDouble() / 1000 }
                // Displacements are divided by 100, e.g. 45.0 becomes 0.45, while times are
                // divided by 1000, e.g. 1500 becomes 1.5.
                myLiftAutoViewModel.myLiftAuto.yCoordinatesArray = verticalDisplacements.map { it.toDouble() / 100 }

                // test fps
                if (myLiftAutoViewModel.myLiftAuto.timeArray.isNotEmpty()){
                    // Sample count over the last elapsed time; e.g. 60 samples ending at 2.0 give
                    // 30. The isNotEmpty check keeps last() from throwing.
                    myLiftAutoViewModel.trackingFps = myLiftAutoViewModel.myLiftAuto.timeArray.size / myLiftAutoViewModel.myLiftAuto.timeArray.last()
                    println("MyLiftAutoFragment - trackingFps: " + myLiftAutoViewModel.trackingFps + ", timeArray.size: " + myLiftAutoViewModel.myLiftAuto.timeArray.size + ", timeArray.last: " + myLiftAutoViewModel.myLiftAuto.timeArray.last())
                }

                // calculate results in ui main thread
                (requireActivity() as MyLiftAutoActivity).calculateResults()
            }
        }
    }

    /**
     * Builds a new helper on every start with this fragment as its listener, then clears the
     * overlay of earlier drawings.
     */
    private fun initObjectDetectorHelper(){
        // Create the Object Detector Helper that will handle the inference
        objectDetectorHelper = ObjectDetectorHelper(
                context = requireContext(),
                objectDetectorListener = this
        )
        objectDetectorHelper.clearObjectDetector()
        fragmentMyLiftAutoBinding.overlay.clear()
    }

    /**
     * Called twice per recording: once after layout with only the preview, and again from
     * onInitialized to add the analyzer; the listener runs on the main executor, so binding
     * happens on the UI thread.
     */
    private fun setUpCamera() {
        val cameraProviderFuture =
                ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
                {
                    // CameraProvider
                    cameraProvider = cameraProviderFuture.get()

                    // Build and bind the camera use cases
                    bindCameraUseCases()
                },
                ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Throws if the provider was never obtained; otherwise rebuilds both use cases and rebinds
     * according to trackingStarted.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun bindCameraUseCases() {

        // CameraProvider
        val cameraProvider = cameraProvider
                ?: throw IllegalStateException("Camera initialization failed.")

        // CameraSelector - makes assumption that we're only using the back camera
        val cameraSelector =
                CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        // Preview with 4:3 ratio
        preview =
                Preview.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .setTargetRotation(fragmentMyLiftAutoBinding.viewFinder.display.rotation)
                        .build()

        // ImageAnalysis with RGBA 8888 output
        imageAnalyzer =
                ImageAnalysis.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .setTargetRotation(fragmentMyLiftAutoBinding.viewFinder.display.rotation)
                        // The analyzer can then be assigned to the instance
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
                        .build()
                        .also {
                            // The executor is fixed at this call, so a later recreated
                            // cameraExecutor is used only after the next rebind.
                            it.setAnalyzer(cameraExecutor) { image ->
                                if (!::bitmapBuffer.isInitialized) {
                                    // The image rotation and RGB image buffer are initialized only
                                    // once
                                    bitmapBuffer = Bitmap.createBitmap(
                                            image.width,
                                            image.height,
                                            Bitmap.Config.ARGB_8888
                                    )
                                }
                                detectObjects(image)
                            }
                        }

        // Must unbind the use-cases before rebinding them
        cameraProvider.unbindAll()

        try {
            // Analysis is bound only while recording; the first setup after layout therefore binds
            // the preview alone.
            camera = if (trackingStarted) {
                cameraProvider.bindToLifecycle(
                        this, cameraSelector, preview, imageAnalyzer
                )
            } else {
                cameraProvider.bindToLifecycle(
                        this, cameraSelector, preview
                )
            }

            // Attach the viewfinder's surface provider to preview use case
            preview?.setSurfaceProvider(fragmentMyLiftAutoBinding.viewFinder.surfaceProvider)
        } catch (exc: Exception) {
            // Failures are logged and swallowed, leaving camera with its earlier value.
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    /**
     * May be called off the UI thread; all array and view model updates are moved onto the UI
     * thread, so they never run concurrently.
     */
    override fun onResults(
            results: MutableList<Detection>?,
            inferenceTime: Long,
            imageHeight: Int,
            imageWidth: Int,
            presentationTimeStamp: Long
    ) {
        // A null list skips everything, including the overlay and the detected label.
        if (results == null) return
        activity?.runOnUiThread {
            // The view may have been destroyed between posting and running this block.
            if (_fragmentMyLiftAutoBinding == null) return@runOnUiThread
            // Only the first detection and its first category are used for metrics; a frame led by
            // another label adds no samples.
            if (!results.isNullOrEmpty() && results[0].categories[0].label == "plate") {
                // first get the time for the current frame
                if (arTimes.isEmpty()) {
                    // The first plate frame becomes time zero.
                    auxTime = presentationTimeStamp
                }
                arTimes += (presentationTimeStamp - auxTime).toDouble()
                // Calibrates once from the first plate frame. Example: a 120 by 118 box gives a
                // diameter of 118, and a plateSize of 0.45 gives 45 / 118, about 0.381 per pixel.
                if (calibrationDiameter == -1.0) {
                    calibrationDiameter =
                            min(results[0].boundingBox.width(), results[0].boundingBox.height())
                                    .toDouble()
                    // multiply for 100 to get the factor in cm instead of m
                    pixelsToCmFactor = GlobalSettings.plateSize * 100 / calibrationDiameter
                    println(
                            "DETECTION - plate calibrated automatically. Diameter: " + calibrationDiameter + ", conversion factor px to cm " + pixelsToCmFactor + ", final diameter in m: " + (calibrationDiameter * pixelsToCmFactor)
                    )
                }

                // Vertical center of the box in image pixels; image Y grows downward.
                val currentDisplacement =
                        results[0].boundingBox.centerY().toDouble() // for example, 245.0932
                when {
                    // The first frame stores 0 and becomes the reference for all later frames.
                    verticalDisplacements.isEmpty() -> {
                        auxVerticalDisplacement = currentDisplacement
                        verticalDisplacements += (currentDisplacement - (currentDisplacement)) * pixelsToCmFactor
                    }
                    else -> {
                        // Example: reference 245, current 235, factor 0.4 appends 4.0.
                        verticalDisplacements += (auxVerticalDisplacement - currentDisplacement) * pixelsToCmFactor
                        // calculate the instantaneous velocity minus the last one
                        // dsplacement difference / time difference
                        val instantVel =
                                ((verticalDisplacements.last() - verticalDisplacements[verticalDisplacements.size - 2]) /
                                        (arTimes.last() - arTimes[arTimes.size - 2]))
                        // A zero time step between two frames makes the quotient infinite; the
                        // last finite velocity, or 0.0 if none, is repeated instead.
                        if (instantVel.isInfinite()) {
                            velocities += velocities.lastOrNull { !it.isInfinite() } ?: 0.0
                            println(
                                    "DETECTION - inst vel was infinite so I added this previous score: " + velocities.last()
                            )
                        } else {
                            velocities += instantVel
                        }
                        println(
                                "DETECTION - instant velocity " + instantVel + ", instant position " + verticalDisplacements.last() + ", velocities count: " + velocities.size + ", displacements count: " + verticalDisplacements.size + ", arTimes count: " + arTimes.size
                        )

                        // real time metric stuff
                        // previous five displacements, excluding the current one
                        if (verticalDisplacements.size > 10) {
                            // The five displacements before the current one; with 12 samples these
                            // are indices 6 to 10.
                            val movingAverage =
                                    verticalDisplacements.takeLast(6).dropLast(1)

                            // A min is recorded when the latest value rises above all five
                            // previous values, is more than 0.02 above the value three samples
                            // back, and, once any max exists, differs from the last max by more
                            // than 0.25.
                            if (!minDetected) {
                                // we are looking for MIN
                                if (verticalDisplacements.last() > (movingAverage.maxOrNull()
                                                ?: verticalDisplacements.last())
                                ) {
                                    // Index size - 4 is three samples before the latest; e.g. 5.0
                                    // against 4.9 passes.
                                    if (verticalDisplacements.last() - verticalDisplacements[verticalDisplacements.size - 4] > 0.02) {
                                        // if liveMaxIndex is empty or if the difference betwen the last max and the current point is bigger than 0.25
                                        if (myLiftAutoViewModel.liveMaxIndices.isEmpty()
                                                || abs(verticalDisplacements.last() - verticalDisplacements[myLiftAutoViewModel.liveMaxIndices.last()]) > 0.25
                                        ) {
                                            maxDetected = false
                                            minDetected = true
                                            // Stores the current frame's index, which also indexes
                                            // arTimes.
                                            myLiftAutoViewModel.liveMinIndices += verticalDisplacements.size - 1
                                            myLiftAutoViewModel.liveMins += verticalDisplacements.last()
                                            println("DETECTION - min detected real time / liveMinIndices: " + myLiftAutoViewModel.liveMinIndices)
                                        }
                                    }
                                }
                            } else {
                                // we are looking for MAX
                                if (!maxDetected) {
                                    // A max is the first frame after a min that falls below the
                                    // highest of the previous five values and differs from the
                                    // last min by more than 0.25.
                                    if (verticalDisplacements.last() < (movingAverage.maxOrNull()
                                                    ?: verticalDisplacements.last())
                                    ) {
                                        if (abs(verticalDisplacements.last() - verticalDisplacements[myLiftAutoViewModel.liveMinIndices.last()]) > 0.25) {
                                            maxDetected = true
                                            minDetected = false
                                            // The stored index is the current frame, which is
                                            // already below the window's highest value.
                                            myLiftAutoViewModel.liveMaxIndices += verticalDisplacements.size - 1
                                            myLiftAutoViewModel.liveMaxs += verticalDisplacements.last()
                                            println("DETECTION - max detected real time / liveMaxIndices: " + myLiftAutoViewModel.liveMaxIndices)

                                            // calculate velocity and rom
                                            val rom =
                                                    (verticalDisplacements[myLiftAutoViewModel.liveMaxIndices.last()] - verticalDisplacements[myLiftAutoViewModel.liveMinIndices.last()]) / 100

                                            // Displacement difference divided by 100, then by the
                                            // time difference, times 1000. Example: min 5 and max
                                            // 45 give rom 0.4; times 1000 and 1800 give 0.4 / 800
                                            // * 1000 = 0.5.
                                            var meanVel =
                                                    rom / (arTimes[myLiftAutoViewModel.liveMaxIndices.last()] - arTimes[myLiftAutoViewModel.liveMinIndices.last()]) * 1000

                                            // A value at or below 0.08, negative ones included,
                                            // rejects the repetition: the last min and max are
                                            // removed and both flags cleared, so the search
                                            // restarts at a min.
                                            if (meanVel > 0.08) {
                                                myLiftAutoViewModel.liveMeanVelocities += meanVel
                                                myLiftAutoViewModel.liveMeanRoms += rom
                                            } else {
                                                // dont count nor rom, nor velocity, nor indices
                                                maxDetected = false
                                                minDetected = false
                                                myLiftAutoViewModel.liveMaxIndices = myLiftAutoViewModel.liveMaxIndices.dropLast(
                                                        1
                                                ).toTypedArray()
                                                myLiftAutoViewModel.liveMaxs =
                                                        myLiftAutoViewModel.liveMaxs.dropLast(1)
                                                                .toTypedArray()
                                                myLiftAutoViewModel.liveMinIndices =
                                                        myLiftAutoViewModel.liveMinIndices.dropLast(
                                                                1
                                                        ).toTypedArray()
                                                myLiftAutoViewModel.liveMins =
                                                        myLiftAutoViewModel.liveMins.dropLast(1)
                                                                .toTypedArray()

                                                println("DETECTION - velocity was negative, fuuuuck")
                                            }

                                            // live velocity ui
                                            if (myLiftAutoViewModel.liveMeanVelocities.isNotEmpty()) {
                                                // Shows the last accepted velocity with two
                                                // decimals, so after a rejection the previous value
                                                // stays on screen.
                                                fragmentMyLiftAutoBinding.velocityLabel.text =
                                                        format(
                                                                myLiftAutoViewModel.liveMeanVelocities.last(),
                                                                2
                                                        ) + "\nm/s"
                                                println("DETECTION - VM array: " + myLiftAutoViewModel.liveMeanVelocities + " / ROM array: " + myLiftAutoViewModel.liveMeanRoms)
                                            }

                                            // live velocity loses
                                            if (myLiftAutoViewModel.liveMeanVelocities.size > 1) {
                                                // Loss against the best velocity so far: 100 - 100 *
                                                // last / max. Example: 0.60 then 0.51 gives 100 - 85
                                                // = 15.
                                                myLiftAutoViewModel.liveV1 =
                                                        100.0 - ((100.0 * myLiftAutoViewModel.liveMeanVelocities.last()) / myLiftAutoViewModel.liveMeanVelocities.maxOrNull()!!)
                                                myLiftAutoViewModel.velocityLosses += myLiftAutoViewModel.liveV1

                                                // live velocity loses ui
                                                fragmentMyLiftAutoBinding.v1Label.visibility =
                                                        View.VISIBLE
                                                // Plus sign on green when the latest velocity beats
                                                // every earlier one; otherwise minus sign, red if
                                                // the loss exceeds defaultV1 or the enabled target
                                                // velocity is missed, green otherwise.
                                                fragmentMyLiftAutoBinding.v1Label.text =
                                                        if (myLiftAutoViewModel.liveMeanVelocities.last() > myLiftAutoViewModel.liveMeanVelocities.dropLast(1).maxOrNull()!!) {
                                                            // if the actual velocity is higher than the best one
                                                            fragmentMyLiftAutoBinding.v1Label.setBackgroundResource(
                                                                    R.drawable.rounded_corners_green_bg
                                                            )
                                                            "+ " + format(
                                                                    myLiftAutoViewModel.velocityLosses.last(),
                                                                    1
                                                            ) + "%"
                                                        } else {
                                                            // or the other way around
                                                            if (myLiftAutoViewModel.velocityLosses.last() > GlobalSettings.defaultV1 || (GlobalSettings.targetVelocityIsEnabled && myLiftAutoViewModel.liveMeanVelocities.last() < GlobalSettings.defaultTargetVelocity)) {
                                                                // if the actual velocity loss is higher than
                                                                // specified on input settings
                                                                fragmentMyLiftAutoBinding.v1Label.setBackgroundResource(
                                                                        R.drawable.rounded_corners_red_bg
                                                                )
                                                            } else {
                                                                // if all is ok, then just show velocity loss in green
                                                                fragmentMyLiftAutoBinding.v1Label.setBackgroundResource(
                                                                        R.drawable.rounded_corners_green_bg
                                                                )
                                                            }
                                                            "- " + format(
                                                                    myLiftAutoViewModel.velocityLosses.last(),
                                                                    1
                                                            ) + "%"
                                                        }
                                            }
                                        }
                                    }
                                } else {
                                    // Reached only when minDetected and maxDetected are both true.
                                    println("DETECTION - minDetected=true OR maxDetected=true")
                                }
                            }
                        } else {
                            // No min or max search until more than 10 samples exist, i.e. from the
                            // 11th sample on.
                            println("DETECTION - we are in the first 10 frames, not detecting mins")
                        }
                    }
                }
            }

            // Collects plate categories from every detection, so the label can show detected even
            // when the first detection is not a plate.
            val objects = results?.flatMap { it.categories.filter { i -> i.label == "plate" } }

            // Detected Plate Label & Detected Plate Button
            if (objects.isNullOrEmpty()) {
                // Shown when no detection in this frame carries a plate category.
                fragmentMyLiftAutoBinding.detectedPlateLabel.text = getString(R.string.DETECTING)
                fragmentMyLiftAutoBinding.detectedPlateLabel.setBackgroundColor(
                        getColorFromAttr(
                                fragmentMyLiftAutoBinding.detectedPlateLabel.context,
                                R.attr.colorSecondaryVariant
                        )
                )
            } else {
                fragmentMyLiftAutoBinding.detectedPlateLabel.text = getString(R.string.DETECTED)
                fragmentMyLiftAutoBinding.detectedPlateLabel.setBackgroundColor(
                        fragmentMyLiftAutoBinding.detectedPlateLabel.context.getColor(
                                R.color.green
                        )
                )
            }

            // Pass necessary information to OverlayView for drawing on the canvas
            fragmentMyLiftAutoBinding.overlay.setResults(
                    results
                            ?: LinkedList<Detection>(),
                    imageHeight,
                    imageWidth
            )

            // Force a redraw
            fragmentMyLiftAutoBinding.overlay.invalidate()
        }
    }

    /**
     * Errors are shown as a short toast on the UI thread.
     */
    override fun onError(error: String) {
        activity?.runOnUiThread {
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sets up the detector first, then rebinds the camera; trackingStarted is true by now, so the
     * analyzer is bound too, and the spinner shown on start is hidden.
     */
    override fun onInitialized() {
        objectDetectorHelper.setupObjectDetector()
        // Posting defers the rebind until after this callback has returned.
        fragmentMyLiftAutoBinding.viewFinder.post {
            // Set up the camera and its use cases
            setUpCamera()
        }
        fragmentMyLiftAutoBinding.progressCircular.visibility = View.GONE
    }
}
