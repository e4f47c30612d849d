/*
 * Collects view states and shows the summary fragment's success image only when the state is
 * SUCCESS; it ignores every other state.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.presentation.ui.common.ViewState

import kotlinx.coroutines.flow.FlowCollector

internal class SprintingMarkersActivityOnCreateClosure2x1(
    private val activity: SprintingMarkersActivity
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        if (value == ViewState.SUCCESS) {
            activity.sprintingMarkersSummaryFragment.showSuccessImage()
        }
    }
}
