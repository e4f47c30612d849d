/*
 * Loads the MyLiftAuto records for the given user and test ids from the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyLiftAuto

class ReadUserAutoLifts(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(userId: Int, testId: Int): List<MyLiftAuto> = localDataSource.getUserAutoLifts(userId, testId)
}
