/*
 * Shows the history of previous jumps for one Test as a column chart and a list, with an optional
 * selector that picks which measured magnitude is plotted. onViewCreated does four things: it sets
 * the view model's jump type from the test, places a summary child fragment, starts collecting the
 * view model's view state, and calls getPreviousJumps(true). reloadData turns
 * myJumpViewModel.previousJumps into chart series and a new MyJumpAdapter, and the selector calls
 * it with the chosen magnitude. A back press in DETAIL state requests the jumps again instead of
 * leaving.
 */
package com.my.jump.lab.presentation.ui.tests.myjump

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import com.my.jump.lab.presentation.utils.toInches
import dagger.hilt.android.AndroidEntryPoint

/**
 * Implements OnBackPressed so the host activity can offer it back presses before handling them
 * itself.
 */
@AndroidEntryPoint
class MyJumpResultsFragment : Hilt_MyJumpResultsFragment(), OnBackPressed {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    /**
     * Scoped to this fragment; its myJump, previousJumps and viewState are read by every method
     * below.
     */
    internal val myJumpViewModel: MyJumpViewModel by viewModels()

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var myJumpSummaryFragment: MyJumpSummaryFragment

    /**
     * Lazy so the arguments are read only on first use; the list order also fixes the selector
     * positions used in onItemSelected.
     */
    internal val testMagnitudes by lazy { Test.getResultMagnitudes(currentTest) }

    /**
     * Set in onCreateView; onViewCreated and reloadData rely on it being inflated first.
     */
    internal lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding

    companion object {
        /**
         * Stores the test under the same "currentTest" key that the currentTest getter reads back,
         * so both must change together.
         */
        fun newInstance(currentTest: Test): MyJumpResultsFragment {
            return MyJumpResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)
        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the enum ordinal as the type id, so reordering the Test constants changes which id
        // is stored.
        myJumpViewModel.myJump.typeId = currentTest.ordinal

        myJumpSummaryFragment = MyJumpSummaryFragment()
        val transaction = childFragmentManager.beginTransaction()
        // replace removes whatever fragment already sits in detail_container, so a new view never
        // stacks a second summary on top of an old one.
        transaction.replace(R.id.detail_container, myJumpSummaryFragment).commit()

        // launchWhenStarted pauses collection while the view is below STARTED and cancels it when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            myJumpViewModel.viewState.collect(MyJumpResultsFragmentOnViewCreatedClosure1x1(this@MyJumpResultsFragment))
        }
        myJumpViewModel.getPreviousJumps(true)

        fragmentTestResultsBinding.run {
            // With no magnitudes the selector is hidden and never calls reloadData from here.
            magnitudeSelectorContainer.setVisible(testMagnitudes.isNotEmpty())

            val magnitudeAdapter = ArrayAdapter(
                App.instance,
                android.R.layout.simple_list_item_1,
                testMagnitudes.map{ Magnitude.getName(it) }.toTypedArray()
            )
            magnitudeSelector.setAdapter(magnitudeAdapter)
            magnitudeSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // position indexes testMagnitudes directly because the adapter was built by
                    // mapping that same list in the same order.
                    reloadData(testMagnitudes[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                    return
                }
            }
        }
    }

    override fun onResume() {
        // Rewritten on every resume because the title bar belongs to the activity and other
        // screens change it.
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(Test.getName(currentTest), getString(R.string.HISTORY))
    }

    override fun onBackPressed(): Boolean {
        // In DETAIL state the press is consumed (true) and the jumps are requested again;
        // otherwise false lets the host go back normally.
        if (myJumpViewModel.viewState.value == ViewState.DETAIL) {
            myJumpViewModel.getPreviousJumps(true)
            return true
        }
        return false
    }

    /**
     * With the default null magnitude every when falls to its else branch: power, stiffness,
     * asymmetryFlight, contactTimeAverage or imbalance, depending on the test.
     */
    internal fun reloadData(magnitude: Magnitude? = null) {
        //chart
        var dataSet: Array<AASeriesElement> = arrayOf()
        // Each jump becomes its own series named by its date with one value, so the legend lists
        // dates and each column is one jump.
        for (jump in myJumpViewModel.previousJumps) {
            // Values are rounded with format, any comma turned into a dot, then parsed back, so a
            // string "12,3" becomes 12.3; tests not listed reach else and are skipped.
            dataSet += when (currentTest) {
                Test.MYJUMP_VERTICAL_SJ,
                Test.MYJUMP_VERTICAL_CMJ,
                Test.MYJUMP_VERTICAL_CMJFREE -> AASeriesElement()
                    .name(jump.date)
                    .data(
                        arrayOf(
                            format(
                                when(magnitude) {
                                    Magnitude.JUMP_HEIGHT -> jump.jumpHeight
                                    Magnitude.FORCE -> jump.force
                                    Magnitude.VELOCITY -> jump.velocity
                                    Magnitude.FLIGHT_TIME -> jump.flightTime.toDouble()
                                    else -> jump.power
                                }, 1
                            ).replace(
                            ",",
                            "."
                        ).toDouble()
                        )
                    )
                Test.MYJUMP_VERTICAL_DJ -> AASeriesElement()
                    .name(jump.date)
                    .data(
                        arrayOf(
                            format(
                                when(magnitude) {
                                    // Height is scaled by 100 here, unlike the first branch, so
                                    // 0.35 plots as 35.0.
                                    Magnitude.JUMP_HEIGHT -> jump.jumpHeight*100
                                    Magnitude.FLIGHT_TIME -> jump.flightTime.toDouble()
                                    Magnitude.CONTACT_TIME -> jump.contactTime.toDouble()
                                    Magnitude.RSI -> jump.rsi
                                    else -> jump.stiffness
                                }, 1
                            ).replace(
                            ",",
                            "."
                        ).toDouble()
                        )
                    )
                // Ignores the selected magnitude and always plots rsiMod.
                Test.MYJUMP_VERTICAL_RSI -> AASeriesElement()
                    .name(jump.date)
                    .data(
                        arrayOf(
                            format(
                                jump.rsiMod,
                                1
                            ).replace(",", ".").toDouble()
                        )
                    )
                // Distance is converted with toInches before rounding, whatever magnitude is
                // selected.
                Test.MYJUMP_HORIZONTAL -> AASeriesElement()
                    .name(jump.date)
                    .data(
                        arrayOf(
                            format(
                                toInches(jump.distance),
                                1
                            ).replace(
                                ",",
                                "."
                            ).toDouble()
                        )
                    )
                // Only ASYMMETRY_CONTACT picks the contact value; any other magnitude, null
                // included, plots the flight value.
                Test.MYJUMP_ASYMMETRY -> AASeriesElement()
                    .name(jump.date)
                    .data(
                        arrayOf(
                            format(
                                if (magnitude == Magnitude.ASYMMETRY_CONTACT)
                                    jump.asymmetryContact else jump.asymmetryFlight,
                                1
                            ).replace(
                                ",",
                                "."
                            ).toDouble(),
                        )
                    )
                // Height is scaled by 100 and kept to two decimals, so 0.4123 gives 41.23;
                // otherwise the contact time average is rounded to a whole number.
                Test.MYJUMP_REPEATED -> AASeriesElement()
                    .name(jump.date)
                    .data(
                        arrayOf(
                            if (magnitude == Magnitude.JUMP_HEIGHT)
                                format(
                                    jump.jumpHeightAverage*100,
                                    2
                                ).replace(",", ".").toDouble() else
                                format(
                                    jump.contactTimeAverage.toDouble(),
                                    0
                                ).replace(",", ".").toDouble()
                        )
                    )
                // Both force tests share one mapping; any magnitude other than F0, V0 or PMAX
                // plots imbalance.
                Test.MYJUMP_FORCE_SJ,
                Test.MYJUMP_FORCE_CMJ -> AASeriesElement()
                    .name(jump.date)
                    .data(
                        arrayOf(
                            format(
                                when(magnitude) {
                                    Magnitude.F0 -> jump.f0
                                    Magnitude.V0 -> jump.v0
                                    Magnitude.PMAX -> jump.pMax
                                    else -> jump.imbalance
                                }, 1
                            ).replace(
                            ",",
                            "."
                        ).toDouble()
                        )
                    )
                else -> continue
            }
        }

        // A transparent background lets the layout show through, and a one unit animation makes
        // each redraw almost instant when the magnitude changes.
        val aaChartModel: AAChartModel = AAChartModel()
            .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
            .chartType(AAChartType.Column)
            .subtitle(Test.getName(currentTest))
            .legendEnabled(true)
            .dataLabelsEnabled(true)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .animationDuration(1)
            .series(dataSet)

        fragmentTestResultsBinding.run {
            aaChartView.aa_drawChartWithChartModel(aaChartModel)

            // The list gets previousJumps in the reverse of the chart's order, together with two
            // callbacks bound to the view model.
            testsRecycler.adapter = MyJumpAdapter(
                myJumpViewModel.previousJumps.reversed(),
                magnitude,
                MyJumpResultsFragmentReloadDataClosure2x1(myJumpViewModel),
                MyJumpResultsFragmentReloadDataClosure2x2(myJumpViewModel)
            )

            // The chart, list and instructions show only when there are jumps, and the empty label
            // shows only when there are none, so exactly one of the two states is visible.
            aaChartView.setVisible(myJumpViewModel.previousJumps.isNotEmpty())
            testsContainer.setVisible(myJumpViewModel.previousJumps.isNotEmpty())
            instructionsLabel.setVisible(myJumpViewModel.previousJumps.isNotEmpty())
            emptyListLabel.setVisible(myJumpViewModel.previousJumps.isEmpty())
        }
    }
}
