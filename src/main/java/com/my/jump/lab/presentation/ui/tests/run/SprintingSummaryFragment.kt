/*
 * Shows the result of a finished sprint run, read from a RunViewModel scoped to the parent
 * fragment or, failing that, the activity. onCreateView inflates the binding, and updateResult
 * fills the labels and iteration list from the run, so it must only be called after the view
 * exists, since the binding is lateinit. The layout takes one of two branches depending on whether
 * the run is a flight-sprint test. showSuccessImage reveals a success image and then closes the
 * host activity.
 */
package com.my.jump.lab.presentation.ui.tests.run

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.my.jump.lab.R
import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.databinding.FragmentSprintingSummaryBinding
import com.my.jump.lab.domain.model.tests.Test
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel
import com.my.jump.lab.presentation.utils.format
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SprintingSummaryFragment : Hilt_SprintingSummaryFragment() {
    // The view model of the screen or results page that holds this summary, found again when the fragment manager makes the fragment again
    private val runViewModel: RunViewModel by viewModels({ parentFragment ?: requireActivity() })

    private lateinit var fragmentSprintingSummaryBinding: FragmentSprintingSummaryBinding
    private val usersViewModel: UsersViewModel by viewModels()

    companion object {
        fun newInstance(): SprintingSummaryFragment {
            return SprintingSummaryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentSprintingSummaryBinding = FragmentSprintingSummaryBinding.inflate(inflater, container, false)

        usersViewModel.loadLoggedUser()

        return fragmentSprintingSummaryBinding.root
    }

    fun updateResult() {
        // Flight tests report contact and flight averages with their asymmetries. Averaging an
        // empty array gives NaN rather than throwing.
        if (runViewModel.run.typeId == Test.RUNMATIC_SPRINTING_FLIGHT.ordinal) {
            val medianContactTime = runViewModel.run.sprintContactsArray.average()
            // Flight time is divided here, while contact time is divided inside the string below.
            // Contacts of 120 and 140 average to 130.0, which is shown as 0.130 s.
            val medianFlightTime = runViewModel.run.sprintFlightsArray.average() / 1000.0
            // In this branch totalTime is divided by 1000, so 4520 gives 4.5 s; the other branch
            // formats totalTime as it is.
            fragmentSprintingSummaryBinding.mainValueLabel.text = format(runViewModel.run.totalTime / 1000.0, 1) + " s"
            fragmentSprintingSummaryBinding.mainLabel.text = runViewModel.run.contactDistance.toString() + " m"
            fragmentSprintingSummaryBinding.averagesLabel.text = "${
                getString(R.string.AVERAGE_CONTACT).uppercase()} ${format(
                    medianContactTime
                            / 1000.0, 3)} s\n${
                getString(R.string.ASYM).uppercase()}: ${format(runViewModel.run.asymmetryContactTime, 1)} % \n\n${
                getString(R.string.AVERAGE_FLIGHT).uppercase()} ${format(
                    medianFlightTime, 3)} s \n${
                getString(R.string.ASYM).uppercase()}: ${
                    format(runViewModel.run.asymmetryFlightTime, 1)} %"
            fragmentSprintingSummaryBinding.averagesLabel.setVisible(true)
            fragmentSprintingSummaryBinding.iterationsRecycler.setVisible(true)
            fragmentSprintingSummaryBinding.iterationsRecycler.adapter = SprintingIterationsAdapter(runViewModel.run)
        } else {
            fragmentSprintingSummaryBinding.mainValueLabel.text = format(runViewModel.run.totalTime, 2) + " s"
            fragmentSprintingSummaryBinding.mainLabel.text = if (GlobalSettings.useMetricSystem()) {
                // The last split is the run's distance; last() throws if splitsArray is empty.
                format(runViewModel.run.splitsArray.last().toDouble(), 1) + " m"
            } else {
                // metres to yards
                format(runViewModel.run.splitsArray.last().toDouble() * 1.09361, 1) + " yd"
            }
            // With fewer than two sprints the list's visibility and adapter are left untouched.
            if (runViewModel.run.sprintsArray.size >= 2) {
                fragmentSprintingSummaryBinding.iterationsRecycler.setVisible(true)
                fragmentSprintingSummaryBinding.iterationsRecycler.adapter = SprintingIterationsAdapter(runViewModel.run)
            }
        }
    }

    fun showSuccessImage() {
        fragmentSprintingSummaryBinding.successImage.setVisible(true)
        // The coroutine is tied to the fragment's lifecycle, so if the fragment is destroyed
        // within the second, finish is never called.
        lifecycleScope.launch {
            delay(1000L)
            requireActivity().finish()
        }
    }
}
