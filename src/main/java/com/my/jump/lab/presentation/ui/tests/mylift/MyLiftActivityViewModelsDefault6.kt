/*
 * Builds creation extras from the supplied producer when one exists, and otherwise from the
 * activity's default creation extras.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class MyLiftActivityViewModelsDefault6(
    private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // Extras are fetched again on every call, and nothing is cached.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
