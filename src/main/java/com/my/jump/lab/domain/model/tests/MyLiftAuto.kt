/*
 * Holds one lift test record: four load and average-speed pairs, fitted results (oneRM, rSquare,
 * interceptRM, slopeRM), per-rep velocities, ROMs and powers, and raw and smoothed motion traces
 * with their peak indices. Callers fill the mutable fields in place, and resetData clears the
 * trace-derived data.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.App
import com.my.jump.lab.data.DateConverter
import com.my.jump.lab.data.GlobalSettings
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Default values are evaluated at each construction, so date and datedate record when the object
 * was made. They read the clock separately and can differ slightly. The !! on datedate throws if
 * DateConverter.fromDate returns null.
 */
data class MyLiftAuto(
    val id: Int = 0,
    val userId: Int = GlobalSettings.userId,
    var typeId: Int,
    var templateId: Int,
    var exercise: String,
    val speedRM: Double,
    var load1: Double = 0.0,
    var load2: Double = 0.0,
    var load3: Double = 0.0,
    var load4: Double = 0.0,
    var averageSpeed1: Double = 0.0,
    var averageSpeed2: Double = 0.0,
    var averageSpeed3: Double = 0.0,
    var averageSpeed4: Double = 0.0,
    var oneRM: Double = 0.0,
    var rSquare: Double = 0.0,
    var interceptRM: Double = 0.0,
    var slopeRM: Double = 0.0,
    var velocities: List<Double> = emptyList(),
    var roms: List<Double> = emptyList(),
    var powers: List<Double> = emptyList(),
    var yCoordinatesArray: List<Double> = emptyList(),// Координаты по оси Y
    var timeArray: List<Double> = emptyList(),// Время
    var velocityArray: List<Double> = emptyList(),// Изменение скорости по времени
    var maxIndices: List<Int> = emptyList(),// Индексы максимумов
    var minIndices: List<Int> = emptyList(),// Индексы минимумов
    var vl: Double = 0.0,
    var yCorrectedArray: List<Double> = emptyList(),// Исправленные координаты по оси Y
    var lowPassYArray: List<Double> = emptyList(),// Сглаженный масив Y
    var lowPassVArray: List<Double> = emptyList(),// Сглаженный масив V
    var note: String = "",
    var color: String = "",
    val date: String = SimpleDateFormat(App.DATE_FORMAT).format(Calendar.getInstance().time),
    val datedate: Long = DateConverter.fromDate(Calendar.getInstance().time)!!
) {
    // Only the per-rep lists, traces, indices and vl are cleared. Loads, average speeds, the
    // fitted values, note, color, ids and dates keep their values.
    fun resetData() {
        velocities = emptyList()
        roms = emptyList()
        powers = emptyList()
        yCoordinatesArray = emptyList()// Координаты по оси Y
        timeArray = emptyList()// Время
        velocityArray = emptyList()// Изменение скорости по времени
        maxIndices = emptyList()// Индексы максимумов
        minIndices = emptyList()// Индексы минимумов
        vl = 0.0
        yCorrectedArray = emptyList()// Исправленные координаты по оси Y
        lowPassYArray = emptyList()// Сглаженный масив Y
        lowPassVArray = emptyList()// Сглаженный масив V

    }
}
