/*
 * Lists the states a teams screen can be in: busy, holding a loaded team list, done adding or
 * editing, or a team chosen to open or delete.
 */
package com.my.jump.lab.presentation.ui.teams

import com.my.jump.lab.domain.model.Team

sealed class TeamsViewState {
    object Working : TeamsViewState()
    data class SuccessGettingList(val teams: List<Team>) : TeamsViewState()
    object SuccessAddition : TeamsViewState()
    object SuccessEdition : TeamsViewState()
    data class SelectedToGo(val team: Team) : TeamsViewState()
    data class SelectedToDelete(val team: Team) : TeamsViewState()
}
