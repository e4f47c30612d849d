/*
 * Deletes the given Team by forwarding it unchanged to the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.Team

class DeleteTeam(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(team: Team) = localDataSource.deleteTeam(team)
}
