/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; any other result type
 * throws ClassCastException.
 */
package com.my.jump.lab.presentation.ui.menu

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class OwnerProducer2(val ownerProducer: Function0<*>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
