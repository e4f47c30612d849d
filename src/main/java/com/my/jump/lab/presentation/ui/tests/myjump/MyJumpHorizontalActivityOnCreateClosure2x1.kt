/*
 * Collects ViewState values and, on each SUCCESS, asks the activity's summary fragment to show its
 * success image; all other states are ignored.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.flow.FlowCollector

internal class MyJumpHorizontalActivityOnCreateClosure2x1(private val activity: MyJumpHorizontalActivity) :
    FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        if (value == ViewState.SUCCESS) {
            activity.myJumpSummaryFragment.showSuccessImage()
        }
    }
}
