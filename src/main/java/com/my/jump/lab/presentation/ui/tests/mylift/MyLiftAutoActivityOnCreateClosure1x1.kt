/*
 * Collects ViewState values for MyLiftAutoActivity and has its myLiftAutoSummaryFragment show the
 * success image only on SUCCESS; it ignores all other states.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.flow.FlowCollector

internal class MyLiftAutoActivityOnCreateClosure1x1(
    private val activity: MyLiftAutoActivity
) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        if (value == ViewState.SUCCESS) {
            activity.myLiftAutoSummaryFragment.showSuccessImage()
        }
    }
}
