/*
 * Use case that saves a Team by handing it to the local data source and suspending until done.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.Team

class CreateTeam(private val localDataSource: LocalDataSource) {
    suspend operator fun invoke(team: Team) {
        localDataSource.createTeam(team)
    }
}
