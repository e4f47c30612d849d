/*
 * Loads the current user and reads the id from GlobalSettings on each call instead of taking it as
 * a parameter.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.data.GlobalSettings
import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.User

class ReadUser(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(): User = localDataSource.getUser(GlobalSettings.userId)
}
