/*
 * Contract for fragments offering share, delete and note-update actions on a test.
 */
package com.my.jump.lab.presentation.ui

interface ActionsResultFragment {
    fun shareTest()
    fun deleteTest()
    fun updateTestNote()
}
