/*
 * Maps Client objects, each an int ID and a nullable description, to the Client table and back.
 * The constructor builds the insert and update adapters and two shared delete statements once.
 * Each write then runs one of them inside a transaction that rolls back if it throws. Each read
 * binds a pooled query, reads the cursor by column name and closes it in finally. getByBillboard
 * walks three other tables to find the clients with work still open on one billboard.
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

import com.dalrora.dalrora_mp.data.model.Client;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ClientDAO over the Client table. Writes each run in their own
 * transaction, and reads run without one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClientDAO_Impl implements ClientDAO {
  // The database that all adapters and statements here run on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Client> __insertionAdapterOfClient;

  private final EntityDeletionOrUpdateAdapter<Client> __updateAdapterOfClient;

  // Deletes one client by ID. __preparedStmtOfDelete_1 below empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public ClientDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both columns are bound from the object, so the caller chooses the ID.
    this.__insertionAdapterOfClient = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Client` (`ID`,`DESCRIPTION`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        stmt.bindLong(1, value.getID());
        // A null description goes in as SQL NULL, because bindString would not accept it.
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
      }
    };
    // UPDATE OR ABORT throws on a constraint failure. A client whose ID has no row changes
    // nothing, and no error is raised.
    this.__updateAdapterOfClient = new EntityDeletionOrUpdateAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // The third placeholder is the WHERE key.
        return "UPDATE OR ABORT `Client` SET `ID` = ?,`DESCRIPTION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Client value) {
        stmt.bindLong(1, value.getID());
        if (value.getDESCRIPTION() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDESCRIPTION());
        }
        // The key comes from the same object as the SET ID, so a row's ID cannot be changed
        // through update.
        stmt.bindLong(3, value.getID());
      }
    };
    // Shared across delete(id) calls; if it is busy, acquire hands out a fresh statement.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Foreign keys cascade: the client's orders, their face orders and reports go with it.
        final String _query = "DELETE FROM Client WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Client";
        return _query;
      }
    };
  }

  // The adapter runs inside the transaction. An exception skips setTransactionSuccessful, so
  // endTransaction rolls the write back.
  @Override
  public void insert(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClient.insert(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Client client) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClient.handle(client);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is bound before the transaction and released after it ends. An unknown id
  // removes no row, and nothing reports that.
  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Clears every client inside one transaction.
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

  // Unordered; an empty table gives an empty list, never null.
  @Override
  public List<Client> getAll() {
    final String _sql = "SELECT * FROM Client";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name before the loop; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        // A NULL description reaches the Client as null through getString.
        final Client _item = new Client(_tmpID,_tmpDESCRIPTION);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // At most one row is read, since ID is the key it filters on.
  @Override
  public Client getByID(final int id) {
    final String _sql = "SELECT * FROM Client WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final Client _result;
      // No matching ID gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        _result = new Client(_tmpID,_tmpDESCRIPTION);
      } else {
        // This is null, not an empty Client, so callers must check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A client appears once even with several matching orders, because the outer filter is ID IN
  // rather than a join. Example: client 4 with orders 10 and 11, each with an unreported face on
  // billboard B1, yields one Client.
  @Override
  public List<Client> getByBillboard(final String id_Billboard) {
    // The billboard is named by its ID, compared with ID_BILLBOARD as getByIDBO_IDB does. Only
    // face orders that no UserBillboardOrder row references yet count.
    final String _sql = "SELECT * FROM Client WHERE ID IN (SELECT ID_CLIENT FROM BillboardOrder WHERE ID IN (SELECT ID_BILLBOARD_ORDER FROM BillboardFaceOrder WHERE ID_BILLBOARD = ? AND ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM UserBillboardOrder)))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null billboard binds NULL, and ID_BILLBOARD = NULL never holds, so the list comes back
    // empty.
    if (id_Billboard == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id_Billboard);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final List<Client> _result = new ArrayList<Client>(_cursor.getCount());
      // One Client per row, in SQLite's read order, since no ORDER BY is given.
      while(_cursor.moveToNext()) {
        final int _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDESCRIPTION;
        _tmpDESCRIPTION = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final Client _item = new Client(_tmpID,_tmpDESCRIPTION);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
