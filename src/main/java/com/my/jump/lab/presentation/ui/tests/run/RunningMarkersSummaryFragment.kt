/*
 * Shows a summary of running markers on eight tappable left and right containers, each with an ok
 * or warning icon, plus an overall verdict image and label. All data comes from the `run` held by
 * `RunViewModel`, shared with the parent fragment or the activity. The host must let
 * `onCreateView` run before calling `updateResult` or `showSuccessImage`, because both use the
 * binding. Tapping a container opens a dialog that explains that marker. `showSuccessImage` shows
 * a success image and closes the activity after a short delay.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentRunningMarkersSummaryBinding
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RunningMarkersSummaryFragment : Hilt_RunningMarkersSummaryFragment() {
    // The view model of the screen or results page that holds this summary, found again when the fragment manager makes the fragment again
    private val runViewModel: RunViewModel by viewModels({ parentFragment ?: requireActivity() })

    /**
     * Assigned only in `onCreateView`. Calling `updateResult` or `showSuccessImage` before then
     * throws `UninitializedPropertyAccessException`, because the property is lateinit.
     */
    private lateinit var fragmentRunningMarkersSummaryBinding: FragmentRunningMarkersSummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // `attachToRoot` is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentRunningMarkersSummaryBinding =
            FragmentRunningMarkersSummaryBinding.inflate(inflater, container, false)
        return fragmentRunningMarkersSummaryBinding.root
    }

    /**
     * Refreshes every icon and the verdict from the current `runViewModel.run`, so it must be
     * called after `run` is filled in. Each call sets new click listeners that replace the old
     * ones, so calling it again is harmless. Each container passes its own view id to `showInfo`,
     * which picks the text by that id. When the host is not `MainActivity`, the safe cast skips
     * the `toggleHistoryTitleButtons` call.
     */
    fun updateResult() {
        fragmentRunningMarkersSummaryBinding.leftPronationContainer.setOnClickListener { showInfo(it.id) }
        fragmentRunningMarkersSummaryBinding.leftStrikeContainer.setOnClickListener { showInfo(it.id) }
        fragmentRunningMarkersSummaryBinding.leftTibiaContainer.setOnClickListener { showInfo(it.id) }
        fragmentRunningMarkersSummaryBinding.leftPelvisContainer.setOnClickListener { showInfo(it.id) }

        fragmentRunningMarkersSummaryBinding.rightPronationContainer.setOnClickListener { showInfo(it.id) }
        fragmentRunningMarkersSummaryBinding.rightStrikeContainer.setOnClickListener { showInfo(it.id) }
        fragmentRunningMarkersSummaryBinding.rightTibiaContainer.setOnClickListener { showInfo(it.id) }
        fragmentRunningMarkersSummaryBinding.rightPelvisContainer.setOnClickListener { showInfo(it.id) }

        // Each marker block picks `ok` only when the angle is strictly below its limit. For
        // example, a left pronation angle of 4.9 shows `ok`, while exactly 5 shows `warning`.
        run {
            val value = runViewModel.run.pronationAngleLeft
            fragmentRunningMarkersSummaryBinding.leftPronationImage.setImageResource(
                when {
                    value < 5 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }
        run {
            val value = runViewModel.run.strikeAngleLeft
            fragmentRunningMarkersSummaryBinding.leftStrikeImage.setImageResource(
                when {
                    value < 5 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }
        // Tibia markers use a limit of 10 instead of 5. An angle of 9.5 shows `ok`, and 10 shows
        // `warning`.
        run {
            val value = runViewModel.run.tibiaAngleLeft
            fragmentRunningMarkersSummaryBinding.leftTibiaImage.setImageResource(
                when {
                    value < 10 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }
        run {
            val value = runViewModel.run.pelvisLeftAngle
            fragmentRunningMarkersSummaryBinding.leftPelvisImage.setImageResource(
                when {
                    value < 5 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }
        run {
            val value = runViewModel.run.pronationAngleRight
            fragmentRunningMarkersSummaryBinding.rightPronationImage.setImageResource(
                when {
                    value < 5 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }
        run {
            val value = runViewModel.run.strikeAngleRight
            fragmentRunningMarkersSummaryBinding.rightStrikeImage.setImageResource(
                when {
                    value < 5 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }
        run {
            val value = runViewModel.run.tibiaAngleRight
            fragmentRunningMarkersSummaryBinding.rightTibiaImage.setImageResource(
                when {
                    value < 10 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }
        run {
            val value = runViewModel.run.pelvisRightAngle
            fragmentRunningMarkersSummaryBinding.rightPelvisImage.setImageResource(
                when {
                    value < 5 -> R.drawable.ok
                    else -> R.drawable.warning
                }
            )
        }

        when {
            // The verdict comes only from `factorsCounter`, not from the eight icons set above. A
            // count of 3 or more gives the warning image with `WARNING1`. A count of 2 or less
            // gives the ok image with `WARNING2`, even if some icons show warnings.
            runViewModel.run.factorsCounter > 2 -> {
                fragmentRunningMarkersSummaryBinding.resultImage.setImageResource(R.drawable.warning)
                fragmentRunningMarkersSummaryBinding.resultLabel.text =
                    getString(R.string.WARNING1)
            }
            else -> {
                fragmentRunningMarkersSummaryBinding.resultImage.setImageResource(R.drawable.ok)
                fragmentRunningMarkersSummaryBinding.resultLabel.text =
                    getString(R.string.WARNING2)
            }
        }

        (requireActivity() as? MainActivity?)?.toggleHistoryTitleButtons(true)
    }

    /**
     * Builds a message and a title for the clicked container id, then shows them in a modal
     * dialog. If the id matches no branch, the dialog opens with an empty message and the
     * `R.string.empty` title.
     */
    private fun showInfo(id: Int) {
        val builder = MaterialAlertDialogBuilder(requireContext())

        // Starts empty so that exactly one branch fills it, by appending to the empty string.
        var message = ""
        var title = R.string.empty

        // `with` brings the fields of `run` into scope, so each branch reads the angles and flags
        // directly.
        with(runViewModel.run) {
            when (id) {
                R.id.left_pronation_container -> {
                    // The pronation text reads `PRONATOR_RESULT1`, then pronator or supinator
                    // depending on `pronatorLeft`, then `PRONATOR_RESULT2`, then the angle passed
                    // through `format(1)`, then `PRONATOR_RESULT3`.
                    message += "${getString(R.string.PRONATOR_RESULT1)} ${
                        getString(if (this.pronatorLeft) R.string.PRONATOR else R.string.SUPINATOR)
                    }${getString(R.string.PRONATOR_RESULT2)} ${
                        pronationAngleLeft.format(1)
                    }${getString(R.string.PRONATOR_RESULT3)}"
                    title = R.string.PRON_SUB
                }
                // The strike text reuses the same three `PRONATOR_RESULT` strings around
                // `STRIKER1` or `STRIKER2`. The choice depends on `forefootLeft`.
                R.id.left_strike_container -> {
                    message += "${getString(R.string.PRONATOR_RESULT1)} ${
                        getString(if (forefootLeft) R.string.STRIKER1 else R.string.STRIKER2)
                    }${getString(R.string.PRONATOR_RESULT2)} ${
                        strikeAngleLeft.format(1)
                    }${getString(R.string.PRONATOR_RESULT3)}"
                    title = R.string.STRIKE_SUB
                }
                // The tibia text wraps only the formatted angle between `TIBIA_RESULT1` and
                // `TIBIA_RESULT2`. No type word is added.
                R.id.left_tibia_container -> {
                    message += "${getString(R.string.TIBIA_RESULT1)} ${
                        tibiaAngleLeft.format(1)
                    }${getString(R.string.TIBIA_RESULT2)}"
                    title = R.string.STRIDE_SUB
                }
                // The pelvis text puts a literal degree sign and a period after the angle, then
                // adds `PELVIS_RESULT`.
                R.id.left_pelvis_container -> {
                    message += "${getString(R.string.PELVIS_DESC2)} ${
                        pelvisLeftAngle.format(1)
                    }º. ${getString(R.string.PELVIS_RESULT)}"
                    title = R.string.PELVIS_TITLE
                }
                // The right-side branches mirror the left ones and use the `Right` fields. This
                // case reads `pronatorRight`.
                R.id.right_pronation_container -> {
                    message += "${getString(R.string.PRONATOR_RESULT1)} ${
                        getString(if (this.pronatorRight) R.string.PRONATOR else R.string.SUPINATOR)
                    }${getString(R.string.PRONATOR_RESULT2)} ${
                        pronationAngleRight.format(1)
                    }${getString(R.string.PRONATOR_RESULT3)}"
                    title = R.string.PRON_SUB
                }
                // Uses `forefootRight` to choose between `STRIKER1` and `STRIKER2`.
                R.id.right_strike_container -> {
                    message += "${getString(R.string.PRONATOR_RESULT1)} ${
                        getString(if (forefootRight) R.string.STRIKER1 else R.string.STRIKER2)
                    }${getString(R.string.PRONATOR_RESULT2)} ${
                        strikeAngleRight.format(1)
                    }${getString(R.string.PRONATOR_RESULT3)}"
                    title = R.string.STRIKE_SUB
                }
                R.id.right_tibia_container -> {
                    message += "${getString(R.string.TIBIA_RESULT1)} ${
                        tibiaAngleRight.format(1)
                    }${getString(R.string.TIBIA_RESULT2)}"
                    title = R.string.STRIDE_SUB
                }
                R.id.right_pelvis_container -> {
                    message += "${getString(R.string.PELVIS_DESC2)} ${
                        pelvisRightAngle.format(1)
                    }º. ${getString(R.string.PELVIS_RESULT)}"
                    title = R.string.PELVIS_TITLE
                }
            }
        }

        // The only button just dismisses the dialog. It has no other effect.
        builder.setMessage(message).setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
        }

        // The title is set on the created dialog, not on the builder. Because
        // `setCancelable(false)` is used, back presses and outside touches do not close the
        // dialog, and only the ok button does.
        with(builder.create()) {
            setTitle(getString(title))
            setCancelable(false)
            show()
        }
    }

    /**
     * Shows `successImage` and then finishes the host activity, whatever screen it is.
     */
    fun showSuccessImage() {
        fragmentRunningMarkersSummaryBinding.successImage.setVisible(true)

        // Close the screen shortly after showing the success image
        lifecycleScope.launch {
            // The wait is 1,000 ms. Because the coroutine runs in the fragment's `lifecycleScope`,
            // it is cancelled if the fragment is destroyed first. In that case `finish` is not
            // called.
            delay(1_000)
            requireActivity().finish()
        }
    }

    companion object {

        /**
         * Takes no arguments. All the data the fragment shows comes from the shared view model.
         */
        fun newInstance() = RunningMarkersSummaryFragment()
    }
}
