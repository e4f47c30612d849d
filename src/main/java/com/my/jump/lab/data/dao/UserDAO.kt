/*
 * Room access for the Users table: single and per-team reads, insert, update, and deletion of one
 * user or of a whole team's users.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.my.jump.lab.domain.model.User

@Dao
interface UserDAO {
    @Insert
    suspend fun create(user: User): Long

    @Query("SELECT * FROM Users WHERE id = :userId")
    suspend fun getUser(userId: Int): User

    /**
     * Team members are sorted by surname.
     */
    @Query("SELECT * FROM Users WHERE teamId = :teamId ORDER BY surname ASC")
    suspend fun getTeamUsers(teamId: Int): List<User>

    @Update
    suspend fun update(user: User)

    /**
     * A single query removes every user whose teamId matches, without loading them first.
     */
    @Query("DELETE FROM Users WHERE teamId = :teamId")
    suspend fun deleteTeamUsers(teamId: Int)

    @Delete
    suspend fun delete(user: User)
}
