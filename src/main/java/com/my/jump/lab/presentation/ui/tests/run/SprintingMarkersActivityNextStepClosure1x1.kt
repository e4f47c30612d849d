/*
 * Records one analysed frame. It reads the activity's markers 0 to 5 and appends trunk, hip
 * flexion, hip extension, front-knee and back-knee angles to the run. It then stores the image
 * bytes, which may be null, in the run's field for the current stage, and advances the stage. At
 * STANCE it also shows the summary and save menu and clears the trial flag.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.view.View

import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.model.tests.TestStage

import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

internal class SprintingMarkersActivityNextStepClosure1x1(
    private val run: Run,
    private val activity: SprintingMarkersActivity
) : (ByteArray?) -> Unit {

    override fun invoke(input: ByteArray?) {
        // Trunk angle is measured from 270; an angle of 300 from marker 1 to marker 0 gives (300 -
        // 270 + 360) % 360 = 30. It must be appended first, because both hip angles below read it
        // back with trunkAngle.last().
        run.trunkAngle += (activity.markers[1].angle(activity.markers[0]) - 270 + 360) % 360
        run.hipFlexAngle += (90 - activity.markers[1].angle(activity.markers[2]) + run.trunkAngle.last()) % 360
        run.hipExtAngle += (activity.markers[1].angle(activity.markers[4]) - 90 - run.trunkAngle.last()) % 360
        // These are the side lengths of the triangle formed by markers 1, 2 and 3; aF and bF meet
        // at marker 2, and cF lies opposite it.
        val aF = sqrt(
            (activity.markers[2].image.x - activity.markers[1].image.x).pow(2) + (activity.markers[2].image.y - activity.markers[1].image.y).pow(
                2
            )
        )
        val bF = sqrt(
            (activity.markers[2].image.x - activity.markers[3].image.x).pow(2) + (activity.markers[2].image.y - activity.markers[3].image.y).pow(
                2
            )
        )
        val cF = sqrt(
            (activity.markers[1].image.x - activity.markers[3].image.x).pow(2) + (activity.markers[1].image.y - activity.markers[3].image.y).pow(
                2
            )
        )
        // The law of cosines gives the angle at marker 2; sides 3, 4 and 5 give (9 + 16 - 25) / 24
        // = 0, which is 90 degrees. Clamping to [-1, 1] stops rounding overshoot from making acos
        // return NaN.
        val gamma =
            acos(((aF.pow(2) + bF.pow(2) - cF.pow(2)) / (2 * aF * bF)).toDouble().coerceIn(-1.0, 1.0))
        run.frontKneeAngle += Math.toDegrees(gamma.toDouble()) % 360
        // The back leg uses the same triangle method with markers 1, 4 and 5, taking the angle at
        // marker 4.
        val aB = sqrt(
            (activity.markers[4].image.x - activity.markers[1].image.x).pow(2) + (activity.markers[4].image.y - activity.markers[1].image.y).pow(
                2
            )
        )
        val bB = sqrt(
            (activity.markers[4].image.x - activity.markers[5].image.x).pow(2) + (activity.markers[4].image.y - activity.markers[5].image.y).pow(
                2
            )
        )
        val cB = sqrt(
            (activity.markers[1].image.x - activity.markers[5].image.x).pow(2) + (activity.markers[1].image.y - activity.markers[5].image.y).pow(
                2
            )
        )
        val delta =
            acos(((aB.pow(2) + bB.pow(2) - cB.pow(2)) / (2 * aB * bB)).toDouble().coerceIn(-1.0, 1.0))
        run.backKneeAngle += Math.toDegrees(delta.toDouble()) % 360
        // Each stage stores the frame in its own field; only STANCE also switches the menu to note
        // and save and shows the summary.
        when (activity.testStage) {
            TestStage.TAKEOFF -> run.kino1 = input
            TestStage.SWING -> run.kino2 = input
            TestStage.FLIGHT_PHASE -> run.kino3 = input
            TestStage.TOUCH_DOWN -> run.kino4 = input
            TestStage.STANCE -> {
                run.kino5 = input
                activity.runOnUiThread {
                    val menu = activity.rightMenu
                    menu.findItem(R.id.contract).isVisible = false
                    menu.findItem(R.id.expand).isVisible = false
                    menu.findItem(R.id.info).isVisible = false
                    menu.findItem(R.id.next).isVisible = false
                    menu.findItem(R.id.note).isVisible = true
                    menu.findItem(R.id.ok).isVisible = false
                    menu.findItem(R.id.save).isVisible = true
                    activity.sprintingMarkersSummaryFragment.updateResult(activity.runViewModel.run)
                    activity.activityMarkersBinding.summaryContainer.visibility = View.VISIBLE
                }
                GlobalSettings.trial = false
            }

            else -> {}
        }
        // Every stage except STANCE moves to the next enum constant by ordinal and takes that
        // stage's title. STANCE keeps its stage and shows the test type's name. The skeleton is
        // cleared in both cases.
        activity.runOnUiThread {
            if (activity.testStage != TestStage.STANCE) {
                activity.testStage = TestStage.values()[activity.testStage.ordinal + 1]
                activity.title = TestStage.getName(activity.testStage)
            } else {
                activity.title = Test.getName(Test.values()[activity.runViewModel.run.typeId])
            }
            activity.clearSkeleton()
        }
    }
}
