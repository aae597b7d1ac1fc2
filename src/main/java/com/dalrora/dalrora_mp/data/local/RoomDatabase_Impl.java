/*
 * Defines the SQLite schema for seven tables (billboards, clients, billboard orders and their
 * faces, user face reports, inventories and their face records) and connects it to Room. When the
 * helper opens the database file, RoomOpenHelper calls createAllTables on first creation, checks
 * the stored tables against the expected descriptions in onValidateSchema, and then runs onOpen,
 * which switches on foreign keys and starts change tracking. Foreign keys with ON DELETE CASCADE
 * link faces to orders and billboards, orders to clients, reports to faces and billboards, and
 * inventory records to inventories. Each DAO accessor lazily builds one implementation bound to
 * this database. clearAllTables empties every table inside one transaction.
 */
package com.dalrora.dalrora_mp.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete Room database whose createOpenHelper and createInvalidationTracker are called by the
 * RoomDatabase base class during initialization; the DAO getters are the entry points the rest of
 * the app uses to reach the tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabase_Impl extends RoomDatabase {
  // Each DAO field starts null and is filled at most once by its getter; volatile makes a
  // reference written under the lock visible to threads that read it without locking.
  private volatile BillboardDAO _billboardDAO;

  private volatile BillboardFaceOrderDAO _billboardFaceOrderDAO;

  private volatile BillboardOrderDAO _billboardOrderDAO;

  private volatile ClientDAO _clientDAO;

  private volatile UserBillboardOrderDAO _userBillboardOrderDAO;

  private volatile InventoryDAO _inventoryDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 9; RoomOpenHelper compares it with the file's stored
    // version to decide whether to create the tables, migrate them or only open them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Billboard has no foreign keys, so it can be filled before any other table; its ID is an
        // ordinary INTEGER PRIMARY KEY without AUTOINCREMENT, so rows take the IDs that inserts
        // supply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Billboard` (`ID` INTEGER NOT NULL, `Codification` TEXT NOT NULL, `Region` TEXT NOT NULL, `Wilaya` INTEGER NOT NULL, `Commune` TEXT NOT NULL, `Emplacement` TEXT NOT NULL, `LxH` TEXT NOT NULL, `Format` REAL NOT NULL, `Latitude` REAL NOT NULL, `Longitude` REAL NOT NULL, `Type` TEXT NOT NULL, `Zone` TEXT NOT NULL, `TType` TEXT NOT NULL, `NBR_Faces` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // A face order row needs both an existing BillboardOrder and an existing Billboard while
        // foreign keys are on; deleting either parent deletes the face rows through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillboardFaceOrder` (`ID` INTEGER NOT NULL, `ID_BILLBOARD_ORDER` INTEGER NOT NULL, `ID_BILLBOARD` INTEGER NOT NULL, `FACE_NUMBER` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ID_BILLBOARD_ORDER`) REFERENCES `BillboardOrder`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ID_BILLBOARD`) REFERENCES `Billboard`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child columns lets SQLite find the dependent rows quickly when a cascading
        // delete on Billboard or BillboardOrder has to look them up.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BillboardFaceOrder_ID_BILLBOARD` ON `BillboardFaceOrder` (`ID_BILLBOARD`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BillboardFaceOrder_ID_BILLBOARD_ORDER` ON `BillboardFaceOrder` (`ID_BILLBOARD_ORDER`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillboardOrder` (`ID` INTEGER NOT NULL, `ID_CLIENT` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, `STARTING_DATE` TEXT NOT NULL, `ENDING_DATE` TEXT NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`ID_CLIENT`) REFERENCES `Client`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BillboardOrder_ID_CLIENT` ON `BillboardOrder` (`ID_CLIENT`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // Only this table uses AUTOINCREMENT, so SQLite never reuses an ID of a deleted report
        // row. Every column is NOT NULL, so inserts must supply a value for each, including
        // ADDRESS, COMMENT and IMAGE_FILE_NAME.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserBillboardOrder` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID_S` INTEGER NOT NULL, `ID_USER` INTEGER NOT NULL, `ID_BILLBOARD_FACE_ORDER` INTEGER NOT NULL, `ID_BILLBOARD` INTEGER NOT NULL, `FACE_NUMBER` INTEGER NOT NULL, `LATITUDE` REAL NOT NULL, `LONGITUDE` REAL NOT NULL, `ADDRESS` TEXT NOT NULL, `STATE` TEXT NOT NULL, `COMMENT` TEXT NOT NULL, `IMAGE_FILE_NAME` TEXT NOT NULL, `HAS_BEEN_SENT` INTEGER NOT NULL, FOREIGN KEY(`ID_BILLBOARD_FACE_ORDER`) REFERENCES `BillboardFaceOrder`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ID_BILLBOARD`) REFERENCES `Billboard`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserBillboardOrder_ID_BILLBOARD` ON `UserBillboardOrder` (`ID_BILLBOARD`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserBillboardOrder_ID_BILLBOARD_FACE_ORDER` ON `UserBillboardOrder` (`ID_BILLBOARD_FACE_ORDER`)");
        // DESCRIPTION is the only nullable column here, which the validation below mirrors by
        // passing false for its not-null flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryInstance` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT, `STARTING_DATE` TEXT NOT NULL, `ENDING_DATE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // Only INVENTORY_ID is a foreign key; BILLBOARD_ID and FACE_ID have no constraint, so they
        // can hold values with no matching row. HAS_BEEN_SENT defaults to 0 when an insert omits
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InventoryFaceRecord` (`ID` INTEGER NOT NULL, `INVENTORY_ID` INTEGER NOT NULL, `BILLBOARD_ID` INTEGER NOT NULL, `FACE_ID` INTEGER NOT NULL, `FACE_NUMBER` INTEGER NOT NULL, `STATE` TEXT, `ADDRESS` TEXT, `COMMENT` TEXT, `LATITUDE` REAL NOT NULL, `LONGITUDE` REAL NOT NULL, `PHOTO_PATH` TEXT, `HAS_BEEN_SENT` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ID`), FOREIGN KEY(`INVENTORY_ID`) REFERENCES `InventoryInstance`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_InventoryFaceRecord_INVENTORY_ID` ON `InventoryFaceRecord` (`INVENTORY_ID`)");
        // Room keeps the schema identity hash in this single-row table (id 42) and RoomOpenHelper
        // compares it on later opens to detect a schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string given to RoomOpenHelper below; if the two
        // differ, opening the database fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e0f01df1053c3080300de6be0641739')");
      }

      // Runs when Room falls back to destructive migration; the tables are dropped first and then
      // every registered callback is told that its data was discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Billboard`");
        _db.execSQL("DROP TABLE IF EXISTS `BillboardFaceOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `BillboardOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `Client`");
        _db.execSQL("DROP TABLE IF EXISTS `UserBillboardOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryInstance`");
        _db.execSQL("DROP TABLE IF EXISTS `InventoryFaceRecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the database file is first created, after createAllTables, and forwards
      // that event to every registered callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class so later queries and transactions go
        // through it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before any callback runs, so observers
        // registered from a callback's onOpen already receive table changes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before migrations alter tables, so the migrations do not fire
      // triggers that belong to an older table layout.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Describes each table as it is expected to be and compares it with what TableInfo.read
      // finds in the file; the first table that differs returns a failed result holding both
      // descriptions, and the remaining tables are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity matches the 14 columns of Billboard.
        final HashMap<String, TableInfo.Column> _columnsBillboard = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are name, declared type, not-null flag, position in the primary key
        // (1 for the sole key column, 0 for all others), default value text and where the
        // description came from.
        _columnsBillboard.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Codification", new TableInfo.Column("Codification", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Region", new TableInfo.Column("Region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Wilaya", new TableInfo.Column("Wilaya", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Commune", new TableInfo.Column("Commune", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Emplacement", new TableInfo.Column("Emplacement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("LxH", new TableInfo.Column("LxH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Format", new TableInfo.Column("Format", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Latitude", new TableInfo.Column("Latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Longitude", new TableInfo.Column("Longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Type", new TableInfo.Column("Type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("Zone", new TableInfo.Column("Zone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("TType", new TableInfo.Column("TType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboard.put("NBR_Faces", new TableInfo.Column("NBR_Faces", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected Billboard table has no foreign keys and no indices, so an
        // index added to the file by other code would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillboard = new TableInfo("Billboard", _columnsBillboard, _foreignKeysBillboard, _indicesBillboard);
        // Reads the table that actually exists from the database schema; a missing table reads
        // back with no columns, which never equals the expected description.
        final TableInfo _existingBillboard = TableInfo.read(_db, "Billboard");
        if (!_infoBillboard.equals(_existingBillboard)) {
          // The message names the table and its model class and prints expected and found
          // descriptions, so a mismatch shows which column, key or index differs.
          return new RoomOpenHelper.ValidationResult(false, "Billboard(com.dalrora.dalrora_mp.data.model.Billboard).\n"
                  + " Expected:\n" + _infoBillboard + "\n"
                  + " Found:\n" + _existingBillboard);
        }
        final HashMap<String, TableInfo.Column> _columnsBillboardFaceOrder = new HashMap<String, TableInfo.Column>(4);
        _columnsBillboardFaceOrder.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboardFaceOrder.put("ID_BILLBOARD_ORDER", new TableInfo.Column("ID_BILLBOARD_ORDER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboardFaceOrder.put("ID_BILLBOARD", new TableInfo.Column("ID_BILLBOARD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboardFaceOrder.put("FACE_NUMBER", new TableInfo.Column("FACE_NUMBER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillboardFaceOrder = new HashSet<TableInfo.ForeignKey>(2);
        // The foreign key arguments are parent table, ON DELETE action, ON UPDATE action, child
        // columns and parent columns, matching the clauses in the CREATE TABLE statement.
        _foreignKeysBillboardFaceOrder.add(new TableInfo.ForeignKey("BillboardOrder", "CASCADE", "NO ACTION", Arrays.asList("ID_BILLBOARD_ORDER"), Arrays.asList("ID")));
        _foreignKeysBillboardFaceOrder.add(new TableInfo.ForeignKey("Billboard", "CASCADE", "NO ACTION", Arrays.asList("ID_BILLBOARD"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesBillboardFaceOrder = new HashSet<TableInfo.Index>(2);
        // Index descriptions must match by name as well as by column, so renaming an index in
        // createAllTables without changing it here fails validation.
        _indicesBillboardFaceOrder.add(new TableInfo.Index("index_BillboardFaceOrder_ID_BILLBOARD", false, Arrays.asList("ID_BILLBOARD")));
        _indicesBillboardFaceOrder.add(new TableInfo.Index("index_BillboardFaceOrder_ID_BILLBOARD_ORDER", false, Arrays.asList("ID_BILLBOARD_ORDER")));
        final TableInfo _infoBillboardFaceOrder = new TableInfo("BillboardFaceOrder", _columnsBillboardFaceOrder, _foreignKeysBillboardFaceOrder, _indicesBillboardFaceOrder);
        final TableInfo _existingBillboardFaceOrder = TableInfo.read(_db, "BillboardFaceOrder");
        if (!_infoBillboardFaceOrder.equals(_existingBillboardFaceOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "BillboardFaceOrder(com.dalrora.dalrora_mp.data.model.BillboardFaceOrder).\n"
                  + " Expected:\n" + _infoBillboardFaceOrder + "\n"
                  + " Found:\n" + _existingBillboardFaceOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsBillboardOrder = new HashMap<String, TableInfo.Column>(5);
        _columnsBillboardOrder.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboardOrder.put("ID_CLIENT", new TableInfo.Column("ID_CLIENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboardOrder.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboardOrder.put("STARTING_DATE", new TableInfo.Column("STARTING_DATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillboardOrder.put("ENDING_DATE", new TableInfo.Column("ENDING_DATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillboardOrder = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBillboardOrder.add(new TableInfo.ForeignKey("Client", "CASCADE", "NO ACTION", Arrays.asList("ID_CLIENT"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesBillboardOrder = new HashSet<TableInfo.Index>(1);
        _indicesBillboardOrder.add(new TableInfo.Index("index_BillboardOrder_ID_CLIENT", false, Arrays.asList("ID_CLIENT")));
        final TableInfo _infoBillboardOrder = new TableInfo("BillboardOrder", _columnsBillboardOrder, _foreignKeysBillboardOrder, _indicesBillboardOrder);
        final TableInfo _existingBillboardOrder = TableInfo.read(_db, "BillboardOrder");
        if (!_infoBillboardOrder.equals(_existingBillboardOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "BillboardOrder(com.dalrora.dalrora_mp.data.model.BillboardOrder).\n"
                  + " Expected:\n" + _infoBillboardOrder + "\n"
                  + " Found:\n" + _existingBillboardOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(2);
        _columnsClient.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClient.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClient = new TableInfo("Client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "Client");
        if (!_infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "Client(com.dalrora.dalrora_mp.data.model.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        final HashMap<String, TableInfo.Column> _columnsUserBillboardOrder = new HashMap<String, TableInfo.Column>(13);
        _columnsUserBillboardOrder.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("ID_S", new TableInfo.Column("ID_S", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("ID_USER", new TableInfo.Column("ID_USER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("ID_BILLBOARD_FACE_ORDER", new TableInfo.Column("ID_BILLBOARD_FACE_ORDER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("ID_BILLBOARD", new TableInfo.Column("ID_BILLBOARD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("FACE_NUMBER", new TableInfo.Column("FACE_NUMBER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("LATITUDE", new TableInfo.Column("LATITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("ADDRESS", new TableInfo.Column("ADDRESS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("STATE", new TableInfo.Column("STATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("COMMENT", new TableInfo.Column("COMMENT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("IMAGE_FILE_NAME", new TableInfo.Column("IMAGE_FILE_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBillboardOrder.put("HAS_BEEN_SENT", new TableInfo.Column("HAS_BEEN_SENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBillboardOrder = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysUserBillboardOrder.add(new TableInfo.ForeignKey("BillboardFaceOrder", "CASCADE", "NO ACTION", Arrays.asList("ID_BILLBOARD_FACE_ORDER"), Arrays.asList("ID")));
        _foreignKeysUserBillboardOrder.add(new TableInfo.ForeignKey("Billboard", "CASCADE", "NO ACTION", Arrays.asList("ID_BILLBOARD"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesUserBillboardOrder = new HashSet<TableInfo.Index>(2);
        _indicesUserBillboardOrder.add(new TableInfo.Index("index_UserBillboardOrder_ID_BILLBOARD", false, Arrays.asList("ID_BILLBOARD")));
        _indicesUserBillboardOrder.add(new TableInfo.Index("index_UserBillboardOrder_ID_BILLBOARD_FACE_ORDER", false, Arrays.asList("ID_BILLBOARD_FACE_ORDER")));
        final TableInfo _infoUserBillboardOrder = new TableInfo("UserBillboardOrder", _columnsUserBillboardOrder, _foreignKeysUserBillboardOrder, _indicesUserBillboardOrder);
        final TableInfo _existingUserBillboardOrder = TableInfo.read(_db, "UserBillboardOrder");
        if (!_infoUserBillboardOrder.equals(_existingUserBillboardOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "UserBillboardOrder(com.dalrora.dalrora_mp.data.model.UserBillboardOrder).\n"
                  + " Expected:\n" + _infoUserBillboardOrder + "\n"
                  + " Found:\n" + _existingUserBillboardOrder);
        }
        final HashMap<String, TableInfo.Column> _columnsInventoryInstance = new HashMap<String, TableInfo.Column>(4);
        _columnsInventoryInstance.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks DESCRIPTION as nullable, matching the column declared without NOT NULL in
        // createAllTables.
        _columnsInventoryInstance.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryInstance.put("STARTING_DATE", new TableInfo.Column("STARTING_DATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryInstance.put("ENDING_DATE", new TableInfo.Column("ENDING_DATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryInstance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInventoryInstance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInventoryInstance = new TableInfo("InventoryInstance", _columnsInventoryInstance, _foreignKeysInventoryInstance, _indicesInventoryInstance);
        final TableInfo _existingInventoryInstance = TableInfo.read(_db, "InventoryInstance");
        if (!_infoInventoryInstance.equals(_existingInventoryInstance)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryInstance(com.dalrora.dalrora_mp.data.model.InventoryInstance).\n"
                  + " Expected:\n" + _infoInventoryInstance + "\n"
                  + " Found:\n" + _existingInventoryInstance);
        }
        final HashMap<String, TableInfo.Column> _columnsInventoryFaceRecord = new HashMap<String, TableInfo.Column>(12);
        _columnsInventoryFaceRecord.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("INVENTORY_ID", new TableInfo.Column("INVENTORY_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("BILLBOARD_ID", new TableInfo.Column("BILLBOARD_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("FACE_ID", new TableInfo.Column("FACE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("FACE_NUMBER", new TableInfo.Column("FACE_NUMBER", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("STATE", new TableInfo.Column("STATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("ADDRESS", new TableInfo.Column("ADDRESS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("COMMENT", new TableInfo.Column("COMMENT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("LATITUDE", new TableInfo.Column("LATITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("LONGITUDE", new TableInfo.Column("LONGITUDE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInventoryFaceRecord.put("PHOTO_PATH", new TableInfo.Column("PHOTO_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only column with an expected default, the text "0", which matches DEFAULT 0
        // in the CREATE TABLE statement.
        _columnsInventoryFaceRecord.put("HAS_BEEN_SENT", new TableInfo.Column("HAS_BEEN_SENT", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInventoryFaceRecord = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysInventoryFaceRecord.add(new TableInfo.ForeignKey("InventoryInstance", "CASCADE", "NO ACTION", Arrays.asList("INVENTORY_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesInventoryFaceRecord = new HashSet<TableInfo.Index>(1);
        _indicesInventoryFaceRecord.add(new TableInfo.Index("index_InventoryFaceRecord_INVENTORY_ID", false, Arrays.asList("INVENTORY_ID")));
        final TableInfo _infoInventoryFaceRecord = new TableInfo("InventoryFaceRecord", _columnsInventoryFaceRecord, _foreignKeysInventoryFaceRecord, _indicesInventoryFaceRecord);
        final TableInfo _existingInventoryFaceRecord = TableInfo.read(_db, "InventoryFaceRecord");
        if (!_infoInventoryFaceRecord.equals(_existingInventoryFaceRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "InventoryFaceRecord(com.dalrora.dalrora_mp.data.model.InventoryFaceRecord).\n"
                  + " Expected:\n" + _infoInventoryFaceRecord + "\n"
                  + " Found:\n" + _existingInventoryFaceRecord);
        }
        // All seven tables matched, so RoomOpenHelper continues with the open and then calls
        // onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e0f01df1053c3080300de6be0641739", "64583decadcdc375174798718363f36e");
    // The helper opens the file named in the Room configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the helper, which calls the RoomOpenHelper
    // callback as the database is created, upgraded or opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker Room uses to tell observers which tables changed after a write.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these seven table names can be observed; a table added to createAllTables but left out
    // here would never report changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Billboard","BillboardFaceOrder","BillboardOrder","Client","UserBillboardOrder","InventoryInstance","InventoryFaceRecord");
  }

  // Deletes every row of every table while keeping the tables, then reclaims file space.
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below can
    // take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Deferred foreign key checking is used only from Lollipop on; older releases switch
    // enforcement off instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Wrapping all seven deletes in one transaction means either every table is emptied or, on
      // failure, none of them is.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // With checks deferred until commit, deleting Billboard before its child tables does not
        // fail mid-way; by commit every table is empty, so no violation remains.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // When enforcement is on, deleting a parent row also cascades to its children, so later
      // deletes may find their tables already empty.
      _db.execSQL("DELETE FROM `Billboard`");
      _db.execSQL("DELETE FROM `BillboardFaceOrder`");
      _db.execSQL("DELETE FROM `BillboardOrder`");
      _db.execSQL("DELETE FROM `Client`");
      _db.execSQL("DELETE FROM `UserBillboardOrder`");
      _db.execSQL("DELETE FROM `InventoryInstance`");
      _db.execSQL("DELETE FROM `InventoryFaceRecord`");
      // Without this call, endTransaction in the finally block would roll every delete back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not a delete threw, committing only when it was marked
      // successful above.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older releases even if a delete failed, because the
        // connection keeps serving later queries.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The query is run only for its effect of copying the write-ahead log back into the main
      // file; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is still open
      // on this connection, for example when the caller had started one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one shared DAO per database instance, creating it on first use.
  @Override
  public BillboardDAO billboardDAO() {
    // The check without the lock makes later calls cheap once the field is set.
    if (_billboardDAO != null) {
      return _billboardDAO;
    } else {
      // Locking on the database instance means two threads racing on first use cannot both build a
      // DAO.
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // first check and entering the block.
        if(_billboardDAO == null) {
          _billboardDAO = new BillboardDAO_Impl(this);
        }
        return _billboardDAO;
      }
    }
  }

  // Same lazy, locked creation as billboardDAO, for the face order DAO.
  @Override
  public BillboardFaceOrderDAO billboardFaceOrderDAO() {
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

  // Same lazy, locked creation as billboardDAO, for the billboard order DAO.
  @Override
  public BillboardOrderDAO billboardOrderDAO() {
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

  // Same lazy, locked creation as billboardDAO, for the client DAO.
  @Override
  public ClientDAO clientDAO() {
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

  // Same lazy, locked creation as billboardDAO, for the user report DAO.
  @Override
  public UserBillboardOrderDAO userBillboardOrderDAO() {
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

  // Same lazy, locked creation as billboardDAO, for the inventory DAO.
  @Override
  public InventoryDAO inventoryDAO() {
    if (_inventoryDAO != null) {
      return _inventoryDAO;
    } else {
      synchronized(this) {
        if(_inventoryDAO == null) {
          _inventoryDAO = new InventoryDAO_Impl(this);
        }
        return _inventoryDAO;
      }
    }
  }
}
