/*
 * Supplies the activity's default ViewModel factory each time it is invoked, so the factory is
 * read at call time.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class SprintingMarkersActivitySpecialInlinedViewModelsDefaultClosure(
    private val owner: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
