/*
 * Adapts a MyLiftAuto click into a Function1 that returns the view model's onMyLiftAutoClicked
 * result.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.domain.model.tests.MyLiftAuto

class MyLiftAutoClickHandler(private val receiver: MyLiftAutoViewModel) :
    Function1<MyLiftAuto, Boolean> {
    override fun invoke(p1: MyLiftAuto): Boolean {
        return receiver.onMyLiftAutoClicked(p1)
    }
}
