/*
 * Drives the running results fragment's layout from each emitted ViewState. SUCCESS shows the
 * chart and test list, hides the detail pane and reloads data for the chosen magnitude. DETAIL
 * acts by the fragment's current test. DELETING opens a yes/no dialog whose buttons call back into
 * the fragment's RunViewModel. Any other state is ignored.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

// Updates the results screen whenever the view state changes.
internal class RunningResultsFragmentOnViewCreatedClosure1x1(
    private val results: RunningResultsFragment,
) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        when (value) {
            ViewState.SUCCESS -> {
                results.fragmentTestResultsBinding.aaChartView.setVisible(
                    true
                )
                results.fragmentTestResultsBinding.testsContainer.setVisible(
                    true
                )
                results.fragmentTestResultsBinding.detailContainer.setVisible(
                    false
                )
                // getOrNull keeps an out-of-range selector position from throwing. For example, -1
                // or 3 with three magnitudes yields null, which is passed to reloadData.
                results.reloadData(results.testMagnitudes.getOrNull(results.fragmentTestResultsBinding.magnitudeSelector.selectedItemPosition))
            }

            ViewState.DETAIL -> {
                // Tests other than the two below leave the screen unchanged on DETAIL.
                when (results.currentTest) {
                    Test.RUNMATIC_RUNNING_BIOMECHANICAL -> {
                        results.fragmentTestResultsBinding.aaChartView.setVisible(
                            false
                        )
                        results.fragmentTestResultsBinding.testsContainer.setVisible(
                            false
                        )
                        results.fragmentTestResultsBinding.detailContainer.setVisible(
                            true
                        )

                        // The summary is refreshed only after its container has been made visible
                        // and the chart and list hidden.
                        results.runningSummaryFragment.updateResult(
                            false,
                        )
                    }

                    Test.RUNMATIC_RUNNING_ASYMMETRY -> {
                        // The asymmetry test keeps the current layout and shows a note instead of
                        // the detail pane.
                        results.showRunNote()
                    }

                    else -> Unit
                }
            }

            ViewState.DELETING -> {
                // requireActivity throws if the fragment is not attached to an activity when this
                // state arrives.
                MaterialAlertDialogBuilder(results.requireActivity())
                    .setMessage(results.getString(R.string.are_you_sure_test))
                    .setPositiveButton(results.getString(R.string.YES)) { dialog, _ ->
                        results.runViewModel.removeRun()
                        // Removal is requested before the dialog closes, so dismissal does not
                        // depend on the removal's outcome.
                        dialog.dismiss()
                    }
                    .setNegativeButton(results.getString(R.string.NO)) { dialog, _ ->
                        // Back to the list, so the next long press can ask again
                        results.runViewModel.getPreviousRuns(true)
                        dialog.dismiss()
                    }
                    .create()
                    .apply {
                        // The title is set on the built dialog rather than through the builder,
                        // before it is shown.
                        setTitle(results.getString(R.string.ARE_YOU_SURE))
                    }
                    .show()
            }

            else -> Unit
        }
    }
}
