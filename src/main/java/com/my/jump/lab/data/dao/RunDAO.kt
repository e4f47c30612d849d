/*
 * Room access for the MyRuns table, with insert (returning the row id), update, per-user-and-test
 * reads and delete.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.my.jump.lab.domain.model.tests.Run

@Dao
interface RunDAO {
    @Insert
    suspend fun create(run: Run): Long

    @Update
    suspend fun update(run: Run)

    /**
     * Rows are sorted by rdiff, smallest first.
     */
    @Query("SELECT * FROM MyRuns " +
            "WHERE userId = :userId AND testId = :testId " +
            "ORDER BY rdiff ASC")
    suspend fun getUserRuns(userId: Int, testId: Int): List<Run>

    @Delete
    suspend fun delete(run: Run)
}
