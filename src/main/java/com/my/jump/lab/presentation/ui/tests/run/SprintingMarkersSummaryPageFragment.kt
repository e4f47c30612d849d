/*
 * Shows one stage of a run: the stage's stored image and five joint angles. The run and stage come
 * in through the constructor from newInstance. onViewCreated reads them once onCreateView has set
 * the binding. The stage's ordinal indexes every angle array and also chooses between two sets of
 * label strings.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentSprintingMarkersSummaryPageBinding
import com.my.jump.lab.domain.model.tests.Run
import com.my.jump.lab.domain.model.tests.TestStage
import com.my.jump.lab.presentation.utils.format
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SprintingMarkersSummaryPageFragment(
    private var run: Run,
    private var testStage: TestStage
) : Hilt_SprintingMarkersSummaryPageFragment() {
    /**
     * Assigned in onCreateView, and onViewCreated depends on that order.
     */
    private lateinit var fragmentSprintingMarkersSummaryPageBinding: FragmentSprintingMarkersSummaryPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentSprintingMarkersSummaryPageBinding = FragmentSprintingMarkersSummaryPageBinding.inflate(inflater, container, false)
        return fragmentSprintingMarkersSummaryPageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(fragmentSprintingMarkersSummaryPageBinding) {
            when (testStage) {
                TestStage.TAKEOFF -> {
                    // Each listed stage maps to its own kino byte array, and a null array throws
                    // here through !!. BitmapFactory returns null for bytes it cannot decode,
                    // which leaves the image empty. Stages not listed leave the image as it is.
                    image.setImageBitmap(BitmapFactory.decodeByteArray(run.kino1, 0, run.kino1!!.size))
                }
                TestStage.SWING -> {
                    image.setImageBitmap(BitmapFactory.decodeByteArray(run.kino2, 0, run.kino2!!.size))
                }
                TestStage.FLIGHT_PHASE -> {
                    image.setImageBitmap(BitmapFactory.decodeByteArray(run.kino3, 0, run.kino3!!.size))
                }
                TestStage.TOUCH_DOWN -> {
                    image.setImageBitmap(BitmapFactory.decodeByteArray(run.kino4, 0, run.kino4!!.size))
                }
                TestStage.STANCE -> {
                    image.setImageBitmap(BitmapFactory.decodeByteArray(run.kino5, 0, run.kino5!!.size))
                }
                else -> {}
            }

            stageLabel.text = TestStage.getName(testStage)
            // Each label joins a localized title, a colon, the angle at this stage's ordinal
            // passed through format with 1, and a degree sign. An array with no entry at that
            // ordinal throws IndexOutOfBoundsException.
            trunkLabel.text = App.instance.getString(R.string.TRUNK) + ": " +
                    format(run.trunkAngle[testStage.ordinal], 1) + "º"
            // The first three stages use the first set of label texts
            hipFlexLabel.text = App.instance.getString(
                if (testStage.ordinal < 3) R.string.HIP_FLEXION else R.string.HIP_FLEXION2
            ) + ": " + format(run.hipFlexAngle[testStage.ordinal], 1) + "º"
            // For example, ordinal 2 uses the plain strings and ordinal 3 the strings ending in 2,
            // while the array index still equals the ordinal.
            hipExtLabel.text = App.instance.getString(
                if (testStage.ordinal < 3) R.string.HIP_EXTENSION else R.string.HIP_EXTENSION2
            ) + ": " + format(run.hipExtAngle[testStage.ordinal], 1) + "º"
            frontKneeLabel.text = App.instance.getString(
                if (testStage.ordinal < 3) R.string.FRONT_KNEE else R.string.FRONT_KNEE2
            ) + ": " + format(run.frontKneeAngle[testStage.ordinal], 1) + "º"
            backKneeLabel.text = App.instance.getString(
                if (testStage.ordinal < 3) R.string.BACK_KNEE else R.string.BACK_KNEE2
            ) + ": " + format(run.backKneeAngle[testStage.ordinal], 1) + "º"
        }
    }

    companion object {
        fun newInstance(run: Run, testStage: TestStage) =
            SprintingMarkersSummaryPageFragment(run, testStage)
    }
}
