/*
 * Room access for the MyReadiness table: insert returns the new row id, and reads are per user.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.my.jump.lab.domain.model.tests.Readiness

@Dao
interface ReadinessDAO {
    @Insert
    suspend fun create(readiness: Readiness): Long

    /**
     * Readiness is filtered by user alone, not by test, and sorted by deadline.
     */
    @Query("SELECT * FROM MyReadiness " +
            "WHERE userId = :userId " +
            "ORDER BY deadline ASC")
    suspend fun getUserReadinesses(userId: Int): List<Readiness>

    @Delete
    suspend fun delete(readiness: Readiness)
}
