package com.my.jump.lab.presentation.ui.tests.run

import kotlinx.coroutines.CoroutineScope

/** Deletes the selected run and reloads the list of earlier runs. */
internal class RunViewModelRemoveRunClosure1x1(
    private val viewModel: RunViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteRun(viewModel.runToDelete)
        viewModel.getPreviousRuns(true)
    }
}
