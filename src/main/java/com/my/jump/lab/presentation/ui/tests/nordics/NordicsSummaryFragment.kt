/*
 * Shows the latest Nordics result from the activity-shared view model and picks a green, orange or
 * red advice banner by comparing it with earlier tests from this and the previous calendar month,
 * then stores that colour on the current test. updateResult writes through the view binding, so it
 * must run only after onCreateView. The thresholds are multiples of the standard deviation of
 * those earlier values, scaled by factors from GlobalSettings. showSuccessImage shows a
 * confirmation image and closes the activity one second later.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentNordicsSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NordicsSummaryFragment : Hilt_NordicsSummaryFragment()  {
    // The screen's view model, found again when the fragment manager makes the fragment again
    private val nordicsViewModel: NordicsViewModel by activityViewModels()

    /**
     * Set in onCreateView; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentNordicsSummaryBinding : FragmentNordicsSummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentNordicsSummaryBinding = FragmentNordicsSummaryBinding.inflate(inflater, container, false)
        return fragmentNordicsSummaryBinding.root
    }

    /**
     * Bilateral tests show torque (the force field) and the angle; every other type shows
     * asymmetry and hides the angle line. After that, the advice banner is worked out again.
     */
    fun updateResult(){
        fragmentNordicsSummaryBinding.apply {
            if(nordicsViewModel.nordics.typeId == Test.NORDICS_BILATERAL.ordinal) {
                valueLabel.text = nordicsViewModel.nordics.force.format(1).toString()
                magnitudeLabel.text = "Torque (Nm)"
                resultLabel.text = getString(R.string.ANGLE) + ": " + nordicsViewModel.nordics.angle.format(
                    1
                ) + "º"
            } else {
                valueLabel.text = nordicsViewModel.nordics.asymmetry.format(1).toString()
                magnitudeLabel.text = getString(R.string.ASYMMETRY)
                resultLabel.setVisible(false)
            }
        }
        showAdviseAlert()
    }

    /**
     * Population deviation, dividing by n rather than n-1: for 2 and 4 with avg 3 the squares are
     * 1 and 1, 2/2 = 1, result 1. An empty array would give NaN, but the only caller passes at
     * least two values.
     */
    private fun standardDeviation(arr: Array<Double>, avg: Double): Double {
        return sqrt(arr.map { (it - avg).pow(2.0) }.sum() / arr.size)
    }

    private fun showAdviseAlert(){
        var values = arrayOf<Double>()
        // Calendar.MONTH counts from zero, so this is the previous month as a 1-based number; in
        // March it is 2, and month becomes 3.
        val prevMonth = Calendar.getInstance()[Calendar.MONTH]
        val month = prevMonth + 1
        val year = Calendar.getInstance()[Calendar.YEAR]

        // With one or no earlier tests, no advice is computed and the banner keeps its layout
        // visibility.
        if(nordicsViewModel.previousNordics.size > 1) {
            nordicsViewModel.previousNordics.forEach { nordics ->
                if(month == 1){
                    // In January prevMonth is 0, so December of last year is matched explicitly.
                    // Matching is by substring, which fits dates shaped like dd.MM.yyyy.
                    if((nordics.date.contains(".01.") && nordics.date.contains(".$year")) ||
                        (nordics.date.contains(".12.") && nordics.date.contains(".${year-1}"))) {
                        // Each earlier test's own type decides whether its force or its asymmetry
                        // is collected.
                        values += if(nordics.typeId == Test.NORDICS_BILATERAL.ordinal) nordics.force else nordics.asymmetry
                        println("Nordics - Date added: ${nordics.date}")
                    } else println("Nordics - Not from December or January")
                } else {
                    // The %02d pattern pads the month, so 3 becomes ".03.".
                    if ((nordics.date.contains(".%02d.".format(month)) && nordics.date.contains(".$year"))
                        ||
                        (nordics.date.contains(".%02d.".format(prevMonth)) && nordics.date.contains(".$year"))
                    ) {
                        values += if(nordics.typeId == Test.NORDICS_BILATERAL.ordinal) nordics.force else nordics.asymmetry
                        println("Nordics - Date added: ${nordics.date}")
                    } else println("Nordics - Not from $month or $prevMonth")
                }
            }

            // A deviation needs at least two matching values.
            if(values.size > 1) {
                val average = values.average()
                val standardDeviation = standardDeviation(values, average)
                val orangeThreshold = GlobalSettings.orangeT * standardDeviation
                val redThreshold = GlobalSettings.redT * standardDeviation
                println(
                    "Nordics - Average:$average\nSD: $standardDeviation\nOrange: $orangeThreshold\nRed: $redThreshold\n"+
                    "Average-asymmetry:${average - nordicsViewModel.nordics.asymmetry}"
                )

                // A positive value means a worse result: torque below the average, or asymmetry
                // above it. With an average torque of 200 and a current 180, value is 20.
                val value = when {
                    nordicsViewModel.nordics.typeId == Test.NORDICS_BILATERAL.ordinal //Torque
                    -> average - nordicsViewModel.nordics.force

                    else -> nordicsViewModel.nordics.asymmetry - average
                }
                when {
                    // When all earlier values are equal, SD is 0 and both thresholds are 0. A
                    // difference of exactly 0 is then green, and any positive difference is red.
                    value < orangeThreshold || value == 0.0 -> {
                        // Stored in lowercase on the current test, so the result carries its
                        // advice level.
                        nordicsViewModel.nordics.color = "GREEN".lowercase()
                        fragmentNordicsSummaryBinding.adviseLabel.apply {
                            text = getString(R.string.ALERT_GREEN)
                            setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))
                            visibility = View.VISIBLE
                        }
                    }
                    value >= orangeThreshold && value < redThreshold -> {
                        nordicsViewModel.nordics.color = "ORANGE".lowercase()
                        fragmentNordicsSummaryBinding.adviseLabel.apply {
                            text = getString(R.string.ALERT_ORANGE)
                            setBackgroundColor(AdviseColor.getColor(AdviseColor.ORANGE))
                            visibility = View.VISIBLE
                        }
                    }
                    value >= redThreshold -> {
                        nordicsViewModel.nordics.color = "RED".lowercase()
                        fragmentNordicsSummaryBinding.adviseLabel.apply {
                            text = getString(R.string.ALERT_RED)
                            setBackgroundColor(AdviseColor.getColor(AdviseColor.RED))
                            visibility = View.VISIBLE
                        }
                    }
                    else -> fragmentNordicsSummaryBinding.adviseLabel.visibility = View.INVISIBLE
                }
            } else println("Nordics - Not enough test during the last two month")
        }
    }

    fun showSuccessImage(){
        fragmentNordicsSummaryBinding.apply {
            successImage.setVisible(true)
            // The coroutine is tied to the fragment's lifecycle, so if the fragment is destroyed
            // within the second, it is cancelled and the activity is not finished.
            lifecycleScope.launch {
                delay(1000)
                requireActivity().finish()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared view model.
         */
        fun newInstance() =
            NordicsSummaryFragment()
    }
}
