/*
 * A zero-argument function that calls the given owner producer each time it is invoked and returns
 * that owner, with no caching of its own.
 */
package com.my.jump.lab.presentation.ui.users.users

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UserEditorFragmentSpecialInlinedViewModelsDefaultClosure2(
	private val ownerProducer: Function0<ViewModelStoreOwner>
): Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
	override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
