/*
 * Wraps SubtestsFragment.onExerciseLongClicked as a (Test) -> Boolean function, passing back
 * whatever Boolean it returns.
 */
package com.my.jump.lab.presentation.ui.tests

import com.my.jump.lab.domain.model.tests.Test

internal class SubtestsFragmentOnSubtestClickedClosure1x2(
    private val receiver: SubtestsFragment
) : (Test) -> Boolean {

    override fun invoke(p0: Test): Boolean {
        return receiver.onExerciseLongClicked(p0)
    }
}
