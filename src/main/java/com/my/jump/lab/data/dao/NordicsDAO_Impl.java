/*
 * Saves, removes and lists Nordics records in the Room database held in __db, implementing
 * NordicsDAO through methods that take a Continuation. The constructor builds an insert adapter
 * and a delete adapter once, and they are reused. create and delete hand a record to one of these
 * inside a write transaction run through CoroutinesRoom; records are never updated here.
 * getUserNordics binds a user id and a type id to a pooled query, walks the cursor in datedate
 * order and rebuilds each row with the fifteen-argument Nordics constructor. The fifteen columns
 * must keep one order across the insert SQL, the bind method, the cursor lookups and that
 * constructor call.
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

import com.my.jump.lab.domain.model.tests.Nordics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NordicsDAO_Impl implements NordicsDAO {
  // Shared by both adapters and both query methods; create and delete begin and end their
  // transactions on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Nordics> __insertionAdapterOfNordics;

  private final EntityDeletionOrUpdateAdapter<Nordics> __deletionAdapterOfNordics;

  public NordicsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNordics = new EntityInsertionAdapter<Nordics>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so a new record is not saved under 0, while an id
        // of 4 goes in as 4. Columns are quoted with backticks, which also covers the column named
        // force. OR ABORT makes a constraint clash throw.
        return "INSERT OR ABORT INTO `Nordics` (`id`,`userId`,`typeId`,`exercise`,`angle`,`angleRight`,`asymmetry`,`force`,`forceRight`,`color`,`date`,`datedate`,`bodyMass`,`lever`,`externalLoad`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Nordics value) {
        // Fifteen placeholders are filled in createQuery's column order. exercise, color and date
        // are checked for null. The angles, asymmetry, forces, bodyMass and lever are bound as
        // doubles, and id, userId, typeId, datedate and externalLoad as longs.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        if (value.getExercise() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExercise());
        }
        stmt.bindDouble(5, value.getAngle());
        stmt.bindDouble(6, value.getAngleRight());
        stmt.bindDouble(7, value.getAsymmetry());
        stmt.bindDouble(8, value.getForce());
        stmt.bindDouble(9, value.getForceRight());
        if (value.getColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getColor());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        // datedate is the numeric sort key used by getUserNordics, kept apart from the date text
        // bound just above.
        stmt.bindLong(12, value.getDatedate());
        stmt.bindDouble(13, value.getBodyMass());
        stmt.bindDouble(14, value.getLever());
        // externalLoad is whole-numbered: it is bound as a long here and read back with getInt in
        // getUserNordics.
        stmt.bindLong(15, value.getExternalLoad());
      }
    };
    this.__deletionAdapterOfNordics = new EntityDeletionOrUpdateAdapter<Nordics>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Nordics` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Nordics value) {
        // Only the id is bound: the row with that id is removed whatever the other fields hold,
        // and an unknown id deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object create(final Nordics nordics, final Continuation<? super Long> $completion) {
    // true runs the insert on the transaction dispatcher; the returned row id reaches the caller
    // through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful comes after the insert, so an aborted insert skips it.
          // endTransaction in finally then rolls the transaction back before the exception reaches
          // the caller.
          final Long _result = __insertionAdapterOfNordics.insertAndReturnId(nordics);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Nordics nordics, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count from handle is ignored; Unit.INSTANCE is returned whether or not
          // a row matched.
          __deletionAdapterOfNordics.handle(nordics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUserNordics(final int userId, final int testId, final Continuation<? super List<Nordics>> $completion) {
    // testId is matched against typeId. For userId 1 and testId 5, only rows with both values come
    // back, ordered by datedate with the smallest first.
    final String _sql = "SELECT * FROM Nordics WHERE userId = ? AND typeId = ? ORDER BY datedate ASC";
    // Pooled two-argument statement, bound here before execute and released in the finally after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, testId);
    // Handed to execute so that cancelling the calling coroutine can interrupt the query; false
    // runs it as a read outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Nordics>>() {
      @Override
      public List<Nordics> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All fifteen column positions are resolved by name before the loop, so each row costs
          // only indexed reads; a missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfExercise = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise");
          final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
          final int _cursorIndexOfAngleRight = CursorUtil.getColumnIndexOrThrow(_cursor, "angleRight");
          final int _cursorIndexOfAsymmetry = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetry");
          final int _cursorIndexOfForce = CursorUtil.getColumnIndexOrThrow(_cursor, "force");
          final int _cursorIndexOfForceRight = CursorUtil.getColumnIndexOrThrow(_cursor, "forceRight");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "datedate");
          final int _cursorIndexOfBodyMass = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyMass");
          final int _cursorIndexOfLever = CursorUtil.getColumnIndexOrThrow(_cursor, "lever");
          final int _cursorIndexOfExternalLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "externalLoad");
          // Capacity is set from the row count; no matching rows gives an empty list, never null.
          final List<Nordics> _result = new ArrayList<Nordics>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Nordics _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpExercise;
            // Only the text columns exercise, color and date are checked with isNull so a NULL
            // stays null; numeric columns are read directly.
            if (_cursor.isNull(_cursorIndexOfExercise)) {
              _tmpExercise = null;
            } else {
              _tmpExercise = _cursor.getString(_cursorIndexOfExercise);
            }
            final double _tmpAngle;
            _tmpAngle = _cursor.getDouble(_cursorIndexOfAngle);
            final double _tmpAngleRight;
            _tmpAngleRight = _cursor.getDouble(_cursorIndexOfAngleRight);
            final double _tmpAsymmetry;
            _tmpAsymmetry = _cursor.getDouble(_cursorIndexOfAsymmetry);
            final double _tmpForce;
            _tmpForce = _cursor.getDouble(_cursorIndexOfForce);
            final double _tmpForceRight;
            _tmpForceRight = _cursor.getDouble(_cursorIndexOfForceRight);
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
            // Read as a long to match the bindLong used on insert.
            _tmpDatedate = _cursor.getLong(_cursorIndexOfDatedate);
            final double _tmpBodyMass;
            _tmpBodyMass = _cursor.getDouble(_cursorIndexOfBodyMass);
            final double _tmpLever;
            _tmpLever = _cursor.getDouble(_cursorIndexOfLever);
            final int _tmpExternalLoad;
            _tmpExternalLoad = _cursor.getInt(_cursorIndexOfExternalLoad);
            // Argument order must match the Nordics constructor. angle and angleRight, and force
            // and forceRight, sit side by side as doubles, so a swapped pair would still compile.
            _item = new Nordics(_tmpId,_tmpUserId,_tmpTypeId,_tmpExercise,_tmpAngle,_tmpAngleRight,_tmpAsymmetry,_tmpForce,_tmpForceRight,_tmpColor,_tmpDate,_tmpDatedate,_tmpBodyMass,_tmpLever,_tmpExternalLoad);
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
