/*
 * Stores inventory runs and the face records taken during them, in two tables. An
 * InventoryInstance carries an ID, a description and start and end dates. Each InventoryFaceRecord
 * points to one instance through INVENTORY_ID and holds one billboard face's state, address,
 * comment, position, photo path and a HAS_BEEN_SENT flag. saveFaceRecord writes records,
 * getPendingFaceRecords lists those with the flag at 0, markFaceRecordSent sets it to 1, and the
 * count queries split one inventory's records by that flag. Each write runs in its own
 * transaction, and each read closes its cursor in finally.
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

import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.InventoryInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of InventoryDAO over the InventoryInstance and InventoryFaceRecord tables.
 * Writes each run in their own transaction, and reads run without one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InventoryDAO_Impl implements InventoryDAO {
  // The one database that every adapter and statement here is built on.
  private final RoomDatabase __db;

  // Used only by insertInstance.
  private final EntityInsertionAdapter<InventoryInstance> __insertionAdapterOfInventoryInstance;

  // Used only by updateInstance; instances are removed only in bulk, through deleteAllInventory.
  private final EntityDeletionOrUpdateAdapter<InventoryInstance> __updateAdapterOfInventoryInstance;

  // Used only by saveFaceRecord.
  private final EntityInsertionAdapter<InventoryFaceRecord> __insertionAdapterOfInventoryFaceRecord;

  // Used by delete(InventoryFaceRecord) and keyed on ID alone.
  private final EntityDeletionOrUpdateAdapter<InventoryFaceRecord> __deletionAdapterOfInventoryFaceRecord;

  // Prepared once and shared by deleteAllInventory calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInventory;

  // Prepared once and shared by deleteAllRecords calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  // Prepared once; each markFaceRecordSent call binds its id into it.
  private final SharedSQLiteStatement __preparedStmtOfMarkFaceRecordSent;

  // The constructor only builds the adapters and statements; each one creates its SQL statement
  // when it is first acquired.
  public InventoryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because conflicts are ignored, calling insertInstance again with ID 3 and a new description
    // keeps the old description. Changes to a stored instance must go through updateInstance.
    this.__insertionAdapterOfInventoryInstance = new EntityInsertionAdapter<InventoryInstance>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: an instance whose ID exists is left as it is. OR REPLACE would delete it and
        // cascade to its face records.
        return "INSERT OR IGNORE INTO `InventoryInstance` (`ID`,`DESCRIPTION`,`STARTING_DATE`,`ENDING_DATE`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryInstance value) {
        // getId is bound as given, so the caller picks the instance ID.
        stmt.bindLong(1, value.getId());
        // Text fields may be null in the object, and bindString refuses null, so each one branches
        // to bindNull.
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getStartingDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartingDate());
        }
        if (value.getEndingDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndingDate());
        }
      }
    };
    // UPDATE OR ABORT is keyed on the instance's own ID. No matching row means no change and no
    // error, while a constraint failure throws.
    this.__updateAdapterOfInventoryInstance = new EntityDeletionOrUpdateAdapter<InventoryInstance>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder is the WHERE key.
        return "UPDATE OR ABORT `InventoryInstance` SET `ID` = ?,`DESCRIPTION` = ?,`STARTING_DATE` = ?,`ENDING_DATE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryInstance value) {
        // Binds the same four values as the insert adapter, then the key.
        stmt.bindLong(1, value.getId());
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getStartingDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartingDate());
        }
        if (value.getEndingDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndingDate());
        }
        // The same ID goes in the SET slot and the WHERE slot, so an instance's ID never changes
        // through update.
        stmt.bindLong(5, value.getId());
      }
    };
    // REPLACE writes the whole row, including HAS_BEEN_SENT. Saving record 12 again with the flag
    // at 0 after it was marked sent puts it back among the pending records.
    this.__insertionAdapterOfInventoryFaceRecord = new EntityInsertionAdapter<InventoryFaceRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `InventoryFaceRecord` (`ID`,`INVENTORY_ID`,`BILLBOARD_ID`,`FACE_ID`,`FACE_NUMBER`,`STATE`,`ADDRESS`,`COMMENT`,`LATITUDE`,`LONGITUDE`,`PHOTO_PATH`,`HAS_BEEN_SENT`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryFaceRecord value) {
        // All five int keys are primitives and are always bound; only the text columns can be
        // NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getInventoryId());
        stmt.bindLong(3, value.getBillboardId());
        stmt.bindLong(4, value.getFaceId());
        stmt.bindLong(5, value.getFaceNumber());
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getComment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComment());
        }
        // Latitude and longitude are primitive doubles, so they are never stored as NULL.
        stmt.bindDouble(9, value.getLatitude());
        stmt.bindDouble(10, value.getLongitude());
        if (value.getPhotoPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPhotoPath());
        }
        // The flag is an int. markFaceRecordSent stores 1, the pending queries look for 0 and the
        // scanned count looks for 1, so any other value is counted by neither. Example: flags 0,
        // 1, 1 and 2 in one inventory give a total of 4, pending 1 and scanned 2.
        stmt.bindLong(12, value.getHasBeenSent());
      }
    };
    // Only the ID is bound; the other fields of the record passed to delete are ignored.
    this.__deletionAdapterOfInventoryFaceRecord = new EntityDeletionOrUpdateAdapter<InventoryFaceRecord>(__db) {
      @Override
      public String createQuery() {
        // Matches on ID only; INVENTORY_ID and the other columns play no part.
        return "DELETE FROM `InventoryFaceRecord` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryFaceRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // No WHERE clause: one call clears every instance.
    this.__preparedStmtOfDeleteAllInventory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InventoryInstance";
        return _query;
      }
    };
    // Clears the records of every inventory at once and leaves the instances in place.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InventoryFaceRecord";
        return _query;
      }
    };
    // Sets the flag for one record by ID and touches no other column.
    this.__preparedStmtOfMarkFaceRecordSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes 1 whatever the flag held before.
        final String _query = "UPDATE InventoryFaceRecord SET HAS_BEEN_SENT = 1 WHERE ID = ?";
        return _query;
      }
    };
  }

  // The write is committed only if insert returns. An exception skips setTransactionSuccessful,
  // and endTransaction rolls it back.
  @Override
  public void insertInstance(final InventoryInstance inventoryInstance) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR IGNORE, an existing ID lets the call succeed with no write, and nothing tells the
      // caller which of the two happened.
      __insertionAdapterOfInventoryInstance.insert(inventoryInstance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ID is the key, so at most one row can match.
  @Override
  public InventoryInstance getInstance(final int id) {
    final String _sql = "SELECT * FROM InventoryInstance WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and has no cancellation signal. It is closed, and the query
    // released, in finally even if reading throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are found by name; a column missing from the table throws
      // IllegalArgumentException here.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSTARTINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STARTING_DATE");
      final int _cursorIndexOfENDINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ENDING_DATE");
      final InventoryInstance _result;
      // Only the first row is read. No match gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpStartingDate;
        _tmpStartingDate = _cursor.getString(_cursorIndexOfSTARTINGDATE);
        final String _tmpEndingDate;
        _tmpEndingDate = _cursor.getString(_cursorIndexOfENDINGDATE);
        _result = new InventoryInstance(_tmpId,_tmpDescription,_tmpStartingDate,_tmpEndingDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks the instance with the highest ID, not the latest date. With IDs 3, 9 and 5 stored, it
  // returns 9 even if 5 has the newest STARTING_DATE.
  @Override
  public InventoryInstance getLastInventoryInstance() {
    // DESC with LIMIT 1 keeps only the row with the top ID.
    final String _sql = "SELECT * FROM InventoryInstance ORDER BY ID DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDESCRIPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSTARTINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STARTING_DATE");
      final int _cursorIndexOfENDINGDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ENDING_DATE");
      final InventoryInstance _result;
      // Only the first row is read. No match gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfID);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDESCRIPTION);
        final String _tmpStartingDate;
        _tmpStartingDate = _cursor.getString(_cursorIndexOfSTARTINGDATE);
        final String _tmpEndingDate;
        _tmpEndingDate = _cursor.getString(_cursorIndexOfENDINGDATE);
        _result = new InventoryInstance(_tmpId,_tmpDescription,_tmpStartingDate,_tmpEndingDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // handle's row count is dropped, so an ID with no stored instance goes unnoticed.
  @Override
  public void updateInstance(final InventoryInstance inventoryInstance) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInventoryInstance.handle(inventoryInstance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties InventoryInstance in one statement and discards the count of rows removed.
  @Override
  public void deleteAllInventory() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is freed even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInventory.acquire();
    __db.beginTransaction();
    try {
      // Foreign keys cascade: the face records of every instance go too.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInventory.release(_stmt);
    }
  }

  // Used both to add new records and to rewrite existing ones, because the adapter replaces on an
  // ID conflict; INVENTORY_ID is bound as given.
  @Override
  public void saveFaceRecord(final InventoryFaceRecord inventoryFaceRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInventoryFaceRecord.insert(inventoryFaceRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looked up by ID alone, whatever the record's inventory or flag.
  @Override
  public InventoryFaceRecord getFaceRecord(final int id) {
    final String _sql = "SELECT * FROM InventoryFaceRecord WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfINVENTORYID = CursorUtil.getColumnIndexOrThrow(_cursor, "INVENTORY_ID");
      final int _cursorIndexOfBILLBOARDID = CursorUtil.getColumnIndexOrThrow(_cursor, "BILLBOARD_ID");
      final int _cursorIndexOfFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_ID");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfPHOTOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO_PATH");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final InventoryFaceRecord _result;
      // Only the first row is read. No match gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfID);
        final int _tmpInventoryId;
        _tmpInventoryId = _cursor.getInt(_cursorIndexOfINVENTORYID);
        final int _tmpBillboardId;
        _tmpBillboardId = _cursor.getInt(_cursorIndexOfBILLBOARDID);
        final int _tmpFaceId;
        _tmpFaceId = _cursor.getInt(_cursorIndexOfFACEID);
        final int _tmpFaceNumber;
        _tmpFaceNumber = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final String _tmpState;
        // getString yields null for a NULL state, address, comment or photo path.
        _tmpState = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfCOMMENT);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPHOTOPATH);
        final int _tmpHasBeenSent;
        // Read back as the raw int, so values other than 0 and 1 survive the round trip.
        _tmpHasBeenSent = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        _result = new InventoryFaceRecord(_tmpId,_tmpInventoryId,_tmpBillboardId,_tmpFaceId,_tmpFaceNumber,_tmpState,_tmpAddress,_tmpComment,_tmpLatitude,_tmpLongitude,_tmpPhotoPath,_tmpHasBeenSent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one inventory's records, sorted by billboard and then by face number. Example: records
  // for billboard 2 face 2, billboard 2 face 1 and billboard 1 face 1 come back as 1/1, 2/1, 2/2.
  // Ties keep no set order.
  @Override
  public List<InventoryFaceRecord> getAllRecords(final int inventoryId) {
    final String _sql = "SELECT * FROM InventoryFaceRecord WHERE INVENTORY_ID = ? ORDER BY BILLBOARD_ID, FACE_NUMBER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inventoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfINVENTORYID = CursorUtil.getColumnIndexOrThrow(_cursor, "INVENTORY_ID");
      final int _cursorIndexOfBILLBOARDID = CursorUtil.getColumnIndexOrThrow(_cursor, "BILLBOARD_ID");
      final int _cursorIndexOfFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_ID");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfPHOTOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO_PATH");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      // Sized to the row count; an inventory with no records gives an empty list.
      final List<InventoryFaceRecord> _result = new ArrayList<InventoryFaceRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfID);
        final int _tmpInventoryId;
        _tmpInventoryId = _cursor.getInt(_cursorIndexOfINVENTORYID);
        final int _tmpBillboardId;
        _tmpBillboardId = _cursor.getInt(_cursorIndexOfBILLBOARDID);
        final int _tmpFaceId;
        _tmpFaceId = _cursor.getInt(_cursorIndexOfFACEID);
        final int _tmpFaceNumber;
        _tmpFaceNumber = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfCOMMENT);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPHOTOPATH);
        final int _tmpHasBeenSent;
        _tmpHasBeenSent = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        // Constructor order is id, inventoryId, billboardId, faceId, faceNumber, state, address,
        // comment, latitude, longitude, photoPath, hasBeenSent.
        final InventoryFaceRecord _item = new InventoryFaceRecord(_tmpId,_tmpInventoryId,_tmpBillboardId,_tmpFaceId,_tmpFaceNumber,_tmpState,_tmpAddress,_tmpComment,_tmpLatitude,_tmpLongitude,_tmpPhotoPath,_tmpHasBeenSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Only records whose flag is exactly 0, in no set order. A record marked sent drops out of the
  // next call, and one saved again with the flag at 0 comes back.
  @Override
  public List<InventoryFaceRecord> getPendingFaceRecords() {
    // Covers every inventory, not only one.
    final String _sql = "SELECT * FROM InventoryFaceRecord WHERE HAS_BEEN_SENT = 0";
    // Zero arguments, since the flag value is fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfINVENTORYID = CursorUtil.getColumnIndexOrThrow(_cursor, "INVENTORY_ID");
      final int _cursorIndexOfBILLBOARDID = CursorUtil.getColumnIndexOrThrow(_cursor, "BILLBOARD_ID");
      final int _cursorIndexOfFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_ID");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfPHOTOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO_PATH");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      // With nothing pending, the list is empty rather than null.
      final List<InventoryFaceRecord> _result = new ArrayList<InventoryFaceRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfID);
        final int _tmpInventoryId;
        _tmpInventoryId = _cursor.getInt(_cursorIndexOfINVENTORYID);
        final int _tmpBillboardId;
        _tmpBillboardId = _cursor.getInt(_cursorIndexOfBILLBOARDID);
        final int _tmpFaceId;
        _tmpFaceId = _cursor.getInt(_cursorIndexOfFACEID);
        final int _tmpFaceNumber;
        _tmpFaceNumber = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfCOMMENT);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPHOTOPATH);
        final int _tmpHasBeenSent;
        _tmpHasBeenSent = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        final InventoryFaceRecord _item = new InventoryFaceRecord(_tmpId,_tmpInventoryId,_tmpBillboardId,_tmpFaceId,_tmpFaceNumber,_tmpState,_tmpAddress,_tmpComment,_tmpLatitude,_tmpLongitude,_tmpPhotoPath,_tmpHasBeenSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Spans every inventory and sorts by face number alone, so face 1 of the same billboard from two
  // inventories can come back side by side in either order. An unknown billboardId gives an empty
  // list.
  @Override
  public List<InventoryFaceRecord> getFaceRecordsForBillboard(final int billboardId) {
    final String _sql = "SELECT * FROM InventoryFaceRecord WHERE BILLBOARD_ID = ? ORDER BY FACE_NUMBER";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, billboardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfINVENTORYID = CursorUtil.getColumnIndexOrThrow(_cursor, "INVENTORY_ID");
      final int _cursorIndexOfBILLBOARDID = CursorUtil.getColumnIndexOrThrow(_cursor, "BILLBOARD_ID");
      final int _cursorIndexOfFACEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_ID");
      final int _cursorIndexOfFACENUMBER = CursorUtil.getColumnIndexOrThrow(_cursor, "FACE_NUMBER");
      final int _cursorIndexOfSTATE = CursorUtil.getColumnIndexOrThrow(_cursor, "STATE");
      final int _cursorIndexOfADDRESS = CursorUtil.getColumnIndexOrThrow(_cursor, "ADDRESS");
      final int _cursorIndexOfCOMMENT = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENT");
      final int _cursorIndexOfLATITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LATITUDE");
      final int _cursorIndexOfLONGITUDE = CursorUtil.getColumnIndexOrThrow(_cursor, "LONGITUDE");
      final int _cursorIndexOfPHOTOPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO_PATH");
      final int _cursorIndexOfHASBEENSENT = CursorUtil.getColumnIndexOrThrow(_cursor, "HAS_BEEN_SENT");
      final List<InventoryFaceRecord> _result = new ArrayList<InventoryFaceRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfID);
        final int _tmpInventoryId;
        _tmpInventoryId = _cursor.getInt(_cursorIndexOfINVENTORYID);
        final int _tmpBillboardId;
        _tmpBillboardId = _cursor.getInt(_cursorIndexOfBILLBOARDID);
        final int _tmpFaceId;
        _tmpFaceId = _cursor.getInt(_cursorIndexOfFACEID);
        final int _tmpFaceNumber;
        _tmpFaceNumber = _cursor.getInt(_cursorIndexOfFACENUMBER);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfSTATE);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfADDRESS);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfCOMMENT);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLATITUDE);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLONGITUDE);
        final String _tmpPhotoPath;
        _tmpPhotoPath = _cursor.getString(_cursorIndexOfPHOTOPATH);
        final int _tmpHasBeenSent;
        _tmpHasBeenSent = _cursor.getInt(_cursorIndexOfHASBEENSENT);
        final InventoryFaceRecord _item = new InventoryFaceRecord(_tmpId,_tmpInventoryId,_tmpBillboardId,_tmpFaceId,_tmpFaceNumber,_tmpState,_tmpAddress,_tmpComment,_tmpLatitude,_tmpLongitude,_tmpPhotoPath,_tmpHasBeenSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every record of the inventory, whatever its flag; an unknown inventoryId gives 0.
  @Override
  public int getCountInventoryRecords(final int inventoryId) {
    final String _sql = "SELECT COUNT(*) FROM InventoryFaceRecord WHERE INVENTORY_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inventoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, so the value comes from the cursor;
      // the else branch only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        // COUNT(*) is the only column, so it is read from index 0 without a name lookup.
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

  // Counts records of this inventory still at flag 0, the same set getPendingFaceRecords returns
  // for it. Example: flags 0, 0 and 1 give 2 here and 1 from getCountScannedInventoryRecords.
  @Override
  public int getCountPendingInventoryRecords(final int inventoryId) {
    final String _sql = "SELECT COUNT(*) FROM InventoryFaceRecord WHERE INVENTORY_ID = ? AND HAS_BEEN_SENT = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inventoryId);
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

  // Counts records of this inventory at flag 1, the value markFaceRecordSent writes.
  @Override
  public int getCountScannedInventoryRecords(final int inventoryId) {
    final String _sql = "SELECT COUNT(*) FROM InventoryFaceRecord WHERE INVENTORY_ID = ? AND HAS_BEEN_SENT = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, inventoryId);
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

  // Removes records only. Instances stay, so getLastInventoryInstance still finds the last one
  // afterwards.
  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, in finally, so the shared statement is free for the next
      // caller even on failure.
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  // Setting 1 on a record already at 1 changes nothing visible, so calling it twice leaves the
  // same state.
  @Override
  public void markFaceRecordSent(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFaceRecordSent.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction begins, and the statement is released in finally once
    // the transaction ends.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // An absent id changes no row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkFaceRecordSent.release(_stmt);
    }
  }

  // Deletes by the record's ID through the deletion adapter; a record that was never saved removes
  // nothing.
  @Override
  public void delete(final InventoryFaceRecord inventoryFaceRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of deleted rows is not returned to the caller.
      __deletionAdapterOfInventoryFaceRecord.handle(inventoryFaceRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
