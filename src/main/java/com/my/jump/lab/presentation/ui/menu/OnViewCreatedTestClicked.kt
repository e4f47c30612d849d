/*
 * Wraps one ExportDataFragment as a Test-to-Unit callback, so each invoke forwards the clicked
 * Test to that fragment's onTestClicked and returns nothing.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.domain.model.tests.Test
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ExportDataFragment.onTestClicked
internal class OnViewCreatedTestClicked(p: ExportDataFragment) : FunctionReferenceImpl(1, p, ExportDataFragment::class.java, "onTestClicked", "onTestClicked(Lcom/my/jump/lab/domain/model/tests/Test;)V", 0), Function1<Test, Any?> {
    override fun invoke(p1: Test) {
        (receiver as ExportDataFragment).onTestClicked(p1)
    }
}
