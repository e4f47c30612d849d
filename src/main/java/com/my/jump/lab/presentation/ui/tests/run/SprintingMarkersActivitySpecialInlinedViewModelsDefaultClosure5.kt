/*
 * Gives the activity's own ViewModelStore, read when invoked, so ViewModels resolved through it
 * belong to that activity.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SprintingMarkersActivitySpecialInlinedViewModelsDefaultClosure5(
    private val owner: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
