/*
 * Defers to the owner-producing function on every call and caches nothing, so each result comes
 * from a fresh call.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.ViewModelStoreOwner

class RunningResultsFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
