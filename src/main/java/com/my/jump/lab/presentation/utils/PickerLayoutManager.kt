/*
 * Lays the list out horizontally. Each time scrolling comes to rest, it reports to the single
 * registered listener the adapter position of the visible child whose centre is closest to the
 * list's centre. It reports that item but does not move it.
 */
package com.my.jump.lab.presentation.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** A horizontal list whose selected item is the one nearest the middle when scrolling stops. */
class PickerLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    interface OnItemSelectedListener {
        fun onItemSelected(layoutPosition: Int)
    }

    /**
     * Holds at most one listener, and setCallback replaces any earlier one.
     */
    private var callback: OnItemSelectedListener? = null

    fun setCallback(callback: OnItemSelectedListener) {
        this.callback = callback
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val position = centerPosition()
            // With no children laid out, centerPosition returns NO_POSITION and no callback is
            // made.
            if (position != RecyclerView.NO_POSITION) callback?.onItemSelected(position)
        }
    }

    /** The adapter position of the child whose centre is nearest the list's centre. */
    fun centerPosition(): Int {
        // For a 1080 px wide list the centre is 540.
        val center = width / 2f
        var nearest = RecyclerView.NO_POSITION
        var nearestDistance = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            // Decorated edges include item decorations, so a child spanning 450 to 630 has centre
            // 540 and distance 0.
            val distance = abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center)
            // Strict less-than keeps the earlier child in child order when two are equally near.
            if (distance < nearestDistance) {
                nearestDistance = distance
                nearest = getPosition(child)
            }
        }
        return nearest
    }
}
