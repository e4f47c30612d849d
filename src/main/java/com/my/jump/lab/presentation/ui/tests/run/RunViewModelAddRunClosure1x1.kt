/*
 * A suspend function object that passes the view model's current run to createRun, then sets the
 * view state to SUCCESS.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope

/** Stores the current run and then reports success. */
internal class RunViewModelAddRunClosure1x1(
    private val viewModel: RunViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.createRun(viewModel.run)
        // Runs only after createRun returns, so a throwing createRun leaves the state unchanged.
        viewModel._viewState.value = ViewState.SUCCESS
    }
}
