/*
 * Saves the edited user, then signals a successful edit without reloading the user list.
 */
package com.my.jump.lab.presentation.ui.users.users

import com.my.jump.lab.domain.model.User
import com.my.jump.lab.presentation.ui.teams.users.UsersViewState
import kotlinx.coroutines.CoroutineScope

internal class UsersViewModelUpdateUserClosure1x1(
    private val model: UsersViewModel,
    private val user: User,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.updateUser.invoke(user)
        // This is set only after updateUser returns, so a thrown failure skips it.
        model._usersViewState.value = UsersViewState.SuccessEdition
    }
}
