package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A [ViewModelStore] provider function for providing a [ViewModelStore] given an owner.
 */
class MyLiftResultsFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override operator fun invoke() = ownerDelegate.value.viewModelStore
}
