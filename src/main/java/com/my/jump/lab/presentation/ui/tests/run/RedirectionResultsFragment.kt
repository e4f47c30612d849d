/*
 * Shows a fragment that charts a test's previous runs as columns, one per run, for the result
 * magnitude picked in a spinner, and lists the same runs below the chart. It reacts to
 * RunViewModel's viewState flow: SUCCESS redraws the chart and list, DETAIL opens a note dialog
 * and DELETING asks before removing a run. The view model is asked for runs in onViewCreated and
 * again whenever a dialog or back press leaves the detail state, and each new SUCCESS draws again.
 * The test comes from the arguments written by newInstance, and testMagnitudes follows from it.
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
class RedirectionResultsFragment : Hilt_RedirectionResultsFragment(), OnBackPressed {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    /**
     * Set in onCreateView, so any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding

    private val runViewModel: RunViewModel by viewModels()



    private lateinit var redirectionSummaryFragment: RedirectionSummaryFragment

    /**
     * Computed once from the argument test; its order is the spinner's order, so a spinner
     * position indexes this list directly.
     */
    private val testMagnitudes by lazy { Test.getResultMagnitudes(currentTest) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)
        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores the ordinal; showRunNote maps it back to a Test by searching Test.values() for
        // the matching ordinal.
        runViewModel.run.typeId = currentTest.ordinal

        redirectionSummaryFragment = RedirectionSummaryFragment()

        // replace, not add, so a recreated view puts a fresh summary in detail_container instead
        // of stacking a second one.
        childFragmentManager.beginTransaction().replace(
            R.id.detail_container, redirectionSummaryFragment
        ).commit()

        // Collection pauses below STARTED and ends with the view lifecycle, so no dialog is built
        // while the view is stopped or gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect {
                when (it) {
                    ViewState.DETAIL -> {
                        showRunNote()
                    }
                    ViewState.DELETING -> {
                        val builder = MaterialAlertDialogBuilder(requireActivity())
                        builder.setMessage(
                            getString(R.string.are_you_sure_test)
                        )
                            .setPositiveButton(
                                getString(R.string.YES),
                            ) { dialog, _ ->
                                runViewModel.removeRun()
                                dialog.dismiss()
                            }
                            .setNegativeButton(
                                getString(R.string.NO),
                            ) { dialog, _ -> // Use dismiss() to close the dialog
                                // Back to the list, so the next long press can ask again
                                runViewModel.getPreviousRuns(true)
                                dialog.dismiss()
                            }
                        val alertDialog = builder.create()
                        alertDialog.setTitle(getString(R.string.ARE_YOU_SURE))
                        alertDialog.show()
                    }
                    // getOrNull covers a selectedItemPosition of -1 or past the list, passing
                    // null, which reloadData treats as no magnitude. reloadData then sets the
                    // chart and list visibility again from previousRuns, overriding the first two
                    // lines here.
                    ViewState.SUCCESS -> {
                        fragmentTestResultsBinding.run{
                            aaChartView.setVisible(true)
                            testsContainer.setVisible(false)
                            detailContainer.setVisible(false)

                            reloadData(testMagnitudes.getOrNull(magnitudeSelector.selectedItemPosition))
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Starts the first load; the chart is drawn only when SUCCESS arrives through viewState.
        runViewModel.getPreviousRuns(true)

        fragmentTestResultsBinding.apply {

            // Tests with no result magnitudes get no selector, and their chart always uses the run
            // time.
            magnitudeSelectorContainer.setVisible(testMagnitudes.isNotEmpty())
            magnitudeSelector.setAdapter(
                ArrayAdapter(
                    App.instance,
                    android.R.layout.simple_list_item_1,
                    testMagnitudes.map { Magnitude.getName(it) }.toTypedArray())
            )

            magnitudeSelector.setOnItemSelectedListener(object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    reloadData(testMagnitudes[position])
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {
                }
            })
        }

    }

    /**
     * Runs on every resume, so the title bar is restored after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            title = Test.getName(currentTest),
            back = getString(R.string.HISTORY)
        )
    }

    /**
     * Returning true consumes the press only in DETAIL, where it reloads the list; any other state
     * returns false so the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        return if (runViewModel.viewState.value == ViewState.DETAIL) {
            runViewModel.getPreviousRuns(true)
            true
        } else {
            false
        }
    }

    /**
     * The dialog shows the run's note, because the message set on the dialog replaces the
     * builder's message. OK calls onBackPressed, which in DETAIL reloads the runs. The title uses
     * the parent of the run's test, and first throws NoSuchElementException if no Test has the
     * stored ordinal.
     */
    fun showRunNote() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(
            getString(R.string.ERROR_NAN)
        ).setPositiveButton(
            getString(R.string.ok)
        ) { dialog, _ -> // Use dismiss() to close the dialog
            dialog.dismiss()
            (onBackPressed())
        }
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        alertDialog.setMessage(getString(R.string.notes) + ": " + runViewModel.run.note)
        alertDialog.setTitle(Test.getName(Test.getPreviousParent(Test.values().first { x -> x.ordinal == runViewModel.run.typeId })))
        alertDialog.show()
    }

    /**
     * Builds one series per previous run. For the two redirection tests the magnitude picks the
     * field, and a null or unlisted magnitude yields null, so that run is skipped. Every other
     * test uses the time.
     */
    fun reloadData(magnitude: Magnitude? = null) {

        // Arrays are fixed in size, so each += makes a new, longer array.
        var series: Array<AASeriesElement> = arrayOf()
        runViewModel.previousRuns.toList().forEach {
            val mag = when (currentTest) {
                Test.RUNMATIC_REDIRECTION_5ZERO5, Test.RUNMATIC_REDIRECTION_5PLUS5 -> {
                    when (magnitude) {
                        Magnitude.TOTAL_TIME -> it.time
                        Magnitude.AVERAGE_SPEED -> it.speed
                        Magnitude.CONTACT_TIME -> it.contact
                        Magnitude.TEN_METER -> it.ten
                        Magnitude.COD_DEFICIT -> it.deficit
                        else -> {
                            null
                        }
                    }
                }
                else -> {
                    it.time
                }
            }
            mag?.let { magnitude ->
                series += AASeriesElement()
                    .name(it.date)
                    .data(
                        arrayOf(
                            magnitude.format(2).replace(",", ".").toDouble()
                        )
                    )
            }
        }

        val aaChartModel = AAChartModel()
            .backgroundColor(
                ContextCompat.getColor(App.instance, android.R.color.transparent)
            )
            .chartType(AAChartType.Column)
            .subtitle(Test.getName(Test.valueOf(GlobalSettings.selectedTest)))
            .legendEnabled(true)
            .dataLabelsEnabled(true)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .animationDuration(1)
            .series(series)
        fragmentTestResultsBinding.aaChartView.aa_drawChartWithChartModel(aaChartModel)

        fragmentTestResultsBinding.apply {
            // The chart, list and instructions show only when there are runs, and the empty label
            // only when there are none.
            aaChartView.setVisible(runViewModel.previousRuns.isNotEmpty())
            testsContainer.setVisible(runViewModel.previousRuns.isNotEmpty())
            instructionsLabel.setVisible(runViewModel.previousRuns.isNotEmpty())
            emptyListLabel.setVisible(runViewModel.previousRuns.isEmpty())
            // The list shows the runs in reverse order of previousRuns. Both closures get the same
            // view model so that list actions act on its state.
            testsRecycler.adapter = RedirectionAdapter(runViewModel.previousRuns.reversed(),
                magnitude,
                RedirectionResultsFragmentReloadDataClosure2x1(runViewModel),
                RedirectionResultsFragmentReloadDataClosure2x2(runViewModel))
        }

    }

    companion object {
        fun newInstance(currentTest: Test): RedirectionResultsFragment {
            // Test is an enum and so Serializable, and it is stored under the same key that
            // currentTest reads with getSerializable.
            return RedirectionResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
        }
    }
}
