/*
 * Collects view states for the running activity and reacts only to SUCCESS, by showing the success
 * image on its summary fragment; every other state is ignored.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.presentation.ui.common.ViewState

import kotlinx.coroutines.flow.FlowCollector

internal class RunningActivityOnCreateClosure2x1(
  private val activity: RunningActivity,
) : FlowCollector<ViewState> {

  override suspend fun emit(value: ViewState) {
    if (value == ViewState.SUCCESS) activity.runningSummaryFragment.showSuccessImage()
  }
}
