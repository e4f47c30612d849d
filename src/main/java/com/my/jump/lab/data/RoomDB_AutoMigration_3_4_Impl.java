/*
 * Upgrades version 3 to 4 by creating the empty Run table. The table keeps per-run measures in
 * paired Left and Right columns with four numbered samples per measure, holds array-like and angle
 * values as TEXT, and has five optional BLOB columns. Nothing that already exists is changed. A
 * version-3 database reaches version 5 only by running this step and then the 4-to-5 step.
 */
package com.my.jump.lab.data;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class RoomDB_AutoMigration_3_4_Impl extends Migration {
  public RoomDB_AutoMigration_3_4_Impl() {
    // Room picks this step only for a stored version of exactly 3; the two numbers passed here
    // must match the versions the schema moves between.
    super(3, 4);
  }

  /**
   * AUTOINCREMENT on id means SQLite never reuses an id after rows are deleted, because it records
   * the highest id issued in sqlite_sequence.
   */
  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Only the kino1 to kino5 BLOB columns lack NOT NULL, so they are the only values a row may
    // leave empty. Every other column, including the TEXT angle and array columns, must be given
    // on insert because none has a default. forefootLeft, forefootRight, pronatorLeft,
    // pronatorRight, contactDistance and datedate are declared INTEGER rather than REAL. With IF
    // NOT EXISTS, a Run table already present is left as it is, whatever its columns.
    db.execSQL("CREATE TABLE IF NOT EXISTS `Run` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `asymmetry` REAL NOT NULL, `averageContactTimeLeft` REAL NOT NULL, `averageContactTimeRight` REAL NOT NULL, `speed` REAL NOT NULL, `time` REAL NOT NULL, `asymmetryContactTime` REAL NOT NULL, `asymmetryDeltaZ` REAL NOT NULL, `asymmetryFlightTime` REAL NOT NULL, `asymmetryFmaxBw` REAL NOT NULL, `asymmetryFrequency` REAL NOT NULL, `asymmetryStiffnessP` REAL NOT NULL, `averageFlightTimeLeft` REAL NOT NULL, `averageFlightTimeRight` REAL NOT NULL, `averageFrequencyLeft` REAL NOT NULL, `averageFrequencyRight` REAL NOT NULL, `averageDeltaZLeft` REAL NOT NULL, `averageDeltaZRight` REAL NOT NULL, `averageFmaxBwLeft` REAL NOT NULL, `averageFmaxBwRight` REAL NOT NULL, `averageStiffnessPLeft` REAL NOT NULL, `averageStiffnessPRight` REAL NOT NULL, `contactTimeLeft1` REAL NOT NULL, `contactTimeLeft2` REAL NOT NULL, `contactTimeLeft3` REAL NOT NULL, `contactTimeLeft4` REAL NOT NULL, `contactTimeRight1` REAL NOT NULL, `contactTimeRight2` REAL NOT NULL, `contactTimeRight3` REAL NOT NULL, `contactTimeRight4` REAL NOT NULL, `cvContactTimeLeft` REAL NOT NULL, `cvContactTimeRight` REAL NOT NULL, `cvDeltaZLeft` REAL NOT NULL, `cvDeltaZRight` REAL NOT NULL, `cvFlightTimeLeft` REAL NOT NULL, `cvFlightTimeRight` REAL NOT NULL, `cvFmaxBwLeft` REAL NOT NULL, `cvFmaxBwRight` REAL NOT NULL, `cvFrequencyLeft` REAL NOT NULL, `cvFrequencyRight` REAL NOT NULL, `cvStiffnessPLeft` REAL NOT NULL, `cvStiffnessPRight` REAL NOT NULL, `deltaZLeft1` REAL NOT NULL, `deltaZLeft2` REAL NOT NULL, `deltaZLeft3` REAL NOT NULL, `deltaZLeft4` REAL NOT NULL, `deltaZRight1` REAL NOT NULL, `deltaZRight2` REAL NOT NULL, `deltaZRight3` REAL NOT NULL, `deltaZRight4` REAL NOT NULL, `flightTimeLeft1` REAL NOT NULL, `flightTimeLeft2` REAL NOT NULL, `flightTimeLeft3` REAL NOT NULL, `flightTimeLeft4` REAL NOT NULL, `flightTimeRight1` REAL NOT NULL, `flightTimeRight2` REAL NOT NULL, `flightTimeRight3` REAL NOT NULL, `flightTimeRight4` REAL NOT NULL, `fMaxBwLeft1` REAL NOT NULL, `fMaxBwLeft2` REAL NOT NULL, `fMaxBwLeft3` REAL NOT NULL, `fMaxBwLeft4` REAL NOT NULL, `fMaxBwRight1` REAL NOT NULL, `fMaxBwRight2` REAL NOT NULL, `fMaxBwRight3` REAL NOT NULL, `fMaxBwRight4` REAL NOT NULL, `frequencyLeft1` REAL NOT NULL, `frequencyLeft2` REAL NOT NULL, `frequencyLeft3` REAL NOT NULL, `frequencyLeft4` REAL NOT NULL, `frequencyRight1` REAL NOT NULL, `frequencyRight2` REAL NOT NULL, `frequencyRight3` REAL NOT NULL, `frequencyRight4` REAL NOT NULL, `stiffnessPLeft1` REAL NOT NULL, `stiffnessPLeft2` REAL NOT NULL, `stiffnessPLeft3` REAL NOT NULL, `stiffnessPLeft4` REAL NOT NULL, `stiffnessPRight1` REAL NOT NULL, `stiffnessPRight2` REAL NOT NULL, `stiffnessPRight3` REAL NOT NULL, `stiffnessPRight4` REAL NOT NULL, `sprintContactsArray` TEXT NOT NULL, `sprintFlightsArray` TEXT NOT NULL, `sprintsArray` TEXT NOT NULL, `splitDistance` REAL NOT NULL, `startTime` REAL NOT NULL, `stopTime` REAL NOT NULL, `totalTime` REAL NOT NULL, `contactDistance` INTEGER NOT NULL, `splitsArray` TEXT NOT NULL, `contact` REAL NOT NULL, `deficit` REAL NOT NULL, `ten` REAL NOT NULL, `forefootLeft` INTEGER NOT NULL, `forefootRight` INTEGER NOT NULL, `pelvisLeftAngle` REAL NOT NULL, `pelvisRightAngle` REAL NOT NULL, `pronationAngleLeft` REAL NOT NULL, `pronationAngleRight` REAL NOT NULL, `pronatorLeft` INTEGER NOT NULL, `pronatorRight` INTEGER NOT NULL, `strikeAngleRight` REAL NOT NULL, `strikeAngleLeft` REAL NOT NULL, `tibiaAngleLeft` REAL NOT NULL, `tibiaAngleRight` REAL NOT NULL, `backKneeAngle` TEXT NOT NULL, `frontKneeAngle` TEXT NOT NULL, `hipExtAngle` TEXT NOT NULL, `hipFlexAngle` TEXT NOT NULL, `trunkAngle` TEXT NOT NULL, `kino1` BLOB, `kino2` BLOB, `kino3` BLOB, `kino4` BLOB, `kino5` BLOB, `note` TEXT NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL)");
  }
}
