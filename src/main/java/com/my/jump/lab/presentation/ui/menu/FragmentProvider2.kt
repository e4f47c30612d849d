/*
 * Zero-argument function that always returns the fragment it was built with.
 */
package com.my.jump.lab.presentation.ui.menu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class FragmentProvider2(val p: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = p
}
