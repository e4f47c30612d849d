/*
 * Room access for the MyLifts table: insert returns the new row id, and each read is scoped to one
 * user and one test.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.my.jump.lab.domain.model.tests.MyLift

@Dao
interface MyLiftDAO {
    @Insert
    suspend fun create(myLift: MyLift): Long

    /**
     * Rows are sorted by rdiff, smallest first.
     */
    @Query("SELECT * FROM MyLifts " +
            "WHERE userId = :userId AND testId = :testId " +
            "ORDER BY rdiff ASC")
    suspend fun getUserLifts(userId: Int, testId: Int): List<MyLift>

    @Delete
    suspend fun delete(myLift: MyLift)
}
