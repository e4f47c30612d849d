/*
 * Function0 that returns CreationExtras: the result of extrasProducer when one is given, otherwise
 * the activity's defaultViewModelCreationExtras, chosen anew on each invoke.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MyLiftAutoActivitySpecialInlinedViewModelsDefaultClosure6(private val extrasProducer: Function0<CreationExtras>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override final fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
