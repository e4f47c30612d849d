/*
 * Wraps a MyLiftViewModel as a (MyLift) -> Boolean callback forwarding plain clicks.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.domain.model.tests.MyLift

// Function reference to MyLiftViewModel.onMyLiftClicked
internal class MyLiftResultsFragmentOnViewCreatedClosure1x1x4x1x6(private val viewModel: Any) :
    Function1<MyLift, Boolean> {
    /**
     * The ViewModel is cast on each invoke, so the wrong object fails only then.
     */
    override fun invoke(myLift: MyLift) = (viewModel as MyLiftViewModel).onMyLiftClicked(myLift)
}
