/*
 * Holds one range-of-motion result with left and right angles, asymmetry and colour text, stamped
 * when the object is created. Default values are worked out on each construction, so userId takes
 * whatever GlobalSettings holds at that moment.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.App
import com.my.jump.lab.data.DateConverter
import com.my.jump.lab.data.GlobalSettings
import java.text.SimpleDateFormat
import java.util.Calendar

data class MyRom(
    val id: Int = 0,
    val userId: Int = GlobalSettings.userId,
    var typeId: Int = Test.MYROM.ordinal,
    var exercise: String = "MYROM",
    var angleLeft: Double = 0.0,
    var angleRight: Double = 0.0,
    var asymmetry: Double = 0.0,
    var color: String = "",
    val date: String = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().time),
    val datedate: Long = DateConverter.fromDate(Calendar.getInstance().time)!!
)
