/*
 * Yields ViewModel creation extras: the given producer's result if there is one, else the owner's
 * default extras, else CreationExtras.Empty.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class SprintingMarkersResultsFragmentSpecialInlinedViewModelsDefaultClosure4(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  public override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
    // The lazy owner is only resolved when no producer was passed in.
    val owner = ownerDelegate.value
    if (owner is HasDefaultViewModelProviderFactory)
        owner.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
