/*
 * Keeps the dialog's positive button enabled only while the watched field and both captured fields
 * hold text. The check runs after every edit to the watched field.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

class MyLiftTemplatesFragmentModifyMyLiftTemplateClosure6 internal constructor(
    private val alertDialog: AlertDialog,
    private val nameInput: EditText,
    private val romInput: EditText,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // The watched field's text arrives as s and is checked last; if any of the three is empty,
        // the button is disabled.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = nameInput.text.isNotEmpty() && romInput.text.isNotEmpty() && s.isNotEmpty()
    }

}
