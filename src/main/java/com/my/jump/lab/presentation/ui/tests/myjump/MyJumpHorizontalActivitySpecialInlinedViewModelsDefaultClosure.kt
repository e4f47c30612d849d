/*
 * Returns the activity's default ViewModelProvider.Factory, read from the activity on each call
 * rather than at construction.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MyJumpHorizontalActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
