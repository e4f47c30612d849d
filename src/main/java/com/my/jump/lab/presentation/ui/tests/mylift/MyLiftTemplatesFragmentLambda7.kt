/*
 * Forwards a dialog button click to MyLiftTemplatesFragment.handleDialogClick, along with the
 * flag, the fragment and the three text fields captured when the listener was built.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.content.DialogInterface
import android.widget.EditText

class MyLiftTemplatesFragmentLambda7(
    val flag: Boolean,
    val fragment: MyLiftTemplatesFragment,
    val first: EditText,
    val second: EditText,
    val third: EditText,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) =
        MyLiftTemplatesFragment.handleDialogClick(flag, fragment, first, second, third, di, i)

}
