/*
 * Room access for the MyNordics table: insert returns the new row id, and each read is scoped to
 * one user and one test.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.my.jump.lab.domain.model.tests.Nordics

@Dao
interface NordicsDAO {
    @Insert
    suspend fun create(nordics: Nordics): Long

    /**
     * Rows are sorted by deadline, earliest value first.
     */
    @Query("SELECT * FROM MyNordics " +
            "WHERE userId = :userId AND testId = :testId " +
            "ORDER BY deadline ASC")
    suspend fun getUserNordics(userId: Int, testId: Int): List<Nordics>

    @Delete
    suspend fun delete(nordics: Nordics)
}
