/*
 * Saves, changes, removes and lists MyLiftTemplate rows in the Room database held in __db,
 * implementing MyLiftTemplateDAO through methods that take a Continuation. The constructor builds
 * three statement adapters once, each holding the SQL and the binding of fields to placeholders.
 * create, delete and update each pass an entity to one of these adapters inside a write
 * transaction run through CoroutinesRoom. getLiftTemplates instead binds a pooled query, walks the
 * cursor and rebuilds each row with the MyLiftTemplate constructor. Column names and placeholder
 * positions must stay in step across the SQL strings, the bind methods and the cursor reads.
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

import com.my.jump.lab.domain.model.tests.MyLiftTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyLiftTemplateDAO_Impl implements MyLiftTemplateDAO {
  // Database shared by the three adapters and all four query methods; create, delete and update
  // begin and end their transactions on it directly.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyLiftTemplate> __insertionAdapterOfMyLiftTemplate;

  private final EntityDeletionOrUpdateAdapter<MyLiftTemplate> __deletionAdapterOfMyLiftTemplate;

  private final EntityDeletionOrUpdateAdapter<MyLiftTemplate> __updateAdapterOfMyLiftTemplate;

  public MyLiftTemplateDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyLiftTemplate = new EntityInsertionAdapter<MyLiftTemplate>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes an id of 0 go in as NULL, so an unsaved template with id 0 is not
        // stored under 0, while an id of 7 goes in as 7. OR ABORT makes a constraint clash throw
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `MyLiftTemplate` (`id`,`userId`,`typeId`,`name`,`v1RM`,`rom`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLiftTemplate value) {
        // Positions 1 to 6 follow the column order in createQuery. name is the only field checked
        // for null and gets bindNull; the other fields are bound as long or double.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindDouble(5, value.getV1RM());
        stmt.bindDouble(6, value.getRom());
      }
    };
    this.__deletionAdapterOfMyLiftTemplate = new EntityDeletionOrUpdateAdapter<MyLiftTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `MyLiftTemplate` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLiftTemplate value) {
        // Only the id is bound, so the row with that id is removed whatever the other fields hold;
        // an id with no row removes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMyLiftTemplate = new EntityDeletionOrUpdateAdapter<MyLiftTemplate>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `MyLiftTemplate` SET `id` = ?,`userId` = ?,`typeId` = ?,`name` = ?,`v1RM` = ?,`rom` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyLiftTemplate value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindDouble(5, value.getV1RM());
        stmt.bindDouble(6, value.getRom());
        // The id goes in twice, as the new value at position 1 and as the match key at position 7.
        // An update with id 5 therefore runs SET id = 5 ... WHERE id = 5, so the key never
        // changes, and if no row has that id nothing is written.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public Object create(final MyLiftTemplate myLiftTemplate, final Continuation<? super Long> $completion) {
    // true asks CoroutinesRoom to run the callable on the database's transaction dispatcher; the
    // resulting Long reaches the caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the row id of the new row. setTransactionSuccessful is reached
          // only if the insert returns, so a thrown conflict leaves the transaction unmarked and
          // endTransaction in finally rolls it back.
          final Long _result = __insertionAdapterOfMyLiftTemplate.insertAndReturnId(myLiftTemplate);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final MyLiftTemplate myLiftTemplate, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfMyLiftTemplate.handle(myLiftTemplate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final MyLiftTemplate myLiftTemplate, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMyLiftTemplate.handle(myLiftTemplate);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLiftTemplates(final int userId, final Continuation<? super List<MyLiftTemplate>> $completion) {
    // Rows are sorted by name ascending, with NULL names first in SQLite. A user with no templates
    // yields an empty list, never null.
    final String _sql = "SELECT * FROM MyLiftTemplate WHERE userId = ? ORDER BY name ASC";
    // Takes a pooled statement for one argument; it is released in the finally below, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The signal is passed to execute so that cancelling the calling coroutine can abort a running
    // query; false marks the call as a read outside any transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyLiftTemplate>>() {
      @Override
      public List<MyLiftTemplate> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a column missing from
          // SELECT * throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfV1RM = CursorUtil.getColumnIndexOrThrow(_cursor, "v1RM");
          final int _cursorIndexOfRom = CursorUtil.getColumnIndexOrThrow(_cursor, "rom");
          // Sized by the row count so the list does not have to grow while it is filled.
          final List<MyLiftTemplate> _result = new ArrayList<MyLiftTemplate>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyLiftTemplate _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final String _tmpName;
            // name is read behind an isNull check so a NULL column becomes a null name; the
            // numeric columns are read directly.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpV1RM;
            _tmpV1RM = _cursor.getDouble(_cursorIndexOfV1RM);
            final double _tmpRom;
            _tmpRom = _cursor.getDouble(_cursorIndexOfRom);
            _item = new MyLiftTemplate(_tmpId,_tmpUserId,_tmpTypeId,_tmpName,_tmpV1RM,_tmpRom);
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

  // No type converters are needed because every field maps to an integer, real or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
