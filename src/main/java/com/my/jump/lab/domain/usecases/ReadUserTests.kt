/*
 * Fetches a user's tests by id, returning LocalDataSource's result unchanged.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource

class ReadUserTests(private val localDataSource: LocalDataSource) {

    suspend operator fun invoke(userId: Int) = localDataSource.getUserTests(userId)
}
