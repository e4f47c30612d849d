/*
 * Forwards a long-clicked Run to RunViewModel.onRunLongClicked and returns its Boolean result
 * unchanged.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.domain.model.tests.Run

internal class RunningResultsFragmentReloadDataClosure2x1(
    private val viewModel: RunViewModel,
) : Function1<Run, Boolean> {
    override fun invoke(p1: Run): Boolean {
        return viewModel.onRunLongClicked(p1)
    }
}
