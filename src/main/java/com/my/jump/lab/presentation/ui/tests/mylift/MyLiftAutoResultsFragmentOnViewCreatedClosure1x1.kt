/*
 * Responds to each ViewState emitted on a flow by rearranging the results screen of the fragment
 * it wraps. A delete state hands off to the fragment's delete prompt. A detail state swaps the
 * history list and chart for the detail container and refreshes the summary. A success state
 * rebuilds the history list for the fragment's current test. For the full and quick tests, one
 * lift list drives the adapter, the visibility of the chart, list and labels, and a column chart;
 * the free test gets only a list.
 */
package com.my.jump.lab.presentation.ui.tests.mylift

import androidx.core.content.ContextCompat
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.my.jump.lab.App
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only the fragment, so every view, view model and the current test are read at emit time
 * and each emission reflects the fragment's state at that moment.
 */
class MyLiftAutoResultsFragmentOnViewCreatedClosure1x1(
    private val resultsFragment: MyLiftAutoResultsFragment
) : FlowCollector<ViewState> {
    /**
     * Runs once per state emitted to this collector. Any state other than DELETING, DETAIL and
     * SUCCESS reaches the empty else branch and changes nothing on screen.
     */
    override suspend fun emit(value: ViewState) {
        when(value) {
            ViewState.DELETING -> {
                resultsFragment.askToDeleteTest()
            }
            ViewState.DETAIL -> {
                // The chart and list are hidden and the detail container shown before the summary
                // fragment is asked to update its result, so only the detail view stays on screen.
                resultsFragment.fragmentTestResultsBinding.aaChartView.setVisible(false)
                resultsFragment.fragmentTestResultsBinding.testsContainer.setVisible(false)
                resultsFragment.fragmentTestResultsBinding.detailContainer.setVisible(true)
                resultsFragment.myLiftAutoSummaryFragment.updateResult()
            }
            // requireActivity throws if the fragment is detached, and the cast fails unless the
            // host is MainActivity. The title buttons are switched off before the list is redrawn.
            ViewState.SUCCESS -> {
                (resultsFragment.requireActivity() as MainActivity).toggleHistoryTitleButtons(false)
                // These are defaults. The full, quick and free branches below override list
                // visibility according to whether their lift list is empty, while any other test
                // keeps the list shown with its old adapter.
                resultsFragment.fragmentTestResultsBinding.testsContainer.setVisible(true)
                resultsFragment.fragmentTestResultsBinding.detailContainer.setVisible(false)
                // Starts empty. Each plus returns a new, longer array, so after the loop it holds
                // one element per lift, in list order.
                var aaSeries = arrayOf<AASeriesElement>()

                when(resultsFragment.currentTest) {
                    Test.MYLIFT_FULL_AUTO -> {
                        // Each lift becomes its own series, named by its date, with a single data
                        // point. With the legend enabled, every lift therefore gets its own column
                        // and legend entry.
                        resultsFragment.myLiftAutoViewModel.previousFullAutoLifts.forEach {
                            // The value goes through format(1) and is normalised to a dot before
                            // parsing. For example, a formatted "102,3" becomes "102.3" and then
                            // the double 102.3.
                            aaSeries = aaSeries.plus(
                                AASeriesElement()
                                    .name(it.date)
                                    // The formatted value may use a comma as decimal separator
                                    .data(arrayOf<Any>(it.oneRM
                                        .format(1)
                                        .replace(",", ".")
                                        .toDouble()
                                    ))
                            )
                        }

                        // The adapter is replaced on every success emission, so the list is always
                        // rebuilt from the current previousFullAutoLifts.
                        resultsFragment.fragmentTestResultsBinding.testsRecycler.adapter =
                            MyLiftAutoAdapter(
                                resultsFragment.myLiftAutoViewModel.previousFullAutoLifts,
                                MyLiftAutoLongClickHandler(resultsFragment.myLiftAutoViewModel),
                                MyLiftAutoClickHandler(resultsFragment.myLiftAutoViewModel)
                            )

                        // The chart, list container and instructions appear only when there are
                        // lifts, and the empty label appears only when there are none, so exactly
                        // one of the two layouts is visible.
                        resultsFragment.fragmentTestResultsBinding.aaChartView
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousFullAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.testsContainer
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousFullAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.instructionsLabel
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousFullAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.emptyListLabel
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousFullAutoLifts.isEmpty())

                        // first throws NoSuchElementException when no template id equals
                        // GlobalSettings.liftTemplate, so a matching template must exist before a
                        // success state arrives. The background is transparent.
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
                            .series(aaSeries)

                        // The chart is still drawn when the series array is empty, but in that
                        // case its view was hidden above.
                        resultsFragment.fragmentTestResultsBinding.aaChartView
                            .aa_drawChartWithChartModel(chartModel)
                    }

                    // Mirrors the full auto branch, using the quick lift list and the second pair
                    // of click handlers for the adapter, visibility and chart.
                    Test.MYLIFT_QUICK_AUTO -> {
                        resultsFragment.myLiftAutoViewModel.previousQuickAutoLifts.forEach {
                            aaSeries = aaSeries.plus(
                                AASeriesElement()
                                    .name(it.date)
                                    .data(arrayOf<Any>(it.oneRM
                                        .format(1)
                                        .replace(",", ".")
                                        .toDouble()
                                    ))
                            )
                        }

                        resultsFragment.fragmentTestResultsBinding.testsRecycler.adapter =
                            MyLiftAutoAdapter(
                                resultsFragment.myLiftAutoViewModel.previousQuickAutoLifts,
                                MyLiftAutoLongClickHandler2(resultsFragment.myLiftAutoViewModel),
                                MyLiftAutoClickHandler2(resultsFragment.myLiftAutoViewModel)
                            )

                        resultsFragment.fragmentTestResultsBinding.aaChartView
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousQuickAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.testsContainer
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousQuickAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.instructionsLabel
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousQuickAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.emptyListLabel
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousQuickAutoLifts.isEmpty())

                        // Uses the same chart settings as the full branch, and the subtitle lookup
                        // has the same requirement that a matching template exists.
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
                            .series(aaSeries)

                        resultsFragment.fragmentTestResultsBinding.aaChartView
                            .aa_drawChartWithChartModel(chartModel)
                    }

                    // No series is built here. The free list uses a different adapter, takes the
                    // view model's onMyLiftAutoClicked as its click callback, and the chart stays
                    // hidden whatever the list holds.
                    Test.MYLIFT_FREE_AUTO -> {
                        resultsFragment.fragmentTestResultsBinding.testsRecycler.adapter =
                            MyLiftAutoResultAdapter(
                                resultsFragment.myLiftAutoViewModel.previousFreeAutoLifts,
                                MyLiftAutoLongClickHandler3(resultsFragment.myLiftAutoViewModel),
                                resultsFragment.myLiftAutoViewModel::onMyLiftAutoClicked
                            )

                        resultsFragment.fragmentTestResultsBinding.aaChartView.setVisible(false)
                        // Visibility follows the same empty/non-empty rule as the other branches,
                        // except for the chart.
                        resultsFragment.fragmentTestResultsBinding.testsContainer
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousFreeAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.instructionsLabel
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousFreeAutoLifts.isNotEmpty())
                        resultsFragment.fragmentTestResultsBinding.emptyListLabel
                            .setVisible(resultsFragment.myLiftAutoViewModel.previousFreeAutoLifts.isEmpty())

                    }

                    else -> {}
                }
            }
            else -> {}
        }
    }
}
