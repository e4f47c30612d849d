/*
 * Persists changes to a User by forwarding it unaltered to LocalDataSource.updateUser, returning
 * nothing.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.User

class UpdateUser(private val localDataSource: LocalDataSource) {

    suspend operator fun invoke(user: User) {
        localDataSource.updateUser(user)
    }
}
