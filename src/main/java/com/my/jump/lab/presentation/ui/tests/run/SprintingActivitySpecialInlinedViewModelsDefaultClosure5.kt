/*
 * Returns the activity's view-model store on each call, so the store is read when invoked, not at
 * construction.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class SprintingActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
