/*
 * Chooses the ViewModelProvider.Factory. It uses the owner's own default factory when the owner
 * implements HasDefaultViewModelProviderFactory, and the fragment's default factory otherwise.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class RedirectionResultsFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value runs the owner producer on first use; Lazy reuses that owner on later
        // calls.
        val owner = this.ownerLazy.value
        // Example: an owner that is only a ViewModelStoreOwner takes this branch and gets the
        // fragment's factory.
        return if (owner !is HasDefaultViewModelProviderFactory) {
            this.fragment.defaultViewModelProviderFactory
        } else {
            owner.defaultViewModelProviderFactory
        }
    }
}
