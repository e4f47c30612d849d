/*
 * Produces creation extras for building a view model. A supplied producer takes priority;
 * otherwise the lazily resolved owner's defaults are used, with empty extras as the last fallback.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class MyJumpSummaryFragmentViewModelsDefault4(
    private val extrasProducer: Function0<CreationExtras>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // The lazy owner is resolved only when no extras producer was supplied.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
