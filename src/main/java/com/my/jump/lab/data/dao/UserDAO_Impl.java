/*
 * Persists User rows through Room. It inserts one User and returns its new row id, updates or
 * deletes one User by id, deletes every user of a team, and reads one User by id or all of a team
 * sorted by name. The constructor prepares three entity adapters and one reusable delete-by-team
 * statement on the shared RoomDatabase. Each write runs in its own transaction through
 * CoroutinesRoom, suspending the caller until it commits or rolls back. Both reads run without a
 * transaction, can be cancelled with the caller's coroutine, and map the same 23 columns back into
 * a User.
 */
package com.my.jump.lab.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.my.jump.lab.domain.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDAO_Impl implements UserDAO {
  // Database that every adapter, the shared statement and both queries are bound to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // A single compiled DELETE reused across calls. acquire hands it out and release must return it,
  // which deleteTeamUsers does in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTeamUsers;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a User built with id 0 gets a key chosen by
        // SQLite when id is its integer primary key. The 23 placeholders follow the column list
        // order, which bind below must match exactly. OR ABORT makes a conflicting insert throw.
        return "INSERT OR ABORT INTO `User` (`id`,`teamId`,`name`,`imagePath`,`bodyMass`,`height`,`legLength`,`heightAt90`,`hp0`,`lever`,`deadLiftDistance`,`hipDistance`,`militaryDistance`,`pressDistance`,`pullDistance`,`rmDeadLiftSpeed`,`rmHipSpeed`,`rmMilitarSpeed`,`rmPressSpeed`,`rmPullSpeed`,`rmSquatSpeed`,`squatDistance`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        // Indexes 1 and 2 are id and teamId as integers, 3 and 4 are the nullable name and
        // imagePath, 5 through 22 are the eighteen double columns in query order, and 23 is the
        // nullable image. Adding or reordering a column needs the same change in this query, in
        // the update adapter and in both read methods.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTeamId());
        // bindString and bindBlob do not accept null, so a missing value is bound as SQL NULL
        // instead.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        // The doubles are bound without a null check, from bodyMass at 5 through squatDistance at
        // 22, in the same order as the column list.
        stmt.bindDouble(5, value.getBodyMass());
        stmt.bindDouble(6, value.getHeight());
        stmt.bindDouble(7, value.getLegLength());
        stmt.bindDouble(8, value.getHeightAt90());
        stmt.bindDouble(9, value.getHp0());
        stmt.bindDouble(10, value.getLever());
        stmt.bindDouble(11, value.getDeadLiftDistance());
        stmt.bindDouble(12, value.getHipDistance());
        stmt.bindDouble(13, value.getMilitaryDistance());
        stmt.bindDouble(14, value.getPressDistance());
        stmt.bindDouble(15, value.getPullDistance());
        stmt.bindDouble(16, value.getRmDeadLiftSpeed());
        stmt.bindDouble(17, value.getRmHipSpeed());
        stmt.bindDouble(18, value.getRmMilitarSpeed());
        stmt.bindDouble(19, value.getRmPressSpeed());
        stmt.bindDouble(20, value.getRmPullSpeed());
        stmt.bindDouble(21, value.getRmSquatSpeed());
        stmt.bindDouble(22, value.getSquatDistance());
        if (value.getImage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindBlob(23, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on id alone; no other field of the passed User affects which row is
        // removed.
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        // The 23 SET parameters mirror the insert's column order. A 24th parameter repeats the id
        // for the WHERE clause, so the row keeps its key and every other column takes the User's
        // values.
        return "UPDATE OR ABORT `User` SET `id` = ?,`teamId` = ?,`name` = ?,`imagePath` = ?,`bodyMass` = ?,`height` = ?,`legLength` = ?,`heightAt90` = ?,`hp0` = ?,`lever` = ?,`deadLiftDistance` = ?,`hipDistance` = ?,`militaryDistance` = ?,`pressDistance` = ?,`pullDistance` = ?,`rmDeadLiftSpeed` = ?,`rmHipSpeed` = ?,`rmMilitarSpeed` = ?,`rmPressSpeed` = ?,`rmPullSpeed` = ?,`rmSquatSpeed` = ?,`squatDistance` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTeamId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        stmt.bindDouble(5, value.getBodyMass());
        stmt.bindDouble(6, value.getHeight());
        stmt.bindDouble(7, value.getLegLength());
        stmt.bindDouble(8, value.getHeightAt90());
        stmt.bindDouble(9, value.getHp0());
        stmt.bindDouble(10, value.getLever());
        stmt.bindDouble(11, value.getDeadLiftDistance());
        stmt.bindDouble(12, value.getHipDistance());
        stmt.bindDouble(13, value.getMilitaryDistance());
        stmt.bindDouble(14, value.getPressDistance());
        stmt.bindDouble(15, value.getPullDistance());
        stmt.bindDouble(16, value.getRmDeadLiftSpeed());
        stmt.bindDouble(17, value.getRmHipSpeed());
        stmt.bindDouble(18, value.getRmMilitarSpeed());
        stmt.bindDouble(19, value.getRmPressSpeed());
        stmt.bindDouble(20, value.getRmPullSpeed());
        stmt.bindDouble(21, value.getRmSquatSpeed());
        stmt.bindDouble(22, value.getSquatDistance());
        if (value.getImage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindBlob(23, value.getImage());
        }
        // Parameter 24 feeds WHERE `id` = ?. Because parameters 1 and 24 come from the same
        // getter, an update never moves a row to another id, and an id with no row updates
        // nothing.
        stmt.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTeamUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every User whose teamId equals the bound value; a team with no users leaves the
        // table unchanged.
        final String _query = "DELETE FROM User WHERE teamId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object create(final User user, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the inserted row's id, which becomes the suspend result; for
          // a User built with id 0 this is the key SQLite picked. If the insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
          final Long _result = __insertionAdapterOfUser.insertAndReturnId(user);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final User user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds only the id and runs the DELETE; the count of removed rows is not passed
          // back to the caller.
          __deletionAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final User user, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same shape as create and delete: one statement in one transaction, committed only when
          // handle returns normally.
          __updateAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteTeamUsers(final int teamId, final Continuation<? super Unit> $completion) {
    // Runs as a write through CoroutinesRoom like the entity writes, so the caller suspends until
    // the delete commits or fails.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound with teamId before the transaction starts.
        // The inner finally ends the transaction first, so a failure rolls back, and the outer
        // finally then returns the statement whether the delete succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTeamUsers.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, teamId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows were removed, but the count is dropped and
            // the call returns Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteTeamUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getUser(final int userId, final Continuation<? super User> $completion) {
    // The query and its single parameter are prepared on the calling thread before execute; the
    // pooled RoomSQLiteQuery is released in the finally block after the cursor closes.
    final String _sql = "SELECT * FROM User WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is widened to long for binding and fills the only placeholder, index 1.
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction, and the cancellation signal lets a cancelled
    // caller's coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once. getColumnIndexOrThrow throws if the result
          // lacks a column, so a schema mismatch fails at once instead of reading shifted values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfBodyMass = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyMass");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLegLength = CursorUtil.getColumnIndexOrThrow(_cursor, "legLength");
          final int _cursorIndexOfHeightAt90 = CursorUtil.getColumnIndexOrThrow(_cursor, "heightAt90");
          final int _cursorIndexOfHp0 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp0");
          final int _cursorIndexOfLever = CursorUtil.getColumnIndexOrThrow(_cursor, "lever");
          final int _cursorIndexOfDeadLiftDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "deadLiftDistance");
          final int _cursorIndexOfHipDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "hipDistance");
          final int _cursorIndexOfMilitaryDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "militaryDistance");
          final int _cursorIndexOfPressDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "pressDistance");
          final int _cursorIndexOfPullDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "pullDistance");
          final int _cursorIndexOfRmDeadLiftSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmDeadLiftSpeed");
          final int _cursorIndexOfRmHipSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmHipSpeed");
          final int _cursorIndexOfRmMilitarSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmMilitarSpeed");
          final int _cursorIndexOfRmPressSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmPressSpeed");
          final int _cursorIndexOfRmPullSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmPullSpeed");
          final int _cursorIndexOfRmSquatSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmSquatSpeed");
          final int _cursorIndexOfSquatDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "squatDistance");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final User _result;
          // Only the first row is read. When no User has the id, the cursor is empty and the
          // method returns null; for example, getUser(42) on a table without id 42 yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id and teamId are read as int and the eighteen doubles are read directly with
            // getDouble. name, imagePath and image are checked with isNull, so SQL NULL becomes
            // Java null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final double _tmpBodyMass;
            _tmpBodyMass = _cursor.getDouble(_cursorIndexOfBodyMass);
            final double _tmpHeight;
            _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
            final double _tmpLegLength;
            _tmpLegLength = _cursor.getDouble(_cursorIndexOfLegLength);
            final double _tmpHeightAt90;
            _tmpHeightAt90 = _cursor.getDouble(_cursorIndexOfHeightAt90);
            final double _tmpHp0;
            _tmpHp0 = _cursor.getDouble(_cursorIndexOfHp0);
            final double _tmpLever;
            _tmpLever = _cursor.getDouble(_cursorIndexOfLever);
            final double _tmpDeadLiftDistance;
            _tmpDeadLiftDistance = _cursor.getDouble(_cursorIndexOfDeadLiftDistance);
            final double _tmpHipDistance;
            _tmpHipDistance = _cursor.getDouble(_cursorIndexOfHipDistance);
            final double _tmpMilitaryDistance;
            _tmpMilitaryDistance = _cursor.getDouble(_cursorIndexOfMilitaryDistance);
            final double _tmpPressDistance;
            _tmpPressDistance = _cursor.getDouble(_cursorIndexOfPressDistance);
            final double _tmpPullDistance;
            _tmpPullDistance = _cursor.getDouble(_cursorIndexOfPullDistance);
            final double _tmpRmDeadLiftSpeed;
            _tmpRmDeadLiftSpeed = _cursor.getDouble(_cursorIndexOfRmDeadLiftSpeed);
            final double _tmpRmHipSpeed;
            _tmpRmHipSpeed = _cursor.getDouble(_cursorIndexOfRmHipSpeed);
            final double _tmpRmMilitarSpeed;
            _tmpRmMilitarSpeed = _cursor.getDouble(_cursorIndexOfRmMilitarSpeed);
            final double _tmpRmPressSpeed;
            _tmpRmPressSpeed = _cursor.getDouble(_cursorIndexOfRmPressSpeed);
            final double _tmpRmPullSpeed;
            _tmpRmPullSpeed = _cursor.getDouble(_cursorIndexOfRmPullSpeed);
            final double _tmpRmSquatSpeed;
            _tmpRmSquatSpeed = _cursor.getDouble(_cursorIndexOfRmSquatSpeed);
            final double _tmpSquatDistance;
            _tmpSquatDistance = _cursor.getDouble(_cursorIndexOfSquatDistance);
            final byte[] _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            }
            // Arguments follow the User constructor's parameter order, which matches the column
            // order used by both writing adapters.
            _result = new User(_tmpId,_tmpTeamId,_tmpName,_tmpImagePath,_tmpBodyMass,_tmpHeight,_tmpLegLength,_tmpHeightAt90,_tmpHp0,_tmpLever,_tmpDeadLiftDistance,_tmpHipDistance,_tmpMilitaryDistance,_tmpPressDistance,_tmpPullDistance,_tmpRmDeadLiftSpeed,_tmpRmHipSpeed,_tmpRmMilitarSpeed,_tmpRmPressSpeed,_tmpRmPullSpeed,_tmpRmSquatSpeed,_tmpSquatDistance,_tmpImage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Releasing the query in finally returns it to Room's pool even when a column lookup or
          // a read throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getTeamUsers(final int teamId, final Continuation<? super List<User>> $completion) {
    // Users of one team are sorted by name ascending with SQLite's default byte comparison, where
    // NULL sorts before any text and uppercase before lowercase. Example: names "bo", NULL and
    // "Al" come back as NULL, "Al", "bo".
    final String _sql = "SELECT * FROM User WHERE teamId = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // teamId fills the single placeholder; a team id with no users gives an empty list rather than
    // null.
    _statement.bindLong(_argIndex, teamId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfBodyMass = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyMass");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLegLength = CursorUtil.getColumnIndexOrThrow(_cursor, "legLength");
          final int _cursorIndexOfHeightAt90 = CursorUtil.getColumnIndexOrThrow(_cursor, "heightAt90");
          final int _cursorIndexOfHp0 = CursorUtil.getColumnIndexOrThrow(_cursor, "hp0");
          final int _cursorIndexOfLever = CursorUtil.getColumnIndexOrThrow(_cursor, "lever");
          final int _cursorIndexOfDeadLiftDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "deadLiftDistance");
          final int _cursorIndexOfHipDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "hipDistance");
          final int _cursorIndexOfMilitaryDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "militaryDistance");
          final int _cursorIndexOfPressDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "pressDistance");
          final int _cursorIndexOfPullDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "pullDistance");
          final int _cursorIndexOfRmDeadLiftSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmDeadLiftSpeed");
          final int _cursorIndexOfRmHipSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmHipSpeed");
          final int _cursorIndexOfRmMilitarSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmMilitarSpeed");
          final int _cursorIndexOfRmPressSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmPressSpeed");
          final int _cursorIndexOfRmPullSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmPullSpeed");
          final int _cursorIndexOfRmSquatSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rmSquatSpeed");
          final int _cursorIndexOfSquatDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "squatDistance");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          // getCount sizes the list up front. The loop then builds one User per row, using the
          // same column mapping as getUser.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final double _tmpBodyMass;
            _tmpBodyMass = _cursor.getDouble(_cursorIndexOfBodyMass);
            final double _tmpHeight;
            _tmpHeight = _cursor.getDouble(_cursorIndexOfHeight);
            final double _tmpLegLength;
            _tmpLegLength = _cursor.getDouble(_cursorIndexOfLegLength);
            final double _tmpHeightAt90;
            _tmpHeightAt90 = _cursor.getDouble(_cursorIndexOfHeightAt90);
            final double _tmpHp0;
            _tmpHp0 = _cursor.getDouble(_cursorIndexOfHp0);
            final double _tmpLever;
            _tmpLever = _cursor.getDouble(_cursorIndexOfLever);
            final double _tmpDeadLiftDistance;
            _tmpDeadLiftDistance = _cursor.getDouble(_cursorIndexOfDeadLiftDistance);
            final double _tmpHipDistance;
            _tmpHipDistance = _cursor.getDouble(_cursorIndexOfHipDistance);
            final double _tmpMilitaryDistance;
            _tmpMilitaryDistance = _cursor.getDouble(_cursorIndexOfMilitaryDistance);
            final double _tmpPressDistance;
            _tmpPressDistance = _cursor.getDouble(_cursorIndexOfPressDistance);
            final double _tmpPullDistance;
            _tmpPullDistance = _cursor.getDouble(_cursorIndexOfPullDistance);
            final double _tmpRmDeadLiftSpeed;
            _tmpRmDeadLiftSpeed = _cursor.getDouble(_cursorIndexOfRmDeadLiftSpeed);
            final double _tmpRmHipSpeed;
            _tmpRmHipSpeed = _cursor.getDouble(_cursorIndexOfRmHipSpeed);
            final double _tmpRmMilitarSpeed;
            _tmpRmMilitarSpeed = _cursor.getDouble(_cursorIndexOfRmMilitarSpeed);
            final double _tmpRmPressSpeed;
            _tmpRmPressSpeed = _cursor.getDouble(_cursorIndexOfRmPressSpeed);
            final double _tmpRmPullSpeed;
            _tmpRmPullSpeed = _cursor.getDouble(_cursorIndexOfRmPullSpeed);
            final double _tmpRmSquatSpeed;
            _tmpRmSquatSpeed = _cursor.getDouble(_cursorIndexOfRmSquatSpeed);
            final double _tmpSquatDistance;
            _tmpSquatDistance = _cursor.getDouble(_cursorIndexOfSquatDistance);
            final byte[] _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            }
            _item = new User(_tmpId,_tmpTeamId,_tmpName,_tmpImagePath,_tmpBodyMass,_tmpHeight,_tmpLegLength,_tmpHeightAt90,_tmpHp0,_tmpLever,_tmpDeadLiftDistance,_tmpHipDistance,_tmpMilitaryDistance,_tmpPressDistance,_tmpPullDistance,_tmpRmDeadLiftSpeed,_tmpRmHipSpeed,_tmpRmMilitarSpeed,_tmpRmPressSpeed,_tmpRmPullSpeed,_tmpRmSquatSpeed,_tmpSquatDistance,_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement run even if building a User throws, so
          // the pooled query is always handed back.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every User field maps directly to an SQLite type, leaving no type converter to
    // supply.
    return Collections.emptyList();
  }
}
