/*
 * Use case that saves a Nordics record by handing it to the local data source and suspending until
 * done.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.Nordics

class CreateNordics(private val localDataSource: LocalDataSource) {
    suspend operator fun invoke(nordics: Nordics) {
        localDataSource.createNordics(nordics)
    }
}
