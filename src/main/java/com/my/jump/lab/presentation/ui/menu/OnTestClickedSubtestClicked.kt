/*
 * Wraps one ExportDataFragment as a Test-to-Unit callback, so each invoke forwards the clicked
 * Test to that same fragment's onSubtestClicked and returns nothing.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.domain.model.tests.Test
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ExportDataFragment.onSubtestClicked
internal class OnTestClickedSubtestClicked(p: ExportDataFragment) : FunctionReferenceImpl(1, p, ExportDataFragment::class.java, "onSubtestClicked", "onSubtestClicked(Lcom/my/jump/lab/domain/model/tests/Test;)V", 0), Function1<Test, Any?> {
    override fun invoke(p1: Test) {
        (receiver as ExportDataFragment).onSubtestClicked(p1)
    }
}
