/*
 * Deletes the given MyRom record by forwarding it unchanged to the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyRom

class DeleteMyRom(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(myRom: MyRom) = localDataSource.deleteMyRom(myRom)
}
