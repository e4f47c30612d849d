/*
 * Returns the wrapped fragment on every invocation, always the same instance.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.fragment.app.Fragment

class MyLiftAutoResultsFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
