/*
 * Use case that saves a MyLiftAuto by handing it to the local data source and suspending until the
 * call returns.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyLiftAuto

class CreateMyLiftAuto(private val localDataSource: LocalDataSource) {
    suspend operator fun invoke(myLiftAuto: MyLiftAuto) {
        localDataSource.createMyLiftAuto(myLiftAuto)
    }
}
