package com.my.jump.lab.presentation.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import com.my.jump.lab.App
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpActivity.LinearRegression
import kotlin.math.sqrt

object Utils {

    /** Least-squares line y = intercept + slope · x through the (x, y) points, and Pearson's r. */
    fun calculateLinearRegression(points: Array<Pair<Double, Double>>): LinearRegression {
        val n = points.size
        val meanX = points.sumOf { it.first } / n
        val meanY = points.sumOf { it.second } / n
        val sxy = points.sumOf { (it.first - meanX) * (it.second - meanY) }
        val sxx = points.sumOf { (it.first - meanX) * (it.first - meanX) }
        val syy = points.sumOf { (it.second - meanY) * (it.second - meanY) }
        val slope = sxy / sxx
        return LinearRegression(meanY - slope * meanX, slope, sxy / sqrt(sxx * syy))
    }

    /**
     * Whether the device can track a plate live (at least 8 cores and 4 GB of memory); null when
     * its memory cannot be read.
     */
    fun isHighestPerformanceDevice(): Boolean? {
        val activityManager = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return Runtime.getRuntime().availableProcessors() >= MIN_CORES && memoryInfo.totalMem >= MIN_MEMORY_BYTES
    }

    /** Asks Google Play for the in-app review flow and shows it over the activity. */
    fun inAppReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                reviewManager.launchReviewFlow(activity, request.result)
            }
        }
    }

    private const val MIN_CORES = 8
    private const val MIN_MEMORY_BYTES = 4L * 1024 * 1024 * 1024
}
