// Stand-in for AAChartView of AAChartCore-Kotlin (com.github.aachartmodel.aainfographics.aachartcreator):
// a plain view that keeps the last chart model it was given and draws its series as bars
// (column charts) or polylines (other types).
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class AAChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The model last drawn, with its current series. */
    var chartModel: AAChartModel? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        this.chartModel = chartModel
        invalidate()
    }

    fun aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(series: Array<AASeriesElement>) {
        chartModel?.series(series)
        invalidate()
    }

    /**
     * Only the series are drawn, on a plain canvas. The title, legend, axes, labels, markers and
     * animation, which the library renders in a web view, are ignored.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val series = chartModel?.series ?: return
        val points = series.map { element ->
            element.data.orEmpty().mapIndexedNotNull { index, item ->
                when (item) {
                    is Number -> PointF(index.toFloat(), item.toFloat())
                    is Array<*> -> PointF((item[0] as Number).toFloat(), (item[1] as Number).toFloat())
                    else -> null
                }
            }
        }
        val all = points.flatten()
        if (all.isEmpty() || width == 0 || height == 0) return
        if (chartModel?.chartType == AAChartType.Column) {
            val top = all.maxOf { abs(it.y) }.takeIf { it > 0f } ?: 1f
            val slot = width.toFloat() / all.size
            var bar = 0
            points.forEachIndexed { s, seriesPoints ->
                paint.color = COLORS[s % COLORS.size]
                for (point in seriesPoints) {
                    // Negative values draw as upward bars of their absolute size, unlike the
                    // library's columns below the axis. For example, width 600 with three points
                    // gives 200-wide slots and a first bar from 20 to 180.
                    val barHeight = abs(point.y) / top * height
                    canvas.drawRect(bar * slot + slot / 10, height - barHeight, (bar + 1) * slot - slot / 10, height.toFloat(), paint)
                    bar++
                }
            }
        } else {
            val minX = all.minOf { it.x }
            val spanX = (all.maxOf { it.x } - minX).takeIf { it > 0f } ?: 1f
            val minY = all.minOf { it.y }
            val spanY = (all.maxOf { it.y } - minY).takeIf { it > 0f } ?: 1f
            points.forEachIndexed { s, seriesPoints ->
                paint.color = COLORS[s % COLORS.size]
                val screen = seriesPoints.map { PointF((it.x - minX) / spanX * width, height - (it.y - minY) / spanY * height) }
                screen.zipWithNext { a, b -> canvas.drawLine(a.x, a.y, b.x, b.y, paint) }
                screen.forEach { canvas.drawCircle(it.x, it.y, paint.strokeWidth, paint) }
            }
        }
    }

    private companion object {
        val COLORS = intArrayOf(Color.BLUE, Color.RED, Color.GREEN, Color.MAGENTA, Color.CYAN, Color.DKGRAY)
    }
}
