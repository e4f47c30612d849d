// Stand-in for option models of AAChartCore-Kotlin (com.github.aachartmodel.aainfographics.aaoptionsmodel):
// fluent holders of the marker, text style and scrollable-area options the app sets.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

/**
 * Each setter stores its value and returns the same object so calls can chain; properties never
 * set stay null.
 */
class AAMarker {
    var radius: Float? = null; private set
    var symbol: String? = null; private set
    var fillColor: String? = null; private set
    var lineWidth: Float? = null; private set

    fun radius(prop: Float) = apply { radius = prop }
    fun symbol(prop: String) = apply { symbol = prop }
    fun fillColor(prop: String) = apply { fillColor = prop }
    fun lineWidth(prop: Float) = apply { lineWidth = prop }
}

class AAStyle {
    var color: String? = null; private set
    var fontSize: Float? = null; private set

    fun color(prop: String) = apply { color = prop }
    fun fontSize(prop: Float) = apply { fontSize = prop }
}

class AAScrollablePlotArea {
    var minWidth: Int? = null; private set
    var scrollPositionX: Float? = null; private set

    fun minWidth(prop: Int) = apply { minWidth = prop }
    fun scrollPositionX(prop: Float) = apply { scrollPositionX = prop }
}
