/*
 * Shows the history of one test's runs through RunViewModel. onViewCreated puts a summary fragment
 * in the detail container, starts collecting the view state and asks for the earlier runs. SUCCESS
 * shows the list through reloadData, DETAIL hides it and fills the summary with the chosen run,
 * and DELETING asks before removeRun. Back from the detail reloads the list instead of leaving,
 * and the note, share and delete actions act on runViewModel.run.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentTestResultsBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.ActionsResultFragment
import com.my.jump.lab.presentation.ui.OnBackPressed
import com.my.jump.lab.presentation.ui.common.ViewState
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * Kinogram history: a list of the earlier kinograms; a tap shows its pages, a long press deletes it.
 */
@AndroidEntryPoint
class SprintingMarkersResultsFragment : Hilt_SprintingMarkersResultsFragment(),
    OnBackPressed, ActionsResultFragment {
    // Kept in the arguments, where the fragment manager finds it when it makes the fragment again
    private val currentTest get() = requireArguments().getSerializable("currentTest") as Test

    val runViewModel: RunViewModel by viewModels()
    lateinit var fragmentTestResultsBinding: FragmentTestResultsBinding
    lateinit var sprintingMarkersSummaryFragment: SprintingMarkersSummaryFragment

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
        runViewModel.run.typeId = currentTest.ordinal

        // A new summary on each view creation; replace removes whatever fragment the child manager
        // already holds in detail_container, such as one restored after recreation.
        sprintingMarkersSummaryFragment = SprintingMarkersSummaryFragment.newInstance()

        childFragmentManager
            .beginTransaction()
            .replace(R.id.detail_container, sprintingMarkersSummaryFragment)
            .commit()

        // Collection pauses below STARTED, and each new collection first gets the current state,
        // so a view made again while DELETING shows the dialog again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            runViewModel.viewState.collect {
                when (it) {
                    ViewState.DETAIL -> {
                        fragmentTestResultsBinding.testsContainer.setVisible(false)
                        fragmentTestResultsBinding.detailContainer.setVisible(true)
                        sprintingMarkersSummaryFragment.updateResult(runViewModel.run)
                    }
                    ViewState.DELETING -> {
                        val dialog = MaterialAlertDialogBuilder(requireActivity())
                            .setMessage(getString(R.string.are_you_sure_test))
                            .setPositiveButton(getString(R.string.YES)) { dialogInterface, _ ->
                                runViewModel.removeRun()
                                dialogInterface.dismiss()
                            }
                            .setNegativeButton(getString(R.string.NO)) { dialogInterface, _ ->
                                // Back to the run or the list it was asked from, so the next press can ask again
                                if (fragmentTestResultsBinding.detailContainer.isVisible) runViewModel.onRunClicked(runViewModel.run) else runViewModel.getPreviousRuns(true)
                                dialogInterface.dismiss()
                            }
                            .create()
                        dialog.setTitle(getString(R.string.ARE_YOU_SURE))
                        dialog.show()
                    }
                    ViewState.SUCCESS -> {
                        (requireActivity() as MainActivity).toggleHistoryTitleButtons(false)
                        // The chart is hidden and the list shown before reloadData, which hides
                        // the list again when there are no runs.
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
        // Asked after the collector is set up; the flow keeps the latest state, so an early result
        // is still shown.
        runViewModel.getPreviousRuns(true)
    }

    override fun onResume() {
        // The title bar belongs to the activity, so it is set again on every resume, for example
        // when coming back to this fragment.
        super.onResume()
        (requireActivity() as MainActivity).configureTitleBar(
            Test.getName(currentTest),
            getString(R.string.HISTORY)
        )
    }

    override fun onBackPressed(): Boolean {
        // From the detail, back reloads the list and is consumed; in any other state, false lets
        // the caller handle it.
        if (runViewModel.viewState.value == ViewState.DETAIL) {
            runViewModel.getPreviousRuns(true)
            return true
        }
        return false
    }

    fun reloadData() {
        // With no runs, the list and instructions are gone and only the empty label shows; with
        // one or more runs, the reverse.
        fragmentTestResultsBinding.testsContainer.setVisible(runViewModel.previousRuns.isNotEmpty())
        fragmentTestResultsBinding.instructionsLabel.setVisible(runViewModel.previousRuns.isNotEmpty())
        fragmentTestResultsBinding.emptyListLabel.setVisible(runViewModel.previousRuns.isEmpty())
        // A new adapter each time, over a reversed copy: runs [A, B, C] show as C, B, A. A long
        // press leads to DELETING and a tap to DETAIL.
        fragmentTestResultsBinding.testsRecycler.adapter = SprintingMarkersAdapter(
            runViewModel.previousRuns.reversed(),
            runViewModel::onRunLongClicked,
            runViewModel::onRunClicked
        )
    }

    override fun updateTestNote() {
        // The field starts with the current note; only OK writes it back and saves the run.
        val input = EditText(requireContext())
        input.setText(runViewModel.run.note)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.edit_note))
            .setView(input)
            .setPositiveButton(getString(R.string.ok)) { dialogInterface, _ ->
                runViewModel.run.note = input.text.toString()
                runViewModel.updateRun()
                dialogInterface.dismiss()
            }
            .show()
    }

    override fun shareTest() {
        // The shown kinogram's stage pictures, as stored (JPEG), go to filesDir, which the
        // FileProvider serves, and are shared together through a chooser.
        val run = runViewModel.run
        // listOfNotNull drops missing stages before numbering, so with only kino1 and kino3 the
        // files end in _1 and _2. Spaces are taken out of the name, and an earlier file with the
        // same name is overwritten.
        val stages = listOfNotNull(run.kino1, run.kino2, run.kino3, run.kino4, run.kino5).mapIndexed { index, kino ->
            val file = File(requireContext().filesDir, "${GlobalSettings.userName}_${Test.getName(currentTest)}_${index + 1}.jpg".replace(" ", ""))
            file.writeBytes(kino)
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // serves filesDir.
            FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(stages))
        intent.type = "image/jpeg"
        // Lets the chosen app read the content URIs without storage access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, Test.getName(currentTest)))
    }

    override fun deleteTest() {
        // Goes through the same DELETING dialog as a long press; as the detail is visible, No
        // shows this run again.
        runViewModel.onRunLongClicked(runViewModel.run)
    }

    companion object {
        fun newInstance(
            currentTest: Test
        ) = SprintingMarkersResultsFragment().apply { arguments = bundleOf("currentTest" to currentTest) }
    }
}
