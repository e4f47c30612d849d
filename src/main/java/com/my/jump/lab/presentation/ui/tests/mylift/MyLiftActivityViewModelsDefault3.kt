/*
 * Produces creation extras, preferring the supplied producer and otherwise using the activity's
 * default extras.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class MyLiftActivityViewModelsDefault3(
    private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        // Only a missing producer selects the activity's defaults, because the producer itself
        // cannot return null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
