/*
 * Holds one lift test result: four sets of speed, force, power, lift time and weight, plus fitted
 * one-rep-max figures (oneRM, rSquare, interceptRM, slopeRM) and a color. Every measured and
 * fitted value defaults to 0.0, so a record can be built from type, template, exercise, distance
 * and speedRM alone.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.App
import com.my.jump.lab.data.DateConverter
import com.my.jump.lab.data.GlobalSettings
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * userId and both dates are read when the object is constructed. date and datedate come from two
 * separate Calendar.getInstance() calls, so they can differ slightly. The !! throws
 * NullPointerException if fromDate returns null.
 */
data class MyLift(
    val id: Int = 0,
    val userId: Int = GlobalSettings.userId,
    var typeId: Int,
    var templateId: Int,
    var exercise: String,
    val distance: Double,
    val speedRM: Double,

    var averageSpeed1: Double = 0.0,
    var averageSpeed2: Double = 0.0,
    var averageSpeed3: Double = 0.0,
    var averageSpeed4: Double = 0.0,

    var averageForce1: Double = 0.0,
    var averageForce2: Double = 0.0,
    var averageForce3: Double = 0.0,
    var averageForce4: Double = 0.0,

    var averagePower1: Double = 0.0,
    var averagePower2: Double = 0.0,
    var averagePower3: Double = 0.0,
    var averagePower4: Double = 0.0,

    var liftTime1: Double = 0.0,
    var liftTime2: Double = 0.0,
    var liftTime3: Double = 0.0,
    var liftTime4: Double = 0.0,

    var weightLifted1: Double = 0.0,
    var weightLifted2: Double = 0.0,
    var weightLifted3: Double = 0.0,
    var weightLifted4: Double = 0.0,

    var oneRM: Double = 0.0,
    var rSquare: Double = 0.0,
    var interceptRM: Double = 0.0,
    var slopeRM: Double = 0.0,
    var color: String = "",

    val date: String = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().time),
    val datedate: Long = DateConverter.fromDate(Calendar.getInstance().time)!!
)
