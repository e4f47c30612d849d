/*
 * Supplies a fixed fragment as a no-argument function, and each invoke returns the same instance.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.fragment.app.Fragment

class MyJumpResultsFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
