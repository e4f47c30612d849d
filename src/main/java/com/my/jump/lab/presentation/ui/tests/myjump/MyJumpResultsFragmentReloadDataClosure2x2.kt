/*
 * Forwards a clicked MyJump to onMyJumpClicked on the view model and passes back its Boolean
 * result.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import com.my.jump.lab.domain.model.tests.MyJump

class MyJumpResultsFragmentReloadDataClosure2x2(private val viewModel: MyJumpViewModel) : (MyJump) -> Boolean {
    override fun invoke(test: MyJump): Boolean {
        return viewModel.onMyJumpClicked(test)
    }
}
