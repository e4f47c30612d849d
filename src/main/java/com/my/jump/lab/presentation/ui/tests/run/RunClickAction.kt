/*
 * Adapts a Run click into RunViewModel.onRunClicked and returns its Boolean result.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.domain.model.tests.Run

internal class RunClickAction(
    private val viewModel: RunViewModel
) : (Run) -> Boolean {
    override fun invoke(run: Run): Boolean {
        return viewModel.onRunClicked(run)
    }
}
