/*
 * Wraps SubtestsFragment.onExerciseClicked as a (Test) -> Unit function that forwards each Test it
 * receives.
 */
package com.my.jump.lab.presentation.ui.tests

import com.my.jump.lab.domain.model.tests.Test

internal class SubtestsFragmentOnSubtestClickedClosure1x1(
    private val receiver: SubtestsFragment
) : (Test) -> Unit {

    override fun invoke(p0: Test) {
        receiver.onExerciseClicked(p0)
    }
}
