/*
 * Feeds a ViewPager2 one TestHelperPageFragment per helper page of the selected test. The count is
 * re-read from GlobalSettings.selectedTest on each getItemCount call, and each page gets its own
 * index.
 */
package com.my.jump.lab.presentation.ui.tests

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test

class TestHelperPagesAdapter (fragmentHost: Fragment) : FragmentStateAdapter(fragmentHost) {

    override fun getItemCount(): Int {
        return Test.getNumHelperPages(Test.valueOf(GlobalSettings.selectedTest))
    }

    override fun createFragment(position: Int): Fragment {
        return TestHelperPageFragment.newInstance(position)
    }
}
