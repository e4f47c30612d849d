/*
 * Use case that removes a MyLift by handing it to the local data source and suspending until done.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyLift

class DeleteMyLift(private val localDataSource: LocalDataSource) {
    suspend operator fun invoke(myLift: MyLift) {
        localDataSource.deleteMyLift(myLift)
    }
}
