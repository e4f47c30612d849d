/*
 * Use case that saves a MyJump by handing it to the local data source and suspending until the
 * call returns.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyJump

class CreateMyJump(private val localDataSource: LocalDataSource) {
    suspend operator fun invoke(myJump: MyJump) {
        localDataSource.createMyJump(myJump)
    }
}
