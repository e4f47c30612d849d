/*
 * Wraps one ExportDataFragment as a Test-to-Boolean callback: invoke hands the Test to that
 * fragment's onSubtestLongClicked and returns its Boolean result unchanged to the caller.
 */
package com.my.jump.lab.presentation.ui.menu

import com.my.jump.lab.domain.model.tests.Test
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ExportDataFragment.onSubtestLongClicked
internal class OnViewCreatedSubtestLongClicked(p: ExportDataFragment) : FunctionReferenceImpl(1, p, ExportDataFragment::class.java, "onSubtestLongClicked", "onSubtestLongClicked(Lcom/my/jump/lab/domain/model/tests/Test;)Z", 0), Function1<Test, Any?> {
    override fun invoke(p1: Test) : Boolean {
        return (receiver as ExportDataFragment).onSubtestLongClicked(p1)
    }
}
