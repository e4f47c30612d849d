/*
 * Supplies the factory for building a view model: the owner's default factory when the owner has
 * one, otherwise the fragment's own default.
 */
package com.my.jump.lab.presentation.ui.users.users

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UserEditorFragmentSpecialInlinedViewModelsDefaultClosure5(
	private val fragment: Fragment,
	private val ownerLazy: Lazy<ViewModelStoreOwner>
): Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		// For an owner without a default factory, the as? cast gives null instead of throwing, so
		// the fragment's factory is used.
		return (ownerLazy.value as? HasDefaultViewModelProviderFactory)
			?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
	}
}
