/*
 * Returns the activity's default view model factory, looked up again on every invocation.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class MyLiftActivityViewModelsDefault4(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
