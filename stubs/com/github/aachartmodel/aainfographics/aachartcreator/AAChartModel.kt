// Stand-in for the chart model of AAChartCore-Kotlin (com.github.aachartmodel.aainfographics.aachartcreator):
// fluent holders of the chart options and series the app sets.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle

/**
 * Only column and line exist here; the library offers more chart types, such as area, spline, bar
 * and pie.
 */
enum class AAChartType(val value: String) {
    Column("column"),
    Line("line"),
}

enum class AAChartSymbolType(val value: String) {
    Circle("circle"),
}

class AAChartModel {
    var chartType: AAChartType? = null; private set
    var title: String? = null; private set
    var subtitle: String? = null; private set
    var titleStyle: AAStyle? = null; private set
    var subtitleStyle: AAStyle? = null; private set
    var backgroundColor: Any? = null; private set
    var legendEnabled: Boolean? = null; private set
    var dataLabelsEnabled: Boolean? = null; private set
    var xAxisVisible: Boolean? = null; private set
    var yAxisVisible: Boolean? = null; private set
    var xAxisLabelsEnabled: Boolean? = null; private set
    var yAxisTitle: String? = null; private set
    var tooltipValueSuffix: String? = null; private set
    var animationDuration: Int? = null; private set
    var scrollablePlotArea: AAScrollablePlotArea? = null; private set
    var series: Array<AASeriesElement>? = null; private set

    fun chartType(prop: AAChartType) = apply { chartType = prop }
    fun title(prop: String) = apply { title = prop }
    fun subtitle(prop: String) = apply { subtitle = prop }
    fun titleStyle(prop: AAStyle) = apply { titleStyle = prop }
    fun subtitleStyle(prop: AAStyle) = apply { subtitleStyle = prop }
    fun backgroundColor(prop: Any) = apply { backgroundColor = prop }
    fun legendEnabled(prop: Boolean) = apply { legendEnabled = prop }
    fun dataLabelsEnabled(prop: Boolean) = apply { dataLabelsEnabled = prop }
    fun xAxisVisible(prop: Boolean) = apply { xAxisVisible = prop }
    fun yAxisVisible(prop: Boolean) = apply { yAxisVisible = prop }
    fun xAxisLabelsEnabled(prop: Boolean) = apply { xAxisLabelsEnabled = prop }
    fun yAxisTitle(prop: String) = apply { yAxisTitle = prop }
    fun tooltipValueSuffix(prop: String) = apply { tooltipValueSuffix = prop }
    fun animationDuration(prop: Int) = apply { animationDuration = prop }
    fun scrollablePlotArea(prop: AAScrollablePlotArea) = apply { scrollablePlotArea = prop }
    fun series(prop: Array<AASeriesElement>) = apply { series = prop }
}

class AASeriesElement {
    var name: String? = null; private set
    /** Each item is a value, or an [x, y] array. */
    var data: Array<Any>? = null; private set
    var lineWidth: Float? = null; private set
    var marker: AAMarker? = null; private set

    fun name(prop: String) = apply { name = prop }
    fun data(prop: Array<Any>) = apply { data = prop }
    fun lineWidth(prop: Float) = apply { lineWidth = prop }
    fun marker(prop: AAMarker) = apply { marker = prop }
}
