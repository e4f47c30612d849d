/*
 * Lists the states a users screen can be in, with user-level selections plus states for changing a
 * user's team and for a loaded team list.
 */
package com.my.jump.lab.presentation.ui.teams.users

import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User

sealed class UsersViewState {
    object Working : UsersViewState()
    data class SuccessGettingList(val users: List<User>) : UsersViewState()
    object SuccessAddition : UsersViewState()
    object SuccessEdition : UsersViewState()
    data class SelectedToEdit(val user: User) : UsersViewState()
    data class SelectedToDelete(val user: User) : UsersViewState()
    /**
     * Carries a Team rather than a User, unlike the other selection states here.
     */
    data class SelectedToChange(val team: Team) : UsersViewState()
    data class SuccessGettingTeamsList(val teams: List<Team>) : UsersViewState()
}
