/*
 * Contract that lets a fragment answer a back press with a Boolean result.
 */
package com.my.jump.lab.presentation.ui

interface OnBackPressed {
    fun onBackPressed(): Boolean
}
