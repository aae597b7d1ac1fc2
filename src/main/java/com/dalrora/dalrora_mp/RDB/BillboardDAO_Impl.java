/*
 * Stores and reads Billboard rows in a Room-managed SQLite database, turning each Billboard into
 * statement parameters on the way in and each cursor row back into a Billboard on the way out.
 * Insert, update and the two deletes each run inside their own transaction on the shared database,
 * which commits only if the statement finishes without throwing. The read methods run one query
 * each, outside any transaction, filtering billboards on their links to BillboardFaceOrder and
 * UserBillboardOrder rows, on wilaya and commune, or on a prefix keyword. Every statement or
 * cursor they take is closed or handed back in a finally block, so it is returned even when
 * mapping a row throws.
 */
package com.dalrora.dalrora_mp.RDB;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrora.dalrora_mp.Classes.Billboard;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BillboardDAO_Impl implements BillboardDAO {
  // The one database every statement, query and transaction in this class goes through; each
  // public method uses it directly, so they share its connection and transaction state.
  private final RoomDatabase __db;

  // Writes a whole Billboard with INSERT OR REPLACE; built once in the constructor and reused by
  // every insert call.
  private final EntityInsertionAdapter<Billboard> __insertionAdapterOfBillboard;

  // Rewrites every column of the row whose Codification equals the given Billboard's Codification.
  private final EntityDeletionOrUpdateAdapter<Billboard> __updateAdapterOfBillboard;

  // Reusable statement that deletes the rows matching one Codification; each use must pair acquire
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // Only builds the SQL text and binders; no statement is run here.
  public BillboardDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillboard = new EntityInsertionAdapter<Billboard>(__db) {
      public String createQuery() {
        // OR REPLACE means inserting a Billboard whose key clashes with an existing row deletes
        // that row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `Billboard`(`Codification`,`Region`,`Wilaya`,`Commune`,`Emplacement`,`LxH`,`Format`,`Latitude`,`Longitude`,`Type`,`Zone`,`TType`,`NBR_Faces`,`distance`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the column order in the INSERT text, from 1 to 14; adding or
      // moving a column needs the same change in both places. Null strings are bound as SQL NULL.
      public void bind(SupportSQLiteStatement stmt, Billboard value) {
        if (value.getCodification() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodification());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegion());
        }
        // Wilaya and Format are bound with bindLong with no null check, so these columns always
        // receive a number.
        stmt.bindLong(3, value.getWilaya());
        if (value.getCommune() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommune());
        }
        if (value.getEmplacement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmplacement());
        }
        if (value.getLxH() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLxH());
        }
        stmt.bindLong(7, value.getFormat());
        // Latitude and Longitude are stored through bindDouble, but every read in this class takes
        // them back with getFloat, so they return at float precision.
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getZone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getZone());
        }
        if (value.getTType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTType());
        }
        if (value.getNBR_Faces() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNBR_Faces());
        }
        // distance is written here like the other fields, although reads restore it through
        // setDistance rather than the constructor.
        if (value.getDistance() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDistance());
        }
      }
    };
    this.__updateAdapterOfBillboard = new EntityDeletionOrUpdateAdapter<Billboard>(__db) {
      public String createQuery() {
        // OR ABORT makes a constraint failure stop this statement and throw; a Billboard whose
        // Codification matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `Billboard` SET `Codification` = ?,`Region` = ?,`Wilaya` = ?,`Commune` = ?,`Emplacement` = ?,`LxH` = ?,`Format` = ?,`Latitude` = ?,`Longitude` = ?,`Type` = ?,`Zone` = ?,`TType` = ?,`NBR_Faces` = ?,`distance` = ? WHERE `Codification` = ?";
      }

      // Binds the same 14 SET values as the insert binder, then a 15th value for the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, Billboard value) {
        if (value.getCodification() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCodification());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegion());
        }
        stmt.bindLong(3, value.getWilaya());
        if (value.getCommune() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommune());
        }
        if (value.getEmplacement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmplacement());
        }
        if (value.getLxH() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLxH());
        }
        stmt.bindLong(7, value.getFormat());
        stmt.bindDouble(8, value.getLatitude());
        stmt.bindDouble(9, value.getLongitude());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getZone() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getZone());
        }
        if (value.getTType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTType());
        }
        if (value.getNBR_Faces() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getNBR_Faces());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDistance());
        }
        // Parameter 15 is the Codification again, used as the row key, so this update can never
        // change a Codification; for example a Billboard with Codification "A" only ever rewrites
        // row "A". To rename a key, delete the old row and insert the new one.
        if (value.getCodification() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCodification());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Binding a null Codification gives the comparison Codification = NULL, which is never
        // true in SQL, so such a call deletes nothing.
        final String _query = "DELETE FROM billboard WHERE Codification = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No WHERE clause: every Billboard row is removed.
        final String _query = "DELETE FROM BILLBOARD";
        return _query;
      }
    };
  }

  @Override
  public void insert(Billboard billboard) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBillboard.insert(billboard);
      // Must come after the write and before endTransaction; without it endTransaction discards
      // the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Billboard billboard) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one Billboard and returns the count of changed rows, which
      // is dropped here, so callers cannot tell a missing row from a successful update.
      __updateAdapterOfBillboard.handle(billboard);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String codification) {
    // The statement is taken before the transaction begins and handed back only after it ends, so
    // it is never released while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null codification is bound as NULL rather than skipped, leaving parameter 1 always set.
      if (codification == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, codification);
      }
      // executeUpdateDelete returns the number of deleted rows; it is not passed back to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction so that the reusable statement goes back to the shared
      // statement only after commit or rollback.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      // Same transaction and release order as the keyed delete, with no parameter to bind.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public List<Billboard> getAll() {
    // Returns the billboards listed in BillboardFaceOrder under a face-order ID that no
    // UserBillboardOrder row references; a billboard listed under several such IDs still appears
    // once, since IN only tests membership.
    final String _sql = "SELECT * FROM billboard WHERE Codification IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM UserBillboardOrder))";
    // The second argument is the number of parameters in the SQL, here zero; the query object is
    // pooled and handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside any transaction, so a write made at the same time by another thread may or may
    // not be seen.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if the table lacks the named column, so a schema that renames
      // a column makes every row-returning read here fail at once rather than return partial data.
      final int _cursorIndexOfCodification = _cursor.getColumnIndexOrThrow("Codification");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("Region");
      final int _cursorIndexOfWilaya = _cursor.getColumnIndexOrThrow("Wilaya");
      final int _cursorIndexOfCommune = _cursor.getColumnIndexOrThrow("Commune");
      final int _cursorIndexOfEmplacement = _cursor.getColumnIndexOrThrow("Emplacement");
      final int _cursorIndexOfLxH = _cursor.getColumnIndexOrThrow("LxH");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("Format");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("Zone");
      final int _cursorIndexOfTType = _cursor.getColumnIndexOrThrow("TType");
      final int _cursorIndexOfNBRFaces = _cursor.getColumnIndexOrThrow("NBR_Faces");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      // getCount is only a capacity hint; an empty result returns an empty list, never null.
      final List<Billboard> _result = new ArrayList<Billboard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        // The constructor takes eleven values; Latitude, Longitude and distance are not among them
        // and are set by the setters just below.
        final Billboard _item = new Billboard(_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        // getFloat on a NULL column yields 0, so a billboard with no stored latitude comes back at
        // 0.0.
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to its pool, and both happen even if
      // building a Billboard throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Billboard> getAllByBillboardOrder(int id_billboard_order) {
    // Keeps billboards whose Codification appears as ID_BILLBOARD in any BillboardFaceOrder row
    // for this order ID; an order with no such rows yields an empty list.
    final String _sql = "SELECT * FROM billboard WHERE Codification IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The order ID is the only parameter, bound at position 1.
    _statement.bindLong(_argIndex, id_billboard_order);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodification = _cursor.getColumnIndexOrThrow("Codification");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("Region");
      final int _cursorIndexOfWilaya = _cursor.getColumnIndexOrThrow("Wilaya");
      final int _cursorIndexOfCommune = _cursor.getColumnIndexOrThrow("Commune");
      final int _cursorIndexOfEmplacement = _cursor.getColumnIndexOrThrow("Emplacement");
      final int _cursorIndexOfLxH = _cursor.getColumnIndexOrThrow("LxH");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("Format");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("Zone");
      final int _cursorIndexOfTType = _cursor.getColumnIndexOrThrow("TType");
      final int _cursorIndexOfNBRFaces = _cursor.getColumnIndexOrThrow("NBR_Faces");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final List<Billboard> _result = new ArrayList<Billboard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        // Mapping is the same as in getAll, column by column, so a change to the Billboard
        // constructor must be made in each read method.
        final Billboard _item = new Billboard(_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Billboard> getAllByBillboardOrderWilaya(int id_billboard_order, int wilaya_id) {
    // Same order filter as getAllByBillboardOrder, narrowed to one wilaya number; for example
    // order 5 and wilaya 16 keep only rows of order 5 whose Wilaya is 16.
    final String _sql = "SELECT * FROM billboard WHERE Codification IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER=?) AND Wilaya = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    _argIndex = 2;
    // Parameters are bound in the order their placeholders appear in the SQL: order ID first,
    // wilaya second.
    _statement.bindLong(_argIndex, wilaya_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodification = _cursor.getColumnIndexOrThrow("Codification");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("Region");
      final int _cursorIndexOfWilaya = _cursor.getColumnIndexOrThrow("Wilaya");
      final int _cursorIndexOfCommune = _cursor.getColumnIndexOrThrow("Commune");
      final int _cursorIndexOfEmplacement = _cursor.getColumnIndexOrThrow("Emplacement");
      final int _cursorIndexOfLxH = _cursor.getColumnIndexOrThrow("LxH");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("Format");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("Zone");
      final int _cursorIndexOfTType = _cursor.getColumnIndexOrThrow("TType");
      final int _cursorIndexOfNBRFaces = _cursor.getColumnIndexOrThrow("NBR_Faces");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final List<Billboard> _result = new ArrayList<Billboard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        final Billboard _item = new Billboard(_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Billboard> getAllByBillboardOrderWilayaCommune(int id_billboard_order,
      int wilaya_id, String commune) {
    // Adds an exact Commune match to the order and wilaya filter; the comparison is
    // case-sensitive, so "Alger" and "alger" are different communes here.
    final String _sql = "SELECT * FROM billboard WHERE Codification IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER = ?) AND Wilaya = ? AND Commune = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wilaya_id);
    _argIndex = 3;
    // A null commune binds NULL, and Commune = NULL matches no row, so the result is then an empty
    // list.
    if (commune == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commune);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodification = _cursor.getColumnIndexOrThrow("Codification");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("Region");
      final int _cursorIndexOfWilaya = _cursor.getColumnIndexOrThrow("Wilaya");
      final int _cursorIndexOfCommune = _cursor.getColumnIndexOrThrow("Commune");
      final int _cursorIndexOfEmplacement = _cursor.getColumnIndexOrThrow("Emplacement");
      final int _cursorIndexOfLxH = _cursor.getColumnIndexOrThrow("LxH");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("Format");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("Zone");
      final int _cursorIndexOfTType = _cursor.getColumnIndexOrThrow("TType");
      final int _cursorIndexOfNBRFaces = _cursor.getColumnIndexOrThrow("NBR_Faces");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final List<Billboard> _result = new ArrayList<Billboard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        final Billboard _item = new Billboard(_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllWilayaByOrder(int id_billboard_order) {
    // DISTINCT with ORDER BY gives each wilaya number used by the order's billboards once, in
    // ascending order; for example stored wilayas 31, 16, 16 come back as 16, 31.
    final String _sql = "SELECT Distinct(wilaya) FROM billboard WHERE Codification in (SELECT ID_BILLBOARD FROM BILLBOARDFACEORDER WHERE ID_BILLBOARD_ORDER =?) ORDER BY wilaya";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL wilaya is passed on as a null element instead of 0, which is why the list holds
        // Integer rather than int.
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

  @Override
  public List<Integer> getAllWilaya() {
    // Covers every row in the table, with no order filter; without ORDER BY the sequence of values
    // is whatever SQLite returns.
    final String _sql = "SELECT Distinct(wilaya) FROM billboard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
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

  @Override
  public List<String> getAllCommuneByOrderWilaya(int id_billboard_order, int wilaya) {
    // Distinct communes of one order inside one wilaya, with no ORDER BY, so the list order is not
    // fixed.
    final String _sql = "SELECT Distinct(commune) FROM billboard where Codification in (SELECT ID_BILLBOARD FROM BILLBOARDFACEORDER WHERE ID_BILLBOARD_ORDER =?) AND wilaya =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id_billboard_order);
    _argIndex = 2;
    _statement.bindLong(_argIndex, wilaya);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // getString returns null for a NULL commune, so the list may hold one null entry.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Billboard> search(String keyword) {
    // Prefix match on six columns: keyword || '%' turns "Al" into the pattern "Al%", which matches
    // any of these columns starting with "Al", and SQLite's default LIKE ignores ASCII case.
    // Wilaya is compared as text, so "1" matches wilayas 1, 16 and 19. A % or _ inside the keyword
    // acts as a wildcard too.
    final String _sql = "SELECT * FROM billboard WHERE Emplacement LIKE ? || '%' OR Codification LIKE ? || '%' OR Commune LIKE ? || '%' OR Wilaya LIKE ? || '%' OR Type LIKE ? || '%' OR TType LIKE ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // The same keyword fills all six placeholders, one per column in the OR chain.
    if (keyword == null) {
      // With a null keyword, NULL || '%' is NULL and every LIKE test is unknown, so the search
      // returns no rows.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 6;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodification = _cursor.getColumnIndexOrThrow("Codification");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("Region");
      final int _cursorIndexOfWilaya = _cursor.getColumnIndexOrThrow("Wilaya");
      final int _cursorIndexOfCommune = _cursor.getColumnIndexOrThrow("Commune");
      final int _cursorIndexOfEmplacement = _cursor.getColumnIndexOrThrow("Emplacement");
      final int _cursorIndexOfLxH = _cursor.getColumnIndexOrThrow("LxH");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("Format");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("Zone");
      final int _cursorIndexOfTType = _cursor.getColumnIndexOrThrow("TType");
      final int _cursorIndexOfNBRFaces = _cursor.getColumnIndexOrThrow("NBR_Faces");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final List<Billboard> _result = new ArrayList<Billboard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        // Rows matched by more than one column appear once, since each row is tested once by the
        // WHERE clause.
        final Billboard _item = new Billboard(_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Billboard getByID(String codification) {
    // Looks up one billboard by its Codification; a null codification binds NULL and so finds
    // nothing.
    final String _sql = "SELECT * FROM billboard WHERE Codification = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (codification == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codification);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCodification = _cursor.getColumnIndexOrThrow("Codification");
      final int _cursorIndexOfRegion = _cursor.getColumnIndexOrThrow("Region");
      final int _cursorIndexOfWilaya = _cursor.getColumnIndexOrThrow("Wilaya");
      final int _cursorIndexOfCommune = _cursor.getColumnIndexOrThrow("Commune");
      final int _cursorIndexOfEmplacement = _cursor.getColumnIndexOrThrow("Emplacement");
      final int _cursorIndexOfLxH = _cursor.getColumnIndexOrThrow("LxH");
      final int _cursorIndexOfFormat = _cursor.getColumnIndexOrThrow("Format");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfZone = _cursor.getColumnIndexOrThrow("Zone");
      final int _cursorIndexOfTType = _cursor.getColumnIndexOrThrow("TType");
      final int _cursorIndexOfNBRFaces = _cursor.getColumnIndexOrThrow("NBR_Faces");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final Billboard _result;
      // Only the first row is read; if several rows share the Codification, the rest are ignored.
      if(_cursor.moveToFirst()) {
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
        final int _tmpFormat;
        _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpZone;
        _tmpZone = _cursor.getString(_cursorIndexOfZone);
        final String _tmpTType;
        _tmpTType = _cursor.getString(_cursorIndexOfTType);
        final String _tmpNBR_Faces;
        _tmpNBR_Faces = _cursor.getString(_cursorIndexOfNBRFaces);
        _result = new Billboard(_tmpCodification,_tmpRegion,_tmpWilaya,_tmpCommune,_tmpEmplacement,_tmpLxH,_tmpFormat,_tmpType,_tmpZone,_tmpTType,_tmpNBR_Faces);
        final float _tmpLatitude;
        _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final float _tmpLongitude;
        _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpDistance;
        _tmpDistance = _cursor.getString(_cursorIndexOfDistance);
        _result.setDistance(_tmpDistance);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
