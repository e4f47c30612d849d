/*
 * Gives the ViewModelStore of the lazily held owner, resolving that owner the first time it is
 * read.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

internal class MyLiftAutoSummaryViewModelsStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
