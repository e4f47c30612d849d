/*
 * Reacts to each ViewState by switching which parts of the fragment's binding are visible and
 * calling back into the fragment and its RunViewModel. DETAIL shows the detail container and
 * refreshes the summary fragment. SUCCESS restores the chart and list and reloads data for the
 * selected magnitude. DELETING asks for confirmation before removing a run, and all other states
 * are ignored.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

internal class RunningMarkersStateCollector(
    val fragment: RunningMarkersResultsFragment
) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        when (value) {
            ViewState.DETAIL -> {
                fragment.fragmentTestResultsBinding.apply {
                    aaChartView.setVisible(false)
                    testsContainer.setVisible(false)
                    detailContainer.setVisible(true)
                }
                fragment.runningMarkersSummaryFragment.updateResult()
            }

            ViewState.SUCCESS -> {
                (fragment.requireActivity() as MainActivity).toggleHistoryTitleButtons(false)
                fragment.fragmentTestResultsBinding.apply {
                    aaChartView.setVisible(true)
                    testsContainer.setVisible(true)
                    detailContainer.setVisible(false)
                }
                // getOrNull yields null when the selector position is outside testMagnitudes, for
                // example -1 with nothing selected, so reloadData gets null instead of throwing.
                fragment.reloadData(fragment.testMagnitudes.getOrNull(fragment.fragmentTestResultsBinding.magnitudeSelector.selectedItemPosition))
            }

            ViewState.DELETING -> {
                val builder =
                    MaterialAlertDialogBuilder(fragment.requireActivity())
                builder.setMessage(fragment.getString(R.string.are_you_sure_test))
                    .setPositiveButton(fragment.getString(R.string.YES)) { dialog, which ->
                        fragment.runViewModel.removeRun()
                        dialog.dismiss()
                    }
                    .setNegativeButton(fragment.getString(R.string.NO)) { dialog, which ->
                        // Back to the list, so the next long press can ask again
                        fragment.runViewModel.getPreviousRuns(true)
                        dialog.dismiss()
                    }
                val alertDialog = builder.create()
                alertDialog.setTitle(fragment.getString(R.string.ARE_YOU_SURE))
                alertDialog.show()
            }

            else -> {}
        }
    }

}
