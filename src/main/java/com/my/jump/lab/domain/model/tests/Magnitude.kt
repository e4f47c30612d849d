/*
 * Lists the measured quantities a test can report and turns each one into a display label, mostly
 * read from string resources through the shared application instance. Labels are resolved at call
 * time, so they follow the current locale and, for jump height, the unit setting read on each
 * call.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings

enum class Magnitude {
    ANGLE, ASYMMETRY, ASYMMETRY_CONTACT, ASYMMETRY_FLIGHT, AVERAGE_SPEED, COD_DEFICIT, CONTACT_TIME, CONTACT_TIME_S, DELTA_Z, FLIGHT_TIME, FLIGHT_TIME_S,
    FMAX, FORCE, FORCE_KG, F0, FORCE_VELOCITY, FREQUENCY, IMBALANCE, JUMP_HEIGHT, PELVIS, POWER, PMAX, PRONATION, RSI, STIFFNESS, STRIKE,
    TEN_METER, TIBIA, TORQUE, TOTAL_TIME, VELOCITY, VERTICAL_POSITION, V0;

    companion object {
        /**
         * The when covers every constant and has no else branch, so adding a constant without a
         * label here stops compilation.
         */
        fun getName(magnitude: Magnitude) = when (magnitude) {
            // Angle and torque append their unit symbol to the resource text instead of relying on
            // the resource to carry it.
            ANGLE -> "${App.instance.getString(R.string.ANGLE)} (º)"
            ASYMMETRY -> App.instance.getString(R.string.ASYMMETRY)
            ASYMMETRY_CONTACT -> App.instance.getString(R.string.ASYMMETRY_CONTACT)
            ASYMMETRY_FLIGHT -> App.instance.getString(R.string.ASYMMETRY_FLIGHT)
            AVERAGE_SPEED -> App.instance.getString(R.string.SPEED)
            COD_DEFICIT -> App.instance.getString(R.string.cod_deficit)
            CONTACT_TIME -> App.instance.getString(R.string.CONTACT_TIME)
            CONTACT_TIME_S -> App.instance.getString(R.string.CONTACT_TIME_LABEL)
            DELTA_Z -> App.instance.getString(R.string.DELTAZ_LABEL)
            FLIGHT_TIME -> App.instance.getString(R.string.FLIGHT_TIME)
            FLIGHT_TIME_S -> App.instance.getString(R.string.FLIGHT_TIME_LABEL)
            FMAX -> App.instance.getString(R.string.FMAX_LABEL)
            FORCE -> App.instance.getString(R.string.FORCE_FULL)
            FORCE_KG -> App.instance.getString(R.string.FORCE_FULL_KG)
            F0 -> App.instance.getString(R.string.F0)
            FREQUENCY -> App.instance.getString(R.string.FREQUENZY_LABEL)
            FORCE_VELOCITY -> App.instance.getString(R.string.force_velocity)
            IMBALANCE -> App.instance.getString(R.string.IMBALANCE)
            // Chooses between the JUMP_CM and JUMP_IN resources from
            // GlobalSettings.useMetricSystem() on every call, so a changed setting appears on the
            // next lookup with nothing cached.
            JUMP_HEIGHT -> App.instance.getString(if (GlobalSettings.useMetricSystem()) R.string.JUMP_CM else R.string.JUMP_IN)
            PELVIS -> App.instance.getString(R.string.PELVIS_TITLE)
            POWER -> App.instance.getString(R.string.POWER_FULL)
            PMAX -> App.instance.getString(R.string.PMAX)
            PRONATION -> App.instance.getString(R.string.PRON_SUB)
            RSI -> App.instance.getString(R.string.RSI)
            STIFFNESS -> App.instance.getString(R.string.STIFFNESS)
            STRIKE -> App.instance.getString(R.string.STRIKE_SUB)
            // This is the only label with no resource lookup, so it stays the same in every
            // locale.
            TEN_METER -> "10m"
            TIBIA -> App.instance.getString(R.string.STRIDE_SUB)
            TORQUE -> "${App.instance.getString(R.string.torque)} (Nm)"
            TOTAL_TIME -> App.instance.getString(R.string.TIME)
            VELOCITY -> App.instance.getString(R.string.VELOCITY_FULL)
            VERTICAL_POSITION -> App.instance.getString(R.string.PATH_POS)
            V0 -> App.instance.getString(R.string.V0)
        }
    }
}
