/*
 * Upgrades version 2 to 3 by creating the empty MyLiftAuto table; no existing table or row is
 * altered.
 */
package com.my.jump.lab.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class RoomDB_AutoMigration_2_3_Impl extends Migration {
  public RoomDB_AutoMigration_2_3_Impl() {
    // Declares the 2-to-3 step, so a database at version 1 passes through the 1-to-2 step first.
    super(2, 3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Array-like values such as velocities, timeArray and maxIndices are held in TEXT columns, and
    // every column but id is NOT NULL without a default, so an insert must give each one a value.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MyLiftAuto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `exercise` TEXT NOT NULL, `speedRM` REAL NOT NULL, `load1` REAL NOT NULL, `load2` REAL NOT NULL, `load3` REAL NOT NULL, `load4` REAL NOT NULL, `averageSpeed1` REAL NOT NULL, `averageSpeed2` REAL NOT NULL, `averageSpeed3` REAL NOT NULL, `averageSpeed4` REAL NOT NULL, `oneRM` REAL NOT NULL, `rSquare` REAL NOT NULL, `interceptRM` REAL NOT NULL, `slopeRM` REAL NOT NULL, `velocities` TEXT NOT NULL, `roms` TEXT NOT NULL, `powers` TEXT NOT NULL, `yCoordinatesArray` TEXT NOT NULL, `timeArray` TEXT NOT NULL, `velocityArray` TEXT NOT NULL, `maxIndices` TEXT NOT NULL, `minIndices` TEXT NOT NULL, `vl` REAL NOT NULL, `yCorrectedArray` TEXT NOT NULL, `lowPassYArray` TEXT NOT NULL, `lowPassVArray` TEXT NOT NULL, `note` TEXT NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL)");
  }
}
