/*
 * Chooses the CreationExtras for building a view model. Extras from the caller's producer win
 * whenever they are non-null; only otherwise is the owner lazy read, so the owner is not resolved
 * when the producer supplies extras.
 */
package com.my.jump.lab.presentation.ui.menu

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ExtrasProvider(val extrasProducer: Function0<CreationExtras>?, val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // A null producer and a producer that returns null both fall through to the owner.
        val extras = extrasProducer?.invoke()
        if(extras!=null)
            return extras
        // Fall back to the owner's default extras, or empty extras
        val owner = ownerLazy.value
        // as? gives null instead of throwing when the owner has no default extras.
        val _hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        if(_hasDefaultViewModelProviderFactory!=null) {
            val _hasDefaultViewModelProviderFactory_defaultViewModelCreationExtras_1 = _hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
            return _hasDefaultViewModelProviderFactory_defaultViewModelCreationExtras_1
        }
        return CreationExtras.Empty
    }
}
