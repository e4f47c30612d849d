/*
 * Deletes the user, then reloads the remaining users of that user's team into the model's shared
 * list. It fills in each user's test count and publishes the list as a success state.
 */
package com.my.jump.lab.presentation.ui.users.users

import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.ui.teams.users.UsersViewState
import kotlinx.coroutines.CoroutineScope

internal class UsersViewModelDeleteUserClosure1x1(
    private val model: UsersViewModel,
    private val user: User,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.deleteUser.invoke(user)

        model.users.clear()
        model.users.addAll(model.readTeamUsers.invoke(user.teamId))
        // A null test count is stored as 0.
        model.users.forEach { remaining ->
            remaining.numTests = model.readUserTests.invoke(remaining.id) ?: 0
        }
        model._usersViewState.value = UsersViewState.SuccessGettingList(model.users)
    }
}
