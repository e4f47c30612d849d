/*
 * Holds the latest detections along with the size of the image they were found in. On each draw it
 * scales every bounding box from image pixels to view pixels and outlines it in green. Each box is
 * labelled with its first category and that category's score. setResults only stores the values,
 * while clear empties the list and calls invalidate.
 */
package com.my.jump.lab.presentation.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import org.tensorflow.lite.task.gms.vision.detector.Detection

/** Draws the detected boxes, scaled from the analysed image to this view, with their labels. */
class OverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var results: List<Detection> = emptyList()
    /**
     * Both sizes start at 1 so the scale factors in draw stay finite until setResults supplies the
     * real image size.
     */
    private var imageHeight = 1
    private var imageWidth = 1

    private val boxPaint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }
    private val textPaint = Paint().apply {
        color = Color.GREEN
        textSize = 40f
    }

    fun setResults(detectionResults: MutableList<Detection>, imageHeight: Int, imageWidth: Int) {
        results = detectionResults
        this.imageHeight = imageHeight
        this.imageWidth = imageWidth
    }

    fun clear() {
        results = emptyList()
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Each axis has its own factor, so boxes stretch with the view. For example, a 640×480
        // image in a 1280×720 view gives scaleX 2 and scaleY 1.5, so a box left edge at 100 lands
        // at 200.
        val scaleX = width.toFloat() / imageWidth
        val scaleY = height.toFloat() / imageHeight
        for (result in results) {
            val box = result.boundingBox
            val rect = RectF(box.left * scaleX, box.top * scaleY, box.right * scaleX, box.bottom * scaleY)
            canvas.drawRect(rect, boxPaint)
            // A detection with no category still gets its box drawn but no label.
            val category = result.categories.firstOrNull() ?: continue
            // The label sits 8 px above the box's top edge, and the score is shown to two
            // decimals, so 0.873 becomes 0.87 in the default locale's number format.
            canvas.drawText("${category.label} ${String.format("%.2f", category.score)}", rect.left, rect.top - 8, textPaint)
        }
    }
}
