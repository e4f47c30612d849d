/*
 * Shows the saved runs for one test and switches between a list of them and a detail pane,
 * following the states that RunViewModel emits. onViewCreated stores the test's ordinal in the
 * view model, places a SprintingSummaryFragment in the detail container, starts collecting
 * viewState and only then asks for previous runs. A SUCCESS state leads to reloadData filling the
 * list, and a long press leads to DELETING and a confirmation dialog. Back while in detail returns
 * to the list instead of leaving.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SprintingResultsFragment : Hilt_SprintingResultsFragment(),
    OnBackPressed {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    val runViewModel: RunViewModel by viewModels()
    lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding
    lateinit var sprintingSummaryFragment: SprintingSummaryFragment


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentTestResultsBinding = FragmentTestResultsBinding.inflate(
            inflater,
            container,
            false
        )

        return fragmentTestResultsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the getPreviousRuns call below, so the view model already holds this test's
        // ordinal when runs are requested.
        runViewModel.run.typeId = currentTest.ordinal

        // A new summary fragment is made on each view creation, and replace swaps out any fragment
        // already in detail_container.
        sprintingSummaryFragment = SprintingSummaryFragment()

        childFragmentManager
            .beginTransaction()
            .replace(R.id.detail_container, sprintingSummaryFragment)
            .commit()

        // The collector is tied to the view's lifecycle and pauses below STARTED, so view changes
        // and dialogs happen only while the fragment is visible.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect {
                when (it) {
                    ViewState.DETAIL -> {
                        fragmentTestResultsBinding.testsContainer.setVisible(false)
                        fragmentTestResultsBinding.detailContainer.setVisible(true)
                        // The summary is refreshed each time DETAIL arrives, after its pane has
                        // been made visible.
                        sprintingSummaryFragment.updateResult()
                    }
                    ViewState.DELETING -> {
                        // A new dialog is built each time DELETING is collected, and each of its
                        // buttons hands control back to the view model before dismissing.
                        val dialog = MaterialAlertDialogBuilder(requireActivity())
                            .setMessage(getString(R.string.are_you_sure_test))
                            .setPositiveButton(getString(R.string.YES)) { dialogInterface, _ ->
                                runViewModel.removeRun()
                                dialogInterface.dismiss()
                            }
                            .setNegativeButton(getString(R.string.NO)) { dialogInterface, _ ->
                                // Back to the list, so the next long press can ask again
                                runViewModel.getPreviousRuns(true)
                                dialogInterface.dismiss()
                            }
                            .create()
                        dialog.setTitle(getString(R.string.ARE_YOU_SURE))
                        dialog.show()
                    }
                    ViewState.SUCCESS -> {
                        fragmentTestResultsBinding.aaChartView.setVisible(false)
                        fragmentTestResultsBinding.testsContainer.setVisible(true)
                        fragmentTestResultsBinding.detailContainer.setVisible(false)
                        reloadData()
                    }
                    else -> {

                    }
                }
            }
        }
        // Called after the collector is launched, so the state this request produces is observed.
        runViewModel.getPreviousRuns(true)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            Test.getName(currentTest),
            getString(R.string.HISTORY)
        )
    }

    override fun onBackPressed(): Boolean {
        // Only DETAIL is consumed here; true tells the caller the press was handled, and false
        // lets the normal back behaviour run.
        if(runViewModel.viewState.value == ViewState.DETAIL){
            runViewModel.getPreviousRuns(true)
            return true
        }
        return false
    }

    fun reloadData() {
        // With zero runs, the list container and instructions are hidden and only the empty label
        // shows.
        fragmentTestResultsBinding.testsContainer.setVisible(runViewModel.previousRuns.isNotEmpty())
        fragmentTestResultsBinding.instructionsLabel.setVisible(runViewModel.previousRuns.isNotEmpty())
        fragmentTestResultsBinding.emptyListLabel.setVisible(runViewModel.previousRuns.isEmpty())
        // A new adapter is built on every reload over a reversed copy, so the last run in
        // previousRuns is listed first; taps go straight to the view model, which answers through
        // viewState.
        fragmentTestResultsBinding.testsRecycler.adapter = SprintingAdapter(
            runViewModel.previousRuns.reversed(),
            runViewModel::onRunLongClicked,
            runViewModel::onRunClicked
        )
    }

    companion object {
        /**
         * Test is passed through the arguments bundle, where currentTest reads it back, so it must
         * be Serializable.
         */
        fun newInstance(
            currentTest: Test
        ) = SprintingResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
    }
}
