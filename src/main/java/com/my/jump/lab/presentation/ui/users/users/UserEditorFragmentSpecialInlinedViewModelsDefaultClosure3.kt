/*
 * Returns the view model store of the owner held by ownerLazy. Reading ownerLazy.value resolves
 * the owner on the first call, not when this object is built.
 */
package com.my.jump.lab.presentation.ui.users.users

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UserEditorFragmentSpecialInlinedViewModelsDefaultClosure3(
	private val ownerLazy: Lazy<ViewModelStoreOwner>
): Lambda<ViewModelStore>(0) , Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
