/*
 * Tests Utils.calculateLinearRegression and LowPassFilterSignal. The regression fits y on x from
 * (x, y) pairs and returns the slope, intercept and correlation. The filter's update moves value
 * toward the input by an amount that grows with the step given to its constructor.
 */
package com.my.jump.lab.presentation.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {

    @Test
    fun linearRegressionOfLoadOnSpeedGivesTheLineAndOneRM() {
        // Speeds 1.0, 0.8, 0.6, 0.4 m/s with 40, 60, 80, 100 kg lie on load = 140 - 100 · speed.
        val line = Utils.calculateLinearRegression(arrayOf(Pair(1.0, 40.0), Pair(0.8, 60.0), Pair(0.6, 80.0), Pair(0.4, 100.0)))

        assertEquals(-100.0, line.slope, 1e-9)
        assertEquals(140.0, line.intercept, 1e-9)
        // Points that all lie on a falling line give r = −1.
        assertEquals(-1.0, line.correlation, 1e-9)
        // The line at 0.3 m/s gives the load, which is the 1RM here: −100 × 0.3 + 140 = 110 kg.
        assertEquals(110.0, line.slope * 0.3 + line.intercept, 1e-9)
    }

    @Test
    fun linearRegressionOfScatteredPointsIsTheLeastSquaresLine() {
        // The means are 3 and 4, with Σdxdy = 6, Σdx² = 10 and Σdy² = 6. So the slope is 6/10 =
        // 0.6, the intercept is 4 − 0.6 × 3 = 2.2, and r = 6/√(10 × 6).
        val line = Utils.calculateLinearRegression(arrayOf(Pair(1.0, 2.0), Pair(2.0, 4.0), Pair(3.0, 5.0), Pair(4.0, 4.0), Pair(5.0, 5.0)))

        assertEquals(0.6, line.slope, 1e-9)
        assertEquals(2.2, line.intercept, 1e-9)
        assertEquals(6 / Math.sqrt(60.0), line.correlation, 1e-9)
    }

    @Test
    fun lowPassFilterFollowsAStepWithoutOvershoot() {
        val filter = LowPassFilterSignal(0.0, 1.0 / 30)
        val values = (1..200).map { filter.update(1.0); filter.value }

        // One update moves only part of the way. After that, each value rises or stays without
        // passing 1, and the values settle within 1e-6 of 1 after 200 updates.
        assertTrue(values.first() > 0.0 && values.first() < 1.0)
        assertTrue(values.zipWithNext().all { (a, b) -> b >= a && b <= 1.0 })
        assertEquals(1.0, values.last(), 1e-6)
    }

    @Test
    fun lowPassFilterMovesFurtherPerUpdateWithALongerStep() {
        // Both filters have the same start, the same input and one update each; only the step
        // differs, 1/30 against 5/30.
        val slow = LowPassFilterSignal(0.0, 1.0 / 30).apply { update(1.0) }
        val fast = LowPassFilterSignal(0.0, 5.0 / 30).apply { update(1.0) }

        assertTrue(fast.value > slow.value)
    }
}
