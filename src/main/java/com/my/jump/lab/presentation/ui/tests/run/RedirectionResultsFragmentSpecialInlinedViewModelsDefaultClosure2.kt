/*
 * Turns an untyped owner producer into one typed as ViewModelStoreOwner, calling the producer
 * again on every invoke.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class RedirectionResultsFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<Any?>
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException if the producer yields null or a value that is not an owner.
        return ownerProducer() as ViewModelStoreOwner
    }
}
