package com.my.jump.lab.presentation.ui.tests.run

import kotlinx.coroutines.CoroutineScope

/** Saves changes made to the current run. */
internal class RunViewModelUpdateRunClosure1x1(
    private val viewModel: RunViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateRun(viewModel.run)
    }
}
