/*
 * Shows the results of an automatic lift test that is kept in the MyLiftAutoViewModel of the screen
 * or results page that holds it, so this screen reads and writes the same instance as the rest of the test flow. The
 * host calls the public methods in step with the test. showCountdown runs between loads and, after
 * the fourth load, shows the estimated 1RM. updateResult draws the per-repetition velocity bars
 * and a line chart for the chosen magnitude, and hideCountdown swaps back to the charts.
 * showQuickResult estimates a 1RM from one load, using the regression of the latest full test, and
 * then grades it against recent quick tests through showAdviseAlert.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentMyLiftAutoSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.main.MainActivity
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
import java.util.Calendar
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ticker

/**
 * Hilt injects UsersViewModel into this fragment, while the test view model is the one of the
 * screen or results page that holds the fragment.
 */
@AndroidEntryPoint
class MyLiftAutoSummaryFragment : Hilt_MyLiftAutoSummaryFragment() {
    // The view model of the screen or results page that holds this summary, found again when the fragment manager makes the fragment again
    private val myLiftAutoViewModel: MyLiftAutoViewModel by viewModels({ parentFragment ?: requireActivity() })

    companion object {
        /**
         * Builds the fragment around its holder's view model; every method below reads myLiftAuto and
         * the load data from that object.
         */
        fun newInstance(): MyLiftAutoSummaryFragment {
            return MyLiftAutoSummaryFragment()
        }
    }

    /**
     * Assigned in onCreateView, so every other method must be called after the view has been
     * created or the lateinit access throws.
     */
    private lateinit var fragmentMyLiftAutoSummaryBinding: FragmentMyLiftAutoSummaryBinding

    /**
     * Created anew in each showQuickResult call; the picker callback reads it to move the
     * highlight.
     */
    private lateinit var sliderAdapter: PickerAdapter

    /**
     * Supplies loggedUser.bodyMass, which the pull-up branches add to or subtract from loads so
     * that body weight counts as lifted mass.
     */
    private val usersViewModel: UsersViewModel by viewModels()
    /**
     * Percent-of-1RM choices for the next-load picker, padded with four blank entries on each
     * side; blank positions are never accepted as a selection.
     */
    private val nextLoads: ArrayList<String> = arrayListOf("", "", "", "", "60", "65", "70", "75", "80", "85", "90", "95", "", "", "", "")
    /**
     * Index into nextLoads; the default 7 selects "75", so with a 1RM of 100 kg the next load
     * first shows 75 kg.
     */
    private var selectedNextLoad = 7

    /**
     * Filled by updateResult from the test type; the spinner's positions index this array, so both
     * must hold the same order.
     */
    private var testMagnitudes = arrayOf<Magnitude>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentMyLiftAutoSummaryBinding =
            FragmentMyLiftAutoSummaryBinding.inflate(inflater, container, false)

        // Starts loading the logged user here, because bodyMass is read later by the pull-up
        // calculations.
        usersViewModel.loadLoggedUser()

        return fragmentMyLiftAutoSummaryBinding.root
    }

    /**
     * Needs myLiftAuto.typeId to match some Test ordinal; first() throws NoSuchElementException
     * otherwise. All the work runs inside apply on the found Test, and the return leaves
     * updateResult itself.
     */
    fun updateResult() {
        Test.values().first { it.ordinal == myLiftAutoViewModel.myLiftAuto.typeId }
            .apply {
                testMagnitudes = Test.getSummaryMagnitudes(this)

                // The spinner is wired up only when the test has summary magnitudes, and its
                // container is shown only when there is more than one to choose from.
                if (testMagnitudes.isNotEmpty()) {
                    // Picking a spinner entry redraws the line chart for the magnitude at the same
                    // index in testMagnitudes.
                    fragmentMyLiftAutoSummaryBinding.magnitudeSelector.onItemSelectedListener =
                        object: AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>,
                                view: View?,
                                position: Int,
                                id: Long
                            ) {
                                 reloadResults(testMagnitudes[position])
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {}
                        }

                    val magnitudesNames = testMagnitudes.map { Magnitude.getName(it) }.toTypedArray()

                    val spinnerArrayAdapter = ArrayAdapter(
                        App.instance,
                        android.R.layout.simple_list_item_1,
                        magnitudesNames
                    )

                    fragmentMyLiftAutoSummaryBinding.magnitudeSelector.adapter = spinnerArrayAdapter

                    fragmentMyLiftAutoSummaryBinding.magnitudeSelectorContainer.setVisible(testMagnitudes.size > 1)
                }

                // One series per repetition, named by its 1-based number, each holding a single
                // rounded velocity, so the column chart shows one bar per rep with its own legend
                // entry.
                var seriesArrayVelocity = arrayOf<AASeriesElement>()

                myLiftAutoViewModel.myLiftAuto.velocities.forEachIndexed { index, fl ->
                    seriesArrayVelocity += AASeriesElement()
                        .name((index + 1).toString())
                        .data(arrayOf(fl.toDouble().rounded()))
                }


                // loadCounter picks which of the four test loads titles the bar chart; any other
                // value (a quick or free test, or a test opened from the history) falls back to
                // load1, or to load4 for a full test, whose saved reps are the fourth load's.
                val currentLoad = when(myLiftAutoViewModel.loadCounter) {
                    1 -> myLiftAutoViewModel.myLiftAuto.load1
                    2 -> myLiftAutoViewModel.myLiftAuto.load2
                    3 -> myLiftAutoViewModel.myLiftAuto.load3
                    4 -> myLiftAutoViewModel.myLiftAuto.load4
                    else -> if (myLiftAutoViewModel.myLiftAuto.typeId == Test.MYLIFT_FULL_AUTO.ordinal) myLiftAutoViewModel.myLiftAuto.load4 else myLiftAutoViewModel.myLiftAuto.load1
                }

                // The title joins the exercise name, the current load and a kg or lb label chosen
                // by GlobalSettings.useMetricSystem(); the subtitle shows the velocity loss with
                // two decimals.
                val chartModel: AAChartModel = AAChartModel()
                    .chartType(AAChartType.Column)
                    .legendEnabled(true)
                    .dataLabelsEnabled(true)
                    .yAxisVisible(false)
                    .xAxisVisible(false)
                    .animationDuration(1)
                    .title(myLiftAutoViewModel.myLiftAuto.exercise + " - " + (currentLoad.toPounds()).format(1) + " " + if (GlobalSettings.useMetricSystem()) "kg" else "lb")
                    .subtitle(getString(R.string.VELOCITY_LOSS_LABEL) + ": " + myLiftAutoViewModel.myLiftAuto.vl.format(2))
                    .titleStyle(
                        AAStyle()
                            .color("#000000")
                            .fontSize(18f)
                    )
                    .subtitleStyle(
                        AAStyle()
                            .color("#000000")
                            .fontSize(14f)
                    )
                    .series(seriesArrayVelocity)
                fragmentMyLiftAutoSummaryBinding.aaChartViewBars.aa_drawChartWithChartModel(chartModel)

                println("DETECTION - maxs: ${myLiftAutoViewModel.maxs.contentToString()} - maxIndices: ${myLiftAutoViewModel.myLiftAuto.maxIndices}")

                // Draws the line chart once for the first magnitude, which the spinner also shows
                // first.
                reloadResults(testMagnitudes[0])

                // The repetition list adapter reads its rows straight from the shared view model.
                fragmentMyLiftAutoSummaryBinding.repetitionsRecycler.adapter = MyLiftAutoFreeAdapter(myLiftAutoViewModel)


                // Clears the trial flag in GlobalSettings once the results have been shown.
                GlobalSettings.trial = false
                return
            }
    }

    /**
     * Builds a single line series for the given magnitude and draws it in aaChartViewLine.
     * Magnitudes other than velocity and vertical position give an empty series with no tooltip
     * unit.
     */
    private fun reloadResults(magnitude: Magnitude) {
        // Number of leading time samples to skip. The loop index still starts at 0, so timeArray[i
        // + 1] is paired with the value at index i.
        val index = 1
        var seriesArray = arrayOf<AASeriesElement>()
        var tooltipSuffix = ""

        // Series shown in the chart
        val serie = mutableListOf<Any>()
        val seriePosition = mutableListOf<Any>()


        // Each point is a [time, value] pair. Positions are multiplied by 100 to match the cm
        // suffix, and velocities stay in m/s.
        when (magnitude) {
            Magnitude.VELOCITY -> {
                myLiftAutoViewModel.myLiftAuto.timeArray.drop(index).forEachIndexed { ind, timeItemDouble ->
                    seriePosition.add(
                        arrayOf(
                            timeItemDouble.toDouble(),
                            (myLiftAutoViewModel.myLiftAuto.yCoordinatesArray[ind] * 100.0).rounded()
                        )
                    )

                    serie.add(
                        arrayOf(
                            timeItemDouble.toDouble(),
                            (myLiftAutoViewModel.myLiftAuto.velocityArray[ind]).rounded()
                        )
                    )
                }

                // Used as the tooltip unit for every point of the series.
                tooltipSuffix = " m/s"
            }
            Magnitude.VERTICAL_POSITION -> {
                val maxIconSymbol = AAMarker().radius(3f).symbol(AAChartSymbolType.Circle.value).fillColor("#67ad5b").lineWidth(0f)
                val minIconSymbol = AAMarker().radius(3f).symbol(AAChartSymbolType.Circle.value).fillColor("#FF8000").lineWidth(0f)

                val maxPositionSerie = mutableListOf<Any>()
                val minPositionSerie = mutableListOf<Any>()

                // Builds the position curve from the same offset pairing as the velocity branch,
                // with each y coordinate times 100, so 0.42 becomes 42.0 cm.
                myLiftAutoViewModel.myLiftAuto.timeArray.drop(index).forEachIndexed { ind, timeItemDouble ->
                    serie.add(
                        arrayOf(
                            timeItemDouble.toDouble(),
                            (myLiftAutoViewModel.myLiftAuto.yCoordinatesArray[ind] * 100.0).rounded()
                        )
                    )

                    // Samples whose index is listed in maxIndices or minIndices are also gathered
                    // as peak and trough points.
                    if (myLiftAutoViewModel.myLiftAuto.maxIndices.contains(ind)) {
                        maxPositionSerie.add(
                            arrayOf(
                                timeItemDouble.toDouble(),
                                (myLiftAutoViewModel.myLiftAuto.yCoordinatesArray[ind] * 100.0).rounded()
                            )
                        )
                    }
                    if (myLiftAutoViewModel.myLiftAuto.minIndices.contains(ind)) {
                        minPositionSerie.add(
                            arrayOf(
                                timeItemDouble.toDouble(),
                                (myLiftAutoViewModel.myLiftAuto.yCoordinatesArray[ind] * 100.0).rounded()
                            )
                        )
                    }
                }

                tooltipSuffix = " cm"
            }
            else -> {
                tooltipSuffix = ""
            }
        }

        seriesArray += AASeriesElement()
            .data(serie.toTypedArray())
            .name(Magnitude.getName(magnitude))


        // The background is transparent and the animation lasts 1 ms, so a redraw from the spinner
        // appears at once.
        val chartModel: AAChartModel = AAChartModel()
            .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
            .chartType(AAChartType.Line)
            .legendEnabled(false)
            .dataLabelsEnabled(false)
            .yAxisTitle("")
            .yAxisVisible(true)
            .xAxisVisible(true)
            .xAxisLabelsEnabled(true)
            .tooltipValueSuffix(tooltipSuffix)
            .animationDuration(1)
            .series(seriesArray)

        fragmentMyLiftAutoSummaryBinding.aaChartViewLine.aa_drawChartWithChartModel(chartModel)

        // The history title buttons are toggled only when the fragment sits in MainActivity; any
        // other host is left alone.
        when (val activity = requireActivity()) {
            is MainActivity -> {
                activity.toggleHistoryTitleButtons(true)
            }
        }
    }

    /**
     * Sets up the screen shown after each load. Loads 1 to 3 show that load's mean speed and a
     * rest timer. Load 4 shows the estimated 1RM, a load-velocity scatter and any personal-best
     * notice. Any other loadCounter changes only the container visibility.
     */
    fun showCountdown() {
        // Emits one element per second starting at once; it is consumed only if the countdown
        // container ends up visible below, and cancelled otherwise.
        val tickerChannel = ticker(delayMillis = 1000, initialDelayMillis = 0)

        fragmentMyLiftAutoSummaryBinding.chartsContainer.setVisible(false)
        fragmentMyLiftAutoSummaryBinding.mainContainer.setVisible(true)
        println("MyLiftAutoSummaryFragment loadCounter: ${myLiftAutoViewModel.loadCounter}")
        // loadCounter is 1-based, and each value picks the matching averageSpeed field.
        when(myLiftAutoViewModel.loadCounter) {
            1 -> {
                fragmentMyLiftAutoSummaryBinding.countdownContainer.setVisible(true)

                fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = myLiftAutoViewModel.myLiftAuto.averageSpeed1.format(2)
            }
            2 -> {
                fragmentMyLiftAutoSummaryBinding.countdownContainer.setVisible(true)

                fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = myLiftAutoViewModel.myLiftAuto.averageSpeed2.format(2)
            }
            3 -> {
                fragmentMyLiftAutoSummaryBinding.countdownContainer.setVisible(true)

                fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = myLiftAutoViewModel.myLiftAuto.averageSpeed3.format(2)
            }
            4 -> {
                // The label shows whichever is larger, the 1RM estimate or the mass of the fourth
                // load (weightLifted4 / 9.81). For pull-ups, body mass is added before the
                // comparison and taken off for display. Example: weightLifted4 = 196.2, bodyMass
                // 80, oneRM 95: 95 < 100, so 20.0 kg is shown. With oneRM 110 it shows 30.0.
                if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) {
                    if (myLiftAutoViewModel.myLiftAuto.oneRM < (myLiftAutoViewModel.weightLifted4 + usersViewModel.loggedUser.bodyMass * 9.81) / 9.81)
                        fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = "${(myLiftAutoViewModel.weightLifted4 / 9.81).toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
                    else fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = "${(myLiftAutoViewModel.myLiftAuto.oneRM  - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
                } else {
                    // Example: weightLifted4 = 981 gives 100 kg. If oneRM is 95 the label shows
                    // 100.0, and if it is 105 it shows 105.0.
                    if (myLiftAutoViewModel.myLiftAuto.oneRM < myLiftAutoViewModel.weightLifted4 / 9.81)
                        fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = "${(myLiftAutoViewModel.weightLifted4 / 9.81).toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
                    else fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = "${myLiftAutoViewModel.myLiftAuto.oneRM.toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"
                }

                // Switches the main panel from rest mode to result mode by hiding the load and
                // countdown views and showing the scatter chart.
                fragmentMyLiftAutoSummaryBinding.mainLabel.text = getString(R.string.ESTIMATED_RM)

                fragmentMyLiftAutoSummaryBinding.mainExerciseLabel.text = myLiftAutoViewModel.myLiftAuto.exercise
                fragmentMyLiftAutoSummaryBinding.mainExerciseLabel.setVisible(true)
                fragmentMyLiftAutoSummaryBinding.loadContainer.setVisible(false)
                fragmentMyLiftAutoSummaryBinding.countdownContainer.setVisible(false)
                fragmentMyLiftAutoSummaryBinding.aaChartView.setVisible(true)

                val labelVertical = getString(R.string.VELOCITY)
                // One series per load, each a single [mass, mean speed] point with zero line
                // width, so the four loads plot as separate markers with their own legend entries.
                val seriesArray = arrayOf<AASeriesElement>() +
                        AASeriesElement()
                            .data(arrayOf(arrayOf((myLiftAutoViewModel.weightLifted1 / 9.81).rounded(), myLiftAutoViewModel.myLiftAuto.averageSpeed1.rounded()))).name(getString(R.string.LOAD) + " 1").lineWidth(0f) +
                        AASeriesElement()
                            .data(arrayOf(arrayOf((myLiftAutoViewModel.weightLifted2 / 9.81).rounded(), myLiftAutoViewModel.myLiftAuto.averageSpeed2.rounded()))).name(getString(R.string.LOAD) +  " 2").lineWidth(0f) +
                        AASeriesElement()
                            .data(arrayOf(arrayOf((myLiftAutoViewModel.weightLifted3 / 9.81).rounded(), myLiftAutoViewModel.myLiftAuto.averageSpeed3.rounded()))).name(getString(R.string.LOAD) + " 3").lineWidth(0f) +
                        AASeriesElement()
                            .data(arrayOf(arrayOf((myLiftAutoViewModel.weightLifted4 / 9.81).rounded(), myLiftAutoViewModel.myLiftAuto.averageSpeed4.rounded()))).name(getString(R.string.LOAD) + " 4").lineWidth(0f)

                // The subtitle shows R followed by a superscript two and the fit's rSquare to
                // three decimals.
                val chartModel: AAChartModel = AAChartModel()
                    .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
                    .chartType(AAChartType.Line)
                    .subtitle("R" + 0x00B2.toChar() + " = " + myLiftAutoViewModel.myLiftAuto.rSquare.format(3))
                    .legendEnabled(true)
                    .dataLabelsEnabled(false)
                    .yAxisTitle(labelVertical)
                    .yAxisVisible(true)
                    .xAxisVisible(true)
                    .tooltipValueSuffix(" m/s")
                    .animationDuration(1)
                    .series(seriesArray)
                fragmentMyLiftAutoSummaryBinding.aaChartView.aa_drawChartWithChartModel(chartModel)

                // A fit with R² below 0.9 opens the blocking warning dialog.
                if (myLiftAutoViewModel.myLiftAuto.rSquare < 0.9) showOneRMWarning()

                // A personal best is flagged only when there are earlier lifts of the same test
                // type and the current 1RM beats their highest one. For pull-ups, body mass is
                // taken off both the current value and the earlier highest one.
                when (Test.values().first { it.ordinal == myLiftAutoViewModel.myLiftAuto.typeId }) {
                    Test.MYLIFT_QUICK_AUTO -> {
                        if (myLiftAutoViewModel.previousQuickAutoLifts.isNotEmpty()) {
                            if (((if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.myLiftAuto.oneRM - usersViewModel.loggedUser.bodyMass else myLiftAutoViewModel.myLiftAuto.oneRM) >
                                        ((myLiftAutoViewModel.previousQuickAutoLifts.maxByOrNull { it.oneRM }?.oneRM ?: 0.0) - (if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) usersViewModel.loggedUser.bodyMass else 0.0))
                            )) {
                                fragmentMyLiftAutoSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
                                fragmentMyLiftAutoSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))

                                fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.VISIBLE
                            }
                        }
                    }
                    Test.MYLIFT_FULL_AUTO -> {
                        if (myLiftAutoViewModel.previousFullAutoLifts.isNotEmpty()) {
                            if (((if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) myLiftAutoViewModel.myLiftAuto.oneRM - usersViewModel.loggedUser.bodyMass else myLiftAutoViewModel.myLiftAuto.oneRM) >
                                ((myLiftAutoViewModel.previousFullAutoLifts.maxByOrNull { it.oneRM }?.oneRM ?: 0.0) - (if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) usersViewModel.loggedUser.bodyMass else 0.0)))
                            ) {
                                fragmentMyLiftAutoSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
                                fragmentMyLiftAutoSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))

                                fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        // The rest timer runs only in the branches that left the countdown container visible, that
        // is loads 1 to 3.
        if (fragmentMyLiftAutoSummaryBinding.countdownContainer.getVisible()) {
            fragmentMyLiftAutoSummaryBinding.countadownHelpLabel.text = getString(R.string.REST_DESC)

            // Counts the rest time down, one tick per second, and then goes on to the next load.
            // The coroutine lives in the fragment's lifecycleScope.
            lifecycleScope.launch {
                MyLiftAutoSummaryCountdownTicker(fragmentMyLiftAutoSummaryBinding, this@MyLiftAutoSummaryFragment, tickerChannel).execute()
            }
        } else {
            tickerChannel.cancel()
        }
    }

    /**
     * Undoes the main-panel view from showCountdown and brings the charts back.
     */
    fun hideCountdown() {
        fragmentMyLiftAutoSummaryBinding.chartsContainer.setVisible(true)
        fragmentMyLiftAutoSummaryBinding.mainContainer.setVisible(false)
        fragmentMyLiftAutoSummaryBinding.countdownContainer.setVisible(false)
    }


    /**
     * Estimates a 1RM from a single load, using the slope and intercept of the first entry in
     * previousFullAutoLifts, which must be non-empty or first() throws. It then grades the result,
     * flags a personal best and shows the next-load picker.
     */
    fun showQuickResult() {
        // Linear model of percent-of-1RM from mean speed. Example: slope -50, speed 0.6 m/s and
        // intercept 110 give 80, so 80% of 1RM.
        val fatigueAdd = myLiftAutoViewModel.previousFullAutoLifts.first().slopeRM * myLiftAutoViewModel.myLiftAuto.averageSpeed1 +
                myLiftAutoViewModel.previousFullAutoLifts.first().interceptRM

        if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) {
            // For pull-ups the lifted mass includes body mass. Example: load1 20, bodyMass 80,
            // fatigueAdd 80 gives oneRM 125, and 45.0 is shown after body mass is taken off again.
            myLiftAutoViewModel.myLiftAuto.oneRM = 100 * (myLiftAutoViewModel.myLiftAuto.load1 + usersViewModel.loggedUser.bodyMass) / fatigueAdd

            fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = "${(myLiftAutoViewModel.myLiftAuto.oneRM - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"

            // The next load is oneRM times the picked percentage, less body mass. With oneRM 125,
            // 75% and bodyMass 80 that gives 13.75, shown as 13.8.
            fragmentMyLiftAutoSummaryBinding.nextLoadLabel.text = "${(myLiftAutoViewModel.myLiftAuto.oneRM * nextLoads[selectedNextLoad].toDouble() / 100 - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} ${if (!GlobalSettings.useMetricSystem()) "lb" else "kg"}"
        } else {
            // Example: load1 60 at 80% gives oneRM 75.0. The result is written back into
            // myLiftAuto, so later readers see the new estimate.
            myLiftAutoViewModel.myLiftAuto.oneRM = 100 * myLiftAutoViewModel.myLiftAuto.load1 / fatigueAdd

            fragmentMyLiftAutoSummaryBinding.mainValueLabel.text = "${myLiftAutoViewModel.myLiftAuto.oneRM.toPounds().format(1)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"

            fragmentMyLiftAutoSummaryBinding.nextLoadLabel.text = "${(myLiftAutoViewModel.myLiftAuto.oneRM * nextLoads[selectedNextLoad].toDouble() / 100).toPounds().format(1)} ${if (!GlobalSettings.useMetricSystem()) "lb" else "kg"}"
        }

        // Must run after oneRM is set, because it grades the new value. Its label and color may
        // then be overwritten by the personal-best check just below.
        showAdviseAlert()

        // Beating every earlier quick-test 1RM, or having none, since the fallback is 0.0,
        // relabels the advice as a personal best on a green background. This replaces whatever
        // showAdviseAlert last wrote.
        if (myLiftAutoViewModel.myLiftAuto.oneRM > (myLiftAutoViewModel.previousQuickAutoLifts.maxByOrNull { it.oneRM }?.oneRM ?: 0.0)) {
            fragmentMyLiftAutoSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
            fragmentMyLiftAutoSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))

            fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.VISIBLE
        }

        fragmentMyLiftAutoSummaryBinding.chartsContainer.setVisible(false)
        fragmentMyLiftAutoSummaryBinding.mainContainer.setVisible(true)
        fragmentMyLiftAutoSummaryBinding.quickTestContainer.setVisible(true)

        fragmentMyLiftAutoSummaryBinding.mainLabel.text = getString(R.string.ESTIMATED_RM)

        fragmentMyLiftAutoSummaryBinding.mainExerciseLabel.text = myLiftAutoViewModel.myLiftAuto.exercise
        fragmentMyLiftAutoSummaryBinding.mainExerciseLabel.setVisible(true)

        fragmentMyLiftAutoSummaryBinding.speedTitleLabel.setVisible(true)
        fragmentMyLiftAutoSummaryBinding.speedValueLabel.setVisible(true)
        fragmentMyLiftAutoSummaryBinding.speedValueLabel.text = myLiftAutoViewModel.myLiftAuto.averageSpeed1.format(2)
        fragmentMyLiftAutoSummaryBinding.pickerContainer.setVisible(true)


        // Horizontal padding of half the screen width less 80 dp on each side, so items at both
        // ends of the list can be scrolled toward the middle.
        val padding = ScreenUtils.getScreenWidth(requireContext()) / 2 - ScreenUtils.dpToPx(requireContext(), 80)
        fragmentMyLiftAutoSummaryBinding.nextLoadPicker.setPadding(padding, 0, padding, 0)

        sliderAdapter = PickerAdapter()
        fragmentMyLiftAutoSummaryBinding.nextLoadPicker.apply {
            adapter = sliderAdapter.apply { setData(nextLoads) }
            layoutManager =
                PickerLayoutManager(requireContext()).apply {
                    setCallback(
                        object : PickerLayoutManager.OnItemSelectedListener {
                            // The highlight follows every position. Only non-blank entries change
                            // selectedNextLoad and recompute the next-load label with the same
                            // formulas as above, so the blank padding never becomes the chosen
                            // percentage.
                            override fun onItemSelected(layoutPosition: Int) {
                                sliderAdapter.setSelectedItem(layoutPosition)

                                nextLoads[layoutPosition].apply {
                                    if(!this.isBlank()) {
                                        selectedNextLoad = layoutPosition

                                        if (myLiftAutoViewModel.myLiftAuto.exercise == getString(R.string.PULL_UP)) {
                                            fragmentMyLiftAutoSummaryBinding.nextLoadLabel.text = "${(myLiftAutoViewModel.myLiftAuto.oneRM * nextLoads[selectedNextLoad].toDouble() / 100 - usersViewModel.loggedUser.bodyMass).toPounds().format(1)} ${if (!GlobalSettings.useMetricSystem()) "lb" else "kg"}"
                                        } else {
                                            fragmentMyLiftAutoSummaryBinding.nextLoadLabel.text = "${(myLiftAutoViewModel.myLiftAuto.oneRM * nextLoads[selectedNextLoad].toDouble() / 100).toPounds().format(1)} ${if (!GlobalSettings.useMetricSystem()) "lb" else "kg"}"
                                        }
                                    }
                                }
                            }
                        }

                    )
                }
        }

        (fragmentMyLiftAutoSummaryBinding.nextLoadPicker.layoutManager as PickerLayoutManager).scrollToPositionWithOffset(selectedNextLoad, ScreenUtils.getScreenWidth(requireContext()) / 6)
        // Restores the previous choice, 75% on first use, both in scroll position and in the
        // highlight.
        sliderAdapter.setSelectedItem(selectedNextLoad)
    }

    /**
     * Shows a quick-test layout with the mean of the per-rep velocities and load1 rounded to whole
     * units. An empty velocities list would give NaN for the mean.
     */
    fun showNoFullTestWarning() {
        fragmentMyLiftAutoSummaryBinding.mainSubtitle.setVisible(true)

        fragmentMyLiftAutoSummaryBinding.speedValueLabel.text = myLiftAutoViewModel.myLiftAuto.velocities.average().format(2)

        fragmentMyLiftAutoSummaryBinding.loadContainer.setVisible(true)

        fragmentMyLiftAutoSummaryBinding.loadLabel.text = "${getString(R.string.LOAD).capitalize()}:"

        // Example: load1 = 60 gives 60 kg, with the unit label following the metric setting.
        fragmentMyLiftAutoSummaryBinding.loadValueLabel.text = "${(myLiftAutoViewModel.myLiftAuto.load1).toPounds().format(0)} ${if (GlobalSettings.useMetricSystem()) "kg" else "lb"}"

        fragmentMyLiftAutoSummaryBinding.quickTestContainer.setVisible(true)
        fragmentMyLiftAutoSummaryBinding.chartsContainer.setVisible(false)
    }

    /**
     * Shows the success image, then closes the host activity after one second. The delay runs in
     * lifecycleScope, so it is dropped if the fragment is destroyed first.
     */
    fun showSuccessImage() {
        fragmentMyLiftAutoSummaryBinding.successImage.setVisible(true)

        lifecycleScope.launch {
            delay(1000)

            requireActivity().finish()
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; only the OK button closes it.
     */
    private fun showOneRMWarning() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.MLALERT_RSQUARE))
            .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create().apply {
                setCancelable(false)
                setTitle(getString(R.string.WARNING))
            }.show()
    }

    /**
     * Population standard deviation, dividing by n rather than n - 1. Example: 100 and 110 with
     * average 105 give sqrt((25 + 25) / 2) = 5.0. An empty array would divide by zero, but the
     * only caller passes at least two values.
     */
    private fun standardDeviation(arr: Array<Double>, average: Double): Double {
        val newArr = arr.map { (it - average).pow(2) }
        return sqrt(newArr.sum() / arr.size)
    }

    /**
     * Grades the new oneRM against the quick-test 1RMs dated in the current or previous calendar
     * month. It needs more than one earlier test and more than one match in that window, and it
     * writes both myLiftAuto.color and the advice label. A final personal-best check can override
     * the grade.
     */
    private fun showAdviseAlert() {
        var measurements = arrayOf<Double>()
        // Calendar.MONTH counts from 0, so currentMonthPlusOne is the current month numbered from
        // 1 and currentMonth is the previous month in the same numbering.
        val currentMonth = Calendar.getInstance()[Calendar.MONTH]
        val currentMonthPlusOne = currentMonth + 1
        val currentYear = Calendar.getInstance()[Calendar.YEAR]

        // Dates are matched as substrings: ".MM." for the month and ".YYYY" for the year. Each
        // test's 1RM is added at most once, and return@forEach moves straight on to the next test.
        if (myLiftAutoViewModel.previousQuickAutoLifts.size > 1) {
            myLiftAutoViewModel.previousQuickAutoLifts.forEach { quickAuto ->
                if (currentMonthPlusOne == 1) {
                    /**
                     * It is the January
                     */
                    if (quickAuto.date.contains(".01.") && quickAuto.date.contains(".${currentYear}") || quickAuto.date.contains(".12.") && quickAuto.date.contains(".${currentYear - 1}")) {
                        // January is special-cased so that December of the previous year counts as
                        // the previous month.
                        measurements += quickAuto.oneRM

                        println("MyLift - Date added: ${quickAuto.date}")
                        return@forEach
                    } else {
                        println("MyLift - Not from December or January")
                    }
                } else if (quickAuto.date.contains(".%02d.".format(currentMonthPlusOne)) && quickAuto.date.contains(".${currentYear}") || quickAuto.date.contains(".%02d.".format(currentMonth)) && quickAuto.date.contains(".${currentYear}")) {
                    // In any other month, currentMonth is already the previous month's 1-based
                    // number, in the same year.
                    measurements += quickAuto.oneRM

                    println("MyLift - Date added: ${quickAuto.date}")
                    return@forEach
                } else {
                    println("MyLift - Not from ${currentMonthPlusOne} or ${currentMonth}")
                }
            }

            if (measurements.isNotEmpty()) {
                if (measurements.size > 1) {
                var avg = 0.0
                measurements.forEach { avg += it }
                avg /= measurements.size

                val sd = standardDeviation(measurements, avg)
                // The bands are multiples of the spread. If orangeT were 1 and redT 2, a spread of
                // 5 would give orange 5 and red 10.
                val orange = GlobalSettings.orangeT * sd
                val red = GlobalSettings.redT * sd

                println("MyLift - Average:" + avg + "\n" +
                        "SD: " + sd + "\n" +
                        "Orange: " + orange + "\n" +
                        "Red: " + red + "\n" +
                        "Average-current:" + (avg - myLiftAutoViewModel.myLiftAuto.oneRM))

                // Positive when the new 1RM has dropped below the recent average. With average
                // 105, a 1RM of 112 gives -7 and one of 98 gives 7.
                val valueDiff = avg - myLiftAutoViewModel.myLiftAuto.oneRM

                // Green when the drop is under the orange band or exactly zero. With orange 5, -7
                // is green.
                if (valueDiff < orange || avg - myLiftAutoViewModel.myLiftAuto.oneRM == 0.0) {
                    myLiftAutoViewModel.myLiftAuto.color = "GREEN".lowercase()
                    fragmentMyLiftAutoSummaryBinding.adviseLabel.text = getString(R.string.ALERT_GREEN)
                    fragmentMyLiftAutoSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.GREEN))
                    fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.VISIBLE
                }
                else {
                    // Orange needs the drop to reach the orange band while staying below red. With
                    // orange 5 and red 10, a drop of 7 is orange, so 98 is orange.
                    if (valueDiff >= orange && avg - myLiftAutoViewModel.myLiftAuto.oneRM < red) {
                        myLiftAutoViewModel.myLiftAuto.color = "ORANGE".lowercase()
                        fragmentMyLiftAutoSummaryBinding.adviseLabel.text = getString(R.string.ALERT_ORANGE)
                        fragmentMyLiftAutoSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.ORANGE))
                        fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    }
                    else if (valueDiff >= red) {
                        // Reached only when the orange test fails. A drop at or above red sets
                        // red; otherwise the label is hidden but keeps its space.
                        myLiftAutoViewModel.myLiftAuto.color = "RED".lowercase()
                        fragmentMyLiftAutoSummaryBinding.adviseLabel.text = getString(R.string.ALERT_RED)
                        fragmentMyLiftAutoSummaryBinding.adviseLabel.setBackgroundColor(AdviseColor.getColor(AdviseColor.RED))
                        fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.VISIBLE
                    }
                    else {
                        // INVISIBLE rather than GONE, so the layout does not shift.
                        fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.INVISIBLE
                    }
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

        /***
         * Is PB
         */
        if (myLiftAutoViewModel.previousQuickAutoLifts.isEmpty() || (myLiftAutoViewModel.myLiftAuto.oneRM > (myLiftAutoViewModel.previousQuickAutoLifts.map { it.oneRM }.toTypedArray().maxOrNull() ?: 0.0))) {
            // With no earlier quick tests, or a 1RM above all of them, color becomes green and the
            // label shows a personal best on a dark blue background, replacing any band chosen
            // above.
            myLiftAutoViewModel.myLiftAuto.color = "GREEN".lowercase()
            fragmentMyLiftAutoSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
            fragmentMyLiftAutoSummaryBinding.adviseLabel.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark))
            fragmentMyLiftAutoSummaryBinding.adviseLabel.visibility = View.VISIBLE
        }
    }
}
