/*
 * Deletes the given Nordics record by handing it unchanged to the local data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.Nordics

class DeleteNordics(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(nordics: Nordics) = localDataSource.deleteNordics(nordics)
}
