/*
 * Chooses CreationExtras for building a view model. A supplied producer's non-null result wins,
 * then the owner's default extras, then an empty set.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RunningResultsFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasInvoke = extrasProducer?.invoke()
        if (extrasInvoke != null) {
            return extrasInvoke
        }
        // The owner is resolved only here, so a producer that returns extras never forces the lazy
        // owner.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
