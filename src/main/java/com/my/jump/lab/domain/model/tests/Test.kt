/*
 * Catalogues the app's tests as one enum whose constant names encode a tree: underscore-separated
 * segments, where a name with no underscore is a root and each extra segment is one level deeper.
 * The companion functions look up everything else from a constant, mostly through when expressions
 * with a fallback branch: labels and descriptions from string resources, icons, tutorial pages,
 * video resources, the magnitudes to show, and reference papers. Navigation through getSubtests,
 * getParent and getPreviousParent works only on the name strings, so renaming, adding or
 * reordering constants changes the tree the UI sees. Purchase state and price are mutable fields
 * on the constants themselves, so they are shared across the whole process, while the per-test
 * helper flags go through GlobalSettings.
 */
package com.my.jump.lab.domain.model.tests

import androidx.preference.PreferenceManager
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.Paper
import com.my.jump.lab.presentation.utils.Utils

/**
 * Each constant carries three mutable fields, and because enum constants are singletons a write to
 * them is seen everywhere in the process. purchased is private and can only be changed through
 * buy. price starts from a string resource and is changed by buy and valuate. availabilityBuild is
 * compared against a fixed limit in isAvailableForThisBuild. Only the constants that pass an
 * argument override the defaults.
 */
@Suppress("DEPRECATION", "MemberVisibilityCanBePrivate")
enum class Test(
        private var purchased: Boolean = false,
        var price: String = App.instance.getString(R.string.empty),
        var availabilityBuild: Int = 4
) {
    /**
     * Declaration order matters: values() returns constants in this order, so getSubtests lists
     * children and getPurchasedProductsString joins names in the order they are written here.
     */
    MYJUMP,
    MYJUMP_VERTICAL,
    MYJUMP_VERTICAL_CMJ,
    MYJUMP_VERTICAL_SJ,
    MYJUMP_VERTICAL_CMJFREE,
    MYJUMP_VERTICAL_DJ,
    MYJUMP_VERTICAL_RSI,
    MYJUMP_FORCE,
    MYJUMP_FORCE_CMJ,
    MYJUMP_FORCE_SJ,
    MYJUMP_HORIZONTAL,
    MYJUMP_ASYMMETRY,
    MYJUMP_REPEATED,

    /**
     * Only MYLIFT and RUNMATIC override availabilityBuild. Every other constant keeps the default
     * of 4, and all three values (4, 8, 21) are at or below the limit of 34 used by
     * isAvailableForThisBuild.
     */
    MYLIFT(availabilityBuild = 8),
    MYLIFT_FULL,
    MYLIFT_FULL_AUTO,
    MYLIFT_QUICK,
    MYLIFT_QUICK_AUTO,
    MYLIFT_FREE,
    MYLIFT_FREE_AUTO,
    MYLIFT_TEMPLATE,
    MYLIFT_TEMPLATE_CUSTOM,
    MYLIFT_TEMPLATE_DEFAULT,

    /**
     * The direct children of RUNMATIC are RUNMATIC_RUNNING, RUNMATIC_SPRINTING and
     * RUNMATIC_REDIRECTION. Each has one more segment than its parent, and the leaf tests sit one
     * level below them.
     */
    RUNMATIC(availabilityBuild = 21),
    RUNMATIC_RUNNING,
    RUNMATIC_RUNNING_ASYMMETRY,
    RUNMATIC_RUNNING_TECHNIQUE,
    RUNMATIC_RUNNING_BIOMECHANICAL,
    RUNMATIC_SPRINTING,
    RUNMATIC_SPRINTING_KINOGRAM,
    RUNMATIC_SPRINTING_FLIGHT,
    RUNMATIC_SPRINTING_STOPWATCH,
    RUNMATIC_REDIRECTION,
    RUNMATIC_REDIRECTION_5ZERO5,
    RUNMATIC_REDIRECTION_5PLUS5,
    RUNMATIC_REDIRECTION_VCUT,
    RUNMATIC_REDIRECTION_ILLINOIS,

    /**
     * READINESS and FORCEDATA have no underscore, so they are roots with no subtests: getSubtests
     * finds no name containing "READINESS_" or "FORCEDATA_".
     */
    READINESS,

    NORDICS,
    NORDICS_BILATERAL,
    NORDICS_UNILATERAL,

    /**
     * The MYROM branch goes four levels deep, for example MYROM > MYROM_UPPER >
     * MYROM_UPPER_ROTATION > MYROM_UPPER_ROTATION_LEFT. The LEFT and RIGHT leaves are the ones
     * that have measure texts in getVideoInfo.
     */
    MYROM,
    MYROM_NECK,
    MYROM_NECK_FLEXTENSION,
    MYROM_NECK_FLEXTENSION_FLEX,
    MYROM_NECK_FLEXTENSION_EXTEND,
    MYROM_UPPER,
    MYROM_UPPER_ROTATION,
    MYROM_UPPER_ROTATION_LEFT,
    MYROM_UPPER_ROTATION_RIGHT,
    MYROM_UPPER_FLEXION,
    MYROM_UPPER_FLEXION_LEFT,
    MYROM_UPPER_FLEXION_RIGHT,
    MYROM_LOWER,
    MYROM_LOWER_ROTATION,
    MYROM_LOWER_ROTATION_LEFT,
    MYROM_LOWER_ROTATION_RIGHT,
    MYROM_LOWER_FLEXION,
    MYROM_LOWER_FLEXION_LEFT,
    MYROM_LOWER_FLEXION_RIGHT,
    MYROM_LOWER_DORSIFLEXION,
    MYROM_LOWER_DORSIFLEXION_LEFT,
    MYROM_LOWER_DORSIFLEXION_RIGHT,
    MYROM_CUSTOM,
    MYROM_CUSTOM_VERTICAL,
    MYROM_CUSTOM_VERTICAL_LEFT,
    MYROM_CUSTOM_VERTICAL_RIGHT,
    MYROM_CUSTOM_HORIZONTAL,
    MYROM_CUSTOM_HORIZONTAL_LEFT,
    MYROM_CUSTOM_HORIZONTAL_RIGHT,

    FORCEDATA;

    companion object {

        /**
         * The property delegate is created on each call, keyed by the constant's name, for example
         * "settings.test.helper.MYJUMP". A test that has never been marked reads the default of
         * true. The key must stay identical to the one in showedHelper, or the flag written there
         * is never read back here.
         */
        fun needsToShowHelper(obj: Test): Boolean {
            var needToShowHelper by GlobalSettings.booleanPref("settings.test.helper.${obj.name}", true)
            return needToShowHelper
        }

        /**
         * Assigning false through the same per-name delegate as needsToShowHelper is what stores
         * the flag. After this call, needsToShowHelper returns false for the same constant.
         */
        fun showedHelper(obj: Test) {
            var needToShowHelper by GlobalSettings.booleanPref("settings.test.helper.${obj.name}", true)
            needToShowHelper = false
        }

        /**
         * Marks the constant as purchased and clears its price. Once this runs, valuate no longer
         * changes the price, because it checks isPurchased first.
         */
        fun buy(obj: Test) {
            obj.purchased = true
            obj.price = ""
        }

        /**
         * The price is only stored while the test is unpurchased, so a price applied after buy
         * never overwrites the cleared value.
         */
        fun valuate(obj: Test, price: String) {
            if (!isPurchased(obj)) {
                obj.price = price
            }
        }

        fun isPurchased(obj: Test): Boolean = obj.purchased

        /**
         * Passes for any constant whose availabilityBuild is at most 34. With the values declared
         * in this enum (4, 8 and 21), every constant passes, unless availabilityBuild has been
         * reassigned at run time.
         */
        fun isAvailableForThisBuild(obj: Test): Boolean = obj.availabilityBuild <= 34

        /**
         * Joins the names of purchased constants with '#' in declaration order. For example, if
         * only MYJUMP and NORDICS are purchased, the loop builds "MYJUMP#NORDICS#" and
         * removeSuffix drops the trailing separator, giving "MYJUMP#NORDICS". With nothing
         * purchased, the result stays an empty string.
         */
        fun getPurchasedProductsString(): String {
            var res = ""
            for (test in values().filter { it.purchased })
                res += "${test.name}#"
            return res.removeSuffix("#")
        }

        /**
         * Only the two named redirection tests have their own distance. Every other constant,
         * including roots and non-running tests, falls through to 10.00.
         */
        fun getTestDistance(obj: Test): Double = when (obj) {
            RUNMATIC_REDIRECTION_VCUT -> 25.00
            RUNMATIC_REDIRECTION_ILLINOIS -> 60.62
            else -> 10.00
        }

        /**
         * This when has no else branch, so it must list every constant. Adding a constant will not
         * compile until it gets a branch here. Labels are not unique (LEFT, RIGHT, CMJ and SJ
         * repeat across branches), so a name cannot be used to identify a constant.
         */
        fun getName(obj: Test): String = when (obj) {
            RUNMATIC_REDIRECTION_VCUT -> App.instance.getString(R.string.TEST3)
            RUNMATIC_REDIRECTION_ILLINOIS -> App.instance.getString(R.string.TEST4)
            MYJUMP -> App.instance.getString(R.string.JUMPING_TEST)
            MYLIFT -> App.instance.getString(R.string.VBT)
            RUNMATIC -> App.instance.getString(R.string.RUNSPRINT)
            READINESS -> App.instance.getString(R.string.WELLNESS)
            NORDICS -> App.instance.getString(R.string.NORDICS)
            MYROM -> App.instance.getString(R.string.MOBILITY)
            Test.FORCEDATA -> App.instance.getString(R.string.FORCEDATA)

            MYJUMP_VERTICAL -> App.instance.getString(R.string.MJQUICK_TEST)
            MYJUMP_FORCE -> App.instance.getString(R.string.MJFULL_TEST)
            MYJUMP_HORIZONTAL -> App.instance.getString(R.string.HORIZONTAL_JUMP)
            MYJUMP_ASYMMETRY -> App.instance.getString(R.string.LEG_ASYMMETRY)
            MYJUMP_REPEATED -> App.instance.getString(R.string.RJ2)

            MYJUMP_VERTICAL_CMJ -> App.instance.getString(R.string.CMJ)
            MYJUMP_VERTICAL_SJ -> App.instance.getString(R.string.SJ)
            MYJUMP_VERTICAL_CMJFREE -> App.instance.getString(R.string.CMJ_FREE)
            MYJUMP_VERTICAL_DJ -> App.instance.getString(R.string.DJ)
            MYJUMP_VERTICAL_RSI -> App.instance.getString(R.string.rsi)

            MYJUMP_FORCE_CMJ -> App.instance.getString(R.string.CMJ)
            MYJUMP_FORCE_SJ -> App.instance.getString(R.string.SJ)

            MYLIFT_FULL -> App.instance.getString(R.string.MLFULL_TEST)
            // Each automatic lift variant reuses the label of its manual counterpart and appends "
            // (Auto)".
            MYLIFT_FULL_AUTO -> "${App.instance.getString(R.string.MLFULL_TEST)} (Auto)"
            MYLIFT_QUICK -> App.instance.getString(R.string.QUICK_TEST)
            MYLIFT_QUICK_AUTO -> "${App.instance.getString(R.string.QUICK_TEST)} (Auto)"
            MYLIFT_FREE -> App.instance.getString(R.string.FREE_MODE)
            MYLIFT_FREE_AUTO -> "${App.instance.getString(R.string.FREE_MODE)} (Auto)"
            MYLIFT_TEMPLATE -> App.instance.getString(R.string.template)
            MYLIFT_TEMPLATE_DEFAULT -> App.instance.getString(R.string.stock)
            MYLIFT_TEMPLATE_CUSTOM -> App.instance.getString(R.string.CUSTOM)

            RUNMATIC_RUNNING -> App.instance.getString(R.string.RUNNING)
            RUNMATIC_SPRINTING -> App.instance.getString(R.string.SPRINTING)
            RUNMATIC_REDIRECTION -> App.instance.getString(R.string.COD)

            RUNMATIC_RUNNING_ASYMMETRY -> App.instance.getString(R.string.ASYMMETRY)
            RUNMATIC_RUNNING_TECHNIQUE -> App.instance.getString(R.string.TEC)
            RUNMATIC_RUNNING_BIOMECHANICAL -> App.instance.getString(R.string.MEC)
            RUNMATIC_SPRINTING_KINOGRAM -> App.instance.getString(R.string.KINOGRAM)
            RUNMATIC_SPRINTING_FLIGHT -> App.instance.getString(R.string.CONTACT_TIMES)
            RUNMATIC_SPRINTING_STOPWATCH -> App.instance.getString(R.string.STOPWATCH)
            RUNMATIC_REDIRECTION_5ZERO5 -> App.instance.getString(R.string.TEST1)
            RUNMATIC_REDIRECTION_5PLUS5 -> App.instance.getString(R.string.TEST2)

            NORDICS_BILATERAL -> App.instance.getString(R.string.BILATERAL)
            NORDICS_UNILATERAL -> App.instance.getString(R.string.UNILATERAL)

            MYROM_NECK -> App.instance.getString(R.string.NECK)
            MYROM_NECK_FLEXTENSION -> App.instance.getString(R.string.neck_flexion)
            MYROM_NECK_FLEXTENSION_FLEX -> App.instance.getString(R.string.FLEX)
            MYROM_NECK_FLEXTENSION_EXTEND -> App.instance.getString(R.string.EXTEND)
            MYROM_UPPER -> App.instance.getString(R.string.UPPER)
            MYROM_UPPER_ROTATION -> App.instance.getString(R.string.shoulder_rotation)
            MYROM_UPPER_ROTATION_LEFT -> App.instance.getString(R.string.LEFT)
            MYROM_UPPER_ROTATION_RIGHT -> App.instance.getString(R.string.RIGHT)
            MYROM_UPPER_FLEXION -> App.instance.getString(R.string.shoulder_flexion)
            MYROM_UPPER_FLEXION_LEFT -> App.instance.getString(R.string.LEFT)
            MYROM_UPPER_FLEXION_RIGHT -> App.instance.getString(R.string.RIGHT)
            MYROM_LOWER -> App.instance.getString(R.string.LOWER)
            MYROM_LOWER_ROTATION -> App.instance.getString(R.string.hip_rotation)
            MYROM_LOWER_ROTATION_LEFT -> App.instance.getString(R.string.LEFT)
            MYROM_LOWER_ROTATION_RIGHT -> App.instance.getString(R.string.RIGHT)
            MYROM_LOWER_FLEXION -> App.instance.getString(R.string.hip_flexion)
            MYROM_LOWER_FLEXION_LEFT -> App.instance.getString(R.string.LEFT)
            MYROM_LOWER_FLEXION_RIGHT -> App.instance.getString(R.string.RIGHT)
            MYROM_LOWER_DORSIFLEXION -> App.instance.getString(R.string.dorsiflexion)
            MYROM_LOWER_DORSIFLEXION_LEFT -> App.instance.getString(R.string.LEFT)
            MYROM_LOWER_DORSIFLEXION_RIGHT -> App.instance.getString(R.string.RIGHT)
            MYROM_CUSTOM -> App.instance.getString(R.string.CUSTOM)
            // The two custom range-of-motion groups take their labels from GlobalSettings rather
            // than from resources. getSubtests compares these values against the custom_vertical
            // and custom_horizontal resource strings to decide whether to hide the groups.
            MYROM_CUSTOM_VERTICAL -> GlobalSettings.customVertical
            MYROM_CUSTOM_VERTICAL_LEFT -> App.instance.getString(R.string.LEFT)
            MYROM_CUSTOM_VERTICAL_RIGHT -> App.instance.getString(R.string.RIGHT)
            MYROM_CUSTOM_HORIZONTAL -> GlobalSettings.customHorizontal
            MYROM_CUSTOM_HORIZONTAL_LEFT -> App.instance.getString(R.string.LEFT)
            MYROM_CUSTOM_HORIZONTAL_RIGHT -> App.instance.getString(R.string.RIGHT)
        }

        /**
         * Root constants return fixed literal texts that are not looked up from resources.
         * Subtests map to resource strings, and anything without a branch (for example the leaf
         * jump tests or MYLIFT_TEMPLATE) returns an empty string.
         */
        fun getDescription(obj: Test): String = when (obj) {
            MYJUMP -> "My Jump 3"
            MYLIFT -> "My Lift"
            RUNMATIC -> "Run-COD Timer"
            READINESS -> "Readiness"
            NORDICS -> "Nordics"
            MYROM -> "My ROM"
            Test.FORCEDATA -> "Force Data"

            MYJUMP_VERTICAL -> App.instance.getString(R.string.DESC1)
            MYJUMP_FORCE -> App.instance.getString(R.string.DESC2)
            MYJUMP_HORIZONTAL -> App.instance.getString(R.string.DESC3)
            MYJUMP_ASYMMETRY -> App.instance.getString(R.string.DESC4)
            MYJUMP_REPEATED -> App.instance.getString(R.string.DESC5)

            // Each automatic lift variant shares its description with its manual counterpart.
            MYLIFT_FULL, MYLIFT_FULL_AUTO -> App.instance.getString(R.string.DESC6)
            MYLIFT_QUICK, MYLIFT_QUICK_AUTO -> App.instance.getString(R.string.DESC7)
            MYLIFT_FREE, MYLIFT_FREE_AUTO -> App.instance.getString(R.string.FREE_MODE_SUB)

            RUNMATIC_RUNNING -> App.instance.getString(R.string.DESC10)
            RUNMATIC_SPRINTING -> App.instance.getString(R.string.DESC11)
            RUNMATIC_REDIRECTION -> App.instance.getString(R.string.DESC12)

            NORDICS_BILATERAL -> App.instance.getString(R.string.DESC17)
            NORDICS_UNILATERAL -> App.instance.getString(R.string.DESC18)

            MYROM_NECK_FLEXTENSION -> App.instance.getString(R.string.POPUP_MAIN0)
            MYROM_NECK_FLEXTENSION_FLEX -> App.instance.getString(R.string.MEASURE_LEFT0)
            MYROM_NECK_FLEXTENSION_EXTEND -> App.instance.getString(R.string.MEASURE_RIGHT0)
            MYROM_UPPER_ROTATION -> App.instance.getString(R.string.POPUP_MAIN1)
            MYROM_UPPER_ROTATION_LEFT -> App.instance.getString(R.string.MEASURE_LEFT1)
            MYROM_UPPER_ROTATION_RIGHT -> App.instance.getString(R.string.MEASURE_RIGHT1)
            MYROM_UPPER_FLEXION -> App.instance.getString(R.string.POPUP_MAIN2)
            MYROM_UPPER_FLEXION_LEFT -> App.instance.getString(R.string.MEASURE_LEFT2)
            MYROM_UPPER_FLEXION_RIGHT -> App.instance.getString(R.string.MEASURE_RIGHT2)
            MYROM_LOWER_ROTATION -> App.instance.getString(R.string.POPUP_MAIN3)
            MYROM_LOWER_ROTATION_LEFT -> App.instance.getString(R.string.MEASURE_LEFT3)
            MYROM_LOWER_ROTATION_RIGHT -> App.instance.getString(R.string.MEASURE_RIGHT3)
            MYROM_LOWER_FLEXION -> App.instance.getString(R.string.POPUP_MAIN4)
            MYROM_LOWER_FLEXION_LEFT -> App.instance.getString(R.string.MEASURE_LEFT4)
            MYROM_LOWER_FLEXION_RIGHT -> App.instance.getString(R.string.MEASURE_RIGHT4)
            MYROM_LOWER_DORSIFLEXION -> App.instance.getString(R.string.POPUP_MAIN5)
            MYROM_LOWER_DORSIFLEXION_LEFT -> App.instance.getString(R.string.MEASURE_LEFT5)
            MYROM_LOWER_DORSIFLEXION_RIGHT -> App.instance.getString(R.string.MEASURE_RIGHT5)
            // The vertical and horizontal custom groups, and their LEFT and RIGHT leaves, share
            // the same resource strings, so only getName tells them apart.
            MYROM_CUSTOM_VERTICAL -> App.instance.getString(R.string.POPUP_MAIN_CUSTOM)
            MYROM_CUSTOM_VERTICAL_LEFT -> App.instance.getString(R.string.MEASURE_LEFT_CUSTOM)
            MYROM_CUSTOM_VERTICAL_RIGHT -> App.instance.getString(R.string.MEASURE_RIGHT_CUSTOM)
            MYROM_CUSTOM_HORIZONTAL -> App.instance.getString(R.string.POPUP_MAIN_CUSTOM)
            MYROM_CUSTOM_HORIZONTAL_LEFT -> App.instance.getString(R.string.MEASURE_LEFT_CUSTOM)
            MYROM_CUSTOM_HORIZONTAL_RIGHT -> App.instance.getString(R.string.MEASURE_RIGHT_CUSTOM)
            else -> ""
        }

        /**
         * Only roots have their own drawable. Every subtest falls back to the launcher icon.
         */
        fun getIconId(obj: Test): Int = when (obj) {
            MYJUMP -> R.drawable.myjump_basic
            MYLIFT -> R.drawable.mylift_basic
            RUNMATIC -> R.drawable.runmatic_basic
            READINESS -> R.drawable.readiness_basic
            NORDICS -> R.drawable.nordics_basic
            MYROM -> R.drawable.myrom_basic
            Test.FORCEDATA -> R.drawable.forcedata_basic
            else -> R.mipmap.ic_launcher
        }

        /**
         * A constant is a root exactly when its name has no underscore. For example, MYJUMP,
         * READINESS and FORCEDATA are roots, while MYJUMP_VERTICAL is not.
         */
        fun isRootTest(obj: Test): Boolean = !obj.name.contains("_")

        /**
         * Builds the direct children by name, then adjusts the list in the when below, where only
         * the first matching branch runs. For example, MYROM_UPPER has one underscore, so the
         * filter keeps names that contain "MYROM_UPPER_" and have exactly two underscores:
         * MYROM_UPPER_ROTATION and MYROM_UPPER_FLEXION, in declaration order. A leaf returns an
         * empty list.
         */
        fun getSubtests(obj: Test): List<Test> {
            val list = arrayListOf<Test>()
            // Direct children only: the name extends the parent's and has exactly one more separator
            list.addAll(values().filter {
                // The check is contains, not startsWith, so the underscore count alone limits the
                // match to one level down.
                it.name.contains("${obj.name}_")
                        && it.name.count { c -> c == '_' } == obj.name.count { c -> c == '_' } + 1
            })
            when {
                // This branch only matches when obj is MYROM, the only parent whose children
                // include MYROM_CUSTOM. The whole custom group is hidden only when both custom
                // labels equal their resource strings. If either one differs, the group stays.
                list.contains(MYROM_CUSTOM) && getName(MYROM_CUSTOM_VERTICAL) == App.instance.getString(R.string.custom_vertical) && getName(MYROM_CUSTOM_HORIZONTAL) == App.instance.getString(R.string.custom_horizontal) -> list.remove(MYROM_CUSTOM)
                // Inside the custom group, each of the two children is removed on its own when its
                // label equals its resource string. This can leave zero, one or two entries.
                obj == MYROM_CUSTOM -> {
                    if (getName(MYROM_CUSTOM_VERTICAL) == App.instance.getString(R.string.custom_vertical)) list.remove(MYROM_CUSTOM_VERTICAL)
                    if (getName(MYROM_CUSTOM_HORIZONTAL) == App.instance.getString(R.string.custom_horizontal)) list.remove(MYROM_CUSTOM_HORIZONTAL)
                }
                // The direct children of MYLIFT are MYLIFT_FULL, MYLIFT_QUICK, MYLIFT_FREE and
                // MYLIFT_TEMPLATE. The automatic variants have two underscores, so the filter
                // never finds them here and they must be added by hand.
                obj == MYLIFT -> {
                    list.remove(Test.MYLIFT_TEMPLATE)
                    // The mode is read from the default shared preferences, not GlobalSettings.
                    // When the key is unset, the default is whether isHighestPerformanceDevice
                    // returns true, and a null result counts as false. If the mode is on, the list
                    // becomes exactly FULL_AUTO, QUICK_AUTO and FREE_AUTO. If it is off, the list
                    // becomes MYLIFT_FULL and MYLIFT_QUICK.
                    if (PreferenceManager.getDefaultSharedPreferences(App.instance.applicationContext).getBoolean("settings.test.mylift.mode", Utils.isHighestPerformanceDevice() == true)) {
                        list.clear()
                        list.add(MYLIFT_FULL_AUTO)
                        list.add(MYLIFT_QUICK_AUTO)
                        list.add(MYLIFT_FREE_AUTO)
                    } else
                        list.remove(MYLIFT_FREE)
                }
                // These two would otherwise list their _AUTO child, so clearing them makes them
                // leaves. MYLIFT_FREE has no branch, so it still returns MYLIFT_FREE_AUTO.
                obj == MYLIFT_FULL || obj == MYLIFT_QUICK -> {
                    list.clear()
                }
            }
            return list
        }

        /**
         * Returns the root by taking the name up to the first underscore. For example,
         * MYROM_UPPER_ROTATION_LEFT gives MYROM. The name must contain an underscore: for a root,
         * indexOf returns -1 and substring throws. For the constants declared here, every such
         * prefix is itself a constant, so first finds a match.
         */
        fun getParent(obj: Test): Test =
                values().first { it.name == obj.name.substring(0, obj.name.indexOf("_")) }

        /**
         * Returns the parent one level up by cutting at the last underscore. For example,
         * MYROM_UPPER_ROTATION_LEFT gives MYROM_UPPER_ROTATION and MYLIFT_FULL_AUTO gives
         * MYLIFT_FULL. As with getParent, a root name makes lastIndexOf return -1 and substring
         * throw.
         */
        fun getPreviousParent(obj: Test): Test =
                values().first { it.name == obj.name.substring(0, obj.name.lastIndexOf("_")) }

        /**
         * Everything is exportable except the seven constants listed here, which include roots and
         * subtests alike.
         */
        fun isExportable(obj: Test): Boolean = when (obj) {
            Test.FORCEDATA, MYLIFT_FREE_AUTO, RUNMATIC_SPRINTING_KINOGRAM, MYROM_NECK, MYROM_UPPER, MYROM_LOWER, MYROM_CUSTOM -> false
            else -> true
        }

        /**
         * Exactly six constants are importable, all under MYJUMP or MYLIFT. Any other constant
         * returns false.
         */
        fun isImportable(obj: Test): Boolean = when (obj) {
            MYJUMP, MYLIFT, MYJUMP_VERTICAL, MYJUMP_FORCE, MYLIFT_FULL, MYLIFT_QUICK -> true
            else -> false
        }

        /**
         * Builds an android.resource URI from the package name and a raw resource id. The inner
         * when yields either an Int id or a String, and the template turns it into text. For a
         * constant without a video, it yields an empty string, so the result ends with the slash
         * after the package name.
         */
        fun getVideoPath(obj: Test): String = "android.resource://${App.instance.packageName}/${when (obj) {
            MYROM_NECK_FLEXTENSION -> R.raw.neck_ext
            MYROM_UPPER_ROTATION -> R.raw.hombro_rot
            MYROM_UPPER_FLEXION -> R.raw.hombro_flex
            MYROM_LOWER_ROTATION -> R.raw.hip_rot
            MYROM_LOWER_FLEXION -> R.raw.hip_flex
            MYROM_LOWER_DORSIFLEXION -> R.raw.dorsiflex
            else -> ""
        }}"

        /**
         * Returns 0 when there is no image. The dorsiflexion drawable is reused as the image for
         * both custom groups, which have no video of their own in getVideoPath.
         */
        fun getVideoImageId(obj: Test): Int = when (obj) {
            MYROM_NECK_FLEXTENSION -> R.drawable.neck_ext
            MYROM_UPPER_ROTATION -> R.drawable.hombro_rot
            MYROM_UPPER_FLEXION -> R.drawable.hombro_flex
            MYROM_LOWER_ROTATION -> R.drawable.hip_rot
            MYROM_LOWER_FLEXION -> R.drawable.hip_flex
            MYROM_LOWER_DORSIFLEXION, MYROM_CUSTOM_VERTICAL, MYROM_CUSTOM_HORIZONTAL -> R.drawable.dorsiflex
            else -> 0
        }

        /**
         * Neck flexion-extension gives 2, the two flexion groups give 1, and the two rotation
         * groups give 0. The rotation branch returns the same value as the else branch, so every
         * other constant also gets 0.
         */
        fun getZeroPosition(obj: Test): Int = when (obj) {
            MYROM_NECK_FLEXTENSION -> 2
            MYROM_UPPER_FLEXION, MYROM_LOWER_FLEXION -> 1
            MYROM_UPPER_ROTATION, MYROM_LOWER_ROTATION -> 0
            else -> 0
        }

        /**
         * Maps only the LEFT, RIGHT, FLEX and EXTEND leaves to their measure text. The resource
         * ids match those used for the same leaves in getDescription, and anything else resolves
         * the empty resource.
         */
        fun getVideoInfo(obj: Test): String = App.instance.getString(when (obj) {
            MYROM_NECK_FLEXTENSION_FLEX -> R.string.MEASURE_LEFT0
            MYROM_NECK_FLEXTENSION_EXTEND -> R.string.MEASURE_RIGHT0
            MYROM_UPPER_ROTATION_LEFT -> R.string.MEASURE_LEFT1
            MYROM_UPPER_ROTATION_RIGHT -> R.string.MEASURE_RIGHT1
            MYROM_UPPER_FLEXION_LEFT -> R.string.MEASURE_LEFT2
            MYROM_UPPER_FLEXION_RIGHT -> R.string.MEASURE_RIGHT2
            MYROM_LOWER_ROTATION_LEFT -> R.string.MEASURE_LEFT3
            MYROM_LOWER_ROTATION_RIGHT -> R.string.MEASURE_RIGHT3
            MYROM_LOWER_FLEXION_LEFT -> R.string.MEASURE_LEFT4
            MYROM_LOWER_FLEXION_RIGHT -> R.string.MEASURE_RIGHT4
            MYROM_LOWER_DORSIFLEXION_LEFT -> R.string.MEASURE_LEFT5
            MYROM_LOWER_DORSIFLEXION_RIGHT -> R.string.MEASURE_RIGHT5
            MYROM_CUSTOM_VERTICAL_LEFT, MYROM_CUSTOM_HORIZONTAL_LEFT -> R.string.MEASURE_LEFT_CUSTOM
            MYROM_CUSTOM_VERTICAL_RIGHT, MYROM_CUSTOM_HORIZONTAL_RIGHT -> R.string.MEASURE_RIGHT_CUSTOM
            else -> R.string.empty
        })

        /**
         * Each tutorial is assumed to have this many pages. getTutorialImageId and
         * getTutorialTextId must cover positions 0 to 5 for RUNMATIC_RUNNING_TECHNIQUE and 0 to 3
         * for everything else.
         */
        fun getNumHelperPages(obj: Test): Int = if (obj == RUNMATIC_RUNNING_TECHNIQUE) 6 else 4

        /**
         * The position is the helper page index. Most branches switch image at position 2, so
         * pages 0 and 1 share an image and pages 2 and 3 share another. Constants without a branch
         * get the launcher icon.
         */
        fun getTutorialImageId(obj: Test, position: Int): Int = when (obj) {
            RUNMATIC_REDIRECTION_VCUT, RUNMATIC_REDIRECTION_ILLINOIS -> if (position == 2) R.drawable.ct1 else R.drawable.ct0
            RUNMATIC_RUNNING_ASYMMETRY -> R.drawable.image1a
            // Positions 3 and 4 have their own images. Positions 0, 1, 2 and 5 all fall to the
            // else branch and show image1b.
            RUNMATIC_RUNNING_TECHNIQUE -> when (position) {
                3 -> R.drawable.image3
                4 -> R.drawable.image4
                else -> R.drawable.image1b
            }
            RUNMATIC_SPRINTING_KINOGRAM -> if (position < 2) R.drawable.image1d else R.drawable.image2d
            RUNMATIC_SPRINTING_FLIGHT -> R.drawable.image1e
            RUNMATIC_SPRINTING_STOPWATCH -> R.drawable.image1f
            RUNMATIC_REDIRECTION_5ZERO5, RUNMATIC_REDIRECTION_5PLUS5 -> if (position == 2) R.drawable.ct1 else R.drawable.ct0
            RUNMATIC_RUNNING_BIOMECHANICAL -> if (position < 2) R.drawable.image1a else R.drawable.image2a
            MYJUMP_ASYMMETRY -> if (position < 2) R.drawable.mj03 else R.drawable.mj13
            MYJUMP_REPEATED -> if (position < 2) R.drawable.mj00 else R.drawable.mj24
            // For example, position 3 of a vertical jump test gives mj20 through the else branch.
            // The force jump branch below is identical except for that last image, mj21.
            MYJUMP_VERTICAL_CMJ, MYJUMP_VERTICAL_SJ, MYJUMP_VERTICAL_CMJFREE, MYJUMP_VERTICAL_DJ, MYJUMP_VERTICAL_RSI -> when (position) {
                0, 1 -> R.drawable.mj00
                2 -> R.drawable.mj10
                else -> R.drawable.mj20
            }
            // Only position 0 shows mj02. Positions 1, 2 and 3 all show mj12.
            MYJUMP_HORIZONTAL -> if (position == 0) R.drawable.mj02 else R.drawable.mj12
            MYJUMP_FORCE_CMJ, MYJUMP_FORCE_SJ -> when (position) {
                0, 1 -> R.drawable.mj00
                2 -> R.drawable.mj10
                else -> R.drawable.mj21
            }
            NORDICS_BILATERAL, NORDICS_UNILATERAL -> if (position < 2) R.drawable.n0 else R.drawable.n1
            else -> R.mipmap.ic_launcher
        }

        /**
         * Returns the Magnitude values in order, or an empty array for any constant not listed.
         * The vertical jump entries are the same as in getResultMagnitudes, while the force jump
         * and lift entries differ.
         */
        fun getSummaryMagnitudes(obj: Test): Array<Magnitude> = when (obj) {
            MYJUMP_FORCE_CMJ, MYJUMP_FORCE_SJ -> arrayOf(Magnitude.FORCE, Magnitude.VELOCITY, Magnitude.FORCE_VELOCITY)
            MYLIFT_FULL_AUTO, MYLIFT_QUICK_AUTO -> arrayOf(Magnitude.VERTICAL_POSITION)
            MYLIFT_FREE_AUTO -> arrayOf(Magnitude.VERTICAL_POSITION, Magnitude.VELOCITY)
            NORDICS_BILATERAL, NORDICS_UNILATERAL -> arrayOf(Magnitude.ANGLE, Magnitude.TORQUE)
            MYJUMP_ASYMMETRY -> arrayOf(Magnitude.ASYMMETRY_CONTACT, Magnitude.ASYMMETRY_FLIGHT)
            MYJUMP_REPEATED -> arrayOf(Magnitude.JUMP_HEIGHT, Magnitude.CONTACT_TIME)
            MYJUMP_VERTICAL_CMJ, MYJUMP_VERTICAL_SJ, MYJUMP_VERTICAL_CMJFREE -> arrayOf(Magnitude.JUMP_HEIGHT, Magnitude.FLIGHT_TIME, Magnitude.FORCE, Magnitude.VELOCITY, Magnitude.POWER)
            else -> arrayOf()
        }

        /**
         * Returns the result magnitudes, with an empty array for unlisted constants. The two
         * redirection tests share their first three entries, and only 5ZERO5 adds TEN_METER and
         * COD_DEFICIT. NORDICS_UNILATERAL has no branch here, although it shares one with
         * NORDICS_BILATERAL in getSummaryMagnitudes.
         */
        fun getResultMagnitudes(obj: Test): Array<Magnitude> = when (obj) {
            MYJUMP_FORCE_CMJ, MYJUMP_FORCE_SJ -> arrayOf(Magnitude.IMBALANCE, Magnitude.F0, Magnitude.V0, Magnitude.PMAX)
            RUNMATIC_RUNNING_TECHNIQUE -> arrayOf(Magnitude.PRONATION, Magnitude.STRIKE, Magnitude.TIBIA, Magnitude.PELVIS)
            RUNMATIC_RUNNING_BIOMECHANICAL -> arrayOf(Magnitude.CONTACT_TIME_S, Magnitude.FLIGHT_TIME_S, Magnitude.FREQUENCY, Magnitude.DELTA_Z, Magnitude.FMAX, Magnitude.STIFFNESS, Magnitude.ASYMMETRY)
            MYJUMP_ASYMMETRY -> arrayOf(Magnitude.ASYMMETRY_CONTACT, Magnitude.ASYMMETRY_FLIGHT)
            MYJUMP_REPEATED -> arrayOf(Magnitude.JUMP_HEIGHT, Magnitude.CONTACT_TIME)
            MYJUMP_VERTICAL_CMJ, MYJUMP_VERTICAL_SJ, MYJUMP_VERTICAL_CMJFREE -> arrayOf(Magnitude.JUMP_HEIGHT, Magnitude.FLIGHT_TIME, Magnitude.FORCE, Magnitude.VELOCITY, Magnitude.POWER)
            MYJUMP_VERTICAL_DJ -> arrayOf(Magnitude.RSI, Magnitude.CONTACT_TIME, Magnitude.FLIGHT_TIME, Magnitude.JUMP_HEIGHT, Magnitude.STIFFNESS)
            RUNMATIC_REDIRECTION_5ZERO5 -> arrayOf(Magnitude.TOTAL_TIME, Magnitude.AVERAGE_SPEED, Magnitude.CONTACT_TIME, Magnitude.TEN_METER, Magnitude.COD_DEFICIT)
            RUNMATIC_REDIRECTION_5PLUS5 -> arrayOf(Magnitude.TOTAL_TIME, Magnitude.AVERAGE_SPEED, Magnitude.CONTACT_TIME)
            NORDICS_BILATERAL -> arrayOf(Magnitude.ANGLE, Magnitude.TORQUE)
            else -> arrayOf()
        }

        /**
         * Follows the same page positions as getTutorialImageId. Most tests have three distinct
         * texts, so on a four-page helper both position 2 and position 3 fall to the else branch
         * and show the same third text. Unlisted constants resolve the empty resource.
         */
        fun getTutorialTextId(obj: Test, position: Int): Int = when (obj) {
            RUNMATIC_REDIRECTION_VCUT, RUNMATIC_REDIRECTION_ILLINOIS -> when (position) {
                0 -> R.string.TUTORIAL_COD0
                1 -> R.string.TUTORIAL_COD1
                else -> R.string.TUTORIAL_COD2
            }
            RUNMATIC_RUNNING_ASYMMETRY -> when (position) {
                0 -> R.string.TUTORIAL0a
                1 -> R.string.TUTORIAL1a
                else -> R.string.TUTORIAL2a
            }
            // This is the only tutorial with five distinct texts. With six helper pages, positions
            // 4 and 5 both show TUTORIAL4.
            RUNMATIC_RUNNING_TECHNIQUE -> when (position) {
                0 -> R.string.TUTORIAL0b
                1 -> R.string.TUTORIAL1b
                2 -> R.string.TUTORIAL2b
                3 -> R.string.TUTORIAL3
                else -> R.string.TUTORIAL4
            }
            RUNMATIC_RUNNING_BIOMECHANICAL -> when (position) {
                0 -> R.string.TUTORIAL0c
                1 -> R.string.TUTORIAL1c
                else -> R.string.TUTORIAL2c
            }
            RUNMATIC_SPRINTING_KINOGRAM -> when (position) {
                0 -> R.string.TUTORIAL0d
                1 -> R.string.TUTORIAL1d
                else -> R.string.TUTORIAL2d
            }
            RUNMATIC_SPRINTING_FLIGHT -> when (position) {
                0 -> R.string.TUTORIAL0e
                1 -> R.string.TUTORIAL1e
                else -> R.string.TUTORIAL2e
            }
            RUNMATIC_SPRINTING_STOPWATCH -> when (position) {
                0 -> R.string.TUTORIAL0f
                1 -> R.string.TUTORIAL1f
                else -> R.string.TUTORIAL2f
            }
            // The 5ZERO5 and 5PLUS5 tests share their tutorial texts with VCUT and ILLINOIS, and
            // getTutorialImageId maps all four to the same images.
            RUNMATIC_REDIRECTION_5ZERO5, RUNMATIC_REDIRECTION_5PLUS5 -> when (position) {
                0 -> R.string.TUTORIAL_COD0
                1 -> R.string.TUTORIAL_COD1
                else -> R.string.TUTORIAL_COD2
            }
            MYJUMP_ASYMMETRY -> when (position) {
                0 -> R.string.MJTUTORIAL03
                1 -> R.string.MJTUTORIAL13
                else -> R.string.MJTUTORIAL23
            }
            MYJUMP_REPEATED -> when (position) {
                0 -> R.string.MJTUTORIAL04
                1 -> R.string.MJTUTORIAL14
                else -> R.string.MJTUTORIAL24
            }
            MYJUMP_HORIZONTAL -> when (position) {
                0 -> R.string.MJTUTORIAL02
                1 -> R.string.MJTUTORIAL12
                else -> R.string.MJTUTORIAL22
            }
            MYJUMP_VERTICAL_CMJ, MYJUMP_VERTICAL_SJ, MYJUMP_VERTICAL_CMJFREE, MYJUMP_VERTICAL_DJ, MYJUMP_VERTICAL_RSI -> when (position) {
                0 -> R.string.MJTUTORIAL00
                1 -> R.string.MJTUTORIAL10
                else -> R.string.MJTUTORIAL20
            }
            MYJUMP_FORCE_CMJ, MYJUMP_FORCE_SJ -> when (position) {
                0 -> R.string.MJTUTORIAL01
                1 -> R.string.MJTUTORIAL11
                else -> R.string.MJTUTORIAL21
            }
            NORDICS_BILATERAL, NORDICS_UNILATERAL -> when (position) {
                0 -> R.string.NTUTORIAL0
                1 -> R.string.NTUTORIAL1
                else -> R.string.NTUTORIAL2
            }
            else -> R.string.empty
        }

        /**
         * Builds a fresh list on each call. Each Paper gets three arguments: a localized summary
         * resolved from a string resource, a citation text and a web address. Only the six
         * non-FORCEDATA roots have entries, so subtests and FORCEDATA get an empty list.
         */
        fun getPapers(obj: Test): List<Paper> = arrayListOf<Paper>().also { list ->
            when (obj) {
                // Seven entries, one for each MJPAPER1 to MJPAPER7 resource in turn.
                MYJUMP -> {
                    val string0 = App.instance.getString(R.string.MJPAPER1)
                    list.add(Paper(string0,
                            "Balsalobre-Fernández, C, Glaister, M, and Lockey, RA. The validity and reliability of an "
                                    + "iPhone app for measuring vertical jump performance. J Sports Sci 33: 1574–1579, 2015.", "https://www.researchgate.net/publication/270286306_The_validity_and_reliability_of_an_iPhone_app_for_measuring_vertical_jump_performance"))

                    val string1 = App.instance.getString(R.string.MJPAPER2)
                    list.add(Paper(string1,
                            "Jiménez-Reyes P, Samozino P, Brughelli M, Morin JB. Effectiveness of an individualized training based on force-velocity profiling during jumping. Front Physiol. 2016;7:677.", "https://journal.frontiersin.org/article/10.3389/fphys.2016.00677/abstract"))

                    val string2 = App.instance.getString(R.string.MJPAPER3)
                    list.add(Paper(string2,
                            "Samozino, P, Rejc, E, Di Prampero, PE, Belli, A, and Morin, JB. Optimal force-velocity "
                                    + "profile in ballistic movements--altius: citius or fortius? Med Sci Sport Exerc 44: 313–322, 2012.", "https://www.researchgate.net/publication/51508458_Optimal_Force-Velocity_Profile_in_Ballistic_Movements-Altius"))

                    val string3 = App.instance.getString(R.string.MJPAPER4)
                    list.add(Paper(string3,
                            "Samozino, P, Edouard, P, Sangnier, S, Brughelli, M, Gimenez, P, and Morin, JB. "
                                    + "Force-velocity profile: imbalance determination and effect on lower limb ballistic performance. Int J Sport Med 35: 505–510, 2014.", "https://www.researchgate.net/publication/258522939_Force-Velocity_Profile_Imbalance_Determination_and_Effect_on_Lower_Limb_Ballistic_Performance"))

                    val string4 = App.instance.getString(R.string.MJPAPER5)
                    list.add(Paper(string4,
                            "Morin, JB and Samozino, P. Interpreting power-force-velocity profiles for individualized "
                                    + "and specific training. Int J Sports Physiol Perform. 11: 267–272, 2016.", "https://www.researchgate.net/publication/287995954_Interpreting_Power-Force-Velocity_Profiles_for_Individualized_and_Specific_Training"))

                    val string5 = App.instance.getString(R.string.MJPAPER6)
                    list.add(Paper(string5,
                            "Read, PJ, Oliver, JL, De Ste Croix, MBA, Myer, GD, and Lloyd, RS. "
                                    + "Neuromuscular Risk Factors for Knee and Ankle Ligament Injuries in Male Youth Soccer Players. "
                                    + "Sport Med 46: 1059–1066, 2016.", "https://www.researchgate.net/publication/293644643_Neuromuscular_Risk_Factors_for_Knee_and_Ankle_Ligament_Injuries_in_Male_Youth_Soccer_Players"))

                    val string6 = App.instance.getString(R.string.MJPAPER7)
                    list.add(Paper(string6,
                            "García-Ramos, A, Pérez-Castilla, A, and Jaric, S. "
                                    + "Optimisation of applied loads when using the two-point method for assessing "
                                    + "the force-velocity relationship during vertical jumps. "
                                    + "Sport Biomech 1–16, 2018",
                            "https://www.researchgate.net/publication/328582644_Optimisation_of_applied_loads_when_using_the_two-point_method_for_assessing_the_force-velocity_relationship_during_vertical_jumps"))
                }
                // Five entries, drawn from MLPAPER0, 2, 3, 4 and 7.
                MYLIFT -> {
                    val string0 = App.instance.getString(R.string.MLPAPER0)
                    list.add(Paper(string0, "Balsalobre-Fernandez C, Marchante D, Muñoz-López M, Jiménez SL. Validity and reliability of a novel iPhone app for the measurement of barbell velocity and 1-RM on the bench-press exercise. J Sports Sci 2017", "https://www.researchgate.net/publication/312496102_Validity_and_reliability_of_a_novel_iPhone_app_for_the_measurement_of_barbell_velocity_and_1-RM_on_the_bench-press_exercise"))

                    val string2 = App.instance.getString(R.string.MLPAPER2)
                    list.add(Paper(string2,
                            "Conceição F, Fernandes J, Lewis M, et al. Movement velocity as a measure of exercise intensity in three lower limb exercises. J Sports Sci 2016;34:1099–106.", "https://www.ncbi.nlm.nih.gov/pubmed/26395837"))

                    val string3 = App.instance.getString(R.string.MLPAPER3)
                    list.add(Paper(string3,
                            "Jidovtseff B, Harris NK, Crielaard J-M, et al. Using the load-velocity relationship for 1rm prediction. J Strength Cond Res 2011;25:267–70.", "https://www.ncbi.nlm.nih.gov/pubmed/19966589"))

                    val string4 = App.instance.getString(R.string.MLPAPER4)
                    list.add(Paper(string4,
                            "Pareja-Blanco F, Rodríguez-Rosell D, Sánchez-Medina L, Sanchis-Moysi J, Dorado C, Mora-Custodio R, et al. Effects of velocity loss during resistance training on athletic performance, strength gains and muscle adaptations. Scand J Med Sci Sports. 2016", "https://www.ncbi.nlm.nih.gov/pubmed/27038416"))

                    val string7 = App.instance.getString(R.string.MLPAPER7)
                    list.add(Paper(string7,
                            "Balsalobre-Fernández, C., G. Geiser, J. Krzyszkowski, and K. Kipp. Validity "
                                    + "and reliability of a computer-vision-based smartphone app for measuring barbell "
                                    + "trajectory during the snatch. J. Sports Sci. 00:, 2020.", "https://www.tandfonline.com/doi/full/10.1080/02640414.2020.1729453"))
                }
                // Seven entries, one for each RPAPER0 to RPAPER6 resource in turn.
                RUNMATIC -> {
                    val string0 = App.instance.getString(R.string.RPAPER0)
                    list.add(Paper(string0,
                            "Balsalobre-Fernández, C, Agopyan, H & Morin, JB. The Validity and Reliability of an iPhone App for Measuring Running Mechanics. J Appl Biomech, 2016.", "https://www.ncbi.nlm.nih.gov/pubmed/27918692"))

                    val string1 = App.instance.getString(R.string.RPAPER1)
                    list.add(Paper(string1,
                            "Morin, JB, Dalleau, G, Kyröläinen, H, Jeannin, T, and Belli, A. "
                                    + "A simple method for measuring stiffness during running. "
                                    + "J Appl Biomech 21: 167–180, 2005.", "https://www.ncbi.nlm.nih.gov/pubmed/16082017"))

                    val string2 = App.instance.getString(R.string.RPAPER2)
                    list.add(Paper(string2,
                            "Moore, IS. Is There an Economical Running Technique? A Review of Modifiable Biomechanical Factors Affecting Running Economy. Sport Med , 2016.", "https://www.ncbi.nlm.nih.gov/pubmed/26816209"))

                    val string3 = App.instance.getString(R.string.RPAPER3)
                    list.add(Paper(string3,
                            "Balsalobre-Fernández, C, Santos-Concejero, J, and Grivas, G V. "
                                    + "The effects of strength training on running economy in highly trained runners: "
                                    + "a systematic review with meta-analysis of controlled trials. "
                                    + "J Strength Cond Res , 2015.", "https://www.ncbi.nlm.nih.gov/pubmed/26694507"))

                    val string4 = App.instance.getString(R.string.RPAPER4)
                    list.add(Paper(string4,
                            "Buchheit, M, Gray, A, and Morin, J-B. Assessing Stride Variables and Vertical Stiffness "
                                    + "with GPS-Embedded Accel- erometers: Preliminary Insights for the Monitoring of "
                                    + "Neuromuscular Fatigue on the Field. J Sport Sci Med 14: 698–701, 2015.", "https://www.ncbi.nlm.nih.gov/pubmed/26664264"))

                    val string5 = App.instance.getString(R.string.RPAPER5)
                    list.add(Paper(string5,
                            "Hewit, J, Cronin, J, and Hume, P. Multidirectional Leg Asymmetry Assessment in Sport. Strength Cond J 34: 82–86, 2012.", "https://journals.lww.com/nsca-scj/Abstract/2012/02000/Multidirectional_Leg_Asymmetry_Assessment_in_Sport.13.aspx"))

                    val string6 = App.instance.getString(R.string.RPAPER6)
                    list.add(Paper(string6,
                            "Bramah, C, Preece, SJ, Gill, N, and Herrington, L. Is There a Pathological Gait Associated With Common Soft Tissue Running Injuries? Am J Sports Med 1–9, 2018.", "https://www.ncbi.nlm.nih.gov/pubmed/?term=Is+There+a+Pathological+Gait+Associated+With+Common+Soft+Tissue+Running+Injuries%3F"))
                }
                // Three entries, drawn from REPAPER0, REPAPER2 and REPAPER3.
                READINESS -> {
                    val string0 = App.instance.getString(R.string.REPAPER0)
                    list.add(Paper(string0,
                            "Flatt A, Esco M, Nakamura F. Association between Subjective Indicators of Recovery Status and Heart Rate Variability among Divison-1 Sprint-Swimmers. Sports [Internet]. 2018 Sep 11;6(3):93", "https://www.mdpi.com/2075-4663/6/3/93"))

                    val string7 = App.instance.getString(R.string.REPAPER2)
                    list.add(Paper(string7,
                            "Saw A, Halson S, Mujika I. Monitoring Athletes during Training Camps: Observations and Translatable Strategies from Elite Road Cyclists and Swimmers. Sports [Internet]. 2018 Jul 20;6(3):63", "https://www.mdpi.com/2075-4663/6/3/63"))

                    val string8 = App.instance.getString(R.string.REPAPER3)
                    list.add(Paper(string8,
                            "Ward P, Coutts AJ, Pruna R, McCall A. Putting the ‘i’ Back in Team. Int J Sports Physiol Perform [Internet]. 2018 Jun 28;12:1–14", "https://doi.org/10.1123/ijspp.2018-0154"))
                }
                // Four entries, drawn from NPAPER0, 2, 3 and 4.
                NORDICS -> {
                    val string0 = App.instance.getString(R.string.NPAPER0)
                    list.add(Paper(string0,
                            "Sconce E, Jones P, Turner E, Comfort P, Graham-Smith P. The Validity of the " +
                                    "Nordic Hamstring Lower for a Field-Based Assessment of Eccentric Hamstring Strength. " +
                                    "J Sport Rehabil. 2015;24(1):13-20.", "https://www.ncbi.nlm.nih.gov/pubmed/25606859"))

                    val string1 = App.instance.getString(R.string.NPAPER2)
                    list.add(Paper(string1,
                            "Mendiguchia J, Martinez-Ruiz E, Edouard P, et al. A Multifactorial, " +
                                    "Criteria-based Progressive Algorithm for Hamstring Injury Treatment. " +
                                    "Med Sci Sport Exerc. March 2017:1.", "https://journals.lww.com/acsm-msse/Abstract/2017/07000/A_Multifactorial,_Criteria_based_Progressive.25.aspx"))

                    val string2 = App.instance.getString(R.string.NPAPER3)
                    list.add(Paper(string2,
                            "Mendez-Villanueva A, Suarez-Arrones L, Rodas G, et al. MRI-Based Regional " +
                                    "Muscle Use during Hamstring Strengthening Exercises in Elite Soccer Players. " +
                                    "Lucia A, ed. PLoS One. 2016;11(9):e0161356.", "https://journals.plos.org/plosone/article?id=10.1371/journal.pone.0161356"))

                    val string3 = App.instance.getString(R.string.NPAPER4)
                    list.add(Paper(string3,
                            "Petersen J, Thorborg K, Nielsen MB, Budtz-Jørgensen E, Hölmich P. " +
                                    "Preventive Effect of Eccentric Training on Acute Hamstring Injuries in Men’s " +
                                    "Soccer. Am J Sports Med. 2011;39(11):2296-2303.", "https://www.ncbi.nlm.nih.gov/pubmed/2182511"))
                }
                // Four entries, one for each MRPAPER0 to MRPAPER3 resource in turn.
                MYROM -> {
                    val string0 = App.instance.getString(R.string.MRPAPER0)
                    list.add(Paper(string0,
                            "Balsalobre-Fernández, C, Romero-Franco, N, and Jiménez-Reyes, P. "
                                    + "Concurrent validity and reliability of an iPhone app for the measurement of "
                                    + "ankle dorsiflexion and inter-limb asymmetries. J Sports Sci 1–5, 2018.", "https://www.ncbi.nlm.nih.gov/pubmed/?term=Concurrent+validity+and+reliability+of+an+iPhone+app+for+the+measurement+of+ankle+dorsiflexion+and+inter-limb+asymmetries"))

                    val string7 = App.instance.getString(R.string.MRPAPER1)
                    list.add(Paper(string7,
                            "Mosler, A. B., Agricola, R., Weir, A., Hölmich, P., & Crossley, K. M. (2015). "
                                    + "Which factors differentiate athletes with hip/groin pain from those without? "
                                    + "A systematic review with meta-analysis. British Journal of Sports Medicine, 49(12), 810–810.", "https://bjsm.bmj.com/lookup/doi/10.1136/bjsports-2015-094602"))

                    val string8 = App.instance.getString(R.string.MRPAPER2)
                    list.add(Paper(string8,
                            "Wilk, K. E., Macrina, L. C., Fleisig, G. S., Porterfield, R., Simpson, C. D., "
                                    + "Harker, P., Paparesta, N., & Andrews, J. R. (2011). "
                                    + "Correlation of Glenohumeral Internal Rotation Deficit and "
                                    + "Total Rotational Motion to Shoulder Injuries in Professional "
                                    + "Baseball Pitchers. The American Journal of Sports Medicine, 39(2), 329–335.", "https://journals.sagepub.com/doi/10.1177/0363546510384223"))

                    val string9 = App.instance.getString(R.string.MRPAPER3)
                    list.add(Paper(string9,
                            "Mason-Mackay AR, Whatman C, Reid D. The effect of reduced ankle dorsiflexion on " +
                                    "lower extremity mechanics during landing: A systematic review. J Sci Med Sport. 2017;20(5):451-458.", "https://www.ncbi.nlm.nih.gov/pubmed/26117159"))
                }
                else -> {}
            }
        }

	}

}
