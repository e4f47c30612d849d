/*
 * Turns a ViewModelStoreOwner producer into a function object that delegates each call to it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStoreOwner

internal class MyLiftAutoSummaryViewModelsOwner(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
