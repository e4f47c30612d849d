/*
 * Shows the saved results history for one test. When the view is created, the fragment writes the
 * test's ordinal into the view model's record, starts collecting the view model's state, and then
 * asks it to load the previous records. A SUCCESS state redraws a column chart with one series per
 * record. It also fills the list newest-first and shows either the results views or the empty
 * label. A DELETING state opens a confirmation dialog: YES removes the record and NO reloads the
 * list. The title bar is set from the test argument each time the fragment resumes.
 */
package com.my.jump.lab.presentation.ui.tests.myrom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

/**
 * Экран истории результатов теста: график асимметрии и список прошлых замеров.
 */
@AndroidEntryPoint
class MyRomResultsFragment : Hilt_MyRomResultsFragment() {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentMyRomResultsBinding: FragmentTestResultsBinding
    /**
     * Scoped to this fragment, so the loaded records and state survive configuration changes.
     */
    private val myRomViewModel: MyRomViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False because the fragment manager attaches the returned root to the container itself.
        fragmentMyRomResultsBinding = FragmentTestResultsBinding.inflate(inflater, container, false)

        return fragmentMyRomResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the getPreviousRoms call at the end of this method, so the record holds this
        // test's ordinal when loading starts; the value depends on the enum's declaration order.
        myRomViewModel.myRom.typeId = currentTest.ordinal

        // Collection is tied to the view's lifecycle: it pauses below STARTED and ends when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            myRomViewModel.viewState.collect { state ->
                when (state) {
                    ViewState.DELETING -> {
                        MaterialAlertDialogBuilder(requireActivity()).apply {
                            setMessage(getString(R.string.are_you_sure_test))
                            setPositiveButton(getString(R.string.YES)) { dialog, _ ->
                                myRomViewModel.removeMyRom()
                                dialog.dismiss()
                            }
                            setNegativeButton(getString(R.string.NO)) { dialog, _ ->
                                // Back to the list, so the next long press can ask again
                                myRomViewModel.getPreviousRoms(true)
                                dialog.dismiss()
                            }
                            // The title is set on the created dialog rather than on the builder,
                            // and the dialog is shown right away.
                            create().apply {
                                this.setTitle(getString(R.string.ARE_YOU_SURE))
                                show()
                            }
                        }
                    }
                    ViewState.SUCCESS -> {
                        // Each record becomes its own series with a single value, so the legend
                        // lists every record's date. Each += copies the array.
                        var myRomList = arrayOf<AASeriesElement>()
                        myRomViewModel.previousRoms.forEach { rom ->
                            myRomList += AASeriesElement().name(rom.date).data(
                                arrayOf(
                                    rom.asymmetry.format(1).replace(",", ".").toDouble()
                                )
                            )
                        }

                        // Transparent background, hidden axes and data labels turned on, so each
                        // column shows its value directly.
                        val aaChartModel = AAChartModel()
                            .backgroundColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    android.R.color.transparent
                                )
                            )
                            .chartType(AAChartType.Column)
                            .subtitle(Test.getDescription(Test.MYROM))
                            .legendEnabled(true)
                            .dataLabelsEnabled(true)
                            .yAxisVisible(false)
                            .xAxisVisible(false)
                            .animationDuration(1)
                            .series(myRomList)
                        // The whole chart is redrawn on every SUCCESS, replacing the earlier
                        // series.
                        fragmentMyRomResultsBinding.aaChartView.aa_drawChartWithChartModel(
                            aaChartModel
                        )

                        // A new adapter is created on every SUCCESS. The reversed copy puts the
                        // last loaded record at the top, the opposite of the chart's left-to-right
                        // order, and long presses go to the view model.
                        fragmentMyRomResultsBinding.testsRecycler.adapter =
                            MyRomsAdapter(
                                myRomViewModel.previousRoms.reversed(),
                                myRomViewModel::onMyRomLongClicked
                            )

                        // The chart, list container and instructions appear only when at least one
                        // record exists; the empty label appears only when there are none.
                        fragmentMyRomResultsBinding.aaChartView.setVisible(myRomViewModel.previousRoms.isNotEmpty())

                        fragmentMyRomResultsBinding.testsContainer.setVisible(
                            myRomViewModel.previousRoms.isNotEmpty())

                        fragmentMyRomResultsBinding.instructionsLabel.setVisible(
                            myRomViewModel.previousRoms.isNotEmpty())

                        fragmentMyRomResultsBinding.emptyListLabel.setVisible(
                            myRomViewModel.previousRoms.isEmpty())
                    }
                    else -> Unit
                }
            }
        }

        // Called after the collector is launched, so the state this load produces reaches the when
        // branches above.
        myRomViewModel.getPreviousRoms(true)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(Test.getName(currentTest), getString(R.string.HISTORY))
    }

    /**
     * Use newInstance so the argument is in the bundle that currentTest reads; without it,
     * requireArguments throws.
     */
    companion object {
        /**
         * @param currentTest - тип теста.
         */
        fun newInstance(currentTest: Test) =
            MyRomResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
    }
}
