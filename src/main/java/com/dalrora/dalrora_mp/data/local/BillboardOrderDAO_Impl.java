/*
 * Maps BillboardOrder objects to and from the five columns of their table. Inserts and updates go
 * through Room adapters built once in the constructor. Deletes go through shared prepared
 * statements that each call acquires and releases. Queries go through pooled RoomSQLiteQuery
 * objects whose cursors are read by column name. Every call runs synchronously on the caller's
 * thread. Single-row reads give null when nothing matches, and list reads give an empty list,
 * never null.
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

import com.dalrora.dalrora_mp.data.model.BillboardOrder;
import com.dalrora.dalrora_mp.data.model.ID_DESCRIPTION;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of BillboardOrderDAO over the BillboardOrder table. Writes each run in their
 * own transaction, and reads run without one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BillboardOrderDAO_Impl implements BillboardOrderDAO {
  // The database that every adapter and statement here is bound to and that every method runs on.
  private final RoomDatabase __db;

  // Created once and reused; insert() binds one BillboardOrder to it per call.
  private final EntityInsertionAdapter<BillboardOrder> __insertionAdapterOfBillboardOrder;

  // Used only by update(); its bind fills six placeholders for five columns.
  private final EntityDeletionOrUpdateAdapter<BillboardOrder> __updateAdapterOfBillboardOrder;

  // Deletes one order by ID. __preparedStmtOfDelete_1 below empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public BillboardOrderDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The ID is bound as given, so the caller supplies the key. Inserting two orders with ID 5
    // leaves one row, holding the second order's values.
    this.__insertionAdapterOfBillboardOrder = new EntityInsertionAdapter<BillboardOrder>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BillboardOrder` (`ID`,`ID_CLIENT`,`DESCRIPTION`,`STARTING_DATE`,`ENDING_DATE`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardOrder value) {
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_CLIENT());
        // bindString does not accept null, so each nullable text column branches to bindNull. ID
        // and ID_CLIENT are ints and are always bound.
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDESCRIPTION());
        }
        if (value.getSTARTING_DATE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSTARTING_DATE());
        }
        if (value.getENDING_DATE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getENDING_DATE());
        }
      }
    };
    // The row is found by the order's own ID. An ID with no row updates nothing and raises no
    // error, while a constraint failure aborts the statement and throws.
    this.__updateAdapterOfBillboardOrder = new EntityDeletionOrUpdateAdapter<BillboardOrder>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the WHERE key.
        return "UPDATE OR ABORT `BillboardOrder` SET `ID` = ?,`ID_CLIENT` = ?,`DESCRIPTION` = ?,`STARTING_DATE` = ?,`ENDING_DATE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardOrder value) {
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_CLIENT());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDESCRIPTION());
        }
        if (value.getSTARTING_DATE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSTARTING_DATE());
        }
        if (value.getENDING_DATE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getENDING_DATE());
        }
        // The same ID fills both the SET slot and the WHERE slot, so this update can never move a
        // row to a new ID.
        stmt.bindLong(6, value.getID());
      }
    };
    // Built once. Each delete(id) call acquires it, binds the id and releases it, and a caller
    // finding it in use is handed a separate statement.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Foreign keys cascade: the order's face orders and their reports go with it.
        final String _query = "DELETE FROM BillboardOrder WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM BillboardOrder ";
        return _query;
      }
    };
  }

  // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
  // the write back. The exception then reaches the caller.
  @Override
  public void insert(final BillboardOrder billboardOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillboardOrder.insert(billboardOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle returns the number of rows changed, and that count is dropped here, so the caller
  // cannot tell whether the ID existed.
  @Override
  public void update(final BillboardOrder billboardOrder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBillboardOrder.handle(billboardOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is bound before the transaction starts and released only after the transaction
  // ends, in finally. That way it returns to the shared slot even when the delete throws. A
  // missing id removes zero rows.
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is not passed back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Same acquire, run and release order as delete(id), with nothing to bind.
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

  // Rows come back in whatever order SQLite reads them, because no ORDER BY is applied.
  @Override
  public List<BillboardOrder> getAll() {
    final String _sql = "SELECT * FROM BillboardOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it stays open until it is closed
    // in finally; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name once, before the loop. A renamed or missing column
      // throws here instead of reading the wrong field.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_CLIENT");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSTARTINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STARTING_DATE");
      final int _cursorIndexOfENDINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ENDING_DATE");
      // Sized to the row count; an empty table gives an empty list.
      final List<BillboardOrder> _result = new ArrayList<BillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpID_CLIENT;
        _tmpID_CLIENT = _cursor.getInt(_cursorIndexOfIDCLIENT);
        final String _tmpDESCRIPTION;
        // getString gives null for a NULL column, so DESCRIPTION and both dates can be null in the
        // built order.
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpSTARTING_DATE;
        _tmpSTARTING_DATE = _cursor.getString(_cursorIndexOfSTARTINGDATE);
        final String _tmpENDING_DATE;
        _tmpENDING_DATE = _cursor.getString(_cursorIndexOfENDINGDATE);
        final BillboardOrder _item = new BillboardOrder(_tmpID,_tmpID_CLIENT,_tmpDESCRIPTION,_tmpSTARTING_DATE,_tmpENDING_DATE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to Room's pool; _statement must not be used after it.
      _statement.release();
    }
  }

  // This is an inner join, so an order is listed only when a Client row with its ID_CLIENT exists.
  // Results are sorted by order ID, ascending.
  @Override
  public List<ID_DESCRIPTION> getAllIdDescription() {
    // The join gives each order its client's description; the foreign key on ID_CLIENT keeps every
    // order's client present.
    final String _sql = "SELECT BillboardOrder.ID AS ID, Client.DESCRIPTION AS CLIENT_DESCRIPTION, BillboardOrder.DESCRIPTION AS DESCRIPTION FROM BillboardOrder JOIN Client ON Client.ID = BillboardOrder.ID_CLIENT ORDER BY BillboardOrder.ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These names are the AS aliases in the query above; changing an alias without changing the
      // lookup throws.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCLIENTDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "CLIENT_DESCRIPTION");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final List<ID_DESCRIPTION> _result = new ArrayList<ID_DESCRIPTION>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpCLIENT_DESCRIPTION;
        _tmpCLIENT_DESCRIPTION = _cursor.getString(_cursorIndexOfCLIENTDESCRIPTION);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        // Argument order is order ID, then client description, then order description, matching
        // how the three values were read.
        final ID_DESCRIPTION _item = new ID_DESCRIPTION(_tmpID,_tmpCLIENT_DESCRIPTION,_tmpDESCRIPTION);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // ID is the WHERE key, so at most one row is expected and only the first is read.
  @Override
  public BillboardOrder getByID(final int id) {
    final String _sql = "SELECT * FROM BillboardOrder WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_CLIENT");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSTARTINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STARTING_DATE");
      final int _cursorIndexOfENDINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ENDING_DATE");
      final BillboardOrder _result;
      // No matching ID gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpID_CLIENT;
        _tmpID_CLIENT = _cursor.getInt(_cursorIndexOfIDCLIENT);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpSTARTING_DATE;
        _tmpSTARTING_DATE = _cursor.getString(_cursorIndexOfSTARTINGDATE);
        final String _tmpENDING_DATE;
        _tmpENDING_DATE = _cursor.getString(_cursorIndexOfENDINGDATE);
        _result = new BillboardOrder(_tmpID,_tmpID_CLIENT,_tmpDESCRIPTION,_tmpSTARTING_DATE,_tmpENDING_DATE);
      } else {
        // This is null rather than an empty order, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all orders of one client, in no set order. A client with no orders, or an unknown
  // client ID, gives an empty list.
  @Override
  public List<BillboardOrder> getByIDClient(final int idClient) {
    final String _sql = "SELECT * FROM BillboardOrder WHERE ID_CLIENT = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idClient);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_CLIENT");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSTARTINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STARTING_DATE");
      final int _cursorIndexOfENDINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ENDING_DATE");
      final List<BillboardOrder> _result = new ArrayList<BillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpID_CLIENT;
        _tmpID_CLIENT = _cursor.getInt(_cursorIndexOfIDCLIENT);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpSTARTING_DATE;
        _tmpSTARTING_DATE = _cursor.getString(_cursorIndexOfSTARTINGDATE);
        final String _tmpENDING_DATE;
        _tmpENDING_DATE = _cursor.getString(_cursorIndexOfENDINGDATE);
        final BillboardOrder _item = new BillboardOrder(_tmpID,_tmpID_CLIENT,_tmpDESCRIPTION,_tmpSTARTING_DATE,_tmpENDING_DATE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The query works from the inside out. Face orders on the billboard, minus those a
  // UserBillboardOrder row points to, give a set of order IDs, which are then narrowed to this
  // client. Example: if order 3 owns face orders 7 and 8 on billboard B1 and only 7 is referenced,
  // order 3 is still returned. It is returned once, because IN ignores repeats.
  @Override
  public List<BillboardOrder> getByIDClient_IDB(final int idClient, final String id_Billboard) {
    // The billboard is named by its ID, compared with ID_BILLBOARD as getByIDBO_IDB does. Only
    // face orders that no UserBillboardOrder row references yet count.
    final String _sql = "SELECT * FROM BillboardOrder WHERE ID_CLIENT = ? AND ID IN (SELECT ID_BILLBOARD_ORDER FROM BillboardFaceOrder WHERE ID_BILLBOARD = ? AND ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM UserBillboardOrder))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is the client ID and placeholder 2 is the billboard ID as text.
    _statement.bindLong(_argIndex, idClient);
    _argIndex = 2;
    // A null billboard binds NULL, and ID_BILLBOARD = NULL is never true in SQL, so the result is
    // then empty. NOT IN is also never true while any UserBillboardOrder row has a NULL
    // ID_BILLBOARD_FACE_ORDER, which likewise empties the result.
    if (id_Billboard == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id_Billboard);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIDCLIENT = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_CLIENT");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSTARTINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STARTING_DATE");
      final int _cursorIndexOfENDINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ENDING_DATE");
      final List<BillboardOrder> _result = new ArrayList<BillboardOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpID_CLIENT;
        _tmpID_CLIENT = _cursor.getInt(_cursorIndexOfIDCLIENT);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpSTARTING_DATE;
        _tmpSTARTING_DATE = _cursor.getString(_cursorIndexOfSTARTINGDATE);
        final String _tmpENDING_DATE;
        _tmpENDING_DATE = _cursor.getString(_cursorIndexOfENDINGDATE);
        final BillboardOrder _item = new BillboardOrder(_tmpID,_tmpID_CLIENT,_tmpDESCRIPTION,_tmpSTARTING_DATE,_tmpENDING_DATE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
