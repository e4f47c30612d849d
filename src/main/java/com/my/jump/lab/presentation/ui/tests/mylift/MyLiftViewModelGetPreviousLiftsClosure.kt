/*
 * Loads the user's earlier full and quick lift results into the view model as a suspend function
 * run with a coroutine scope. With notification on, the view state moves from LOADING to SUCCESS
 * around the read; otherwise the state is left as it was.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MyLiftViewModelGetPreviousLiftsClosure(
    private val withNotification: Boolean,
    private val model: MyLiftViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (withNotification) model._viewState.value = ViewState.LOADING
        // Both lift lists are read off the main thread
        withContext(Dispatchers.IO) {
            model.previousFullLifts = model.readUserLifts(GlobalSettings.userId, Test.MYLIFT_FULL.ordinal)
                .filter { it.templateId == GlobalSettings.liftTemplate }
            model.previousQuickLifts = model.readUserLifts(GlobalSettings.userId, Test.MYLIFT_QUICK.ordinal)
                .filter { it.templateId == GlobalSettings.liftTemplate }

            // Set only after both lists have been assigned.
            if (withNotification) model._viewState.value = ViewState.SUCCESS
        }
    }
}
