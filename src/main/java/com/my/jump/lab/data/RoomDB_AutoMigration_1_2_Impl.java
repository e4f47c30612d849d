/*
 * Upgrades a version-1 schema to version 2 by creating two empty tables, MyLiftTemplate and
 * MyLift; existing tables and their rows are left untouched.
 */
package com.my.jump.lab.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class RoomDB_AutoMigration_1_2_Impl extends Migration {
  public RoomDB_AutoMigration_1_2_Impl() {
    // Room runs this step only for a stored version of 1, and chains it before the later steps
    // when the target version is higher than 2.
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS turns this into a no-op when the table is already there, but an existing table
    // with other columns is then kept as it is, not reshaped.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MyLiftTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `v1RM` REAL NOT NULL, `rom` REAL NOT NULL)");
    // Every column except id is NOT NULL with no default, so each insert must supply all of them.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MyLift` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `exercise` TEXT NOT NULL, `distance` REAL NOT NULL, `speedRM` REAL NOT NULL, `averageSpeed1` REAL NOT NULL, `averageSpeed2` REAL NOT NULL, `averageSpeed3` REAL NOT NULL, `averageSpeed4` REAL NOT NULL, `averageForce1` REAL NOT NULL, `averageForce2` REAL NOT NULL, `averageForce3` REAL NOT NULL, `averageForce4` REAL NOT NULL, `averagePower1` REAL NOT NULL, `averagePower2` REAL NOT NULL, `averagePower3` REAL NOT NULL, `averagePower4` REAL NOT NULL, `liftTime1` REAL NOT NULL, `liftTime2` REAL NOT NULL, `liftTime3` REAL NOT NULL, `liftTime4` REAL NOT NULL, `weightLifted1` REAL NOT NULL, `weightLifted2` REAL NOT NULL, `weightLifted3` REAL NOT NULL, `weightLifted4` REAL NOT NULL, `oneRM` REAL NOT NULL, `rSquare` REAL NOT NULL, `interceptRM` REAL NOT NULL, `slopeRM` REAL NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL)");
  }
}
