/*
 * Yields CreationExtras for building a view model: the supplied producer's result when a producer
 * is given, otherwise the activity's default creation extras.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RunningMarkersActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
