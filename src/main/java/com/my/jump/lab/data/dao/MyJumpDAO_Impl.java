/*
 * Persists and reads MyJump rows in a Room SQLite database on behalf of the MyJumpDAO interface,
 * with each public call running as a suspending Kotlin coroutine. The constructor builds two
 * reusable statement adapters: one inserts every MyJump field and one deletes by id. create and
 * delete run those adapters inside explicit write transactions. getUserJumps runs a filtered
 * SELECT and rebuilds each MyJump from the cursor. The two list fields pass through the shared
 * TypeConverters instance as JSON text, in both directions.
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
import com.my.jump.lab.domain.model.tests.MyJump;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Cursor and statement work is written against raw Room helper types, so unchecked and deprecation
 * warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyJumpDAO_Impl implements MyJumpDAO {
  // The database passed to the constructor; the adapters and every query run against it.
  private final RoomDatabase __db;

  // The one converter used for both list columns. Insert uses listToJson and read uses jsonToList,
  // so any change to the stored text format must keep the two in step.
  private final TypeConverters __typeConverters = new TypeConverters();

  // Built once in the constructor and reused by create, so the insert SQL is prepared per database
  // rather than rebuilt for each call.
  private final EntityInsertionAdapter<MyJump> __insertionAdapterOfMyJump;

  // Reused by delete; its SQL and binding need only the id of the entity passed in.
  private final EntityDeletionOrUpdateAdapter<MyJump> __deletionAdapterOfMyJump;

  // Builds both adapters before any DAO method can run; they capture __db, so this instance is
  // tied to that database.
  public MyJumpDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyJump = new EntityInsertionAdapter<MyJump>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR ABORT makes a row whose key already exists fail with an exception instead of
        // replacing it. nullif(?, 0) turns a bound id of 0 into NULL, so a new MyJump with id 0 is
        // stored with a NULL key that SQLite fills in if id is an integer primary key. The 59
        // placeholders match the 59 listed columns one for one.
        return "INSERT OR ABORT INTO `MyJump` (`id`,`userId`,`typeId`,`box`,`color`,`contactTime`,`date`,`datedate`,`flightTime`,`force`,`jumpHeight`,`load`,`power`,`rsi`,`stiffness`,`velocity`,`rsiMod`,`distance`,`f0`,`force1`,`force2`,`force3`,`force4`,`imbalance`,`jumpHeight1`,`jumpHeight2`,`jumpHeight3`,`jumpHeight4`,`load1`,`load2`,`load3`,`load4`,`optimalSlope`,`pMax`,`power1`,`power2`,`power3`,`power4`,`rSquare`,`slope`,`v0`,`velocity1`,`velocity2`,`velocity3`,`velocity4`,`optimalF0`,`optimalV0`,`contactLeft`,`flightLeft`,`contactRight`,`flightRight`,`asymmetryContact`,`asymmetryFlight`,`contactsList`,`flightsList`,`jumpHeightAverage`,`contactTimeAverage`,`flightsFatigueIndex`,`contactsFatigueIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding positions are 1-based and follow the column list in the INSERT text: position 1 is
      // id, 54 is contactsList, 59 is contactsFatigueIndex. If a column is added or moved, the
      // list, the placeholder count and these indices must all change together.
      @Override
      protected void bind(SupportSQLiteStatement stmt, MyJump value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindDouble(4, value.getBox());
        // color is nullable, so a null value is bound as SQL NULL rather than passed to
        // bindString.
        if (value.getColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor());
        }
        stmt.bindDouble(6, value.getContactTime());
        // date is handled like color: null becomes SQL NULL. The numeric datedate at position 8 is
        // stored as its own long column next to it.
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        stmt.bindLong(8, value.getDatedate());
        stmt.bindDouble(9, value.getFlightTime());
        stmt.bindDouble(10, value.getForce());
        stmt.bindDouble(11, value.getJumpHeight());
        stmt.bindDouble(12, value.getLoad());
        stmt.bindDouble(13, value.getPower());
        stmt.bindDouble(14, value.getRsi());
        stmt.bindDouble(15, value.getStiffness());
        stmt.bindDouble(16, value.getVelocity());
        stmt.bindDouble(17, value.getRsiMod());
        stmt.bindDouble(18, value.getDistance());
        stmt.bindDouble(19, value.getF0());
        stmt.bindDouble(20, value.getForce1());
        stmt.bindDouble(21, value.getForce2());
        stmt.bindDouble(22, value.getForce3());
        stmt.bindDouble(23, value.getForce4());
        stmt.bindDouble(24, value.getImbalance());
        stmt.bindDouble(25, value.getJumpHeight1());
        stmt.bindDouble(26, value.getJumpHeight2());
        stmt.bindDouble(27, value.getJumpHeight3());
        stmt.bindDouble(28, value.getJumpHeight4());
        stmt.bindDouble(29, value.getLoad1());
        stmt.bindDouble(30, value.getLoad2());
        stmt.bindDouble(31, value.getLoad3());
        stmt.bindDouble(32, value.getLoad4());
        stmt.bindDouble(33, value.getOptimalSlope());
        stmt.bindDouble(34, value.getPMax());
        stmt.bindDouble(35, value.getPower1());
        stmt.bindDouble(36, value.getPower2());
        stmt.bindDouble(37, value.getPower3());
        stmt.bindDouble(38, value.getPower4());
        stmt.bindDouble(39, value.getRSquare());
        stmt.bindDouble(40, value.getSlope());
        stmt.bindDouble(41, value.getV0());
        stmt.bindDouble(42, value.getVelocity1());
        stmt.bindDouble(43, value.getVelocity2());
        stmt.bindDouble(44, value.getVelocity3());
        stmt.bindDouble(45, value.getVelocity4());
        stmt.bindDouble(46, value.getOptimalF0());
        stmt.bindDouble(47, value.getOptimalV0());
        stmt.bindDouble(48, value.getContactLeft());
        stmt.bindDouble(49, value.getFlightLeft());
        stmt.bindDouble(50, value.getContactRight());
        stmt.bindDouble(51, value.getFlightRight());
        stmt.bindDouble(52, value.getAsymmetryContact());
        stmt.bindDouble(53, value.getAsymmetryFlight());
        // The contacts list is stored as one text column. Whatever listToJson returns is bound as
        // is, and a null return becomes SQL NULL.
        final String _tmp = __typeConverters.listToJson(value.getContactsList());
        if (_tmp == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, _tmp);
        }
        // Same conversion for the flights list, bound to position 55.
        final String _tmp_1 = __typeConverters.listToJson(value.getFlightsList());
        if (_tmp_1 == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, _tmp_1);
        }
        // The last four doubles take positions 56 to 59, after the two list columns, which keeps
        // the column order of the INSERT text.
        stmt.bindDouble(56, value.getJumpHeightAverage());
        stmt.bindDouble(57, value.getContactTimeAverage());
        stmt.bindDouble(58, value.getFlightsFatigueIndex());
        stmt.bindDouble(59, value.getContactsFatigueIndex());
      }
    };
    // The same adapter type can also run updates; here it only issues a DELETE.
    this.__deletionAdapterOfMyJump = new EntityDeletionOrUpdateAdapter<MyJump>(__db) {
      @Override
      protected String createQuery() {
        // Matches on id alone, so the other fields of the MyJump passed in have no effect on which
        // row is removed.
        return "DELETE FROM `MyJump` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MyJump value) {
        // The id is bound as it stands. Unlike the insert, nothing maps 0 to NULL here, so an
        // entity that still has id 0 only matches a row whose id is 0.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  // Suspends until the insert finishes and then resumes with the new row id as a Long. The true
  // flag tells CoroutinesRoom the work writes inside a transaction, so it runs on Room's
  // transaction executor and not on the caller's thread.
  @Override
  public Object create(final MyJump myJump, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction makes the insert all or nothing. If insertAndReturnId throws,
        // for example because OR ABORT hit a duplicate key, setTransactionSuccessful is skipped
        // and endTransaction in the finally block rolls the work back.
        __db.beginTransaction();
        try {
          // For a row stored with a NULL id, the value returned is the SQLite rowid the database
          // assigned. For an integer primary key that rowid is the same as id.
          final Long _result = __insertionAdapterOfMyJump.insertAndReturnId(myJump);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Must run on every path; a transaction left open would block later writes on this
          // database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the delete commits and then resumes with Unit. A MyJump whose id matches no row
  // is not an error: the statement simply affects zero rows.
  @Override
  public Object delete(final MyJump myJump, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, but the count is dropped here, so callers
          // cannot tell whether a row was removed.
          __deletionAdapterOfMyJump.handle(myJump);
          __db.setTransactionSuccessful();
          // Reaching this return means setTransactionSuccessful has run, so endTransaction in the
          // finally block commits the delete.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every jump for one user and one type as a new list. An empty list means no row
  // matched, never null. The testId argument is compared with the typeId column.
  @Override
  public Object getUserJumps(final int userId, final int testId,
      final Continuation<? super List<MyJump>> $completion) {
    final String _sql = "SELECT * FROM MyJump WHERE userId = ? AND typeId = ?";
    // The statement comes from Room's shared pool sized for two arguments, and it must go back
    // through release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument indices follow the ? order in the SQL: 1 is userId and 2 is typeId. For userId 7
    // and testId 3 the query selects rows where userId = 7 AND typeId = 3.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, testId);
    // The signal lets CoroutinesRoom stop the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is needed: the single SELECT runs on Room's query executor and
    // the caller is resumed with the finished list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MyJump>>() {
      @Override
      public List<MyJump> call() throws Exception {
        // The third argument false means the cursor is not copied into a window first; it is read
        // row by row below and closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * column order does not matter. A missing column
          // makes getColumnIndexOrThrow throw, which reports schema drift right away instead of
          // giving wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfBox = CursorUtil.getColumnIndexOrThrow(_cursor, "box");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfContactTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTime");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDatedate = CursorUtil.getColumnIndexOrThrow(_cursor, "datedate");
          final int _cursorIndexOfFlightTime = CursorUtil.getColumnIndexOrThrow(_cursor, "flightTime");
          final int _cursorIndexOfForce = CursorUtil.getColumnIndexOrThrow(_cursor, "force");
          final int _cursorIndexOfJumpHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpHeight");
          final int _cursorIndexOfLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "load");
          final int _cursorIndexOfPower = CursorUtil.getColumnIndexOrThrow(_cursor, "power");
          final int _cursorIndexOfRsi = CursorUtil.getColumnIndexOrThrow(_cursor, "rsi");
          final int _cursorIndexOfStiffness = CursorUtil.getColumnIndexOrThrow(_cursor, "stiffness");
          final int _cursorIndexOfVelocity = CursorUtil.getColumnIndexOrThrow(_cursor, "velocity");
          final int _cursorIndexOfRsiMod = CursorUtil.getColumnIndexOrThrow(_cursor, "rsiMod");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfF0 = CursorUtil.getColumnIndexOrThrow(_cursor, "f0");
          final int _cursorIndexOfForce1 = CursorUtil.getColumnIndexOrThrow(_cursor, "force1");
          final int _cursorIndexOfForce2 = CursorUtil.getColumnIndexOrThrow(_cursor, "force2");
          final int _cursorIndexOfForce3 = CursorUtil.getColumnIndexOrThrow(_cursor, "force3");
          final int _cursorIndexOfForce4 = CursorUtil.getColumnIndexOrThrow(_cursor, "force4");
          final int _cursorIndexOfImbalance = CursorUtil.getColumnIndexOrThrow(_cursor, "imbalance");
          final int _cursorIndexOfJumpHeight1 = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpHeight1");
          final int _cursorIndexOfJumpHeight2 = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpHeight2");
          final int _cursorIndexOfJumpHeight3 = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpHeight3");
          final int _cursorIndexOfJumpHeight4 = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpHeight4");
          final int _cursorIndexOfLoad1 = CursorUtil.getColumnIndexOrThrow(_cursor, "load1");
          final int _cursorIndexOfLoad2 = CursorUtil.getColumnIndexOrThrow(_cursor, "load2");
          final int _cursorIndexOfLoad3 = CursorUtil.getColumnIndexOrThrow(_cursor, "load3");
          final int _cursorIndexOfLoad4 = CursorUtil.getColumnIndexOrThrow(_cursor, "load4");
          final int _cursorIndexOfOptimalSlope = CursorUtil.getColumnIndexOrThrow(_cursor, "optimalSlope");
          final int _cursorIndexOfPMax = CursorUtil.getColumnIndexOrThrow(_cursor, "pMax");
          final int _cursorIndexOfPower1 = CursorUtil.getColumnIndexOrThrow(_cursor, "power1");
          final int _cursorIndexOfPower2 = CursorUtil.getColumnIndexOrThrow(_cursor, "power2");
          final int _cursorIndexOfPower3 = CursorUtil.getColumnIndexOrThrow(_cursor, "power3");
          final int _cursorIndexOfPower4 = CursorUtil.getColumnIndexOrThrow(_cursor, "power4");
          final int _cursorIndexOfRSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "rSquare");
          final int _cursorIndexOfSlope = CursorUtil.getColumnIndexOrThrow(_cursor, "slope");
          final int _cursorIndexOfV0 = CursorUtil.getColumnIndexOrThrow(_cursor, "v0");
          final int _cursorIndexOfVelocity1 = CursorUtil.getColumnIndexOrThrow(_cursor, "velocity1");
          final int _cursorIndexOfVelocity2 = CursorUtil.getColumnIndexOrThrow(_cursor, "velocity2");
          final int _cursorIndexOfVelocity3 = CursorUtil.getColumnIndexOrThrow(_cursor, "velocity3");
          final int _cursorIndexOfVelocity4 = CursorUtil.getColumnIndexOrThrow(_cursor, "velocity4");
          final int _cursorIndexOfOptimalF0 = CursorUtil.getColumnIndexOrThrow(_cursor, "optimalF0");
          final int _cursorIndexOfOptimalV0 = CursorUtil.getColumnIndexOrThrow(_cursor, "optimalV0");
          final int _cursorIndexOfContactLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "contactLeft");
          final int _cursorIndexOfFlightLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "flightLeft");
          final int _cursorIndexOfContactRight = CursorUtil.getColumnIndexOrThrow(_cursor, "contactRight");
          final int _cursorIndexOfFlightRight = CursorUtil.getColumnIndexOrThrow(_cursor, "flightRight");
          final int _cursorIndexOfAsymmetryContact = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryContact");
          final int _cursorIndexOfAsymmetryFlight = CursorUtil.getColumnIndexOrThrow(_cursor, "asymmetryFlight");
          final int _cursorIndexOfContactsList = CursorUtil.getColumnIndexOrThrow(_cursor, "contactsList");
          final int _cursorIndexOfFlightsList = CursorUtil.getColumnIndexOrThrow(_cursor, "flightsList");
          final int _cursorIndexOfJumpHeightAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpHeightAverage");
          final int _cursorIndexOfContactTimeAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "contactTimeAverage");
          final int _cursorIndexOfFlightsFatigueIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "flightsFatigueIndex");
          final int _cursorIndexOfContactsFatigueIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "contactsFatigueIndex");
          // The list is presized to the cursor's row count, so a large result needs no regrowth as
          // rows are added.
          final List<MyJump> _result = new ArrayList<MyJump>(_cursor.getCount());
          // moveToNext returns false at once on an empty result, so the loop body never runs and
          // the empty list is returned.
          while(_cursor.moveToNext()) {
            final MyJump _item;
            final int _tmpId;
            // Integer columns are read as int, but datedate is read with getLong because the
            // MyJump field is a long and an int read could cut large values short.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final double _tmpBox;
            _tmpBox = _cursor.getDouble(_cursorIndexOfBox);
            final String _tmpColor;
            // Only the text columns check isNull first, so their null values come back as Java
            // null. Numeric columns are read straight into primitives.
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final double _tmpContactTime;
            _tmpContactTime = _cursor.getDouble(_cursorIndexOfContactTime);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final long _tmpDatedate;
            _tmpDatedate = _cursor.getLong(_cursorIndexOfDatedate);
            final double _tmpFlightTime;
            _tmpFlightTime = _cursor.getDouble(_cursorIndexOfFlightTime);
            final double _tmpForce;
            _tmpForce = _cursor.getDouble(_cursorIndexOfForce);
            final double _tmpJumpHeight;
            _tmpJumpHeight = _cursor.getDouble(_cursorIndexOfJumpHeight);
            final double _tmpLoad;
            _tmpLoad = _cursor.getDouble(_cursorIndexOfLoad);
            final double _tmpPower;
            _tmpPower = _cursor.getDouble(_cursorIndexOfPower);
            final double _tmpRsi;
            _tmpRsi = _cursor.getDouble(_cursorIndexOfRsi);
            final double _tmpStiffness;
            _tmpStiffness = _cursor.getDouble(_cursorIndexOfStiffness);
            final double _tmpVelocity;
            _tmpVelocity = _cursor.getDouble(_cursorIndexOfVelocity);
            final double _tmpRsiMod;
            _tmpRsiMod = _cursor.getDouble(_cursorIndexOfRsiMod);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final double _tmpF0;
            _tmpF0 = _cursor.getDouble(_cursorIndexOfF0);
            final double _tmpForce1;
            _tmpForce1 = _cursor.getDouble(_cursorIndexOfForce1);
            final double _tmpForce2;
            _tmpForce2 = _cursor.getDouble(_cursorIndexOfForce2);
            final double _tmpForce3;
            _tmpForce3 = _cursor.getDouble(_cursorIndexOfForce3);
            final double _tmpForce4;
            _tmpForce4 = _cursor.getDouble(_cursorIndexOfForce4);
            final double _tmpImbalance;
            _tmpImbalance = _cursor.getDouble(_cursorIndexOfImbalance);
            final double _tmpJumpHeight1;
            _tmpJumpHeight1 = _cursor.getDouble(_cursorIndexOfJumpHeight1);
            final double _tmpJumpHeight2;
            _tmpJumpHeight2 = _cursor.getDouble(_cursorIndexOfJumpHeight2);
            final double _tmpJumpHeight3;
            _tmpJumpHeight3 = _cursor.getDouble(_cursorIndexOfJumpHeight3);
            final double _tmpJumpHeight4;
            _tmpJumpHeight4 = _cursor.getDouble(_cursorIndexOfJumpHeight4);
            final double _tmpLoad1;
            _tmpLoad1 = _cursor.getDouble(_cursorIndexOfLoad1);
            final double _tmpLoad2;
            _tmpLoad2 = _cursor.getDouble(_cursorIndexOfLoad2);
            final double _tmpLoad3;
            _tmpLoad3 = _cursor.getDouble(_cursorIndexOfLoad3);
            final double _tmpLoad4;
            _tmpLoad4 = _cursor.getDouble(_cursorIndexOfLoad4);
            final double _tmpOptimalSlope;
            _tmpOptimalSlope = _cursor.getDouble(_cursorIndexOfOptimalSlope);
            final double _tmpPMax;
            _tmpPMax = _cursor.getDouble(_cursorIndexOfPMax);
            final double _tmpPower1;
            _tmpPower1 = _cursor.getDouble(_cursorIndexOfPower1);
            final double _tmpPower2;
            _tmpPower2 = _cursor.getDouble(_cursorIndexOfPower2);
            final double _tmpPower3;
            _tmpPower3 = _cursor.getDouble(_cursorIndexOfPower3);
            final double _tmpPower4;
            _tmpPower4 = _cursor.getDouble(_cursorIndexOfPower4);
            final double _tmpRSquare;
            _tmpRSquare = _cursor.getDouble(_cursorIndexOfRSquare);
            final double _tmpSlope;
            _tmpSlope = _cursor.getDouble(_cursorIndexOfSlope);
            final double _tmpV0;
            _tmpV0 = _cursor.getDouble(_cursorIndexOfV0);
            final double _tmpVelocity1;
            _tmpVelocity1 = _cursor.getDouble(_cursorIndexOfVelocity1);
            final double _tmpVelocity2;
            _tmpVelocity2 = _cursor.getDouble(_cursorIndexOfVelocity2);
            final double _tmpVelocity3;
            _tmpVelocity3 = _cursor.getDouble(_cursorIndexOfVelocity3);
            final double _tmpVelocity4;
            _tmpVelocity4 = _cursor.getDouble(_cursorIndexOfVelocity4);
            final double _tmpOptimalF0;
            _tmpOptimalF0 = _cursor.getDouble(_cursorIndexOfOptimalF0);
            final double _tmpOptimalV0;
            _tmpOptimalV0 = _cursor.getDouble(_cursorIndexOfOptimalV0);
            final double _tmpContactLeft;
            _tmpContactLeft = _cursor.getDouble(_cursorIndexOfContactLeft);
            final double _tmpFlightLeft;
            _tmpFlightLeft = _cursor.getDouble(_cursorIndexOfFlightLeft);
            final double _tmpContactRight;
            _tmpContactRight = _cursor.getDouble(_cursorIndexOfContactRight);
            final double _tmpFlightRight;
            _tmpFlightRight = _cursor.getDouble(_cursorIndexOfFlightRight);
            final double _tmpAsymmetryContact;
            _tmpAsymmetryContact = _cursor.getDouble(_cursorIndexOfAsymmetryContact);
            final double _tmpAsymmetryFlight;
            _tmpAsymmetryFlight = _cursor.getDouble(_cursorIndexOfAsymmetryFlight);
            final List<Double> _tmpContactsList;
            final String _tmp;
            // A NULL contactsList is passed to jsonToList as null, and the stored JSON text
            // otherwise, so whatever jsonToList returns for null is what the entity gets.
            if (_cursor.isNull(_cursorIndexOfContactsList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfContactsList);
            }
            _tmpContactsList = __typeConverters.jsonToList(_tmp);
            final List<Double> _tmpFlightsList;
            final String _tmp_1;
            // The flights list follows the same null handling as the contacts list, each with its
            // own temporary so the two reads stay apart.
            if (_cursor.isNull(_cursorIndexOfFlightsList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFlightsList);
            }
            _tmpFlightsList = __typeConverters.jsonToList(_tmp_1);
            final double _tmpJumpHeightAverage;
            _tmpJumpHeightAverage = _cursor.getDouble(_cursorIndexOfJumpHeightAverage);
            final double _tmpContactTimeAverage;
            _tmpContactTimeAverage = _cursor.getDouble(_cursorIndexOfContactTimeAverage);
            final double _tmpFlightsFatigueIndex;
            _tmpFlightsFatigueIndex = _cursor.getDouble(_cursorIndexOfFlightsFatigueIndex);
            final double _tmpContactsFatigueIndex;
            _tmpContactsFatigueIndex = _cursor.getDouble(_cursorIndexOfContactsFatigueIndex);
            // Arguments go to the MyJump constructor in the same order as the INSERT columns. Two
            // double fields swapped here would still compile and would silently mix up values, so
            // check the order against the constructor whenever fields change.
            _item = new MyJump(_tmpId,_tmpUserId,_tmpTypeId,_tmpBox,_tmpColor,_tmpContactTime,_tmpDate,_tmpDatedate,_tmpFlightTime,_tmpForce,_tmpJumpHeight,_tmpLoad,_tmpPower,_tmpRsi,_tmpStiffness,_tmpVelocity,_tmpRsiMod,_tmpDistance,_tmpF0,_tmpForce1,_tmpForce2,_tmpForce3,_tmpForce4,_tmpImbalance,_tmpJumpHeight1,_tmpJumpHeight2,_tmpJumpHeight3,_tmpJumpHeight4,_tmpLoad1,_tmpLoad2,_tmpLoad3,_tmpLoad4,_tmpOptimalSlope,_tmpPMax,_tmpPower1,_tmpPower2,_tmpPower3,_tmpPower4,_tmpRSquare,_tmpSlope,_tmpV0,_tmpVelocity1,_tmpVelocity2,_tmpVelocity3,_tmpVelocity4,_tmpOptimalF0,_tmpOptimalV0,_tmpContactLeft,_tmpFlightLeft,_tmpContactRight,_tmpFlightRight,_tmpAsymmetryContact,_tmpAsymmetryFlight,_tmpContactsList,_tmpFlightsList,_tmpJumpHeightAverage,_tmpContactTimeAverage,_tmpFlightsFatigueIndex,_tmpContactsFatigueIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released in this order on every exit,
          // including when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no converters to be supplied from outside; the one converter used here is created
  // directly in the __typeConverters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
