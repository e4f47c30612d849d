/*
 * Holds app-wide user and measurement settings as properties of a Preferences singleton. Each
 * property uses Kotlin delegation to a GenericPrefDelegate built from a storage key in App and a
 * default value. Callers read and assign the properties like plain fields, and every read or write
 * goes through that property's delegate. All delegates are created in declaration order when the
 * object is first accessed.
 */
package com.my.jump.lab.data

import com.my.jump.lab.App
import com.my.jump.lab.R

object GlobalSettings: Preferences() {
    /**
     * No default is passed here or for userTeamId, so the value before any write is whatever
     * intPref uses without one.
     */
    private val userIdDelegate: GenericPrefDelegate<Int> = intPref(App.USER_ID_SPK)
    var userId: Int by userIdDelegate

    /**
     * This default and the other resource-based defaults are read through App.instance while the
     * object initializes. App.instance must therefore be usable before GlobalSettings is first
     * accessed.
     */
    private val userPhotoDelegate: GenericPrefDelegate<String> = stringPref(App.USER_PHOTO_PATH_SPK, App.instance.getString(R.string.empty))
    var userPhoto: String by userPhotoDelegate

    private val userTeamIdDelegate: GenericPrefDelegate<Int> = intPref(App.USER_TEAM_ID_SPK)
    var userTeamId: Int by userTeamIdDelegate

    private val userNameDelegate: GenericPrefDelegate<String> = stringPref(App.USER_NAME_SPK, App.instance.getString(R.string.empty))
    var userName: String by userNameDelegate

    private val userTeamNameDelegate: GenericPrefDelegate<String> = stringPref(App.USER_TEAM_NAME_SPK, App.instance.getString(R.string.empty))
    var userTeamName: String by userTeamNameDelegate

    private val userBodyMassDelegate: GenericPrefDelegate<Float> = floatPref(App.USER_BODY_MASS_SPK, 0f)
    var userBodyMass: Float by userBodyMassDelegate

    private val userHp0Delegate: GenericPrefDelegate<Float> = floatPref(App.USER_HP0_SPK, 0f)
    var userHp0: Float by userHp0Delegate

    private val urlToShowDelegate: GenericPrefDelegate<String> = stringPref(
        App.URL_TO_SHOW_SPK, App.instance.getString(R.string.empty))
    var urlToShow: String by urlToShowDelegate

    /**
     * Both test selections fall back to the same literal until one is assigned, so they start
     * equal but are stored under separate keys.
     */
    private val selectedTestDelegate: GenericPrefDelegate<String> = stringPref(App.SELECTED_TEST_SPK, "MYJUMP")
    var selectedTest: String by selectedTestDelegate

    private val selectedResultsTestDelegate: GenericPrefDelegate<String> = stringPref(
        App.SELECTED_RESULTS_TEST_SPK, "MYJUMP")
    var selectedResultsTest: String by selectedResultsTestDelegate

    /**
     * The orange default of 1 sits below the red default of 1.5, but no code here keeps that order
     * when either value is assigned.
     */
    private val orangeTDelegate: GenericPrefDelegate<Float> = floatPref(App.ORANGE_THRESHOLD_SPK, 1f)
    var orangeT: Float by orangeTDelegate

    private val redTDelegate: GenericPrefDelegate<Float> = floatPref(App.RED_THRESHOLD_SPK, 1.5f)
    var redT: Float by redTDelegate

    private val customVerticalDelegate: GenericPrefDelegate<String> = stringPref(
        App.CUSTOM_VERTICAL_SPK, App.instance.getString(R.string.custom_vertical))
    var customVertical: String by customVerticalDelegate

    private val customHorizontalDelegate: GenericPrefDelegate<String> = stringPref(
        App.CUSTOM_HORIZONTAL_SPK, App.instance.getString(R.string.custom_horizontal))
    var customHorizontal: String by customHorizontalDelegate

    /**
     * Falls back to 200 when nothing is stored under this key.
     */
    private val hzDelegate: GenericPrefDelegate<Int> = intPref(App.HZ_SPK, 200)
    var hz: Int by hzDelegate

    private val videoFromGalleryDelegate: GenericPrefDelegate<Boolean> = booleanPref(App.VIDEO_FROM_GALLERY_SPK, false)
    var videoFromGallery: Boolean by videoFromGalleryDelegate

    /**
     * Defaults to -1 until a template value is stored.
     */
    private val liftTemplateDelegate: GenericPrefDelegate<Int> = intPref(App.LIFT_TEMPLATE_SPK, -1)
    var liftTemplate: Int by liftTemplateDelegate

    /**
     * Defaults to true, so this flag reads true until something assigns false.
     */
    private val trialDelegate: GenericPrefDelegate<Boolean> = booleanPref(App.TRIAL_SPK, true)
    var trial: Boolean by trialDelegate

    private val plateSizeDelegate: GenericPrefDelegate<Float> = floatPref(App.PLATE_SIZE_SPK, 0.45f)
    var plateSize: Float by plateSizeDelegate

    /**
     * Defaults to 0 until another value is stored.
     */
    private val countdownDelegate: GenericPrefDelegate<Int> = intPref(App.COUNTDOWN_SPK, 0)
    var countdown: Int by countdownDelegate

    private val targetVelocityIsEnabledDelegate: GenericPrefDelegate<Boolean> = booleanPref(App.TARGET_VELOCITY_SPK, false)
    var targetVelocityIsEnabled: Boolean by targetVelocityIsEnabledDelegate

    private val defaultV1Delegate: GenericPrefDelegate<Float> = floatPref(App.DEFAULT_V1_SPK, 10.0F)
    var defaultV1: Float by defaultV1Delegate

    private val defaultTargetVelocityDelegate: GenericPrefDelegate<Float> = floatPref(App.DEFAULT_TARGET_VELOCITY_SPK, 1.0F)
    var defaultTargetVelocity: Float by defaultTargetVelocityDelegate

    private val liftModeChangedDelegate: GenericPrefDelegate<Boolean> = booleanPref(App.LIFT_MODE_CHANGED_SPK, false)
    var liftModeChanged: Boolean by liftModeChangedDelegate

    private val requestReviewDelegate: GenericPrefDelegate<Boolean> = booleanPref(App.REQUEST_REVIEW_SPK, false)
    var requestReview: Boolean by requestReviewDelegate
}
