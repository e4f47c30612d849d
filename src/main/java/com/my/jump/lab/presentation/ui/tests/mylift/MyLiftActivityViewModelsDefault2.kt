/*
 * Returns the activity's view model store, read from the activity on each invocation.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class MyLiftActivityViewModelsDefault2(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
