/*
 * Holds one lift template's name and two numeric values, with its type stored as a Test enum
 * ordinal.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.data.GlobalSettings

data class MyLiftTemplate(
    val id: Int = 0,
    val userId: Int = GlobalSettings.userId,
    var typeId: Int = Test.MYLIFT_TEMPLATE_CUSTOM.ordinal,
    var name: String = "",
    var v1RM: Double = 0.0,
    var rom: Double = 0.0,
)
