/*
 * Keeps the alert dialog's positive button disabled while the watched field is empty and enabled
 * otherwise.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog

class MyLiftActivityAskVideoFpsWatcher(private val alertDialog: AlertDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Only emptiness is checked, so any typed characters, even ones that are not a number,
        // enable confirmation.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = s.isNotEmpty()
    }
}
