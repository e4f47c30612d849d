/*
 * Maps MyLiftAuto records to and from a Room-managed SQLite table, one row per record with 34
 * columns. The constructor builds three statement adapters (insert, delete by id, full-row
 * update), and the suspend methods create, delete and update run them through CoroutinesRoom
 * inside a transaction. List fields are stored as strings through a shared TypeConverters instance
 * and read back with its matching decode methods. getUserAutoLifts selects a user's records of one
 * type, newest datedate first. The column order in each SQL string must match the bind positions
 * and cursor reads, so a new column means edits in all four places.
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
import com.my.jump.lab.domain.model.tests.MyLiftAuto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The class holds no mutable state of its own beyond the adapters and converter set up once in the
 * constructor, so one instance can serve every call made through the database it was built with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyLiftAutoDAO_Impl implements MyLiftAutoDAO {
  // The database every adapter and query runs against; it also owns the transactions begun in
  // create, delete and update.
  private final RoomDatabase __db;

  // Prepares and binds the INSERT statement used by create; insertAndReturnId hands back the new
  // row id.
  private final EntityInsertionAdapter<MyLiftAuto> __insertionAdapterOfMyLiftAuto;

  // Binds only the id, so deleting needs nothing from the record but its key.
  private final EntityDeletionOrUpdateAdapter<MyLiftAuto> __deletionAdapterOfMyLiftAuto;

  // Rewrites every column of the row whose id matches, the id included.
  private final EntityDeletionOrUpdateAdapter<MyLiftAuto> __updateAdapterOfMyLiftAuto;

  // Shared by the insert and update binders and by the query mapper, so a record encodes and
  // decodes with the same converter instance.
  private final TypeConverters __typeConverters = new TypeConverters();

  // The three adapters are built here against the same database, and their SQL is fixed for the
  // life of this object.
  public MyLiftAutoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyLiftAuto = new EntityInsertionAdapter<MyLiftAuto>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a record with id 0 leaves the key for
        // the database to assign; any nonzero id is inserted as given. OR ABORT makes a conflict
        // fail the statement with an exception rather than replace the row.
        return "INSERT OR ABORT INTO `MyLiftAuto` (`id`,`userId`,`typeId`,`templateId`,`exercise`,`speedRM`,`load1`,`load2`,`load3`,`load4`,`averageSpeed1`,`averageSpeed2`,`averageSpeed3`,`averageSpeed4`,`oneRM`,`rSquare`,`interceptRM`,`slopeRM`,`velocities`,`roms`,`powers`,`yCoordinatesArray`,`timeArray`,`velocityArray`,`maxIndices`,`minIndices`,`vl`,`yCorrectedArray`,`lowPassYArray`,`lowPassVArray`,`note`,`color`,`date`,`datedate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLiftAuto value) {
        // Positions start at 1 and follow the column list above: id is 1, exercise 5, the four
        // loads 7 to 10, velocities 19, datedate 34. Moving a column in the SQL without moving its
        // bind shifts every value after it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindLong(4, value.getTemplateId());
        // Nullable strings need an explicit bindNull, since bindString takes a non-null value.
        if (value.getExercise() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExercise());
        }
        stmt.bindDouble(6, value.getSpeedRM());
        stmt.bindDouble(7, value.getLoad1());
        stmt.bindDouble(8, value.getLoad2());
        stmt.bindDouble(9, value.getLoad3());
        stmt.bindDouble(10, value.getLoad4());
        stmt.bindDouble(11, value.getAverageSpeed1());
        stmt.bindDouble(12, value.getAverageSpeed2());
        stmt.bindDouble(13, value.getAverageSpeed3());
        stmt.bindDouble(14, value.getAverageSpeed4());
        stmt.bindDouble(15, value.getOneRM());
        stmt.bindDouble(16, value.getRSquare());
        stmt.bindDouble(17, value.getInterceptRM());
        stmt.bindDouble(18, value.getSlopeRM());
        // The converter may return null, which is stored as SQL NULL; otherwise the encoded text
        // goes into column 19. The next ten list fields repeat this pattern for columns 20 to 30,
        // minus column 27.
        final String _tmp = __typeConverters.listToJson(value.getVelocities());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1 = __typeConverters.listToJson(value.getRoms());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        final String _tmp_2 = __typeConverters.listToJson(value.getPowers());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        final String _tmp_3 = __typeConverters.listToJson(value.getYCoordinatesArray());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4 = __typeConverters.listToJson(value.getTimeArray());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final String _tmp_5 = __typeConverters.listToJson(value.getVelocityArray());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        // The two index lists use numberListToJson rather than listToJson, and the reader must
        // decode them with jsonToNumberList to get List<Integer> back.
        final String _tmp_6 = __typeConverters.numberListToJson(value.getMaxIndices());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7 = __typeConverters.numberListToJson(value.getMinIndices());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        // Column 27 sits between the list columns but is a plain double, so it is bound directly.
        stmt.bindDouble(27, value.getVl());
        final String _tmp_8 = __typeConverters.listToJson(value.getYCorrectedArray());
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_8);
        }
        final String _tmp_9 = __typeConverters.listToJson(value.getLowPassYArray());
        if (_tmp_9 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_9);
        }
        final String _tmp_10 = __typeConverters.listToJson(value.getLowPassVArray());
        if (_tmp_10 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_10);
        }
        // note, color and date are kept as nullable text with no conversion.
        if (value.getNote() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getNote());
        }
        if (value.getColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getColor());
        }
        if (value.getDate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDate());
        }
        // The last bind fills the 34th placeholder, which must equal the number of ? in the INSERT
        // string.
        stmt.bindLong(34, value.getDatedate());
      }
    };
    this.__deletionAdapterOfMyLiftAuto = new EntityDeletionOrUpdateAdapter<MyLiftAuto>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone; a record whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `MyLiftAuto` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLiftAuto value) {
        // The single placeholder is the WHERE id value.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMyLiftAuto = new EntityDeletionOrUpdateAdapter<MyLiftAuto>(__db) {
      @Override
      protected String createQuery() {
        // 35 placeholders: 34 for the SET list in column order and a 35th for the WHERE clause. OR
        // ABORT fails the statement if the new values break a constraint.
        return "UPDATE OR ABORT `MyLiftAuto` SET `id` = ?,`userId` = ?,`typeId` = ?,`templateId` = ?,`exercise` = ?,`speedRM` = ?,`load1` = ?,`load2` = ?,`load3` = ?,`load4` = ?,`averageSpeed1` = ?,`averageSpeed2` = ?,`averageSpeed3` = ?,`averageSpeed4` = ?,`oneRM` = ?,`rSquare` = ?,`interceptRM` = ?,`slopeRM` = ?,`velocities` = ?,`roms` = ?,`powers` = ?,`yCoordinatesArray` = ?,`timeArray` = ?,`velocityArray` = ?,`maxIndices` = ?,`minIndices` = ?,`vl` = ?,`yCorrectedArray` = ?,`lowPassYArray` = ?,`lowPassVArray` = ?,`note` = ?,`color` = ?,`date` = ?,`datedate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLiftAuto value) {
        // Positions 1 to 34 mirror the insert binder exactly, so any change to one binder must be
        // copied to the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindLong(4, value.getTemplateId());
        if (value.getExercise() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExercise());
        }
        stmt.bindDouble(6, value.getSpeedRM());
        stmt.bindDouble(7, value.getLoad1());
        stmt.bindDouble(8, value.getLoad2());
        stmt.bindDouble(9, value.getLoad3());
        stmt.bindDouble(10, value.getLoad4());
        stmt.bindDouble(11, value.getAverageSpeed1());
        stmt.bindDouble(12, value.getAverageSpeed2());
        stmt.bindDouble(13, value.getAverageSpeed3());
        stmt.bindDouble(14, value.getAverageSpeed4());
        stmt.bindDouble(15, value.getOneRM());
        stmt.bindDouble(16, value.getRSquare());
        stmt.bindDouble(17, value.getInterceptRM());
        stmt.bindDouble(18, value.getSlopeRM());
        final String _tmp = __typeConverters.listToJson(value.getVelocities());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1 = __typeConverters.listToJson(value.getRoms());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        final String _tmp_2 = __typeConverters.listToJson(value.getPowers());
        if (_tmp_2 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_2);
        }
        final String _tmp_3 = __typeConverters.listToJson(value.getYCoordinatesArray());
        if (_tmp_3 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_3);
        }
        final String _tmp_4 = __typeConverters.listToJson(value.getTimeArray());
        if (_tmp_4 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_4);
        }
        final String _tmp_5 = __typeConverters.listToJson(value.getVelocityArray());
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6 = __typeConverters.numberListToJson(value.getMaxIndices());
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7 = __typeConverters.numberListToJson(value.getMinIndices());
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        stmt.bindDouble(27, value.getVl());
        final String _tmp_8 = __typeConverters.listToJson(value.getYCorrectedArray());
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_8);
        }
        final String _tmp_9 = __typeConverters.listToJson(value.getLowPassYArray());
        if (_tmp_9 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_9);
        }
        final String _tmp_10 = __typeConverters.listToJson(value.getLowPassVArray());
        if (_tmp_10 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_10);
        }
        if (value.getNote() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getNote());
        }
        if (value.getColor() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getColor());
        }
        if (value.getDate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDate());
        }
        stmt.bindLong(34, value.getDatedate());
        // The id is bound twice: at 1 as the new value and at 35 to pick the row. Both come from
        // the same record, so the update never moves a row to a different key.
        stmt.bindLong(35, value.getId());
      }
    };
  }

  @Override
  public Object create(final MyLiftAuto autoLift, final Continuation<? super Long> $completion) {
    // The true argument asks CoroutinesRoom to treat this as a write in a transaction; the
    // Callable runs off the caller's thread and its return value resumes $completion. The Object
    // return is how a suspend result reaches Java callers.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // begin, mark successful, end is the required order: if the insert throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally rolls the write
        // back.
        __db.beginTransaction();
        try {
          // Returns the row id of the new row; with id 0 passed in, nullif turns it into NULL and
          // this holds the key the database picked, for example 7.
          final Long _result = __insertionAdapterOfMyLiftAuto.insertAndReturnId(autoLift);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure, so the transaction is always closed and the database
          // is not left locked.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final MyLiftAuto autoLift, final Continuation<? super Unit> $completion) {
    // Same transactional pattern as create, with Unit.INSTANCE as the result since the deleted-row
    // count is not returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the record's id and runs the DELETE; only the id of autoLift is read.
          __deletionAdapterOfMyLiftAuto.handle(autoLift);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final MyLiftAuto autoLift, final Continuation<? super Unit> $completion) {
    // Same transactional pattern again; an update that matches no row finishes without error.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure here throws out of call before setTransactionSuccessful, so the
          // finally block rolls the change back.
          __updateAdapterOfMyLiftAuto.handle(autoLift);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserAutoLifts(final int userId, final int typeId,
      final Continuation<? super List<MyLiftAuto>> $completion) {
    // Filters on both userId and typeId; sorting by datedate descending puts the largest value
    // first, so with datedate 300, 100 and 200 the list comes back as 300, 200, 100.
    final String _sql = "SELECT * FROM MyLiftAuto WHERE userId = ? AND typeId = ? ORDER BY datedate DESC";
    // acquire takes the number of arguments, 2 here, and the statement must be released after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument positions are 1-based and follow the order of ? in _sql: userId first, typeId
    // second.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, typeId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that needs no transaction, unlike the three write methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyLiftAuto>>() {
      @Override
      public List<MyLiftAuto> call() throws Exception {
        // The false argument skips the cursor copy, and null means no extra signal is passed to
        // the query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once before the loop; a missing column throws here
          // instead of reading the wrong data for each row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
          final int _cursorIndexOfSpeedRM = CursorUtil.getColumnIndexOrThrow(_cursor, "speedRM");
          final int _cursorIndexOfLoad1 = CursorUtil.getColumnIndexOrThrow(_cursor, "load1");
          final int _cursorIndexOfLoad2 = CursorUtil.getColumnIndexOrThrow(_cursor, "load2");
          final int _cursorIndexOfLoad3 = CursorUtil.getColumnIndexOrThrow(_cursor, "load3");
          final int _cursorIndexOfLoad4 = CursorUtil.getColumnIndexOrThrow(_cursor, "load4");
          final int _cursorIndexOfAverageSpeed1 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed1");
          final int _cursorIndexOfAverageSpeed2 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed2");
          final int _cursorIndexOfAverageSpeed3 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed3");
          final int _cursorIndexOfAverageSpeed4 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed4");
          final int _cursorIndexOfOneRM = CursorUtil.getColumnIndexOrThrow(_cursor, "oneRM");
          final int _cursorIndexOfRSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "rSquare");
          final int _cursorIndexOfInterceptRM = CursorUtil.getColumnIndexOrThrow(_cursor, "interceptRM");
          final int _cursorIndexOfSlopeRM = CursorUtil.getColumnIndexOrThrow(_cursor, "slopeRM");
          final int _cursorIndexOfVelocities = CursorUtil.getColumnIndexOrThrow(_cursor, "velocities");
          final int _cursorIndexOfRoms = CursorUtil.getColumnIndexOrThrow(_cursor, "roms");
          final int _cursorIndexOfPowers = CursorUtil.getColumnIndexOrThrow(_cursor, "powers");
          final int _cursorIndexOfYCoordinatesArray = CursorUtil.getColumnIndexOrThrow(_cursor, "yCoordinatesArray");
          final int _cursorIndexOfTimeArray = CursorUtil.getColumnIndexOrThrow(_cursor, "timeArray");
          final int _cursorIndexOfVelocityArray = CursorUtil.getColumnIndexOrThrow(_cursor, "velocityArray");
          final int _cursorIndexOfMaxIndices = CursorUtil.getColumnIndexOrThrow(_cursor, "maxIndices");
          final int _cursorIndexOfMinIndices = CursorUtil.getColumnIndexOrThrow(_cursor, "minIndices");
          final int _cursorIndexOfVl = CursorUtil.getColumnIndexOrThrow(_cursor, "vl");
          final int _cursorIndexOfYCorrectedArray = CursorUtil.getColumnIndexOrThrow(_cursor, "yCorrectedArray");
          final int _cursorIndexOfLowPassYArray = CursorUtil.getColumnIndexOrThrow(_cursor, "lowPassYArray");
          final int _cursorIndexOfLowPassVArray = CursorUtil.getColumnIndexOrThrow(_cursor, "lowPassVArray");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "datedate");
          // Presized to the row count; with no matching rows the loop never runs and an empty list
          // is returned, never null.
          final List<MyLiftAuto> _result = new ArrayList<MyLiftAuto>(_cursor.getCount());
          // Each row becomes one MyLiftAuto, and the list keeps the cursor's datedate-descending
          // order.
          while(_cursor.moveToNext()) {
            final MyLiftAuto _item;
            final int _tmpId;
            // Primitive columns are read straight from the cursor without a null check, unlike the
            // string and list columns.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final int _tmpTemplateId;
            _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
            final String _tmpExercise;
            // Nullable text is tested with isNull first so that a NULL column comes back as Java
            // null.
            if (_cursor.isNull(_cursorIndexOfExercise)) {
              _tmpExercise = null;
            } else {
              _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
            }
            final double _tmpSpeedRM;
            _tmpSpeedRM = _cursor.getDouble(_cursorIndexOfSpeedRM);
            final double _tmpLoad1;
            _tmpLoad1 = _cursor.getDouble(_cursorIndexOfLoad1);
            final double _tmpLoad2;
            _tmpLoad2 = _cursor.getDouble(_cursorIndexOfLoad2);
            final double _tmpLoad3;
            _tmpLoad3 = _cursor.getDouble(_cursorIndexOfLoad3);
            final double _tmpLoad4;
            _tmpLoad4 = _cursor.getDouble(_cursorIndexOfLoad4);
            final double _tmpAverageSpeed1;
            _tmpAverageSpeed1 = _cursor.getDouble(_cursorIndexOfAverageSpeed1);
            final double _tmpAverageSpeed2;
            _tmpAverageSpeed2 = _cursor.getDouble(_cursorIndexOfAverageSpeed2);
            final double _tmpAverageSpeed3;
            _tmpAverageSpeed3 = _cursor.getDouble(_cursorIndexOfAverageSpeed3);
            final double _tmpAverageSpeed4;
            _tmpAverageSpeed4 = _cursor.getDouble(_cursorIndexOfAverageSpeed4);
            final double _tmpOneRM;
            _tmpOneRM = _cursor.getDouble(_cursorIndexOfOneRM);
            final double _tmpRSquare;
            _tmpRSquare = _cursor.getDouble(_cursorIndexOfRSquare);
            final double _tmpInterceptRM;
            _tmpInterceptRM = _cursor.getDouble(_cursorIndexOfInterceptRM);
            final double _tmpSlopeRM;
            _tmpSlopeRM = _cursor.getDouble(_cursorIndexOfSlopeRM);
            // Each list column is read as nullable text and then decoded; the stored text was
            // written by listToJson.
            final List<Double> _tmpVelocities;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVelocities)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVelocities);
            }
            // jsonToList gets the raw string, null included; what it returns for null is left to
            // the converter.
            _tmpVelocities = __typeConverters.jsonToList(_tmp);
            final List<Double> _tmpRoms;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoms)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoms);
            }
            _tmpRoms = __typeConverters.jsonToList(_tmp_1);
            final List<Double> _tmpPowers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPowers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPowers);
            }
            _tmpPowers = __typeConverters.jsonToList(_tmp_2);
            final List<Double> _tmpYCoordinatesArray;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfYCoordinatesArray)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfYCoordinatesArray);
            }
            _tmpYCoordinatesArray = __typeConverters.jsonToList(_tmp_3);
            final List<Double> _tmpTimeArray;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTimeArray)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTimeArray);
            }
            _tmpTimeArray = __typeConverters.jsonToList(_tmp_4);
            final List<Double> _tmpVelocityArray;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfVelocityArray)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfVelocityArray);
            }
            _tmpVelocityArray = __typeConverters.jsonToList(_tmp_5);
            final List<Integer> _tmpMaxIndices;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfMaxIndices)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfMaxIndices);
            }
            // The index lists decode with jsonToNumberList to produce List<Integer>, matching
            // numberListToJson on the write side.
            _tmpMaxIndices = __typeConverters.jsonToNumberList(_tmp_6);
            final List<Integer> _tmpMinIndices;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMinIndices)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMinIndices);
            }
            _tmpMinIndices = __typeConverters.jsonToNumberList(_tmp_7);
            final double _tmpVl;
            _tmpVl = _cursor.getDouble(_cursorIndexOfVl);
            final List<Double> _tmpYCorrectedArray;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfYCorrectedArray)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfYCorrectedArray);
            }
            _tmpYCorrectedArray = __typeConverters.jsonToList(_tmp_8);
            final List<Double> _tmpLowPassYArray;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLowPassYArray)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLowPassYArray);
            }
            _tmpLowPassYArray = __typeConverters.jsonToList(_tmp_9);
            final List<Double> _tmpLowPassVArray;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfLowPassVArray)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfLowPassVArray);
            }
            _tmpLowPassVArray = __typeConverters.jsonToList(_tmp_10);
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
            // datedate is read as a long, the same width used to bind it and the key the query
            // sorts on.
            _tmpDatedate = _cursor.getLong(_cursorIndexOfDatedate);
            // Arguments are passed by position in the constructor's order, which here matches the
            // table's column order; swapping two same-typed values such as load1 and load2 would
            // compile and silently mix up the fields.
            _item = new MyLiftAuto(_tmpId,_tmpUserId,_tmpTypeId,_tmpTemplateId,_tmpExercise,_tmpSpeedRM,_tmpLoad1,_tmpLoad2,_tmpLoad3,_tmpLoad4,_tmpAverageSpeed1,_tmpAverageSpeed2,_tmpAverageSpeed3,_tmpAverageSpeed4,_tmpOneRM,_tmpRSquare,_tmpInterceptRM,_tmpSlopeRM,_tmpVelocities,_tmpRoms,_tmpPowers,_tmpYCoordinatesArray,_tmpTimeArray,_tmpVelocityArray,_tmpMaxIndices,_tmpMinIndices,_tmpVl,_tmpYCorrectedArray,_tmpLowPassYArray,_tmpLowPassVArray,_tmpNote,_tmpColor,_tmpDate,_tmpDatedate);
            _result.add(_item);
          }
          // The list is complete once the cursor is exhausted; the finally block still runs after
          // this return.
          return _result;
        } finally {
          // The cursor is closed even if a column lookup or a converter throws partway through the
          // rows.
          _cursor.close();
          // Returns the pooled query object after the cursor is done with it; it must not be used
          // after this.
          _statement.release();
        }
      }
    }, $completion);
  }

  // An empty list means this class asks for no converters from outside; TypeConverters is
  // instantiated directly in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
