/*
 * Feeds the summary pager one page for each TestStage value, in enum order, with every page built
 * for the same run and the stage at that position.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.TestStage

class SprintingMarkersSummaryPagesAdapter(
    fragmentHost: Fragment,
    private var run: Run
) : FragmentStateAdapter(fragmentHost) {
    override fun getItemCount(): Int = TestStage.values().size

    override fun createFragment(position: Int): Fragment =
        SprintingMarkersSummaryPageFragment.newInstance(run, TestStage.values()[position])
}
