/*
 * Adapts a MyLiftAuto long click into a Function1 that returns the view model's
 * onMyLiftAutoLongClicked result.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import com.my.jump.lab.domain.model.tests.MyLiftAuto

class MyLiftAutoLongClickHandler(private val receiver: MyLiftAutoViewModel) :
    Function1<MyLiftAuto, Boolean> {
    override fun invoke(p1: MyLiftAuto): Boolean {
        return receiver.onMyLiftAutoLongClicked(p1)
    }
}
