/*
 * Wraps a fragment as a no-argument function that returns that same fragment instance on every
 * call.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import androidx.fragment.app.Fragment

private class MyJumpSummaryFragmentViewModelsDefault1(
    private val fragment: Fragment
) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
