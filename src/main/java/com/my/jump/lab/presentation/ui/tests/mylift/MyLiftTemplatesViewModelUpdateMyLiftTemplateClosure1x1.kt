/*
 * A suspending function object that copies the given ROM and v1RM into the view model's current
 * lift template, saves that template, reloads the template list and finally sets the view state to
 * SUCCESS.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.CoroutineScope

internal class MyLiftTemplatesViewModelUpdateMyLiftTemplateClosure1x1(
    private val viewModel: MyLiftTemplatesViewModel,
    private val rom: Double,
    private val v1RM: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // ROM is entered as a percentage and stored as a fraction
        viewModel.myLiftTemplate.rom = rom / 100
        viewModel.myLiftTemplate.v1RM = v1RM

        viewModel.updateMyLiftTemplate(
            viewModel.myLiftTemplate
        )

        // The list is reloaded after the update so it includes the saved values, and SUCCESS is
        // set only once both calls have returned.
        viewModel.getMyLiftTemplates()
        viewModel._viewState.value = ViewState.SUCCESS
    }
}
