/*
 * Single-method contract that lets a host trigger a fragment's action.
 */
package com.my.jump.lab.presentation.ui

interface ActionFragment {
    fun doAction()
}
