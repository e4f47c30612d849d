/*
 * Deletes the given Run by forwarding it unchanged to the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.Run

class DeleteRun(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(run: Run) = localDataSource.deleteRun(run)
}
