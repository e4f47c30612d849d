/*
 * Returns the view model store of an owner held behind a lazy delegate.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class MyJumpSummaryFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        // The first call initializes the lazy owner, and later calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
