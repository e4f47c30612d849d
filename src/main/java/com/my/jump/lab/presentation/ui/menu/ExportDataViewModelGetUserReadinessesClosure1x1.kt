/*
 * Replaces the view model's readinesses with every readiness record read for the current user,
 * with no test filter, then sets the view state to SUCCESS.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope

internal class ExportDataViewModelGetUserReadinessesClosure1x1(
    private val model: ExportDataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.readinesses = model.readUserReadinesses(GlobalSettings.userId)
        model._viewState.value = ViewState.SUCCESS
    }
}
