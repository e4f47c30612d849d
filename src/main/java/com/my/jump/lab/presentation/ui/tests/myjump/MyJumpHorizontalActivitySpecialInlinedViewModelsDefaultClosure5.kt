/*
 * Returns the activity's ViewModelStore, read from the activity each time it is invoked.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MyJumpHorizontalActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
