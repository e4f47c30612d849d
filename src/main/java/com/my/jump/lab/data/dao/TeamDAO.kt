/*
 * Room access for the Teams table: list, insert, update and delete.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.my.jump.lab.domain.model.Team

@Dao
interface TeamDAO {
    /**
     * All teams come back, highest id first.
     */
    @Query("SELECT * FROM Teams ORDER BY id DESC")
    suspend fun getAll(): List<Team>

    /**
     * Unlike the other DAOs' inserts, this one returns no row id.
     */
    @Insert
    suspend fun create(team: Team)

    @Update
    suspend fun update(team: Team)

    @Delete
    suspend fun delete(team: Team)
}
