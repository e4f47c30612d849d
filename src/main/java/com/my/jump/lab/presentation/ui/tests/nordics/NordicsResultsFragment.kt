/*
 * Shows a test's past results as a column chart and a list, with a spinner that picks which
 * magnitude to plot. The test comes from the fragment arguments. onViewCreated gives the view
 * model the test, starts collecting its state and then asks for the previous results. A SUCCESS
 * state and each spinner selection both call reloadData, which rebuilds the chart, the list and
 * the empty-state labels from previousNordics. A DELETING state opens a confirmation dialog whose
 * buttons call back into the view model.
 */
package com.my.jump.lab.presentation.ui.tests.nordics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NordicsResultsFragment : Hilt_NordicsResultsFragment() {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    companion object {
        /**
         * Stores the test under the same "currentTest" key that the currentTest getter reads, so
         * the two keys must change together.
         */
        fun newInstance(currentTest: Test) = NordicsResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
    }

    /**
     * Set in onCreateView; any use before that throws.
     */
    private lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding
    private val nordicsViewModel: NordicsViewModel by viewModels()
    /**
     * Built once, on first use, from the arguments. The spinner shows its entries in the same
     * order, so a spinner position indexes straight into this array.
     */
    private val testMagnitudes: Array<Magnitude> by lazy { Test.getSummaryMagnitudes(currentTest) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)

        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model receives the enum ordinal as its type id before the collector and the
        // load below start.
        nordicsViewModel.nordics.typeId = currentTest.ordinal

        // Collection runs only while the view is at least started, and it ends when the view's
        // lifecycle does.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            nordicsViewModel.viewState.collect {
                when (it) {
                    ViewState.DELETING -> {
                        // Each DELETING emission builds and shows a new dialog.
                        MaterialAlertDialogBuilder(requireActivity()).apply {
                            setMessage(getString(R.string.are_you_sure_test))
                            setPositiveButton(getString(R.string.YES)) { dialogInterface, _ ->
                                nordicsViewModel.removeNordics()
                                dialogInterface.dismiss()
                            }
                            setNegativeButton(getString(R.string.NO)) { dialogInterface, _ ->
                                // Back to the list, so the next long press can ask again
                                nordicsViewModel.getPreviousNordics(true)
                                dialogInterface.dismiss()
                            }
                            create().apply {
                                setTitle(getString(R.string.ARE_YOU_SURE))
                                show()
                            }
                        }
                    }
                    ViewState.SUCCESS -> {
                        // Reads the spinner's current position, so a reload keeps the magnitude
                        // the user picked.
                        reloadData(testMagnitudes[fragmentTestResultsBinding.magnitudeSelector.selectedItemPosition])
                    }
                    else -> {}
                }
            }
        }

        // The results come back through the SUCCESS state collected above.
        nordicsViewModel.getPreviousNordics(true)

        // Setup magnitude selector spinner.
        fragmentTestResultsBinding.magnitudeSelectorContainer.setVisible(testMagnitudes.isNotEmpty())
        val magnitudesAdapter = ArrayAdapter(
            App.instance,
            android.R.layout.simple_list_item_1,
            testMagnitudes.map { Magnitude.getName(it) }.toTypedArray()
        )
        fragmentTestResultsBinding.magnitudeSelector.adapter = magnitudesAdapter
        fragmentTestResultsBinding.magnitudeSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The spinner also reports its first selection, position 0, once it is laid out, so
            // the chart is drawn without a tap.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                reloadData(testMagnitudes[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>) { }
        }
    }

    /**
     * Sets the title bar again on every resume. The cast requires the fragment to be hosted in
     * MainActivity.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity).configureTitleBar(
            Test.getName(currentTest),
            getString(R.string.HISTORY),
        )
    }

    fun reloadData(magnitude: Magnitude?) {
        // Set chart data.
        var graphData: Array<AASeriesElement> = arrayOf()
        for (item in nordicsViewModel.previousNordics) {
            graphData += if (currentTest == Test.NORDICS_BILATERAL) {

                AASeriesElement()
                    .name(item.date)
                    .data(
                        arrayOf(
                            (if (magnitude == Magnitude.ANGLE) item.angle else item.force).format(1)
                                .replace(",", ".").toDouble()
                        )
                    )
            } else {

                AASeriesElement()
                    .name(item.date)
                    .data(
                        arrayOf(item.asymmetry.format(precision = 1).replace(",", ".").toDouble())
                    )
            }
        }
        // Draw chart.
        val aaChartModel: AAChartModel = AAChartModel()
            .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
            .chartType(AAChartType.Column)
            .subtitle(Test.getName(currentTest))
            .legendEnabled(true)
            .dataLabelsEnabled(true)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .animationDuration(1)
            .series(graphData)
        // The list below gets the same results in reverse order and a new adapter on every call.
        // Long presses go to the view model.
        fragmentTestResultsBinding.aaChartView.aa_drawChartWithChartModel(aaChartModel)

        // Set list.
        fragmentTestResultsBinding.testsRecycler.adapter = NordicsAdapter(
            nordics = nordicsViewModel.previousNordics.reversed(),
            magnitude = magnitude,
            longClickListener = nordicsViewModel::onNordicsLongClicked
        )

        // Check whether there is some data to display.
        fragmentTestResultsBinding.aaChartView.setVisible(nordicsViewModel.previousNordics.isNotEmpty())
        fragmentTestResultsBinding.testsContainer.setVisible(nordicsViewModel.previousNordics.isNotEmpty())
        fragmentTestResultsBinding.instructionsLabel.setVisible(nordicsViewModel.previousNordics.isNotEmpty())
        // Only one side is visible: either this empty label, or the chart, list and instructions.
        fragmentTestResultsBinding.emptyListLabel.setVisible(nordicsViewModel.previousNordics.isEmpty())
    }
}
