/*
 * Each wrapper only forwards, so rounding, locale, unit choice and null results are those of the
 * extension it calls.
 */
package com.my.jump.lab.presentation.utils

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

// The same helpers as in Extensions.kt, called with the receiver as first argument.

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun hideKeyboard(view: View) = view.hideKeyboard()

fun format(value: Number, precision: Int): String = value.format(precision)

fun rounded(value: Number): Double = value.rounded()

/**
 * Returns the value unchanged when the metric system is chosen, and otherwise divides it by 2.54,
 * so 254 becomes 100.
 */
fun toInches(value: Number): Double = value.toInches()

fun toPounds(value: Number): Double = value.toPounds()

fun toByteArray(uri: Uri): ByteArray? = uri.toByteArray()

@ColorInt
fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.getColorFromAttr(attr)
