/*
 * Deletes myLiftAutoToDelete, then calls getPreviousAutoLifts(true) so the displayed lift lists
 * are refreshed with notification.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import kotlinx.coroutines.CoroutineScope

internal class MyLiftAutoViewModelRemoveMyLiftAutoClosure1x1(
    private val model: MyLiftAutoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            deleteMyLiftAuto(myLiftAutoToDelete)
            getPreviousAutoLifts(true)
        }
    }
}
