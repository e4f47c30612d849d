/*
 * Gets the ViewModelStore from a lazily resolved owner. The first invoke forces the Lazy, and
 * later calls reuse that owner.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MyJumpResultsFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerProducer: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer.value.viewModelStore
    }
}
