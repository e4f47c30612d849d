/*
 * Turns an untyped owner producer into one returning a ViewModelStoreOwner.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerGetter(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    /**
     * The cast throws ClassCastException if the producer returns another type.
     */
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
