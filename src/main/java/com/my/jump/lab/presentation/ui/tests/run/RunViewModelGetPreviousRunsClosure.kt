/*
 * Fills the view model's previousRuns by calling readUserRuns with the global user id and the
 * current run's typeId on the IO dispatcher. With withNotification true, the view state goes to
 * LOADING before the read and to SUCCESS after it.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the user's earlier runs of the current test type, optionally reporting progress. */
internal class RunViewModelGetPreviousRunsClosure(
    private val withNotification: Boolean,
    private val viewModel: RunViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (withNotification) {
            viewModel._viewState.value = ViewState.LOADING
        }
        withContext(Dispatchers.IO) {
            viewModel.previousRuns =
                viewModel.readUserRuns(
                    GlobalSettings.userId,
                    viewModel.run.typeId,
                )
            if (withNotification) {
                // Skipped if readUserRuns throws, so the state then stays LOADING.
                viewModel._viewState.value = ViewState.SUCCESS
            }
        }
    }
}
