/*
 * Loads the current user's run records into the view model, either for the given test alone or,
 * for RUNMATIC_REDIRECTION, as its subtests' records concatenated, then sets the view state to
 * SUCCESS.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope

internal class ExportDataViewModelGetUserRunsClosure1x1(
    private val test: Test,
    private val model: ExportDataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Compared by ordinal; in this code the redirection test is never read directly, only its
        // subtests.
        if (test.ordinal != Test.RUNMATIC_REDIRECTION.ordinal) {
            model.runs = model.readUserRuns(GlobalSettings.userId, test.ordinal)
            model._viewState.value = ViewState.SUCCESS
        } else {
            model.runs = emptyList()
            Test.getSubtests(Test.RUNMATIC_REDIRECTION).forEach { subtest ->
                model.runs = model.runs.plus(model.readUserRuns(GlobalSettings.userId, subtest.ordinal))
            }

            model._viewState.value = ViewState.SUCCESS
        }
    }
}
