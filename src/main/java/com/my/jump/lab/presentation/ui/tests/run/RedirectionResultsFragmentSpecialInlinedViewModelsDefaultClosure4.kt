/*
 * Picks the CreationExtras for view-model creation. An explicit producer wins when it is present
 * and returns non-null. Otherwise the owner's default extras are used, or CreationExtras.Empty
 * when the owner has no defaults.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner

class RedirectionResultsFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // ownerLazy is resolved only when extrasProducer is null or returns null, so a supplied
        // producer never forces the owner to be created.
        return this.extrasProducer?.invoke() ?: this.ownerLazy.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.let {
                // Reached only for owners implementing HasDefaultViewModelProviderFactory; a plain
                // ViewModelStoreOwner gets empty extras.
                it.defaultViewModelCreationExtras
            } ?: CreationExtras.Empty
        }
    }
}
