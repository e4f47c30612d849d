/*
 * Shows the summary of a finished redirection run and grades it against the athlete's recent runs.
 * updateResult fills the labels for the run type, then calls showAdviseAlert. showAdviseAlert
 * averages the speeds of previous runs from the current and previous calendar month and sets both
 * the advise label and runViewModel.run.color. A personal-best check runs last and can override
 * that grade. The binding exists only after onCreateView, so updateResult and showSuccessImage
 * must not be called before the view is created.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentRedirectionSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no run data of its own; every value shown is read from runViewModel.run and
 * runViewModel.previousRuns at the moment updateResult runs.
 */
@AndroidEntryPoint
class RedirectionSummaryFragment : Hilt_RedirectionSummaryFragment() {
    // The view model of the screen or results page that holds this summary, found again when the fragment manager makes the fragment again
    private val runViewModel: RunViewModel by viewModels({ parentFragment ?: requireActivity() })

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentRedirectionSummaryBinding: FragmentRedirectionSummaryBinding
    /**
     * Scoped to this fragment itself, unlike runViewModel, so it is not shared with the parent
     * screen.
     */
    private val usersViewModel: UsersViewModel by viewModels()

    companion object {
        // Takes no arguments because everything displayed comes from the shared runViewModel.
        fun newInstance(): RedirectionSummaryFragment = RedirectionSummaryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentRedirectionSummaryBinding = FragmentRedirectionSummaryBinding.inflate(inflater, container, false)

        usersViewModel.loadLoggedUser()

        return fragmentRedirectionSummaryBinding.root
    }

    /**
     * Picks the layout by comparing run.typeId with Test ordinals, so typeId must store an ordinal
     * and not some other id.
     */
    fun updateResult() {
        fragmentRedirectionSummaryBinding.mainLabel.text = getString(R.string.TIME) + " (s)"

        when (runViewModel.run.typeId) {
            Test.RUNMATIC_REDIRECTION_5ZERO5.ordinal -> {
                // For 5-0-5 the headline time excludes the first 10 m split: time 4.80 with ten
                // 2.10 shows 2.70.
                fragmentRedirectionSummaryBinding.mainValueLabel.text = (runViewModel.run.time - runViewModel.run.ten).format(2).toString()
                fragmentRedirectionSummaryBinding.resultLabel.text = "10 m (s): " + runViewModel.run.ten.format(2)
                fragmentRedirectionSummaryBinding.leftValueLabel.text = runViewModel.run.deficit.format(2)
                fragmentRedirectionSummaryBinding.leftLabel.text = "COD Deficit (s)"
                // Contact time is shown with no decimals, unlike the two-decimal times.
                fragmentRedirectionSummaryBinding.rightValueLabel.text = runViewModel.run.contact.format(0)
                fragmentRedirectionSummaryBinding.rightLabel.text = getString(R.string.CONTACT_TIME)
            }
            Test.RUNMATIC_REDIRECTION_5PLUS5.ordinal -> {
                fragmentRedirectionSummaryBinding.mainValueLabel.text = runViewModel.run.time.format(2).toString()
                // The 5+5 layout has no separate result line, so speed moves to the left value
                // slot instead.
                fragmentRedirectionSummaryBinding.resultLabel.setVisible(false)
                fragmentRedirectionSummaryBinding.leftValueLabel.text = runViewModel.run.speed.format(2)
                fragmentRedirectionSummaryBinding.leftLabel.text = getString(R.string.SPEED) + " (km/h)"
                fragmentRedirectionSummaryBinding.rightValueLabel.text = runViewModel.run.contact.format(0)
                fragmentRedirectionSummaryBinding.rightLabel.text = getString(R.string.CONTACT_TIME)
            }
            else -> {
                // Any other type hides the whole left and right block and puts speed into the
                // result line.
                fragmentRedirectionSummaryBinding.secondaryLabelsContainer.setVisible(false)
                fragmentRedirectionSummaryBinding.mainValueLabel.text = runViewModel.run.time.format(2).toString()
                fragmentRedirectionSummaryBinding.resultLabel.text = getString(R.string.SPEED) + ": " + runViewModel.run.speed.format(2) + " km/h"
            }
        }

        // Runs after the labels are set; it also writes run.color, so the run's colour is only set
        // once this method has been called.
        showAdviseAlert()

    }

    /**
     * Population deviation, dividing by n rather than n - 1: speeds 4.0 and 6.0 with avg 5.0 give
     * sqrt((1 + 1) / 2) = 1.0. An empty array would give NaN, but the caller passes at least two
     * values.
     */
    private fun standardDeviation(arr: Array<Double>, avg: Double): Double {
        var sd = 0.0
        sd = sqrt(arr.map { (it - avg).pow(2) }.sum() / arr.size)
        return sd
    }

    private fun showAdviseAlert() {
        var previousRunsSpeed = emptyArray<Double>()

        // Calendar.MONTH is zero-based: nextMonth is the current calendar month number, currentMonth the previous one
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        val nextMonth = currentMonth + 1
        val year = Calendar.getInstance().get(Calendar.YEAR)

        // At least two previous runs are needed before any date filtering is tried.
        if (runViewModel.previousRuns.size > 1) {
            for (previousRun in runViewModel.previousRuns) {
                // Dates are matched by substring, assuming a day.month.year form with dots.
                // January is special because the previous month, December, belongs to the year
                // before.
                if (nextMonth == 1) {
                    if (previousRun.date.contains(".01.") && previousRun.date.contains(".$year") || previousRun.date.contains(".12.") && previousRun.date.contains(".${year - 1}")) {
                        previousRunsSpeed = previousRunsSpeed.plus(previousRun.speed)
                        println("Runmatic - Date added: " + previousRun.date)
                    } else {
                        println("Runmatic - Not from December or January")
                    }
                } else {
                    // In any other month both months share the current year; for month number 3 it
                    // accepts dates containing ".03." or ".02." along with "." and the current
                    // year.
                    if (previousRun.date.contains(".${nextMonth.toString().padStart(2, '0')}.") && previousRun.date.contains(".$year") || previousRun.date.contains(".${currentMonth.toString().padStart(2, '0')}.") && previousRun.date.contains(".$year")) {
                        previousRunsSpeed = previousRunsSpeed.plus(previousRun.speed)
                        println("Runmatic - Date added: " + previousRun.date)
                    } else {
                        println("Runmatic - Not from $nextMonth or $currentMonth")
                    }
                }
            }

            if (!previousRunsSpeed.isNullOrEmpty()) {
                // After filtering, at least two runs must remain, or no deviation-based grade is
                // given.
                if (previousRunsSpeed.size > 1) {
                    val avg = previousRunsSpeed.sum() / previousRunsSpeed.size
                    // Both thresholds scale the same standard deviation, so the grade depends on
                    // how far the current speed sits below the mean in multiples of that spread.
                    val bias = GlobalSettings.orangeT * standardDeviation(previousRunsSpeed, avg)
                    val biasRed = GlobalSettings.redT * standardDeviation(previousRunsSpeed, avg)

                    println(
                        "Runmatic - Average:" + avg + "\n" +
                                "SD: " + standardDeviation(previousRunsSpeed, avg) + "\n" +
                                "Orange: " + bias + "\n" +
                                "Red: " + biasRed + "\n" +
                                "Average-current:" + (avg - runViewModel.run.speed)
                    )

                    // The drop is avg minus the current speed, so a faster run gives a negative
                    // drop and counts as green. With avg 20.0, speed 19.4, bias 0.5 and biasRed
                    // 1.0, the drop is 0.6 and the run is graded orange.
                    if (avg - runViewModel.run.speed < bias || avg - runViewModel.run.speed == 0.0) {
                        runViewModel.run.color = AdviseColor.GREEN.name.lowercase(Locale.ROOT)
                        fragmentRedirectionSummaryBinding.adviseLabel.text = getString(R.string.ALERT_GREEN)
                        fragmentRedirectionSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))
                        fragmentRedirectionSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    } else if (avg - runViewModel.run.speed >= bias && avg - runViewModel.run.speed < biasRed) {
                        runViewModel.run.color = AdviseColor.ORANGE.name.lowercase(Locale.ROOT)
                        fragmentRedirectionSummaryBinding.adviseLabel.text = getString(R.string.ALERT_ORANGE)
                        fragmentRedirectionSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.ORANGE))
                        fragmentRedirectionSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    } else if (avg - runViewModel.run.speed >= biasRed) {
                        runViewModel.run.color = AdviseColor.RED.name.lowercase(Locale.ROOT)
                        fragmentRedirectionSummaryBinding.adviseLabel.text = getString(R.string.ALERT_RED)
                        fragmentRedirectionSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.RED))
                        fragmentRedirectionSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    } else {
                        // Reached only when every comparison fails, as happens when a speed is
                        // NaN.
                        fragmentRedirectionSummaryBinding.adviseLabel.visibility = View.INVISIBLE
                    }
                } else {
                    // The advise label is left unchanged when fewer than two runs fall in the
                    // two-month window.
                    println("Runmatic - Not enough test during the last two month")
                }
            } else {
                println("No previous tests")
            }
        } else {
            println("Not enough tests")
        }

        val previousRunsArray = runViewModel.previousRuns.map { it.speed }.toTypedArray()
        // Runs whatever the grading above did, and overrides it for a new best. The isEmpty check
        // comes first so maxOf is never called on an empty array, which would throw
        // NoSuchElementException.
        if (runViewModel.previousRuns.isEmpty() || runViewModel.run.speed > previousRunsArray.maxOf { it }) {
            runViewModel.run.color = AdviseColor.GREEN.name.lowercase(Locale.ROOT)
            fragmentRedirectionSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
            // A personal best gets a blue background, while the stored colour stays green.
            fragmentRedirectionSummaryBinding.adviseLabel.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark))
            fragmentRedirectionSummaryBinding.adviseLabel.visibility = View.VISIBLE
            return
        }
    }

    /**
     * The finish call is tied to lifecycleScope, so it is cancelled, and the activity stays open,
     * if the fragment is destroyed before the 1000 ms delay ends.
     */
    fun showSuccessImage() {
        fragmentRedirectionSummaryBinding.successImage.setVisible(true)
        lifecycleScope.launch {
            delay(1000)
            requireActivity().finish()
        }
    }
}
