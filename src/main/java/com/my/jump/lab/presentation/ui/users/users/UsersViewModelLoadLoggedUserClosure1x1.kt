/*
 * Reads the current user and stores it as the model's logged user.
 */
package com.my.jump.lab.presentation.ui.users.users

import kotlinx.coroutines.CoroutineScope

internal class UsersViewModelLoadLoggedUserClosure1x1(
    private val model: UsersViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val user = model.readUser.invoke()
        // A null result leaves the previous loggedUser unchanged.
        if (user != null) {
            model.loggedUser = user
        }
    }
}
