// Stand-in for the object detector of the Play-services TFLite task vision library
// (org.tensorflow.lite.task.gms.vision.detector): instead of running a model it finds the one
// object in a frame as the bounding box of the pixels that differ from the background (the most
// common colour of the four corners), and labels it "plate", the only label the app's model has.
package org.tensorflow.lite.task.gms.vision.detector

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.max
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.label.Category

class Detection(val boundingBox: RectF, val categories: List<Category>)

class ObjectDetectorOptions private constructor(val scoreThreshold: Float, val maxResults: Int) {
    class Builder internal constructor() {
        private var scoreThreshold = 0f
        private var maxResults = -1

        fun setScoreThreshold(scoreThreshold: Float) = apply { this.scoreThreshold = scoreThreshold }

        fun setMaxResults(maxResults: Int) = apply { this.maxResults = maxResults }

        fun build() = ObjectDetectorOptions(scoreThreshold, maxResults)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class ObjectDetector private constructor(private val options: ObjectDetectorOptions) {

    /**
     * At most one detection: the box around the pixels whose colour differs from the background,
     * scored by the share of the box they fill; none when no pixel differs.
     */
    fun detect(image: TensorImage): MutableList<Detection> {
        val bitmap = image.bitmap
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val corners = listOf(pixels[0], pixels[width - 1], pixels[(height - 1) * width], pixels[height * width - 1])
        val background = corners.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key

        var left = width
        var top = height
        var right = -1
        var bottom = -1
        var count = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (differs(pixels[y * width + x], background)) {
                    count++
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        val results = mutableListOf<Detection>()
        if (count == 0 || options.maxResults == 0) return results
        val score = count.toFloat() / ((right - left + 1) * (bottom - top + 1))
        if (score >= options.scoreThreshold) {
            val box = RectF(left.toFloat(), top.toFloat(), (right + 1).toFloat(), (bottom + 1).toFloat())
            results += Detection(box, listOf(Category(LABEL, score)))
        }
        return results
    }

    private fun differs(color: Int, background: Int): Boolean {
        val difference = max(
            abs(Color.red(color) - Color.red(background)),
            max(abs(Color.green(color) - Color.green(background)), abs(Color.blue(color) - Color.blue(background)))
        )
        return difference > COLOR_THRESHOLD
    }

    companion object {
        private const val LABEL = "plate"

        /** Largest channel difference still counted as background. */
        private const val COLOR_THRESHOLD = 40

        /** The stand-in runs no model, so the model file is not read. */
        @JvmStatic
        fun createFromFileAndOptions(context: Context, modelPath: String, options: ObjectDetectorOptions) =
            ObjectDetector(options)
    }
}
