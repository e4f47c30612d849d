/*
 * Forwards each invocation to the supplied owner producer, so every call reruns it instead of
 * caching its result.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.lifecycle.ViewModelStoreOwner

private class MyJumpSummaryFragmentViewModelsDefault2(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
