package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStoreOwner

/**
 * A [ViewModelStoreOwner] provider function that delegates to [ownerProducer].
 */
class MyLiftResultsFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
