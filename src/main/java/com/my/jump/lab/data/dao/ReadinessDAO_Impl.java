/*
 * Saves, deletes and lists Readiness rows through Room for Kotlin coroutine callers. The
 * constructor prepares two statement adapters on the shared RoomDatabase. One writes all eleven
 * columns of a Readiness; the other deletes a row by id. create and delete each run their adapter
 * inside a write transaction via CoroutinesRoom, while getUserReadinesses runs a parameterised
 * read and rebuilds Readiness objects from the cursor. Each column appears in the INSERT text, the
 * bind order and the cursor reads, so adding or reordering one means changing all three together.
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

import com.my.jump.lab.domain.model.tests.Readiness;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReadinessDAO_Impl implements ReadinessDAO {
  // Single database handle shared by both adapters and every method; transactions, statements and
  // cursors all come from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Readiness> __insertionAdapterOfReadiness;

  private final EntityDeletionOrUpdateAdapter<Readiness> __deletionAdapterOfReadiness;

  public ReadinessDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadiness = new EntityInsertionAdapter<Readiness>(__db) {
      @Override
      protected String createQuery() {
        // Bind positions are 1-based and follow this column list. nullif(?, 0) turns an id of 0
        // into NULL, so for an integer primary key SQLite picks the key, while an id of 7 is
        // stored as 7. OR ABORT makes a clash such as a duplicate id throw instead of replacing
        // the row.
        return "INSERT OR ABORT INTO `Readiness` (`id`,`userId`,`typeId`,`color`,`date`,`datedate`,`doms`,`fatigue`,`readiness`,`sleep`,`stress`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Readiness value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        // bindString takes no null, so nullable text is bound as SQL NULL; the reader maps NULL
        // back to null.
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDate());
        }
        stmt.bindLong(6, value.getDatedate());
        stmt.bindDouble(7, value.getDoms());
        stmt.bindDouble(8, value.getFatigue());
        stmt.bindDouble(9, value.getReadiness());
        stmt.bindDouble(10, value.getSleep());
        stmt.bindDouble(11, value.getStress());
      }
    };
    this.__deletionAdapterOfReadiness = new EntityDeletionOrUpdateAdapter<Readiness>(__db) {
      @Override
      protected String createQuery() {
        // Only the id selects the row, so a stale copy of a Readiness still deletes the stored
        // one.
        return "DELETE FROM `Readiness` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Readiness value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object create(final Readiness readiness, final Continuation<? super Long> $completion) {
    // The true flag runs the block as a write on Room's transaction executor. The returned Object
    // follows Kotlin's suspend convention: it holds either the result or a suspension marker, and
    // $completion later receives the value.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the row id of the new row, which is the key SQLite chose when the caller passed
          // id 0. If the insert throws, setTransactionSuccessful is skipped and endTransaction in
          // finally rolls everything back.
          final Long _result = __insertionAdapterOfReadiness.insertAndReturnId(readiness);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Readiness readiness, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of removed rows is dropped, so deleting an id that is not stored completes
          // without error.
          __deletionAdapterOfReadiness.handle(readiness);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserReadinesses(final int userId, final Continuation<? super List<Readiness>> $completion) {
    final String _sql = "SELECT * FROM Readiness WHERE userId = ? ORDER BY datedate ASC";
    // Pooled statement sized for one argument; the finally block in call must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Readiness>>() {
      @Override
      public List<Readiness> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "datedate");
          final int _cursorIndexOfDoms = CursorUtil.getColumnIndexOrThrow(_cursor, "doms");
          final int _cursorIndexOfFatigue = CursorUtil.getColumnIndexOrThrow(_cursor, "fatigue");
          final int _cursorIndexOfReadiness = CursorUtil.getColumnIndexOrThrow(_cursor, "readiness");
          final int _cursorIndexOfSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep");
          final int _cursorIndexOfStress = CursorUtil.getColumnIndexOrThrow(_cursor, "stress");
          // An empty result yields an empty list, never null. Rows with equal datedate come back
          // in an order SQLite does not fix.
          final List<Readiness> _result = new ArrayList<Readiness>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Readiness _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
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
            _tmpDatedate = _cursor.getLong(_cursorIndexOfDatedate);
            final double _tmpDoms;
            _tmpDoms = _cursor.getDouble(_cursorIndexOfDoms);
            final double _tmpFatigue;
            _tmpFatigue = _cursor.getDouble(_cursorIndexOfFatigue);
            final double _tmpReadiness;
            _tmpReadiness = _cursor.getDouble(_cursorIndexOfReadiness);
            final double _tmpSleep;
            _tmpSleep = _cursor.getDouble(_cursorIndexOfSleep);
            final double _tmpStress;
            _tmpStress = _cursor.getDouble(_cursorIndexOfStress);
            // The arguments follow the constructor order. Five of them are doubles, so swapping
            // two would still compile but would file values under the wrong fields.
            _item = new Readiness(_tmpId,_tmpUserId,_tmpTypeId,_tmpColor,_tmpDate,_tmpDatedate,_tmpDoms,_tmpFatigue,_tmpReadiness,_tmpSleep,_tmpStress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes before the statement returns to the pool, whether the loop finished
          // or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
