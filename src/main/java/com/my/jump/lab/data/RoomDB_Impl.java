/*
 * Defines the concrete database class for ten tables: Team, User, Readiness, MyRom, Nordics,
 * MyJump, MyLiftTemplate, MyLift, MyLiftAuto and Run. createOpenHelper builds a RoomOpenHelper
 * delegate at schema version 5. The delegate creates, drops and validates those tables and runs
 * the registered callbacks when the file is created or opened. The table names appear in four
 * places that must stay in step: the CREATE statements, the TableInfo checks in onValidateSchema,
 * the InvalidationTracker list and the DELETE statements in clearAllTables. Each DAO accessor
 * builds its implementation once, on first call, and caches it in a volatile field.
 */
package com.my.jump.lab.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.my.jump.lab.data.dao.MyJumpDAO;
import com.my.jump.lab.data.dao.MyJumpDAO_Impl;
import com.my.jump.lab.data.dao.MyLiftAutoDAO;
import com.my.jump.lab.data.dao.MyLiftAutoDAO_Impl;
import com.my.jump.lab.data.dao.MyLiftDAO;
import com.my.jump.lab.data.dao.MyLiftDAO_Impl;
import com.my.jump.lab.data.dao.MyLiftTemplateDAO;
import com.my.jump.lab.data.dao.MyLiftTemplateDAO_Impl;
import com.my.jump.lab.data.dao.MyRomDAO;
import com.my.jump.lab.data.dao.MyRomDAO_Impl;
import com.my.jump.lab.data.dao.NordicsDAO;
import com.my.jump.lab.data.dao.NordicsDAO_Impl;
import com.my.jump.lab.data.dao.ReadinessDAO;
import com.my.jump.lab.data.dao.ReadinessDAO_Impl;
import com.my.jump.lab.data.dao.RunDAO;
import com.my.jump.lab.data.dao.RunDAO_Impl;
import com.my.jump.lab.data.dao.TeamDAO;
import com.my.jump.lab.data.dao.TeamDAO_Impl;
import com.my.jump.lab.data.dao.UserDAO;
import com.my.jump.lab.data.dao.UserDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The casts and the older Room calls below would otherwise raise compiler warnings, so both
 * warning kinds are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
  // Cached TeamDAO, built on the first teamDao() call. It is volatile so that a thread reading it
  // outside the lock sees a fully constructed object, which the double-checked locking below
  // relies on.
  private volatile TeamDAO _teamDAO;

  // Cached UserDAO. It is filled lazily by userDao() under the same volatile double-checked
  // pattern as the other DAO fields.
  private volatile UserDAO _userDAO;

  // Cached ReadinessDAO. It stays null until readinessDao() is first called.
  private volatile ReadinessDAO _readinessDAO;

  // Cached MyRomDAO. It is set once by myRomDao() and never reset by this class.
  private volatile MyRomDAO _myRomDAO;

  // Cached NordicsDAO. It is created on demand by nordicsDao().
  private volatile NordicsDAO _nordicsDAO;

  // Cached MyJumpDAO. It is created on demand by myJumpDao().
  private volatile MyJumpDAO _myJumpDAO;

  // Cached MyLiftTemplateDAO. It is created on demand by myLiftTemplateDao().
  private volatile MyLiftTemplateDAO _myLiftTemplateDAO;

  // Cached MyLiftDAO. It is created on demand by myLiftDao().
  private volatile MyLiftDAO _myLiftDAO;

  // Cached MyLiftAutoDAO. It is created on demand by myLiftAutoDao().
  private volatile MyLiftAutoDAO _myLiftAutoDAO;

  // Cached RunDAO. It is created on demand by runDao().
  private volatile RunDAO _runDAO;

  // Builds the SQLite open helper that Room uses for every connection. The RoomOpenHelper callback
  // carries the version, the schema delegate and two hash strings. The helper itself comes from
  // the configured factory, so the storage backend is chosen by the configuration, not here.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 5 passed to Delegate is the schema version. A database file at a lower version is
    // brought up through the auto-migrations listed in getAutoMigrations, which run 1→2, 2→3, 3→4
    // and 4→5. Raising this number without adding a migration step leaves older files with no path
    // forward.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Creates the full version-5 layout. IF NOT EXISTS lets the statements run on a file where
      // some tables already exist without failing. Each statement must agree column for column
      // (name, SQL type, NOT NULL, primary key) with the TableInfo built for the same table in
      // onValidateSchema, or validation fails right after creation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Team has four columns. image is the only one without NOT NULL, which matches the notNull
        // flag false given for image in the validation map. AUTOINCREMENT on id keeps SQLite from
        // reusing ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Team` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `image` BLOB)");
        // User holds 23 columns, and the validation map for User is sized to the same count.
        // teamId is a plain INTEGER with no FOREIGN KEY clause, so SQLite does not check that a
        // matching Team row exists. image is again the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `teamId` INTEGER NOT NULL, `name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `bodyMass` REAL NOT NULL, `height` REAL NOT NULL, `legLength` REAL NOT NULL, `heightAt90` REAL NOT NULL, `hp0` REAL NOT NULL, `lever` REAL NOT NULL, `deadLiftDistance` REAL NOT NULL, `hipDistance` REAL NOT NULL, `militaryDistance` REAL NOT NULL, `pressDistance` REAL NOT NULL, `pullDistance` REAL NOT NULL, `rmDeadLiftSpeed` REAL NOT NULL, `rmHipSpeed` REAL NOT NULL, `rmMilitarSpeed` REAL NOT NULL, `rmPressSpeed` REAL NOT NULL, `rmPullSpeed` REAL NOT NULL, `rmSquatSpeed` REAL NOT NULL, `squatDistance` REAL NOT NULL, `image` BLOB)");
        // Readiness stores the date twice: date as TEXT and datedate as INTEGER. Both are NOT
        // NULL, so an insert must supply both values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Readiness` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL, `doms` REAL NOT NULL, `fatigue` REAL NOT NULL, `readiness` REAL NOT NULL, `sleep` REAL NOT NULL, `stress` REAL NOT NULL)");
        // MyRom has ten columns, every one NOT NULL. angleLeft, angleRight and asymmetry are REAL,
        // so fractional values are kept as stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyRom` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `exercise` TEXT NOT NULL, `angleLeft` REAL NOT NULL, `angleRight` REAL NOT NULL, `asymmetry` REAL NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL)");
        // Nordics has 15 columns. externalLoad is declared INTEGER while its neighbours are REAL,
        // and the validation map lists it as INTEGER too, so changing its type means changing both
        // places.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Nordics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `exercise` TEXT NOT NULL, `angle` REAL NOT NULL, `angleRight` REAL NOT NULL, `asymmetry` REAL NOT NULL, `force` REAL NOT NULL, `forceRight` REAL NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL, `bodyMass` REAL NOT NULL, `lever` REAL NOT NULL, `externalLoad` INTEGER NOT NULL)");
        // MyJump is the widest jump table at 59 columns, all NOT NULL. contactsList and
        // flightsList are TEXT, so any list kept there is stored as a single string. The numbered
        // groups (force1..4, load1..4, power1..4, velocity1..4, jumpHeight1..4) are separate
        // columns, not a child table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyJump` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `box` REAL NOT NULL, `color` TEXT NOT NULL, `contactTime` REAL NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL, `flightTime` REAL NOT NULL, `force` REAL NOT NULL, `jumpHeight` REAL NOT NULL, `load` REAL NOT NULL, `power` REAL NOT NULL, `rsi` REAL NOT NULL, `stiffness` REAL NOT NULL, `velocity` REAL NOT NULL, `rsiMod` REAL NOT NULL, `distance` REAL NOT NULL, `f0` REAL NOT NULL, `force1` REAL NOT NULL, `force2` REAL NOT NULL, `force3` REAL NOT NULL, `force4` REAL NOT NULL, `imbalance` REAL NOT NULL, `jumpHeight1` REAL NOT NULL, `jumpHeight2` REAL NOT NULL, `jumpHeight3` REAL NOT NULL, `jumpHeight4` REAL NOT NULL, `load1` REAL NOT NULL, `load2` REAL NOT NULL, `load3` REAL NOT NULL, `load4` REAL NOT NULL, `optimalSlope` REAL NOT NULL, `pMax` REAL NOT NULL, `power1` REAL NOT NULL, `power2` REAL NOT NULL, `power3` REAL NOT NULL, `power4` REAL NOT NULL, `rSquare` REAL NOT NULL, `slope` REAL NOT NULL, `v0` REAL NOT NULL, `velocity1` REAL NOT NULL, `velocity2` REAL NOT NULL, `velocity3` REAL NOT NULL, `velocity4` REAL NOT NULL, `optimalF0` REAL NOT NULL, `optimalV0` REAL NOT NULL, `contactLeft` REAL NOT NULL, `flightLeft` REAL NOT NULL, `contactRight` REAL NOT NULL, `flightRight` REAL NOT NULL, `asymmetryContact` REAL NOT NULL, `asymmetryFlight` REAL NOT NULL, `contactsList` TEXT NOT NULL, `flightsList` TEXT NOT NULL, `jumpHeightAverage` REAL NOT NULL, `contactTimeAverage` REAL NOT NULL, `flightsFatigueIndex` REAL NOT NULL, `contactsFatigueIndex` REAL NOT NULL)");
        // MyLiftTemplate has six columns. It is referenced by the templateId columns of MyLift and
        // MyLiftAuto, but only by value: no constraint ties them together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyLiftTemplate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `v1RM` REAL NOT NULL, `rom` REAL NOT NULL)");
        // MyLift has 34 columns, with four numbered slots each for speed, force, power, lift time
        // and weight lifted. All of them are NOT NULL, so an insert needs values for every slot,
        // even unused ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyLift` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `exercise` TEXT NOT NULL, `distance` REAL NOT NULL, `speedRM` REAL NOT NULL, `averageSpeed1` REAL NOT NULL, `averageSpeed2` REAL NOT NULL, `averageSpeed3` REAL NOT NULL, `averageSpeed4` REAL NOT NULL, `averageForce1` REAL NOT NULL, `averageForce2` REAL NOT NULL, `averageForce3` REAL NOT NULL, `averageForce4` REAL NOT NULL, `averagePower1` REAL NOT NULL, `averagePower2` REAL NOT NULL, `averagePower3` REAL NOT NULL, `averagePower4` REAL NOT NULL, `liftTime1` REAL NOT NULL, `liftTime2` REAL NOT NULL, `liftTime3` REAL NOT NULL, `liftTime4` REAL NOT NULL, `weightLifted1` REAL NOT NULL, `weightLifted2` REAL NOT NULL, `weightLifted3` REAL NOT NULL, `weightLifted4` REAL NOT NULL, `oneRM` REAL NOT NULL, `rSquare` REAL NOT NULL, `interceptRM` REAL NOT NULL, `slopeRM` REAL NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL)");
        // MyLiftAuto also has 34 columns. Its array-like fields (velocities, roms, powers,
        // yCoordinatesArray, timeArray and the rest) are NOT NULL TEXT columns, so each must be
        // written as a string, possibly empty, never as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyLiftAuto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `exercise` TEXT NOT NULL, `speedRM` REAL NOT NULL, `load1` REAL NOT NULL, `load2` REAL NOT NULL, `load3` REAL NOT NULL, `load4` REAL NOT NULL, `averageSpeed1` REAL NOT NULL, `averageSpeed2` REAL NOT NULL, `averageSpeed3` REAL NOT NULL, `averageSpeed4` REAL NOT NULL, `oneRM` REAL NOT NULL, `rSquare` REAL NOT NULL, `interceptRM` REAL NOT NULL, `slopeRM` REAL NOT NULL, `velocities` TEXT NOT NULL, `roms` TEXT NOT NULL, `powers` TEXT NOT NULL, `yCoordinatesArray` TEXT NOT NULL, `timeArray` TEXT NOT NULL, `velocityArray` TEXT NOT NULL, `maxIndices` TEXT NOT NULL, `minIndices` TEXT NOT NULL, `vl` REAL NOT NULL, `yCorrectedArray` TEXT NOT NULL, `lowPassYArray` TEXT NOT NULL, `lowPassVArray` TEXT NOT NULL, `note` TEXT NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL)");
        // Run is the widest table at 122 columns, and the validation map is sized to 122. kino1
        // through kino5 are the only nullable columns. forefootLeft, forefootRight, pronatorLeft,
        // pronatorRight and contactDistance are INTEGER, while the angle series such as trunkAngle
        // are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Run` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `asymmetry` REAL NOT NULL, `averageContactTimeLeft` REAL NOT NULL, `averageContactTimeRight` REAL NOT NULL, `speed` REAL NOT NULL, `time` REAL NOT NULL, `asymmetryContactTime` REAL NOT NULL, `asymmetryDeltaZ` REAL NOT NULL, `asymmetryFlightTime` REAL NOT NULL, `asymmetryFmaxBw` REAL NOT NULL, `asymmetryFrequency` REAL NOT NULL, `asymmetryStiffnessP` REAL NOT NULL, `averageFlightTimeLeft` REAL NOT NULL, `averageFlightTimeRight` REAL NOT NULL, `averageFrequencyLeft` REAL NOT NULL, `averageFrequencyRight` REAL NOT NULL, `averageDeltaZLeft` REAL NOT NULL, `averageDeltaZRight` REAL NOT NULL, `averageFmaxBwLeft` REAL NOT NULL, `averageFmaxBwRight` REAL NOT NULL, `averageStiffnessPLeft` REAL NOT NULL, `averageStiffnessPRight` REAL NOT NULL, `contactTimeLeft1` REAL NOT NULL, `contactTimeLeft2` REAL NOT NULL, `contactTimeLeft3` REAL NOT NULL, `contactTimeLeft4` REAL NOT NULL, `contactTimeRight1` REAL NOT NULL, `contactTimeRight2` REAL NOT NULL, `contactTimeRight3` REAL NOT NULL, `contactTimeRight4` REAL NOT NULL, `cvContactTimeLeft` REAL NOT NULL, `cvContactTimeRight` REAL NOT NULL, `cvDeltaZLeft` REAL NOT NULL, `cvDeltaZRight` REAL NOT NULL, `cvFlightTimeLeft` REAL NOT NULL, `cvFlightTimeRight` REAL NOT NULL, `cvFmaxBwLeft` REAL NOT NULL, `cvFmaxBwRight` REAL NOT NULL, `cvFrequencyLeft` REAL NOT NULL, `cvFrequencyRight` REAL NOT NULL, `cvStiffnessPLeft` REAL NOT NULL, `cvStiffnessPRight` REAL NOT NULL, `deltaZLeft1` REAL NOT NULL, `deltaZLeft2` REAL NOT NULL, `deltaZLeft3` REAL NOT NULL, `deltaZLeft4` REAL NOT NULL, `deltaZRight1` REAL NOT NULL, `deltaZRight2` REAL NOT NULL, `deltaZRight3` REAL NOT NULL, `deltaZRight4` REAL NOT NULL, `flightTimeLeft1` REAL NOT NULL, `flightTimeLeft2` REAL NOT NULL, `flightTimeLeft3` REAL NOT NULL, `flightTimeLeft4` REAL NOT NULL, `flightTimeRight1` REAL NOT NULL, `flightTimeRight2` REAL NOT NULL, `flightTimeRight3` REAL NOT NULL, `flightTimeRight4` REAL NOT NULL, `fMaxBwLeft1` REAL NOT NULL, `fMaxBwLeft2` REAL NOT NULL, `fMaxBwLeft3` REAL NOT NULL, `fMaxBwLeft4` REAL NOT NULL, `fMaxBwRight1` REAL NOT NULL, `fMaxBwRight2` REAL NOT NULL, `fMaxBwRight3` REAL NOT NULL, `fMaxBwRight4` REAL NOT NULL, `frequencyLeft1` REAL NOT NULL, `frequencyLeft2` REAL NOT NULL, `frequencyLeft3` REAL NOT NULL, `frequencyLeft4` REAL NOT NULL, `frequencyRight1` REAL NOT NULL, `frequencyRight2` REAL NOT NULL, `frequencyRight3` REAL NOT NULL, `frequencyRight4` REAL NOT NULL, `stiffnessPLeft1` REAL NOT NULL, `stiffnessPLeft2` REAL NOT NULL, `stiffnessPLeft3` REAL NOT NULL, `stiffnessPLeft4` REAL NOT NULL, `stiffnessPRight1` REAL NOT NULL, `stiffnessPRight2` REAL NOT NULL, `stiffnessPRight3` REAL NOT NULL, `stiffnessPRight4` REAL NOT NULL, `sprintContactsArray` TEXT NOT NULL, `sprintFlightsArray` TEXT NOT NULL, `sprintsArray` TEXT NOT NULL, `splitDistance` REAL NOT NULL, `startTime` REAL NOT NULL, `stopTime` REAL NOT NULL, `totalTime` REAL NOT NULL, `contactDistance` INTEGER NOT NULL, `splitsArray` TEXT NOT NULL, `contact` REAL NOT NULL, `deficit` REAL NOT NULL, `ten` REAL NOT NULL, `forefootLeft` INTEGER NOT NULL, `forefootRight` INTEGER NOT NULL, `pelvisLeftAngle` REAL NOT NULL, `pelvisRightAngle` REAL NOT NULL, `pronationAngleLeft` REAL NOT NULL, `pronationAngleRight` REAL NOT NULL, `pronatorLeft` INTEGER NOT NULL, `pronatorRight` INTEGER NOT NULL, `strikeAngleRight` REAL NOT NULL, `strikeAngleLeft` REAL NOT NULL, `tibiaAngleLeft` REAL NOT NULL, `tibiaAngleRight` REAL NOT NULL, `backKneeAngle` TEXT NOT NULL, `frontKneeAngle` TEXT NOT NULL, `hipExtAngle` TEXT NOT NULL, `hipFlexAngle` TEXT NOT NULL, `trunkAngle` TEXT NOT NULL, `kino1` BLOB, `kino2` BLOB, `kino3` BLOB, `kino4` BLOB, `kino5` BLOB, `note` TEXT NOT NULL, `color` TEXT NOT NULL, `date` TEXT NOT NULL, `datedate` INTEGER NOT NULL)");
        // Creates the bookkeeping table where Room keeps the identity hash of the schema in use.
        // It is created here as part of the same setup as the entity tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash as the single row with id 42, replacing any earlier row. The
        // string must stay identical to the first hash passed to the RoomOpenHelper constructor
        // below. RoomOpenHelper compares the stored value with that argument on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '685144783744b96c6ad83dc1ca249d10')");
      }

      // Drops every entity table. This leaves room_master_table in place, so a following
      // createAllTables overwrites its row through INSERT OR REPLACE. IF EXISTS keeps the call
      // from failing on a file where a table was never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Team`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Readiness`");
        _db.execSQL("DROP TABLE IF EXISTS `MyRom`");
        _db.execSQL("DROP TABLE IF EXISTS `Nordics`");
        _db.execSQL("DROP TABLE IF EXISTS `MyJump`");
        _db.execSQL("DROP TABLE IF EXISTS `MyLiftTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `MyLift`");
        _db.execSQL("DROP TABLE IF EXISTS `MyLiftAuto`");
        _db.execSQL("DROP TABLE IF EXISTS `Run`");
        // After the drops, each registered callback is told through onDestructiveMigration, in
        // list order. The null check covers a database built with no callbacks. The size is read
        // once before the loop, so a callback added during the loop is not called this time.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after a new database file has been set up. The hook only forwards to the registered
      // callbacks in order and does no SQL of its own.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored before the tracker is set up and before callbacks run,
        // because both use mDatabase to reach the open file.
        mDatabase = _db;
        // Sets up change tracking on this connection before any callback runs. Queries issued from
        // an onOpen callback are therefore already observed for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, in registration order, each receiving the same open connection.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes Room's full-text-search
      // sync triggers so a migration can alter tables freely. This schema declares no full-text
      // tables, matching the empty shadow-table map in createInvalidationTracker.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to happen after a migration. The empty body still satisfies the abstract
      // hook.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the on-disk layout against the expected one, table by table in the order Team,
      // User, Readiness, MyRom, Nordics, MyJump, MyLiftTemplate, MyLift, MyLiftAuto, Run. It
      // returns at the first mismatch, so later tables go unchecked once one fails. The failure
      // message names the table and its model class, then prints the expected and found TableInfo.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized to Team's four columns. Keys are column names, so column order in the
        // file does not matter to the comparison, but a missing, extra, renamed or retyped column
        // does.
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(4);
        // TableInfo.Column arguments are name, SQL type, notNull, primary-key position, default
        // value and origin. For id, position 1 marks it as the first and only primary-key column.
        // Every other column here uses 0, meaning not part of the key.
        _columnsTeam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here matches the missing NOT NULL on image in the CREATE statement.
        // Flipping either one alone makes the comparison fail.
        _columnsTeam.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the existing table must also have none. Adding a
        // foreign key or index to the file without listing it here breaks validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        // Assembles the expected Team layout from the column map and the empty key and index sets.
        final TableInfo _infoTeam = new TableInfo("Team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "Team");
        // equals compares the name, columns and foreign keys. Indices are compared when both sides
        // supply them.
        if (!_infoTeam.equals(_existingTeam)) {
          // The text in parentheses is the model class name for Team. It appears only in the
          // diagnostic message and plays no part in the check.
          return new RoomOpenHelper.ValidationResult(false, "Team(com.my.jump.lab.domain.model.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        // Capacity 23 matches the User column count. Only image below is nullable, so a User row
        // always carries all 22 numeric and text values.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(23);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("bodyMass", new TableInfo.Column("bodyMass", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("legLength", new TableInfo.Column("legLength", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("heightAt90", new TableInfo.Column("heightAt90", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hp0", new TableInfo.Column("hp0", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lever", new TableInfo.Column("lever", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("deadLiftDistance", new TableInfo.Column("deadLiftDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hipDistance", new TableInfo.Column("hipDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("militaryDistance", new TableInfo.Column("militaryDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pressDistance", new TableInfo.Column("pressDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pullDistance", new TableInfo.Column("pullDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rmDeadLiftSpeed", new TableInfo.Column("rmDeadLiftSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rmHipSpeed", new TableInfo.Column("rmHipSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rmMilitarSpeed", new TableInfo.Column("rmMilitarSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rmPressSpeed", new TableInfo.Column("rmPressSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rmPullSpeed", new TableInfo.Column("rmPullSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rmSquatSpeed", new TableInfo.Column("rmSquatSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("squatDistance", new TableInfo.Column("squatDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The second nullable column in the schema, paired with the missing NOT NULL on
        // User.image.
        _columnsUser.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.my.jump.lab.domain.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Readiness check with 11 columns. Both date (TEXT) and datedate (INTEGER) are listed, so
        // dropping either from the table fails here.
        final HashMap<String, TableInfo.Column> _columnsReadiness = new HashMap<String, TableInfo.Column>(11);
        _columnsReadiness.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("datedate", new TableInfo.Column("datedate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("doms", new TableInfo.Column("doms", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("fatigue", new TableInfo.Column("fatigue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("readiness", new TableInfo.Column("readiness", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("sleep", new TableInfo.Column("sleep", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadiness.put("stress", new TableInfo.Column("stress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadiness = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadiness = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadiness = new TableInfo("Readiness", _columnsReadiness, _foreignKeysReadiness, _indicesReadiness);
        final TableInfo _existingReadiness = TableInfo.read(_db, "Readiness");
        if (!_infoReadiness.equals(_existingReadiness)) {
          return new RoomOpenHelper.ValidationResult(false, "Readiness(com.my.jump.lab.domain.model.tests.Readiness).\n"
                  + " Expected:\n" + _infoReadiness + "\n"
                  + " Found:\n" + _existingReadiness);
        }
        // MyRom check with ten columns. The types here must keep matching the CREATE statement
        // exactly, for example REAL for the three angle and asymmetry values.
        final HashMap<String, TableInfo.Column> _columnsMyRom = new HashMap<String, TableInfo.Column>(10);
        _columnsMyRom.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("exercise", new TableInfo.Column("exercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("angleLeft", new TableInfo.Column("angleLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("angleRight", new TableInfo.Column("angleRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("asymmetry", new TableInfo.Column("asymmetry", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRom.put("datedate", new TableInfo.Column("datedate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyRom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyRom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyRom = new TableInfo("MyRom", _columnsMyRom, _foreignKeysMyRom, _indicesMyRom);
        final TableInfo _existingMyRom = TableInfo.read(_db, "MyRom");
        if (!_infoMyRom.equals(_existingMyRom)) {
          return new RoomOpenHelper.ValidationResult(false, "MyRom(com.my.jump.lab.domain.model.tests.MyRom).\n"
                  + " Expected:\n" + _infoMyRom + "\n"
                  + " Found:\n" + _existingMyRom);
        }
        // Nordics check with 15 columns. externalLoad is expected as INTEGER, unlike the REAL
        // measurement columns around it.
        final HashMap<String, TableInfo.Column> _columnsNordics = new HashMap<String, TableInfo.Column>(15);
        _columnsNordics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("exercise", new TableInfo.Column("exercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("angle", new TableInfo.Column("angle", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("angleRight", new TableInfo.Column("angleRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("asymmetry", new TableInfo.Column("asymmetry", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("force", new TableInfo.Column("force", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("forceRight", new TableInfo.Column("forceRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("datedate", new TableInfo.Column("datedate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("bodyMass", new TableInfo.Column("bodyMass", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("lever", new TableInfo.Column("lever", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNordics.put("externalLoad", new TableInfo.Column("externalLoad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNordics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNordics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNordics = new TableInfo("Nordics", _columnsNordics, _foreignKeysNordics, _indicesNordics);
        final TableInfo _existingNordics = TableInfo.read(_db, "Nordics");
        if (!_infoNordics.equals(_existingNordics)) {
          return new RoomOpenHelper.ValidationResult(false, "Nordics(com.my.jump.lab.domain.model.tests.Nordics).\n"
                  + " Expected:\n" + _infoNordics + "\n"
                  + " Found:\n" + _existingNordics);
        }
        // MyJump check with 59 columns. Any column added to the MyJump CREATE statement must also
        // be added here with the same type and notNull flag, and the capacity raised to match.
        final HashMap<String, TableInfo.Column> _columnsMyJump = new HashMap<String, TableInfo.Column>(59);
        _columnsMyJump.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("box", new TableInfo.Column("box", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("contactTime", new TableInfo.Column("contactTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("datedate", new TableInfo.Column("datedate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("flightTime", new TableInfo.Column("flightTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("force", new TableInfo.Column("force", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("jumpHeight", new TableInfo.Column("jumpHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("load", new TableInfo.Column("load", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("power", new TableInfo.Column("power", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("rsi", new TableInfo.Column("rsi", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("stiffness", new TableInfo.Column("stiffness", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("velocity", new TableInfo.Column("velocity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("rsiMod", new TableInfo.Column("rsiMod", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("f0", new TableInfo.Column("f0", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("force1", new TableInfo.Column("force1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("force2", new TableInfo.Column("force2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("force3", new TableInfo.Column("force3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("force4", new TableInfo.Column("force4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("imbalance", new TableInfo.Column("imbalance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("jumpHeight1", new TableInfo.Column("jumpHeight1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("jumpHeight2", new TableInfo.Column("jumpHeight2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("jumpHeight3", new TableInfo.Column("jumpHeight3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("jumpHeight4", new TableInfo.Column("jumpHeight4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("load1", new TableInfo.Column("load1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("load2", new TableInfo.Column("load2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("load3", new TableInfo.Column("load3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("load4", new TableInfo.Column("load4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("optimalSlope", new TableInfo.Column("optimalSlope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("pMax", new TableInfo.Column("pMax", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("power1", new TableInfo.Column("power1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("power2", new TableInfo.Column("power2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("power3", new TableInfo.Column("power3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("power4", new TableInfo.Column("power4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("rSquare", new TableInfo.Column("rSquare", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("slope", new TableInfo.Column("slope", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("v0", new TableInfo.Column("v0", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("velocity1", new TableInfo.Column("velocity1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("velocity2", new TableInfo.Column("velocity2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("velocity3", new TableInfo.Column("velocity3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("velocity4", new TableInfo.Column("velocity4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("optimalF0", new TableInfo.Column("optimalF0", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("optimalV0", new TableInfo.Column("optimalV0", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("contactLeft", new TableInfo.Column("contactLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("flightLeft", new TableInfo.Column("flightLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("contactRight", new TableInfo.Column("contactRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("flightRight", new TableInfo.Column("flightRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("asymmetryContact", new TableInfo.Column("asymmetryContact", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("asymmetryFlight", new TableInfo.Column("asymmetryFlight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("contactsList", new TableInfo.Column("contactsList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("flightsList", new TableInfo.Column("flightsList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("jumpHeightAverage", new TableInfo.Column("jumpHeightAverage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("contactTimeAverage", new TableInfo.Column("contactTimeAverage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("flightsFatigueIndex", new TableInfo.Column("flightsFatigueIndex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyJump.put("contactsFatigueIndex", new TableInfo.Column("contactsFatigueIndex", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyJump = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyJump = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyJump = new TableInfo("MyJump", _columnsMyJump, _foreignKeysMyJump, _indicesMyJump);
        final TableInfo _existingMyJump = TableInfo.read(_db, "MyJump");
        if (!_infoMyJump.equals(_existingMyJump)) {
          return new RoomOpenHelper.ValidationResult(false, "MyJump(com.my.jump.lab.domain.model.tests.MyJump).\n"
                  + " Expected:\n" + _infoMyJump + "\n"
                  + " Found:\n" + _existingMyJump);
        }
        // MyLiftTemplate check with six columns. The last two are REAL values.
        final HashMap<String, TableInfo.Column> _columnsMyLiftTemplate = new HashMap<String, TableInfo.Column>(6);
        _columnsMyLiftTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftTemplate.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftTemplate.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftTemplate.put("v1RM", new TableInfo.Column("v1RM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftTemplate.put("rom", new TableInfo.Column("rom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyLiftTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyLiftTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLiftTemplate = new TableInfo("MyLiftTemplate", _columnsMyLiftTemplate, _foreignKeysMyLiftTemplate, _indicesMyLiftTemplate);
        final TableInfo _existingMyLiftTemplate = TableInfo.read(_db, "MyLiftTemplate");
        if (!_infoMyLiftTemplate.equals(_existingMyLiftTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "MyLiftTemplate(com.my.jump.lab.domain.model.tests.MyLiftTemplate).\n"
                  + " Expected:\n" + _infoMyLiftTemplate + "\n"
                  + " Found:\n" + _existingMyLiftTemplate);
        }
        // MyLift check with 34 columns, every one required to be NOT NULL on disk.
        final HashMap<String, TableInfo.Column> _columnsMyLift = new HashMap<String, TableInfo.Column>(34);
        _columnsMyLift.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("exercise", new TableInfo.Column("exercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("speedRM", new TableInfo.Column("speedRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageSpeed1", new TableInfo.Column("averageSpeed1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageSpeed2", new TableInfo.Column("averageSpeed2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageSpeed3", new TableInfo.Column("averageSpeed3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageSpeed4", new TableInfo.Column("averageSpeed4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageForce1", new TableInfo.Column("averageForce1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageForce2", new TableInfo.Column("averageForce2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageForce3", new TableInfo.Column("averageForce3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averageForce4", new TableInfo.Column("averageForce4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averagePower1", new TableInfo.Column("averagePower1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averagePower2", new TableInfo.Column("averagePower2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averagePower3", new TableInfo.Column("averagePower3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("averagePower4", new TableInfo.Column("averagePower4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("liftTime1", new TableInfo.Column("liftTime1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("liftTime2", new TableInfo.Column("liftTime2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("liftTime3", new TableInfo.Column("liftTime3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("liftTime4", new TableInfo.Column("liftTime4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("weightLifted1", new TableInfo.Column("weightLifted1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("weightLifted2", new TableInfo.Column("weightLifted2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("weightLifted3", new TableInfo.Column("weightLifted3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("weightLifted4", new TableInfo.Column("weightLifted4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("oneRM", new TableInfo.Column("oneRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("rSquare", new TableInfo.Column("rSquare", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("interceptRM", new TableInfo.Column("interceptRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("slopeRM", new TableInfo.Column("slopeRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLift.put("datedate", new TableInfo.Column("datedate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyLift = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyLift = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLift = new TableInfo("MyLift", _columnsMyLift, _foreignKeysMyLift, _indicesMyLift);
        final TableInfo _existingMyLift = TableInfo.read(_db, "MyLift");
        if (!_infoMyLift.equals(_existingMyLift)) {
          return new RoomOpenHelper.ValidationResult(false, "MyLift(com.my.jump.lab.domain.model.tests.MyLift).\n"
                  + " Expected:\n" + _infoMyLift + "\n"
                  + " Found:\n" + _existingMyLift);
        }
        // MyLiftAuto check, also 34 columns, with several TEXT columns that hold whole series as
        // strings.
        final HashMap<String, TableInfo.Column> _columnsMyLiftAuto = new HashMap<String, TableInfo.Column>(34);
        _columnsMyLiftAuto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("exercise", new TableInfo.Column("exercise", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("speedRM", new TableInfo.Column("speedRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("load1", new TableInfo.Column("load1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("load2", new TableInfo.Column("load2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("load3", new TableInfo.Column("load3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("load4", new TableInfo.Column("load4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("averageSpeed1", new TableInfo.Column("averageSpeed1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("averageSpeed2", new TableInfo.Column("averageSpeed2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("averageSpeed3", new TableInfo.Column("averageSpeed3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("averageSpeed4", new TableInfo.Column("averageSpeed4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("oneRM", new TableInfo.Column("oneRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("rSquare", new TableInfo.Column("rSquare", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("interceptRM", new TableInfo.Column("interceptRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("slopeRM", new TableInfo.Column("slopeRM", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("velocities", new TableInfo.Column("velocities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("roms", new TableInfo.Column("roms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("powers", new TableInfo.Column("powers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("yCoordinatesArray", new TableInfo.Column("yCoordinatesArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("timeArray", new TableInfo.Column("timeArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("velocityArray", new TableInfo.Column("velocityArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("maxIndices", new TableInfo.Column("maxIndices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("minIndices", new TableInfo.Column("minIndices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("vl", new TableInfo.Column("vl", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("yCorrectedArray", new TableInfo.Column("yCorrectedArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("lowPassYArray", new TableInfo.Column("lowPassYArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("lowPassVArray", new TableInfo.Column("lowPassVArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyLiftAuto.put("datedate", new TableInfo.Column("datedate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyLiftAuto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyLiftAuto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyLiftAuto = new TableInfo("MyLiftAuto", _columnsMyLiftAuto, _foreignKeysMyLiftAuto, _indicesMyLiftAuto);
        final TableInfo _existingMyLiftAuto = TableInfo.read(_db, "MyLiftAuto");
        if (!_infoMyLiftAuto.equals(_existingMyLiftAuto)) {
          return new RoomOpenHelper.ValidationResult(false, "MyLiftAuto(com.my.jump.lab.domain.model.tests.MyLiftAuto).\n"
                  + " Expected:\n" + _infoMyLiftAuto + "\n"
                  + " Found:\n" + _existingMyLiftAuto);
        }
        // Run check with 122 columns, the largest map. It is the last table checked, so it is
        // reached only when all nine earlier tables match.
        final HashMap<String, TableInfo.Column> _columnsRun = new HashMap<String, TableInfo.Column>(122);
        _columnsRun.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("asymmetry", new TableInfo.Column("asymmetry", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageContactTimeLeft", new TableInfo.Column("averageContactTimeLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageContactTimeRight", new TableInfo.Column("averageContactTimeRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("time", new TableInfo.Column("time", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("asymmetryContactTime", new TableInfo.Column("asymmetryContactTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("asymmetryDeltaZ", new TableInfo.Column("asymmetryDeltaZ", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("asymmetryFlightTime", new TableInfo.Column("asymmetryFlightTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("asymmetryFmaxBw", new TableInfo.Column("asymmetryFmaxBw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("asymmetryFrequency", new TableInfo.Column("asymmetryFrequency", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("asymmetryStiffnessP", new TableInfo.Column("asymmetryStiffnessP", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageFlightTimeLeft", new TableInfo.Column("averageFlightTimeLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageFlightTimeRight", new TableInfo.Column("averageFlightTimeRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageFrequencyLeft", new TableInfo.Column("averageFrequencyLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageFrequencyRight", new TableInfo.Column("averageFrequencyRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageDeltaZLeft", new TableInfo.Column("averageDeltaZLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageDeltaZRight", new TableInfo.Column("averageDeltaZRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageFmaxBwLeft", new TableInfo.Column("averageFmaxBwLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageFmaxBwRight", new TableInfo.Column("averageFmaxBwRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageStiffnessPLeft", new TableInfo.Column("averageStiffnessPLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("averageStiffnessPRight", new TableInfo.Column("averageStiffnessPRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeLeft1", new TableInfo.Column("contactTimeLeft1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeLeft2", new TableInfo.Column("contactTimeLeft2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeLeft3", new TableInfo.Column("contactTimeLeft3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeLeft4", new TableInfo.Column("contactTimeLeft4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeRight1", new TableInfo.Column("contactTimeRight1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeRight2", new TableInfo.Column("contactTimeRight2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeRight3", new TableInfo.Column("contactTimeRight3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactTimeRight4", new TableInfo.Column("contactTimeRight4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvContactTimeLeft", new TableInfo.Column("cvContactTimeLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvContactTimeRight", new TableInfo.Column("cvContactTimeRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvDeltaZLeft", new TableInfo.Column("cvDeltaZLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvDeltaZRight", new TableInfo.Column("cvDeltaZRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvFlightTimeLeft", new TableInfo.Column("cvFlightTimeLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvFlightTimeRight", new TableInfo.Column("cvFlightTimeRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvFmaxBwLeft", new TableInfo.Column("cvFmaxBwLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvFmaxBwRight", new TableInfo.Column("cvFmaxBwRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvFrequencyLeft", new TableInfo.Column("cvFrequencyLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvFrequencyRight", new TableInfo.Column("cvFrequencyRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvStiffnessPLeft", new TableInfo.Column("cvStiffnessPLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("cvStiffnessPRight", new TableInfo.Column("cvStiffnessPRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZLeft1", new TableInfo.Column("deltaZLeft1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZLeft2", new TableInfo.Column("deltaZLeft2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZLeft3", new TableInfo.Column("deltaZLeft3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZLeft4", new TableInfo.Column("deltaZLeft4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZRight1", new TableInfo.Column("deltaZRight1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZRight2", new TableInfo.Column("deltaZRight2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZRight3", new TableInfo.Column("deltaZRight3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deltaZRight4", new TableInfo.Column("deltaZRight4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeLeft1", new TableInfo.Column("flightTimeLeft1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeLeft2", new TableInfo.Column("flightTimeLeft2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeLeft3", new TableInfo.Column("flightTimeLeft3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeLeft4", new TableInfo.Column("flightTimeLeft4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeRight1", new TableInfo.Column("flightTimeRight1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeRight2", new TableInfo.Column("flightTimeRight2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeRight3", new TableInfo.Column("flightTimeRight3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("flightTimeRight4", new TableInfo.Column("flightTimeRight4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwLeft1", new TableInfo.Column("fMaxBwLeft1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwLeft2", new TableInfo.Column("fMaxBwLeft2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwLeft3", new TableInfo.Column("fMaxBwLeft3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwLeft4", new TableInfo.Column("fMaxBwLeft4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwRight1", new TableInfo.Column("fMaxBwRight1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwRight2", new TableInfo.Column("fMaxBwRight2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwRight3", new TableInfo.Column("fMaxBwRight3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("fMaxBwRight4", new TableInfo.Column("fMaxBwRight4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyLeft1", new TableInfo.Column("frequencyLeft1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyLeft2", new TableInfo.Column("frequencyLeft2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyLeft3", new TableInfo.Column("frequencyLeft3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyLeft4", new TableInfo.Column("frequencyLeft4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyRight1", new TableInfo.Column("frequencyRight1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyRight2", new TableInfo.Column("frequencyRight2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyRight3", new TableInfo.Column("frequencyRight3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frequencyRight4", new TableInfo.Column("frequencyRight4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPLeft1", new TableInfo.Column("stiffnessPLeft1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPLeft2", new TableInfo.Column("stiffnessPLeft2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPLeft3", new TableInfo.Column("stiffnessPLeft3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPLeft4", new TableInfo.Column("stiffnessPLeft4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPRight1", new TableInfo.Column("stiffnessPRight1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPRight2", new TableInfo.Column("stiffnessPRight2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPRight3", new TableInfo.Column("stiffnessPRight3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stiffnessPRight4", new TableInfo.Column("stiffnessPRight4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("sprintContactsArray", new TableInfo.Column("sprintContactsArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("sprintFlightsArray", new TableInfo.Column("sprintFlightsArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("sprintsArray", new TableInfo.Column("sprintsArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("splitDistance", new TableInfo.Column("splitDistance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("startTime", new TableInfo.Column("startTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("stopTime", new TableInfo.Column("stopTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("totalTime", new TableInfo.Column("totalTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contactDistance", new TableInfo.Column("contactDistance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("splitsArray", new TableInfo.Column("splitsArray", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("contact", new TableInfo.Column("contact", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("deficit", new TableInfo.Column("deficit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("ten", new TableInfo.Column("ten", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("forefootLeft", new TableInfo.Column("forefootLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("forefootRight", new TableInfo.Column("forefootRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("pelvisLeftAngle", new TableInfo.Column("pelvisLeftAngle", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("pelvisRightAngle", new TableInfo.Column("pelvisRightAngle", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("pronationAngleLeft", new TableInfo.Column("pronationAngleLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("pronationAngleRight", new TableInfo.Column("pronationAngleRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("pronatorLeft", new TableInfo.Column("pronatorLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("pronatorRight", new TableInfo.Column("pronatorRight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("strikeAngleRight", new TableInfo.Column("strikeAngleRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("strikeAngleLeft", new TableInfo.Column("strikeAngleLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("tibiaAngleLeft", new TableInfo.Column("tibiaAngleLeft", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("tibiaAngleRight", new TableInfo.Column("tibiaAngleRight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("backKneeAngle", new TableInfo.Column("backKneeAngle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("frontKneeAngle", new TableInfo.Column("frontKneeAngle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("hipExtAngle", new TableInfo.Column("hipExtAngle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("hipFlexAngle", new TableInfo.Column("hipFlexAngle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("trunkAngle", new TableInfo.Column("trunkAngle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The five kino columns are the only nullable ones in Run and are expected with notNull
        // false, matching their CREATE declarations without NOT NULL.
        _columnsRun.put("kino1", new TableInfo.Column("kino1", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("kino2", new TableInfo.Column("kino2", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("kino3", new TableInfo.Column("kino3", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("kino4", new TableInfo.Column("kino4", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("kino5", new TableInfo.Column("kino5", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRun.put("datedate", new TableInfo.Column("datedate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRun = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRun = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRun = new TableInfo("Run", _columnsRun, _foreignKeysRun, _indicesRun);
        final TableInfo _existingRun = TableInfo.read(_db, "Run");
        if (!_infoRun.equals(_existingRun)) {
          return new RoomOpenHelper.ValidationResult(false, "Run(com.my.jump.lab.domain.model.tests.Run).\n"
                  + " Expected:\n" + _infoRun + "\n"
                  + " Found:\n" + _existingRun);
        }
        // Reached only when all ten tables matched. A null message accompanies the successful
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "685144783744b96c6ad83dc1ca249d10", "56b6766bdbeddbe9a71a25d84e1b4d88");
    // The SQLite configuration takes the Android context and file name from Room's
    // DatabaseConfiguration. It attaches the RoomOpenHelper callback, so create, upgrade and open
    // events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper. This
    // class only supplies the configuration to it.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes Room watches so that observers of those tables can be told about
  // changes. A table missing from this list would still work for queries, but no change notices
  // would fire for it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The ten names must match the CREATE statements exactly, including case as written, in the
    // same set as createAllTables and clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Team","User","Readiness","MyRom","Nordics","MyJump","MyLiftTemplate","MyLift","MyLiftAuto","Run");
  }

  // Deletes all rows from every table while keeping the schema, then compacts the file.
  @Override
  public void clearAllTables() {
    // Fails fast if called on the main thread, because the deletes, the checkpoint and the VACUUM
    // all block on disk.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts so the same connection
    // handles the deletes, the checkpoint and the VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten DELETEs run in one transaction, so either every table is emptied or, if any
      // statement throws, none are. The table order does not matter because no foreign keys are
      // declared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Team`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Readiness`");
      _db.execSQL("DELETE FROM `MyRom`");
      _db.execSQL("DELETE FROM `Nordics`");
      _db.execSQL("DELETE FROM `MyJump`");
      _db.execSQL("DELETE FROM `MyLiftTemplate`");
      _db.execSQL("DELETE FROM `MyLift`");
      _db.execSQL("DELETE FROM `MyLiftAuto`");
      _db.execSQL("DELETE FROM `Run`");
      // Marks the transaction for commit. If an exception skips this line, endTransaction in the
      // finally block rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded. The cleanup steps below also
      // run after a failed attempt.
      super.endTransaction();
      // A FULL checkpoint copies pages from the write-ahead log back into the main file so the
      // following VACUUM can shrink it. The query cursor is closed at once because only the side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. This check skips it when an outer transaction
      // is still open on this connection, for example when clearAllTables was called from within
      // another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type converter classes each DAO needs, keyed by the DAO interface. The lists
  // come from each implementation class, and Room can use them to check that the needed converters
  // were supplied when the database is built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // One entry per DAO interface, ten in all, matching the ten accessors below. A new DAO needs
    // its own entry here.
    _typeConvertersMap.put(TeamDAO.class, TeamDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadinessDAO.class, ReadinessDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyRomDAO.class, MyRomDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NordicsDAO.class, NordicsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyJumpDAO.class, MyJumpDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyLiftTemplateDAO.class, MyLiftTemplateDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyLiftDAO.class, MyLiftDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyLiftAutoDAO.class, MyLiftAutoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(RunDAO.class, RunDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no AutoMigrationSpec class has to be provided when the database is
  // built. None of the four auto-migrations below relies on a spec object.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the auto-migration steps that Room chains to bring an older file up to version 5. The
  // spec map is not consulted because the spec set above is empty.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Steps are added in version order, 1→2 through 4→5. Room picks the path by each step's start
    // and end versions, so a file at version 2 runs only the last three steps.
    _autoMigrations.add(new RoomDB_AutoMigration_1_2_Impl());
    _autoMigrations.add(new RoomDB_AutoMigration_2_3_Impl());
    _autoMigrations.add(new RoomDB_AutoMigration_3_4_Impl());
    _autoMigrations.add(new RoomDB_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  // Returns the single TeamDAO for this database. The first check skips the lock once the field is
  // set. The second check inside synchronized(this) stops two threads that both saw null from each
  // building an instance, so every caller gets the same object.
  @Override
  public TeamDAO teamDao() {
    if (_teamDAO != null) {
      return _teamDAO;
    } else {
      synchronized(this) {
        if(_teamDAO == null) {
          _teamDAO = new TeamDAO_Impl(this);
        }
        return _teamDAO;
      }
    }
  }

  // Same double-checked pattern as teamDao: the lock on this is taken only while _userDAO is still
  // null, and the instance is built with this database as its owner.
  @Override
  public UserDAO userDao() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  // Returns the shared ReadinessDAO, building it on first use under the lock on this. Later calls
  // return the cached field without locking.
  @Override
  public ReadinessDAO readinessDao() {
    if (_readinessDAO != null) {
      return _readinessDAO;
    } else {
      synchronized(this) {
        if(_readinessDAO == null) {
          _readinessDAO = new ReadinessDAO_Impl(this);
        }
        return _readinessDAO;
      }
    }
  }

  // Returns the shared MyRomDAO, built once under synchronized(this) on first access.
  @Override
  public MyRomDAO myRomDao() {
    if (_myRomDAO != null) {
      return _myRomDAO;
    } else {
      synchronized(this) {
        if(_myRomDAO == null) {
          _myRomDAO = new MyRomDAO_Impl(this);
        }
        return _myRomDAO;
      }
    }
  }

  // Returns the shared NordicsDAO, built once. The null check inside the lock is what keeps a
  // second instance from being created under contention.
  @Override
  public NordicsDAO nordicsDao() {
    if (_nordicsDAO != null) {
      return _nordicsDAO;
    } else {
      synchronized(this) {
        if(_nordicsDAO == null) {
          _nordicsDAO = new NordicsDAO_Impl(this);
        }
        return _nordicsDAO;
      }
    }
  }

  // Returns the shared MyJumpDAO, built lazily and then served from the volatile field.
  @Override
  public MyJumpDAO myJumpDao() {
    if (_myJumpDAO != null) {
      return _myJumpDAO;
    } else {
      synchronized(this) {
        if(_myJumpDAO == null) {
          _myJumpDAO = new MyJumpDAO_Impl(this);
        }
        return _myJumpDAO;
      }
    }
  }

  // Returns the shared MyLiftTemplateDAO, built once on the first call.
  @Override
  public MyLiftTemplateDAO myLiftTemplateDao() {
    if (_myLiftTemplateDAO != null) {
      return _myLiftTemplateDAO;
    } else {
      synchronized(this) {
        if(_myLiftTemplateDAO == null) {
          _myLiftTemplateDAO = new MyLiftTemplateDAO_Impl(this);
        }
        return _myLiftTemplateDAO;
      }
    }
  }

  // Returns the shared MyLiftDAO, built once on the first call under the same lock used by the
  // other accessors. Creating different DAOs therefore serializes only during first use.
  @Override
  public MyLiftDAO myLiftDao() {
    if (_myLiftDAO != null) {
      return _myLiftDAO;
    } else {
      synchronized(this) {
        if(_myLiftDAO == null) {
          _myLiftDAO = new MyLiftDAO_Impl(this);
        }
        return _myLiftDAO;
      }
    }
  }

  // Returns the shared MyLiftAutoDAO, built once and cached.
  @Override
  public MyLiftAutoDAO myLiftAutoDao() {
    if (_myLiftAutoDAO != null) {
      return _myLiftAutoDAO;
    } else {
      synchronized(this) {
        if(_myLiftAutoDAO == null) {
          _myLiftAutoDAO = new MyLiftAutoDAO_Impl(this);
        }
        return _myLiftAutoDAO;
      }
    }
  }

  // Returns the shared RunDAO, the last of the ten accessors. Like the others, it passes this
  // database to the implementation, which runs its queries through this instance.
  @Override
  public RunDAO runDao() {
    if (_runDAO != null) {
      return _runDAO;
    } else {
      synchronized(this) {
        if(_runDAO == null) {
          _runDAO = new RunDAO_Impl(this);
        }
        return _runDAO;
      }
    }
  }
}
