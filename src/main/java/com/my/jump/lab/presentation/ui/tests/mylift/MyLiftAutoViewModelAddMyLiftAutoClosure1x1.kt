/*
 * Suspending block run against the view model that saves the current myLiftAuto through
 * createMyLiftAuto and then marks the view state SUCCESS.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.presentation.ui.common.ViewState

import kotlinx.coroutines.CoroutineScope

internal class MyLiftAutoViewModelAddMyLiftAutoClosure1x1(
    private val model: MyLiftAutoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            createMyLiftAuto(myLiftAuto)
            // This line is reached only after createMyLiftAuto returns, so a thrown error leaves
            // the state unchanged.
            _viewState.value = ViewState.SUCCESS
        }
    }
}
