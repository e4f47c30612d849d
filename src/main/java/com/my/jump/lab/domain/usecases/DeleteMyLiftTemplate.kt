/*
 * Deletes the given lift template by forwarding it unchanged to the local data source's suspend
 * delete call.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyLiftTemplate

class DeleteMyLiftTemplate(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(myLiftTemplate: MyLiftTemplate) = localDataSource.deleteMyLiftTemplate(myLiftTemplate)
}
