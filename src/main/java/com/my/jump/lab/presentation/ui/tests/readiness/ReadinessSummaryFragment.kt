/*
 * Shows the result of a readiness test as a column chart of earlier readiness values plus the
 * current one, and as an advice label coloured by how far the current value falls below the recent
 * average. onCreateView only inflates the binding, so updateResult must be called after the view
 * exists; it draws the chart, runs showAdviseAlert and then clears GlobalSettings.trial. Both
 * methods read previousReadinesses and readiness from the activity-scoped view model, and
 * showAdviseAlert writes the chosen colour name back into readiness.color.
 */
package com.my.jump.lab.presentation.ui.tests.readiness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentReadinessSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.utils.rounded
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * A simple [Fragment] subclass.
 * Use the [ReadinessSummaryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
class ReadinessSummaryFragment : Hilt_ReadinessSummaryFragment() {
    // The screen's view model, found again when the fragment manager makes the fragment again
    private val readinessViewModel: ReadinessViewModel by activityViewModels()

    /**
     * Set in onCreateView; calling updateResult before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentReadinessSummaryBinding: FragmentReadinessSummaryBinding

    companion object {

        fun newInstance(): ReadinessSummaryFragment {
            return ReadinessSummaryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val binding = FragmentReadinessSummaryBinding.inflate(
            inflater,
            container,
            false,
        )
        fragmentReadinessSummaryBinding = binding

        return fragmentReadinessSummaryBinding.root
    }

    fun updateResult() {

        // One series per reading, so each bar gets its own legend entry named by its date; earlier
        // readings keep the view model's order and the current reading is appended last.
        var seriesData = arrayOf<AASeriesElement>()
        for (readiness in readinessViewModel.previousReadinesses) {
            seriesData += AASeriesElement()
                .name(readiness.date)
                .data(arrayOf(readiness.readiness.rounded()))

        }
        seriesData += AASeriesElement()
            .name(readinessViewModel.readiness.date)
            .data(arrayOf(readinessViewModel.readiness.readiness.rounded()))

        // The title shows the unrounded current value, while every bar label uses the rounded one.
        val aaChartModel = AAChartModel()
            .chartType(AAChartType.Column)
            .legendEnabled(true)
            .dataLabelsEnabled(true)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .animationDuration(1)
            .title(readinessViewModel.readiness.readiness.toString())
            .subtitle(Test.getDescription(Test.READINESS))
            .titleStyle(AAStyle().color("#000000").fontSize(70f))
            .subtitleStyle(AAStyle().color("#000000").fontSize(18f))
            .series(seriesData)

        fragmentReadinessSummaryBinding.aaChartView.aa_drawChartWithChartModel(aaChartModel)

        //Check the readiness difference
        showAdviseAlert()

        GlobalSettings.trial = false
    }

    /**
     * Population deviation, dividing by n rather than n-1: for [4, 6] with avg 5 the squared
     * deviations sum to 2, and 2 / 2 = 1 gives sqrt 1. An empty array would give NaN, but the only
     * caller passes more than one value.
     */
    private fun standardDeviation(arr: Array<Double>, avg: Double): Double {
        val dispersion = arr.map { (it - avg).pow(2) }.sum() / arr.size
        return sqrt(dispersion)
    }

    private fun showAdviseAlert() {

        // Calendar.MONTH counts from 0, so this is the previous month in 1-based numbering and
        // adding 1 gives the current month. In March MONTH is 2, so dates are matched against
        // ".03." and ".02." as plain text along with ".YYYY".
        val calendarMonthPrevious = Calendar.getInstance().get(Calendar.MONTH)
        val calendarMonthCurrent = calendarMonthPrevious + 1
        val calendarYear = Calendar.getInstance().get(Calendar.YEAR)
        var listReadinessInReferencePeriod = arrayOf<Double>()

        // With fewer than two earlier readings nothing is computed and the label is left as it
        // was.
        if (readinessViewModel.previousReadinesses.size > 1) {
            for (readiness in readinessViewModel.previousReadinesses) {
                //DECEMBER_JANUARY
                if (calendarMonthCurrent == 1) {
                    if ((readiness.date.contains(".01.") && readiness.date.contains(".$calendarYear")) || (readiness.date.contains(".12.") && readiness.date.contains(".${calendarYear - 1}"))) {
                        listReadinessInReferencePeriod += readiness.readiness
                        println("Readiness - Date added: ${readiness.date}")
                    }
                    else{
                        println("Readiness - Not from December or January")
                    }
                } else {
                    // "%02d" pads single digits, so month 3 becomes ".03."; both months use the
                    // current year because only January crosses a year.
                    if ((readiness.date.contains(".%02d.".format(calendarMonthCurrent)) && readiness.date.contains(".$calendarYear"))
                        || (readiness.date.contains(".%02d.".format(calendarMonthPrevious)) && readiness.date.contains(".$calendarYear"))
                    ) {
                        listReadinessInReferencePeriod += readiness.readiness
                        println("Readiness - Date added: ${readiness.date}")
                    }
                    else{
                        println("Readiness - Not from $calendarMonthCurrent or $calendarMonthPrevious")
                    }
                }
            }

            // At least two readings in the two-month window are needed for a meaningful deviation.
            if (listReadinessInReferencePeriod.size > 1) {

                val average = listReadinessInReferencePeriod.average()
                val standardDeviation = standardDeviation(
                    listReadinessInReferencePeriod,
                    average
                )

                // Boundaries are multiples of the deviation. With average 50, SD 4, orangeT 1 and
                // redT 2 they are 4 and 8: a current value of 47 (drop 3) is green, 44 (drop 6)
                // orange and 40 (drop 10) red.
                val orangeBoundary = GlobalSettings.orangeT * standardDeviation
                val redBoundary = GlobalSettings.redT * standardDeviation

                println("Readiness - Average:${average}\nSD: $standardDeviation\nOrange: $orangeBoundary\nRed: $redBoundary\nAverage-readiness:${average - readinessViewModel.readiness.readiness}")

                // The drop is average minus current, so a current value above the average gives a
                // negative drop. If all window values are equal, SD is 0 and both boundaries are
                // 0: a drop of 0 is green through the explicit check, and any positive drop skips
                // the orange test and lands in red.
                if ((average - readinessViewModel.readiness.readiness) < orangeBoundary || average - readinessViewModel.readiness.readiness == 0.0) {
                    readinessViewModel.readiness.color = "GREEN".lowercase()
                    fragmentReadinessSummaryBinding.adviseLabel.text =
                        getString(R.string.ALERT_GREEN)
                    fragmentReadinessSummaryBinding.adviseLabel.setBackgroundColor(
                        AdviseColor.getColor(AdviseColor.GREEN)
                    )
                    fragmentReadinessSummaryBinding.adviseLabel.visibility = View.VISIBLE
                } else if ((average - readinessViewModel.readiness.readiness) >= orangeBoundary && (average - readinessViewModel.readiness.readiness) < redBoundary) {
                    readinessViewModel.readiness.color =
                        "ORANGE".lowercase()
                    fragmentReadinessSummaryBinding.adviseLabel.text =
                        getString(R.string.ALERT_ORANGE)
                    fragmentReadinessSummaryBinding.adviseLabel.setBackgroundColor(
                        AdviseColor.getColor(AdviseColor.ORANGE)
                    )
                    fragmentReadinessSummaryBinding.adviseLabel.visibility = View.VISIBLE
                } else if ((average - readinessViewModel.readiness.readiness) >= redBoundary) {
                    readinessViewModel.readiness.color = "RED".lowercase()
                    fragmentReadinessSummaryBinding.adviseLabel.text = getString(R.string.ALERT_RED)
                    fragmentReadinessSummaryBinding.adviseLabel.setBackgroundColor(
                        AdviseColor.getColor(
                            AdviseColor.RED
                        )
                    )
                    fragmentReadinessSummaryBinding.adviseLabel.visibility = View.VISIBLE
                } else {
                    // Reached only when none of the comparisons hold, such as a NaN difference.
                    fragmentReadinessSummaryBinding.adviseLabel.visibility = View.INVISIBLE
                }
            }
            else{
                // Only logged; the label keeps its previous state.
                println("Readiness - Not enough test during the last two month")
            }
        }
    }
}
