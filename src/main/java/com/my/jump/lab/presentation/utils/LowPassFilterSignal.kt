package com.my.jump.lab.presentation.utils

import kotlin.math.PI

/**
 * First-order low-pass filter of a signal sampled every [dt] seconds: each update moves [value]
 * towards the new sample by dt / (dt + RC), with RC = 1 / (2π · CUTOFF_HZ).
 */
class LowPassFilterSignal(initial: Double, private val dt: Double) {
    var value: Double = initial
        private set

    fun update(sample: Double) {
        val alpha = dt / (dt + 1 / (2 * PI * CUTOFF_HZ))
        value += alpha * (sample - value)
    }

    private companion object {
        const val CUTOFF_HZ = 2.0
    }
}
