/*
 * Returns the activity's ViewModelStore on each call, so ViewModels kept in it are scoped to that
 * activity.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SprintingMarkersActivitySpecialInlinedViewModelsDefaultClosure2(
    private val owner: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
