// Stand-in for CameraX core (androidx.camera:camera-core): a camera without a lens. Preview shows
// nothing; ImageAnalysis hands its analyzer the frames that a caller puts into
// ImageAnalysis.frames (a picture and its timestamp in nanoseconds), in real time by their
// timestamps, for as long as it is bound to a lifecycle.
package androidx.camera.core

import android.graphics.Bitmap
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

object AspectRatio {
    const val RATIO_4_3 = 0
}

class Camera internal constructor()

class CameraSelector private constructor(val lensFacing: Int) {
    class Builder {
        private var lensFacing = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int) = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_BACK = 1
    }
}

abstract class UseCase internal constructor() {
    internal open fun onBind() {}

    internal open fun onUnbind() {}
}

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun onSurfaceRequested()
    }

    private var surfaceProvider: SurfaceProvider? = null

    /**
     * The provider is only stored and never called, unlike CameraX, which calls it with a
     * SurfaceRequest when the preview needs a surface.
     */
    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this

        fun setTargetRotation(rotation: Int) = this

        fun build() = Preview()
    }
}

interface ImageInfo {
    val timestamp: Long
    val rotationDegrees: Int
}

interface ImageProxy : AutoCloseable {
    interface PlaneProxy {
        val buffer: ByteBuffer
    }

    val width: Int
    val height: Int
    val imageInfo: ImageInfo
    val planes: Array<PlaneProxy>
}

/** One frame: the picture's RGBA bytes in a single plane. */
private class BitmapImageProxy(bitmap: Bitmap, timestamp: Long, rotationDegrees: Int) : ImageProxy {
    override val width = bitmap.width
    override val height = bitmap.height
    override val imageInfo = object : ImageInfo {
        override val timestamp = timestamp
        override val rotationDegrees = rotationDegrees
    }
    override val planes: Array<ImageProxy.PlaneProxy>

    init {
        val pixels = ByteBuffer.allocate(bitmap.width * bitmap.height * 4)
        bitmap.copy(Bitmap.Config.ARGB_8888, false).copyPixelsToBuffer(pixels)
        pixels.rewind()
        planes = arrayOf(object : ImageProxy.PlaneProxy {
            override val buffer = pixels
        })
    }

    override fun close() {}
}

class ImageAnalysis private constructor(var targetRotation: Int) : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        private var targetRotation = 0

        fun setTargetAspectRatio(aspectRatio: Int) = this

        fun setTargetRotation(rotation: Int) = apply { targetRotation = rotation }

        /**
         * The strategy is ignored and every queued frame is passed on, unlike CameraX, where
         * STRATEGY_KEEP_ONLY_LATEST drops frames while the analyzer is busy.
         */
        fun setBackpressureStrategy(strategy: Int) = this

        fun setOutputImageFormat(format: Int) = this

        fun build() = ImageAnalysis(targetRotation)
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
        const val OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2

        /** What the camera sees: (picture, timestamp in ns). Test code fills it. */
        @JvmField
        val frames = LinkedBlockingQueue<Pair<Bitmap, Long>>()
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null
    private var bound = false
    private var streamer: Thread? = null

    @Synchronized
    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
        startStreaming()
    }

    @Synchronized
    override fun onBind() {
        bound = true
        startStreaming()
    }

    @Synchronized
    override fun onUnbind() {
        bound = false
        streamer?.interrupt()
        streamer = null
    }

    /** While bound with an analyzer, takes each supplied frame and posts it at its time. */
    private fun startStreaming() {
        val executor = executor ?: return
        val analyzer = analyzer ?: return
        if (!bound || streamer != null) return
        streamer = Thread {
            var firstTimestamp = -1L
            var startNanos = 0L
            try {
                while (!Thread.currentThread().isInterrupted) {
                    val (bitmap, timestamp) = frames.poll(100, TimeUnit.MILLISECONDS) ?: continue
                    if (firstTimestamp < 0) {
                        firstTimestamp = timestamp
                        startNanos = System.nanoTime()
                    }
                    val waitNanos = (timestamp - firstTimestamp) - (System.nanoTime() - startNanos)
                    if (waitNanos > 0) TimeUnit.NANOSECONDS.sleep(waitNanos)
                    // Rotation is always 0 here, whatever targetRotation holds, unlike CameraX,
                    // which reports the rotation that turns the frame upright.
                    val image = BitmapImageProxy(bitmap, timestamp, 0)
                    try {
                        executor.execute { analyzer.analyze(image) }
                    } catch (e: RejectedExecutionException) {
                        // The analyzer's executor is shut down: the frame is dropped.
                    }
                }
            } catch (e: InterruptedException) {
                // Unbound.
            }
        }.apply {
            isDaemon = true
            start()
        }
    }
}
