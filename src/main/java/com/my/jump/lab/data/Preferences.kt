/*
 * Gives subclasses property delegates that read and write typed values in a private plain
 * SharedPreferences file, plus an encrypted store that holds only the purchased-products string.
 * Each xxxPref factory builds an inner GenericPrefDelegate, which reaches the enclosing instance's
 * sharedPrefs and, on every get or set, switches on StoreType to pick the matching typed accessor.
 * Field initializers run in declaration order, so the master key alias exists before the encrypted
 * store is built. App.instance must be ready before any subclass is constructed.
 */
package com.my.jump.lab.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.my.jump.lab.App
import com.my.jump.lab.domain.model.tests.Test
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
abstract class Preferences(private val name: String? = null) {
    /**
     * getOrCreate makes an AES256-GCM key in the Android Keystore if none exists and returns its
     * alias; encryptedSharedPrefs below reads it, so it must stay declared first.
     */
    var masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    private val sharedPrefs: SharedPreferences =
        App.instance.getSharedPreferences(App.instance.packageName + ".prefs", Context.MODE_PRIVATE)

    /**
     * Keys are encrypted with deterministic AES256-SIV so that lookups by key still match, and
     * values with AES256-GCM.
     */
    private val encryptedSharedPrefs: SharedPreferences =
        EncryptedSharedPreferences
            .create(
                App.instance.packageName + ".product.prefs",
                masterKeyAlias,
                App.instance.applicationContext,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

    /**
     * Only the plain store is observed, so delegate writes notify the listener but
     * savePurchasedProducts and the metric setting do not.
     */
    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    fun stringPref(prefKey: String, defaultValue: String) =
        GenericPrefDelegate(prefKey, defaultValue, StoreType.String)

    /**
     * Used with by, so a property declared as var reps by intPref("reps") reads 0 until it is
     * first assigned.
     */
    fun intPref(prefKey: String, defaultValue: Int = 0) =
        GenericPrefDelegate(prefKey, defaultValue, StoreType.Int)

    fun floatPref(prefKey: String, defaultValue: Float = 0f) =
        GenericPrefDelegate(prefKey, defaultValue, StoreType.Float)

    fun booleanPref(prefKey: String, defaultValue: Boolean = false) =
        GenericPrefDelegate(prefKey, defaultValue, StoreType.Boolean)

    /**
     * Reads the app's default preferences file, a third store separate from both fields, and
     * yields true when the key was never written.
     */
    fun useMetricSystem(): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext)
        return sp.getBoolean(App.METRICAL_SYSTEM_SPK, true)
    }

    /**
     * apply updates the in-memory value at once and writes to disk asynchronously.
     */
    fun savePurchasedProducts() {
        val sp = encryptedSharedPrefs.edit()
        sp.putString(App.PURCHASED_PRODUCTS_SPK, Test.getPurchasedProductsString())
        sp.apply()
    }

    fun getPurchasedProducts(): String {
        val sp = encryptedSharedPrefs
        return sp.getString(App.PURCHASED_PRODUCTS_SPK, "")!!
    }

    inner class GenericPrefDelegate<T>(
        prefKey: String,
        private val defaultValue: T,
        val type: StoreType
    ) : PrefDelegate<T>(prefKey) {

        /**
         * The casts are unchecked, so defaultValue must match type, as every factory above
         * ensures; for example, a StoreType.Int paired with a String default would throw
         * ClassCastException on read.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            with(sharedPrefs) {
                // Falls back to the property name when no key is set
                val key = prefKey ?: property.name
                return when (type) {
                    StoreType.Int -> getInt(key, defaultValue as Int) as T
                    StoreType.String -> getString(key, defaultValue as String?) as T
                    StoreType.Boolean -> getBoolean(key, defaultValue as Boolean) as T
                    StoreType.Float -> getFloat(key, defaultValue as Float) as T
                }
            }

        /**
         * Each assignment opens its own editor and applies it, so consecutive sets are separate
         * asynchronous commits.
         */
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(sharedPrefs) {
            val key = prefKey ?: property.name
            when (type) {
                StoreType.Int -> edit().putInt(key, value as Int).apply()
                StoreType.String -> edit().putString(key, value as String?).apply()
                StoreType.Boolean -> edit().putBoolean(key, value as Boolean).apply()
                StoreType.Float -> edit().putFloat(key, value as Float).apply()
            }
        }
    }

    /**
     * Supplies the getValue and setValue operator pair that Kotlin needs to delegate a var.
     */
    abstract class PrefDelegate<T>(val prefKey: String?) {
        abstract operator fun getValue(thisRef: Any?, property: KProperty<*>): T

        abstract operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
    }

    enum class StoreType {
        String, Int, Boolean, Float
    }
}
