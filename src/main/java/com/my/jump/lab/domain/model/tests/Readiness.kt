/*
 * Readiness test record whose default user, test type, date string and timestamp are read from
 * global settings and the clock each time an instance is built.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.App
import com.my.jump.lab.data.DateConverter
import com.my.jump.lab.data.GlobalSettings
import java.text.SimpleDateFormat
import java.util.Calendar

data class Readiness(
    val id: Int = 0,
    val userId: Int = GlobalSettings.userId,
    val typeId: Int = Test.READINESS.ordinal,
    var color: String = "",
    val date: String = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().time),
    val datedate: Long = DateConverter.fromDate(Calendar.getInstance().time)!!,
    var doms: Double = 0.0,
    var fatigue: Double = 0.0,
    var readiness: Double = 0.0,
    var sleep: Double = 0.0,
    var stress: Double = 0.0
)
