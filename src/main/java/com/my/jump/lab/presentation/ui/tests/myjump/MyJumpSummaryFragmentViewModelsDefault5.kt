/*
 * Chooses the view model factory. The lazily resolved owner's default factory is used when the
 * owner offers one; otherwise the fragment's own default factory is used.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class MyJumpSummaryFragmentViewModelsDefault5(
    private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return run {
            val owner = ownerDelegate.value
            // Owners that don't implement the interface fall back to the fragment's factory, so a
            // factory is always returned.
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory
            else fragment.defaultViewModelProviderFactory
        }
    }
}
