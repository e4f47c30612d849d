/*
 * Collects each ViewState from a flow and redraws the MyLift results screen to match it. SUCCESS
 * builds one chart series per stored lift and a list adapter from either the full or the quick
 * lift list, chosen by the fragment's currentTest, then shows or hides views by whether that list
 * is empty. DETAIL swaps the list for the detail container and refreshes the summary fragment.
 * DELETING asks for confirmation and then calls removeMyLift or getPreviousLifts(true) on the view
 * model. Any other state is ignored, and every step reads the fragment's binding and view models,
 * so the fragment's view must exist when emit runs.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.core.content.ContextCompat
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the fragment whose binding, currentTest and view models are read and written on each
 * emission.
 */
internal class MyLiftResultsFragmentOnViewCreatedClosure1x1(private val resultsFragment: MyLiftResultsFragment) :
    FlowCollector<ViewState> {
    /**
     * Runs once per collected state, replacing the adapter and chart each time SUCCESS arrives.
     */
    override suspend fun emit(state: ViewState) {
        when (state) {
            // Shows the list and hides the detail first; testsContainer is set again further down
            // by whether the list is empty.
            ViewState.SUCCESS -> {
                with(resultsFragment.fragmentTestResultsBinding) {
                    testsContainer.setVisible(true)
                    detailContainer.setVisible(false)
                }
                // Gets one element per lift, so each lift becomes its own legend entry, named by
                // its date, holding a single column.
                var lineData: Array<AASeriesElement> = emptyArray()

                // Any test other than MYLIFT_FULL falls through to the quick lift list.
                if (resultsFragment.currentTest == Test.MYLIFT_FULL) {
                    resultsFragment.myLiftViewModel.previousFullLifts.forEach { lift ->
                        lineData += AASeriesElement().name(lift.date)
                            .data(arrayOf(format(lift.oneRM, 1).replace(",", ".").toDouble()))
                    }
                    // The list gets the same lifts in reverse of the chart's order, plus two
                    // callbacks that each hold the view model.
                    resultsFragment.fragmentTestResultsBinding.testsRecycler.adapter =
                        MyLiftAdapter(
                            resultsFragment.myLiftViewModel.previousFullLifts.reversed(),
                            MyLiftResultsFragmentOnViewCreatedClosure1x1x4x1x2(resultsFragment.myLiftViewModel),
                            MyLiftResultsFragmentOnViewCreatedClosure1x1x4x1x3(resultsFragment.myLiftViewModel)
                        )
                    with(resultsFragment.fragmentTestResultsBinding) {
                        // With no lifts, the chart, container and instructions hide and only the
                        // empty-list label shows.
                        aaChartView.setVisible(resultsFragment.myLiftViewModel.previousFullLifts.isNotEmpty())
                        testsContainer.setVisible(resultsFragment.myLiftViewModel.previousFullLifts.isNotEmpty())
                        instructionsLabel.setVisible(resultsFragment.myLiftViewModel.previousFullLifts.isNotEmpty())
                        emptyListLabel.setVisible(resultsFragment.myLiftViewModel.previousFullLifts.isEmpty())
                    }
                } else {
                    resultsFragment.myLiftViewModel.previousQuickLifts.forEach { lift ->
                        lineData += AASeriesElement().name(lift.date)
                            .data(arrayOf(format(lift.oneRM, 1).replace(",", ".").toDouble()))
                    }
                    // Same as the full branch: the list is reversed relative to the chart, and the
                    // callbacks hold the view model.
                    resultsFragment.fragmentTestResultsBinding.testsRecycler.adapter =
                        MyLiftAdapter(
                            resultsFragment.myLiftViewModel.previousQuickLifts.reversed(),
                            MyLiftResultsFragmentOnViewCreatedClosure1x1x4x1x5(resultsFragment.myLiftViewModel),
                            MyLiftResultsFragmentOnViewCreatedClosure1x1x4x1x6(resultsFragment.myLiftViewModel)
                        )
                    with(resultsFragment.fragmentTestResultsBinding) {
                        aaChartView.setVisible(resultsFragment.myLiftViewModel.previousQuickLifts.isNotEmpty())
                        testsContainer.setVisible(resultsFragment.myLiftViewModel.previousQuickLifts.isNotEmpty())
                        instructionsLabel.setVisible(resultsFragment.myLiftViewModel.previousQuickLifts.isNotEmpty())
                        emptyListLabel.setVisible(resultsFragment.myLiftViewModel.previousQuickLifts.isEmpty())
                    }
                }

                // The subtitle needs a template whose id equals GlobalSettings.liftTemplate; first
                // throws NoSuchElementException when none matches.
                val chartModel = AAChartModel()
                    .backgroundColor(
                        ContextCompat.getColor(
                            App.instance,
                            android.R.color.transparent
                        )
                    )
                    .chartType(AAChartType.Column)
                    .subtitle(resultsFragment.myLiftTemplatesViewModel.myLiftTemplates.first { it.id == GlobalSettings.liftTemplate }.name)
                    .legendEnabled(true)
                    .dataLabelsEnabled(true)
                    .yAxisVisible(false)
                    .xAxisVisible(false)
                    .animationDuration(1)
                    .series(lineData)
                // Draws the model built above; an empty series array still draws, but the chart
                // stays hidden in that case.
                resultsFragment.fragmentTestResultsBinding.aaChartView.aa_drawChartWithChartModel(
                    chartModel
                )

            }
            // Hides both the chart and the list before refreshing the summary shown in the detail
            // container.
            ViewState.DETAIL -> {
                with(resultsFragment.fragmentTestResultsBinding) {
                    aaChartView.setVisible(false)
                    testsContainer.setVisible(false)
                    detailContainer.setVisible(true)
                }
                resultsFragment.myLiftSummaryFragment.updateResult()
            }
            // Shows a dialog; the view model acts only after the user taps Yes or No.
            ViewState.DELETING -> {
                MaterialAlertDialogBuilder(resultsFragment.requireActivity())
                    .setMessage(resultsFragment.getString(R.string.are_you_sure_test))
                    .setPositiveButton(resultsFragment.getString(R.string.YES)) { alert, _ ->
                        resultsFragment.myLiftViewModel.removeMyLift()
                        // Yes removes the lift through the view model and then closes the dialog.
                        alert.dismiss()
                    }
                    .setNegativeButton(resultsFragment.getString(R.string.NO)) { alert, _ ->
                        // Back to the list, so the next long press can ask again
                        resultsFragment.myLiftViewModel.getPreviousLifts(true)
                        alert.dismiss()
                    }
                    .create().apply {
                        // The title is set on the created dialog just before it is shown.
                        setTitle(resultsFragment.getString(R.string.ARE_YOU_SURE))
                        show()
                    }
            }
            else -> {

            }
        }
    }
}
