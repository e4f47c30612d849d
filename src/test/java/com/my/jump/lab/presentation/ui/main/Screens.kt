package com.my.jump.lab.presentation.ui.main

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.my.jump.lab.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Taps and reads on MainActivity's screen, as a person taps and reads them. */

/** The page the pager shows now (ViewPager2 tags its fragments "f<position>"). */
val MainActivity.page: Fragment
    get() = supportFragmentManager.findFragmentByTag("f${findViewById<ViewPager2>(R.id.view_pager)!!.currentItem}")!!

fun MainActivity.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

fun MainActivity.shows(id: Int): Boolean = findViewById<View>(id)!!.visibility == View.VISIBLE

fun MainActivity.tab(position: Int) {
    findViewById<TabLayout>(R.id.tabs)!!.getTabAt(position)!!.select()
    settle()
}

fun MainActivity.tap(id: Int) {
    findViewById<View>(id)!!.performClick()
    settle()
}

fun MainActivity.back() {
    onBackPressed()
    settle()
}

/** A list of the current page, by id (inside the bottom sheet when [inSheet]). */
fun MainActivity.list(id: Int, inSheet: Boolean = false): RecyclerView =
    page.requireView().let { if (inSheet) it.findViewById<View>(R.id.exercises)!! else it }.findViewById(id)!!

/** Scrolls the row into view, lays it out and taps it. */
fun RecyclerView.tapRow(position: Int) {
    scrollToPosition(position)
    settle()
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    settle()
}

/** Taps a subtest name in the history row [row]. */
fun RecyclerView.tapSubtest(row: Int, position: Int) {
    scrollToPosition(row)
    settle()
    val names = findViewHolderForAdapterPosition(row)!!.itemView.findViewById<ListView>(R.id.subtests)!!
    names.performItemClick(names.getChildAt(position), position, position.toLong())
    settle()
}

fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
