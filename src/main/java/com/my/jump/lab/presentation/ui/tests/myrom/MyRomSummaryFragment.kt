/*
 * Shows a finished range-of-motion result. It fills the left, right and asymmetry texts from the
 * shared view model's myRom, then grades the asymmetry against earlier results from the current
 * and previous calendar month. updateResult drives the whole path and reads the binding, so it
 * must run only after onCreateView has inflated the view. showAdviseAlert averages the matching
 * earlier asymmetries, takes their standard deviation, scales it by the orange and red factors in
 * GlobalSettings and picks a colour band. The chosen band is shown on the advise label and also
 * written back into myRom.color in lowercase.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentMyRomSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.format
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlin.math.pow

@AndroidEntryPoint
class MyRomSummaryFragment : Hilt_MyRomSummaryFragment() {
    // The screen's view model, found again when the fragment manager makes the fragment again
    private val myRomViewModel: MyRomViewModel by activityViewModels()

    /**
     * Set in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var fragmentMyRomSummaryBinding: FragmentMyRomSummaryBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentMyRomSummaryBinding = FragmentMyRomSummaryBinding.inflate(inflater, container, false)

        return fragmentMyRomSummaryBinding.root
    }

    /**
     * Called from outside the fragment once myRom holds a result; typeId is used as an ordinal
     * into Test.values(), so it must lie in range.
     */
    fun updateResult() {
        // UPDATE TEXTVIEW'S
        fragmentMyRomSummaryBinding.asymmetryValue.text = myRomViewModel.myRom.asymmetry.format(1)
        fragmentMyRomSummaryBinding.asymmetryLabel.text = getString(R.string.ASYMMETRY)

        fragmentMyRomSummaryBinding.leftValue.text = "${myRomViewModel.myRom.angleLeft.format(1)}º"
        // The first subtest of the test type names the left side and the second names the right
        // side, so getSubtests must return at least two entries.
        fragmentMyRomSummaryBinding.leftLabel.text = Test.getName(
            Test.getSubtests(
                Test.values()[myRomViewModel.myRom.typeId]
            )[0]
        )
        fragmentMyRomSummaryBinding.rightValue.text = "${myRomViewModel.myRom.angleRight.format(1)}º"
        fragmentMyRomSummaryBinding.rightLabel.text = Test.getName(
            Test.getSubtests(
                Test.values()[myRomViewModel.myRom.typeId]
            )[1]
        )

        showAdviseAlert()
    }

    /**
     * Population standard deviation, dividing by the count rather than the count minus one; for 10
     * and 14 with avg 12 it gives sqrt((4 + 4) / 2) = 2. An empty array would give NaN, but the
     * only caller passes two or more values.
     */
    private fun standardDeviation(arr: Array<Double>, avg: Double): Double {
        return kotlin.math.sqrt(arr.map { (it - avg).pow(2) }.sum() / arr.size)
    }

    // Compares the current asymmetry with the results of the current and the previous month
    private fun showAdviseAlert() {
        // Filled only with previous results whose date string matches the month window below.
        var asymmetryList = arrayOf<Double>()
        // Calendar.MONTH is zero-based, hence the +1 when forming the two-digit month text.
        val currentMonthInt = Calendar.getInstance()[Calendar.MONTH]
        val currentYearInt = Calendar.getInstance()[Calendar.YEAR]
        // With one or no earlier results nothing is evaluated and the advise label keeps whatever
        // state it had.
        if (myRomViewModel.previousRoms.size > 1) {
            myRomViewModel.previousRoms.forEach {
                // In January the previous month is December of the prior year, so this case is
                // matched separately: ".01." with this year's text and ".12." with last year's
                // text both count.
                if (currentMonthInt + 1 == 1) {
                    if ((it.date.contains(".01.") && it.date.contains(".$currentYearInt")) || (it.date.contains(
                            ".12."
                        ) && it.date.contains(".${currentYearInt - 1}"))
                    ) {
                        asymmetryList += it.asymmetry
                        println("MyROM - Date added: ${it.date}")
                    } else {
                        println("MyROM - Not from December or January")
                    }
                } else {
                    // Other months match the current month or the one before it, both within the
                    // current year; in March that is ".03." or ".02.".
                    if ((it.date.contains(
                            ".%02d.".format(currentMonthInt + 1)
                        ) && it.date.contains(".$currentYearInt")) || (it.date.contains(
                            ".%02d.".format(currentMonthInt)
                        ) && it.date.contains(".$currentYearInt"))
                    ) {
                        asymmetryList += it.asymmetry
                        println("MyROM - Date added: ${it.date}")
                    } else {
                        println("MyROM - Not from ${(currentMonthInt + 1)} or $currentMonthInt")
                    }
                }
            }
            // A deviation needs at least two matched values; with fewer the method only logs and
            // leaves the label unchanged.
            if (asymmetryList.size > 1) {
                val Average = asymmetryList.sum() / asymmetryList.size
                val SD = standardDeviation(asymmetryList, Average)
                val Asymmetry_min_30 = GlobalSettings.orangeT * SD
                val Asymmetry_min_20 = GlobalSettings.redT * SD
                println("MyROM - Average:$Average\nSD: $SD\nOrange: $Asymmetry_min_30\nRed: $Asymmetry_min_20\nAverage-asymmetry:${Average - myRomViewModel.myRom.asymmetry}")

                when {
                    // The bands compare the average minus the current asymmetry with the two
                    // thresholds. Values 10 and 14 give average 12 and SD 2; with orangeT 1 and
                    // redT 2 the thresholds are 2 and 4, so a current asymmetry of 11 (difference
                    // 1) is green, 9 (difference 3) is orange and 7 (difference 5) is red.
                    Average - myRomViewModel.myRom.asymmetry < Asymmetry_min_30 || Average - myRomViewModel.myRom.asymmetry == 0.0 -> {
                        myRomViewModel.myRom.color = "GREEN".lowercase()
                        fragmentMyRomSummaryBinding.adviseLabel.text = getString(R.string.ALERT_GREEN)
                        fragmentMyRomSummaryBinding.adviseLabel.setBackgroundColor(
                            AdviseColor.getColor(
                                AdviseColor.GREEN
                            )
                        )
                        fragmentMyRomSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    }
                    Average - myRomViewModel.myRom.asymmetry >= Asymmetry_min_30 && Average - myRomViewModel.myRom.asymmetry < Asymmetry_min_20 -> {
                        myRomViewModel.myRom.color = "ORANGE".lowercase()
                        fragmentMyRomSummaryBinding.adviseLabel.text = getString(R.string.ALERT_ORANGE)
                        fragmentMyRomSummaryBinding.adviseLabel.setBackgroundColor(
                            AdviseColor.getColor(
                                AdviseColor.ORANGE
                            )
                        )
                        fragmentMyRomSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    }
                    Average - myRomViewModel.myRom.asymmetry >= Asymmetry_min_20 -> {
                        myRomViewModel.myRom.color = "RED".lowercase()
                        fragmentMyRomSummaryBinding.adviseLabel.text = getString(R.string.ALERT_RED)
                        fragmentMyRomSummaryBinding.adviseLabel.setBackgroundColor(
                            AdviseColor.getColor(
                                AdviseColor.RED
                            )
                        )
                        fragmentMyRomSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    }
                    else -> {
                        // Reached when no band matches, for example when the difference or a
                        // threshold is NaN; the label is hidden and myRom.color is left as it was.
                        fragmentMyRomSummaryBinding.adviseLabel.visibility = View.INVISIBLE
                    }
                }
            } else {
                println("MyROM - Not enough test during the last two month")
            }
        }
    }

    companion object {

        /**
         * Plain factory with no arguments; the fragment's data comes from the activity-scoped view
         * model.
         */
        fun newInstance(): MyRomSummaryFragment {
            return MyRomSummaryFragment()
        }
    }
}
