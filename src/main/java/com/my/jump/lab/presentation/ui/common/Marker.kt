/*
 * Screen marker that wraps an ImageView together with relative coordinates, pixel deltas and a
 * visibility flag.
 */
package com.my.jump.lab.presentation.ui.common

import android.widget.ImageView

import com.my.jump.lab.presentation.utils.setVisible
import kotlin.math.atan2

class Marker(
    var xRelative: Float,
    var yRelative: Float,
    val image: ImageView,
    var xDelta: Int = 0,
    var yDelta: Int = 0,
    var visible: Boolean = true

    ){

    fun hide() {
        visible = false
        this.image.setVisible(false)
        this.image.isEnabled = false
    }

    /**
     * Uses the views' current x and y, not xRelative or yRelative. A target 10 px to the right and
     * 10 px lower gives 45 degrees, and results fall between -180 and 180.
     */
    fun angle(to: Marker): Double {
        val dX = to.image.x - image.x
        val dY = to.image.y - image.y
        return Math.toDegrees(atan2(dY, dX).toDouble())
    }
}
