/*
 * Shows the saved history of one running test as a column chart and a list of past runs, with a
 * selector for which measured quantity to plot. The test comes from the fragment arguments, and
 * onViewCreated copies its ordinal into the view model's run, adds a summary child fragment,
 * starts collecting the view state and asks for previous runs. Picking a quantity in the selector
 * calls reloadData, which reads runViewModel.previousRuns and rebuilds both the chart and the list
 * adapter. While the state is DETAIL, back reloads the run list instead of leaving, and the OK
 * button of the note dialog from showRunNote does the same through onBackPressed.
 */
package com.my.jump.lab.presentation.ui.tests.run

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
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RunningResultsFragment : Hilt_RunningResultsFragment(), OnBackPressed {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    internal val currentTest get() = requireArguments().getSerializable("currentTest") as Test
    companion object {
        /**
         * The key here must match the one read by currentTest, or the cast in that getter fails
         * when the fragment is used.
         */
        fun newInstance(currentTest: Test): RunningResultsFragment = RunningResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
    }

    /**
     * Assigned in onCreateView, so any use before that, such as an early reloadData call, throws
     * because the property is not initialized.
     */
    internal lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding
    internal lateinit var runningSummaryFragment: RunningSummaryFragment

    /**
     * Scoped to this fragment, so the same view model and its run and previousRuns survive a view
     * being rebuilt.
     */
    internal val runViewModel: RunViewModel by viewModels()

    /**
     * Computed once on first use from the arguments, and its order is the order of the selector
     * entries, so a selector position indexes straight back into this list.
     */
    internal val testMagnitudes by lazy { Test.getResultMagnitudes(currentTest) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)
        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before getPreviousRuns, and showRunNote later finds the Test again by matching
        // this ordinal.
        runViewModel.run.typeId = currentTest.ordinal

        // A new summary fragment replaces whatever is in detail_container each time the view is
        // created, and the reference is kept in the field above.
        runningSummaryFragment = RunningSummaryFragment()
        childFragmentManager.beginTransaction().replace(
            R.id.detail_container,
            runningSummaryFragment
        ).commit()

        // Tied to the view lifecycle, so collection only runs while the view is started and stops
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect(RunningResultsFragmentOnViewCreatedClosure1x1(this@RunningResultsFragment))
        }

        runViewModel.getPreviousRuns(withNotification = true)

        fragmentTestResultsBinding.apply {
            // With no magnitudes for this test the selector row is hidden, and reloadData is only
            // reached through other callers.
            setVisible(magnitudeSelectorContainer, testMagnitudes.any())

            // Labels are built in the same order as testMagnitudes, which keeps each adapter
            // position matched to its magnitude.
            val typedArrayAdapter = ArrayAdapter(
                App.instance,
                android.R.layout.simple_list_item_1,
                testMagnitudes.map { Magnitude.getName(it) }.toTypedArray()
            )
            magnitudeSelector.adapter = typedArrayAdapter
            magnitudeSelector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position is from this adapter, so it is always in the range of
                    // testMagnitudes.
                    reloadData(testMagnitudes[position])
                }

                // Leaving nothing selected keeps the chart and list as they were.
                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Runs on every resume, so the title comes back after another screen has changed it, and the
     * cast throws if the host is not MainActivity.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity).configureTitleBar(
            Test.getName(currentTest), getString(R.string.HISTORY)
        )
    }

    /**
     * Returning true tells the caller the back press was handled here, which only happens while a
     * run's detail is open; the list is then loaded again. In any other state it returns false and
     * the caller deals with back as usual.
     */
    override fun onBackPressed(): Boolean {
        return when (runViewModel.viewState.value) {
            ViewState.DETAIL -> {
                runViewModel.getPreviousRuns(withNotification = true)
                true
            }

            else -> false
        }
    }

    /**
     * Shows the current run's note with a title taken from the test's previous parent, and its OK
     * button dismisses the dialog and then goes back the same way as the back key.
     */
    internal fun showRunNote() {
        val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        alertDialogBuilder.setMessage(getString(R.string.ERROR_NAN))
            .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                onBackPressed()
            }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCancelable(true)
        alertDialog.setMessage("${getString(R.string.notes)}: ${runViewModel.run.note}")
        // first throws if no Test has the stored typeId as its ordinal, so typeId must hold a
        // valid ordinal before this is called.
        alertDialog.setTitle(Test.getName(Test.getPreviousParent(Test.values().first { it.ordinal == runViewModel.run.typeId })))
        alertDialog.show()
    }

    /**
     * Builds one chart series per previous run, named by its date, with one value in each. The
     * magnitude only matters for the biomechanical test, and with the default null that test gets
     * no series, though the list below is still rebuilt.
     */
    internal fun reloadData(magnitude: Magnitude? = null) {


        val series = mutableListOf<AASeriesElement>()
        // Values are formatted, then any decimal comma is turned into a dot so they parse as doubles
        runViewModel.previousRuns.forEach { history ->
            when (currentTest) {
                // Uses the stored asymmetry value and does not look at the magnitude.
                Test.RUNMATIC_RUNNING_ASYMMETRY -> {
                    series.add(
                        AASeriesElement()
                            .name(history.date)
                            .data(
                                arrayOf(
                                    format(
                                        history.asymmetry, 1
                                    ).replace(",", ".").toDouble()
                                )
                            )
                    )
                }

                // Most biomechanical magnitudes plot the mean of the left and right values: left
                // 0.210 and right 0.230 give 0.220.
                Test.RUNMATIC_RUNNING_BIOMECHANICAL -> {
                    when (magnitude) {
                        // The second argument to format changes from magnitude to magnitude, so
                        // each quantity is cut to its own precision before it is parsed back.
                        Magnitude.CONTACT_TIME_S -> {
                            series.add(
                                AASeriesElement()
                                    .name(history.date)
                                    .data(
                                        arrayOf(
                                            format(
                                                arrayOf(
                                                    history.averageContactTimeLeft,
                                                    history.averageContactTimeRight
                                                ).average(), 3
                                            ).replace(",", ".").toDouble()
                                        )
                                    )
                            )
                        }

                        Magnitude.FLIGHT_TIME_S -> {
                            series.add(
                                AASeriesElement()
                                    .name(history.date)
                                    .data(
                                        arrayOf(
                                            format(
                                                arrayOf(
                                                    history.averageFlightTimeLeft,
                                                    history.averageFlightTimeRight
                                                ).average(), 3
                                            ).replace(",", ".").toDouble()
                                        )
                                    )
                            )
                        }

                        Magnitude.FREQUENCY -> {
                            series.add(
                                AASeriesElement()
                                    .name(history.date)
                                    .data(
                                        arrayOf(
                                            format(
                                                arrayOf(
                                                    history.averageFrequencyLeft,
                                                    history.averageFrequencyRight
                                                ).average(), 2
                                            ).replace(",", ".").toDouble()
                                        )
                                    )
                            )
                        }

                        Magnitude.DELTA_Z -> {
                            series.add(
                                AASeriesElement()
                                    .name(history.date)
                                    .data(
                                        arrayOf(
                                            format(
                                                arrayOf(
                                                    history.averageDeltaZLeft,
                                                    history.averageDeltaZRight
                                                ).average(), 4
                                            ).replace(",", ".").toDouble()
                                        )
                                    )
                            )
                        }

                        Magnitude.FMAX -> {
                            series.add(
                                AASeriesElement()
                                    .name(history.date)
                                    .data(
                                        arrayOf(
                                            format(
                                                arrayOf(
                                                    history.averageFmaxBwLeft,
                                                    history.averageFmaxBwRight
                                                ).average(), 2
                                            ).replace(",", ".").toDouble()
                                        )
                                    )
                            )
                        }

                        Magnitude.STIFFNESS -> {
                            series.add(
                                AASeriesElement()
                                    .name(history.date)
                                    .data(
                                        arrayOf(
                                            format(
                                                arrayOf(
                                                    history.averageStiffnessPLeft,
                                                    history.averageStiffnessPRight
                                                ).average(), 1
                                            ).replace(",", ".").toDouble()
                                        )
                                    )
                            )
                        }

                        // Unlike the other magnitudes this takes the single asymmetry value with
                        // no left and right average.
                        Magnitude.ASYMMETRY -> {
                            series.add(
                                AASeriesElement()
                                    .name(history.date)
                                    .data(
                                        arrayOf(
                                            format(
                                                history.asymmetry, 1
                                            ).replace(",", ".").toDouble()
                                        )
                                    )
                            )
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }

        // The subtitle comes from GlobalSettings.selectedTest rather than currentTest, and valueOf
        // throws if that stored name matches no Test.
        val chartModel = AAChartModel()
            .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
            .chartType(AAChartType.Column)
            .subtitle(Test.getName(Test.valueOf(GlobalSettings.selectedTest)))
            .legendEnabled(true)
            .dataLabelsEnabled(true)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .animationDuration(1)
            .series(series.toTypedArray())

        fragmentTestResultsBinding.apply {
            // The chart is drawn again on every reload, so it always shows the series built above.
            aaChartView.aa_drawChartWithChartModel(chartModel)
            // Chart, list and instructions appear only when there are runs, and the empty label
            // appears only when there are none, so one of the two groups is ever visible.
            setVisible(aaChartView, runViewModel.previousRuns.any())
            setVisible(testsContainer, runViewModel.previousRuns.any())
            setVisible(instructionsLabel, runViewModel.previousRuns.any())
            setVisible(emptyListLabel, runViewModel.previousRuns.isEmpty())
            // The list gets previousRuns reversed, so its order is the opposite of the chart's
            // column order, and a new adapter is made with the current magnitude on every reload.
            testsRecycler.adapter = RunningAdapter(
                runs = runViewModel.previousRuns.reversed(),
                magnitude = magnitude,
                longClickListener = RunningResultsFragmentReloadDataClosure2x1(runViewModel),
                clickListener = RunningResultsFragmentReloadDataClosure2x2(runViewModel)
            )
        }
    }
}
