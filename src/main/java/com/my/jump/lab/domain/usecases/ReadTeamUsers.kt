/*
 * Loads the users of the team with the given id from the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.User

class ReadTeamUsers(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(teamId: Int): List<User> = localDataSource.getTeamUsers(teamId)
}
