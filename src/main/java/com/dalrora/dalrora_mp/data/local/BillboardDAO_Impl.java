/*
 * Data-access implementation that stores, updates, deletes and queries Billboard rows in the Room
 * database given to the constructor. Writes go through insert and update adapters and two shared
 * delete statements, and each write runs in its own transaction so it commits fully or not at all.
 * Reads build a parameterised query, run it through the database, map each cursor row into a
 * Billboard (or a BillboardWithStatus carrying two flags), and always close the cursor and release
 * the query. No state is shared between calls except the database handle and the reusable
 * statements built once in the constructor.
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

import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BillboardDAO_Impl implements BillboardDAO {
  // Database every statement, query and transaction in this class runs against; all adapters and
  // shared statements below are bound to it.
  private final RoomDatabase __db;

  // Writes one Billboard with INSERT OR REPLACE, so a row that clashes with an existing one
  // replaces it instead of failing.
  private final EntityInsertionAdapter<Billboard> __insertionAdapterOfBillboard;

  // Rewrites every column of the row whose ID matches the given Billboard's ID; a Billboard with
  // no matching row changes nothing.
  private final EntityDeletionOrUpdateAdapter<Billboard> __updateAdapterOfBillboard;

  // Reusable delete statement that removes rows matched by one text value against either the ID or
  // the Codification column.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the billboard table; it takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // Builds the adapters and shared statements once, so each DAO call reuses them instead of
  // rebuilding the SQL text.
  public BillboardDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillboard = new EntityInsertionAdapter<Billboard>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind positions used below: 1 is ID, 4 is Wilaya, 8 to 10 are
        // Format, Latitude and Longitude, and 14 is NBR_Faces. Adding or reordering a column means
        // changing both this list and every bind index.
        return "INSERT OR REPLACE INTO `Billboard` (`ID`,`Codification`,`Region`,`Wilaya`,`Commune`,`Emplacement`,`LxH`,`Format`,`Latitude`,`Longitude`,`Type`,`Zone`,`TType`,`NBR_Faces`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Billboard value) {
        stmt.bindLong(1, value.getID());
        if (value.getCodification() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodification());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegion());
        }
        // Wilaya is bound as an integer with no null branch, unlike the text fields around it.
        stmt.bindLong(4, value.getWilaya());
        if (value.getCommune() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommune());
        }
        if (value.getEmplacement() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmplacement());
        }
        if (value.getLxH() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLxH());
        }
        // Format, Latitude and Longitude are bound as floating-point values with no null branch.
        stmt.bindDouble(8, value.getFormat());
        stmt.bindDouble(9, value.getLatitude());
        stmt.bindDouble(10, value.getLongitude());
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getZone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZone());
        }
        if (value.getTType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTType());
        }
        if (value.getNBR_Faces() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNBR_Faces());
        }
      }
    };
    this.__updateAdapterOfBillboard = new EntityDeletionOrUpdateAdapter<Billboard>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses a sixteenth-free, fifteenth placeholder for the ID; SET also
        // rewrites ID to the same value, so the row keeps its key. OR ABORT makes a constraint
        // clash fail the statement rather than replace another row.
        return "UPDATE OR ABORT `Billboard` SET `ID` = ?,`Codification` = ?,`Region` = ?,`Wilaya` = ?,`Commune` = ?,`Emplacement` = ?,`LxH` = ?,`Format` = ?,`Latitude` = ?,`Longitude` = ?,`Type` = ?,`Zone` = ?,`TType` = ?,`NBR_Faces` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Billboard value) {
        // Positions 1 to 14 mirror the insert binding exactly; only position 15 is new.
        stmt.bindLong(1, value.getID());
        if (value.getCodification() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodification());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegion());
        }
        stmt.bindLong(4, value.getWilaya());
        if (value.getCommune() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommune());
        }
        if (value.getEmplacement() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmplacement());
        }
        if (value.getLxH() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLxH());
        }
        stmt.bindDouble(8, value.getFormat());
        stmt.bindDouble(9, value.getLatitude());
        stmt.bindDouble(10, value.getLongitude());
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getZone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZone());
        }
        if (value.getTType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTType());
        }
        if (value.getNBR_Faces() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNBR_Faces());
        }
        // Binds the ID a second time for the WHERE clause; for a Billboard with ID 12, both
        // position 1 and position 15 get 12, so the row with ID 12 is updated in place.
        stmt.bindLong(15, value.getID());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // CAST turns the integer ID into text so one string can match either key. For the value
        // "42", the row with ID 42 and any row whose Codification is "42" are all deleted.
        final String _query = "DELETE FROM billboard WHERE CAST(ID AS TEXT) = ? OR Codification = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the table; the table name is written in upper case, which SQLite
        // treats the same as billboard.
        final String _query = "DELETE FROM BILLBOARD";
        return _query;
      }
    };
  }

  // Inserts or replaces a single Billboard inside its own transaction.
  @Override
  public void insert(Billboard billboard) {
    // Each public method starts with this check, which rejects a blocking call made inside a Room
    // coroutine transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs; if the insert throws,
    // endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillboard.insert(billboard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the stored row whose ID equals the Billboard's ID, inside a transaction; the adapter's
  // count of changed rows is not returned.
  @Override
  public void update(Billboard billboard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Billboard through the update adapter and runs the statement once.
      __updateAdapterOfBillboard.handle(billboard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by scanned or typed text, matching the same text against the ID (as text) and the
  // Codification. A null argument is bound as NULL, and since comparing with NULL is never true in
  // SQL, nothing is deleted.
  @Override
  public void delete(String qrContent) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; it must be given back with release, which the
    // finally block does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The same value is bound to both placeholders: position 1 for the cast ID and position 2 for
    // Codification.
    int _argIndex = 1;
    if (qrContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, qrContent);
    }
    _argIndex = 2;
    if (qrContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, qrContent);
    }
    // The transaction is opened after binding, so a failure while binding leaves no open
    // transaction, yet the statement is still acquired; the order of acquire, bind, begin, execute
    // matters for the finally block below.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is free for the next delete call even if
      // execution failed.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes every billboard in one transaction, using the shared argument-free statement.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // No bindings are needed, so the statement is acquired and run directly within the
    // transaction.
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

  // Returns every billboard sorted by ascending ID; an empty table gives an empty list, never
  // null.
  @Override
  public List<Billboard> getAll() {
    final String _sql = "SELECT * FROM billboard ORDER BY ID ASC";
    // Zero bound arguments; the query object is taken from Room's pool and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any transaction, without cancellation support, and returns a cursor
    // the caller must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the per-row code only
      // reads by index; a missing column throws here rather than mid-loop.
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      // The list is sized to the cursor's row count so adding rows does not resize it.
      final List<Billboard> _result = new ArrayList<Billboard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpCodification;
        _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        final int _tmpWilaya;
        _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
        final String _tmpCommune;
        _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        final String _tmpEmplacement;
        _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
        final String _tmpLxH;
        _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
        final float _tmpFormat;
        _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        // The constructor takes twelve values in this order, without Latitude and Longitude, which
        // are therefore set through their setters right after.
        final Billboard _item = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        // Latitude and Longitude are read as float, whereas insert binds them as double.
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the billboards that still have work pending, each wrapped with two flags that say why
  // it was picked, sorted by ascending ID.
  @Override
  public List<BillboardWithStatus> getFiltered() {
    // A billboard is picked if some BillboardFaceOrder row points to it whose own ID is absent
    // from UserBillboardOrder, or if it has an INVENTORYFACERECORD row with a NULL STATE. For
    // example, billboard 7 with face order 3: if 3 is not in UserBillboardOrder, 7 is returned; if
    // 3 is there but 7 has an inventory record with NULL STATE, 7 is still returned, with
    // in_inventory true. in_order checks any face order for the billboard, whether or not it is
    // tied to a UserBillboardOrder.
    final String _sql = "SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM UserBillboardOrder)) OR ID IN (SELECT BILLBOARD_ID FROM INVENTORYFACERECORD WHERE STATE IS NULL) ORDER BY ID ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      // The two extra columns are named by the AS aliases in the SQL; renaming an alias means
      // changing these lookups too.
      final int _cursorIndexOfInOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "in_order");
      final int _cursorIndexOfInInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "in_inventory");
      final List<BillboardWithStatus> _result = new ArrayList<BillboardWithStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Billboard _tmpBillboard;
        // The Billboard part is set to null only when all fourteen billboard columns are NULL; any
        // non-null column makes the code build a full Billboard from the row.
        if (! (_cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfCodification) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfWilaya) && _cursor.isNull(_cursorIndexOfCommune) && _cursor.isNull(_cursorIndexOfEmplacement) && _cursor.isNull(_cursorIndexOfLxH) && _cursor.isNull(_cursorIndexOfFormat) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfZone) && _cursor.isNull(_cursorIndexOfTType) && _cursor.isNull(_cursorIndexOfNBRFaces))) {
          final Integer _tmpID;
          _tmpID = _cursor.getInt(_cursorIndexOfID);
          final String _tmpCodification;
          _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
          final String _tmpRegion;
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
          final int _tmpWilaya;
          _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
          final String _tmpCommune;
          _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
          final String _tmpEmplacement;
          _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
          final String _tmpLxH;
          _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
          final float _tmpFormat;
          _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpZone;
          _tmpZone = _cursor.getString(_cursorIndexOfZone);
          final String _tmpTType;
          _tmpTType = _cursor.getString(_cursorIndexOfTType);
          final String _tmpNBR_Faces;
          _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
          _tmpBillboard = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
          final float _tmpLatitude;
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
          _tmpBillboard.setLatitude(_tmpLatitude);
          final float _tmpLongitude;
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
          _tmpBillboard.setLongitude(_tmpLongitude);
        }  else  {
          // A null billboard still yields a BillboardWithStatus in the list, so callers reading
          // item.billboard must handle null.
          _tmpBillboard = null;
        }
        final BillboardWithStatus _item = new BillboardWithStatus();
        final boolean _tmpInOrder;
        final int _tmp;
        // EXISTS gives 1 or 0, and any non-zero value becomes true, so in_order 1 means at least
        // one face order points at this billboard.
        _tmp = _cursor.getInt(_cursorIndexOfInOrder);
        _tmpInOrder = _tmp != 0;
        _item.inOrder = _tmpInOrder;
        final boolean _tmpInInventory;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInInventory);
        _tmpInInventory = _tmp_1 != 0;
        _item.inInventory = _tmpInInventory;
        // The flags are assigned first and the billboard last; all three are public fields set
        // directly on a fresh BillboardWithStatus.
        _item.billboard = _tmpBillboard;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the billboards linked, through BillboardFaceOrder, to the given order ID, each with
  // both status flags.
  @Override
  public List<BillboardWithStatus> getAllByBillboardOrder(int id_billboard_order) {
    // IN collapses duplicates, so a billboard tied to several face orders of the same order
    // appears once. Because a row is included only when a matching face order exists, in_order is
    // always true for returned rows. There is no ORDER BY, so row order is whatever SQLite
    // produces.
    final String _sql = "SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The order ID is the only argument, bound to position 1 as an integer.
    _statement.bindLong(_argIndex, id_billboard_order);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      final int _cursorIndexOfInOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "in_order");
      final int _cursorIndexOfInInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "in_inventory");
      final List<BillboardWithStatus> _result = new ArrayList<BillboardWithStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Billboard _tmpBillboard;
        // Same all-NULL test and row mapping as in getFiltered; only the SQL and its arguments
        // differ between these status queries.
        if (! (_cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfCodification) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfWilaya) && _cursor.isNull(_cursorIndexOfCommune) && _cursor.isNull(_cursorIndexOfEmplacement) && _cursor.isNull(_cursorIndexOfLxH) && _cursor.isNull(_cursorIndexOfFormat) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfZone) && _cursor.isNull(_cursorIndexOfTType) && _cursor.isNull(_cursorIndexOfNBRFaces))) {
          final Integer _tmpID;
          _tmpID = _cursor.getInt(_cursorIndexOfID);
          final String _tmpCodification;
          _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
          final String _tmpRegion;
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
          final int _tmpWilaya;
          _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
          final String _tmpCommune;
          _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
          final String _tmpEmplacement;
          _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
          final String _tmpLxH;
          _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
          final float _tmpFormat;
          _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpZone;
          _tmpZone = _cursor.getString(_cursorIndexOfZone);
          final String _tmpTType;
          _tmpTType = _cursor.getString(_cursorIndexOfTType);
          final String _tmpNBR_Faces;
          _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
          _tmpBillboard = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
          final float _tmpLatitude;
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
          _tmpBillboard.setLatitude(_tmpLatitude);
          final float _tmpLongitude;
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
          _tmpBillboard.setLongitude(_tmpLongitude);
        }  else  {
          _tmpBillboard = null;
        }
        final BillboardWithStatus _item = new BillboardWithStatus();
        final boolean _tmpInOrder;
        final int _tmp;
        // in_inventory, read two lines below, is true only when the billboard has an inventory
        // record whose STATE is NULL.
        _tmp = _cursor.getInt(_cursorIndexOfInOrder);
        _tmpInOrder = _tmp != 0;
        _item.inOrder = _tmpInOrder;
        final boolean _tmpInInventory;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInInventory);
        _tmpInInventory = _tmp_1 != 0;
        _item.inInventory = _tmpInInventory;
        _item.billboard = _tmpBillboard;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows the by-order query to one wilaya, compared as an integer against the Wilaya column.
  @Override
  public List<BillboardWithStatus> getAllByBillboardOrderWilaya(int id_billboard_order, int wilaya_id) {
    // The order ID goes to position 1 and the wilaya to position 2; for order 5 and wilaya 16,
    // only billboards of order 5 whose Wilaya is 16 are returned.
    final String _sql = "SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER=?) AND Wilaya = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wilaya_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      final int _cursorIndexOfInOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "in_order");
      final int _cursorIndexOfInInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "in_inventory");
      final List<BillboardWithStatus> _result = new ArrayList<BillboardWithStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Billboard _tmpBillboard;
        if (! (_cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfCodification) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfWilaya) && _cursor.isNull(_cursorIndexOfCommune) && _cursor.isNull(_cursorIndexOfEmplacement) && _cursor.isNull(_cursorIndexOfLxH) && _cursor.isNull(_cursorIndexOfFormat) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfZone) && _cursor.isNull(_cursorIndexOfTType) && _cursor.isNull(_cursorIndexOfNBRFaces))) {
          final Integer _tmpID;
          _tmpID = _cursor.getInt(_cursorIndexOfID);
          final String _tmpCodification;
          _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
          final String _tmpRegion;
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
          final int _tmpWilaya;
          _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
          final String _tmpCommune;
          _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
          final String _tmpEmplacement;
          _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
          final String _tmpLxH;
          _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
          final float _tmpFormat;
          _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpZone;
          _tmpZone = _cursor.getString(_cursorIndexOfZone);
          final String _tmpTType;
          _tmpTType = _cursor.getString(_cursorIndexOfTType);
          final String _tmpNBR_Faces;
          _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
          _tmpBillboard = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
          final float _tmpLatitude;
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
          _tmpBillboard.setLatitude(_tmpLatitude);
          final float _tmpLongitude;
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
          _tmpBillboard.setLongitude(_tmpLongitude);
        }  else  {
          _tmpBillboard = null;
        }
        final BillboardWithStatus _item = new BillboardWithStatus();
        final boolean _tmpInOrder;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInOrder);
        _tmpInOrder = _tmp != 0;
        _item.inOrder = _tmpInOrder;
        final boolean _tmpInInventory;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInInventory);
        _tmpInInventory = _tmp_1 != 0;
        _item.inInventory = _tmpInInventory;
        _item.billboard = _tmpBillboard;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Narrows the by-order, by-wilaya query further to one commune, matched by exact text equality.
  @Override
  public List<BillboardWithStatus> getAllByBillboardOrderWilayaCommune(int id_billboard_order,
      int wilaya_id, String commune) {
    // Commune = ? is an exact, case-sensitive match, unlike the LIKE used in search.
    final String _sql = "SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER = ?) AND Wilaya = ? AND Commune = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wilaya_id);
    _argIndex = 3;
    // A null commune is bound as NULL; Commune = NULL is never true, so the result is then an
    // empty list.
    if (commune == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commune);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      final int _cursorIndexOfInOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "in_order");
      final int _cursorIndexOfInInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "in_inventory");
      final List<BillboardWithStatus> _result = new ArrayList<BillboardWithStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Billboard _tmpBillboard;
        if (! (_cursor.isNull(_cursorIndexOfID) && _cursor.isNull(_cursorIndexOfCodification) && _cursor.isNull(_cursorIndexOfRegion) && _cursor.isNull(_cursorIndexOfWilaya) && _cursor.isNull(_cursorIndexOfCommune) && _cursor.isNull(_cursorIndexOfEmplacement) && _cursor.isNull(_cursorIndexOfLxH) && _cursor.isNull(_cursorIndexOfFormat) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfZone) && _cursor.isNull(_cursorIndexOfTType) && _cursor.isNull(_cursorIndexOfNBRFaces))) {
          final Integer _tmpID;
          _tmpID = _cursor.getInt(_cursorIndexOfID);
          final String _tmpCodification;
          _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
          final String _tmpRegion;
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
          final int _tmpWilaya;
          _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
          final String _tmpCommune;
          _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
          final String _tmpEmplacement;
          _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
          final String _tmpLxH;
          _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
          final float _tmpFormat;
          _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpZone;
          _tmpZone = _cursor.getString(_cursorIndexOfZone);
          final String _tmpTType;
          _tmpTType = _cursor.getString(_cursorIndexOfTType);
          final String _tmpNBR_Faces;
          _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
          _tmpBillboard = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
          final float _tmpLatitude;
          _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
          _tmpBillboard.setLatitude(_tmpLatitude);
          final float _tmpLongitude;
          _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
          _tmpBillboard.setLongitude(_tmpLongitude);
        }  else  {
          _tmpBillboard = null;
        }
        final BillboardWithStatus _item = new BillboardWithStatus();
        final boolean _tmpInOrder;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInOrder);
        _tmpInOrder = _tmp != 0;
        _item.inOrder = _tmpInOrder;
        final boolean _tmpInInventory;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInInventory);
        _tmpInInventory = _tmp_1 != 0;
        _item.inInventory = _tmpInInventory;
        _item.billboard = _tmpBillboard;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the distinct wilaya values among billboards of the given order, sorted ascending, for
  // use as filter choices.
  @Override
  public List<Integer> getAllWilayaByOrder(int id_billboard_order) {
    // With billboards in wilayas 16, 9 and 16 for one order, the result is 9 then 16: DISTINCT
    // drops the repeat and ORDER BY sorts the rest.
    final String _sql = "SELECT Distinct(wilaya) FROM billboard WHERE ID in (SELECT ID_BILLBOARD FROM BILLBOARDFACEORDER WHERE ID_BILLBOARD_ORDER =?) ORDER BY wilaya";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Only one column is selected, so it is read at index 0; a NULL wilaya becomes a null
        // Integer in the list rather than 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every distinct wilaya in the table, with no filter and no ORDER BY, so the list order is
  // not fixed.
  @Override
  public List<Integer> getAllWilaya() {
    // Same single-column read as getAllWilayaByOrder, mapping NULL to a null Integer.
    final String _sql = "SELECT Distinct(wilaya) FROM billboard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the distinct communes among billboards of the given order and wilaya; the list may hold
  // a null entry if a matching billboard has no commune, since getString returns null for a NULL
  // column.
  @Override
  public List<String> getAllCommuneByOrderWilaya(int id_billboard_order, int wilaya) {
    // No ORDER BY, so the commune order is not fixed; callers wanting sorted choices must sort the
    // list.
    final String _sql = "SELECT Distinct(commune) FROM billboard where ID in (SELECT ID_BILLBOARD FROM BILLBOARDFACEORDER WHERE ID_BILLBOARD_ORDER =?) AND wilaya =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wilaya);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, the distinct commune value.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Prefix search over six columns; a billboard matches if any one of them starts with the given
  // text.
  @Override
  public List<Billboard> search(String searchText) {
    // Each ? || '%' appends a wildcard, so "Al" becomes "Al%" and matches "Alger". Wilaya is an
    // integer but LIKE compares it as text, so "1" matches wilaya 1, 16 or 19. SQLite's LIKE
    // ignores ASCII case by default, and any % or _ inside the text also acts as a wildcard.
    final String _sql = "SELECT * FROM billboard WHERE Emplacement LIKE ? || '%' OR Codification LIKE ? || '%' OR Commune LIKE ? || '%' OR Wilaya LIKE ? || '%' OR Type LIKE ? || '%' OR TType LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // The same text is bound to all six placeholders in turn; a null text makes every NULL || '%'
    // pattern NULL, so no row matches.
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Results are not ordered, unlike getAll.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      final List<Billboard> _result = new ArrayList<Billboard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpCodification;
        _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        final int _tmpWilaya;
        _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
        final String _tmpCommune;
        _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        final String _tmpEmplacement;
        _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
        final String _tmpLxH;
        _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
        final float _tmpFormat;
        _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        final Billboard _item = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one billboard by text that may be either its ID written as digits or its
  // Codification, returning null when nothing matches.
  @Override
  public Billboard getByID(String qrContent) {
    // Uses the same two-way match as delete(String). If one row's ID and another row's
    // Codification both equal the text, LIMIT 1 without ORDER BY returns just one of them, with no
    // set choice.
    final String _sql = "SELECT * FROM billboard WHERE CAST(ID AS TEXT) = ? OR Codification = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (qrContent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qrContent);
    }
    _argIndex = 2;
    if (qrContent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qrContent);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      final Billboard _result;
      // moveToFirst is false on an empty result, which leads to the null return below instead of
      // an exception.
      if(_cursor.moveToFirst()) {
        final Integer _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpCodification;
        _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        final int _tmpWilaya;
        _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
        final String _tmpCommune;
        _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        final String _tmpEmplacement;
        _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
        final String _tmpLxH;
        _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
        final float _tmpFormat;
        _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        _result = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
      } else {
        // No match, including a null argument, gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one billboard by its integer ID, returning null when no row has that ID.
  @Override
  public Billboard getById(int id) {
    // Compares ID as an integer, so unlike getByID(String) it never matches on Codification.
    final String _sql = "SELECT * FROM billboard WHERE ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfCodification = CursorUtil.getColumnIndexOrThrow(_cursor, "Codification");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "Region");
      final int _cursorIndexOfWilaya = CursorUtil.getColumnIndexOrThrow(_cursor, "Wilaya");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "Commune");
      final int _cursorIndexOfEmplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "Emplacement");
      final int _cursorIndexOfLxH = CursorUtil.getColumnIndexOrThrow(_cursor, "LxH");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "Format");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "Longitude");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfZone = CursorUtil.getColumnIndexOrThrow(_cursor, "Zone");
      final int _cursorIndexOfTType = CursorUtil.getColumnIndexOrThrow(_cursor, "TType");
      final int _cursorIndexOfNBRFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "NBR_Faces");
      final Billboard _result;
      // Maps at most one row, since the query is limited to one; the mapping is the same as in
      // getAll.
      if(_cursor.moveToFirst()) {
        final Integer _tmpID;
        _tmpID = _cursor.getInt(_cursorIndexOfID);
        final String _tmpCodification;
        _tmpCodification = _cursor.getString(_cursorIndexOfCodification);
        final String _tmpRegion;
        _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        final int _tmpWilaya;
        _tmpWilaya = _cursor.getInt(_cursorIndexOfWilaya);
        final String _tmpCommune;
        _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        final String _tmpEmplacement;
        _tmpEmplacement = _cursor.getString(_cursorIndexOfEmplacement);
        final String _tmpLxH;
        _tmpLxH = _cursor.getString(_cursorIndexOfLxH);
        final float _tmpFormat;
        _tmpFormat = _cursor.getFloat(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        _result = new Billboard(_tmpID,_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
      } else {
        // An ID with no row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
