/*
 * Enables the dialog's positive button only while the watched text is non-empty, checking again
 * after every edit.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog

class MyLiftActivityAskAdditionalMassWatcher(private val alertDialog: AlertDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Clearing the field disables the button again, and any non-empty content, even spaces,
        // enables it.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = s.isNotEmpty()
    }
}
