/*
 * Implements MyLiftDAO over a Room database: insert, delete, and a query for one user's lifts of
 * one type, each run through CoroutinesRoom as a suspending call that takes a Continuation. The
 * constructor builds two reusable statement adapters on the shared database handle: an insert that
 * maps 34 columns in a fixed order, and a delete keyed on id. Both writes run inside an explicit
 * transaction. The read resolves column indexes once by name and then builds one MyLift per row.
 * The column list in the insert SQL, the bind positions, the cursor reads and the MyLift
 * constructor argument order must stay in step.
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

import com.my.jump.lab.domain.model.tests.MyLift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyLiftDAO_Impl implements MyLiftDAO {
  // Shared by both adapters and every method, so all statements and transactions go through this
  // one handle.
  private final RoomDatabase __db;

  // Holds the insert statement, which create reuses on every call through insertAndReturnId.
  private final EntityInsertionAdapter<MyLift> __insertionAdapterOfMyLift;

  // Despite its deletion-or-update type, this adapter is set up only with a DELETE by id.
  private final EntityDeletionOrUpdateAdapter<MyLift> __deletionAdapterOfMyLift;

  public MyLiftDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyLift = new EntityInsertionAdapter<MyLift>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. For example, a
        // MyLift with id 0 gets a fresh key, while one with id 7 is inserted as 7. Because of OR
        // ABORT, that second insert fails the statement if row 7 already exists.
        return "INSERT OR ABORT INTO `MyLift` (`id`,`userId`,`typeId`,`templateId`,`exercise`,`distance`,`speedRM`,`averageSpeed1`,`averageSpeed2`,`averageSpeed3`,`averageSpeed4`,`averageForce1`,`averageForce2`,`averageForce3`,`averageForce4`,`averagePower1`,`averagePower2`,`averagePower3`,`averagePower4`,`liftTime1`,`liftTime2`,`liftTime3`,`liftTime4`,`weightLifted1`,`weightLifted2`,`weightLifted3`,`weightLifted4`,`oneRM`,`rSquare`,`interceptRM`,`slopeRM`,`color`,`date`,`datedate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLift value) {
        // Bind indexes are 1-based and follow the column list above, from id at 1 to datedate at
        // 34. Adding a column means shifting every later index here and in the SQL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindLong(4, value.getTemplateId());
        // exercise, color and date are the String fields. A null in any of them is bound
        // explicitly as SQL NULL instead of being passed to bindString.
        if (value.getExercise() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExercise());
        }
        // Numeric fields have no null branch and are bound directly as doubles.
        stmt.bindDouble(6, value.getDistance());
        stmt.bindDouble(7, value.getSpeedRM());
        stmt.bindDouble(8, value.getAverageSpeed1());
        stmt.bindDouble(9, value.getAverageSpeed2());
        stmt.bindDouble(10, value.getAverageSpeed3());
        stmt.bindDouble(11, value.getAverageSpeed4());
        stmt.bindDouble(12, value.getAverageForce1());
        stmt.bindDouble(13, value.getAverageForce2());
        stmt.bindDouble(14, value.getAverageForce3());
        stmt.bindDouble(15, value.getAverageForce4());
        stmt.bindDouble(16, value.getAveragePower1());
        stmt.bindDouble(17, value.getAveragePower2());
        stmt.bindDouble(18, value.getAveragePower3());
        stmt.bindDouble(19, value.getAveragePower4());
        stmt.bindDouble(20, value.getLiftTime1());
        stmt.bindDouble(21, value.getLiftTime2());
        stmt.bindDouble(22, value.getLiftTime3());
        stmt.bindDouble(23, value.getLiftTime4());
        stmt.bindDouble(24, value.getWeightLifted1());
        stmt.bindDouble(25, value.getWeightLifted2());
        stmt.bindDouble(26, value.getWeightLifted3());
        stmt.bindDouble(27, value.getWeightLifted4());
        stmt.bindDouble(28, value.getOneRM());
        stmt.bindDouble(29, value.getRSquare());
        stmt.bindDouble(30, value.getInterceptRM());
        stmt.bindDouble(31, value.getSlopeRM());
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
        // datedate is bound as a long, and it is the column that getUserLifts sorts by.
        stmt.bindLong(34, value.getDatedate());
      }
    };
    this.__deletionAdapterOfMyLift = new EntityDeletionOrUpdateAdapter<MyLift>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id only, so the other fields of the MyLift passed in play no part.
        return "DELETE FROM `MyLift` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLift value) {
        // A MyLift whose id matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Suspending insert. The Long row id reaches the caller through $completion.
  @Override
  public Object create(final MyLift myLift, final Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom that this work is transactional. The callable also opens
    // its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted row, for example the rowid SQLite assigned when id
          // was 0.
          final Long _result = __insertionAdapterOfMyLift.insertAndReturnId(myLift);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final MyLift myLift, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same rollback rule as create: if the delete throws, endTransaction undoes it.
        __db.beginTransaction();
        try {
          __deletionAdapterOfMyLift.handle(myLift);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is returned because the Kotlin suspend signature expects a Unit result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every lift of one user for one type, oldest datedate first.
  @Override
  public Object getUserLifts(final int userId, final int testId, final Continuation<? super List<MyLift>> $completion) {
    // testId is matched against the typeId column. Rows with equal datedate have no defined order
    // between them.
    final String _sql = "SELECT * FROM MyLift WHERE userId = ? AND typeId = ? ORDER BY datedate ASC";
    // 2 is the argument count. Indexes are 1-based, so userId goes to slot 1 and testId to slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, testId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyLift>>() {
      @Override
      public List<MyLift> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once by name, before the loop. If any of these columns is
          // missing, getColumnIndexOrThrow throws here, before any row is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfSpeedRM = CursorUtil.getColumnIndexOrThrow(_cursor, "speedRM");
          final int _cursorIndexOfAverageSpeed1 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed1");
          final int _cursorIndexOfAverageSpeed2 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed2");
          final int _cursorIndexOfAverageSpeed3 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed3");
          final int _cursorIndexOfAverageSpeed4 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageSpeed4");
          final int _cursorIndexOfAverageForce1 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageForce1");
          final int _cursorIndexOfAverageForce2 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageForce2");
          final int _cursorIndexOfAverageForce3 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageForce3");
          final int _cursorIndexOfAverageForce4 = CursorUtil.getColumnIndexOrThrow(_cursor, "averageForce4");
          final int _cursorIndexOfAveragePower1 = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePower1");
          final int _cursorIndexOfAveragePower2 = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePower2");
          final int _cursorIndexOfAveragePower3 = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePower3");
          final int _cursorIndexOfAveragePower4 = CursorUtil.getColumnIndexOrThrow(_cursor, "averagePower4");
          final int _cursorIndexOfLiftTime1 = CursorUtil.getColumnIndexOrThrow(_cursor, "liftTime1");
          final int _cursorIndexOfLiftTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "liftTime2");
          final int _cursorIndexOfLiftTime3 = CursorUtil.getColumnIndexOrThrow(_cursor, "liftTime3");
          final int _cursorIndexOfLiftTime4 = CursorUtil.getColumnIndexOrThrow(_cursor, "liftTime4");
          final int _cursorIndexOfWeightLifted1 = CursorUtil.getColumnIndexOrThrow(_cursor, "weightLifted1");
          final int _cursorIndexOfWeightLifted2 = CursorUtil.getColumnIndexOrThrow(_cursor, "weightLifted2");
          final int _cursorIndexOfWeightLifted3 = CursorUtil.getColumnIndexOrThrow(_cursor, "weightLifted3");
          final int _cursorIndexOfWeightLifted4 = CursorUtil.getColumnIndexOrThrow(_cursor, "weightLifted4");
          final int _cursorIndexOfOneRM = CursorUtil.getColumnIndexOrThrow(_cursor, "oneRM");
          final int _cursorIndexOfRSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "rSquare");
          final int _cursorIndexOfInterceptRM = CursorUtil.getColumnIndexOrThrow(_cursor, "interceptRM");
          final int _cursorIndexOfSlopeRM = CursorUtil.getColumnIndexOrThrow(_cursor, "slopeRM");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "datedate");
          // The list is sized by the row count. A query with no matches returns an empty list, not
          // null.
          final List<MyLift> _result = new ArrayList<MyLift>(_cursor.getCount());
          // The cursor starts before the first row, so every row, including the first, is read
          // inside the loop.
          while(_cursor.moveToNext()) {
            final MyLift _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final int _tmpTemplateId;
            _tmpTemplateId = _cursor.getInt(_cursorIndexOfTemplateId);
            final String _tmpExercise;
            // Only the three String columns are checked for NULL. Every other column goes straight
            // to a primitive getter.
            if (_cursor.isNull(_cursorIndexOfExercise)) {
              _tmpExercise = null;
            } else {
              _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
            }
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final double _tmpSpeedRM;
            _tmpSpeedRM = _cursor.getDouble(_cursorIndexOfSpeedRM);
            final double _tmpAverageSpeed1;
            _tmpAverageSpeed1 = _cursor.getDouble(_cursorIndexOfAverageSpeed1);
            final double _tmpAverageSpeed2;
            _tmpAverageSpeed2 = _cursor.getDouble(_cursorIndexOfAverageSpeed2);
            final double _tmpAverageSpeed3;
            _tmpAverageSpeed3 = _cursor.getDouble(_cursorIndexOfAverageSpeed3);
            final double _tmpAverageSpeed4;
            _tmpAverageSpeed4 = _cursor.getDouble(_cursorIndexOfAverageSpeed4);
            final double _tmpAverageForce1;
            _tmpAverageForce1 = _cursor.getDouble(_cursorIndexOfAverageForce1);
            final double _tmpAverageForce2;
            _tmpAverageForce2 = _cursor.getDouble(_cursorIndexOfAverageForce2);
            final double _tmpAverageForce3;
            _tmpAverageForce3 = _cursor.getDouble(_cursorIndexOfAverageForce3);
            final double _tmpAverageForce4;
            _tmpAverageForce4 = _cursor.getDouble(_cursorIndexOfAverageForce4);
            final double _tmpAveragePower1;
            _tmpAveragePower1 = _cursor.getDouble(_cursorIndexOfAveragePower1);
            final double _tmpAveragePower2;
            _tmpAveragePower2 = _cursor.getDouble(_cursorIndexOfAveragePower2);
            final double _tmpAveragePower3;
            _tmpAveragePower3 = _cursor.getDouble(_cursorIndexOfAveragePower3);
            final double _tmpAveragePower4;
            _tmpAveragePower4 = _cursor.getDouble(_cursorIndexOfAveragePower4);
            final double _tmpLiftTime1;
            _tmpLiftTime1 = _cursor.getDouble(_cursorIndexOfLiftTime1);
            final double _tmpLiftTime2;
            _tmpLiftTime2 = _cursor.getDouble(_cursorIndexOfLiftTime2);
            final double _tmpLiftTime3;
            _tmpLiftTime3 = _cursor.getDouble(_cursorIndexOfLiftTime3);
            final double _tmpLiftTime4;
            _tmpLiftTime4 = _cursor.getDouble(_cursorIndexOfLiftTime4);
            final double _tmpWeightLifted1;
            _tmpWeightLifted1 = _cursor.getDouble(_cursorIndexOfWeightLifted1);
            final double _tmpWeightLifted2;
            _tmpWeightLifted2 = _cursor.getDouble(_cursorIndexOfWeightLifted2);
            final double _tmpWeightLifted3;
            _tmpWeightLifted3 = _cursor.getDouble(_cursorIndexOfWeightLifted3);
            final double _tmpWeightLifted4;
            _tmpWeightLifted4 = _cursor.getDouble(_cursorIndexOfWeightLifted4);
            final double _tmpOneRM;
            _tmpOneRM = _cursor.getDouble(_cursorIndexOfOneRM);
            final double _tmpRSquare;
            _tmpRSquare = _cursor.getDouble(_cursorIndexOfRSquare);
            final double _tmpInterceptRM;
            _tmpInterceptRM = _cursor.getDouble(_cursorIndexOfInterceptRM);
            final double _tmpSlopeRM;
            _tmpSlopeRM = _cursor.getDouble(_cursorIndexOfSlopeRM);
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
            // Read with getLong to match the long that create binds for this column.
            _tmpDatedate = _cursor.getLong(_cursorIndexOfDatedate);
            // The MyLift constructor is positional, so this argument order must match it exactly.
            // Reordering fields of the same type in MyLift would swap their values without any
            // error.
            _item = new MyLift(_tmpId,_tmpUserId,_tmpTypeId,_tmpTemplateId,_tmpExercise,_tmpDistance,_tmpSpeedRM,_tmpAverageSpeed1,_tmpAverageSpeed2,_tmpAverageSpeed3,_tmpAverageSpeed4,_tmpAverageForce1,_tmpAverageForce2,_tmpAverageForce3,_tmpAverageForce4,_tmpAveragePower1,_tmpAveragePower2,_tmpAveragePower3,_tmpAveragePower4,_tmpLiftTime1,_tmpLiftTime2,_tmpLiftTime3,_tmpLiftTime4,_tmpWeightLifted1,_tmpWeightLifted2,_tmpWeightLifted3,_tmpWeightLifted4,_tmpOneRM,_tmpRSquare,_tmpInterceptRM,_tmpSlopeRM,_tmpColor,_tmpDate,_tmpDatedate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement back to its pool happen in finally, so
          // neither is left open when a read throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list: every column here maps directly to a String, int, long or double, so no
  // type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
