package com.my.jump.lab.presentation.ui.tests.readiness

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 *  Adapter regulating the flow of readiness questionnaire.
 *
 *  @param    fragmentActivity
 */
class ReadinessQuestionnaireAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    /**
     *  A provider of new Fragments to be displayed.
     *
     *  @param    position
     *  @return   Function used to create new Fragment
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0, 1, 2, 3 -> ReadinessQuestionFragment.newInstance(position)
            else -> {
                ReadinessSummaryFragment.newInstance()
            }
        }
    }

    /**
     *  The number of fragment to be created.
     *
     *  @return   the number of fragment to be created
     */
    override fun getItemCount(): Int {
        return 5
    }
}
