/*
 * Chooses the ViewModelProvider.Factory for a view model and resolves the owner lazily the first
 * time it is needed.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MyJumpResultsFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment,
                               private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory{

    override fun invoke(): ViewModelProvider.Factory {
        // An owner that implements HasDefaultViewModelProviderFactory supplies its own default
        // factory, and any other owner falls back to the fragment's default factory.
        return (ownerProducer.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
