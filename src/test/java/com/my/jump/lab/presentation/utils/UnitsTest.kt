/*
 * Tests the unit helpers, each in extension and plain-function form. toInches and toPounds pass
 * values through in metric mode and convert centimetres and kilograms in imperial mode, as the
 * METRICAL_SYSTEM_SPK preference selects. format follows the default locale, and rounded keeps two
 * decimals.
 */
package com.my.jump.lab.presentation.utils

import androidx.preference.PreferenceManager
import com.my.jump.lab.App
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnitsTest {
    /**
     * The default locale is captured per test instance and put back after each test.
     * Locale.setDefault changes the whole JVM, so later tests would otherwise inherit US or
     * Germany.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun useMetricSystem(metric: Boolean) {
        // commit writes synchronously, so the conversions called right after see the setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean(App.METRICAL_SYSTEM_SPK, metric).commit()
    }

    @Test
    fun metricValuesAreShownAsStored() {
        useMetricSystem(true)

        assertEquals(45.0, 45.0.toInches(), 1e-9)
        assertEquals(80.0, toPounds(80.0), 1e-9)
    }

    @Test
    fun imperialShowsCentimetresInInchesAndKilogramsInPounds() {
        useMetricSystem(false)

        // 254 cm / 2.54 = 100 in, and 100 kg × 2.20462 = 220.462 lb, both exact to 1e-9.
        assertEquals(100.0, 254.0.toInches(), 1e-9)
        assertEquals(100.0, toInches(254.0), 1e-9)
        assertEquals(220.462, 100.0.toPounds(), 1e-9)
        assertEquals(220.462, toPounds(100.0), 1e-9)
        Locale.setDefault(Locale.US)
        // 220.462 to one decimal rounds up to 220.5.
        assertEquals("220.5", 100.0.toPounds().format(1))
    }

    @Test
    fun formatKeepsTheGivenDecimalsInTheDefaultLocale() {
        Locale.setDefault(Locale.US)
        assertEquals("3.14", 3.14159.format(2))
        assertEquals("3", format(3.14159, 0))

        Locale.setDefault(Locale.GERMANY)
        // The German locale writes a decimal comma.
        assertEquals("3,1", 3.14159.format(precision = 1))
    }

    @Test
    fun roundedKeepsTwoDecimals() {
        // Two decimals: 1.236 gives 1.24, and −0.499 gives −0.50.
        assertEquals(1.24, 1.236.rounded(), 1e-12)
        assertEquals(-0.5, rounded(-0.499), 1e-12)
    }
}
