/*
 * Collects view states and shows the summary fragment's success image when SUCCESS arrives; every
 * other state is ignored.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import com.my.jump.lab.presentation.ui.common.ViewState
import kotlinx.coroutines.flow.FlowCollector

internal class NordicsActivityOnCreateClosure2x1(private val activity: NordicsActivity) : FlowCollector<ViewState> {

	override suspend fun emit(value: ViewState) {
		if (value == ViewState.SUCCESS) activity.nordicsSummaryFragment.showSuccessImage()
	}

}
