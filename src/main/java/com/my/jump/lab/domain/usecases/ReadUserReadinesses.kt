/*
 * Loads the Readiness records for the given user id; unlike the other reads, it takes no test id.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.Readiness

class ReadUserReadinesses(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(userId: Int): List<Readiness> = localDataSource.getUserReadinesses(userId)
}
