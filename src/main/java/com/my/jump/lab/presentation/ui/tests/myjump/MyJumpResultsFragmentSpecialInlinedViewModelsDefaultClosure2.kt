/*
 * Wraps another owner producer as a function. Each invoke calls that producer again, so nothing is
 * cached here.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.lifecycle.ViewModelStoreOwner

class MyJumpResultsFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
