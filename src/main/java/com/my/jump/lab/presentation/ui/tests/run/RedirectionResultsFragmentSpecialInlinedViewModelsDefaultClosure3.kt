/*
 * Yields the ViewModelStore of a lazily resolved owner, so the owner is produced on the first
 * invoke rather than at construction.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class RedirectionResultsFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Lazy computes the owner once, so later calls reach the same store.
        return ownerLazy.value.viewModelStore
    }
}
