/*
 * Runs readUserTests for one user id without storing its result or updating the view state.
 */
package com.my.jump.lab.presentation.ui.users.users

import kotlinx.coroutines.CoroutineScope

internal class UsersViewModelGetUserTestsClosure1x1(
    private val model: UsersViewModel,
    private val userId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.readUserTests.invoke(userId)
    }
}
