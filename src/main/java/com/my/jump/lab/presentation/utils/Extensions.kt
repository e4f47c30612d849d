package com.my.jump.lab.presentation.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.my.jump.lab.App
import com.my.jump.lab.data.GlobalSettings
import java.io.FileNotFoundException
import kotlin.math.roundToLong

/** Shows the view, or removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

var View.visible: Boolean
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = setVisible(value)

fun View.getVisible(): Boolean = visible

fun View.activate() {
    isEnabled = true
}

fun View.deactivate() {
    isEnabled = false
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/** The value with [precision] decimals, in the default locale (so "," may be the separator). */
fun Number.format(precision: Int): String = String.format("%.${precision}f", toDouble())

/** The value rounded to two decimals. */
fun Number.rounded(): Double = (toDouble() * 100).roundToLong() / 100.0

/** A length stored in centimetres, in inches when the imperial system is chosen. */
fun Number.toInches(): Double = if (GlobalSettings.useMetricSystem()) toDouble() else toDouble() / 2.54

/** A mass stored in kilograms, in pounds when the imperial system is chosen. */
fun Number.toPounds(): Double = if (GlobalSettings.useMetricSystem()) toDouble() else toDouble() * 2.20462

/** The bytes of the content at this uri, or null when it cannot be opened. */
fun Uri.toByteArray(): ByteArray? = try {
    App.instance.contentResolver.openInputStream(this)?.use { it.readBytes() }
} catch (e: FileNotFoundException) {
    null
} catch (e: SecurityException) {
    null
}

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

fun Fragment.isANameOfAnInstalledPackage(packageName: String): Boolean =
    try {
        requireContext().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
