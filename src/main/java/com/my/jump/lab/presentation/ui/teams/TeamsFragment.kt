/*
 * Shows the list of teams and passes user actions on to MainActivity's team navigation.
 * onViewCreated binds the view and builds the adapter, whose clicks and long clicks go to
 * TeamsViewModel. It then collects teamsViewState and requests the teams. Navigation and
 * delete-confirmation states are acted on once each, tracked by object identity in handledEvent.
 * List and working states switch visibility between the recycler, the labels and the progress bar.
 */
package com.my.jump.lab.presentation.ui.teams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.jump.lab.R
import com.my.jump.lab.databinding.FragmentTeamsBinding
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.presentation.ui.main.MainActivity
import com.my.jump.lab.presentation.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TeamsFragment : Hilt_TeamsFragment() {

    private val teamsViewModel: TeamsViewModel by viewModels()
    private lateinit var fragmentTeamsBinding: FragmentTeamsBinding
    private lateinit var adapter: TeamsAdapter
    /**
     * Last one-shot state acted on. The check uses reference identity (===), so the same object
     * emitted again is ignored, but a new instance with equal contents is handled again.
     */
    private var handledEvent: TeamsViewState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_teams, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        fragmentTeamsBinding = FragmentTeamsBinding.bind(view)
        fragmentTeamsBinding.addButton.setOnClickListener {
            goToCreateTeam()
        }
        fragmentTeamsBinding.emptyListLabel.setOnClickListener {
            goToCreateTeam()
        }
        adapter =
            TeamsAdapter(
                clickListener = teamsViewModel::onTeamClicked,
                longClickListener = teamsViewModel::onTeamLongClicked
            )
        fragmentTeamsBinding.teamsRecycler.adapter = adapter

        // Collection is suspended while the view lifecycle is below STARTED and is cancelled with
        // the view, so no UI is touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            teamsViewModel.teamsViewState.collect { state ->
                when (state) {
                    is TeamsViewState.SelectedToGo -> {
                        if (state === handledEvent) return@collect
                        handledEvent = state
                        goToTeamUsers(state.team)
                    }

                    is TeamsViewState.SuccessGettingList -> {
                        // The adapter keeps the list; showList reads it back to choose which views
                        // are visible.
                        adapter.teams = state.teams
                        showList()
                    }

                    is TeamsViewState.SelectedToDelete -> {
                        if (state === handledEvent) return@collect
                        handledEvent = state
                        val dialog = MaterialAlertDialogBuilder(requireActivity())
                            .setMessage(getString(R.string.ARE_YOU_SURE_TEAM))
                            .setPositiveButton(
                                getString(R.string.ok)
                            ) { dialog, _ ->
                                teamsViewModel.deleteTeam(state.team)
                                dialog.dismiss()
                            }
                            .setNegativeButton(
                                getString(R.string.CANCEL)
                            ) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .create()
                        // The title is set on the created dialog, after the builder has produced
                        // it.
                        dialog.setTitle(getString(R.string.ARE_YOU_SURE))
                        dialog.show()
                    }

                    is TeamsViewState.Working -> {
                        with(fragmentTeamsBinding) {
                            workingProgressBar.setVisible(true)
                            teamsRecycler.setVisible(false)
                            instructionsLabel.setVisible(false)
                            emptyListLabel.setVisible(false)
                        }
                    }
                    else -> Unit
                }
            }
        }
        // Called after the collector is launched, so the resulting states reach it once the view
        // is started.
        teamsViewModel.getTeams()
    }

    /**
     * Runs on every resume, so the title is set again when this screen comes back into view.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity)
            .configureTitleBar(getString(R.string.TEAMS))
    }

    /**
     * The cast requires the host activity to be MainActivity; any other host throws
     * ClassCastException.
     */
    private fun goToCreateTeam() {
        (requireActivity() as MainActivity)
            .updateTeamFragments(TeamsNavigation.CREATE)
    }

    private fun goToTeamUsers(team: Team) {
        (requireActivity() as MainActivity)
            .updateTeamFragments(TeamsNavigation.LIST_USERS, team)
    }

    private fun showList() {
        with(fragmentTeamsBinding) {
            // Example: with 0 teams, the recycler and instructions are hidden and the empty label
            // is shown; with 3 teams, the reverse. The progress bar is hidden in both cases.
            teamsRecycler.setVisible(adapter.teams.isNotEmpty())
            instructionsLabel.setVisible(adapter.teams.isNotEmpty())
            emptyListLabel.setVisible(adapter.teams.isEmpty())
            workingProgressBar.setVisible(false)
        }
        // The list is replaced as a whole, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance() = TeamsFragment()
    }
}
