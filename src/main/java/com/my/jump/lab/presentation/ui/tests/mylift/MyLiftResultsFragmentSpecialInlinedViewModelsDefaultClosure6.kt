package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.fragment.app.Fragment

/**
 * Supplies the [Fragment] itself as the owner for fragment-scoped view models.
 */
class MyLiftResultsFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke() = fragment
}
