/*
 * Dagger module that builds the teams and users view models from their use cases, which Dagger
 * resolves from other bindings in the graph. Neither method has a scope annotation, so Dagger runs
 * the method again for each injection request and yields a new view model every time.
 */
package com.my.jump.lab.presentation.ui

import com.my.jump.lab.domain.usecases.CreateTeam
import com.my.jump.lab.domain.usecases.CreateUser
import com.my.jump.lab.domain.usecases.DeleteTeam
import com.my.jump.lab.domain.usecases.DeleteUser
import com.my.jump.lab.domain.usecases.ReadTeamUsers
import com.my.jump.lab.domain.usecases.ReadTeams
import com.my.jump.lab.domain.usecases.ReadUser
import com.my.jump.lab.domain.usecases.ReadUserTests
import com.my.jump.lab.domain.usecases.UpdateTeam
import com.my.jump.lab.domain.usecases.UpdateUser
import com.my.jump.lab.presentation.ui.teams.TeamsViewModel
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel

import dagger.Module
import dagger.Provides

@Module
class ViewModelsModule {

    /**
     * Arguments are passed by position, so their order must follow the TeamsViewModel
     * constructor's parameter order.
     */
    @Provides
    fun provideTeamsViewModel(
        createTeam : CreateTeam,
        readTeams: ReadTeams,
        deleteTeam: DeleteTeam ,
        updateTeam : UpdateTeam
    ): TeamsViewModel {
        return TeamsViewModel(createTeam, readTeams, deleteTeam, updateTeam)
    }

    @Provides
    fun provideUsersViewModel(createUser : CreateUser,
                              readTeamUsers: ReadTeamUsers,
                              deleteUser: DeleteUser,
                              updateUser: UpdateUser,
                              readTeams: ReadTeams,
                              readUser: ReadUser,
                              readUserTests: ReadUserTests): UsersViewModel {
        // ReadTeams is also requested by the teams provider, so both view models get that use case
        // from one binding.
        return UsersViewModel(
            createUser,
            readTeamUsers,
            deleteUser,
            updateUser,
            readTeams,
            readUser,
            readUserTests)
    }
}
