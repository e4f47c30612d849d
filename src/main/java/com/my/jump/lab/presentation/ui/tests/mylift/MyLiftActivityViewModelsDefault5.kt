/*
 * Supplies the view model store owned by the activity, fetched from it whenever this is invoked.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class MyLiftActivityViewModelsDefault5(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
