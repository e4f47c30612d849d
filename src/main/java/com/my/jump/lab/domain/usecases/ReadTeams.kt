/*
 * Loads the team list and passes the recoverUsers flag unchanged to the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.Team

class ReadTeams(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(recoverUsers: Boolean): List<Team> = localDataSource.getTeams(recoverUsers)
}
