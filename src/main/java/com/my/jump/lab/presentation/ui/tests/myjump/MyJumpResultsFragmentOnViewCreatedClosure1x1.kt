/*
 * Reacts to each ViewState it receives by switching the results screen between its chart-and-list
 * mode and its detail mode, or by asking the user to confirm a deletion. All work goes through the
 * MyJumpResultsFragment passed in: its binding, selected magnitude, summary fragment and
 * myJumpViewModel. States other than SUCCESS, DETAIL and DELETING leave the screen as it is.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

class MyJumpResultsFragmentOnViewCreatedClosure1x1(private val resultsFragment: MyJumpResultsFragment) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        when (value) {
            ViewState.SUCCESS -> {
                resultsFragment.fragmentTestResultsBinding.aaChartView.setVisible(true)
                resultsFragment.fragmentTestResultsBinding.testsContainer.setVisible(true)
                resultsFragment.fragmentTestResultsBinding.detailContainer.setVisible(false)

                // The selector position indexes testMagnitudes, and getOrNull turns a position
                // outside the list, such as a negative one, into null rather than throwing, so
                // reloadData may receive null.
                resultsFragment.reloadData(resultsFragment.testMagnitudes.getOrNull(resultsFragment.fragmentTestResultsBinding.magnitudeSelector.selectedItemPosition))
            }

            ViewState.DETAIL -> {
                resultsFragment.fragmentTestResultsBinding.aaChartView.setVisible(false)
                resultsFragment.fragmentTestResultsBinding.testsContainer.setVisible(false)
                resultsFragment.fragmentTestResultsBinding.detailContainer.setVisible(true)

                resultsFragment.myJumpSummaryFragment.updateResult(false)
            }

            ViewState.DELETING -> {
                // Each DELETING state builds a new dialog. Only YES removes the jump, while NO
                // reloads the previous jumps instead.
                MaterialAlertDialogBuilder(resultsFragment.requireActivity())
                    .setMessage(resultsFragment.getString(R.string.are_you_sure_test))
                    .setPositiveButton(resultsFragment.getString(R.string.YES)) { dialog, _ ->
                        resultsFragment.myJumpViewModel.removeMyJump()
                        dialog.dismiss()
                    }
                    .setNegativeButton(resultsFragment.getString(R.string.NO)) { dialog, _ ->
                        // Back to the list, so the next long press can ask again
                        resultsFragment.myJumpViewModel.getPreviousJumps(true)
                        dialog.dismiss()
                    }.create()
                    .apply {
                        setTitle(resultsFragment.getString(R.string.ARE_YOU_SURE))
                    }.show()
            }

            else -> {}
        }
    }
}
