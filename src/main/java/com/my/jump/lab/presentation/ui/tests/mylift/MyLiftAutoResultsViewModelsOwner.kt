/*
 * Adapts an owner-producing lambda to a function type, calling the wrapped producer again on every
 * invocation.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStoreOwner

internal class MyLiftAutoResultsViewModelsOwner(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
