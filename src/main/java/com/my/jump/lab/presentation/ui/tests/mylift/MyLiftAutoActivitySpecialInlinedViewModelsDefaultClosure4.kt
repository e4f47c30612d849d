/*
 * Function0 that returns the activity's defaultViewModelProviderFactory, read each time it is
 * invoked rather than when the closure is built.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MyLiftAutoActivitySpecialInlinedViewModelsDefaultClosure4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override final fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
