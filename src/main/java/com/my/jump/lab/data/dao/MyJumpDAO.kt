/*
 * Room access for the MyJumps table: insert returns the new row id, and each read is scoped to one
 * user and one test.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.my.jump.lab.domain.model.tests.MyJump

@Dao
interface MyJumpDAO {
    @Insert
    suspend fun create(myJump: MyJump): Long

    /**
     * Jumps come back in ascending jumpNum order.
     */
    @Query("SELECT * FROM MyJumps " +
            "WHERE userId = :userId AND testId = :testId " +
            "ORDER BY jumpNum ASC")
    suspend fun getUserJumps(userId: Int, testId: Int): List<MyJump>

    @Delete
    suspend fun delete(myJump: MyJump)
}
