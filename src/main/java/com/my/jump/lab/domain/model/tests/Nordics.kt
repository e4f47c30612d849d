/*
 * Holds one Nordics result with angle and force readings for both sides, asymmetry, colour text,
 * body mass, lever and external load, stamped at creation as a formatted string and a
 * DateConverter value.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.App
import com.my.jump.lab.data.DateConverter
import com.my.jump.lab.data.GlobalSettings
import java.text.SimpleDateFormat
import java.util.Calendar

data class Nordics(
    val id: Int = 0,
    val userId: Int = GlobalSettings.userId,
    var typeId: Int = Test.NORDICS.ordinal,
    var exercise: String = "NORDICS",
    var angle: Double = 0.0,
    var angleRight: Double = 0.0,
    var asymmetry: Double = 0.0,
    var force: Double = 0.0,
    var forceRight: Double = 0.0,
    var color: String = "",
    val date: String = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().time),
    val datedate: Long = DateConverter.fromDate(Calendar.getInstance().time)!!,
    var bodyMass: Double = 0.0,
    var lever: Double = 0.0,
    var externalLoad: Int = 0,
)
