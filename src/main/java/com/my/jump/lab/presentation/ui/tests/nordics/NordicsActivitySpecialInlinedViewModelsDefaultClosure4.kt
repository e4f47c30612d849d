/*
 * Supplies the activity's default view model factory lazily, as a function object, whenever a view
 * model must be built.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NordicsActivitySpecialInlinedViewModelsDefaultClosure4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
