/*
 * Collects view states and shows the summary fragment's success image when a success state
 * arrives; all other states are ignored.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MyLiftActivityOnCreateCollector(private val activity: MyLiftActivity) : FlowCollector<ViewState> {
    override suspend fun emit(value: ViewState) {
        if (value == ViewState.SUCCESS) activity.myLiftSummaryFragment.showSuccessImage()
    }
}
