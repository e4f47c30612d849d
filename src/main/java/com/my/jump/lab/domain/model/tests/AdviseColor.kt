/*
 * Maps advice levels to a point drawable, chosen by lowercase name, and to a color value resolved
 * through the application context.
 */
package com.my.jump.lab.domain.model.tests

import androidx.core.content.ContextCompat
import com.my.jump.lab.App
import com.my.jump.lab.R

enum class AdviseColor {
    GREEN, ORANGE, RED;

    companion object {
        /**
         * Matching is exact against lowercase constant names, so "GREEN" or "Green" falls through
         * to the empty point, as does any unknown string.
         */
        fun getImageResource(name: String) =
            when (name) {
                GREEN.name.lowercase() -> R.drawable.green_point
                ORANGE.name.lowercase() -> R.drawable.orange_point
                RED.name.lowercase() -> R.drawable.red_point
                else -> R.drawable.empty_point
            }

        fun getColor(adviseColor: AdviseColor) =
            when (adviseColor) {
                AdviseColor.GREEN -> ContextCompat.getColor(App.instance, R.color.green)
                AdviseColor.ORANGE -> ContextCompat.getColor(App.instance, R.color.orange)
                AdviseColor.RED -> ContextCompat.getColor(App.instance, R.color.red)
            }
    }
}
