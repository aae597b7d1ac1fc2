/*
 * Stores UserBillboardOrder records in a local SQLite table through Room and reads them back,
 * along with counts that also look at the billboard, billboardfaceorder and billboardorder tables.
 * The constructor builds one insert adapter, one update adapter and four reusable statements, all
 * tied to the single RoomDatabase it receives. Each write method runs its statement inside its own
 * transaction and then hands the shared statement back. Each reader turns cursor rows into
 * UserBillboardOrder objects by passing ten columns to the constructor and setting ID, ID_S and
 * HAS_BEEN_SENT through setters. HAS_BEEN_SENT works as a flag the queries test against 0 and 1,
 * and ID_S is a second identifier that can be changed after insert.
 */
package com.dalrora.dalrora_mp.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements each UserBillboardOrderDAO method with positional SQL binding, so the order of the
 * bind calls must match the order of the placeholders in each query string.
 */
@SuppressWarnings("unchecked")
public final class UserBillboardOrderDAO_Impl implements UserBillboardOrderDAO {
  /**
   * The database every statement runs against; it also owns the transactions each write method
   * opens and closes.
   */
  private final RoomDatabase __db;

  /**
   * Writes all thirteen columns of one object; built once here and reused by every insert call.
   */
  private final EntityInsertionAdapter<UserBillboardOrder> __insertionAdapterOfUserBillboardOrder;

  /**
   * Rewrites all thirteen columns of the row whose ID matches the object's ID; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<UserBillboardOrder> __updateAdapterOfUserBillboardOrder;

  /**
   * Shared statements like this one are compiled once and reused; acquire hands out the cached
   * statement when it is free and a new one otherwise, so each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHBS;

  /**
   * Reused statement that changes ID_S for one row picked by ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIDS;

  /**
   * Reused statement that deletes by ID_S, not by ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reused bulk delete with fixed conditions and no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public UserBillboardOrderDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserBillboardOrder = new EntityInsertionAdapter<UserBillboardOrder>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound ID of 0 into NULL, so an object that has not been saved yet, with
        // ID 0, is not stored under key 0. OR REPLACE makes a clash on a unique column, such as an
        // existing ID, delete the old row and insert this one instead of failing.
        return "INSERT OR REPLACE INTO `UserBillboardOrder` (`ID`,`ID_S`,`ID_USER`,`ID_BILLBOARD_FACE_ORDER`,`ID_BILLBOARD`,`FACE_NUMBER`,`LATITUDE`,`LONGITUDE`,`ADDRESS`,`STATE`,`COMMENT`,`IMAGE_FILE_NAME`,`HAS_BEEN_SENT`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBillboardOrder value) {
        // Positions 1 to 13 follow the column list in the query above, so adding or reordering a
        // column means changing both places together.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_S());
        stmt.bindLong(3, value.getID_USER());
        stmt.bindLong(4, value.getID_BILLBOARD_FACE_ORDER());
        stmt.bindLong(5, value.getID_BILLBOARD());
        stmt.bindLong(6, value.getFACE_NUMBER());
        // Coordinates are bound as doubles and read back with getDouble, so they keep full double
        // precision.
        stmt.bindDouble(7, value.getLATITUDE());
        stmt.bindDouble(8, value.getLONGITUDE());
        // The four text columns are checked for null because the Android binding rejects a null
        // string with an exception; bindNull stores SQL NULL instead.
        if (value.getADDRESS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getADDRESS());
        }
        if (value.getSTATE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSTATE());
        }
        if (value.getCOMMENT() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCOMMENT());
        }
        if (value.getIMAGE_FILE_NAME() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIMAGE_FILE_NAME());
        }
        // The sent flag is stored as an integer; getAllSent and getPending compare it with 1 and
        // 0.
        stmt.bindLong(13, value.getHAS_BEEN_SENT());
      }
    };
    this.__updateAdapterOfUserBillboardOrder = new EntityDeletionOrUpdateAdapter<UserBillboardOrder>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw. ID is both set and
        // matched, so the key never changes, and an object whose ID has no row changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `UserBillboardOrder` SET `ID` = ?,`ID_S` = ?,`ID_USER` = ?,`ID_BILLBOARD_FACE_ORDER` = ?,`ID_BILLBOARD` = ?,`FACE_NUMBER` = ?,`LATITUDE` = ?,`LONGITUDE` = ?,`ADDRESS` = ?,`STATE` = ?,`COMMENT` = ?,`IMAGE_FILE_NAME` = ?,`HAS_BEEN_SENT` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBillboardOrder value) {
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_S());
        stmt.bindLong(3, value.getID_USER());
        stmt.bindLong(4, value.getID_BILLBOARD_FACE_ORDER());
        stmt.bindLong(5, value.getID_BILLBOARD());
        stmt.bindLong(6, value.getFACE_NUMBER());
        stmt.bindDouble(7, value.getLATITUDE());
        stmt.bindDouble(8, value.getLONGITUDE());
        if (value.getADDRESS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getADDRESS());
        }
        if (value.getSTATE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSTATE());
        }
        if (value.getCOMMENT() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCOMMENT());
        }
        if (value.getIMAGE_FILE_NAME() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIMAGE_FILE_NAME());
        }
        stmt.bindLong(13, value.getHAS_BEEN_SENT());
        // Parameter 14 fills the WHERE clause: an object with ID 7 rewrites row 7 and writes 7
        // back into ID.
        stmt.bindLong(14, value.getID());
      }
    };
    this.__preparedStmtOfUpdateHBS = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so userbillboardorder here names the same table as
        // `UserBillboardOrder` in the adapters.
        final String _query = "UPDATE userbillboardorder SET HAS_BEEN_SENT =? WHERE ID =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIDS = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new ID_S and the second is the row's ID, matching the bind
        // order in updateID_S.
        final String _query = "UPDATE userbillboardorder SET ID_S =? WHERE ID =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row with the given ID_S is removed, which may be more than one row if ID_S values
        // repeat.
        final String _query = "DELETE FROM userbillboardorder WHERE ID_S =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that are flagged sent and whose ID_S differs from -1 go. For example, rows
        // (ID_S 40, sent 1), (ID_S -1, sent 1) and (ID_S 41, sent 0): only the first is deleted.
        final String _query = "DELETE FROM userbillboardorder WHERE ID_S != -1 AND HAS_BEEN_SENT=1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserBillboardOrder userBillboardOrder) {
    // Fails fast if the calling thread is inside a suspending Room transaction, where this
    // blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfUserBillboardOrder.insert(userBillboardOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserBillboardOrder userBillboardOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE; the count of changed rows it returns is dropped here, so a missing
      // row is silent.
      __updateAdapterOfUserBillboardOrder.handle(userBillboardOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHBS(final int id, final int hbs) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts and handed back only after the
    // transaction ends, so it is not shared while this call is still using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHBS.acquire();
    int _argIndex = 1;
    // The flag value binds first and the ID second, the reverse of the parameter order:
    // updateHBS(5, 1) sets HAS_BEEN_SENT to 1 on the row with ID 5.
    _stmt.bindLong(_argIndex, hbs);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement to the cache even when the update throws.
      __preparedStmtOfUpdateHBS.release(_stmt);
    }
  }

  @Override
  public void updateID_S(final int id, final int id_s) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIDS.acquire();
    int _argIndex = 1;
    // The new ID_S binds first and the row ID second: updateID_S(5, 120) sets ID_S to 120 on the
    // row with ID 5.
    _stmt.bindLong(_argIndex, id_s);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIDS.release(_stmt);
    }
  }

  /**
   * Although the parameter is called id, its value is matched against the ID_S column, so passing
   * a row's ID deletes nothing unless some row has that value as its ID_S.
   */
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The only placeholder is the ID_S to match.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Takes no arguments; the conditions are fixed in the statement, so this clears every sent row
   * except those whose ID_S is -1.
   */
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<UserBillboardOrder> getAll() {
    // No ORDER BY, so the row order in the list is whatever SQLite returns.
    final String _sql = "SELECT * FROM userbillboardorder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop rather than per row; a missing column
      // throws here instead of returning wrong data.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_S");
      final int _cursorIndexOfIDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfIDBILLBOARD = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<UserBillboardOrder> _result = new ArrayList<UserBillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID_USER;
        _tmpID_USER = _cursor.getInt(_cursorIndexOfIDUSER);
        final int _tmpID_BILLBOARD_FACE_ORDER;
        _tmpID_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final double _tmpLATITUDE;
        _tmpLATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLONGITUDE;
        _tmpLONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpADDRESS;
        // getString gives null for a NULL column, matching the bindNull calls used when writing.
        _tmpADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpSTATE;
        _tmpSTATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpCOMMENT;
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmpIMAGE_FILE_NAME;
        _tmpIMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        // The constructor takes ten values; ID, ID_S and HAS_BEEN_SENT are set afterwards, so
        // whatever the constructor puts in those three is overwritten by the stored values.
        final UserBillboardOrder _item = new UserBillboardOrder(_tmpID_USER,_tmpID_BILLBOARD_FACE_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER,_tmpLATITUDE,_tmpLONGITUDE,_tmpADDRESS,_tmpSTATE,_tmpCOMMENT,_tmpIMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfIDS);
        _item.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _item.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them even if reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserBillboardOrder> getAllSent() {
    // Only a flag of exactly 1 counts as sent; a row with any value other than 0 or 1 appears in
    // neither this list nor getPending.
    final String _sql = "SELECT * FROM userbillboardorder WHERE HAS_BEEN_SENT = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_S");
      final int _cursorIndexOfIDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfIDBILLBOARD = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final List<UserBillboardOrder> _result = new ArrayList<UserBillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID_USER;
        _tmpID_USER = _cursor.getInt(_cursorIndexOfIDUSER);
        final int _tmpID_BILLBOARD_FACE_ORDER;
        _tmpID_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final double _tmpLATITUDE;
        _tmpLATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLONGITUDE;
        _tmpLONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpADDRESS;
        _tmpADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpSTATE;
        _tmpSTATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpCOMMENT;
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmpIMAGE_FILE_NAME;
        _tmpIMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        final UserBillboardOrder _item = new UserBillboardOrder(_tmpID_USER,_tmpID_BILLBOARD_FACE_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER,_tmpLATITUDE,_tmpLONGITUDE,_tmpADDRESS,_tmpSTATE,_tmpCOMMENT,_tmpIMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfIDS);
        _item.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _item.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserBillboardOrder getByID_BILLBOARD_FACE_ORDER(final int id) {
    // The face-order id is the single bound parameter; the result is at most one object.
    final String _sql = "SELECT * FROM userbillboardorder WHERE ID_BILLBOARD_FACE_ORDER=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_S");
      final int _cursorIndexOfIDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfIDBILLBOARD = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final UserBillboardOrder _result;
      // Only the first matching row is read; if several rows share the face order, the rest are
      // ignored and, with no ORDER BY, which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final int _tmpID_USER;
        _tmpID_USER = _cursor.getInt(_cursorIndexOfIDUSER);
        final int _tmpID_BILLBOARD_FACE_ORDER;
        _tmpID_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final double _tmpLATITUDE;
        _tmpLATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLONGITUDE;
        _tmpLONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpADDRESS;
        _tmpADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpSTATE;
        _tmpSTATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpCOMMENT;
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmpIMAGE_FILE_NAME;
        _tmpIMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        _result = new UserBillboardOrder(_tmpID_USER,_tmpID_BILLBOARD_FACE_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER,_tmpLATITUDE,_tmpLONGITUDE,_tmpADDRESS,_tmpSTATE,_tmpCOMMENT,_tmpIMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _result.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfIDS);
        _result.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _result.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserBillboardOrder> getPending() {
    // Pending means a flag of exactly 0.
    final String _sql = "SELECT * FROM userbillboardorder WHERE HAS_BEEN_SENT = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_S");
      final int _cursorIndexOfIDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfIDBILLBOARD = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final List<UserBillboardOrder> _result = new ArrayList<UserBillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID_USER;
        _tmpID_USER = _cursor.getInt(_cursorIndexOfIDUSER);
        final int _tmpID_BILLBOARD_FACE_ORDER;
        _tmpID_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final double _tmpLATITUDE;
        _tmpLATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLONGITUDE;
        _tmpLONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpADDRESS;
        _tmpADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpSTATE;
        _tmpSTATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpCOMMENT;
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmpIMAGE_FILE_NAME;
        _tmpIMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        final UserBillboardOrder _item = new UserBillboardOrder(_tmpID_USER,_tmpID_BILLBOARD_FACE_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER,_tmpLATITUDE,_tmpLONGITUDE,_tmpADDRESS,_tmpSTATE,_tmpCOMMENT,_tmpIMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfIDS);
        _item.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _item.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOrderCount() {
    // Counts rows in the billboardorder table, a different table from the one every other method
    // here uses.
    final String _sql = "SELECT COUNT(*) FROM billboardorder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 branch is only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountScanned() {
    // Counts every stored user order, sent and pending alike.
    final String _sql = "SELECT COUNT(*) FROM userbillboardorder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup as getByID_BILLBOARD_FACE_ORDER but keyed on ID_S; returns the first match or
   * null.
   */
  @Override
  public UserBillboardOrder getByID_S(final int id) {
    final String _sql = "SELECT * FROM userbillboardorder WHERE ID_S=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDS = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_S");
      final int _cursorIndexOfIDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfIDBILLBOARD = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final UserBillboardOrder _result;
      // If several rows share this ID_S, only the first one SQLite returns is mapped.
      if(_cursor.moveToFirst()) {
        final int _tmpID_USER;
        _tmpID_USER = _cursor.getInt(_cursorIndexOfIDUSER);
        final int _tmpID_BILLBOARD_FACE_ORDER;
        _tmpID_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final double _tmpLATITUDE;
        _tmpLATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLONGITUDE;
        _tmpLONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpADDRESS;
        _tmpADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpSTATE;
        _tmpSTATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpCOMMENT;
        _tmpCOMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmpIMAGE_FILE_NAME;
        _tmpIMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        _result = new UserBillboardOrder(_tmpID_USER,_tmpID_BILLBOARD_FACE_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER,_tmpLATITUDE,_tmpLONGITUDE,_tmpADDRESS,_tmpSTATE,_tmpCOMMENT,_tmpIMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _result.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfIDS);
        _result.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _result.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountPending() {
    // Counts distinct billboards that have at least one face order with no user order pointing at
    // it. For example, billboard 3 with face orders 10 and 11 where only 10 has a user order
    // counts once; a billboard whose every face order is covered does not count. Because IN
    // collapses duplicates, two uncovered faces on one billboard still add only 1. If any
    // ID_BILLBOARD_FACE_ORDER in userbillboardorder were NULL, NOT IN would match nothing, but
    // every row this class writes binds a number there.
    final String _sql = "SELECT COUNT(*) FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM billboardfaceorder WHERE ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM userbillboardorder))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The single COUNT value sits in column 0 of the one row returned.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
