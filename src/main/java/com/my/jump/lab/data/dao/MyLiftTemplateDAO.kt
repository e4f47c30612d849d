/*
 * Room access for the MyLiftTemplates table, with insert (returning the row id), update, per-user
 * reads and delete.
 */
package com.my.jump.lab.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.my.jump.lab.domain.model.tests.MyLiftTemplate

@Dao
interface MyLiftTemplateDAO {
    @Insert
    suspend fun create(myLiftTemplate: MyLiftTemplate): Long

    @Update
    suspend fun update(myLiftTemplate: MyLiftTemplate)

    /**
     * Templates are filtered by user only, with no test id, and are listed alphabetically by
     * title.
     */
    @Query("SELECT * FROM MyLiftTemplates " +
            "WHERE userId = :userId " +
            "ORDER BY title ASC")
    suspend fun getLiftTemplates(userId: Int): List<MyLiftTemplate>

    @Delete
    suspend fun delete(myLiftTemplate: MyLiftTemplate)
}
