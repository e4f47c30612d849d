/*
 * Supplies a ViewModelStore by reading it from a lazily resolved owner, so the first invocation
 * forces that owner to be initialised.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class MyLiftAutoResultsViewModelsStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
