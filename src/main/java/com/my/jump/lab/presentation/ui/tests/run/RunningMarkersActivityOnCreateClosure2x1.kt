/*
 * Reacts to each ViewState collected from a flow by showing the activity's summary fragment
 * success image when the state is SUCCESS.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.flow.FlowCollector

internal class RunningMarkersActivityOnCreateClosure2x1(
    private val activity: RunningMarkersActivity
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        // Every other state is ignored.
        when (value) {
            ViewState.SUCCESS -> activity.runningMarkersSummaryFragment.showSuccessImage()
            else -> {}
        }
    }
}
