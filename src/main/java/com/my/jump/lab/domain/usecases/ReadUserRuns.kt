/*
 * Loads the Run records for the given user and test ids from the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.Run

class ReadUserRuns(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(userId: Int, testId: Int): List<Run> = localDataSource.getUserRuns(userId, testId)
}
