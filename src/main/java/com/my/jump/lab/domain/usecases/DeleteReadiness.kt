/*
 * Deletes the given Readiness record, forwarding it unchanged to the local data source inside a
 * coroutine.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.Readiness

class DeleteReadiness(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(readiness: Readiness) = localDataSource.deleteReadiness(readiness)
}
