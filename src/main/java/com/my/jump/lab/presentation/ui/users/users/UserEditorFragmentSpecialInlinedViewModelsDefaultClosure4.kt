/*
 * Supplies creation extras for building a view model, in this order: the producer's result if
 * there is one, then the owner's default extras, then the empty extras.
 */
package com.my.jump.lab.presentation.ui.users.users

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UserEditorFragmentSpecialInlinedViewModelsDefaultClosure4(
	private val extrasProducer: Function0<CreationExtras>?,
	private val ownerLazy: Lazy<ViewModelStoreOwner>
): Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		// The owner is only resolved when the producer is missing or returns null.
		return extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
			?.defaultViewModelCreationExtras ?: CreationExtras.Empty
	}
}
