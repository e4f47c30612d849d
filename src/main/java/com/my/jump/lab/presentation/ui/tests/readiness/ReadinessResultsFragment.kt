/*
 * Shows a history of readiness results as a column chart and a list, both driven by the view
 * model's view state. onViewCreated starts collecting that state and then asks the view model to
 * load the history. On SUCCESS it rebuilds the chart, the adapter and the empty-state visibility
 * from previousReadinesses. On DELETING it opens a confirmation dialog whose buttons either remove
 * the selected entry or reload the list. onResume sets the host activity's title bar each time the
 * fragment returns.
 */
package com.my.jump.lab.presentation.ui.tests.readiness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.rounded
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReadinessResultsFragment : Hilt_ReadinessResultsFragment() {

    /**
     * Scoped to this fragment; it holds previousReadinesses and is used by every state branch
     * below, the dialog buttons and the adapter's long-click callback.
     */
    internal val readinessViewModel: ReadinessViewModel by viewModels()

    private lateinit var fragmentReadinessResultsBinding: FragmentTestResultsBinding

    companion object {
        fun newInstance() =
            ReadinessResultsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit binding is set here before onViewCreated reads it, so any state that
        // arrives can reach the chart and the list.
        fragmentReadinessResultsBinding =
            FragmentTestResultsBinding.inflate(inflater, container, false)
        return fragmentReadinessResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection is tied to the view lifecycle and is paused below STARTED, so no chart is
        // drawn and no dialog is opened while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            readinessViewModel.viewState.collect {
                when (it) {
                    ViewState.SUCCESS -> {
                        // Each reading becomes its own single-point series named by its date, so
                        // the legend lists dates. For example, three readings give three one-bar
                        // series.
                        var seriesElements = arrayOf<AASeriesElement>()
                        for (previousReadiness in readinessViewModel.previousReadinesses) {
                            seriesElements += AASeriesElement()
                                .name(previousReadiness.date)
                                .data(arrayOf<Any>(previousReadiness.readiness.rounded()))
                        }

                        val aaChartModel = AAChartModel()
                            .backgroundColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    android.R.color.transparent
                                )
                            )
                            .chartType(AAChartType.Column)
                            .legendEnabled(true)
                            .dataLabelsEnabled(true)
                            .yAxisVisible(false)
                            .xAxisVisible(false)
                            .animationDuration(1)
                            .series(seriesElements)
                        // Redraws the whole chart on every SUCCESS emission, replacing the
                        // previous series.
                        fragmentReadinessResultsBinding.aaChartView
                            .aa_drawChartWithChartModel(aaChartModel)

                        // A new adapter is built each time, with the entries in the reverse order
                        // of the chart. Long presses are forwarded to onReadinessLongClicked.
                        fragmentReadinessResultsBinding.testsRecycler.adapter =
                            ReadinessesAdapter(
                                readinessViewModel.previousReadinesses.reversed(),
                                readinessViewModel::onReadinessLongClicked
                            )

                        with(fragmentReadinessResultsBinding) {
                            // With an empty history, the chart, the list and the instructions are
                            // hidden and only the empty-list label shows.
                            aaChartView.setVisible(readinessViewModel.previousReadinesses.isNotEmpty())
                            testsContainer.setVisible(readinessViewModel.previousReadinesses.isNotEmpty())
                            instructionsLabel.setVisible(readinessViewModel.previousReadinesses.isNotEmpty())
                            emptyListLabel.setVisible(readinessViewModel.previousReadinesses.isEmpty())
                        }
                    }

                    ViewState.DELETING -> {
                        // A fresh dialog is built for every DELETING emission.
                        MaterialAlertDialogBuilder(requireActivity())
                            .setMessage(getString(R.string.are_you_sure_test))
                            .setPositiveButton(getString(R.string.YES)) { dialog, _ ->
                                readinessViewModel.removeReadiness()
                                dialog.dismiss()
                            }
                            .setNegativeButton(getString(R.string.NO)) { dialog, _ ->
                                // Back to the list, so the next long press can ask again
                                readinessViewModel.getPreviousReadinesses(true)
                                dialog.dismiss()
                            }
                            .create()
                            .apply {
                                setTitle(getString(R.string.ARE_YOU_SURE))
                            }.show()
                    }

                    else -> Unit
                }
            }
        }

        // Runs after the collector is launched. The loaded history reaches the SUCCESS branch
        // above through viewState.
        readinessViewModel.getPreviousReadinesses(withNotification = true)
    }

    /**
     * The fragment must be hosted by MainActivity, because the cast below throws otherwise.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            Test.getDescription(Test.READINESS),
            getString(R.string.HISTORY)
        )
    }
}
