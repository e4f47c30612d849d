/*
 * Saves, removes and lists MyRom records in the Room database held in __db, implementing MyRomDAO
 * through methods that take a Continuation. The constructor builds an insert adapter and a delete
 * adapter once. create and delete pass a record to one of these inside a write transaction run
 * through CoroutinesRoom, and no update path exists here. getUserRoms binds a user id and a type
 * id to a pooled query, walks the cursor in datedate order and rebuilds each row with the
 * ten-argument MyRom constructor. Column lists, bind positions and cursor reads must agree in both
 * order and name.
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

import com.my.jump.lab.domain.model.tests.MyRom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRomDAO_Impl implements MyRomDAO {
  // Shared by both adapters and both query methods; transactions are begun and ended on it
  // directly.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyRom> __insertionAdapterOfMyRom;

  private final EntityDeletionOrUpdateAdapter<MyRom> __deletionAdapterOfMyRom;

  public MyRomDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyRom = new EntityInsertionAdapter<MyRom>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so a new record is not stored under 0, while an id
        // such as 12 is kept. OR ABORT throws on a constraint clash instead of overwriting.
        return "INSERT OR ABORT INTO `MyRom` (`id`,`userId`,`typeId`,`exercise`,`angleLeft`,`angleRight`,`asymmetry`,`color`,`date`,`datedate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyRom value) {
        // Ten placeholders are filled in createQuery's column order. exercise, color and date are
        // the fields checked for null and bound with bindNull; the angles and asymmetry are bound
        // as doubles, and datedate as a long.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        if (value.getExercise() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExercise());
        }
        stmt.bindDouble(5, value.getAngleLeft());
        stmt.bindDouble(6, value.getAngleRight());
        stmt.bindDouble(7, value.getAsymmetry());
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        stmt.bindLong(10, value.getDatedate());
      }
    };
    this.__deletionAdapterOfMyRom = new EntityDeletionOrUpdateAdapter<MyRom>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `MyRom` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyRom value) {
        // Deletion matches on id alone; the other fields of the passed record play no part, and an
        // id with no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object create(final MyRom myRom, final Continuation<? super Long> $completion) {
    // true runs the insert on the transaction dispatcher; the new row id reaches the caller
    // through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
          // finally rolls back. A failed insert therefore leaves no row, and the exception reaches
          // the caller.
          final Long _result = __insertionAdapterOfMyRom.insertAndReturnId(myRom);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final MyRom myRom, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the count of deleted rows, which is dropped here; the caller learns of
          // a failure only through an exception.
          __deletionAdapterOfMyRom.handle(myRom);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserRoms(final int userId, final int testId, final Continuation<? super List<MyRom>> $completion) {
    // testId is bound to the typeId column. For userId 3 and testId 2, only rows with userId 3 and
    // typeId 2 come back, oldest datedate first; the date text column plays no part in the order.
    final String _sql = "SELECT * FROM MyRom WHERE userId = ? AND typeId = ? ORDER BY datedate ASC";
    // Pooled statement for two arguments; it is released in the finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, testId);
    // Passed to execute so that cancelling the calling coroutine can stop the query; false marks
    // it as a read outside any transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyRom>>() {
      @Override
      public List<MyRom> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once, before the loop; a column missing from SELECT * throws
          // here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
          final int _cursorIndexOfAngleLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "angleLeft");
          final int _cursorIndexOfAngleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "angleRight");
          final int _cursorIndexOfAsymmetry = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetry");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "datedate");
          final List<MyRom> _result = new ArrayList<MyRom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyRom _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpExercise;
            // The text columns exercise, color and date go through isNull so a NULL stays null in
            // the record; numeric columns are read without a check.
            if (_cursor.isNull(_cursorIndexOfExercise)) {
              _tmpExercise = null;
            } else {
              _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
            }
            final double _tmpAngleLeft;
            _tmpAngleLeft = _cursor.getDouble(_cursorIndexOfAngleLeft);
            final double _tmpAngleRight;
            _tmpAngleRight = _cursor.getDouble(_cursorIndexOfAngleRight);
            final double _tmpAsymmetry;
            _tmpAsymmetry = _cursor.getDouble(_cursorIndexOfAsymmetry);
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
            // datedate is read as a long to match the bindLong used on insert, keeping the sort
            // key whole.
            _tmpDatedate = _cursor.getLong(_cursorIndexOfDatedate);
            _item = new MyRom(_tmpId,_tmpUserId,_tmpTypeId,_tmpExercise,_tmpAngleLeft,_tmpAngleRight,_tmpAsymmetry,_tmpColor,_tmpDate,_tmpDatedate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because every field maps directly to an integer, real or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
