/*
 * Creates, checks and opens the SQLite file behind five tables (Billboard, BillboardFaceOrder,
 * BillboardOrder, Client, UserBillboardOrder) for the RoomDatabase base class. createOpenHelper
 * hands a RoomOpenHelper delegate to the configured open helper factory. That delegate builds the
 * schema on first creation, drops it when asked, and after a migration checks each table against
 * the expected layout. onOpen turns on foreign keys and starts the invalidation tracker over the
 * same five tables that createInvalidationTracker names. clearAllTables empties every table in one
 * transaction and compacts the file. Each DAO accessor lazily builds one implementation and caches
 * it in a volatile field shared by all callers.
 */
package com.dalrora.dalrora_mp.RDB;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings(value = "unchecked")
public final class RoomDatabase_Impl extends RoomDatabase {

  /**
   * Each DAO field starts null and is set at most once, by its accessor, while holding the lock on
   * this; volatile lets threads that read it without the lock see the finished object.
   */
  private volatile BillboardDAO _billboardDAO;
  private volatile BillboardFaceOrderDAO _billboardFaceOrderDAO;
  private volatile BillboardOrderDAO _billboardOrderDAO;
  private volatile ClientDAO _clientDAO;
  private volatile UserBillboardOrderDAO _userBillboardOrderDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate argument is the schema version; the first hash string must equal the one that
    // createAllTables writes into room_master_table, because RoomOpenHelper compares the stored
    // value with it when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Billboard is keyed by its TEXT Codification, which BillboardFaceOrder.ID_BILLBOARD
        // refers to; distance is the only column here that may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Billboard` (`Codification` TEXT NOT NULL, `Region` TEXT NOT NULL, `Wilaya` INTEGER NOT NULL, `Commune` TEXT NOT NULL, `Emplacement` TEXT NOT NULL, `LxH` TEXT NOT NULL, `Format` INTEGER NOT NULL, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `Type` TEXT NOT NULL, `Zone` TEXT NOT NULL, `TType` TEXT NOT NULL, `NBR_Faces` TEXT NOT NULL, `distance` TEXT, PRIMARY KEY(`Codification`))");
        // Deleting a BillboardOrder or a Billboard also deletes its face orders, but only on
        // connections where onOpen has switched foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillboardFaceOrder` (`ID` INTEGER NOT NULL, `ID_BILLBOARD_ORDER` INTEGER NOT NULL, `ID_BILLBOARD` TEXT NOT NULL, `FACE_NUMBER` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ID_BILLBOARD_ORDER`) REFERENCES `BillboardOrder`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ID_BILLBOARD`) REFERENCES `Billboard`(`Codification`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Deleting a Client cascades to its orders and, through the previous table's keys, to
        // their face orders, so one delete can remove three levels of rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillboardOrder` (`ID` INTEGER NOT NULL, `ID_CLIENT` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, `STARTING_DATE` TEXT NOT NULL, `ENDING_DATE` TEXT NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ID_CLIENT`) REFERENCES `Client`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // Unlike the other tables, ID here is AUTOINCREMENT and no foreign key is declared, so
        // ID_BILLBOARD_FACE_ORDER is not checked against BillboardFaceOrder; the two HAS_ flags
        // are INTEGER columns that the DAO reads and writes as 0 or 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserBillboardOrder` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID_S` INTEGER NOT NULL, `ID_USER` INTEGER NOT NULL, `ID_BILLBOARD_FACE_ORDER` INTEGER NOT NULL, `LATITUDE` REAL NOT NULL, `LONGITUDE` REAL NOT NULL, `ADDRESS` TEXT NOT NULL, `STATE` TEXT NOT NULL, `COMMENT` TEXT NOT NULL, `IMAGE_FILE_NAME` TEXT NOT NULL, `HAS_BEEN_SENT` INTEGER NOT NULL, `HAS_IMAGE_BEEN_SENT` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed row id 42 keeps a single identity row, so running this
        // again overwrites it instead of failing on the primary key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"000a6eba40eecd57fe0bf99699b27895\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place, so its identity row survives and is simply replaced
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `Billboard`");
        _db.execSQL("DROP TABLE IF EXISTS `BillboardFaceOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `BillboardOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `Client`");
        _db.execSQL("DROP TABLE IF EXISTS `UserBillboardOrder`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks belongs to the base class and may be null when no callbacks were registered,
        // so the null check guards both loops.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class keeps this connection in mDatabase so its own methods can reach it once
        // the open finishes.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection for the tables listed in
        // createInvalidationTracker; this must happen before callbacks run queries that observers
        // rely on.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo for one table and compares it with
        // TableInfo.read of the real table; the first table that differs throws, printing both
        // layouts, so later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsBillboard = new HashMap<String, TableInfo.Column>(14);
        // The last argument is the primary key position: 1 marks the single key column, and 0
        // marks a column outside the key.
        _columnsBillboard.put("Codification", new TableInfo.Column("Codification", "TEXT", true, 1));
        _columnsBillboard.put("Region", new TableInfo.Column("Region", "TEXT", true, 0));
        _columnsBillboard.put("Wilaya", new TableInfo.Column("Wilaya", "INTEGER", true, 0));
        _columnsBillboard.put("Commune", new TableInfo.Column("Commune", "TEXT", true, 0));
        _columnsBillboard.put("Emplacement", new TableInfo.Column("Emplacement", "TEXT", true, 0));
        _columnsBillboard.put("LxH", new TableInfo.Column("LxH", "TEXT", true, 0));
        _columnsBillboard.put("Format", new TableInfo.Column("Format", "INTEGER", true, 0));
        _columnsBillboard.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0));
        _columnsBillboard.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0));
        _columnsBillboard.put("Type", new TableInfo.Column("Type", "TEXT", true, 0));
        _columnsBillboard.put("Zone", new TableInfo.Column("Zone", "TEXT", true, 0));
        _columnsBillboard.put("TType", new TableInfo.Column("TType", "TEXT", true, 0));
        _columnsBillboard.put("NBR_Faces", new TableInfo.Column("NBR_Faces", "TEXT", true, 0));
        // notNull is false only here, matching the one nullable column in the CREATE statement; if
        // these disagree, validation fails after every migration.
        _columnsBillboard.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillboard = new TableInfo("Billboard", _columnsBillboard, _foreignKeysBillboard, _indicesBillboard);
        final TableInfo _existingBillboard = TableInfo.read(_db, "Billboard");
        if (! _infoBillboard.equals(_existingBillboard)) {
          throw new IllegalStateException("Migration didn't properly handle Billboard(com.dalrora.dalrora_mp.Classes.Billboard).\n"
                  + " Expected:\n" + _infoBillboard + "\n"
                  + " Found:\n" + _existingBillboard);
        }
        final HashMap<String, TableInfo.Column> _columnsBillboardFaceOrder = new HashMap<String, TableInfo.Column>(4);
        _columnsBillboardFaceOrder.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsBillboardFaceOrder.put("ID_BILLBOARD_ORDER", new TableInfo.Column("ID_BILLBOARD_ORDER", "INTEGER", true, 0));
        _columnsBillboardFaceOrder.put("ID_BILLBOARD", new TableInfo.Column("ID_BILLBOARD", "TEXT", true, 0));
        _columnsBillboardFaceOrder.put("FACE_NUMBER", new TableInfo.Column("FACE_NUMBER", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillboardFaceOrder = new HashSet<TableInfo.ForeignKey>(2);
        // The arguments are referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns, and they must mirror the FOREIGN KEY clauses in createAllTables
        // for equals to pass.
        _foreignKeysBillboardFaceOrder.add(new TableInfo.ForeignKey("BillboardOrder", "CASCADE", "NO ACTION", Arrays.asList("ID_BILLBOARD_ORDER"), Arrays.asList("ID")));
        _foreignKeysBillboardFaceOrder.add(new TableInfo.ForeignKey("Billboard", "CASCADE", "NO ACTION", Arrays.asList("ID_BILLBOARD"), Arrays.asList("Codification")));
        final HashSet<TableInfo.Index> _indicesBillboardFaceOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillboardFaceOrder = new TableInfo("BillboardFaceOrder", _columnsBillboardFaceOrder, _foreignKeysBillboardFaceOrder, _indicesBillboardFaceOrder);
        final TableInfo _existingBillboardFaceOrder = TableInfo.read(_db, "BillboardFaceOrder");
        if (! _infoBillboardFaceOrder.equals(_existingBillboardFaceOrder)) {
          throw new IllegalStateException("Migration didn't properly handle BillboardFaceOrder(com.dalrora.dalrora_mp.Classes.BillboardFaceOrder).\n"
                  + " Expected:\n" + _infoBillboardFaceOrder + "\n"
                  + " Found:\n" + _existingBillboardFaceOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsBillboardOrder = new HashMap<String, TableInfo.Column>(5);
        _columnsBillboardOrder.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsBillboardOrder.put("ID_CLIENT", new TableInfo.Column("ID_CLIENT", "INTEGER", true, 0));
        _columnsBillboardOrder.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0));
        _columnsBillboardOrder.put("STARTING_DATE", new TableInfo.Column("STARTING_DATE", "TEXT", true, 0));
        _columnsBillboardOrder.put("ENDING_DATE", new TableInfo.Column("ENDING_DATE", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillboardOrder = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBillboardOrder.add(new TableInfo.ForeignKey("Client", "CASCADE", "NO ACTION", Arrays.asList("ID_CLIENT"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesBillboardOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillboardOrder = new TableInfo("BillboardOrder", _columnsBillboardOrder, _foreignKeysBillboardOrder, _indicesBillboardOrder);
        final TableInfo _existingBillboardOrder = TableInfo.read(_db, "BillboardOrder");
        if (! _infoBillboardOrder.equals(_existingBillboardOrder)) {
          throw new IllegalStateException("Migration didn't properly handle BillboardOrder(com.dalrora.dalrora_mp.Classes.BillboardOrder).\n"
                  + " Expected:\n" + _infoBillboardOrder + "\n"
                  + " Found:\n" + _existingBillboardOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(2);
        _columnsClient.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsClient.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("Client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "Client");
        if (! _infoClient.equals(_existingClient)) {
          throw new IllegalStateException("Migration didn't properly handle Client(com.dalrora.dalrora_mp.Classes.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        final HashMap<String, TableInfo.Column> _columnsUserBillboardOrder = new HashMap<String, TableInfo.Column>(12);
        // TableInfo.Column records type, not-null and key position but not AUTOINCREMENT, so only
        // those three properties of ID are compared.
        _columnsUserBillboardOrder.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
        _columnsUserBillboardOrder.put("ID_S", new TableInfo.Column("ID_S", "INTEGER", true, 0));
        _columnsUserBillboardOrder.put("ID_USER", new TableInfo.Column("ID_USER", "INTEGER", true, 0));
        _columnsUserBillboardOrder.put("ID_BILLBOARD_FACE_ORDER", new TableInfo.Column("ID_BILLBOARD_FACE_ORDER", "INTEGER", true, 0));
        _columnsUserBillboardOrder.put("LATITUDE", new TableInfo.Column("LATITUDE", "REAL", true, 0));
        _columnsUserBillboardOrder.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "REAL", true, 0));
        _columnsUserBillboardOrder.put("ADDRESS", new TableInfo.Column("ADDRESS", "TEXT", true, 0));
        _columnsUserBillboardOrder.put("STATE", new TableInfo.Column("STATE", "TEXT", true, 0));
        _columnsUserBillboardOrder.put("COMMENT", new TableInfo.Column("COMMENT", "TEXT", true, 0));
        _columnsUserBillboardOrder.put("IMAGE_FILE_NAME", new TableInfo.Column("IMAGE_FILE_NAME", "TEXT", true, 0));
        _columnsUserBillboardOrder.put("HAS_BEEN_SENT", new TableInfo.Column("HAS_BEEN_SENT", "INTEGER", true, 0));
        _columnsUserBillboardOrder.put("HAS_IMAGE_BEEN_SENT", new TableInfo.Column("HAS_IMAGE_BEEN_SENT", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBillboardOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBillboardOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBillboardOrder = new TableInfo("UserBillboardOrder", _columnsUserBillboardOrder, _foreignKeysUserBillboardOrder, _indicesUserBillboardOrder);
        final TableInfo _existingUserBillboardOrder = TableInfo.read(_db, "UserBillboardOrder");
        if (! _infoUserBillboardOrder.equals(_existingUserBillboardOrder)) {
          throw new IllegalStateException("Migration didn't properly handle UserBillboardOrder(com.dalrora.dalrora_mp.Classes.UserBillboardOrder).\n"
                  + " Expected:\n" + _infoUserBillboardOrder + "\n"
                  + " Found:\n" + _existingUserBillboardOrder);
        }
      }
    }, "000a6eba40eecd57fe0bf99699b27895", "4d9c6f7d1d6bf84aa2d521b65f6e1136");
    // The database file name comes from the Room configuration; a null name gives an in-memory
    // database. The factory builds the helper that later opens the file through _openCallback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables exactly; the tracker watches them to tell
    // observers when their rows change.
    return new InvalidationTracker(this, "Billboard","BillboardFaceOrder","BillboardOrder","Client","UserBillboardOrder");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // because the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Delays foreign key checks until commit, so rows in one table may briefly refer to rows
        // already deleted from another; by commit every table is empty and no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Parents are deleted before children, so with foreign keys on, the cascades may already
      // have emptied BillboardFaceOrder and BillboardOrder before their own DELETE runs.
      _db.execSQL("DELETE FROM `Billboard`");
      _db.execSQL("DELETE FROM `BillboardFaceOrder`");
      _db.execSQL("DELETE FROM `BillboardOrder`");
      _db.execSQL("DELETE FROM `Client`");
      _db.execSQL("DELETE FROM `UserBillboardOrder`");
      // If any DELETE throws, this is skipped and endTransaction rolls every table back to its
      // previous contents.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on failure too, so older devices always get foreign keys switched
      // back on, even after a rollback.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Copies the write-ahead log into the main file before VACUUM; the cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller already had an outer
      // transaction open and endTransaction left it active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BillboardDAO billboardDAO() {
    // Double-checked locking: the unlocked read serves the common cached case, and the second
    // check under the lock ensures that two racing threads build only one BillboardDAO_Impl.
    if (_billboardDAO != null) {
      return _billboardDAO;
    } else {
      synchronized(this) {
        if(_billboardDAO == null) {
          _billboardDAO = new BillboardDAO_Impl(this);
        }
        return _billboardDAO;
      }
    }
  }

  @Override
  public BillboardFaceOrderDAO billboardFaceOrderDAO() {
    // Same lazy, double-checked creation as billboardDAO, caching one BillboardFaceOrderDAO_Impl.
    if (_billboardFaceOrderDAO != null) {
      return _billboardFaceOrderDAO;
    } else {
      synchronized(this) {
        if(_billboardFaceOrderDAO == null) {
          _billboardFaceOrderDAO = new BillboardFaceOrderDAO_Impl(this);
        }
        return _billboardFaceOrderDAO;
      }
    }
  }

  @Override
  public BillboardOrderDAO billboardOrderDAO() {
    // Same pattern, caching one BillboardOrderDAO_Impl built on this database.
    if (_billboardOrderDAO != null) {
      return _billboardOrderDAO;
    } else {
      synchronized(this) {
        if(_billboardOrderDAO == null) {
          _billboardOrderDAO = new BillboardOrderDAO_Impl(this);
        }
        return _billboardOrderDAO;
      }
    }
  }

  @Override
  public ClientDAO clientDAO() {
    // Same pattern, caching one ClientDAO_Impl.
    if (_clientDAO != null) {
      return _clientDAO;
    } else {
      synchronized(this) {
        if(_clientDAO == null) {
          _clientDAO = new ClientDAO_Impl(this);
        }
        return _clientDAO;
      }
    }
  }

  @Override
  public UserBillboardOrderDAO userBillboardOrderDAO() {
    // Same pattern, caching the single UserBillboardOrderDAO_Impl that userBillboardOrderDAO hands
    // to every caller.
    if (_userBillboardOrderDAO != null) {
      return _userBillboardOrderDAO;
    } else {
      synchronized(this) {
        if(_userBillboardOrderDAO == null) {
          _userBillboardOrderDAO = new UserBillboardOrderDAO_Impl(this);
        }
        return _userBillboardOrderDAO;
      }
    }
  }
}
