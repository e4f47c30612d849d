/*
 * Loads the Nordics records for the given user and test ids from the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.Nordics

class ReadUserNordics(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(userId: Int, testId: Int): List<Nordics> = localDataSource.getUserNordics(userId, testId)
}
