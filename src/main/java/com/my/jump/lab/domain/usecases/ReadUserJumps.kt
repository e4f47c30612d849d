/*
 * Loads the MyJump records for the given user and test ids from the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyJump

class ReadUserJumps(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(userId: Int, testId: Int): List<MyJump> = localDataSource.getUserJumps(userId, testId)
}
