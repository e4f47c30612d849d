/*
 * Enables the dialog's positive button only while the watched field holds text, checking again
 * after every edit; the other two callbacks do nothing.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog

class MyLiftAutoActivitySetCountdownClosure2 internal constructor(private val alertDialog: AlertDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // Clearing the field disables confirming, and any single character, even a space, enables
        // it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = s.isNotEmpty()
    }
}
