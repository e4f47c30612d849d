/*
 * Replaces the view model's lifts with the current user's lift records for the given test, read by
 * its ordinal, then sets the view state to SUCCESS.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope

internal class ExportDataViewModelGetUserLiftsClosure1x1(
    private val model: ExportDataViewModel,
    private val test: Test
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.lifts = model.readUserLifts(GlobalSettings.userId, test.ordinal)
        model._viewState.value = ViewState.SUCCESS
    }
}
