/*
 * Supplies one fixed Fragment every time this producer is invoked.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.fragment.app.Fragment

internal class ViewModelsFragmentProvider(private val thisViewModels: Fragment) : (() -> Fragment) {
    override fun invoke(): Fragment = thisViewModels
}
