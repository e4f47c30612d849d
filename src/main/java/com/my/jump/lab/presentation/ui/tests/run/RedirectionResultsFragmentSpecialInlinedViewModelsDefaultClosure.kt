/*
 * A no-argument Fragment producer that returns the fragment captured at construction, the same
 * instance on each call.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class RedirectionResultsFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) :
    Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
