/*
 * Dagger module that supplies a RoomDataSource as the LocalDataSource, once per singleton-scoped
 * component.
 */
package com.my.jump.lab.data

import com.my.jump.lab.domain.LocalDataSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module()
class DataModule {
    @Provides
    @Singleton
    fun provideLocalDataSource(): LocalDataSource {
        return RoomDataSource()
    }
}
