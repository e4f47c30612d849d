/*
 * Room type converters between a nullable Date and epoch-millisecond Long, with null mapping to
 * null both ways.
 */
package com.my.jump.lab.data

import androidx.room.TypeConverter
import java.util.Date

object DateConverter{
    @TypeConverter
    fun toDate(dateLong: Long?): Date? {
        return dateLong?.let { Date(it) }
    }

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
}
