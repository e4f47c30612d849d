/*
 * Supplies the activity's default view model factory, reading it from the activity each time this
 * is invoked.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class MyLiftActivityViewModelsDefault1(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
