/*
 * Function0 that returns the activity's viewModelStore on each invoke, so ViewModels resolved
 * through it live in that store.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MyLiftAutoActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override final fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
