/*
 * Set of UI states that a screen can switch between.
 */
package com.my.jump.lab.presentation.ui.common

enum class ViewState {
    ADDING,
    DETAIL,
    DELETING,
    EDITING,
    ERROR,
    INIT,
    LOADING,
    SUCCESS
}
