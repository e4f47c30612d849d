/*
 * Saves the view model's current myLiftAuto through updateMyLiftAuto and, unlike the add block,
 * leaves the view state untouched.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import kotlinx.coroutines.CoroutineScope

internal class MyLiftAutoViewModelUpdateMyLiftAutoClosure1x1(
    private val model: MyLiftAutoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            updateMyLiftAuto(myLiftAuto)
        }
    }
}
