/*
 * Rebuilds the view model's roms list from the current user's records for each subtest two levels
 * below MYROM, then sets the view state to SUCCESS.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope

internal class ExportDataViewModelGetUserRomsClosure1x1(
    private val model: ExportDataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared because addAll appends, so a repeated load would otherwise duplicate records.
        model.roms.clear()
        Test.getSubtests(Test.MYROM).forEach { subtest ->
            Test.getSubtests(subtest).forEach { test ->
                model.roms.addAll(model.readUserRoms(GlobalSettings.userId, test.ordinal))
            }
        }

        model._viewState.value = ViewState.SUCCESS
    }
}
