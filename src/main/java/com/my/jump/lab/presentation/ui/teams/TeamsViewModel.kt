/*
 * Holds the team screen's state as a StateFlow that starts at Working and changes with each
 * action. Load, create, update and delete run their use cases on the IO dispatcher inside
 * viewModelScope. Load and delete then refill the cached teams list and publish it, while create
 * and update publish only a success state. Click handlers mark one cached team as selected before
 * publishing the selection.
 */
package com.my.jump.lab.presentation.ui.teams

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.usecases.CreateTeam
import com.my.jump.lab.domain.usecases.DeleteTeam
import com.my.jump.lab.domain.usecases.ReadTeams
import com.my.jump.lab.domain.usecases.UpdateTeam
import com.my.jump.lab.presentation.ui.teams.TeamsViewState.SelectedToDelete
import com.my.jump.lab.presentation.ui.teams.TeamsViewState.SelectedToGo
import com.my.jump.lab.presentation.ui.teams.TeamsViewState.SuccessAddition
import com.my.jump.lab.presentation.ui.teams.TeamsViewState.SuccessEdition
import com.my.jump.lab.presentation.ui.teams.TeamsViewState.SuccessGettingList
import com.my.jump.lab.presentation.ui.teams.TeamsViewState.Working

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TeamsViewModel @Inject constructor(
    private val createTeam: CreateTeam,
    private val readTeams: ReadTeams,
    private val deleteTeam: DeleteTeam,
    private val updateTeam: UpdateTeam
) : ViewModel() {

    private val _teamsViewState = MutableStateFlow<TeamsViewState>(Working)
    val teamsViewState: StateFlow<TeamsViewState> = _teamsViewState
    /**
     * The same instance goes into every SuccessGettingList, so changes made here also reach the
     * list those states hold.
     */
    private val teams = mutableListOf<Team>()


    fun getTeams() {
        viewModelScope.launch {
            val loadedTeams = withContext(Dispatchers.IO) {
                readTeams(true)
            }
            teams.clear()
            teams.addAll(loadedTeams)
            _teamsViewState.value = SuccessGettingList(teams = teams)
        }
    }

    fun createTeam(team: Team) {
        viewModelScope.launch {
            _teamsViewState.value = Working
            withContext(Dispatchers.IO) {
                // The qualified property and explicit invoke target the injected use case, because
                // a bare createTeam(team) would call this member function again.
                this@TeamsViewModel.createTeam.invoke(team)
                // This line runs only if the use case returns without throwing, and the cached
                // list is not reloaded afterwards.
                _teamsViewState.value = SuccessAddition
            }
        }
    }

    fun deleteTeam(team: Team) {
        viewModelScope.launch {
            _teamsViewState.value = Working
            // Delete and reread run in one IO block, so the published list no longer has the
            // deleted team.
            val loadedTeams = withContext(Dispatchers.IO) {
                this@TeamsViewModel.deleteTeam.invoke(team)
                readTeams(true)
            }
            teams.clear()
            teams.addAll(loadedTeams)
            _teamsViewState.value = SuccessGettingList(teams)

        }

    }

    fun updateTeam(team: Team) {
        viewModelScope.launch {
            _teamsViewState.value = Working
            withContext(Dispatchers.IO) {
                this@TeamsViewModel.updateTeam.invoke(team)
                _teamsViewState.value = SuccessEdition
            }
        }

    }

    fun onTeamClicked(clickedTeam: Team) {
        teams.forEach { team ->
            team.isSelected = false;
        }
        // first() throws NoSuchElementException when no cached team has this id, so the clicked
        // team must come from the current list.
        teams.filter { team -> team.id == clickedTeam.id } .first().isSelected = true
        _teamsViewState.value = SuccessGettingList(teams)
        // StateFlow keeps only the latest value, so a collector may see SelectedToGo without the
        // list state before it.
        _teamsViewState.value = SelectedToGo(clickedTeam)
    }

    fun onTeamLongClicked(longClickedTeam: Team): Boolean {
        teams.forEach { team ->
            team.isSelected = false;
        }
        teams.filter { team -> team.id == longClickedTeam.id } .first().isSelected = true
        _teamsViewState.value = SuccessGettingList(teams)
        _teamsViewState.value = SelectedToDelete(longClickedTeam)
        // Always returns true, which reports the long click as handled.
        return true
    }


}
