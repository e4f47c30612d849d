/*
 * Picks the ViewModelProvider.Factory for a view model. It prefers the lazily resolved owner's
 * default factory and otherwise uses the given fragment's own default factory.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RunningResultsFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val defaultViewModelProviderFactory = owner.defaultViewModelProviderFactory
            // An owner lacking HasDefaultViewModelProviderFactory, or one giving a null factory,
            // falls through to the fragment's factory below.
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        return thisViewModels.defaultViewModelProviderFactory
    }
}
