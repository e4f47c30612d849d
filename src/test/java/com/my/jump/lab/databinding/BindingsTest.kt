/*
 * Checks that every generated view binding class in the source tree inflates its layout under the
 * app theme. It finds each *Binding.java file on disk and calls that class's static
 * inflate(inflater, parent, false) by reflection. Each call must return a binding with a root
 * view.
 */
package com.my.jump.lab.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.my.jump.lab.App
import com.my.jump.lab.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /** Every binding class inflates its layout and finds each view it binds, of the type it casts to. */
    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(App.instance, R.style.AppTheme))
        // The relative path is resolved against the working directory, so the test must run from
        // the module folder.
        val names = File("src/main/java/com/my/jump/lab/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }
        // The count pins the set of layouts, so adding or removing a layout means changing 68.
        assertEquals(68, names.size)
        for (name in names) {
            val inflate = Class.forName("com.my.jump.lab.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // A spare FrameLayout serves as the parent so layout params resolve, and false keeps
            // the view unattached.
            val binding = inflate.invoke(null, inflater, FrameLayout(inflater.context), false)
            assertNotNull(name, (binding as ViewBinding).root)
        }
    }
}
