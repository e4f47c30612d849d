/*
 * Shows the outcome of a lift test from the lift held in the shared MyLiftViewModel, with the
 * logged user's body mass used for pull-ups. updateResult picks the layout by test type. A quick
 * test gets a one-rep-max estimate from the last full test's fit, a month-window advise check and
 * a percentage picker that turns the estimate into a suggested next load. A full test gets one
 * view per stage with a rest countdown driven by a one-second ticker, then the final estimate, a
 * four-point load–speed chart and an R² warning. The binding is set in onCreateView, so
 * updateResult, stopCountdown and showSuccessImage must only run after it; the estimate and advise
 * colour are written back into the view model's lift.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentMyLiftSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.PickerAdapter
import com.my.jump.lab.presentation.utils.PickerLayoutManager
import com.my.jump.lab.presentation.utils.ScreenUtils
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.getVisible
import com.my.jump.lab.presentation.utils.rounded
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toPounds
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * Keeps two pieces of its own state between updateResult calls: the binding and the picker index
 * selectedNextLoad; everything else is read from the view models on each call.
 */
@AndroidEntryPoint
class MyLiftSummaryFragment :
    Hilt_MyLiftSummaryFragment() {
    // The view model of the screen or results page that holds this summary, found again when the fragment manager makes the fragment again
    private val myLiftViewModel: MyLiftViewModel by viewModels({ parentFragment ?: requireActivity() })

    /**
     * Takes no arguments; the fragment gets everything it shows from the shared view model.
     */
    companion object {
        fun newInstance() =
            MyLiftSummaryFragment()
    }

    /**
     * Set only in onCreateView; any public method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentMyLiftSummaryBinding: FragmentMyLiftSummaryBinding
    /**
     * Scoped to this fragment; only loggedUser.bodyMass is read, and only when the exercise
     * matches the PULL_UP string.
     */
    private val usersViewModel: UsersViewModel by viewModels()
    /**
     * Percentages of the estimated maximum offered by the picker, at indexes 4 to 11; the four
     * blank entries on each side pad the ends and can never be chosen as a load.
     */
    private val nextLoads = arrayListOf("", "", "", "", "60", "65", "70", "75", "80", "85", "90", "95", "", "", "", "")
    private lateinit var sliderAdapter: PickerAdapter
    /**
     * Index into nextLoads; 7 is "75", so the next-load label starts at 75 % of the estimate and
     * keeps the last real choice across updateResult calls.
     */
    private var selectedNextLoad = 7

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentMyLiftSummaryBinding =
            FragmentMyLiftSummaryBinding.inflate(inflater, container, false)
        // updateResult reads loggedUser.bodyMass for pull-ups, so the user is requested as soon as
        // the view exists, before any result is drawn.
        usersViewModel.loadLoggedUser()

        return fragmentMyLiftSummaryBinding.root
    }

    /**
     * Fills the summary for the current lift; it handles only the MYLIFT_QUICK and MYLIFT_FULL
     * types and leaves the views untouched for any other typeId, and for a full test it is
     * expected to run once per loadCounter stage.
     */
    fun updateResult() {
        if (myLiftViewModel.myLift.typeId == Test.MYLIFT_QUICK.ordinal) { // ONE CALCULATION
            // Without a full test there is no slope or intercept to estimate from, so only the
            // measured speed is shown and the advise label stays hidden.
            if (myLiftViewModel.previousFullLifts.isEmpty()) {
                fragmentMyLiftSummaryBinding.mainValueLabel.text =
                    myLiftViewModel.myLift.averageSpeed1.format(2).toString()
                fragmentMyLiftSummaryBinding.mainLabel.text =
                    getString(R.string.VELOCITY)
                // This goes to mainSubtitle if the user is taking the first test
                fragmentMyLiftSummaryBinding.mainSubtitle.setVisible(myLiftViewModel.previousFullLifts.isEmpty())
                fragmentMyLiftSummaryBinding.adviseLabel.setVisible(false)
            } else {
                myLiftViewModel.myLift.apply {
                    // Linear fit of the most recent full lift evaluated at this speed, used below
                    // as a percentage of the maximum; for slopeRM -50, interceptRM 120 and
                    // averageSpeed1 0.8 it gives 80.
                    val e1RM = (myLiftViewModel.previousFullLifts.last().slopeRM * averageSpeed1) +
                            myLiftViewModel.previousFullLifts.last().interceptRM
                    when (exercise)
                    {
                        // Pull-ups count body mass in the lifted mass, so the estimate covers user
                        // plus load and the body mass is taken off again for display.
                        getString(R.string.PULL_UP) ->
                        {
                            // Only a lift with id 0 gets its oneRM computed here; any other id
                            // keeps the value it already carries. Example: weightLifted1 196.2
                            // gives 20 kg, body mass 80 makes 100, and with e1RM 80 oneRM is 100 *
                            // 100 / 80 = 125, shown as 45.
                            if (myLiftViewModel.myLift.id == 0) myLiftViewModel.myLift.oneRM =
                                (100 * ((weightLifted1 / 9.81) + usersViewModel.loggedUser.bodyMass)) / e1RM
                            fragmentMyLiftSummaryBinding.mainValueLabel.text = "${(myLiftViewModel.myLift.oneRM - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
                            // With oneRM 125, body mass 80 and the default 75 %, the next load is
                            // 93.75 - 80 = 13.75 before toPounds and formatting.
                            fragmentMyLiftSummaryBinding.nextLoadLabel.text =
                                "${(myLiftViewModel.myLift.oneRM * nextLoads[selectedNextLoad].toDouble() / 100 - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                        }
                        else ->
                        {
                            // weightLifted1 is divided by 9.81 to get the mass; 981 gives 100 kg,
                            // and with e1RM 80 the estimate is 100 * 100 / 80 = 125.
                            if (myLiftViewModel.myLift.id == 0) myLiftViewModel.myLift.oneRM = (100 * weightLifted1 / 9.81) / e1RM// One calculation
                            fragmentMyLiftSummaryBinding.mainValueLabel.text = "${myLiftViewModel.myLift.oneRM.toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
                            fragmentMyLiftSummaryBinding.nextLoadLabel.text =
                                "${(myLiftViewModel.myLift.oneRM * nextLoads[selectedNextLoad].toDouble() / 100).toPounds().format(1)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                        }
                    }
                }

                // Runs before the PB check below, so whenever the estimate beats the earlier quick
                // tests the green PB background set next replaces the blue one showAdviseAlert
                // used.
                showAdviseAlert()

                // With no earlier quick tests the comparison falls back to 0.0, so any positive
                // estimate shows as a PB.
                if (myLiftViewModel.myLift.oneRM > (quickLiftsBefore().maxByOrNull { it.oneRM }?.oneRM ?: 0.0)) {
                    fragmentMyLiftSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
                    fragmentMyLiftSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))
                    fragmentMyLiftSummaryBinding.adviseLabel.visibility = View.VISIBLE
                }

                fragmentMyLiftSummaryBinding.mainLabel.text =
                    getString(R.string.ESTIMATED_RM)
                fragmentMyLiftSummaryBinding.mainExerciseLabel.text =
                    myLiftViewModel.myLift.exercise
                fragmentMyLiftSummaryBinding.mainExerciseLabel.setVisible(true)
                fragmentMyLiftSummaryBinding.speedTitleLabel.setVisible(true)
                fragmentMyLiftSummaryBinding.speedValueLabel.setVisible(true)
                fragmentMyLiftSummaryBinding.speedValueLabel.text =
                    myLiftViewModel.myLift.averageSpeed1.format(2).toString()

                fragmentMyLiftSummaryBinding.pickerContainer.setVisible(true)

                // Side padding of half the screen width less 80 dp on each side of the horizontal
                // picker.
                val padding: Int =
                    (ScreenUtils.getScreenWidth(requireContext()) / 2) - ScreenUtils.dpToPx(
                        requireContext(),
                        80
                    )
                fragmentMyLiftSummaryBinding.nextLoadPicker.setPadding(
                    padding,
                    0,
                    padding,
                    0
                )
                // Adapter and layout manager are rebuilt on every call; the selection survives
                // only through selectedNextLoad.
                sliderAdapter = PickerAdapter()
                sliderAdapter.data = nextLoads

                fragmentMyLiftSummaryBinding.nextLoadPicker.adapter = sliderAdapter

                fragmentMyLiftSummaryBinding.nextLoadPicker.layoutManager = PickerLayoutManager(requireContext()).apply {
                    setCallback(object : PickerLayoutManager.OnItemSelectedListener{
                        override fun onItemSelected(layoutPosition: Int) {
                            sliderAdapter.selectedItem = layoutPosition
                            // A blank padding entry still gets the highlight but leaves
                            // selectedNextLoad and the label unchanged; only a real percentage
                            // recomputes the next load with the same formulas as above.
                            if (nextLoads[layoutPosition].isNotBlank())
                            {
                                selectedNextLoad = layoutPosition
                                when (myLiftViewModel.myLift.exercise)
                                {
                                    getString(R.string.PULL_UP) ->
                                    {
                                        fragmentMyLiftSummaryBinding.nextLoadLabel.text =
                                            "${(myLiftViewModel.myLift.oneRM * nextLoads[selectedNextLoad].toDouble() / 100 - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} " +
                                                    if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                                    }
                                    else ->
                                    {
                                        fragmentMyLiftSummaryBinding.nextLoadLabel.text =
                                            "${(myLiftViewModel.myLift.oneRM * nextLoads[selectedNextLoad].toDouble() / 100).toPounds().format(1)} " +
                                                    if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                                    }
                                }
                            }
                        }

                    })
                }

                (fragmentMyLiftSummaryBinding.nextLoadPicker.layoutManager as PickerLayoutManager).scrollToPositionWithOffset(selectedNextLoad, ScreenUtils.getScreenWidth(requireContext()) / 6)
                // Keeps the highlight in line with the restored index on first display, since no
                // selection callback has fired yet.
                sliderAdapter.selectedItem = selectedNextLoad
            }

            // Shown for every quick test, with or without an estimate, as the lifted mass with no
            // decimals.
            fragmentMyLiftSummaryBinding.loadContainer.setVisible(true)
            fragmentMyLiftSummaryBinding.loadLabel.text =
                getString(R.string.LOAD).capitalize() + ":"
            fragmentMyLiftSummaryBinding.loadValueLabel.text =
                "${((myLiftViewModel.myLift.weightLifted1 / 9.81).toPounds()).format(0)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
        } else if (myLiftViewModel.myLift.typeId == Test.MYLIFT_FULL.ordinal) { // SEVERAL CALCULATIONS
            // Emits once straight away and then every 1000 ms; it is always cancelled at the end
            // of this branch, either immediately or after the countdown finishes.
            val ticker = ticker(1000, 0)
            fragmentMyLiftSummaryBinding.mainLabel.text = getString(R.string.VELOCITY)
            fragmentMyLiftSummaryBinding.loadContainer.setVisible(true)
            fragmentMyLiftSummaryBinding.loadLabel.text =
                getString(R.string.LOAD).capitalize() + ":"
            // Stages 1 to 3 each show the speed and mass of the matching load with the rest
            // countdown; any other counter value means all loads are done.
            when (myLiftViewModel.loadCounter) {
                1 -> {
                    fragmentMyLiftSummaryBinding.countdownContainer.setVisible(true)
                    fragmentMyLiftSummaryBinding.mainValueLabel.text =
                        myLiftViewModel.myLift.averageSpeed1.format(2).toString()
                    fragmentMyLiftSummaryBinding.loadValueLabel.text =
                        "${(myLiftViewModel.myLift.weightLifted1 / 9.81).toPounds().format(0)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                }
                2 -> {
                    fragmentMyLiftSummaryBinding.countdownContainer.setVisible(true)
                    fragmentMyLiftSummaryBinding.mainValueLabel.text =
                        myLiftViewModel.myLift.averageSpeed2.format(2).toString()
                    fragmentMyLiftSummaryBinding.loadValueLabel.text =
                        "${(myLiftViewModel.myLift.weightLifted2 / 9.81).toPounds().format(0)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                }
                3 -> {
                    fragmentMyLiftSummaryBinding.countdownContainer.setVisible(true)
                    fragmentMyLiftSummaryBinding.mainValueLabel.text =
                        myLiftViewModel.myLift.averageSpeed3.format(2).toString()
                    fragmentMyLiftSummaryBinding.loadValueLabel.text =
                        "${(myLiftViewModel.myLift.weightLifted3 / 9.81).toPounds().format(0)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                }
                else -> // CALCULATIONS FINISHED
                {
                    when (myLiftViewModel.myLift.exercise)
                    {
                        getString(R.string.PULL_UP) ->
                        {
                            // The left side reduces to weightLifted4 / 9.81 + bodyMass, so the
                            // shown result never falls below the fourth load: with 392.4 (40 kg)
                            // and body mass 80, an oneRM of 115 shows 40, while 130 shows 50.
                            if ((myLiftViewModel.myLift.oneRM < (myLiftViewModel.myLift.weightLifted4 + (usersViewModel.loggedUser.bodyMass * 9.81)) / 9.81))
                            fragmentMyLiftSummaryBinding.mainValueLabel.text =
                                "${(myLiftViewModel.myLift.weightLifted4 / 9.81).toPounds().format(1)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                            else fragmentMyLiftSummaryBinding.mainValueLabel.text =
                                "${(myLiftViewModel.myLift.oneRM - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                        }
                        else ->
                        {
                            // Same floor without body mass: an oneRM below the fourth load's mass
                            // shows that mass instead.
                            if (myLiftViewModel.myLift.oneRM < (myLiftViewModel.myLift.weightLifted4 / 9.81))
                                fragmentMyLiftSummaryBinding.mainValueLabel.text =
                                    "${(myLiftViewModel.myLift.weightLifted4 / 9.81).toPounds().format(1)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                            else fragmentMyLiftSummaryBinding.mainValueLabel.text =
                                "${myLiftViewModel.myLift.oneRM.toPounds().format(1)} " + if (GlobalSettings.useMetricSystem()) "kg" else "lb"
                        }
                    }
                    fragmentMyLiftSummaryBinding.mainLabel.text =
                        getString(R.string.ESTIMATED_RM)
                    fragmentMyLiftSummaryBinding.mainExerciseLabel.text =
                        myLiftViewModel.myLift.exercise
                    fragmentMyLiftSummaryBinding.mainExerciseLabel.setVisible(true)
                    // Replaces the per-stage load and countdown views with the chart; the VELOCITY
                    // label set above is also overwritten with ESTIMATED_RM.
                    fragmentMyLiftSummaryBinding.loadContainer.setVisible(false)
                    fragmentMyLiftSummaryBinding.countdownContainer.setVisible(false)
                    fragmentMyLiftSummaryBinding.aaChartView.setVisible(true)
                    // Each of the four loads is its own series with lineWidth 0, so the chart
                    // shows four separate points of mass against rounded speed, with R² to three
                    // decimals as subtitle on a transparent background.
                    val aaChartModel = AAChartModel()
                        .backgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                android.R.color.transparent
                            )
                        )
                        .chartType(AAChartType.Line)
                        .subtitle("R\u00B2 = ${myLiftViewModel.myLift.rSquare.format(3)}")
                        .legendEnabled(true)
                        .dataLabelsEnabled(false)
                        .yAxisTitle(getString(R.string.VELOCITY))
                        .yAxisVisible(true)
                        .xAxisVisible(true)
                        .tooltipValueSuffix(" m/s")
                        .animationDuration(1)
                        .series(
                            arrayOf<AASeriesElement>()
                                .plus(
                                    AASeriesElement()
                                        .data(
                                            arrayOf(
                                                arrayOf(
                                                    (myLiftViewModel.myLift.weightLifted1 / 9.81).rounded(),
                                                    myLiftViewModel.myLift.averageSpeed1.rounded()
                                                )
                                            )
                                        )
                                        .name("${getString(R.string.LOAD)} 1")
                                        .lineWidth(0f)
                                )
                                .plus(
                                    AASeriesElement()
                                        .data(
                                            arrayOf(
                                                arrayOf(
                                                    (myLiftViewModel.myLift.weightLifted2 / 9.81).rounded(),
                                                    myLiftViewModel.myLift.averageSpeed2.rounded()
                                                )
                                            )
                                        )
                                        .name("${getString(R.string.LOAD)} 2")
                                        .lineWidth(0f)
                                )
                                .plus(
                                    AASeriesElement()
                                        .data(
                                            arrayOf(
                                                arrayOf(
                                                    (myLiftViewModel.myLift.weightLifted3 / 9.81).rounded(),
                                                    myLiftViewModel.myLift.averageSpeed3.rounded()
                                                )
                                            )
                                        )
                                        .name("${getString(R.string.LOAD)} 3")
                                        .lineWidth(0f)
                                )
                                .plus(
                                    AASeriesElement()
                                        .data(
                                            arrayOf(
                                                arrayOf(
                                                    (myLiftViewModel.myLift.weightLifted4 / 9.81).rounded(),
                                                    myLiftViewModel.myLift.averageSpeed4.rounded()
                                                )
                                            )
                                        )
                                        .name("${getString(R.string.LOAD)} 4")
                                        .lineWidth(0f)
                                )
                        )
                    fragmentMyLiftSummaryBinding.aaChartView.aa_drawChartWithChartModel(
                        aaChartModel
                    )

                    // A fit with R² below 0.9 gets a blocking warning dialog, but the estimate is
                    // still shown.
                    if (myLiftViewModel.myLift.rSquare < 0.9) {
                        showOneRMWarning()
                    }

                    // PB is judged only against earlier full tests; with none, no PB label is
                    // shown for a first full test.
                    if (myLiftViewModel.previousFullLifts.isNotEmpty()) {
                        val actualOneRM: Double
                        when (myLiftViewModel.myLift.exercise) {
                            getString(R.string.PULL_UP) -> {
                                actualOneRM =
                                    myLiftViewModel.myLift.oneRM - usersViewModel.loggedUser.bodyMass
                            }
                            else -> {
                                actualOneRM = myLiftViewModel.myLift.oneRM
                            }
                        }

                        // For pull-ups both sides lose the current body mass: previous best 130,
                        // body mass 80 and current oneRM 125 compare 45 with 50, so no PB; for
                        // other exercises the subtraction is zero.
                        if (actualOneRM > (myLiftViewModel.previousFullLifts.maxByOrNull { it.oneRM }?.oneRM?.minus(myLiftViewModel.myLift.oneRM - actualOneRM)
                                ?: 0.0)
                        ) {
                            fragmentMyLiftSummaryBinding.adviseLabel.text =
                                getString(R.string.ALERT_PB)
                            fragmentMyLiftSummaryBinding.adviseLabel.setBackgroundColor(
                                AdviseColor.getColor(
                                    AdviseColor.GREEN
                                )
                            )
                            fragmentMyLiftSummaryBinding.adviseLabel.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // The container is visible only for stages 1 to 3, so only they start the countdown
            // coroutine; it lives in lifecycleScope and ends with the fragment.
            if (fragmentMyLiftSummaryBinding.countdownContainer.getVisible()) {
                fragmentMyLiftSummaryBinding.countadownHelpLabel.text =
                    getString(R.string.REST_DESC)
                lifecycleScope.launch {
                    updateResultCountdown(fragmentMyLiftSummaryBinding, this@MyLiftSummaryFragment, ticker)
                    ticker.cancel()
                }
            } else ticker.cancel()
        }
    }

    /**
     * Hides the container that updateResult shows during stages 1 to 3 of a full test.
     */
    fun stopCountdown() {
        fragmentMyLiftSummaryBinding.countdownContainer.setVisible(false)
    }

    /**
     * Population deviation, dividing by the count rather than count minus one: for 100 and 110
     * with average 105 the squared differences are 25 and 25, variance 25, result 5. Callers pass
     * at least two values.
     */
    private fun Array<Double>.standardDeviation(average: Double): Double {
        val squareDiffs = this.map { value -> (value - average).pow(2.0) }
        val variance = squareDiffs.sum() / this.size
        return sqrt(variance)
    }

    // A saved quick test is compared as when it was saved: with the quick tests before it
    private fun quickLiftsBefore() = myLiftViewModel.previousQuickLifts.takeWhile { it.id != myLiftViewModel.myLift.id }

    /**
     * Sets the advise label and myLift.color for a quick test from the spread of recent earlier
     * estimates, then lets a new best override it. The label is hidden first, so it stays hidden
     * when there is too little history.
     */
    private fun showAdviseAlert()
    {
        var lifts2M = arrayOf<Double>()
        fragmentMyLiftSummaryBinding.adviseLabel.setVisible(false)
        val previousQuickLifts = quickLiftsBefore()
        // ... in the lift's own month, not today's
        val liftDate = Calendar.getInstance().apply { time = SimpleDateFormat(App.DATE_FORMAT).parse(myLiftViewModel.myLift.date)!! }
        // Calendar.MONTH counts from 0, so for March currentMonth is 3 and previousMonth is 2,
        // which is already the number of the month before; January is handled apart because
        // previousMonth would be 0.
        val currentMonth = liftDate.get(Calendar.MONTH) + 1
        val previousMonth = liftDate.get(Calendar.MONTH)
        val currentYear = liftDate.get(Calendar.YEAR)

        // At least two earlier quick tests overall are required before any date is checked.
        if (previousQuickLifts.size > 1) // First we check if at least 2 test have been taken
        {
            for (lift in previousQuickLifts) // We loop through previous test and add them to an array of double
            {
                if (currentMonth == 1) // If user is taking the test in January, we take lifts from January and December
                {
                    if ((lift.date.contains(".01.") && lift.date.contains(".$currentYear")) || (lift.date.contains(
                            ".12."
                        ) && lift.date.contains(".${currentYear - 1}"))
                    ) {
                        lifts2M += lift.oneRM
                        println("MyLift - Date added: ${lift.date}")
                    } else {
                        println("MyLift - Not from December or January")
                    }

                } else {
                    // Matches by substring, so dates must contain the month as ".03." and the year
                    // as ".2024"-style pieces; only the lift's month and the one before count.
                    if ((lift.date.contains(".%02d.".format(currentMonth)) && lift.date.contains(".$currentYear")) || (lift.date.contains(
                            ".%02d.".format(previousMonth)
                        ) && lift.date.contains(".$currentYear"))
                    ) {
                        lifts2M += lift.oneRM
                        println("MyLift - Date added: ${lift.date}")
                    } else {
                        println("MyLift - Not from $currentMonth or $previousMonth")
                    }
                }
            }

            if (lifts2M.isNotEmpty())  // If there are tests from this 2 months, we calculate
            {
                // A deviation needs at least two estimates in the window; with one, the label
                // stays hidden.
                if (lifts2M.size > 1) // we check if at least 2 test have been taken
                {
                    val average = lifts2M.sum() / lifts2M.size // Calculate the average
                    // Thresholds scale with the spread: with an average of 105 and sd 5, an
                    // estimate of 95 is a drop of 10, compared against orangeT * 5 and redT * 5.
                    val sd = lifts2M.standardDeviation(average) // Calculate the standard deviation
                    val orange =
                        GlobalSettings.orangeT * sd // Prepare the threshold for ORANGE alert
                    val red = GlobalSettings.redT * sd // Prepare the threshold for RED alert

                    println("MyLift - Average:$average\nSD: $sd\nOrange: $orange\nRed: $red\nAverage-current:${average - myLiftViewModel.myLift.oneRM}")

                    // A negative drop, meaning the estimate is above the average, is always below
                    // a non-negative orange threshold and so green; when all window values are
                    // equal sd is 0 and any positive drop falls through to red.
                    if (average - myLiftViewModel.myLift.oneRM < orange || average - myLiftViewModel.myLift.oneRM == 0.0) // if the drop is lower than threshold, then GREEN.
                    {
                        myLiftViewModel.myLift.color =
                            "GREEN".lowercase(
                                Locale.ROOT
                            )
                        fragmentMyLiftSummaryBinding.adviseLabel.text =
                            getString(R.string.ALERT_GREEN)
                        fragmentMyLiftSummaryBinding.adviseLabel.setBackgroundColor(
                            AdviseColor.getColor(
                                AdviseColor.GREEN
                            )
                        )
                        fragmentMyLiftSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    } else if (average - myLiftViewModel.myLift.oneRM >= orange && average - myLiftViewModel.myLift.oneRM < red) // if the drop is higher than ORANGE threshold (but lower than RED), then ORANGE
                    {
                        myLiftViewModel.myLift.color =
                            "ORANGE".lowercase(
                                Locale.ROOT
                            )
                        fragmentMyLiftSummaryBinding.adviseLabel.text =
                            getString(R.string.ALERT_ORANGE)
                        fragmentMyLiftSummaryBinding.adviseLabel.setBackgroundColor(
                            AdviseColor.getColor(
                                AdviseColor.ORANGE
                            )
                        )
                        fragmentMyLiftSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    } else if (average - myLiftViewModel.myLift.oneRM >= red) // if the drop is higher than RED threshold, then RED
                    {
                        myLiftViewModel.myLift.color =
                            "RED".lowercase(
                                Locale.ROOT
                            )
                        fragmentMyLiftSummaryBinding.adviseLabel.text = getString(R.string.ALERT_RED)
                        fragmentMyLiftSummaryBinding.adviseLabel.setBackgroundColor(
                            AdviseColor.getColor(
                                AdviseColor.RED
                            )
                        )
                        fragmentMyLiftSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    } else { // Should never be reached
                        // Every non-NaN drop meets one of the three branches above, so only a NaN
                        // drop or threshold ends here.
                        fragmentMyLiftSummaryBinding.adviseLabel.visibility = View.INVISIBLE
                    }
                } else {
                    println("MyLift - Not enough test during the last two month")
                }
            } else {
                println("No previous tests")
            }
        } else {
            println("Not enough tests")
        }

        // Every earlier quick test counts here, not just the two-month window.
        val allLifts = previousQuickLifts.map { it.oneRM }.toTypedArray()

        // No previous lifts, or a new best, counts as a PB
        if (previousQuickLifts.isEmpty() || myLiftViewModel.myLift.oneRM > allLifts.maxOrNull()!!) {
            // The condition above reaches maxOrNull only when the list is not empty, so the !!
            // always has a value; a PB replaces any colour from the window check.
            fragmentMyLiftSummaryBinding.adviseLabel.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark))
            myLiftViewModel.myLift.color = "GREEN".lowercase(Locale.ROOT) // PB = green
            fragmentMyLiftSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
            fragmentMyLiftSummaryBinding.adviseLabel.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog only closes through its button, since setCancelable(false) blocks back presses
     * and outside touches.
     */
    private fun showOneRMWarning()
    {
        val alert = MaterialAlertDialogBuilder(requireContext())
        alert
            .setMessage(getString(R.string.MLALERT_RSQUARE))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }

        val dialog = alert.create()
        // Set on the created dialog rather than the builder, after create.
        dialog.setCancelable(false)
        dialog.setTitle(getString(R.string.WARNING))

        dialog.show()
    }

    /**
     * Shows the success image and closes the hosting activity one second later.
     */
    fun showSuccessImage()
    {
        fragmentMyLiftSummaryBinding.successImage.setVisible(true)

        // If the fragment is destroyed during the delay, lifecycleScope cancels the coroutine and
        // finish is not called.
        lifecycleScope.launch {
            delay(1000)
            requireActivity().finish()
        }
    }
}
