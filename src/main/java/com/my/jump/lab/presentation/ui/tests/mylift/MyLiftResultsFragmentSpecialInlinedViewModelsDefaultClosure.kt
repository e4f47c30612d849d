package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.fragment.app.Fragment

/** Supplies the [Fragment] itself as the owner for fragment-scoped view models. */
class MyLiftResultsFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override operator fun invoke() = fragment
}
