/*
 * Hands out the activity's default ViewModelProvider.Factory on every call, letting a view model
 * lookup build instances with the activity's factory.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RunningMarkersActivitySpecialInlinedViewModelsDefaultClosure4(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
