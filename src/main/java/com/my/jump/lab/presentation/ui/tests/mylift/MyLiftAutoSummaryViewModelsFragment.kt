/*
 * Returns the Fragment it was built with, unchanged, on every call.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.fragment.app.Fragment

internal class MyLiftAutoSummaryViewModelsFragment(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
