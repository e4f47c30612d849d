/*
 * A zero-argument function that returns the fragment given to its constructor on every call.
 */
package com.my.jump.lab.presentation.ui.users.users

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UserEditorFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
	override fun invoke(): Fragment = fragment
}
