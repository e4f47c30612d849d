/*
 * Upgrades version 4 to 5 by adding a nullable image BLOB column to the Team and User tables.
 */
package com.my.jump.lab.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class RoomDB_AutoMigration_4_5_Impl extends Migration {
  public RoomDB_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing rows get NULL in the new column; the statement fails if the column already exists.
    db.execSQL("ALTER TABLE `Team` ADD COLUMN `image` BLOB DEFAULT NULL");
    db.execSQL("ALTER TABLE `User` ADD COLUMN `image` BLOB DEFAULT NULL");
  }
}
