/*
 * Persists Run records, each a wide set of per-side measurements, lists and blobs, in a Room
 * table, and reads them back for coroutine callers. The constructor builds three adapters on the
 * shared RoomDatabase: insert, delete by id, and full-row update by id. The insert and update
 * binders write the same 122 columns in the same order. create, delete and update each wrap one
 * adapter call in a write transaction. getUserRuns filters by user and type, then rebuilds each
 * Run column by column. List fields pass through one TypeConverters instance as JSON text, and
 * booleans are stored as 1 or 0.
 */
package com.my.jump.lab.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.my.jump.lab.data.TypeConverters;
import com.my.jump.lab.domain.model.tests.Run;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RunDAO_Impl implements RunDAO {
  // Handle used for every transaction, statement and cursor in this class; all three adapters are
  // bound to it.
  private final RoomDatabase __db;

  // One converter instance serves both binders and the read loop. It turns each List<Double> field
  // into a JSON string and back, so whatever listToJson writes must be readable by jsonToList.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Writes a Run as a new row; create uses it.
  private final EntityInsertionAdapter<Run> __insertionAdapterOfRun;

  // Removes a row by id only; delete uses it.
  private final EntityDeletionOrUpdateAdapter<Run> __deletionAdapterOfRun;

  // Rewrites every column of an existing row, matched by id; update uses it.
  private final EntityDeletionOrUpdateAdapter<Run> __updateAdapterOfRun;

  public RunDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRun = new EntityInsertionAdapter<Run>(__db) {
      @Override
      protected String createQuery() {
        // Lists 122 columns, and the VALUES part has exactly one placeholder per column. Positions
        // are 1-based, so column n takes bind index n. nullif(?, 0) makes an id of 0 into NULL: a
        // Run built with id 0 gets a key picked by SQLite when id is an integer primary key, while
        // id 15 is stored as 15. OR ABORT makes a constraint clash throw and leaves existing rows
        // untouched.
        return "INSERT OR ABORT INTO `Run` (`id`,`userId`,`typeId`,`asymmetry`,`averageContactTimeLeft`,`averageContactTimeRight`,`speed`,`time`,`asymmetryContactTime`,`asymmetryDeltaZ`,`asymmetryFlightTime`,`asymmetryFmaxBw`,`asymmetryFrequency`,`asymmetryStiffnessP`,`averageFlightTimeLeft`,`averageFlightTimeRight`,`averageFrequencyLeft`,`averageFrequencyRight`,`averageDeltaZLeft`,`averageDeltaZRight`,`averageFmaxBwLeft`,`averageFmaxBwRight`,`averageStiffnessPLeft`,`averageStiffnessPRight`,`contactTimeLeft1`,`contactTimeLeft2`,`contactTimeLeft3`,`contactTimeLeft4`,`contactTimeRight1`,`contactTimeRight2`,`contactTimeRight3`,`contactTimeRight4`,`cvContactTimeLeft`,`cvContactTimeRight`,`cvDeltaZLeft`,`cvDeltaZRight`,`cvFlightTimeLeft`,`cvFlightTimeRight`,`cvFmaxBwLeft`,`cvFmaxBwRight`,`cvFrequencyLeft`,`cvFrequencyRight`,`cvStiffnessPLeft`,`cvStiffnessPRight`,`deltaZLeft1`,`deltaZLeft2`,`deltaZLeft3`,`deltaZLeft4`,`deltaZRight1`,`deltaZRight2`,`deltaZRight3`,`deltaZRight4`,`flightTimeLeft1`,`flightTimeLeft2`,`flightTimeLeft3`,`flightTimeLeft4`,`flightTimeRight1`,`flightTimeRight2`,`flightTimeRight3`,`flightTimeRight4`,`fMaxBwLeft1`,`fMaxBwLeft2`,`fMaxBwLeft3`,`fMaxBwLeft4`,`fMaxBwRight1`,`fMaxBwRight2`,`fMaxBwRight3`,`fMaxBwRight4`,`frequencyLeft1`,`frequencyLeft2`,`frequencyLeft3`,`frequencyLeft4`,`frequencyRight1`,`frequencyRight2`,`frequencyRight3`,`frequencyRight4`,`stiffnessPLeft1`,`stiffnessPLeft2`,`stiffnessPLeft3`,`stiffnessPLeft4`,`stiffnessPRight1`,`stiffnessPRight2`,`stiffnessPRight3`,`stiffnessPRight4`,`sprintContactsArray`,`sprintFlightsArray`,`sprintsArray`,`splitDistance`,`startTime`,`stopTime`,`totalTime`,`contactDistance`,`splitsArray`,`contact`,`deficit`,`ten`,`forefootLeft`,`forefootRight`,`pelvisLeftAngle`,`pelvisRightAngle`,`pronationAngleLeft`,`pronationAngleRight`,`pronatorLeft`,`pronatorRight`,`strikeAngleRight`,`strikeAngleLeft`,`tibiaAngleLeft`,`tibiaAngleRight`,`backKneeAngle`,`frontKneeAngle`,`hipExtAngle`,`hipFlexAngle`,`trunkAngle`,`kino1`,`kino2`,`kino3`,`kino4`,`kino5`,`note`,`color`,`date`,`datedate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Run value) {
        // The three ids occupy positions 1 to 3 as integers. userId and typeId are the two filters
        // that getUserRuns later queries on.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        // Positions 4 to 24 are single summary values, bound as REAL in exactly the order the
        // column list names them. Left and right come in adjacent pairs from position 15 on.
        stmt.bindDouble(4, value.getAsymmetry());
        stmt.bindDouble(5, value.getAverageContactTimeLeft());
        stmt.bindDouble(6, value.getAverageContactTimeRight());
        stmt.bindDouble(7, value.getSpeed());
        stmt.bindDouble(8, value.getTime());
        stmt.bindDouble(9, value.getAsymmetryContactTime());
        stmt.bindDouble(10, value.getAsymmetryDeltaZ());
        stmt.bindDouble(11, value.getAsymmetryFlightTime());
        stmt.bindDouble(12, value.getAsymmetryFmaxBw());
        stmt.bindDouble(13, value.getAsymmetryFrequency());
        stmt.bindDouble(14, value.getAsymmetryStiffnessP());
        stmt.bindDouble(15, value.getAverageFlightTimeLeft());
        stmt.bindDouble(16, value.getAverageFlightTimeRight());
        stmt.bindDouble(17, value.getAverageFrequencyLeft());
        stmt.bindDouble(18, value.getAverageFrequencyRight());
        stmt.bindDouble(19, value.getAverageDeltaZLeft());
        stmt.bindDouble(20, value.getAverageDeltaZRight());
        stmt.bindDouble(21, value.getAverageFmaxBwLeft());
        stmt.bindDouble(22, value.getAverageFmaxBwRight());
        stmt.bindDouble(23, value.getAverageStiffnessPLeft());
        stmt.bindDouble(24, value.getAverageStiffnessPRight());
        // Positions 25 to 32 hold four contact times per side, all left values first and then all
        // right values. The flight, deltaZ, frequency and stiffness groups below repeat this
        // layout.
        stmt.bindDouble(25, value.getContactTimeLeft1());
        stmt.bindDouble(26, value.getContactTimeLeft2());
        stmt.bindDouble(27, value.getContactTimeLeft3());
        stmt.bindDouble(28, value.getContactTimeLeft4());
        stmt.bindDouble(29, value.getContactTimeRight1());
        stmt.bindDouble(30, value.getContactTimeRight2());
        stmt.bindDouble(31, value.getContactTimeRight3());
        stmt.bindDouble(32, value.getContactTimeRight4());
        // Positions 33 to 44 alternate left and right for each measure, unlike the four-value
        // groups around them; a new pair must keep that alternation.
        stmt.bindDouble(33, value.getCvContactTimeLeft());
        stmt.bindDouble(34, value.getCvContactTimeRight());
        stmt.bindDouble(35, value.getCvDeltaZLeft());
        stmt.bindDouble(36, value.getCvDeltaZRight());
        stmt.bindDouble(37, value.getCvFlightTimeLeft());
        stmt.bindDouble(38, value.getCvFlightTimeRight());
        stmt.bindDouble(39, value.getCvFmaxBwLeft());
        stmt.bindDouble(40, value.getCvFmaxBwRight());
        stmt.bindDouble(41, value.getCvFrequencyLeft());
        stmt.bindDouble(42, value.getCvFrequencyRight());
        stmt.bindDouble(43, value.getCvStiffnessPLeft());
        stmt.bindDouble(44, value.getCvStiffnessPRight());
        // Positions 45 to 52 hold deltaZ, four per side, left before right.
        stmt.bindDouble(45, value.getDeltaZLeft1());
        stmt.bindDouble(46, value.getDeltaZLeft2());
        stmt.bindDouble(47, value.getDeltaZLeft3());
        stmt.bindDouble(48, value.getDeltaZLeft4());
        stmt.bindDouble(49, value.getDeltaZRight1());
        stmt.bindDouble(50, value.getDeltaZRight2());
        stmt.bindDouble(51, value.getDeltaZRight3());
        stmt.bindDouble(52, value.getDeltaZRight4());
        // Positions 53 to 60 hold flight times in the same four-per-side layout.
        stmt.bindDouble(53, value.getFlightTimeLeft1());
        stmt.bindDouble(54, value.getFlightTimeLeft2());
        stmt.bindDouble(55, value.getFlightTimeLeft3());
        stmt.bindDouble(56, value.getFlightTimeLeft4());
        stmt.bindDouble(57, value.getFlightTimeRight1());
        stmt.bindDouble(58, value.getFlightTimeRight2());
        stmt.bindDouble(59, value.getFlightTimeRight3());
        stmt.bindDouble(60, value.getFlightTimeRight4());
        // Positions 61 to 68 use the column spelling fMaxBw, while the summary columns above spell
        // it FmaxBw. The two spellings are different columns and must not be merged.
        stmt.bindDouble(61, value.getFMaxBwLeft1());
        stmt.bindDouble(62, value.getFMaxBwLeft2());
        stmt.bindDouble(63, value.getFMaxBwLeft3());
        stmt.bindDouble(64, value.getFMaxBwLeft4());
        stmt.bindDouble(65, value.getFMaxBwRight1());
        stmt.bindDouble(66, value.getFMaxBwRight2());
        stmt.bindDouble(67, value.getFMaxBwRight3());
        stmt.bindDouble(68, value.getFMaxBwRight4());
        // Positions 69 to 76 hold frequency, four per side.
        stmt.bindDouble(69, value.getFrequencyLeft1());
        stmt.bindDouble(70, value.getFrequencyLeft2());
        stmt.bindDouble(71, value.getFrequencyLeft3());
        stmt.bindDouble(72, value.getFrequencyLeft4());
        stmt.bindDouble(73, value.getFrequencyRight1());
        stmt.bindDouble(74, value.getFrequencyRight2());
        stmt.bindDouble(75, value.getFrequencyRight3());
        stmt.bindDouble(76, value.getFrequencyRight4());
        // Positions 77 to 84 close the per-side blocks; the next index, 85, starts the first list
        // column.
        stmt.bindDouble(77, value.getStiffnessPLeft1());
        stmt.bindDouble(78, value.getStiffnessPLeft2());
        stmt.bindDouble(79, value.getStiffnessPLeft3());
        stmt.bindDouble(80, value.getStiffnessPLeft4());
        stmt.bindDouble(81, value.getStiffnessPRight1());
        stmt.bindDouble(82, value.getStiffnessPRight2());
        stmt.bindDouble(83, value.getStiffnessPRight3());
        stmt.bindDouble(84, value.getStiffnessPRight4());
        // A list becomes JSON text through the shared converter. A null from listToJson is bound
        // as SQL NULL, because bindString does not take null.
        final String _tmp = __typeConverters.listToJson(value.getSprintContactsArray());
        if (_tmp == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, _tmp);
        }
        // Sprint flights list at position 86, with the same null handling.
        final String _tmp_1 = __typeConverters.listToJson(value.getSprintFlightsArray());
        if (_tmp_1 == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, _tmp_1);
        }
        // Sprints list at position 87.
        final String _tmp_2 = __typeConverters.listToJson(value.getSprintsArray());
        if (_tmp_2 == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, _tmp_2);
        }
        // Positions 88 to 91 are timing values stored as REAL.
        stmt.bindDouble(88, value.getSplitDistance());
        stmt.bindDouble(89, value.getStartTime());
        stmt.bindDouble(90, value.getStopTime());
        stmt.bindDouble(91, value.getTotalTime());
        // contactDistance is the only integer measurement in this stretch. It is bound with
        // bindLong and later read with getInt.
        stmt.bindLong(92, value.getContactDistance());
        // splitsArray sits at position 93, between two scalar columns, so the list columns are not
        // one contiguous block. Check its index whenever columns are added nearby.
        final String _tmp_3 = __typeConverters.listToJson(value.getSplitsArray());
        if (_tmp_3 == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, _tmp_3);
        }
        // Positions 94 to 96 are plain REAL values.
        stmt.bindDouble(94, value.getContact());
        stmt.bindDouble(95, value.getDeficit());
        stmt.bindDouble(96, value.getTen());
        // SQLite has no boolean type, so a flag is stored as an integer. For example, forefootLeft
        // true binds 1 at position 97 and false binds 0.
        final int _tmp_4 = value.getForefootLeft() ? 1 : 0;
        stmt.bindLong(97, _tmp_4);
        final int _tmp_5 = value.getForefootRight() ? 1 : 0;
        stmt.bindLong(98, _tmp_5);
        // Positions 99 to 102 hold pelvis and pronation angles as REAL.
        stmt.bindDouble(99, value.getPelvisLeftAngle());
        stmt.bindDouble(100, value.getPelvisRightAngle());
        stmt.bindDouble(101, value.getPronationAngleLeft());
        stmt.bindDouble(102, value.getPronationAngleRight());
        // Pronator flags use the same 1 or 0 encoding at positions 103 and 104.
        final int _tmp_6 = value.getPronatorLeft() ? 1 : 0;
        stmt.bindLong(103, _tmp_6);
        final int _tmp_7 = value.getPronatorRight() ? 1 : 0;
        stmt.bindLong(104, _tmp_7);
        // Right comes before left here, at positions 105 and 106, matching the column list. The
        // reader and the Run constructor keep the same right-then-left order.
        stmt.bindDouble(105, value.getStrikeAngleRight());
        stmt.bindDouble(106, value.getStrikeAngleLeft());
        stmt.bindDouble(107, value.getTibiaAngleLeft());
        stmt.bindDouble(108, value.getTibiaAngleRight());
        // Positions 109 to 113 hold five angle lists, each stored as JSON text or NULL.
        final String _tmp_8 = __typeConverters.listToJson(value.getBackKneeAngle());
        if (_tmp_8 == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, _tmp_8);
        }
        final String _tmp_9 = __typeConverters.listToJson(value.getFrontKneeAngle());
        if (_tmp_9 == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindString(110, _tmp_9);
        }
        final String _tmp_10 = __typeConverters.listToJson(value.getHipExtAngle());
        if (_tmp_10 == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindString(111, _tmp_10);
        }
        final String _tmp_11 = __typeConverters.listToJson(value.getHipFlexAngle());
        if (_tmp_11 == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindString(112, _tmp_11);
        }
        final String _tmp_12 = __typeConverters.listToJson(value.getTrunkAngle());
        if (_tmp_12 == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, _tmp_12);
        }
        // Positions 114 to 118 take raw byte arrays as BLOBs with no conversion. A null array
        // becomes SQL NULL.
        if (value.getKino1() == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindBlob(114, value.getKino1());
        }
        if (value.getKino2() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindBlob(115, value.getKino2());
        }
        if (value.getKino3() == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindBlob(116, value.getKino3());
        }
        if (value.getKino4() == null) {
          stmt.bindNull(117);
        } else {
          stmt.bindBlob(117, value.getKino4());
        }
        if (value.getKino5() == null) {
          stmt.bindNull(118);
        } else {
          stmt.bindBlob(118, value.getKino5());
        }
        // Note, color and date are free text at positions 119 to 121, with null stored as NULL.
        if (value.getNote() == null) {
          stmt.bindNull(119);
        } else {
          stmt.bindString(119, value.getNote());
        }
        if (value.getColor() == null) {
          stmt.bindNull(120);
        } else {
          stmt.bindString(120, value.getColor());
        }
        if (value.getDate() == null) {
          stmt.bindNull(121);
        } else {
          stmt.bindString(121, value.getDate());
        }
        // datedate closes the row at position 122, the last placeholder in the INSERT. It is the
        // sort key of getUserRuns.
        stmt.bindLong(122, value.getDatedate());
      }
    };
    this.__deletionAdapterOfRun = new EntityDeletionOrUpdateAdapter<Run>(__db) {
      @Override
      protected String createQuery() {
        // Only the id decides which row goes, so every other field of the passed Run is ignored.
        return "DELETE FROM `Run` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Run value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRun = new EntityDeletionOrUpdateAdapter<Run>(__db) {
      @Override
      protected String createQuery() {
        // Sets all 122 columns, id included, then matches on id in the WHERE clause, which takes
        // placeholder 123. There is no nullif here, so an id of 0 only matches a stored row whose
        // id really is 0. OR ABORT makes a constraint clash throw, which rolls back the
        // surrounding transaction.
        return "UPDATE OR ABORT `Run` SET `id` = ?,`userId` = ?,`typeId` = ?,`asymmetry` = ?,`averageContactTimeLeft` = ?,`averageContactTimeRight` = ?,`speed` = ?,`time` = ?,`asymmetryContactTime` = ?,`asymmetryDeltaZ` = ?,`asymmetryFlightTime` = ?,`asymmetryFmaxBw` = ?,`asymmetryFrequency` = ?,`asymmetryStiffnessP` = ?,`averageFlightTimeLeft` = ?,`averageFlightTimeRight` = ?,`averageFrequencyLeft` = ?,`averageFrequencyRight` = ?,`averageDeltaZLeft` = ?,`averageDeltaZRight` = ?,`averageFmaxBwLeft` = ?,`averageFmaxBwRight` = ?,`averageStiffnessPLeft` = ?,`averageStiffnessPRight` = ?,`contactTimeLeft1` = ?,`contactTimeLeft2` = ?,`contactTimeLeft3` = ?,`contactTimeLeft4` = ?,`contactTimeRight1` = ?,`contactTimeRight2` = ?,`contactTimeRight3` = ?,`contactTimeRight4` = ?,`cvContactTimeLeft` = ?,`cvContactTimeRight` = ?,`cvDeltaZLeft` = ?,`cvDeltaZRight` = ?,`cvFlightTimeLeft` = ?,`cvFlightTimeRight` = ?,`cvFmaxBwLeft` = ?,`cvFmaxBwRight` = ?,`cvFrequencyLeft` = ?,`cvFrequencyRight` = ?,`cvStiffnessPLeft` = ?,`cvStiffnessPRight` = ?,`deltaZLeft1` = ?,`deltaZLeft2` = ?,`deltaZLeft3` = ?,`deltaZLeft4` = ?,`deltaZRight1` = ?,`deltaZRight2` = ?,`deltaZRight3` = ?,`deltaZRight4` = ?,`flightTimeLeft1` = ?,`flightTimeLeft2` = ?,`flightTimeLeft3` = ?,`flightTimeLeft4` = ?,`flightTimeRight1` = ?,`flightTimeRight2` = ?,`flightTimeRight3` = ?,`flightTimeRight4` = ?,`fMaxBwLeft1` = ?,`fMaxBwLeft2` = ?,`fMaxBwLeft3` = ?,`fMaxBwLeft4` = ?,`fMaxBwRight1` = ?,`fMaxBwRight2` = ?,`fMaxBwRight3` = ?,`fMaxBwRight4` = ?,`frequencyLeft1` = ?,`frequencyLeft2` = ?,`frequencyLeft3` = ?,`frequencyLeft4` = ?,`frequencyRight1` = ?,`frequencyRight2` = ?,`frequencyRight3` = ?,`frequencyRight4` = ?,`stiffnessPLeft1` = ?,`stiffnessPLeft2` = ?,`stiffnessPLeft3` = ?,`stiffnessPLeft4` = ?,`stiffnessPRight1` = ?,`stiffnessPRight2` = ?,`stiffnessPRight3` = ?,`stiffnessPRight4` = ?,`sprintContactsArray` = ?,`sprintFlightsArray` = ?,`sprintsArray` = ?,`splitDistance` = ?,`startTime` = ?,`stopTime` = ?,`totalTime` = ?,`contactDistance` = ?,`splitsArray` = ?,`contact` = ?,`deficit` = ?,`ten` = ?,`forefootLeft` = ?,`forefootRight` = ?,`pelvisLeftAngle` = ?,`pelvisRightAngle` = ?,`pronationAngleLeft` = ?,`pronationAngleRight` = ?,`pronatorLeft` = ?,`pronatorRight` = ?,`strikeAngleRight` = ?,`strikeAngleLeft` = ?,`tibiaAngleLeft` = ?,`tibiaAngleRight` = ?,`backKneeAngle` = ?,`frontKneeAngle` = ?,`hipExtAngle` = ?,`hipFlexAngle` = ?,`trunkAngle` = ?,`kino1` = ?,`kino2` = ?,`kino3` = ?,`kino4` = ?,`kino5` = ?,`note` = ?,`color` = ?,`date` = ?,`datedate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Run value) {
        // Positions 1 to 122 repeat the insert binder exactly. Any field added, removed or
        // reordered there must be changed identically here, or values would land in the wrong
        // columns on update.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindDouble(4, value.getAsymmetry());
        stmt.bindDouble(5, value.getAverageContactTimeLeft());
        stmt.bindDouble(6, value.getAverageContactTimeRight());
        stmt.bindDouble(7, value.getSpeed());
        stmt.bindDouble(8, value.getTime());
        stmt.bindDouble(9, value.getAsymmetryContactTime());
        stmt.bindDouble(10, value.getAsymmetryDeltaZ());
        stmt.bindDouble(11, value.getAsymmetryFlightTime());
        stmt.bindDouble(12, value.getAsymmetryFmaxBw());
        stmt.bindDouble(13, value.getAsymmetryFrequency());
        stmt.bindDouble(14, value.getAsymmetryStiffnessP());
        stmt.bindDouble(15, value.getAverageFlightTimeLeft());
        stmt.bindDouble(16, value.getAverageFlightTimeRight());
        stmt.bindDouble(17, value.getAverageFrequencyLeft());
        stmt.bindDouble(18, value.getAverageFrequencyRight());
        stmt.bindDouble(19, value.getAverageDeltaZLeft());
        stmt.bindDouble(20, value.getAverageDeltaZRight());
        stmt.bindDouble(21, value.getAverageFmaxBwLeft());
        stmt.bindDouble(22, value.getAverageFmaxBwRight());
        stmt.bindDouble(23, value.getAverageStiffnessPLeft());
        stmt.bindDouble(24, value.getAverageStiffnessPRight());
        stmt.bindDouble(25, value.getContactTimeLeft1());
        stmt.bindDouble(26, value.getContactTimeLeft2());
        stmt.bindDouble(27, value.getContactTimeLeft3());
        stmt.bindDouble(28, value.getContactTimeLeft4());
        stmt.bindDouble(29, value.getContactTimeRight1());
        stmt.bindDouble(30, value.getContactTimeRight2());
        stmt.bindDouble(31, value.getContactTimeRight3());
        stmt.bindDouble(32, value.getContactTimeRight4());
        stmt.bindDouble(33, value.getCvContactTimeLeft());
        stmt.bindDouble(34, value.getCvContactTimeRight());
        stmt.bindDouble(35, value.getCvDeltaZLeft());
        stmt.bindDouble(36, value.getCvDeltaZRight());
        stmt.bindDouble(37, value.getCvFlightTimeLeft());
        stmt.bindDouble(38, value.getCvFlightTimeRight());
        stmt.bindDouble(39, value.getCvFmaxBwLeft());
        stmt.bindDouble(40, value.getCvFmaxBwRight());
        stmt.bindDouble(41, value.getCvFrequencyLeft());
        stmt.bindDouble(42, value.getCvFrequencyRight());
        stmt.bindDouble(43, value.getCvStiffnessPLeft());
        stmt.bindDouble(44, value.getCvStiffnessPRight());
        stmt.bindDouble(45, value.getDeltaZLeft1());
        stmt.bindDouble(46, value.getDeltaZLeft2());
        stmt.bindDouble(47, value.getDeltaZLeft3());
        stmt.bindDouble(48, value.getDeltaZLeft4());
        stmt.bindDouble(49, value.getDeltaZRight1());
        stmt.bindDouble(50, value.getDeltaZRight2());
        stmt.bindDouble(51, value.getDeltaZRight3());
        stmt.bindDouble(52, value.getDeltaZRight4());
        stmt.bindDouble(53, value.getFlightTimeLeft1());
        stmt.bindDouble(54, value.getFlightTimeLeft2());
        stmt.bindDouble(55, value.getFlightTimeLeft3());
        stmt.bindDouble(56, value.getFlightTimeLeft4());
        stmt.bindDouble(57, value.getFlightTimeRight1());
        stmt.bindDouble(58, value.getFlightTimeRight2());
        stmt.bindDouble(59, value.getFlightTimeRight3());
        stmt.bindDouble(60, value.getFlightTimeRight4());
        stmt.bindDouble(61, value.getFMaxBwLeft1());
        stmt.bindDouble(62, value.getFMaxBwLeft2());
        stmt.bindDouble(63, value.getFMaxBwLeft3());
        stmt.bindDouble(64, value.getFMaxBwLeft4());
        stmt.bindDouble(65, value.getFMaxBwRight1());
        stmt.bindDouble(66, value.getFMaxBwRight2());
        stmt.bindDouble(67, value.getFMaxBwRight3());
        stmt.bindDouble(68, value.getFMaxBwRight4());
        stmt.bindDouble(69, value.getFrequencyLeft1());
        stmt.bindDouble(70, value.getFrequencyLeft2());
        stmt.bindDouble(71, value.getFrequencyLeft3());
        stmt.bindDouble(72, value.getFrequencyLeft4());
        stmt.bindDouble(73, value.getFrequencyRight1());
        stmt.bindDouble(74, value.getFrequencyRight2());
        stmt.bindDouble(75, value.getFrequencyRight3());
        stmt.bindDouble(76, value.getFrequencyRight4());
        stmt.bindDouble(77, value.getStiffnessPLeft1());
        stmt.bindDouble(78, value.getStiffnessPLeft2());
        stmt.bindDouble(79, value.getStiffnessPLeft3());
        stmt.bindDouble(80, value.getStiffnessPLeft4());
        stmt.bindDouble(81, value.getStiffnessPRight1());
        stmt.bindDouble(82, value.getStiffnessPRight2());
        stmt.bindDouble(83, value.getStiffnessPRight3());
        stmt.bindDouble(84, value.getStiffnessPRight4());
        // List fields go through the same converter as on insert, so a row written by create and
        // rewritten by update holds JSON of the same form.
        final String _tmp = __typeConverters.listToJson(value.getSprintContactsArray());
        if (_tmp == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, _tmp);
        }
        final String _tmp_1 = __typeConverters.listToJson(value.getSprintFlightsArray());
        if (_tmp_1 == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, _tmp_1);
        }
        final String _tmp_2 = __typeConverters.listToJson(value.getSprintsArray());
        if (_tmp_2 == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, _tmp_2);
        }
        stmt.bindDouble(88, value.getSplitDistance());
        stmt.bindDouble(89, value.getStartTime());
        stmt.bindDouble(90, value.getStopTime());
        stmt.bindDouble(91, value.getTotalTime());
        stmt.bindLong(92, value.getContactDistance());
        final String _tmp_3 = __typeConverters.listToJson(value.getSplitsArray());
        if (_tmp_3 == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, _tmp_3);
        }
        stmt.bindDouble(94, value.getContact());
        stmt.bindDouble(95, value.getDeficit());
        stmt.bindDouble(96, value.getTen());
        // Flags again become 1 or 0, as on insert.
        final int _tmp_4 = value.getForefootLeft() ? 1 : 0;
        stmt.bindLong(97, _tmp_4);
        final int _tmp_5 = value.getForefootRight() ? 1 : 0;
        stmt.bindLong(98, _tmp_5);
        stmt.bindDouble(99, value.getPelvisLeftAngle());
        stmt.bindDouble(100, value.getPelvisRightAngle());
        stmt.bindDouble(101, value.getPronationAngleLeft());
        stmt.bindDouble(102, value.getPronationAngleRight());
        final int _tmp_6 = value.getPronatorLeft() ? 1 : 0;
        stmt.bindLong(103, _tmp_6);
        final int _tmp_7 = value.getPronatorRight() ? 1 : 0;
        stmt.bindLong(104, _tmp_7);
        stmt.bindDouble(105, value.getStrikeAngleRight());
        stmt.bindDouble(106, value.getStrikeAngleLeft());
        stmt.bindDouble(107, value.getTibiaAngleLeft());
        stmt.bindDouble(108, value.getTibiaAngleRight());
        final String _tmp_8 = __typeConverters.listToJson(value.getBackKneeAngle());
        if (_tmp_8 == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, _tmp_8);
        }
        final String _tmp_9 = __typeConverters.listToJson(value.getFrontKneeAngle());
        if (_tmp_9 == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindString(110, _tmp_9);
        }
        final String _tmp_10 = __typeConverters.listToJson(value.getHipExtAngle());
        if (_tmp_10 == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindString(111, _tmp_10);
        }
        final String _tmp_11 = __typeConverters.listToJson(value.getHipFlexAngle());
        if (_tmp_11 == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindString(112, _tmp_11);
        }
        final String _tmp_12 = __typeConverters.listToJson(value.getTrunkAngle());
        if (_tmp_12 == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, _tmp_12);
        }
        // Blob columns are replaced in full on every update. A null kino field here clears the
        // stored bytes to NULL.
        if (value.getKino1() == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindBlob(114, value.getKino1());
        }
        if (value.getKino2() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindBlob(115, value.getKino2());
        }
        if (value.getKino3() == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindBlob(116, value.getKino3());
        }
        if (value.getKino4() == null) {
          stmt.bindNull(117);
        } else {
          stmt.bindBlob(117, value.getKino4());
        }
        if (value.getKino5() == null) {
          stmt.bindNull(118);
        } else {
          stmt.bindBlob(118, value.getKino5());
        }
        if (value.getNote() == null) {
          stmt.bindNull(119);
        } else {
          stmt.bindString(119, value.getNote());
        }
        if (value.getColor() == null) {
          stmt.bindNull(120);
        } else {
          stmt.bindString(120, value.getColor());
        }
        if (value.getDate() == null) {
          stmt.bindNull(121);
        } else {
          stmt.bindString(121, value.getDate());
        }
        // datedate is the last SET value, at position 122.
        stmt.bindLong(122, value.getDatedate());
        // The id is bound a second time, for the WHERE clause. For a Run with id 42, position 1
        // sets id to 42 and position 123 selects the row with id 42, so the key is kept.
        stmt.bindLong(123, value.getId());
      }
    };
  }

  @Override
  public Object create(final Run run, final Continuation<? super Long> $completion) {
    // The true flag runs the block on Room's transaction executor. The returned Object follows
    // Kotlin's suspend convention: it is either the result or a suspension marker, and $completion
    // later delivers the value.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the row id of the inserted row, which is the SQLite-chosen key when the Run
          // carried id 0. If the insert throws, setTransactionSuccessful never runs, and
          // endTransaction in finally rolls the work back.
          final Long _result = __insertionAdapterOfRun.insertAndReturnId(run);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Run run, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so an id that is not stored is a silent no-op.
          __deletionAdapterOfRun.handle(run);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Run run, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Matches by id alone. When no stored row has that id, nothing changes and no error is
          // raised, because the row count from handle is dropped.
          __updateAdapterOfRun.handle(run);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserRuns(final int userId, final int testId, final Continuation<? super List<Run>> $completion) {
    // The parameter named testId is compared with the typeId column. Results are ordered by
    // datedate ascending, and rows sharing a datedate come back in an order SQLite does not fix.
    final String _sql = "SELECT * FROM Run WHERE userId = ? AND typeId = ? ORDER BY datedate ASC";
    // Pooled statement with room for two arguments; the finally block in call must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // userId fills the first placeholder and testId the second, following the order of the
    // question marks in the SQL.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, testId);
    // CoroutinesRoom cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Run>>() {
      @Override
      public List<Run> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 122 indexes are resolved once, before the loop, rather than per row. A column
          // missing from the table makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfAsymmetry = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetry");
          final int _cursorIndexOfAverageContactTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "averageContactTimeLeft");
          final int _cursorIndexOfAverageContactTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "averageContactTimeRight");
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfAsymmetryContactTime = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryContactTime");
          final int _cursorIndexOfAsymmetryDeltaZ = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryDeltaZ");
          final int _cursorIndexOfAsymmetryFlightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryFlightTime");
          final int _cursorIndexOfAsymmetryFmaxBw = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryFmaxBw");
          final int _cursorIndexOfAsymmetryFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryFrequency");
          final int _cursorIndexOfAsymmetryStiffnessP = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryStiffnessP");
          final int _cursorIndexOfAverageFlightTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "averageFlightTimeLeft");
          final int _cursorIndexOfAverageFlightTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "averageFlightTimeRight");
          final int _cursorIndexOfAverageFrequencyLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "averageFrequencyLeft");
          final int _cursorIndexOfAverageFrequencyRight = CursorUtil.getColumnIndexOrThrow(_cursor, "averageFrequencyRight");
          final int _cursorIndexOfAverageDeltaZLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDeltaZLeft");
          final int _cursorIndexOfAverageDeltaZRight = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDeltaZRight");
          final int _cursorIndexOfAverageFmaxBwLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "averageFmaxBwLeft");
          final int _cursorIndexOfAverageFmaxBwRight = CursorUtil.getColumnIndexOrThrow(_cursor, "averageFmaxBwRight");
          final int _cursorIndexOfAverageStiffnessPLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "averageStiffnessPLeft");
          final int _cursorIndexOfAverageStiffnessPRight = CursorUtil.getColumnIndexOrThrow(_cursor, "averageStiffnessPRight");
          final int _cursorIndexOfContactTimeLeft1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeLeft1");
          final int _cursorIndexOfContactTimeLeft2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeLeft2");
          final int _cursorIndexOfContactTimeLeft3 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeLeft3");
          final int _cursorIndexOfContactTimeLeft4 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeLeft4");
          final int _cursorIndexOfContactTimeRight1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeRight1");
          final int _cursorIndexOfContactTimeRight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeRight2");
          final int _cursorIndexOfContactTimeRight3 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeRight3");
          final int _cursorIndexOfContactTimeRight4 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeRight4");
          final int _cursorIndexOfCvContactTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cvContactTimeLeft");
          final int _cursorIndexOfCvContactTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cvContactTimeRight");
          final int _cursorIndexOfCvDeltaZLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cvDeltaZLeft");
          final int _cursorIndexOfCvDeltaZRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cvDeltaZRight");
          final int _cursorIndexOfCvFlightTimeLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cvFlightTimeLeft");
          final int _cursorIndexOfCvFlightTimeRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cvFlightTimeRight");
          final int _cursorIndexOfCvFmaxBwLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cvFmaxBwLeft");
          final int _cursorIndexOfCvFmaxBwRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cvFmaxBwRight");
          final int _cursorIndexOfCvFrequencyLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cvFrequencyLeft");
          final int _cursorIndexOfCvFrequencyRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cvFrequencyRight");
          final int _cursorIndexOfCvStiffnessPLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cvStiffnessPLeft");
          final int _cursorIndexOfCvStiffnessPRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cvStiffnessPRight");
          final int _cursorIndexOfDeltaZLeft1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZLeft1");
          final int _cursorIndexOfDeltaZLeft2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZLeft2");
          final int _cursorIndexOfDeltaZLeft3 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZLeft3");
          final int _cursorIndexOfDeltaZLeft4 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZLeft4");
          final int _cursorIndexOfDeltaZRight1 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZRight1");
          final int _cursorIndexOfDeltaZRight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZRight2");
          final int _cursorIndexOfDeltaZRight3 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZRight3");
          final int _cursorIndexOfDeltaZRight4 = CursorUtil.getColumnIndexOrThrow(_cursor, "deltaZRight4");
          final int _cursorIndexOfFlightTimeLeft1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeLeft1");
          final int _cursorIndexOfFlightTimeLeft2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeLeft2");
          final int _cursorIndexOfFlightTimeLeft3 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeLeft3");
          final int _cursorIndexOfFlightTimeLeft4 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeLeft4");
          final int _cursorIndexOfFlightTimeRight1 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeRight1");
          final int _cursorIndexOfFlightTimeRight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeRight2");
          final int _cursorIndexOfFlightTimeRight3 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeRight3");
          final int _cursorIndexOfFlightTimeRight4 = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTimeRight4");
          final int _cursorIndexOfFMaxBwLeft1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwLeft1");
          final int _cursorIndexOfFMaxBwLeft2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwLeft2");
          final int _cursorIndexOfFMaxBwLeft3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwLeft3");
          final int _cursorIndexOfFMaxBwLeft4 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwLeft4");
          final int _cursorIndexOfFMaxBwRight1 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwRight1");
          final int _cursorIndexOfFMaxBwRight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwRight2");
          final int _cursorIndexOfFMaxBwRight3 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwRight3");
          final int _cursorIndexOfFMaxBwRight4 = CursorUtil.getColumnIndexOrThrow(_cursor, "fMaxBwRight4");
          final int _cursorIndexOfFrequencyLeft1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyLeft1");
          final int _cursorIndexOfFrequencyLeft2 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyLeft2");
          final int _cursorIndexOfFrequencyLeft3 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyLeft3");
          final int _cursorIndexOfFrequencyLeft4 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyLeft4");
          final int _cursorIndexOfFrequencyRight1 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyRight1");
          final int _cursorIndexOfFrequencyRight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyRight2");
          final int _cursorIndexOfFrequencyRight3 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyRight3");
          final int _cursorIndexOfFrequencyRight4 = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyRight4");
          final int _cursorIndexOfStiffnessPLeft1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPLeft1");
          final int _cursorIndexOfStiffnessPLeft2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPLeft2");
          final int _cursorIndexOfStiffnessPLeft3 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPLeft3");
          final int _cursorIndexOfStiffnessPLeft4 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPLeft4");
          final int _cursorIndexOfStiffnessPRight1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPRight1");
          final int _cursorIndexOfStiffnessPRight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPRight2");
          final int _cursorIndexOfStiffnessPRight3 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPRight3");
          final int _cursorIndexOfStiffnessPRight4 = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffnessPRight4");
          // The four JSON list columns need their indexes for an explicit NULL check before
          // parsing.
          final int _cursorIndexOfSprintContactsArray = CursorUtil.getColumnIndexOrThrow(_cursor, "sprintContactsArray");
          final int _cursorIndexOfSprintFlightsArray = CursorUtil.getColumnIndexOrThrow(_cursor, "sprintFlightsArray");
          final int _cursorIndexOfSprintsArray = CursorUtil.getColumnIndexOrThrow(_cursor, "sprintsArray");
          final int _cursorIndexOfSplitDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "splitDistance");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
          final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
          final int _cursorIndexOfContactDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "contactDistance");
          final int _cursorIndexOfSplitsArray = CursorUtil.getColumnIndexOrThrow(_cursor, "splitsArray");
          final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
          final int _cursorIndexOfDeficit = CursorUtil.getColumnIndexOrThrow(_cursor, "deficit");
          final int _cursorIndexOfTen = CursorUtil.getColumnIndexOrThrow(_cursor, "ten");
          final int _cursorIndexOfForefootLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "forefootLeft");
          final int _cursorIndexOfForefootRight = CursorUtil.getColumnIndexOrThrow(_cursor, "forefootRight");
          final int _cursorIndexOfPelvisLeftAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "pelvisLeftAngle");
          final int _cursorIndexOfPelvisRightAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "pelvisRightAngle");
          final int _cursorIndexOfPronationAngleLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "pronationAngleLeft");
          final int _cursorIndexOfPronationAngleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "pronationAngleRight");
          final int _cursorIndexOfPronatorLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "pronatorLeft");
          final int _cursorIndexOfPronatorRight = CursorUtil.getColumnIndexOrThrow(_cursor, "pronatorRight");
          final int _cursorIndexOfStrikeAngleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeAngleRight");
          final int _cursorIndexOfStrikeAngleLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "strikeAngleLeft");
          final int _cursorIndexOfTibiaAngleLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "tibiaAngleLeft");
          final int _cursorIndexOfTibiaAngleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "tibiaAngleRight");
          final int _cursorIndexOfBackKneeAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "backKneeAngle");
          final int _cursorIndexOfFrontKneeAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "frontKneeAngle");
          final int _cursorIndexOfHipExtAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "hipExtAngle");
          final int _cursorIndexOfHipFlexAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "hipFlexAngle");
          final int _cursorIndexOfTrunkAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "trunkAngle");
          // Blob columns are likewise checked for NULL before getBlob.
          final int _cursorIndexOfKino1 = CursorUtil.getColumnIndexOrThrow(_cursor, "kino1");
          final int _cursorIndexOfKino2 = CursorUtil.getColumnIndexOrThrow(_cursor, "kino2");
          final int _cursorIndexOfKino3 = CursorUtil.getColumnIndexOrThrow(_cursor, "kino3");
          final int _cursorIndexOfKino4 = CursorUtil.getColumnIndexOrThrow(_cursor, "kino4");
          final int _cursorIndexOfKino5 = CursorUtil.getColumnIndexOrThrow(_cursor, "kino5");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "datedate");
          // The capacity comes from the cursor's row count. With no matching rows the method
          // returns an empty list, never null.
          final List<Run> _result = new ArrayList<Run>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Run _item;
            final int _tmpId;
            // Scalar integer and REAL columns are read directly, with no NULL check, in the same
            // order as the constructor arguments.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final double _tmpAsymmetry;
            _tmpAsymmetry = _cursor.getDouble(_cursorIndexOfAsymmetry);
            final double _tmpAverageContactTimeLeft;
            _tmpAverageContactTimeLeft = _cursor.getDouble(_cursorIndexOfAverageContactTimeLeft);
            final double _tmpAverageContactTimeRight;
            _tmpAverageContactTimeRight = _cursor.getDouble(_cursorIndexOfAverageContactTimeRight);
            final double _tmpSpeed;
            _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
            final double _tmpTime;
            _tmpTime = _cursor.getDouble(_cursorIndexOfTime);
            final double _tmpAsymmetryContactTime;
            _tmpAsymmetryContactTime = _cursor.getDouble(_cursorIndexOfAsymmetryContactTime);
            final double _tmpAsymmetryDeltaZ;
            _tmpAsymmetryDeltaZ = _cursor.getDouble(_cursorIndexOfAsymmetryDeltaZ);
            final double _tmpAsymmetryFlightTime;
            _tmpAsymmetryFlightTime = _cursor.getDouble(_cursorIndexOfAsymmetryFlightTime);
            final double _tmpAsymmetryFmaxBw;
            _tmpAsymmetryFmaxBw = _cursor.getDouble(_cursorIndexOfAsymmetryFmaxBw);
            final double _tmpAsymmetryFrequency;
            _tmpAsymmetryFrequency = _cursor.getDouble(_cursorIndexOfAsymmetryFrequency);
            final double _tmpAsymmetryStiffnessP;
            _tmpAsymmetryStiffnessP = _cursor.getDouble(_cursorIndexOfAsymmetryStiffnessP);
            final double _tmpAverageFlightTimeLeft;
            _tmpAverageFlightTimeLeft = _cursor.getDouble(_cursorIndexOfAverageFlightTimeLeft);
            final double _tmpAverageFlightTimeRight;
            _tmpAverageFlightTimeRight = _cursor.getDouble(_cursorIndexOfAverageFlightTimeRight);
            final double _tmpAverageFrequencyLeft;
            _tmpAverageFrequencyLeft = _cursor.getDouble(_cursorIndexOfAverageFrequencyLeft);
            final double _tmpAverageFrequencyRight;
            _tmpAverageFrequencyRight = _cursor.getDouble(_cursorIndexOfAverageFrequencyRight);
            final double _tmpAverageDeltaZLeft;
            _tmpAverageDeltaZLeft = _cursor.getDouble(_cursorIndexOfAverageDeltaZLeft);
            final double _tmpAverageDeltaZRight;
            _tmpAverageDeltaZRight = _cursor.getDouble(_cursorIndexOfAverageDeltaZRight);
            final double _tmpAverageFmaxBwLeft;
            _tmpAverageFmaxBwLeft = _cursor.getDouble(_cursorIndexOfAverageFmaxBwLeft);
            final double _tmpAverageFmaxBwRight;
            _tmpAverageFmaxBwRight = _cursor.getDouble(_cursorIndexOfAverageFmaxBwRight);
            final double _tmpAverageStiffnessPLeft;
            _tmpAverageStiffnessPLeft = _cursor.getDouble(_cursorIndexOfAverageStiffnessPLeft);
            final double _tmpAverageStiffnessPRight;
            _tmpAverageStiffnessPRight = _cursor.getDouble(_cursorIndexOfAverageStiffnessPRight);
            final double _tmpContactTimeLeft1;
            _tmpContactTimeLeft1 = _cursor.getDouble(_cursorIndexOfContactTimeLeft1);
            final double _tmpContactTimeLeft2;
            _tmpContactTimeLeft2 = _cursor.getDouble(_cursorIndexOfContactTimeLeft2);
            final double _tmpContactTimeLeft3;
            _tmpContactTimeLeft3 = _cursor.getDouble(_cursorIndexOfContactTimeLeft3);
            final double _tmpContactTimeLeft4;
            _tmpContactTimeLeft4 = _cursor.getDouble(_cursorIndexOfContactTimeLeft4);
            final double _tmpContactTimeRight1;
            _tmpContactTimeRight1 = _cursor.getDouble(_cursorIndexOfContactTimeRight1);
            final double _tmpContactTimeRight2;
            _tmpContactTimeRight2 = _cursor.getDouble(_cursorIndexOfContactTimeRight2);
            final double _tmpContactTimeRight3;
            _tmpContactTimeRight3 = _cursor.getDouble(_cursorIndexOfContactTimeRight3);
            final double _tmpContactTimeRight4;
            _tmpContactTimeRight4 = _cursor.getDouble(_cursorIndexOfContactTimeRight4);
            final double _tmpCvContactTimeLeft;
            _tmpCvContactTimeLeft = _cursor.getDouble(_cursorIndexOfCvContactTimeLeft);
            final double _tmpCvContactTimeRight;
            _tmpCvContactTimeRight = _cursor.getDouble(_cursorIndexOfCvContactTimeRight);
            final double _tmpCvDeltaZLeft;
            _tmpCvDeltaZLeft = _cursor.getDouble(_cursorIndexOfCvDeltaZLeft);
            final double _tmpCvDeltaZRight;
            _tmpCvDeltaZRight = _cursor.getDouble(_cursorIndexOfCvDeltaZRight);
            final double _tmpCvFlightTimeLeft;
            _tmpCvFlightTimeLeft = _cursor.getDouble(_cursorIndexOfCvFlightTimeLeft);
            final double _tmpCvFlightTimeRight;
            _tmpCvFlightTimeRight = _cursor.getDouble(_cursorIndexOfCvFlightTimeRight);
            final double _tmpCvFmaxBwLeft;
            _tmpCvFmaxBwLeft = _cursor.getDouble(_cursorIndexOfCvFmaxBwLeft);
            final double _tmpCvFmaxBwRight;
            _tmpCvFmaxBwRight = _cursor.getDouble(_cursorIndexOfCvFmaxBwRight);
            final double _tmpCvFrequencyLeft;
            _tmpCvFrequencyLeft = _cursor.getDouble(_cursorIndexOfCvFrequencyLeft);
            final double _tmpCvFrequencyRight;
            _tmpCvFrequencyRight = _cursor.getDouble(_cursorIndexOfCvFrequencyRight);
            final double _tmpCvStiffnessPLeft;
            _tmpCvStiffnessPLeft = _cursor.getDouble(_cursorIndexOfCvStiffnessPLeft);
            final double _tmpCvStiffnessPRight;
            _tmpCvStiffnessPRight = _cursor.getDouble(_cursorIndexOfCvStiffnessPRight);
            final double _tmpDeltaZLeft1;
            _tmpDeltaZLeft1 = _cursor.getDouble(_cursorIndexOfDeltaZLeft1);
            final double _tmpDeltaZLeft2;
            _tmpDeltaZLeft2 = _cursor.getDouble(_cursorIndexOfDeltaZLeft2);
            final double _tmpDeltaZLeft3;
            _tmpDeltaZLeft3 = _cursor.getDouble(_cursorIndexOfDeltaZLeft3);
            final double _tmpDeltaZLeft4;
            _tmpDeltaZLeft4 = _cursor.getDouble(_cursorIndexOfDeltaZLeft4);
            final double _tmpDeltaZRight1;
            _tmpDeltaZRight1 = _cursor.getDouble(_cursorIndexOfDeltaZRight1);
            final double _tmpDeltaZRight2;
            _tmpDeltaZRight2 = _cursor.getDouble(_cursorIndexOfDeltaZRight2);
            final double _tmpDeltaZRight3;
            _tmpDeltaZRight3 = _cursor.getDouble(_cursorIndexOfDeltaZRight3);
            final double _tmpDeltaZRight4;
            _tmpDeltaZRight4 = _cursor.getDouble(_cursorIndexOfDeltaZRight4);
            final double _tmpFlightTimeLeft1;
            _tmpFlightTimeLeft1 = _cursor.getDouble(_cursorIndexOfFlightTimeLeft1);
            final double _tmpFlightTimeLeft2;
            _tmpFlightTimeLeft2 = _cursor.getDouble(_cursorIndexOfFlightTimeLeft2);
            final double _tmpFlightTimeLeft3;
            _tmpFlightTimeLeft3 = _cursor.getDouble(_cursorIndexOfFlightTimeLeft3);
            final double _tmpFlightTimeLeft4;
            _tmpFlightTimeLeft4 = _cursor.getDouble(_cursorIndexOfFlightTimeLeft4);
            final double _tmpFlightTimeRight1;
            _tmpFlightTimeRight1 = _cursor.getDouble(_cursorIndexOfFlightTimeRight1);
            final double _tmpFlightTimeRight2;
            _tmpFlightTimeRight2 = _cursor.getDouble(_cursorIndexOfFlightTimeRight2);
            final double _tmpFlightTimeRight3;
            _tmpFlightTimeRight3 = _cursor.getDouble(_cursorIndexOfFlightTimeRight3);
            final double _tmpFlightTimeRight4;
            _tmpFlightTimeRight4 = _cursor.getDouble(_cursorIndexOfFlightTimeRight4);
            final double _tmpFMaxBwLeft1;
            _tmpFMaxBwLeft1 = _cursor.getDouble(_cursorIndexOfFMaxBwLeft1);
            final double _tmpFMaxBwLeft2;
            _tmpFMaxBwLeft2 = _cursor.getDouble(_cursorIndexOfFMaxBwLeft2);
            final double _tmpFMaxBwLeft3;
            _tmpFMaxBwLeft3 = _cursor.getDouble(_cursorIndexOfFMaxBwLeft3);
            final double _tmpFMaxBwLeft4;
            _tmpFMaxBwLeft4 = _cursor.getDouble(_cursorIndexOfFMaxBwLeft4);
            final double _tmpFMaxBwRight1;
            _tmpFMaxBwRight1 = _cursor.getDouble(_cursorIndexOfFMaxBwRight1);
            final double _tmpFMaxBwRight2;
            _tmpFMaxBwRight2 = _cursor.getDouble(_cursorIndexOfFMaxBwRight2);
            final double _tmpFMaxBwRight3;
            _tmpFMaxBwRight3 = _cursor.getDouble(_cursorIndexOfFMaxBwRight3);
            final double _tmpFMaxBwRight4;
            _tmpFMaxBwRight4 = _cursor.getDouble(_cursorIndexOfFMaxBwRight4);
            final double _tmpFrequencyLeft1;
            _tmpFrequencyLeft1 = _cursor.getDouble(_cursorIndexOfFrequencyLeft1);
            final double _tmpFrequencyLeft2;
            _tmpFrequencyLeft2 = _cursor.getDouble(_cursorIndexOfFrequencyLeft2);
            final double _tmpFrequencyLeft3;
            _tmpFrequencyLeft3 = _cursor.getDouble(_cursorIndexOfFrequencyLeft3);
            final double _tmpFrequencyLeft4;
            _tmpFrequencyLeft4 = _cursor.getDouble(_cursorIndexOfFrequencyLeft4);
            final double _tmpFrequencyRight1;
            _tmpFrequencyRight1 = _cursor.getDouble(_cursorIndexOfFrequencyRight1);
            final double _tmpFrequencyRight2;
            _tmpFrequencyRight2 = _cursor.getDouble(_cursorIndexOfFrequencyRight2);
            final double _tmpFrequencyRight3;
            _tmpFrequencyRight3 = _cursor.getDouble(_cursorIndexOfFrequencyRight3);
            final double _tmpFrequencyRight4;
            _tmpFrequencyRight4 = _cursor.getDouble(_cursorIndexOfFrequencyRight4);
            final double _tmpStiffnessPLeft1;
            _tmpStiffnessPLeft1 = _cursor.getDouble(_cursorIndexOfStiffnessPLeft1);
            final double _tmpStiffnessPLeft2;
            _tmpStiffnessPLeft2 = _cursor.getDouble(_cursorIndexOfStiffnessPLeft2);
            final double _tmpStiffnessPLeft3;
            _tmpStiffnessPLeft3 = _cursor.getDouble(_cursorIndexOfStiffnessPLeft3);
            final double _tmpStiffnessPLeft4;
            _tmpStiffnessPLeft4 = _cursor.getDouble(_cursorIndexOfStiffnessPLeft4);
            final double _tmpStiffnessPRight1;
            _tmpStiffnessPRight1 = _cursor.getDouble(_cursorIndexOfStiffnessPRight1);
            final double _tmpStiffnessPRight2;
            _tmpStiffnessPRight2 = _cursor.getDouble(_cursorIndexOfStiffnessPRight2);
            final double _tmpStiffnessPRight3;
            _tmpStiffnessPRight3 = _cursor.getDouble(_cursorIndexOfStiffnessPRight3);
            final double _tmpStiffnessPRight4;
            _tmpStiffnessPRight4 = _cursor.getDouble(_cursorIndexOfStiffnessPRight4);
            // Each JSON list column yields a String, or null when the column is NULL. That value,
            // null included, is handed to jsonToList as is, so what a NULL column becomes depends
            // on the converter.
            final List<Double> _tmpSprintContactsArray;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSprintContactsArray)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSprintContactsArray);
            }
            _tmpSprintContactsArray = __typeConverters.jsonToList(_tmp);
            final List<Double> _tmpSprintFlightsArray;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSprintFlightsArray)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSprintFlightsArray);
            }
            _tmpSprintFlightsArray = __typeConverters.jsonToList(_tmp_1);
            final List<Double> _tmpSprintsArray;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSprintsArray)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSprintsArray);
            }
            _tmpSprintsArray = __typeConverters.jsonToList(_tmp_2);
            final double _tmpSplitDistance;
            _tmpSplitDistance = _cursor.getDouble(_cursorIndexOfSplitDistance);
            final double _tmpStartTime;
            _tmpStartTime = _cursor.getDouble(_cursorIndexOfStartTime);
            final double _tmpStopTime;
            _tmpStopTime = _cursor.getDouble(_cursorIndexOfStopTime);
            final double _tmpTotalTime;
            _tmpTotalTime = _cursor.getDouble(_cursorIndexOfTotalTime);
            // Read with getInt to match the int the Run constructor takes for this field.
            final int _tmpContactDistance;
            _tmpContactDistance = _cursor.getInt(_cursorIndexOfContactDistance);
            final List<Double> _tmpSplitsArray;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSplitsArray)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSplitsArray);
            }
            _tmpSplitsArray = __typeConverters.jsonToList(_tmp_3);
            final double _tmpContact;
            _tmpContact = _cursor.getDouble(_cursorIndexOfContact);
            final double _tmpDeficit;
            _tmpDeficit = _cursor.getDouble(_cursorIndexOfDeficit);
            final double _tmpTen;
            _tmpTen = _cursor.getDouble(_cursorIndexOfTen);
            final boolean _tmpForefootLeft;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfForefootLeft);
            // Any non-zero integer reads as true. A stored 1 gives true, 0 gives false, and even a
            // stray 2 would give true.
            _tmpForefootLeft = _tmp_4 != 0;
            final boolean _tmpForefootRight;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfForefootRight);
            _tmpForefootRight = _tmp_5 != 0;
            final double _tmpPelvisLeftAngle;
            _tmpPelvisLeftAngle = _cursor.getDouble(_cursorIndexOfPelvisLeftAngle);
            final double _tmpPelvisRightAngle;
            _tmpPelvisRightAngle = _cursor.getDouble(_cursorIndexOfPelvisRightAngle);
            final double _tmpPronationAngleLeft;
            _tmpPronationAngleLeft = _cursor.getDouble(_cursorIndexOfPronationAngleLeft);
            final double _tmpPronationAngleRight;
            _tmpPronationAngleRight = _cursor.getDouble(_cursorIndexOfPronationAngleRight);
            final boolean _tmpPronatorLeft;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPronatorLeft);
            // Pronator flags decode the same way, so the 1 or 0 written by the binders round-trips
            // exactly.
            _tmpPronatorLeft = _tmp_6 != 0;
            final boolean _tmpPronatorRight;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPronatorRight);
            _tmpPronatorRight = _tmp_7 != 0;
            final double _tmpStrikeAngleRight;
            _tmpStrikeAngleRight = _cursor.getDouble(_cursorIndexOfStrikeAngleRight);
            final double _tmpStrikeAngleLeft;
            _tmpStrikeAngleLeft = _cursor.getDouble(_cursorIndexOfStrikeAngleLeft);
            final double _tmpTibiaAngleLeft;
            _tmpTibiaAngleLeft = _cursor.getDouble(_cursorIndexOfTibiaAngleLeft);
            final double _tmpTibiaAngleRight;
            _tmpTibiaAngleRight = _cursor.getDouble(_cursorIndexOfTibiaAngleRight);
            final List<Double> _tmpBackKneeAngle;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfBackKneeAngle)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfBackKneeAngle);
            }
            // The angle lists at positions 109 to 113 decode through the same null check and
            // converter call as the sprint lists.
            _tmpBackKneeAngle = __typeConverters.jsonToList(_tmp_8);
            final List<Double> _tmpFrontKneeAngle;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFrontKneeAngle)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFrontKneeAngle);
            }
            _tmpFrontKneeAngle = __typeConverters.jsonToList(_tmp_9);
            final List<Double> _tmpHipExtAngle;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfHipExtAngle)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfHipExtAngle);
            }
            _tmpHipExtAngle = __typeConverters.jsonToList(_tmp_10);
            final List<Double> _tmpHipFlexAngle;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfHipFlexAngle)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfHipFlexAngle);
            }
            _tmpHipFlexAngle = __typeConverters.jsonToList(_tmp_11);
            final List<Double> _tmpTrunkAngle;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfTrunkAngle)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfTrunkAngle);
            }
            _tmpTrunkAngle = __typeConverters.jsonToList(_tmp_12);
            // A NULL blob becomes a null array, and anything else is copied out as bytes with no
            // conversion.
            final byte[] _tmpKino1;
            if (_cursor.isNull(_cursorIndexOfKino1)) {
              _tmpKino1 = null;
            } else {
              _tmpKino1 = _cursor.getBlob(_cursorIndexOfKino1);
            }
            final byte[] _tmpKino2;
            if (_cursor.isNull(_cursorIndexOfKino2)) {
              _tmpKino2 = null;
            } else {
              _tmpKino2 = _cursor.getBlob(_cursorIndexOfKino2);
            }
            final byte[] _tmpKino3;
            if (_cursor.isNull(_cursorIndexOfKino3)) {
              _tmpKino3 = null;
            } else {
              _tmpKino3 = _cursor.getBlob(_cursorIndexOfKino3);
            }
            final byte[] _tmpKino4;
            if (_cursor.isNull(_cursorIndexOfKino4)) {
              _tmpKino4 = null;
            } else {
              _tmpKino4 = _cursor.getBlob(_cursorIndexOfKino4);
            }
            final byte[] _tmpKino5;
            if (_cursor.isNull(_cursorIndexOfKino5)) {
              _tmpKino5 = null;
            } else {
              _tmpKino5 = _cursor.getBlob(_cursorIndexOfKino5);
            }
            // Text columns are NULL-checked one by one and keep null as null.
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final long _tmpDatedate;
            // datedate is read as a long, matching the bindLong that wrote it.
            _tmpDatedate = _cursor.getLong(_cursorIndexOfDatedate);
            // Arguments follow the Run constructor's parameter order. Most are doubles, so two
            // swapped neighbours, such as a left and right pair, would still compile but would
            // silently exchange values. Any new field must go in the same slot here, in both
            // binders and in both SQL strings.
            _item = new Run(_tmpId,_tmpUserId,_tmpTypeId,_tmpAsymmetry,_tmpAverageContactTimeLeft,_tmpAverageContactTimeRight,_tmpSpeed,_tmpTime,_tmpAsymmetryContactTime,_tmpAsymmetryDeltaZ,_tmpAsymmetryFlightTime,_tmpAsymmetryFmaxBw,_tmpAsymmetryFrequency,_tmpAsymmetryStiffnessP,_tmpAverageFlightTimeLeft,_tmpAverageFlightTimeRight,_tmpAverageFrequencyLeft,_tmpAverageFrequencyRight,_tmpAverageDeltaZLeft,_tmpAverageDeltaZRight,_tmpAverageFmaxBwLeft,_tmpAverageFmaxBwRight,_tmpAverageStiffnessPLeft,_tmpAverageStiffnessPRight,_tmpContactTimeLeft1,_tmpContactTimeLeft2,_tmpContactTimeLeft3,_tmpContactTimeLeft4,_tmpContactTimeRight1,_tmpContactTimeRight2,_tmpContactTimeRight3,_tmpContactTimeRight4,_tmpCvContactTimeLeft,_tmpCvContactTimeRight,_tmpCvDeltaZLeft,_tmpCvDeltaZRight,_tmpCvFlightTimeLeft,_tmpCvFlightTimeRight,_tmpCvFmaxBwLeft,_tmpCvFmaxBwRight,_tmpCvFrequencyLeft,_tmpCvFrequencyRight,_tmpCvStiffnessPLeft,_tmpCvStiffnessPRight,_tmpDeltaZLeft1,_tmpDeltaZLeft2,_tmpDeltaZLeft3,_tmpDeltaZLeft4,_tmpDeltaZRight1,_tmpDeltaZRight2,_tmpDeltaZRight3,_tmpDeltaZRight4,_tmpFlightTimeLeft1,_tmpFlightTimeLeft2,_tmpFlightTimeLeft3,_tmpFlightTimeLeft4,_tmpFlightTimeRight1,_tmpFlightTimeRight2,_tmpFlightTimeRight3,_tmpFlightTimeRight4,_tmpFMaxBwLeft1,_tmpFMaxBwLeft2,_tmpFMaxBwLeft3,_tmpFMaxBwLeft4,_tmpFMaxBwRight1,_tmpFMaxBwRight2,_tmpFMaxBwRight3,_tmpFMaxBwRight4,_tmpFrequencyLeft1,_tmpFrequencyLeft2,_tmpFrequencyLeft3,_tmpFrequencyLeft4,_tmpFrequencyRight1,_tmpFrequencyRight2,_tmpFrequencyRight3,_tmpFrequencyRight4,_tmpStiffnessPLeft1,_tmpStiffnessPLeft2,_tmpStiffnessPLeft3,_tmpStiffnessPLeft4,_tmpStiffnessPRight1,_tmpStiffnessPRight2,_tmpStiffnessPRight3,_tmpStiffnessPRight4,_tmpSprintContactsArray,_tmpSprintFlightsArray,_tmpSprintsArray,_tmpSplitDistance,_tmpStartTime,_tmpStopTime,_tmpTotalTime,_tmpContactDistance,_tmpSplitsArray,_tmpContact,_tmpDeficit,_tmpTen,_tmpForefootLeft,_tmpForefootRight,_tmpPelvisLeftAngle,_tmpPelvisRightAngle,_tmpPronationAngleLeft,_tmpPronationAngleRight,_tmpPronatorLeft,_tmpPronatorRight,_tmpStrikeAngleRight,_tmpStrikeAngleLeft,_tmpTibiaAngleLeft,_tmpTibiaAngleRight,_tmpBackKneeAngle,_tmpFrontKneeAngle,_tmpHipExtAngle,_tmpHipFlexAngle,_tmpTrunkAngle,_tmpKino1,_tmpKino2,_tmpKino3,_tmpKino4,_tmpKino5,_tmpNote,_tmpColor,_tmpDate,_tmpDatedate);
            _result.add(_item);
          }
          // The list keeps cursor order, that is, ascending datedate.
          return _result;
        } finally {
          // The cursor closes before the statement goes back to the pool, whether the loop
          // finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The list is empty: the TypeConverters instance used here is created by this class in its field
  // initializer rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
