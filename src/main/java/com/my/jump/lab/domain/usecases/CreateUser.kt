/*
 * Use case that saves a User by handing it to the local data source and suspending until done.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.User

class CreateUser(private val localDataSource: LocalDataSource) {
    suspend operator fun invoke(user: User) {
        localDataSource.createUser(user)
    }
}
