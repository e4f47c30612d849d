/*
 * Room access for the MyLiftsAuto table: it inserts (returning the row id), updates, reads per
 * user and test, and deletes single rows.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.my.jump.lab.domain.model.tests.MyLiftAuto

@Dao
interface MyLiftAutoDAO {
    @Insert
    suspend fun create(myLiftAuto: MyLiftAuto): Long

    @Update
    suspend fun update(myLiftAuto: MyLiftAuto)

    /**
     * There is no ORDER BY, so the row order is left to SQLite.
     */
    @Query("SELECT * FROM MyLiftsAuto " +
            "WHERE userId = :userId AND testId = :testId")
    suspend fun getUserAutoLifts(userId: Int, testId: Int): List<MyLiftAuto>

    @Delete
    suspend fun delete(myLiftAuto: MyLiftAuto)
}
