/*
 * Wraps one fixed Fragment as a function that always returns that same instance.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.fragment.app.Fragment

internal class MyLiftAutoResultsViewModelsFragment(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
