/*
 * Hosts a tabbed pager of per-stage summaries for one run, and the closing flow once a test
 * succeeds. onCreateView must run first, because updateResult and showSuccessImage both use the
 * binding it sets. updateResult builds the pages from a Run and, when the host is MainActivity,
 * turns on the history title buttons.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.my.jump.lab.databinding.FragmentSprintingMarkersSummaryBinding
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SprintingMarkersSummaryFragment : Hilt_SprintingMarkersSummaryFragment() {
    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentSprintingMarkersSummaryBinding: FragmentSprintingMarkersSummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentSprintingMarkersSummaryBinding = FragmentSprintingMarkersSummaryBinding.inflate(inflater, container, false)
        return fragmentSprintingMarkersSummaryBinding.root
    }

    fun updateResult(run: Run) {
        with(fragmentSprintingMarkersSummaryBinding) {
            // Each call installs a fresh adapter, which replaces any pages from an earlier run.
            viewPager.adapter = SprintingMarkersSummaryPagesAdapter(this@SprintingMarkersSummaryFragment, run)
            // Tabs are given blank text, so they carry no labels, and attach keeps the selected
            // tab in step with the pager position.
            TabLayoutMediator(tabLayout, viewPager) { tab, _ ->
                tab.text = ""
            }.attach()
        }

        val activity = requireActivity()

        // Any other host activity gets no title-button change.
        if (activity is MainActivity) {
            activity.toggleHistoryTitleButtons(true)
        }
    }

    fun showSuccessImage() {
        with(fragmentSprintingMarkersSummaryBinding) {
            successImage.setVisible(true)

            // Close the screen one second after the success image is shown
            lifecycleScope.launch {
                delay(1000L)
                // The job runs in lifecycleScope, so destroying the fragment before the second
                // passes cancels the finish.
                requireActivity().finish()
            }
        }
    }

    companion object {
        fun newInstance() = SprintingMarkersSummaryFragment()
    }
}
