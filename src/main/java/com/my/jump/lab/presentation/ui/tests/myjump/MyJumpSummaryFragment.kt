/*
 * Shows the result of one jump test held by the shared MyJumpViewModel. A host calls updateResult,
 * which branches on the jump's typeId to fill a main value and four corner values (nw, ne, sw, se)
 * and to show or hide containers. For tests with summary magnitudes it also wires a selector, and
 * reloadResults redraws that part when the choice changes. For the vertical CMJ, SJ and free CMJ
 * tests it then grades the height against earlier jumps from the same and the previous month and
 * may mark a personal best, writing the chosen colour name back onto the jump. The force-velocity
 * tests either run a rest countdown between loads or, once load4 is non-zero, show the profile
 * chart, the deficit and training advice. Call order matters: the jump must be in the view model
 * before testMagnitudes is first read, and the binding only exists after onCreateView.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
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
import com.my.jump.lab.databinding.FragmentMyJumpSummaryBinding
import com.my.jump.lab.domain.model.tests.AdviseColor
import com.my.jump.lab.domain.model.tests.AdviseColor.Companion.getColor
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Magnitude.Companion.getName
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.domain.model.tests.Test.Companion.getSummaryMagnitudes
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.rounded
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toInches
import com.my.jump.lab.presentation.utils.toPounds
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * Hilt injects both view models. The fragment takes no arguments and reads its jump only from the
 * parent-scoped MyJumpViewModel, so that jump must be loaded before updateResult runs.
 */
@AndroidEntryPoint
class MyJumpSummaryFragment : Hilt_MyJumpSummaryFragment() {
    // The view model of the screen or results page that holds this summary, found again when the fragment manager makes the fragment again
    private val myJumpViewModel: MyJumpViewModel by viewModels({ parentFragment ?: requireActivity() })
    /**
     * Scoped to this fragment, not shared. onCreateView asks it to load the logged user, and the
     * force-velocity branch of updateResult reads that user's hp0.
     */
    private val usersViewModel by viewModels<UsersViewModel>()
    /**
     * Lazy, so the lookup runs on first use inside updateResult or reloadResults. The typeId read
     * at that moment fixes the list for the fragment's lifetime, even if the jump in the view
     * model changes later.
     */
    private val testMagnitudes: Array<Magnitude> by lazy { findTestMagnitudes() }

    /**
     * Maps the stored typeId to the Test entry with that ordinal. first throws
     * NoSuchElementException when no entry matches, so typeId must be a valid ordinal;
     * reloadResults repeats the same lookup.
     */
    private fun findTestMagnitudes(): Array<Magnitude> {
        return getSummaryMagnitudes(Test.entries.first { it.ordinal == myJumpViewModel.myJump.typeId })
    }

    /**
     * Written only by showTrainingInfo, from f0 < optimalF0, and read right after to pick the
     * training text.
     */
    private var forceDeficit = false

    companion object {
        /**
         * Takes no arguments because all data comes from the shared view model.
         */
        fun newInstance(): MyJumpSummaryFragment {
            return MyJumpSummaryFragment()
        }
    }

    /**
     * Set in onCreateView. Every public method here reads it, so calling one of them earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var fragmentMyJumpSummaryBinding: FragmentMyJumpSummaryBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentMyJumpSummaryBinding = FragmentMyJumpSummaryBinding.inflate(inflater, container, false)
        usersViewModel.loadLoggedUser()

        return fragmentMyJumpSummaryBinding.root
    }

    /**
     * Fills the summary in three steps. First it wires and draws the magnitude selector when this
     * test has summary magnitudes, then it fills the labels for the jump's test type, then it
     * shows the advice banner, or hides it when hideAdviseAlert is true. Test types outside the
     * listed branches only get the first and last steps. Each call sets listeners and labels
     * again, but testMagnitudes stays as first computed.
     */
    @SuppressLint("SetTextI18n")
    fun updateResult(hideAdviseAlert: Boolean = false) {
        // Tests with no summary magnitudes skip the selector and leave its container as the layout
        // sets it.
        if (testMagnitudes.isNotEmpty()) {
            fragmentMyJumpSummaryBinding.magnitudeSelectorContainer.setVisible(true)

            fragmentMyJumpSummaryBinding.magnitudeSelector.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                        // position indexes testMagnitudes directly, which holds because the
                        // adapter below is built from the same array in the same order.
                        reloadResults(testMagnitudes[position])
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }

            // Uses the application context and a plain list row, with names from getName in
            // testMagnitudes order.
            fragmentMyJumpSummaryBinding.magnitudeSelector.setAdapter(
                ArrayAdapter(
                    App.instance,
                    android.R.layout.simple_list_item_1,
                    testMagnitudes.map { getName(it) }.toTypedArray()
                )
            )
            // Draws the first magnitude at once instead of waiting for a selection event.
            reloadResults(testMagnitudes[0])
        }


        // Vertical jumps: height is the main value, then flight time (no decimals) and velocity,
        // force and power (two decimals) fill the corners. The label's unit follows
        // GlobalSettings.useMetricSystem(), while the number passes through toInches.
        if (myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_CMJ.ordinal
            || myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_SJ.ordinal
            || myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_CMJFREE.ordinal
        ) {
            fragmentMyJumpSummaryBinding.mainValueLabel.text = format(
                myJumpViewModel.myJump.jumpHeight.toInches(), 2
            )
            fragmentMyJumpSummaryBinding.mainLabel.text = getString(if (GlobalSettings.useMetricSystem()) R.string.RESULT_CMJ else R.string.RESULT_CMJ_IN)
            fragmentMyJumpSummaryBinding.nwValueLabel.text = format(myJumpViewModel.myJump.flightTime, 0)
            fragmentMyJumpSummaryBinding.nwLabel.text = getString(R.string.FLIGHT_TIME)
            fragmentMyJumpSummaryBinding.neValueLabel.text = format(myJumpViewModel.myJump.velocity, 2)
            fragmentMyJumpSummaryBinding.neLabel.text = getString(R.string.VELOCITY_FULL)
            fragmentMyJumpSummaryBinding.swValueLabel.text = format(myJumpViewModel.myJump.force, 2)
            fragmentMyJumpSummaryBinding.swLabel.text = getString(R.string.FORCE_FULL_KG)
            fragmentMyJumpSummaryBinding.seValueLabel.text = format(myJumpViewModel.myJump.power, 2)
            fragmentMyJumpSummaryBinding.seLabel.text = getString(R.string.POWER_FULL)
            // The load row appears only for a non-zero load, and its text is still filled when it
            // is hidden.
            fragmentMyJumpSummaryBinding.loadContainer.setVisible(myJumpViewModel.myJump.load != 0.0)
            fragmentMyJumpSummaryBinding.loadLabel.text = "${getString(R.string.LOAD).capitalize()}:"
            // The suffix is lb when the metric setting is off and kg otherwise; the number goes
            // through toPounds and is shown without decimals.
            fragmentMyJumpSummaryBinding.loadValueLabel.text = "${format(myJumpViewModel.myJump.load.toPounds(), 0)} ${if (!GlobalSettings.useMetricSystem()) "lb" else "kg"}"
        } else if (myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_DJ.ordinal) {
            // Drop jump: RSI leads, and the corners carry height, flight time, contact time and
            // stiffness. The load row is always hidden here.
            fragmentMyJumpSummaryBinding.mainValueLabel.text = format(myJumpViewModel.myJump.rsi, 2)
            fragmentMyJumpSummaryBinding.mainLabel.text = getString(R.string.RSI)

            // Here jumpHeight is multiplied by 100 before toInches, while the other vertical
            // branches pass it unscaled. Any change to how jumpHeight is stored must keep both in
            // step.
            fragmentMyJumpSummaryBinding.nwValueLabel.text = format(
                (myJumpViewModel.myJump.jumpHeight * 100).toInches(),
                2
            )
            fragmentMyJumpSummaryBinding.nwLabel.text = getString(if (GlobalSettings.useMetricSystem()) R.string.RESULT_CMJ else R.string.RESULT_CMJ_IN)

            fragmentMyJumpSummaryBinding.neValueLabel.text = format(myJumpViewModel.myJump.flightTime, 0)
            fragmentMyJumpSummaryBinding.neLabel.text = getString(R.string.FLIGHT_TIME)

            fragmentMyJumpSummaryBinding.swValueLabel.text = format(myJumpViewModel.myJump.contactTime, 0)
            fragmentMyJumpSummaryBinding.swLabel.text = getString(R.string.CONTACT_TIME)

            fragmentMyJumpSummaryBinding.seValueLabel.text = format(myJumpViewModel.myJump.stiffness, 2)
            fragmentMyJumpSummaryBinding.seLabel.text = getString(R.string.STIFFNESS)

            fragmentMyJumpSummaryBinding.loadContainer.setVisible(false)
        } else if (myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_RSI.ordinal) {
            // RSI test: only the top corner row is used, with height and estimated time to take
            // off, and the bottom row is hidden rather than filled.
            fragmentMyJumpSummaryBinding.bottomSecondMagnitudesContainer.setVisible(false)
            // Time to take off (s) estimated from the contact time
            val tttv = myJumpViewModel.myJump.contactTime / 1000.0 * 0.90043 + 0.14319
            fragmentMyJumpSummaryBinding.mainValueLabel.text = format(myJumpViewModel.myJump.rsiMod, 2)
            fragmentMyJumpSummaryBinding.mainLabel.text = "RSI mod"

            fragmentMyJumpSummaryBinding.nwValueLabel.text = format(myJumpViewModel.myJump.jumpHeight.toInches(), 2)
            fragmentMyJumpSummaryBinding.nwLabel.text = getString(if (GlobalSettings.useMetricSystem()) R.string.RESULT_CMJ else R.string.RESULT_CMJ_IN)

            // tttv is in seconds, so it is scaled back to milliseconds. A contact time of 200 ms
            // gives 0.2 × 0.90043 + 0.14319 ≈ 0.3233 s, shown as 323.
            fragmentMyJumpSummaryBinding.neValueLabel.text = format(tttv * 1000, 0)
            fragmentMyJumpSummaryBinding.neLabel.text = getString(R.string.TTTO)

            fragmentMyJumpSummaryBinding.loadContainer.setVisible(myJumpViewModel.myJump.load != 0.0)
            fragmentMyJumpSummaryBinding.loadLabel.text = "${getString(R.string.LOAD).capitalize()}:"
            fragmentMyJumpSummaryBinding.loadValueLabel.text = "${format(myJumpViewModel.myJump.load.toPounds(), 0)} ${if (!GlobalSettings.useMetricSystem()) "lb" else "kg"}"
        } else if (myJumpViewModel.myJump.typeId == Test.MYJUMP_HORIZONTAL.ordinal) {
            // Horizontal jump: only the distance is shown, and the whole corner grid is hidden.
            fragmentMyJumpSummaryBinding.mainValueLabel.text =
                format(myJumpViewModel.myJump.distance.toInches(), 2)
            fragmentMyJumpSummaryBinding.mainLabel.text = getString(if (GlobalSettings.useMetricSystem()) R.string.RESULT_SUB else R.string.RESULT_SUB_IN)

            fragmentMyJumpSummaryBinding.secondMagnitudesContainer.setVisible(false)
        } else if (myJumpViewModel.myJump.typeId == Test.MYJUMP_ASYMMETRY.ordinal) {
            // Called again so the main value holds contact asymmetry before the corners are
            // filled. Indexing [0] here assumes the asymmetry test has at least one summary
            // magnitude.
            reloadResults(testMagnitudes[0])
            fragmentMyJumpSummaryBinding.nwValueLabel.text = format(
                myJumpViewModel.myJump.contactLeft,
                0
            )
            fragmentMyJumpSummaryBinding.nwLabel.text = getString(R.string.CONTACT_LEFT)

            fragmentMyJumpSummaryBinding.neValueLabel.text = format(
                myJumpViewModel.myJump.contactRight,
                0
            )
            fragmentMyJumpSummaryBinding.neLabel.text = getString(R.string.CONTACT_RIGHT)

            fragmentMyJumpSummaryBinding.swValueLabel.text = format(
                myJumpViewModel.myJump.flightLeft,
                0
            )
            fragmentMyJumpSummaryBinding.swLabel.text = getString(R.string.FLIGHT_LEFT)
            fragmentMyJumpSummaryBinding.seValueLabel.text = format(
                myJumpViewModel.myJump.flightRight,
                0
            )
            fragmentMyJumpSummaryBinding.seLabel.text = getString(R.string.FLIGHT_RIGHT)

            // For this test the load row is reused for the box and is always shown.
            fragmentMyJumpSummaryBinding.loadContainer.setVisible(true)
            fragmentMyJumpSummaryBinding.loadLabel.text = getString(R.string.BOX)
            // In metric the box is shown as stored, with one decimal and m. Otherwise it is
            // divided by 0.0254, so 0.30 becomes 11.8 in.
            fragmentMyJumpSummaryBinding.loadValueLabel.text =
                "${format(if (GlobalSettings.useMetricSystem()) myJumpViewModel.myJump.box else myJumpViewModel.myJump.box / 0.0254, 1)} ${if (GlobalSettings.useMetricSystem()) "m" else "in"}"
        } else if (myJumpViewModel.myJump.typeId == Test.MYJUMP_REPEATED.ordinal) {
            // Repeated jumps: the chart and the upper corner row replace the main value. Both are
            // filled by reloadResults from the selector step at the top, not here.
            fragmentMyJumpSummaryBinding.aaChartView.setVisible(true)

            fragmentMyJumpSummaryBinding.mainMagnitudeContainer.setVisible(false)

            fragmentMyJumpSummaryBinding.secondMagnitudesContainer.setVisible(true)
            fragmentMyJumpSummaryBinding.bottomSecondMagnitudesContainer.setVisible(false)
            fragmentMyJumpSummaryBinding.loadContainer.setVisible(false)
        } else if (myJumpViewModel.myJump.typeId == Test.MYJUMP_FORCE_CMJ.ordinal
            || myJumpViewModel.myJump.typeId == Test.MYJUMP_FORCE_SJ.ordinal
        ) {
            // ticker sends every 1000 ms, starting at once. It is created before the branch and
            // cancelled on both paths: by the coroutine after the countdown returns, or right away
            // when load4 is non-zero.
            val countdown = ticker(1000L, 0L)
            fragmentMyJumpSummaryBinding.mainLabel.text = getString(if (GlobalSettings.useMetricSystem()) R.string.RESULT_CMJ else R.string.RESULT_CMJ_IN)

            // A zero load4 takes the between-loads path, which shows the latest height and the
            // rest countdown. Loads are checked from the highest down, so with load2 set and load3
            // zero the main value is jumpHeight2.
            if (myJumpViewModel.myJump.load4 == 0.0) {
                fragmentMyJumpSummaryBinding.aaChartView.setVisible(false)
                fragmentMyJumpSummaryBinding.secondMagnitudesContainer.setVisible(false)
                fragmentMyJumpSummaryBinding.magnitudeSelector.setVisible(false)

                if (myJumpViewModel.myJump.load3 == 0.0) {
                    if (myJumpViewModel.myJump.load2 == 0.0) {
                        fragmentMyJumpSummaryBinding.mainValueLabel.text = format(
                            myJumpViewModel.myJump.jumpHeight1.toInches(), 2
                        )
                    } else {
                        fragmentMyJumpSummaryBinding.mainValueLabel.text = format(
                            myJumpViewModel.myJump.jumpHeight2.toInches(), 2
                        )
                    }
                } else {
                    fragmentMyJumpSummaryBinding.mainValueLabel.text = format(
                        myJumpViewModel.myJump.jumpHeight3.toInches(), 2
                    )
                }


                // The help text and countdown container stay visible until stopCountdown hides
                // them.
                fragmentMyJumpSummaryBinding.countdownContainer.setVisible(true)
                fragmentMyJumpSummaryBinding.countadownHelpLabel.text = getString(R.string.REST_DESC)
                lifecycleScope.launch {
                    // Rest countdown ticks once per second until it ends or is hidden
                    countdown(fragmentMyJumpSummaryBinding, this@MyJumpSummaryFragment, countdown)
                    // Cancels the ticker once the countdown function returns, so its producer does
                    // not outlive the countdown.
                    countdown.cancel()
                }
            } else {
                // With load4 set the ticker has no use and is cancelled at once.
                countdown.cancel()
                fragmentMyJumpSummaryBinding.magnitudeSelector.setVisible(true)
                // An R² below 0.9 opens a warning dialog, but the results below are still drawn.
                if (myJumpViewModel.myJump.rSquare < 0.9) {
                    showForceVelocityWarning()
                }

                fragmentMyJumpSummaryBinding.secondMagnitudesContainer.setVisible(true)
                fragmentMyJumpSummaryBinding.aaChartView.setVisible(true)
                // Draws the profile for the first magnitude directly, as the asymmetry branch
                // does.
                reloadResults(testMagnitudes[0])
                // With s the optimal slope, loadR is hp0 × (√(s²/4 + 2(2√(−s·pMax) − 9.81)/hp0) +
                // s/2), squared, divided by 19.62 (twice 9.81), times 100. With s = −20, pMax = 20
                // and hp0 = 0.4, the steps are 2·20 − 9.81 = 30.19, then ×2/0.4 = 150.95, then
                // +100 = 250.95, √ ≈ 15.84, −10 = 5.84, ×0.4 ≈ 2.34, squared ≈ 5.46, and /19.62 ×
                // 100 ≈ 27.8. A negative −s·pMax or a zero hp0 yields NaN or an infinite value.
                val optimalSlope = myJumpViewModel.myJump.optimalSlope
                val hp0 = usersViewModel.loggedUser.hp0
                // Height in cm shown next to the deficit description
                val loadR = (hp0 * (sqrt(
                    optimalSlope.pow(2.0) * 0.25 + 2 * (sqrt(-optimalSlope * myJumpViewModel.myJump.pMax) * 2 - 9.81) / hp0
                ) + optimalSlope * 0.5)).pow(2.0) / 19.62 * 100

                // The deficit side comes from comparing f0 with optimalF0: a lower f0 picks the
                // force-deficit text, otherwise the velocity one, followed by loadR without
                // decimals and cm or in.
                fragmentMyJumpSummaryBinding.mainLabel.text = "${
                    if (myJumpViewModel.myJump.f0 < myJumpViewModel.myJump.optimalF0) {
                        getString(R.string.FORCE_DEFICIT_DESC)
                    } else {
                        getString(R.string.VELOCITY_DEFICIT_DESC)
                    }
                } ${format(loadR.toInches(), 0)} ${if (GlobalSettings.useMetricSystem()) "cm" else "in"}"
                // The main value holds words here instead of a number. No branch resets this text
                // size, so it remains for later calls on this view.
                fragmentMyJumpSummaryBinding.mainValueLabel.textSize = 30f
                fragmentMyJumpSummaryBinding.mainValueLabel.text =
                    getString(if (myJumpViewModel.myJump.f0 < myJumpViewModel.myJump.optimalF0) R.string.FORCE_DEFICIT else R.string.VELOCITY_DEFICIT)

                // The corners switch to imbalance, v0, f0 and pMax, each with two decimals.
                fragmentMyJumpSummaryBinding.nwValueLabel.text =
                    format(myJumpViewModel.myJump.imbalance, 2)
                fragmentMyJumpSummaryBinding.nwLabel.text = getString(R.string.IMBALANCE)

                fragmentMyJumpSummaryBinding.neValueLabel.text = format(myJumpViewModel.myJump.v0, 2)
                fragmentMyJumpSummaryBinding.neLabel.text = getString(R.string.V0)

                fragmentMyJumpSummaryBinding.swValueLabel.text = format(myJumpViewModel.myJump.f0, 2)
                fragmentMyJumpSummaryBinding.swLabel.text = getString(R.string.F0)

                fragmentMyJumpSummaryBinding.seValueLabel.text = format(myJumpViewModel.myJump.pMax, 2)
                fragmentMyJumpSummaryBinding.seLabel.text = getString(R.string.PMAX)

                fragmentMyJumpSummaryBinding.loadContainer.setVisible(false)

                // The info button opens showTrainingInfo, which reads f0 and imbalance again at
                // click time.
                fragmentMyJumpSummaryBinding.infoButton.setVisible(true)
                fragmentMyJumpSummaryBinding.infoButton.setOnClickListener {
                    showTrainingInfo()
                }
            }
        }

        // Without the flag, showAdviseAlert runs; it hides the banner first and reshows it only
        // for the vertical CMJ, SJ and free CMJ tests.
        if (!hideAdviseAlert) {
            showAdviseAlert()
        } else {
            fragmentMyJumpSummaryBinding.adviseLabel.setVisible(false)
        }
    }

    /**
     * Only hides the countdown container and does not touch the ticker, which the countdown
     * coroutine cancels when the countdown function returns.
     */
    fun stopCountdown() {
        fragmentMyJumpSummaryBinding.countdownContainer.setVisible(false)
    }

    /**
     * Redraws the part of the summary that depends on the chosen magnitude, switching on the test
     * type. Types other than repeated, asymmetry and the two force tests are ignored. In the
     * repeated and asymmetry cases, the first entry of testMagnitudes selects the default view.
     */
    @SuppressLint("SetTextI18n")
    private fun reloadResults(magnitude: Magnitude) {
        when (Test.entries.first { it.ordinal == myJumpViewModel.myJump.typeId }) {
            Test.MYJUMP_REPEATED -> {
                var series = arrayOf<AASeriesElement>()
                // The first magnitude plots heights derived from flight times as 100 × t² ×
                // 1.22625, so a flight of 0.5 gives 30.66 before toInches. The other magnitude
                // plots contact times with the first contact dropped.
                val points = if (magnitude == testMagnitudes[0]) {
                    myJumpViewModel.myJump.flightsList.map {
                        (100 * it * it * 1.22625).toInches()
                    }
                } else {
                    myJumpViewModel.myJump.contactsList.drop(1)
                }
                // Each point is its own series, named by its 1-based position, so the legend and
                // colours tell the jumps apart.
                for (i in points.indices) {
                    series += AASeriesElement().name((i + 1).toString()).data(
                        arrayOf(
                            format(points[i], 1).replace(",",".").toDouble()
                        )
                    )
                }

                // Transparent background with hidden axes, so the values are read from the data
                // labels on each column.
                val aaChartModel = AAChartModel()
                    .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
                    .chartType(AAChartType.Column)
                    .legendEnabled(true)
                    .dataLabelsEnabled(true)
                    .yAxisVisible(false)
                    .xAxisVisible(false)
                    .animationDuration(1)
                    .series(series)

                fragmentMyJumpSummaryBinding.aaChartView.aa_drawChartWithChartModel(aaChartModel)

                // The fatigue-index label is shared by both magnitudes; only its value and the
                // average label change.
                fragmentMyJumpSummaryBinding.neLabel.text = getString(R.string.FATIGUE_INDEX)
                if (magnitude == testMagnitudes[0]) {
                    fragmentMyJumpSummaryBinding.nwLabel.text =
                        "${getString(R.string.AVERAGE)} ${if (GlobalSettings.useMetricSystem()) "(cm)" else "(in)"}"
                    fragmentMyJumpSummaryBinding.nwValueLabel.text =
                        format(myJumpViewModel.myJump.jumpHeightAverage.toInches() * 100.0, 2)
                    fragmentMyJumpSummaryBinding.neValueLabel.text =
                        format(
                            myJumpViewModel.myJump.flightsFatigueIndex, 1
                        )
                } else {
                    fragmentMyJumpSummaryBinding.nwLabel.text = "${getString(R.string.AVERAGE)} (ms)"
                    fragmentMyJumpSummaryBinding.nwValueLabel.text = format(
                        myJumpViewModel.myJump.contactTimeAverage, 0
                    )
                    fragmentMyJumpSummaryBinding.neValueLabel.text = format(
                        myJumpViewModel.myJump.contactsFatigueIndex, 1
                    )
                }
            }

            Test.MYJUMP_ASYMMETRY -> {
                // The container tag records which asymmetry magnitude is shown. It is taken from
                // the full asymmetry list, where index 0 pairs with the contact value and 1 with
                // flight.
                if (magnitude == testMagnitudes[0]) {
                    fragmentMyJumpSummaryBinding.mainValueLabel.text = format(
                        myJumpViewModel.myJump.asymmetryContact, 1
                    )
                    fragmentMyJumpSummaryBinding.mainLabel.text =
                        getString(R.string.ASYMMETRY_CONTACT)
                    fragmentMyJumpSummaryBinding.mainMagnitudeContainer.tag =
                        getSummaryMagnitudes(Test.MYJUMP_ASYMMETRY)[0]
                } else {
                    fragmentMyJumpSummaryBinding.mainValueLabel.text = format(
                        myJumpViewModel.myJump.asymmetryFlight, 1
                    )
                    fragmentMyJumpSummaryBinding.mainLabel.text =
                        getString(R.string.ASYMMETRY_FLIGHT)
                    fragmentMyJumpSummaryBinding.mainMagnitudeContainer.tag =
                        getSummaryMagnitudes(Test.MYJUMP_ASYMMETRY)[1]
                }
            }

            Test.MYJUMP_FORCE_CMJ, Test.MYJUMP_FORCE_SJ -> {
                // The defaults give the load scatter a force title and an N/kg suffix, and the
                // VELOCITY and FORCE cases override them. Array size is fixed, so each + builds a
                // new array.
                var chartLabelsY = getString(R.string.FORCE_FULL_KG)
                var series = arrayOf<AASeriesElement>()
                var toolTipValueSuffix = " N/kg"
                series = when (magnitude) {
                    // VELOCITY draws two straight lines, actual and optimal, from (f0, 0) to (0,
                    // v0), with velocity on the y-axis. FORCE swaps the axes and runs from (0, f0)
                    // to (v0, 0).
                    Magnitude.VELOCITY -> {
                        chartLabelsY = getString(R.string.VELOCITY_FULL)
                        toolTipValueSuffix = " m/s"
                        series + AASeriesElement().data(
                            arrayOf(
                                arrayOf(myJumpViewModel.myJump.f0.rounded(), 0),
                                arrayOf(0, myJumpViewModel.myJump.v0.rounded())
                            )
                        ).name(getString(R.string.ACTUAL)) + AASeriesElement().data(
                            arrayOf(
                                arrayOf(
                                    myJumpViewModel.myJump.optimalF0.rounded(), 0
                                ),
                                arrayOf(
                                    0, myJumpViewModel.myJump.optimalV0.rounded()
                                )
                            )
                        ).name(getString(R.string.OPTIMAL))
                    }

                    Magnitude.FORCE -> {
                        chartLabelsY = getString(R.string.FORCE_FULL)
                        series + AASeriesElement().data(
                            arrayOf(
                                arrayOf(0, myJumpViewModel.myJump.f0.rounded()),
                                arrayOf(myJumpViewModel.myJump.v0.rounded(), 0)
                            )
                        ).name(getString(R.string.ACTUAL)) + AASeriesElement().data(
                            arrayOf(
                                arrayOf(0, myJumpViewModel.myJump.optimalF0.rounded()),
                                arrayOf(
                                    myJumpViewModel.myJump.optimalV0.rounded(), 0
                                )
                            )
                        ).name(getString(R.string.OPTIMAL))
                    }

                    else -> {
                        // Any other magnitude plots one point per load as (velocity, force), from
                        // load 4 down to load 1. lineWidth 0 leaves each single-point series as a
                        // marker with no line.
                        series + AASeriesElement().name("${getString(R.string.LOAD)} 4").data(
                            arrayOf(
                                arrayOf(
                                    myJumpViewModel.myJump.velocity4.rounded(),
                                    myJumpViewModel.myJump.force4.rounded()
                                )
                            )
                        ).lineWidth(0f) + AASeriesElement().name("${getString(R.string.LOAD)} 3").data(
                            arrayOf(
                                arrayOf(
                                    myJumpViewModel.myJump.velocity3.rounded(),
                                    myJumpViewModel.myJump.force3.rounded()
                                )
                            )
                        ).lineWidth(0f) + AASeriesElement().name("${getString(R.string.LOAD)} 2").data(
                            arrayOf(
                                arrayOf(
                                    myJumpViewModel.myJump.velocity2.rounded(),
                                    myJumpViewModel.myJump.force2.rounded()
                                )
                            )
                        ).lineWidth(0f) + AASeriesElement().name("${getString(R.string.LOAD)} 1").data(
                            arrayOf(
                                arrayOf(
                                    myJumpViewModel.myJump.velocity1.rounded(),
                                    myJumpViewModel.myJump.force1.rounded()
                                )
                            )
                        ).lineWidth(0f)
                    }
                }

                // The subtitle shows R² to three decimals for every magnitude; the y-axis title
                // and tooltip suffix come from the case chosen above.
                val aaChartModel = AAChartModel()
                    .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
                    .chartType(AAChartType.Line)
                    .subtitle("R² = ${format(myJumpViewModel.myJump.rSquare, 3)}")
                    .legendEnabled(true)
                    .dataLabelsEnabled(false)
                    .yAxisTitle(chartLabelsY)
                    .yAxisVisible(true)
                    .xAxisVisible(true)
                    .tooltipValueSuffix(toolTipValueSuffix)
                    .animationDuration(1)
                    .series(series)

                fragmentMyJumpSummaryBinding.aaChartView.aa_drawChartWithChartModel(aaChartModel)
            }

            else -> {
            }
        }
    }

    /**
     * Population standard deviation: it divides by the count, not count − 1. For 30 and 34 with
     * average 32 the squares are 4 and 4, giving √(8/2) = 2. An empty array gives NaN, but the
     * caller passes only two or more values.
     */
    private fun standardDeviation(arr: Array<Double>, avg: Double): Double {
        val squares = arr.map { (it - avg).pow(2) }
        return sqrt(squares.sum() / arr.size)
    }

    /**
     * Grades the current height against earlier jumps and may replace the grade with a
     * personal-best banner. Only the vertical CMJ, SJ and free CMJ tests are graded; for other
     * tests the banner is just hidden. The chosen colour name is written onto myJump, so the view
     * model's jump changes as a side effect.
     */
    private fun showAdviseAlert() {
        var ja = arrayOf<Double>()
        fragmentMyJumpSummaryBinding.adviseLabel.setVisible(false)
        // A saved jump is compared as when it was saved: by its own month, with the jumps before it
        val jumpDate = Calendar.getInstance().apply { time = SimpleDateFormat(App.DATE_FORMAT).parse(myJumpViewModel.myJump.date)!! }
        // takeWhile keeps the jumps listed before the current id, and keeps every jump if that id
        // is absent, so the order of previousJumps decides what counts as earlier.
        val previousJumps = myJumpViewModel.previousJumps.takeWhile { it.id != myJumpViewModel.myJump.id }
        // Calendar.MONTH is zero-based, so after the +1 the month runs from 1 to 12 as in the date
        // text.
        var month = jumpDate.get(Calendar.MONTH)
        month += 1
        var year = jumpDate.get(Calendar.YEAR)

        if (myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_CMJ.ordinal || myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_SJ.ordinal || myJumpViewModel.myJump.typeId == Test.MYJUMP_VERTICAL_CMJFREE.ordinal) {
            // Needs more than one earlier jump. With exactly one, grading is skipped, but the
            // personal-best check below still runs.
            if (previousJumps.size > 1) {
                for (i in previousJumps) {
                    // Dates are matched as substrings, so the date text must hold the month as
                    // .MM. and the year as .YYYY. In January the window is January of this year
                    // plus December of last year; otherwise it is this month and the one before,
                    // both in this year. Because && binds tighter than ||, each month is paired
                    // with its own year.
                    if (month == 1) {
                        if (i.date.contains(".01.") && i.date.contains(".${year}") || i.date.contains(
                                ".12."
                            ) && i.date.contains(".${year - 1}")
                        ) {
                            ja += i.jumpHeight;println("MyJump - Date added: ${i.date}")
                        } else println("MyJump - Not from December or January")
                    } else if (i.date.contains(".%02d.".format(month)) && i.date.contains(".${year}") || i.date.contains(
                            ".%02d.".format(month - 1)
                        ) && i.date.contains(".${year}")
                    ) {
                        ja += i.jumpHeight;println("MyJump - Date added: ${i.date}")
                    } else println("MyJump - Not from $month or ${month - 1}")
                }

                if (ja.isNotEmpty()) {
                    // Two or more jumps must fall inside the window, which can hold fewer than
                    // previousJumps because older months are skipped.
                    if (ja.size > 1) {
                        val average = ja.sum() / ja.size
                        val std = standardDeviation(ja, average)

                        // The thresholds scale the window's standard deviation by the configured
                        // factors. With heights 30 and 34 (average 32, SD 2) and factors 1 and 2,
                        // orange is 2 and red is 4, so a current height of 29 gives a gap of 3 and
                        // an orange grade.
                        val orange = GlobalSettings.orangeT * std
                        val red = GlobalSettings.redT * std

                        println("MyJump - Average:${average}\nSD: $std\nOrange: $orange\nRed: $red\nAverage-current:${average - myJumpViewModel.myJump.jumpHeight}")


                        // The gap is average minus current, so any height above the average gives
                        // a negative gap and green. The equality test covers identical heights:
                        // the SD is then 0, orange is 0, and a gap of 0 would otherwise fail the
                        // first test.
                        if (average - myJumpViewModel.myJump.jumpHeight < orange || average - myJumpViewModel.myJump.jumpHeight == 0.0) {
                            myJumpViewModel.myJump.color = AdviseColor.GREEN.name.lowercase()

                            fragmentMyJumpSummaryBinding.adviseLabel.text =
                                getString(R.string.ALERT_GREEN)
                            fragmentMyJumpSummaryBinding.adviseLabel.setBackgroundColor(
                                getColor(AdviseColor.GREEN)
                            )
                            fragmentMyJumpSummaryBinding.adviseLabel.visibility = View.VISIBLE
                        } else if (average - myJumpViewModel.myJump.jumpHeight >= orange && average - myJumpViewModel.myJump.jumpHeight < red) {
                            myJumpViewModel.myJump.color = AdviseColor.ORANGE.name.lowercase()

                            fragmentMyJumpSummaryBinding.adviseLabel.text =
                                getString(R.string.ALERT_ORANGE)
                            fragmentMyJumpSummaryBinding.adviseLabel.setBackgroundColor(
                                getColor(AdviseColor.ORANGE)
                            )
                            fragmentMyJumpSummaryBinding.adviseLabel.visibility = View.VISIBLE
                        } else if (average - myJumpViewModel.myJump.jumpHeight >= red) {
                            myJumpViewModel.myJump.color = AdviseColor.RED.name.lowercase()

                            fragmentMyJumpSummaryBinding.adviseLabel.text =
                                getString(R.string.ALERT_RED)
                            fragmentMyJumpSummaryBinding.adviseLabel.setBackgroundColor(
                                getColor(AdviseColor.RED)
                            )
                            fragmentMyJumpSummaryBinding.adviseLabel.visibility = View.VISIBLE
                        } else fragmentMyJumpSummaryBinding.adviseLabel.visibility = View.INVISIBLE
                    } else println("MyJump - Not enough test during the last two month")
                } else println("No previous tests")
            } else println("Not enough tests")

            // The personal-best check runs after grading and overrides it, whatever the number of
            // earlier jumps.
            val list = previousJumps.map { it.jumpHeight }.toTypedArray()

            // previousJumps.isEmpty() is tested first, so maxOrNull is never null when the !! is
            // reached. A height equal to the best does not count as a new best.
            if (previousJumps.isEmpty() || myJumpViewModel.myJump.jumpHeight > list.maxOrNull()!!) {
                fragmentMyJumpSummaryBinding.adviseLabel.text = getString(R.string.ALERT_PB)
                fragmentMyJumpSummaryBinding.adviseLabel.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), android.R.color.holo_blue_dark
                    )
                )
                fragmentMyJumpSummaryBinding.adviseLabel.visibility = View.VISIBLE

                // A personal best stores the green colour name even though its banner is blue.
                myJumpViewModel.myJump.color = AdviseColor.GREEN.name.lowercase()
            }
        }
    }

    /**
     * The dialog is not cancelable, so the back key or an outside tap does not close it; only OK
     * does.
     */
    private fun showForceVelocityWarning() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(getString(R.string.MJALERT_RSQUARE))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }

        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setTitle(getString(R.string.WARNING))
        dialog.show()
    }

    /**
     * Picks the advice by imbalance band (under 10, 10 up to 40, 40 and above) and, in the upper
     * two bands, by force or velocity deficit; an imbalance of 25 with f0 below optimalF0 gives
     * TRAINING2. Two fixed parts are appended, and an empty padded vertical layout is set as the
     * dialog view.
     */
    private fun showTrainingInfo() {
        var title = ""
        forceDeficit = myJumpViewModel.myJump.f0 < myJumpViewModel.myJump.optimalF0

        title += if (myJumpViewModel.myJump.imbalance < 10.0) {
            getString(R.string.TRAINING1)
        } else if (myJumpViewModel.myJump.imbalance >= 10.0 && myJumpViewModel.myJump.imbalance < 40.0) {
            if (forceDeficit) {
                getString(R.string.TRAINING2)
            } else {
                getString(R.string.TRAINING4)
            }
        } else {
            if (forceDeficit) {
                getString(R.string.TRAINING3)
            } else {
                getString(R.string.TRAINING5)
            }
        }

        val info = title + getString(R.string.TRAINING_SUB1) + getString(R.string.TRAINING_SUB2)

        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(50, 30, 50, 10)

        val builder =
            MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(info)
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
        builder.setView(layout)


        val dialog = builder.create()
        dialog.setTitle(getString(R.string.TRAINING_TITLE))
        dialog.setMessage(info)
        dialog.show()
    }

    /**
     * Shows the success image, then finishes the host activity after one second. The coroutine is
     * bound to the fragment's lifecycle, so it is cancelled if the fragment is destroyed first.
     */
    fun showSuccessImage() {
        fragmentMyJumpSummaryBinding.successImage.setVisible(true)
        lifecycleScope.launch {
            delay(1000)
            requireActivity().finish()
        }
    }
}
