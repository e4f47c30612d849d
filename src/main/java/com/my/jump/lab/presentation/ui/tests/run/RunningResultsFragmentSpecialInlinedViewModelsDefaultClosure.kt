/*
 * Produces the Fragment captured at construction, returning that same instance on every call.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.fragment.app.Fragment

class RunningResultsFragmentSpecialInlinedViewModelsDefaultClosure(
    private val thisViewModels: Fragment,
): Function0<Fragment> {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
