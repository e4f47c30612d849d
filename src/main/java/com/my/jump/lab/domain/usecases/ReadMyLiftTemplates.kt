/*
 * Returns a user's lift templates and creates a default set the first time that user's list comes
 * back empty. The first read decides the path. A non-empty result is returned as is. An empty one
 * leads to seven inserts for that user, each typed with the default template ordinal, followed by
 * a second read, so the caller always gets rows from the data source.
 */
package com.my.jump.lab.domain.usecases

import com.my.jump.lab.App
import com.my.jump.lab.R
import com.my.jump.lab.domain.LocalDataSource
import com.my.jump.lab.domain.model.tests.MyLiftTemplate
import com.my.jump.lab.domain.model.tests.Test

class ReadMyLiftTemplates(private val localDataSource: LocalDataSource){
    suspend operator fun invoke(userId: Int): List<MyLiftTemplate> {
        val result = localDataSource.getMyLiftTemplates(userId)
        if(result.isNotEmpty())
            return result
        else {
            // No templates yet: seed the default ones, then read them back
            localDataSource.createMyLiftTemplate(MyLiftTemplate(0, userId = userId, typeId = Test.MYLIFT_TEMPLATE_DEFAULT.ordinal, name = App.instance.getString(R.string.BENCH_PRESS), v1RM = 0.17))
            localDataSource.createMyLiftTemplate(MyLiftTemplate(0, userId = userId, typeId = Test.MYLIFT_TEMPLATE_DEFAULT.ordinal, name = App.instance.getString(R.string.SQUAT), v1RM = 0.32))
            localDataSource.createMyLiftTemplate(MyLiftTemplate(0, userId = userId, typeId = Test.MYLIFT_TEMPLATE_DEFAULT.ordinal, name = App.instance.getString(R.string.PULL_UP), v1RM = 0.3))
            localDataSource.createMyLiftTemplate(MyLiftTemplate(0, userId = userId, typeId = Test.MYLIFT_TEMPLATE_DEFAULT.ordinal, name = App.instance.getString(R.string.DEAD_LIFT), v1RM = 0.30))
            localDataSource.createMyLiftTemplate(MyLiftTemplate(0, userId = userId, typeId = Test.MYLIFT_TEMPLATE_DEFAULT.ordinal, name = App.instance.getString(R.string.MILITAR), v1RM = 0.18))
            localDataSource.createMyLiftTemplate(MyLiftTemplate(0, userId = userId, typeId = Test.MYLIFT_TEMPLATE_DEFAULT.ordinal, name = App.instance.getString(R.string.hip_thrust), v1RM = 0.34))
            localDataSource.createMyLiftTemplate(MyLiftTemplate(0, userId = userId, typeId = Test.MYLIFT_TEMPLATE_DEFAULT.ordinal, name = App.instance.getString(R.string.FREE_MODE)))
            // Reading again returns the rows as stored, not the id-0 objects built above.
            return localDataSource.getMyLiftTemplates(userId)
        }
    }
}
