/*
 * Returns the activity's view model store on demand, where view models scoped to that activity are
 * kept.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NordicsActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore = activity.viewModelStore
}
