/*
 * Yields the CreationExtras for building a view model, preferring an explicit producer, then the
 * lazy owner's default extras, then an empty set.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

internal class MyLiftAutoResultsViewModelsExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * When a producer is given, its non-null result ends the elvis chain, so the owner is never
     * resolved.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
