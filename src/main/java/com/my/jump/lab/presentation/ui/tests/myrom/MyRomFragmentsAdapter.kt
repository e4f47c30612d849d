/*
 * Supplies a fixed three-page pager: video, countdown, then summary. Any position other than 0 or
 * 1 also yields the summary fragment.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyRomFragmentsAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> MyRomVideoFragment.newInstance()
        1 -> MyRomCountdownFragment.newInstance()
        else -> MyRomSummaryFragment.newInstance()
    }
}
