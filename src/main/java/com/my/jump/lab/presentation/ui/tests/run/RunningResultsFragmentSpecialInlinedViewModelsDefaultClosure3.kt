/*
 * Gives the ViewModelStore of a lazily held owner; reading ownerDelegate.value here resolves the
 * owner on first use.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RunningResultsFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
