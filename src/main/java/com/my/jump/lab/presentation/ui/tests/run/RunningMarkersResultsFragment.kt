/*
 * Shows the run history for one test as a column chart and a list, with both views backed by a
 * shared RunViewModel. onViewCreated sets the run type and adds a summary fragment that uses the
 * same view model. It then collects the view state through RunningMarkersStateCollector: DETAIL
 * shows the run's summary, SUCCESS redraws through reloadData and DELETING asks to confirm the
 * deletion. A magnitude spinner redraws the chart for the chosen
 * magnitude, plotting one averaged left/right value per run. Back press, note editing and deletion
 * all work on runViewModel.run through view-model calls.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Magnitude
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ActionsResultFragment
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RunningMarkersResultsFragment : Hilt_RunningMarkersResultsFragment(), OnBackPressed, ActionsResultFragment {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    internal val runViewModel: RunViewModel by viewModels()

    internal lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding
    internal lateinit var runningMarkersSummaryFragment: RunningMarkersSummaryFragment
    /**
     * Computed once, when first read. An empty list hides the selector, and its
     * order defines the spinner positions used in onItemSelected.
     */
    internal val testMagnitudes by lazy { Test.getResultMagnitudes(currentTest) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)
        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The run type is the enum ordinal, so the third Test constant gives 2.
        runViewModel.run.typeId = currentTest.ordinal
        // The summary fragment takes this same view-model instance. It is added through this
        // fragment's child manager, so it goes with this fragment's view.
        runningMarkersSummaryFragment = RunningMarkersSummaryFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.detail_container, runningMarkersSummaryFragment)
            .commit()

        // launchWhenStarted suspends collection while the view lifecycle is below STARTED, so
        // redraws only touch a started view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect(RunningMarkersStateCollector(this@RunningMarkersResultsFragment))
        }

        runViewModel.getPreviousRuns(true)

        with(fragmentTestResultsBinding) {
            magnitudeSelectorContainer.setVisible(testMagnitudes.isNotEmpty())
            // Labels are mapped from testMagnitudes in the same order, so a spinner position
            // indexes straight back into that list.
            magnitudeSelector.adapter = ArrayAdapter(App.instance, android.R.layout.simple_list_item_1, testMagnitudes.map { Magnitude.getName(it) }.toTypedArray<String>())
            magnitudeSelector.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // A Spinner reports its initial selection after layout, so the first magnitude
                    // is drawn without any user action.
                    reloadData(testMagnitudes[position])
                }
                override fun onNothingSelected(parent: AdapterView<*>) {
                    // can leave this empty
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            Test.getName(currentTest),
            getString(R.string.HISTORY)
        )
    }

    override fun onBackPressed(): Boolean {
        // In DETAIL, back reloads the history, hides the title buttons and returns true to consume
        // the press. In any other state it returns false, leaving the press to the caller.
        return when (runViewModel.viewState.value) {
            ViewState.DETAIL -> {
                runViewModel.getPreviousRuns(true)
                (requireActivity() as MainActivity).toggleHistoryTitleButtons(false)
                true
            }
            else -> false
        }
    }

    /**
     * Builds one series element per previous run, named by the run's date, whose single value is
     * the mean of the left and right angles for the chosen magnitude. A null or unlisted magnitude
     * adds nothing.
     */
    fun reloadData(magnitude: Magnitude? = null) = with(fragmentTestResultsBinding) {
        var data: Array<AASeriesElement> = arrayOf()
        runViewModel.previousRuns.forEach {
            when (magnitude) {
                Magnitude.PRONATION -> {
                    data += AASeriesElement().name(it.date).data(
                        arrayOf<Any>((((it.pronationAngleLeft + it.pronationAngleRight) / 2).format(3)).replace(",", ".").toDouble())
                    )
                }
                // Each magnitude passes its own precision argument to format: 3, 2, 3 and 4 in
                // turn.
                Magnitude.TIBIA -> {
                    data += AASeriesElement().name(it.date).data(
                        arrayOf<Any>((((it.tibiaAngleLeft + it.tibiaAngleRight) / 2).format(2)).replace(",", ".").toDouble())
                    )
                }
                Magnitude.STRIKE -> {
                    data += AASeriesElement().name(it.date).data(
                        arrayOf<Any>((((it.strikeAngleLeft + it.strikeAngleRight) / 2).format(3)).replace(",", ".").toDouble())
                    )
                }
                Magnitude.PELVIS -> {
                    data += AASeriesElement().name(it.date).data(
                        arrayOf<Any>((((it.pelvisLeftAngle + it.pelvisRightAngle) / 2).format(4)).replace(",", ".").toDouble())
                    )
                }
                else -> {}
            }
        }

        // The subtitle comes from GlobalSettings.selectedTest, not currentTest. Test.valueOf
        // throws IllegalArgumentException if that string names no constant.
        val chartModel: AAChartModel = AAChartModel()
            .backgroundColor(ContextCompat.getColor(App.instance, android.R.color.transparent))
            .chartType(AAChartType.Column)
            .subtitle(Test.getName(Test.valueOf(GlobalSettings.selectedTest)))
            .legendEnabled(true)
            .dataLabelsEnabled(true)
            .yAxisVisible(false)
            .xAxisVisible(false)
            .animationDuration(1)
            .series(data)

        aaChartView.aa_drawChartWithChartModel(chartModel)
        // The chart, the list and the instructions show only when there is at least one run. The
        // empty label shows only when there are none.
        aaChartView.setVisible(runViewModel.previousRuns.isNotEmpty())
        testsContainer.setVisible(runViewModel.previousRuns.isNotEmpty())
        instructionsLabel.setVisible(runViewModel.previousRuns.isNotEmpty())
        emptyListLabel.setVisible(runViewModel.previousRuns.isEmpty())

        // The adapter gets a reversed copy, so the last element of previousRuns is listed first.
        // Row taps and deletes call straight into the view model.
        testsRecycler.adapter = RunningMarkersAdapter(
            runViewModel.previousRuns.reversed(),
            runViewModel::setRunToDelete,
            runViewModel::selectRun
        )
    }

    /**
     * Builds an EditText prefilled with the current note, inside a RelativeLayout inside a padded
     * LinearLayout. Only OK writes the text back and calls updateRun; closing the dialog any other
     * way leaves the note unchanged.
     */
    override fun updateTestNote() {
        val container = LinearLayout(requireContext())
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(30, 10, 30, 10)
        val param: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        param.setMargins(0, 20, 0, 20)
        val layout = RelativeLayout(requireContext())
        val layoutParams: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layout.layoutParams = layoutParams
        val input = EditText(requireContext())
        input.layoutParams = param
        input.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.isSingleLine = false
        input.setText(runViewModel.run.note)
        input.setPadding(10, 10, 10, 10)
        layout.addView(input)
        container.addView(layout)
        with(MaterialAlertDialogBuilder(requireContext())) {
            setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                runViewModel.run.note = input.text.toString()
                runViewModel.updateRun()
                dialogInterface.dismiss()
            }
            setView(container)
            create().apply {
                // The title always uses the RUNMATIC description, whatever currentTest is.
                setTitle(Test.getDescription(Test.RUNMATIC))
                setMessage(getString(R.string.edit_note))
                show()
            }
        }
    }

    override fun shareTest() {
        // Not implemented
    }

    override fun deleteTest() {
        // The current run is marked for deletion before the confirmation appears. removeRun runs
        // only on YES, and NO just dismisses the dialog.
        runViewModel.setRunToDelete(runViewModel.run)
        askToDeleteTest()
    }

    private fun askToDeleteTest() {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setMessage(getString(R.string.are_you_sure_test))
            .setPositiveButton(getString(R.string.YES)) { di: DialogInterface, _: Int ->
                runViewModel.removeRun()
                di.dismiss()
            }
            .setNegativeButton(getString(R.string.NO)) { di: DialogInterface, _: Int -> di.dismiss() }
        with(builder.create()) {
            setTitle(getString(R.string.ARE_YOU_SURE))
            show()
        }
    }

    companion object {
        /**
         * Passes currentTest in the fragment's arguments.
         */
        fun newInstance(currentTest: Test): RunningMarkersResultsFragment {
            return RunningMarkersResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
        }
    }
}
