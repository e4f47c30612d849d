/*
 * Wraps a receiver as a Run-to-Boolean function that forwards each call to
 * RunViewModel.onRunLongClicked.
 */
package com.my.jump.lab.presentation.ui.tests.run

import com.my.jump.lab.domain.model.tests.Run

internal class RedirectionResultsFragmentReloadDataClosure2x1(private val receiver: Any) :
    Function1<Run, Boolean> {
    override fun invoke(p1: Run): Boolean {
        // The receiver must be a RunViewModel, or the cast throws ClassCastException.
        return (this.receiver as RunViewModel).onRunLongClicked(p1)
    }
}
