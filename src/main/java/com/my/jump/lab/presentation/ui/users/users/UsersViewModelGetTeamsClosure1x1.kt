/*
 * Loads the teams into the model, stores the matching team's name globally, then publishes the
 * team list.
 */
package com.my.jump.lab.presentation.ui.users.users

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.presentation.ui.teams.users.UsersViewState
import kotlinx.coroutines.CoroutineScope

internal class UsersViewModelGetTeamsClosure1x1(
    private val model: UsersViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.teams = model.readTeams.invoke(false)
        // first throws if no team has that id, so the state is then not published.
        GlobalSettings.userTeamName = model.teams.first { it.id == GlobalSettings.userTeamId }.name

        model._usersViewState.value = UsersViewState.SuccessGettingTeamsList(model.teams)
    }
}
