/*
 * Loads the current user's jump records for a test into the view model, concatenating each
 * subtest's records when the test has subtests, then sets the view state to SUCCESS.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope

internal class ExportDataViewModelGetUserJumpsClosure1x1(
    private val model: ExportDataViewModel,
    private val test: Test
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reset first so the subtest branch accumulates from an empty list instead of appending to
        // an earlier result.
        model.jumps = emptyList()

        if (Test.getSubtests(test).isEmpty()) {
            model.jumps = model.readUserJumps(GlobalSettings.userId, test.ordinal)
            model._viewState.value = ViewState.SUCCESS
        } else {
            // combine the results of multiple tests
            Test.getSubtests(test).forEach { subtest ->
                model.jumps = model.jumps.plus(model.readUserJumps(GlobalSettings.userId, subtest.ordinal))
            }

            model._viewState.value = ViewState.SUCCESS
        }
    }
}
