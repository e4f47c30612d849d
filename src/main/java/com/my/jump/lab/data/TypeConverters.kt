/*
 * Lets Room keep lists of Double and Int in single text columns by converting them to and from
 * JSON arrays with Gson.
 */
package com.my.jump.lab.data

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class TypeConverters {

    /**
     * Special float values are enabled because Gson rejects NaN and Infinity by default; [1.5,
     * NaN] becomes "[1.5,NaN]".
     */
    @TypeConverter
    fun listToJson(value: List<Double>?): String {
        return GsonBuilder().serializeSpecialFloatingPointValues().create().toJson(value)
    }

    @TypeConverter
    fun jsonToList(value: String): List<Double> {
        return GsonBuilder().serializeSpecialFloatingPointValues().create()
            .fromJson(value, Array<Double>::class.java).toList()
    }

    @TypeConverter
    fun numberListToJson(value: List<Int>?): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun jsonToNumberList(value: String): List<Int> {
        return Gson().fromJson(value, Array<Int>::class.java).toList()
    }
}
