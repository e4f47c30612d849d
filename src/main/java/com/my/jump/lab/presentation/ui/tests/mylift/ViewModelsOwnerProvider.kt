/*
 * Wraps an owner-producing lambda so that each invocation calls it again and returns whatever
 * owner it yields at that moment.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
        (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
