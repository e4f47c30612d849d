/*
 * Checks that PickerLayoutManager reports, through its OnItemSelectedListener, the position of the
 * item in the horizontal middle each time scrolling goes idle: once at the start and once after a
 * scroll.
 */
package com.my.jump.lab.presentation.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PickerLayoutManagerTest {

    @Test
    fun theItemInTheMiddleIsSelectedWhenScrollingStops() {
        val context = RuntimeEnvironment.getApplication()
        // The recycler is sized in sixths of the screen width, so it scales with the test device's
        // screen.
        val itemWidth = ScreenUtils.getScreenWidth(context) / 6
        val selected = mutableListOf<Int>()
        val manager = PickerLayoutManager(context).apply {
            setCallback(object : PickerLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(layoutPosition: Int) {
                    selected += layoutPosition
                }
            })
        }
        val recycler = RecyclerView(context).apply {
            layoutManager = manager
            adapter = PickerAdapter().apply { data = (0 until 16).map { it.toString() } }
        }

        // Seven items fit; the fourth visible one sits in the middle.
        fun layOut() {
            recycler.measure(
                View.MeasureSpec.makeMeasureSpec(itemWidth * 7, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
            )
            recycler.layout(0, 0, itemWidth * 7, 100)
        }
        layOut()
        // Idle at the start: positions 0 to 6 are in view, and the middle one, 3, is reported.
        manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        // Position 2 at the left edge puts 2 to 8 in view, so the middle one is 5.
        manager.scrollToPositionWithOffset(2, 0)
        // The view is laid out again so that the scroll has taken effect before idle is reported.
        layOut()
        manager.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)

        assertEquals(listOf(3, 5), selected)
    }
}
