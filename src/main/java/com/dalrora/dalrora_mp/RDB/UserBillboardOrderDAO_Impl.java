/*
 * Persists UserBillboardOrder objects in a Room-managed SQLite table and answers queries about
 * which rows have had their data and their image sent. Writes go through one insertion adapter,
 * one update adapter and five reusable single statements. Each write method runs its statement
 * inside its own transaction, so a failure rolls it back. Reads build a pooled query and resolve
 * every column index by name, then map each row into a UserBillboardOrder through its
 * eight-argument constructor plus setters for ID, ID_S and the two sent flags, and finally close
 * the cursor and release the query. The HAS_BEEN_SENT and HAS_IMAGE_BEEN_SENT columns drive the
 * pending, sent and count queries, and the no-argument delete removes rows whose two flags are
 * both 1 and whose ID_S is not -1.
 */
package com.dalrora.dalrora_mp.RDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrora.dalrora_mp.Classes.UserBillboardOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter and statement fields below are raw types, so calls such as insert and handle on them
 * are unchecked; this annotation keeps those warnings quiet for the whole class.
 */
@SuppressWarnings("unchecked")
public final class UserBillboardOrderDAO_Impl implements UserBillboardOrderDAO {
  /**
   * Database passed in by the caller; every statement below is tied to it, each write method opens
   * and ends a transaction on it, and every read runs its cursor query through it.
   */
  private final RoomDatabase db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insert; the bind order it uses must
   * match the column list in its query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserBillboardOrder;

  /**
   * Builds and binds the full-row UPDATE used by update, matching the row by the object's ID.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserBillboardOrder;

  /**
   * Reusable statement that sets only HAS_BEEN_SENT for one ID; each method using one of these
   * shared statements acquires it, binds, executes and releases it, so the same statement object
   * can be handed out again on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHBS;

  /**
   * Reusable statement that sets only HAS_IMAGE_BEEN_SENT for one ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHBSPhoto;

  /**
   * Reusable statement that overwrites ID_S for the row with a given ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIDS;

  /**
   * Reusable statement that deletes by ID_S, used by delete(int).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable statement with no parameters, used by delete(), that clears rows whose data and image
   * are both marked sent.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  /**
   * Creating these adapter and statement objects runs no query; SQL is only executed when one of
   * the methods below is called.
   */
  public UserBillboardOrderDAO_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfUserBillboardOrder = new EntityInsertionAdapter<UserBillboardOrder>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an ID of 0 into NULL, so an object without an ID is inserted with no
        // explicit key value, while ID 7 is written as 7; OR REPLACE makes a row that clashes with
        // an existing key replace it instead of failing the insert.
        return "INSERT OR REPLACE INTO `UserBillboardOrder`(`ID`,`ID_S`,`ID_USER`,`ID_BILLBOARD_FACE_ORDER`,`LATITUDE`,`LONGITUDE`,`ADDRESS`,`STATE`,`COMMENT`,`IMAGE_FILE_NAME`,`HAS_BEEN_SENT`,`HAS_IMAGE_BEEN_SENT`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBillboardOrder value) {
        // Placeholders 1 to 12 follow the column list of the query above, so a column added or
        // moved there has to be bound at the matching index here.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_S());
        stmt.bindLong(3, value.getID_USER());
        stmt.bindLong(4, value.getID_BILLBOARD_FACE_ORDER());
        stmt.bindDouble(5, value.getLATITUDE());
        stmt.bindDouble(6, value.getLONGITUDE());
        // bindString does not accept a null value, so each nullable text column is checked first
        // and bound as SQL NULL when absent; the same pattern repeats for STATE, COMMENT and
        // IMAGE_FILE_NAME.
        if (value.getADDRESS() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getADDRESS());
        }
        if (value.getSTATE() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSTATE());
        }
        if (value.getCOMMENT() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCOMMENT());
        }
        if (value.getIMAGE_FILE_NAME() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIMAGE_FILE_NAME());
        }
        // The two sent flags are ints stored as integers; the pending, sent and count queries
        // below compare them with 0 and 1.
        stmt.bindLong(11, value.getHAS_BEEN_SENT());
        stmt.bindLong(12, value.getHAS_IMAGE_BEEN_SENT());
      }
    };
    this.__updateAdapterOfUserBillboardOrder = new EntityDeletionOrUpdateAdapter<UserBillboardOrder>(db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column, ID included, of the row whose ID equals the
        // thirteenth placeholder; a constraint violation aborts the statement instead of replacing
        // another row.
        return "UPDATE OR ABORT `UserBillboardOrder` SET `ID` = ?,`ID_S` = ?,`ID_USER` = ?,`ID_BILLBOARD_FACE_ORDER` = ?,`LATITUDE` = ?,`LONGITUDE` = ?,`ADDRESS` = ?,`STATE` = ?,`COMMENT` = ?,`IMAGE_FILE_NAME` = ?,`HAS_BEEN_SENT` = ?,`HAS_IMAGE_BEEN_SENT` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBillboardOrder value) {
        // Same binding order as the insert, with one extra placeholder for the WHERE clause.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_S());
        stmt.bindLong(3, value.getID_USER());
        stmt.bindLong(4, value.getID_BILLBOARD_FACE_ORDER());
        stmt.bindDouble(5, value.getLATITUDE());
        stmt.bindDouble(6, value.getLONGITUDE());
        if (value.getADDRESS() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getADDRESS());
        }
        if (value.getSTATE() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSTATE());
        }
        if (value.getCOMMENT() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCOMMENT());
        }
        if (value.getIMAGE_FILE_NAME() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIMAGE_FILE_NAME());
        }
        stmt.bindLong(11, value.getHAS_BEEN_SENT());
        stmt.bindLong(12, value.getHAS_IMAGE_BEEN_SENT());
        // The WHERE key is the object's current ID, so the row changed is the one with that ID; if
        // no row has it, nothing changes and the statement does not fail.
        stmt.bindLong(13, value.getID());
      }
    };
    this.__preparedStmtOfUpdateHBS = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // First placeholder is the new flag value and the second the row ID, so updateHBS binds
        // them in that order.
        final String _query = "UPDATE USERBILLBOARDORDER SET HAS_BEEN_SENT =? WHERE ID =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHBSPhoto = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Same shape as the HAS_BEEN_SENT statement, but for the image flag.
        final String _query = "UPDATE USERBILLBOARDORDER SET HAS_IMAGE_BEEN_SENT =? WHERE ID =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIDS = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // The new ID_S comes first and the row ID second.
        final String _query = "UPDATE USERBILLBOARDORDER SET ID_S =? WHERE ID =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Removes every row carrying the given ID_S, not just one, when several share it.
        final String _query = "DELETE FROM USERBILLBOARDORDER WHERE ID_S =?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Example: a row with HAS_BEEN_SENT 1, HAS_IMAGE_BEEN_SENT 1 and ID_S 120 is removed,
        // while the same row with ID_S -1, or with either flag 0, stays.
        final String _query = "DELETE FROM USERBILLBOARDORDER WHERE ID_S != -1 AND HAS_BEEN_SENT=1 AND HAS_IMAGE_BEEN_SENT=1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserBillboardOrder userBillboardOrder) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back; endTransaction has to run on every path to close the transaction.
    db.beginTransaction();
    try {
      __insertionAdapterOfUserBillboardOrder.insert(userBillboardOrder);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final UserBillboardOrder userBillboardOrder) {
    // handle runs the update for this one object; the number of rows changed is not returned, so
    // updating an ID with no row passes silently.
    db.beginTransaction();
    try {
      __updateAdapterOfUserBillboardOrder.handle(userBillboardOrder);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateHBS(final int id, final int HBS) {
    // The statement is acquired before the transaction starts and released after it ends, in
    // finally, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHBS.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 is the flag and 2 the ID: updateHBS(5, 1) runs SET HAS_BEEN_SENT = 1 WHERE
      // ID = 5; swapping the binds would write the ID into the flag column.
      _stmt.bindLong(_argIndex, HBS);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      // The affected-row count is discarded, so an ID with no row changes nothing without any
      // signal to the caller.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateHBS.release(_stmt);
    }
  }

  @Override
  public void updateHBS_Photo(final int id, final int HBS) {
    // Same acquire, bind, execute and release sequence as updateHBS, aimed at the image flag:
    // updateHBS_Photo(5, 1) runs SET HAS_IMAGE_BEEN_SENT = 1 WHERE ID = 5.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHBSPhoto.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, HBS);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateHBSPhoto.release(_stmt);
    }
  }

  @Override
  public void updateID_S(final int id, final int id_s) {
    // Writes id_s into the row with ID id: updateID_S(5, 120) runs SET ID_S = 120 WHERE ID = 5,
    // after which getByID_S(120) and delete(120) find that row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIDS.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id_s);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateIDS.release(_stmt);
    }
  }

  @Override
  public void delete(final int id_s) {
    // delete(120) removes every row whose ID_S is 120; if none match, the table is left untouched.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id_s);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete() {
    // The statement has no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<UserBillboardOrder> getAll() {
    final String _sql = "SELECT * FROM userbillboardorder";
    // The second argument is the number of bind arguments, zero here; the pooled query object is
    // released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The returned cursor holds the result rows and must be closed, which the finally block does
    // whether mapping succeeds or throws.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of these columns rather than reading a wrong position.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfID_S = _cursor.getColumnIndexOrThrow("ID_S");
      final int _cursorIndexOfID_USER = _cursor.getColumnIndexOrThrow("ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfLATITUDE = _cursor.getColumnIndexOrThrow("LATITUDE");
      final int _cursorIndexOfLONGITUDE = _cursor.getColumnIndexOrThrow("LONGITUDE");
      final int _cursorIndexOfADDRESS = _cursor.getColumnIndexOrThrow("ADDRESS");
      final int _cursorIndexOfSTATE = _cursor.getColumnIndexOrThrow("STATE");
      final int _cursorIndexOfCOMMENT = _cursor.getColumnIndexOrThrow("COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = _cursor.getColumnIndexOrThrow("IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = _cursor.getColumnIndexOrThrow("HAS_BEEN_SENT");
      final int _cursorIndexOfHASIMAGEBEENSENT = _cursor.getColumnIndexOrThrow("HAS_IMAGE_BEEN_SENT");
      // getCount sizes the list up front; moveToNext starts before the first row, so an empty
      // table yields an empty list, not null.
      final List<UserBillboardOrder> _result = new ArrayList<UserBillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBillboardOrder _item;
        final int _tmp_USER;
        _tmp_USER = _cursor.getInt(_cursorIndexOfID_USER);
        final int _tmp_BILLBOARD_FACE_ORDER;
        _tmp_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final double _tmp_LATITUDE;
        _tmp_LATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmp_LONGITUDE;
        _tmp_LONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmp_ADDRESS;
        _tmp_ADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmp_STATE;
        _tmp_STATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmp_COMMENT;
        _tmp_COMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmp_IMAGE_FILE_NAME;
        _tmp_IMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        // The constructor takes the eight data columns; ID, ID_S and the two sent flags are not
        // constructor arguments, so they are set on the new object afterwards from the same row.
        _item = new UserBillboardOrder(_tmp_USER,_tmp_BILLBOARD_FACE_ORDER,_tmp_LATITUDE,_tmp_LONGITUDE,_tmp_ADDRESS,_tmp_STATE,_tmp_COMMENT,_tmp_IMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfID_S);
        _item.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _item.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        final int _tmpHAS_IMAGE_BEEN_SENT;
        _tmpHAS_IMAGE_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASIMAGEBEENSENT);
        _item.setHAS_IMAGE_BEEN_SENT(_tmpHAS_IMAGE_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserBillboardOrder> getAllSent() {
    // Only rows with both flags at 1 are returned; a row whose data was sent but whose image was
    // not is left out.
    final String _sql = "SELECT * FROM userbillboardorder WHERE HAS_BEEN_SENT = 1 AND HAS_IMAGE_BEEN_SENT = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfID_S = _cursor.getColumnIndexOrThrow("ID_S");
      final int _cursorIndexOfID_USER = _cursor.getColumnIndexOrThrow("ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfLATITUDE = _cursor.getColumnIndexOrThrow("LATITUDE");
      final int _cursorIndexOfLONGITUDE = _cursor.getColumnIndexOrThrow("LONGITUDE");
      final int _cursorIndexOfADDRESS = _cursor.getColumnIndexOrThrow("ADDRESS");
      final int _cursorIndexOfSTATE = _cursor.getColumnIndexOrThrow("STATE");
      final int _cursorIndexOfCOMMENT = _cursor.getColumnIndexOrThrow("COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = _cursor.getColumnIndexOrThrow("IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = _cursor.getColumnIndexOrThrow("HAS_BEEN_SENT");
      final int _cursorIndexOfHASIMAGEBEENSENT = _cursor.getColumnIndexOrThrow("HAS_IMAGE_BEEN_SENT");
      final List<UserBillboardOrder> _result = new ArrayList<UserBillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBillboardOrder _item;
        final int _tmp_USER;
        _tmp_USER = _cursor.getInt(_cursorIndexOfID_USER);
        final int _tmp_BILLBOARD_FACE_ORDER;
        _tmp_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final double _tmp_LATITUDE;
        _tmp_LATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmp_LONGITUDE;
        _tmp_LONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmp_ADDRESS;
        _tmp_ADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmp_STATE;
        _tmp_STATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmp_COMMENT;
        _tmp_COMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmp_IMAGE_FILE_NAME;
        _tmp_IMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        // Mapped the same way as in getAll, constructor first and then the four setters; a change
        // to the entity's constructor has to be made in every one of these mapping blocks.
        _item = new UserBillboardOrder(_tmp_USER,_tmp_BILLBOARD_FACE_ORDER,_tmp_LATITUDE,_tmp_LONGITUDE,_tmp_ADDRESS,_tmp_STATE,_tmp_COMMENT,_tmp_IMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfID_S);
        _item.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _item.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        final int _tmpHAS_IMAGE_BEEN_SENT;
        _tmpHAS_IMAGE_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASIMAGEBEENSENT);
        _item.setHAS_IMAGE_BEEN_SENT(_tmpHAS_IMAGE_BEEN_SENT);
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
    final String _sql = "SELECT * FROM userbillboardorder WHERE ID_BILLBOARD_FACE_ORDER=?";
    // One bind argument, the ID_BILLBOARD_FACE_ORDER value to look up.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfID_S = _cursor.getColumnIndexOrThrow("ID_S");
      final int _cursorIndexOfID_USER = _cursor.getColumnIndexOrThrow("ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfLATITUDE = _cursor.getColumnIndexOrThrow("LATITUDE");
      final int _cursorIndexOfLONGITUDE = _cursor.getColumnIndexOrThrow("LONGITUDE");
      final int _cursorIndexOfADDRESS = _cursor.getColumnIndexOrThrow("ADDRESS");
      final int _cursorIndexOfSTATE = _cursor.getColumnIndexOrThrow("STATE");
      final int _cursorIndexOfCOMMENT = _cursor.getColumnIndexOrThrow("COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = _cursor.getColumnIndexOrThrow("IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = _cursor.getColumnIndexOrThrow("HAS_BEEN_SENT");
      final int _cursorIndexOfHASIMAGEBEENSENT = _cursor.getColumnIndexOrThrow("HAS_IMAGE_BEEN_SENT");
      final UserBillboardOrder _result;
      // Only the first matching row is read; with no ORDER BY, which row that is when several
      // match is left to SQLite, and no match yields null, so callers must check the result.
      if(_cursor.moveToFirst()) {
        final int _tmp_USER;
        _tmp_USER = _cursor.getInt(_cursorIndexOfID_USER);
        final int _tmp_BILLBOARD_FACE_ORDER;
        _tmp_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final double _tmp_LATITUDE;
        _tmp_LATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmp_LONGITUDE;
        _tmp_LONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmp_ADDRESS;
        _tmp_ADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmp_STATE;
        _tmp_STATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmp_COMMENT;
        _tmp_COMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmp_IMAGE_FILE_NAME;
        _tmp_IMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        _result = new UserBillboardOrder(_tmp_USER,_tmp_BILLBOARD_FACE_ORDER,_tmp_LATITUDE,_tmp_LONGITUDE,_tmp_ADDRESS,_tmp_STATE,_tmp_COMMENT,_tmp_IMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _result.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfID_S);
        _result.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _result.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        final int _tmpHAS_IMAGE_BEEN_SENT;
        _tmpHAS_IMAGE_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASIMAGEBEENSENT);
        _result.setHAS_IMAGE_BEEN_SENT(_tmpHAS_IMAGE_BEEN_SENT);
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
  public List<UserBillboardOrder> getPending() {
    // Selects rows whose HAS_BEEN_SENT is 0, whatever their image flag.
    final String _sql = "SELECT * FROM userbillboardorder WHERE HAS_BEEN_SENT = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfID_S = _cursor.getColumnIndexOrThrow("ID_S");
      final int _cursorIndexOfID_USER = _cursor.getColumnIndexOrThrow("ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfLATITUDE = _cursor.getColumnIndexOrThrow("LATITUDE");
      final int _cursorIndexOfLONGITUDE = _cursor.getColumnIndexOrThrow("LONGITUDE");
      final int _cursorIndexOfADDRESS = _cursor.getColumnIndexOrThrow("ADDRESS");
      final int _cursorIndexOfSTATE = _cursor.getColumnIndexOrThrow("STATE");
      final int _cursorIndexOfCOMMENT = _cursor.getColumnIndexOrThrow("COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = _cursor.getColumnIndexOrThrow("IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = _cursor.getColumnIndexOrThrow("HAS_BEEN_SENT");
      final int _cursorIndexOfHASIMAGEBEENSENT = _cursor.getColumnIndexOrThrow("HAS_IMAGE_BEEN_SENT");
      final List<UserBillboardOrder> _result = new ArrayList<UserBillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBillboardOrder _item;
        final int _tmp_USER;
        _tmp_USER = _cursor.getInt(_cursorIndexOfID_USER);
        final int _tmp_BILLBOARD_FACE_ORDER;
        _tmp_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final double _tmp_LATITUDE;
        _tmp_LATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmp_LONGITUDE;
        _tmp_LONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmp_ADDRESS;
        _tmp_ADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmp_STATE;
        _tmp_STATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmp_COMMENT;
        _tmp_COMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmp_IMAGE_FILE_NAME;
        _tmp_IMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        _item = new UserBillboardOrder(_tmp_USER,_tmp_BILLBOARD_FACE_ORDER,_tmp_LATITUDE,_tmp_LONGITUDE,_tmp_ADDRESS,_tmp_STATE,_tmp_COMMENT,_tmp_IMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfID_S);
        _item.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _item.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        final int _tmpHAS_IMAGE_BEEN_SENT;
        _tmpHAS_IMAGE_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASIMAGEBEENSENT);
        _item.setHAS_IMAGE_BEEN_SENT(_tmpHAS_IMAGE_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserBillboardOrder> getPending_Photos() {
    // Selects rows whose image flag is 0, independent of HAS_BEEN_SENT, so the same row can appear
    // in both pending lists.
    final String _sql = "SELECT * FROM userbillboardorder WHERE HAS_IMAGE_BEEN_SENT = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfID_S = _cursor.getColumnIndexOrThrow("ID_S");
      final int _cursorIndexOfID_USER = _cursor.getColumnIndexOrThrow("ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfLATITUDE = _cursor.getColumnIndexOrThrow("LATITUDE");
      final int _cursorIndexOfLONGITUDE = _cursor.getColumnIndexOrThrow("LONGITUDE");
      final int _cursorIndexOfADDRESS = _cursor.getColumnIndexOrThrow("ADDRESS");
      final int _cursorIndexOfSTATE = _cursor.getColumnIndexOrThrow("STATE");
      final int _cursorIndexOfCOMMENT = _cursor.getColumnIndexOrThrow("COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = _cursor.getColumnIndexOrThrow("IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = _cursor.getColumnIndexOrThrow("HAS_BEEN_SENT");
      final int _cursorIndexOfHASIMAGEBEENSENT = _cursor.getColumnIndexOrThrow("HAS_IMAGE_BEEN_SENT");
      final List<UserBillboardOrder> _result = new ArrayList<UserBillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBillboardOrder _item;
        final int _tmp_USER;
        _tmp_USER = _cursor.getInt(_cursorIndexOfID_USER);
        final int _tmp_BILLBOARD_FACE_ORDER;
        _tmp_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final double _tmp_LATITUDE;
        _tmp_LATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmp_LONGITUDE;
        _tmp_LONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmp_ADDRESS;
        _tmp_ADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmp_STATE;
        _tmp_STATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmp_COMMENT;
        _tmp_COMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmp_IMAGE_FILE_NAME;
        _tmp_IMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        _item = new UserBillboardOrder(_tmp_USER,_tmp_BILLBOARD_FACE_ORDER,_tmp_LATITUDE,_tmp_LONGITUDE,_tmp_ADDRESS,_tmp_STATE,_tmp_COMMENT,_tmp_IMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _item.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfID_S);
        _item.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _item.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        final int _tmpHAS_IMAGE_BEEN_SENT;
        _tmpHAS_IMAGE_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASIMAGEBEENSENT);
        _item.setHAS_IMAGE_BEEN_SENT(_tmpHAS_IMAGE_BEEN_SENT);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount(final int id_user) {
    // COUNT(*) returns one row even when nothing matches, so column 0 holds the count, 0 for a
    // user with no rows; the else branch only covers a cursor with no rows at all.
    final String _sql = "SELECT COUNT(*) FROM userbillboardorder WHERE ID_USER=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_user);
    final Cursor _cursor = db.query(_statement);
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

  @Override
  public int getCountPending(final int id_user) {
    // Counts this user's rows with HAS_BEEN_SENT 0, ignoring the image flag.
    final String _sql = "SELECT COUNT(*) FROM userbillboardorder WHERE HAS_BEEN_SENT = 0  AND ID_USER=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_user);
    final Cursor _cursor = db.query(_statement);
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

  @Override
  public int getCountSent(final int id_user) {
    // Counts rows with HAS_BEEN_SENT 1 regardless of the image flag, unlike getAllSent: a user
    // with three rows whose data flags are all 1 and image flags are 1, 0, 0 gets 3 here, while
    // getAllSent returns one of those rows.
    final String _sql = "SELECT COUNT(*) FROM userbillboardorder WHERE HAS_BEEN_SENT = 1  AND ID_USER=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_user);
    final Cursor _cursor = db.query(_statement);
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

  @Override
  public int getCountSentPhoto(final int id_user) {
    // Counts this user's rows whose image flag is 1; this count plus getCountPendingPhoto equals
    // getCount for the user only if every image flag is 0 or 1.
    final String _sql = "SELECT COUNT(*) FROM userbillboardorder WHERE HAS_IMAGE_BEEN_SENT = 1  AND ID_USER=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_user);
    final Cursor _cursor = db.query(_statement);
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

  @Override
  public int getCountPendingPhoto(final int id_user) {
    // Counts this user's rows whose image flag is still 0, ignoring HAS_BEEN_SENT.
    final String _sql = "SELECT COUNT(*) FROM userbillboardorder WHERE HAS_IMAGE_BEEN_SENT = 0  AND ID_USER=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_user);
    final Cursor _cursor = db.query(_statement);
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

  @Override
  public UserBillboardOrder getByID_S(final int id_s) {
    final String _sql = "SELECT * FROM userbillboardorder WHERE ID_S=?";
    // One bind argument, the ID_S to look up.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_s);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfID_S = _cursor.getColumnIndexOrThrow("ID_S");
      final int _cursorIndexOfID_USER = _cursor.getColumnIndexOrThrow("ID_USER");
      final int _cursorIndexOfIDBILLBOARDFACEORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_FACE_ORDER");
      final int _cursorIndexOfLATITUDE = _cursor.getColumnIndexOrThrow("LATITUDE");
      final int _cursorIndexOfLONGITUDE = _cursor.getColumnIndexOrThrow("LONGITUDE");
      final int _cursorIndexOfADDRESS = _cursor.getColumnIndexOrThrow("ADDRESS");
      final int _cursorIndexOfSTATE = _cursor.getColumnIndexOrThrow("STATE");
      final int _cursorIndexOfCOMMENT = _cursor.getColumnIndexOrThrow("COMMENT");
      final int _cursorIndexOfIMAGEFILENAME = _cursor.getColumnIndexOrThrow("IMAGE_FILE_NAME");
      final int _cursorIndexOfHASBEENSENT = _cursor.getColumnIndexOrThrow("HAS_BEEN_SENT");
      final int _cursorIndexOfHASIMAGEBEENSENT = _cursor.getColumnIndexOrThrow("HAS_IMAGE_BEEN_SENT");
      final UserBillboardOrder _result;
      // Only the first match is read and null is returned when none exists; nothing in this class
      // stops two rows from sharing an ID_S, so with duplicates the row returned is whichever
      // SQLite yields first.
      if(_cursor.moveToFirst()) {
        final int _tmp_USER;
        _tmp_USER = _cursor.getInt(_cursorIndexOfID_USER);
        final int _tmp_BILLBOARD_FACE_ORDER;
        _tmp_BILLBOARD_FACE_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDFACEORDER);
        final double _tmp_LATITUDE;
        _tmp_LATITUDE = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmp_LONGITUDE;
        _tmp_LONGITUDE = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmp_ADDRESS;
        _tmp_ADDRESS = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmp_STATE;
        _tmp_STATE = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmp_COMMENT;
        _tmp_COMMENT = _cursor.getString(_cursorIndexOfCOMMENT);
        final String _tmp_IMAGE_FILE_NAME;
        _tmp_IMAGE_FILE_NAME = _cursor.getString(_cursorIndexOfIMAGEFILENAME);
        _result = new UserBillboardOrder(_tmp_USER,_tmp_BILLBOARD_FACE_ORDER,_tmp_LATITUDE,_tmp_LONGITUDE,_tmp_ADDRESS,_tmp_STATE,_tmp_COMMENT,_tmp_IMAGE_FILE_NAME);
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        _result.setID(_tmpID);
        final int _tmpID_S;
        _tmpID_S = _cursor.getInt(_cursorIndexOfID_S);
        _result.setID_S(_tmpID_S);
        final int _tmpHAS_BEEN_SENT;
        _tmpHAS_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _result.setHAS_BEEN_SENT(_tmpHAS_BEEN_SENT);
        final int _tmpHAS_IMAGE_BEEN_SENT;
        _tmpHAS_IMAGE_BEEN_SENT = _cursor.getInt(_cursorIndexOfHASIMAGEBEENSENT);
        _result.setHAS_IMAGE_BEEN_SENT(_tmpHAS_IMAGE_BEEN_SENT);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
