/*
 * Backs a users screen: each data action launches a coroutine in viewModelScope and runs its work
 * on Dispatchers.IO, passing either a closure object or an inline block, and results reach the
 * view through usersViewState. Create, delete and update first publish Working. Click handlers
 * copy the chosen user into GlobalSettings, then push two states in a row so the list state comes
 * before the selection state. teams and loggedUser are lateinit, so they must be assigned before
 * any read.
 */
package com.my.jump.lab.presentation.ui.users.users

import android.util.Base64

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.model.Team
import com.my.jump.lab.domain.model.User
import com.my.jump.lab.domain.usecases.CreateUser
import com.my.jump.lab.domain.usecases.DeleteUser
import com.my.jump.lab.domain.usecases.ReadTeamUsers
import com.my.jump.lab.domain.usecases.ReadTeams
import com.my.jump.lab.domain.usecases.ReadUser
import com.my.jump.lab.domain.usecases.ReadUserTests
import com.my.jump.lab.domain.usecases.UpdateUser
import com.my.jump.lab.presentation.ui.teams.users.UsersViewState

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UsersViewModel @Inject constructor(
    internal val createUser: CreateUser,
    internal val readTeamUsers: ReadTeamUsers,
    internal val deleteUser: DeleteUser,
    internal val updateUser: UpdateUser,
    internal val readTeams: ReadTeams,
    internal val readUser: ReadUser,
    internal val readUserTests: ReadUserTests,
) : ViewModel() {

    /**
     * Starts as Working, so collectors see a busy state until some action publishes another state.
     */
    internal val _usersViewState: MutableStateFlow<UsersViewState> =
        MutableStateFlow(UsersViewState.Working)

    val usersViewState: StateFlow<UsersViewState>
        get() = _usersViewState
    /**
     * The click handlers republish this same list instance inside SuccessGettingList.
     */
    internal val users = mutableListOf<User>()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var teams: List<Team>
    lateinit var loggedUser: User

    fun getTeamUsers(teamId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, UsersViewModelGetTeamUsersClosure1x1(this@UsersViewModel, teamId))
        }
    }

    fun createUser(user: User) {
        viewModelScope.launch {
            // Set on the main dispatcher before switching to IO, so the busy state shows before
            // the use case starts.
            _usersViewState.value = UsersViewState.Working

            withContext(Dispatchers.IO) {
                createUser.invoke(user)
                // Reached only if invoke returns without throwing; an exception skips this and
                // leaves the state at Working.
                _usersViewState.value = UsersViewState.SuccessAddition
            }
        }
    }

    fun deleteUser(user: User) {
        viewModelScope.launch {
            _usersViewState.value = UsersViewState.Working

            withContext(Dispatchers.IO, UsersViewModelDeleteUserClosure1x1(this@UsersViewModel, user))
        }
    }

    fun updateUser(user: User) {
        viewModelScope.launch {
            _usersViewState.value = UsersViewState.Working

            withContext(Dispatchers.IO, UsersViewModelUpdateUserClosure1x1(this@UsersViewModel, user))
        }
    }

    fun getTeams_2() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, UsersViewModelGetTeamsClosure1x1(this@UsersViewModel))
        }
    }

    fun loadLoggedUser() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, UsersViewModelLoadLoggedUserClosure1x1(this@UsersViewModel))
        }
    }

    fun getUserTests(userId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO, UsersViewModelGetUserTestsClosure1x1(this@UsersViewModel, userId))
        }
    }

    fun onUserClicked(clickedUser: User) {
        GlobalSettings.userId = clickedUser.id
        // Image bytes become a Base64 string with DEFAULT flags, which insert line breaks; a user
        // without an image gets an empty string.
        GlobalSettings.userPhoto =
            if (clickedUser.image != null) Base64.encodeToString(clickedUser.image, Base64.DEFAULT) else ""
        GlobalSettings.userTeamId = clickedUser.teamId
        GlobalSettings.userName = clickedUser.name
        GlobalSettings.userBodyMass = clickedUser.bodyMass.toFloat()
        GlobalSettings.userHp0 = clickedUser.hp0.toFloat()

        // StateFlow keeps only the latest value, so a collector that is slow to resume may see
        // only the SelectedToEdit state.
        _usersViewState.value = UsersViewState.SuccessGettingList(users)
        _usersViewState.value = UsersViewState.SelectedToEdit(clickedUser)
        // Reloads the clicked user's team in the background after the selection is published.
        getTeamUsers(clickedUser.teamId)
    }

    fun onUserLongClicked(longClickedUser: User): Boolean {
        _usersViewState.value = UsersViewState.SuccessGettingList(users)
        _usersViewState.value = UsersViewState.SelectedToDelete(longClickedUser)
        // Returning true marks the long click as handled, which is the usual Android listener
        // contract.
        return true
    }

    fun onTeamClicked(clickedTeam: Team) {
        _usersViewState.value = UsersViewState.SelectedToChange(clickedTeam)
    }

    fun onTeamLongClicked(longClickedTeam: Team): Boolean {
        return true
    }
}
