package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStoreOwner

/** A [ViewModelStoreOwner] provider function that delegates to [ownerProducer]. */
class MyLiftResultsFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke() = ownerProducer()
}
