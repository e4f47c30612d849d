/*
 * Room access for the MyRoms table: insert returns the new row id, and each read is scoped to one
 * user and one test.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.my.jump.lab.domain.model.tests.MyRom

@Dao
interface MyRomDAO {
    @Insert
    suspend fun create(myRom: MyRom): Long

    /**
     * Rows are sorted by rdiff, smallest first.
     */
    @Query("SELECT * FROM MyRoms " +
            "WHERE userId = :userId AND testId = :testId " +
            "ORDER BY rdiff ASC")
    suspend fun getUserRoms(userId: Int, testId: Int): List<MyRom>

    @Delete
    suspend fun delete(myRom: MyRom)
}
