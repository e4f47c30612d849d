/*
 * Defines five phases of a jump or stride, and maps each one to a localized name, a localized
 * description and a drawable so that screens can show all three for any stage.
 */
package com.my.jump.lab.domain.model.tests

import com.my.jump.lab.App
import com.my.jump.lab.R

enum class TestStage {
    TAKEOFF,
    SWING,
    FLIGHT_PHASE,
    TOUCH_DOWN,
    STANCE;

    companion object {
        /**
         * Resolves the label through the application singleton, so App.instance must already be
         * set, and the text follows the current locale.
         */
        fun getName(obj: TestStage): String = App.instance.getString(when (obj) {
                        TAKEOFF -> R.string.TAKEOFF
                        SWING -> R.string.SWING
                        FLIGHT_PHASE -> R.string.FLIGHT_PHASE
                        TOUCH_DOWN -> R.string.TOUCHDOWN
                        STANCE -> R.string.STANCE
                    }
                )

        fun getMessage(obj: TestStage): String = App.instance.getString(when (obj) {
                        TAKEOFF -> R.string.TOE_OFF_DESC
                        SWING -> R.string.SWING_DESC
                        FLIGHT_PHASE      -> R.string.FLIGHT_PHASE_DESC
                        TOUCH_DOWN    -> R.string.TOUCHDOWN_DESC
                        STANCE  -> R.string.STANCE_DESC
                    }
                )

        /**
         * Returns a drawable resource id, not a loaded image, for the caller to display.
         */
        fun getImageId(obj: TestStage): Int =
                when (obj) {
                    TAKEOFF -> R.drawable.toeoff
                    SWING -> R.drawable.mvp
                    FLIGHT_PHASE -> R.drawable.strike
                    TOUCH_DOWN -> R.drawable.touchdown
                    STANCE -> R.drawable.fullsupport
                }

    }
}
