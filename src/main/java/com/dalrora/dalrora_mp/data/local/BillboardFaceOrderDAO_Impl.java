/*
 * Implements BillboardFaceOrderDAO directly on a RoomDatabase. The constructor builds reusable
 * insert and update adapters and two shared delete statements once. Every write then runs inside
 * its own transaction, which commits only when setTransactionSuccessful is reached before
 * endTransaction. Each read acquires a pooled RoomSQLiteQuery and binds its arguments by
 * placeholder position. It then walks the cursor, maps the ID, ID_BILLBOARD_ORDER, ID_BILLBOARD
 * and FACE_NUMBER columns by name into BillboardFaceOrder objects, and closes the cursor and
 * releases the query in a finally block.
 */
package com.dalrora.dalrora_mp.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BillboardFaceOrderDAO_Impl implements BillboardFaceOrderDAO {
  // Database that every adapter and statement below is bound to; it also supplies the transaction
  // and query calls each method uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBillboardFaceOrder;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBillboardFaceOrder;

  // Deletes one row by ID; it is acquired and released around each delete(int) call so the
  // compiled statement is reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public BillboardFaceOrderDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillboardFaceOrder = new EntityInsertionAdapter<BillboardFaceOrder>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE matches the DAO's REPLACE strategy: inserting an existing ID removes the old
        // row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `BillboardFaceOrder`(`ID`,`ID_BILLBOARD_ORDER`,`ID_BILLBOARD`,`FACE_NUMBER`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardFaceOrder value) {
        // Positions 1 to 4 follow the column list above, so reordering one without the other
        // stores values in the wrong columns.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_BILLBOARD_ORDER());
        stmt.bindLong(3, value.getID_BILLBOARD());
        stmt.bindLong(4, value.getFACE_NUMBER());
      }
    };
    this.__updateAdapterOfBillboardFaceOrder = new EntityDeletionOrUpdateAdapter<BillboardFaceOrder>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash undo this statement and throw; the row is found by the
        // entity's ID.
        return "UPDATE OR ABORT `BillboardFaceOrder` SET `ID` = ?,`ID_BILLBOARD_ORDER` = ?,`ID_BILLBOARD` = ?,`FACE_NUMBER` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillboardFaceOrder value) {
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getID_BILLBOARD_ORDER());
        stmt.bindLong(3, value.getID_BILLBOARD());
        stmt.bindLong(4, value.getFACE_NUMBER());
        // The fifth placeholder is the WHERE key and repeats the entity's own ID, so an update can
        // only rewrite the row that already has this ID.
        stmt.bindLong(5, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BillboardFaceOrder WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BillboardFaceOrder";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BillboardFaceOrder billboardFaceOrder) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back before the exception propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillboardFaceOrder.insert(billboardFaceOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BillboardFaceOrder billboardFaceOrder) {
    __db.beginTransaction();
    try {
      // handle matches by ID; an entity whose ID is absent changes no row and raises no error.
      __updateAdapterOfBillboardFaceOrder.handle(billboardFaceOrder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // A missing ID deletes zero rows without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete() {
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
  public List<BillboardFaceOrder> getAll() {
    final String _sql = "SELECT * FROM BillboardFaceOrder";
    // Pooled query with no arguments; it is released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIDBILLBOARDORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_ORDER");
      final int _cursorIndexOfIDBILLBOARD = _cursor.getColumnIndexOrThrow("ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = _cursor.getColumnIndexOrThrow("FACE_NUMBER");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<BillboardFaceOrder> _result = new ArrayList<BillboardFaceOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillboardFaceOrder _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpID_BILLBOARD_ORDER;
        _tmpID_BILLBOARD_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        // Constructor order is ID, order ID, billboard ID, face number.
        _item = new BillboardFaceOrder(_tmpID,_tmpID_BILLBOARD_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so neither the cursor nor the pooled query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BillboardFaceOrder getByID(final int id) {
    final String _sql = "SELECT * FROM BillboardFaceOrder WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIDBILLBOARDORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_ORDER");
      final int _cursorIndexOfIDBILLBOARD = _cursor.getColumnIndexOrThrow("ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = _cursor.getColumnIndexOrThrow("FACE_NUMBER");
      final BillboardFaceOrder _result;
      // Only the first row is read; with no match the method returns null, e.g. getByID(42) on a
      // table without ID 42 gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpID_BILLBOARD_ORDER;
        _tmpID_BILLBOARD_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        _result = new BillboardFaceOrder(_tmpID,_tmpID_BILLBOARD_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER);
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
  public List<BillboardFaceOrder> getByIDBO_IDB(final int idBillboardOrder, final String id_Billboard) {
    // The NOT IN subquery drops faces already referenced by a UserBillboardOrder row, leaving
    // those still to report.
    final String _sql = "SELECT * FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER = ? AND ID_BILLBOARD =? AND ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM USERBILLBOARDORDER )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idBillboardOrder);
    _argIndex = 2;
    // A null billboard ID binds SQL NULL, and ID_BILLBOARD = NULL is never true, so the list comes
    // back empty.
    if (id_Billboard == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id_Billboard);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfID = _cursor.getColumnIndexOrThrow("ID");
      final int _cursorIndexOfIDBILLBOARDORDER = _cursor.getColumnIndexOrThrow("ID_BILLBOARD_ORDER");
      final int _cursorIndexOfIDBILLBOARD = _cursor.getColumnIndexOrThrow("ID_BILLBOARD");
      final int _cursorIndexOfFACENUMBER = _cursor.getColumnIndexOrThrow("FACE_NUMBER");
      final List<BillboardFaceOrder> _result = new ArrayList<BillboardFaceOrder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BillboardFaceOrder _item;
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final int _tmpID_BILLBOARD_ORDER;
        _tmpID_BILLBOARD_ORDER = _cursor.getInt(_cursorIndexOfIDBILLBOARDORDER);
        final int _tmpID_BILLBOARD;
        _tmpID_BILLBOARD = _cursor.getInt(_cursorIndexOfIDBILLBOARD);
        final int _tmpFACE_NUMBER;
        _tmpFACE_NUMBER = _cursor.getInt(_cursorIndexOfFACENUMBER);
        _item = new BillboardFaceOrder(_tmpID,_tmpID_BILLBOARD_ORDER,_tmpID_BILLBOARD,_tmpFACE_NUMBER);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
