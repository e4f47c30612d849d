package com.my.jump.lab.presentation.ui.tests.mylift

import kotlinx.coroutines.CoroutineScope

internal class MyLiftViewModelRemoveMyLiftClosure1x1(
    private val model: MyLiftViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.deleteMyLift(model.myLiftToDelete)
        // Reload the lists so the deleted lift disappears
        model.getPreviousLifts(true)
    }
}
