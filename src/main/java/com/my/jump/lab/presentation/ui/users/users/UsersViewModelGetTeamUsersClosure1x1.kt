/*
 * Replaces the model's user list with the given team's users, sets each user's test count, and
 * publishes the list to the view state.
 */
package com.my.jump.lab.presentation.ui.users.users

import com.my.jump.lab.presentation.ui.teams.users.UsersViewState
import kotlinx.coroutines.CoroutineScope

internal class UsersViewModelGetTeamUsersClosure1x1(
    private val model: UsersViewModel,
    private val teamId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing first keeps users from a previous load out of the list.
        model.users.clear()
        model.users.addAll(model.readTeamUsers.invoke(teamId))
        model.users.forEach { user ->
            user.numTests = model.readUserTests.invoke(user.id) ?: 0
        }

        model._usersViewState.value = UsersViewState.SuccessGettingList(model.users)
    }
}
