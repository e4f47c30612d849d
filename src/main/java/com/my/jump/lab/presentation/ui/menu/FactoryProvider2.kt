/*
 * Picks the ViewModelProvider.Factory for a view model. Reading the lazy resolves the owner on the
 * first call. If the owner implements HasDefaultViewModelProviderFactory, its default factory is
 * used; otherwise the given fragment's default factory is used. For example, an owner that is a
 * plain ViewModelStoreOwner gets the fragment's factory.
 */
package com.my.jump.lab.presentation.ui.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class FactoryProvider2(val p1: Fragment, val ownerLazy: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        val _hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        val _hasDefaultViewModelProviderFactory_defaultViewModelProviderFactory = _hasDefaultViewModelProviderFactory
        // Null only when the cast above failed, because defaultViewModelProviderFactory itself is
        // declared non-null, so the fallback below is reached exactly for owners without a default
        // factory.
        val _hasDefaultViewModelProviderFactory_defaultViewModelProviderFactory_1 = _hasDefaultViewModelProviderFactory_defaultViewModelProviderFactory?.defaultViewModelProviderFactory
        val _hasDefaultViewModelProviderFactory_defaultViewModelProviderFactory_2 = _hasDefaultViewModelProviderFactory_defaultViewModelProviderFactory_1
        // Fall back to the fragment's own factory when the owner provides none
        return _hasDefaultViewModelProviderFactory_defaultViewModelProviderFactory_2 ?: p1.defaultViewModelProviderFactory
    }
}
