/*
 * Supplies CreationExtras from the optional producer; if the producer is missing or yields null,
 * the activity's default extras are used.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MyJumpHorizontalActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : (() -> CreationExtras) {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
