/*
 * Wraps a fixed Fragment as a function that returns it.
 */
package com.my.jump.lab.presentation.ui.tests.run

import androidx.fragment.app.Fragment

internal class FragmentGetter(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
