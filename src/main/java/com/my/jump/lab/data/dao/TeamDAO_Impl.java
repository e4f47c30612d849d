/*
 * Stores, changes, removes and lists Team rows in a Room database, turning each Team into
 * statement parameters on the way in and each cursor row back into a Team on the way out. The
 * constructor builds three statement adapters tied to the shared RoomDatabase. Each of create,
 * delete and update runs one adapter inside its own write transaction through CoroutinesRoom, so
 * the caller suspends until it commits or rolls back. getAll is the single read and returns every
 * row, highest id first.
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

import com.my.jump.lab.domain.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamDAO_Impl implements TeamDAO {
  // Database that all three adapters and the getAll query are bound to; each write here begins and
  // ends its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Team> __insertionAdapterOfTeam;

  private final EntityDeletionOrUpdateAdapter<Team> __deletionAdapterOfTeam;

  private final EntityDeletionOrUpdateAdapter<Team> __updateAdapterOfTeam;

  public TeamDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0, so a Team built with id 0 gets a key
        // chosen by SQLite when id is its integer primary key, while a nonzero id is stored as
        // given. OR ABORT makes a conflict, such as an id already in use, throw and undo the
        // statement.
        return "INSERT OR ABORT INTO `Team` (`id`,`name`,`imagePath`,`image`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Team value) {
        // Indexes follow the column order in the query above: 1 id, 2 name, 3 imagePath, 4 image.
        // A null field is bound with bindNull because bindString and bindBlob do not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getImage());
        }
      }
    };
    this.__deletionAdapterOfTeam = new EntityDeletionOrUpdateAdapter<Team>(__db) {
      @Override
      protected String createQuery() {
        // Only the id picks the row; the other fields of the passed Team are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `Team` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Team value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTeam = new EntityDeletionOrUpdateAdapter<Team>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: parameter 1 writes it and parameter 5 selects the row. Both come
        // from the same Team, so the key stays put and every other column takes the object's
        // values.
        return "UPDATE OR ABORT `Team` SET `id` = ?,`name` = ?,`imagePath` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Team value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.getImage());
        }
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public Object create(final Team team, final Continuation<? super Unit> $completion) {
    // true runs the callable in Room's transaction context. The begin, setTransactionSuccessful
    // and end calls commit only if insert returns normally; if it throws, the transaction is never
    // marked successful and endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTeam.insert(team);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Team team, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the Team and runs the DELETE; its count of removed rows is dropped, so
          // deleting an absent Team finishes without error.
          __deletionAdapterOfTeam.handle(team);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Team team, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, an id that matches no row changes nothing and raises no error.
          __updateAdapterOfTeam.handle(team);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<Team>> $completion) {
    // Example: rows with ids 1, 2 and 3 come back as 3, 2, 1. An empty table yields an empty list,
    // not null.
    final String _sql = "SELECT * FROM Team ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets a cancelled calling coroutine cancel a running query; false runs this read
    // outside a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Team>>() {
      @Override
      public List<Team> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop; a missing column throws
          // instead of letting the loop read the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Team _item;
            final int _tmpId;
            // id is read as int to fit the Team constructor. Text and blob columns are checked
            // with isNull first, so SQL NULL becomes Java null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final byte[] _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
            }
            _item = new Team(_tmpId,_tmpName,_tmpImagePath,_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query run even if building a Team throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every Team field maps directly to an SQLite type, so no type converter is
    // required.
    return Collections.emptyList();
  }
}
