/*
 * Returns the CreationExtras for creating a view model. It prefers whatever the optional
 * extrasProducer gives and otherwise falls back to the lazily resolved owner.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [CreationExtras] provider function for providing [CreationExtras] given an owner.
 */
class MyLiftResultsFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // Both a missing producer and a null result lead to the owner fallback.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The owner is resolved only when no producer extras exist.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Empty extras are returned when the owner has no default factory.
            CreationExtras.Empty
        }
    }
}
