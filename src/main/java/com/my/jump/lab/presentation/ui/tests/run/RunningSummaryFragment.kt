/*
 * Shows the result of one running test held in the shared RunViewModel. updateResult fills the
 * bound views according to run.typeId: either a single asymmetry value or six left/right averages.
 * It then calls showAdviseAlert. For asymmetry tests, showAdviseAlert compares the current run
 * with runs from the current and previous calendar month, colours an advice label green, orange or
 * red, and writes that colour back into run.color, unless a personal best overrides it. The
 * binding exists only after onCreateView, so both public update methods must be called after the
 * view is created.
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
import com.my.jump.lab.databinding.FragmentRunningSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RunningSummaryFragment : Hilt_RunningSummaryFragment() {
    // The view model of the screen or results page that holds this summary, found again when the fragment manager makes the fragment again
    private val runViewModel: RunViewModel by viewModels({ parentFragment ?: requireActivity() })

    /**
     * Assigned only in onCreateView; any method touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentRunningSummaryBinding: FragmentRunningSummaryBinding
    private val testMagnitudes: Array<Magnitude> by lazy { Test.getSummaryMagnitudes(Test.values().first { it.ordinal == runViewModel.run.typeId }) }

    companion object {
        fun newInstance() = RunningSummaryFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentRunningSummaryBinding = FragmentRunningSummaryBinding.inflate(inflater, container, false)
        return fragmentRunningSummaryBinding.root
    }

    /**
     * Only the two listed test types change the labels; any other typeId leaves the layout as
     * inflated and still runs the advice logic.
     */
    fun updateResult(hideAdviseAlert: Boolean = false) {
        when (runViewModel.run.typeId) {
            Test.RUNMATIC_RUNNING_ASYMMETRY.ordinal -> {
                // The asymmetry goes into the single main label, to one decimal place followed by
                // a percent sign.
                fragmentRunningSummaryBinding.mainValueLabel.text = "${runViewModel.run.asymmetry.format(1)} %"
                fragmentRunningSummaryBinding.mainLabel.text = getString(R.string.ASYM)
            }
            Test.RUNMATIC_RUNNING_BIOMECHANICAL.ordinal -> {
                // The biomechanical layout replaces the single main value with the container of
                // secondary rows.
                fragmentRunningSummaryBinding.mainLabelContainer.setVisible(false)
                fragmentRunningSummaryBinding.secondaryLabelsContainer.setVisible(true)

                fragmentRunningSummaryBinding.firstLabel.text = getString(R.string.CONTACT_TIME_LABEL)
                // Each of the six rows follows this pattern, pairing the left and right averages
                // of one metric to three decimals.
                fragmentRunningSummaryBinding.firstValueLabel.text = "${getString(R.string.LEFT)}: ${runViewModel.run.averageContactTimeLeft.format(3)} | ${getString(R.string.RIGHT)}: ${runViewModel.run.averageContactTimeRight.format(3)}"

                fragmentRunningSummaryBinding.secondLabel.text = getString(R.string.FLIGHT_TIME_LABEL)
                fragmentRunningSummaryBinding.secondValueLabel.text = "${getString(R.string.LEFT)}: ${runViewModel.run.averageFlightTimeLeft.format(3)} | ${getString(R.string.RIGHT)}: ${runViewModel.run.averageFlightTimeRight.format(3)}"

                fragmentRunningSummaryBinding.thirdLabel.text = getString(R.string.FREQUENZY_LABEL)
                fragmentRunningSummaryBinding.thirdValueLabel.text = "${getString(R.string.LEFT)}: ${runViewModel.run.averageFrequencyLeft.format(3)} | ${getString(R.string.RIGHT)}: ${runViewModel.run.averageFrequencyRight.format(3)}"

                fragmentRunningSummaryBinding.fourthLabel.text = getString(R.string.DELTAZ_LABEL)
                fragmentRunningSummaryBinding.fourthValueLabel.text = "${getString(R.string.LEFT)}: ${runViewModel.run.averageDeltaZLeft.format(3)} | ${getString(R.string.RIGHT)}: ${runViewModel.run.averageDeltaZRight.format(3)}"

                fragmentRunningSummaryBinding.fifthLabel.text = getString(R.string.FMAX_LABEL)
                fragmentRunningSummaryBinding.fifthValueLabel.text = "${getString(R.string.LEFT)}: ${runViewModel.run.averageFmaxBwLeft.format(3)} | ${getString(R.string.RIGHT)}: ${runViewModel.run.averageFmaxBwRight.format(3)}"

                fragmentRunningSummaryBinding.sixthLabel.text = getString(R.string.STIFFNESS_LABEL)
                fragmentRunningSummaryBinding.sixthValueLabel.text = "${getString(R.string.LEFT)}: ${runViewModel.run.averageStiffnessPLeft.format(3)} | ${getString(R.string.RIGHT)}: ${runViewModel.run.averageStiffnessPRight.format(3)}"
            }
        }
        // Always called, but showAdviseAlert acts only when the globally selected test is the
        // asymmetry test.
        showAdviseAlert()
    }

    /**
     * Population deviation, dividing by the count rather than count minus one. For example, [2.0,
     * 4.0] with avg 3.0 gives sqrt((1 + 1) / 2) = 1.0. An empty array would give NaN, which the
     * caller avoids by requiring two values.
     */
    private fun standardDeviation(arr: Array<Double>, avg: Double) =
        sqrt(arr.map { (it - avg).pow(2) }.sum() / arr.size)

    
    private fun showAdviseAlert(){
        var recentAsymmetries:Array<Double> = arrayOf()
        // Calendar.MONTH is zero-based, so read as a one-based number it is the previous month,
        // and month is the current one. In March MONTH is 2, giving month 3 and previousMonth 2.
        // In January it is 0, which matches no date, hence the separate January branch.
        val previousMonth = Calendar.getInstance().get(Calendar.MONTH)
        val month = previousMonth+1
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Enum valueOf throws IllegalArgumentException if selectedTest holds a name no Test
        // constant has.
        if(Test.valueOf(GlobalSettings.selectedTest) == Test.RUNMATIC_RUNNING_ASYMMETRY) {
            // At least two earlier runs are needed before any trend is computed.
            if(runViewModel.previousRuns.size > 1) {
                // Collect runs from the current and the previous month
                for (run in runViewModel.previousRuns) {
                    // Dates are matched as substrings in a day.month.year layout: ".MM." for the
                    // month and ".YYYY" for the year. In January the window is January of this
                    // year plus December of last year.
                    if (month == 1) {
                        if ((run.date.contains(".01.") && run.date.contains(".$year")) || (run.date.contains(".12.") && run.date.contains(".${year - 1}"))) {
                            recentAsymmetries+=run.asymmetry
                            println("Runmatic - Date added: ${run.date}")
                        } else println("Runmatic - Not from December or January")
                    }else if ((run.date.contains(".${month.toString().padStart(2, '0')}.") && run.date.contains(".$year"))||
                            (run.date.contains(".${previousMonth.toString().padStart(2, '0')}.") && run.date.contains(".$year"))){
                        // Outside January, a run counts if it carries the current or previous
                        // month together with the current year.
                        recentAsymmetries+=run.asymmetry
                        println("Runmatic - Date added: ${run.date}")
                    }else println("Runmatic - Not from $month or $previousMonth")
                }


                if (recentAsymmetries.isNotEmpty()) {

                    // A spread needs at least two recent values; with only one, the advice label
                    // is left untouched.
                    if(recentAsymmetries.size>1) {
                        val average = recentAsymmetries.sum() / recentAsymmetries.size
                        val sd = standardDeviation(recentAsymmetries, average)
                        // Thresholds scale with the spread of recent results. For example, recent
                        // [10, 12] gives an average of 11 and sd 1. With orangeT 1.5 and redT 3,
                        // orange is 1.5 and red 3, so a current value of 12 (difference 1) is
                        // green, 13 is orange and 14 is red.
                        val orange = GlobalSettings.orangeT * sd
                        val red = GlobalSettings.redT * sd
                        println("Runmatic - Average:$average\nSD: $sd\nOrange: $orange\nRed: $red\nAverage-current:${average - runViewModel.run.asymmetry}")
                        // The equality clause keeps a run equal to the average green even when sd
                        // is 0. In that case orange is also 0, and the strict comparison alone
                        // would fail.
                        if (runViewModel.run.asymmetry - average < orange || average - runViewModel.run.asymmetry == 0.0) {
                            //green
                            runViewModel.run.color = "GREEN".lowercase(Locale.ROOT)
                            fragmentRunningSummaryBinding.adviseLabel.apply {
                                text = getString(R.string.ALERT_GREEN)
                                setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))
                                visibility = View.VISIBLE
                            }
                        } else if (runViewModel.run.asymmetry - average >= orange && runViewModel.run.asymmetry - average < red) {
                            // The colour is stored on the run in lower case; Locale.ROOT keeps
                            // that independent of the device language.
                            runViewModel.run.color = "ORANGE".lowercase(Locale.ROOT)
                            fragmentRunningSummaryBinding.adviseLabel.apply {
                                text = getString(R.string.ALERT_ORANGE)
                                setBackgroundColor(AdviseColor.getColor(AdviseColor.ORANGE))
                                visibility = View.VISIBLE
                            }
                        } else if (runViewModel.run.asymmetry - average >= red) {
                            runViewModel.run.color = "RED".lowercase(Locale.ROOT)
                            fragmentRunningSummaryBinding.adviseLabel.apply {
                                text = getString(R.string.ALERT_RED)
                                setBackgroundColor(AdviseColor.getColor(AdviseColor.RED))
                                visibility = View.VISIBLE
                            }
                        } else {
                            // Reached only when no band matched, for example when red lies below
                            // orange or a value is NaN.
                            fragmentRunningSummaryBinding.adviseLabel.visibility =
                                View.INVISIBLE
                        }
                    } else println("Runmatic - Not enough test during the last two month")
                } else println("No previous tests")

            } else {
                println("Not enough tests")
                // With exactly one earlier run nothing is shown; only a first-ever run gets the
                // introductory message.
                if(runViewModel.previousRuns.isEmpty()){
                    fragmentRunningSummaryBinding.alertLabel.setVisible(true)
                    fragmentRunningSummaryBinding.alertLabel.text = getString(R.string.RESULT_MESSAGE_1)
                }
            }



            // Personal best: no earlier runs or lower than every earlier asymmetry
            if(runViewModel.previousRuns.isEmpty() || runViewModel.run.asymmetry < runViewModel.previousRuns.map { it.asymmetry }.toTypedArray().minOrNull()!!){
                // This runs after the band logic, so a best replaces any green, orange or red text
                // and background and forces run.color to green. The !! cannot fail because ||
                // stops on an empty list. A value equal to the earlier minimum does not count,
                // since the comparison is strict.
                fragmentRunningSummaryBinding.adviseLabel.apply {
                    runViewModel.run.color = "GREEN".lowercase(Locale.ROOT)
                    text = getString(R.string.ALERT_PB)
                    setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark))
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the success image and then closes the whole host activity after one second.
     */
    fun showSuccessImage() {
        fragmentRunningSummaryBinding.successImage.setVisible(true)
        // lifecycleScope is cancelled when the fragment is destroyed, so if that happens within
        // the second, finish() is never called.
        lifecycleScope.launch {
            delay(1000)
            requireActivity().finish()
        }
    }
}
