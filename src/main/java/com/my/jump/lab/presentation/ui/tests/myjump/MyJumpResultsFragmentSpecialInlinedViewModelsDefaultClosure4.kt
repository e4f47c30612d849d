/*
 * Yields the CreationExtras used when building a view model, taking the first source that is
 * available.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MyJumpResultsFragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: (() -> CreationExtras)?,
                             private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> CreationExtras{

    override fun invoke(): CreationExtras {
        // An explicit extrasProducer wins. Otherwise the owner's default extras are used if it
        // implements HasDefaultViewModelProviderFactory, and otherwise CreationExtras.Empty, so
        // the result is never null.
        return extrasProducer?.invoke()
            ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
