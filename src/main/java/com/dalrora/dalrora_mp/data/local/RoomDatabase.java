/*
 * Single Room database for the app's client, billboard, order and inventory tables, built once per
 * process and shared through getDatabase. The schema is at version 9. The four chained migrations
 * carry an installed database from version 5 upward, each running only the SQL that reaches the
 * next version, and any other starting version falls back to destructive recreation. From version
 * 7 onward the inventory tables are rebuilt: rows are copied into new tables, the old tables are
 * dropped and the new ones renamed, because SQLite's ALTER TABLE cannot change a column's type or
 * constraints in place.
 */
package com.dalrora.dalrora_mp.data.local;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;
import com.dalrora.dalrora_mp.data.model.BillboardOrder;
import com.dalrora.dalrora_mp.data.model.Client;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.InventoryInstance;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;

@Database(entities = {
        Client.class,
        Billboard.class,
        BillboardOrder.class,
        BillboardFaceOrder.class,
        UserBillboardOrder.class,
        InventoryInstance.class,
        InventoryFaceRecord.class,
}, version = 9, exportSchema = false)
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    // Volatile makes the write in getDatabase visible to other threads, so the unlocked check
    // there never sees a half-built database.
    private static volatile RoomDatabase INSTANCE;

    public abstract ClientDAO clientDAO();
    public abstract BillboardDAO billboardDAO();
    public abstract BillboardOrderDAO billboardOrderDAO();
    public abstract BillboardFaceOrderDAO billboardFaceOrderDAO();
    public abstract UserBillboardOrderDAO userBillboardOrderDAO();
    public abstract InventoryDAO inventoryDAO();

    // Creates both inventory tables for databases that predate them, and IF NOT EXISTS lets it run
    // where the tables already exist. Face records reference their instance with ON DELETE
    // CASCADE.
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `InventoryInstance` " +
                    "(`ID` TEXT NOT NULL, " +
                    "`DESCRIPTION` TEXT NOT NULL, " +
                    "`STARTING_DATE` TEXT NOT NULL, " +
                    "`ENDING_DATE` TEXT NOT NULL, PRIMARY KEY(`ID`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `InventoryFaceRecord` " +
                    "(`ID` TEXT NOT NULL, " +
                    "`INVENTORY_ID` TEXT NOT NULL, " +
                    "`BILLBOARD_ID` INTEGER NOT NULL, " +
                    "`BILLBOARD_CODIFICATION` TEXT NOT NULL, " +
                    "`FACE_NUMBER` INTEGER NOT NULL, " +
                    "`STATE` TEXT NOT NULL, " +
                    "`ADDRESS` TEXT NOT NULL, " +
                    "`COMMENT` TEXT NOT NULL, " +
                    "`LATITUDE` REAL NOT NULL, " +
                    "`LONGITUDE` REAL NOT NULL, " +
                    "`PHOTO_PATH` TEXT NOT NULL, " +
                    "`UPDATED_AT` INTEGER NOT NULL, PRIMARY KEY(`ID`), " +
                    "FOREIGN KEY(`INVENTORY_ID`) REFERENCES `InventoryInstance`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE)");
            // With the unique index an inventory holds at most one record per billboard face, so a
            // second row with the same inventory, billboard and face number conflicts.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_InventoryFaceRecord_INVENTORY_ID_BILLBOARD_ID_FACE_NUMBER` ON `InventoryFaceRecord` (`INVENTORY_ID`, `BILLBOARD_ID`, `FACE_NUMBER`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_InventoryFaceRecord_INVENTORY_ID` ON `InventoryFaceRecord` (`INVENTORY_ID`)");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite needs a default to add a NOT NULL column, so existing rows get 0 in each new
            // column and every existing face record starts as not sent.
            database.execSQL("ALTER TABLE `InventoryInstance` ADD COLUMN `BILLBOARD_ID` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `InventoryFaceRecord` ADD COLUMN `ASSIGNMENT_FACE_ID` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `InventoryFaceRecord` ADD COLUMN `HAS_BEEN_SENT` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 1) InventoryInstance: drop BILLBOARD_ID, add DATE_CREATED (recreate table, preserving data)
            database.execSQL("CREATE TABLE `InventoryInstance_new` (`ID` TEXT NOT NULL, " +
                    "`DESCRIPTION` TEXT, `STARTING_DATE` TEXT NOT NULL, `ENDING_DATE` TEXT NOT NULL, " +
                    "`DATE_CREATED` TEXT, PRIMARY KEY(`ID`))");
            // DATE_CREATED is not copied, so it is NULL on every migrated instance, and
            // DESCRIPTION becomes nullable.
            database.execSQL("INSERT INTO `InventoryInstance_new` (`ID`, `DESCRIPTION`, `STARTING_DATE`, `ENDING_DATE`) " +
                    "SELECT `ID`, `DESCRIPTION`, `STARTING_DATE`, `ENDING_DATE` FROM `InventoryInstance`");
            // 2) InventoryFaceRecord: drop ADDRESS; ASSIGNMENT_FACE_ID -> INVENTORY_FACE_ID TEXT; add PANEL_FACE_ID;
            //    make STATE, COMMENT, PHOTO_PATH nullable (backup and preserve data)
            database.execSQL("CREATE TABLE `InventoryFaceRecord_backup` AS SELECT * FROM `InventoryFaceRecord`");
            database.execSQL("CREATE TABLE `InventoryFaceRecord_new` (`ID` TEXT NOT NULL, " +
                    "`INVENTORY_ID` TEXT NOT NULL, `INVENTORY_FACE_ID` TEXT NOT NULL, " +
                    "`PANEL_FACE_ID` INTEGER NOT NULL, " +
                    "`BILLBOARD_ID` INTEGER NOT NULL, `BILLBOARD_CODIFICATION` TEXT NOT NULL, " +
                    "`FACE_NUMBER` INTEGER NOT NULL, `STATE` TEXT, " +
                    "`COMMENT` TEXT, `LATITUDE` REAL NOT NULL, `LONGITUDE` REAL NOT NULL, `PHOTO_PATH` TEXT, " +
                    "`UPDATED_AT` INTEGER NOT NULL, `HAS_BEEN_SENT` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`ID`), FOREIGN KEY(`INVENTORY_ID`) REFERENCES `InventoryInstance`(`ID`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE)");

            // Face records are dropped before the instance table they reference. The rebuilt
            // instance table is then renamed into place before face rows are copied into a table
            // whose foreign key targets it.
            database.execSQL("DROP TABLE `InventoryFaceRecord`");
            database.execSQL("DROP TABLE `InventoryInstance`");
            database.execSQL("ALTER TABLE `InventoryInstance_new` RENAME TO `InventoryInstance`");

            // ASSIGNMENT_FACE_ID is stored as text, so 17 becomes '17'. PANEL_FACE_ID is 0 on
            // every row, and ADDRESS is left out of the copy, which drops it.
            database.execSQL("INSERT INTO `InventoryFaceRecord_new` (`ID`, `INVENTORY_ID`, `INVENTORY_FACE_ID`, `PANEL_FACE_ID`, " +
                    "`BILLBOARD_ID`, `BILLBOARD_CODIFICATION`, " +
                    "`FACE_NUMBER`, `STATE`, `COMMENT`, `LATITUDE`, `LONGITUDE`, `PHOTO_PATH`, `UPDATED_AT`, `HAS_BEEN_SENT`) " +
                    "SELECT `ID`, `INVENTORY_ID`, CAST(`ASSIGNMENT_FACE_ID` AS TEXT), 0, `BILLBOARD_ID`, `BILLBOARD_CODIFICATION`, `FACE_NUMBER`, `STATE`, " +
                    "`COMMENT`, `LATITUDE`, `LONGITUDE`, `PHOTO_PATH`, `UPDATED_AT`, `HAS_BEEN_SENT` FROM `InventoryFaceRecord_backup`");
            database.execSQL("DROP TABLE `InventoryFaceRecord_backup`");
            database.execSQL("ALTER TABLE `InventoryFaceRecord_new` RENAME TO `InventoryFaceRecord`");
            // Only these two non-unique indexes are created, so the unique index on inventory,
            // billboard and face number from version 6 is not rebuilt.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_InventoryFaceRecord_INVENTORY_ID_INVENTORY_FACE_ID` ON `InventoryFaceRecord` (`INVENTORY_ID`, `INVENTORY_FACE_ID`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_InventoryFaceRecord_INVENTORY_ID` ON `InventoryFaceRecord` (`INVENTORY_ID`)");
        }
    };

    // Digit-only IDs keep their value, so '42' becomes 42. Any ID with another character takes its
    // old rowid, negated so that it cannot meet a digit-only ID. The map table stays until both
    // copies below have used it.
    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 1) Map existing InventoryInstance ID -> new INTEGER ID (preserves number-like string IDs).
            database.execSQL("CREATE TABLE `InventoryInstanceIdMap` AS "
                    + "SELECT `ID` AS `OLD_ID`, "
                    + "CASE WHEN `ID` GLOB '*[^0-9]*' THEN -`rowid` ELSE CAST(`ID` AS INTEGER) END AS `NEW_ID` "
                    + "FROM `InventoryInstance`");
            // 2) InventoryInstance: ID TEXT -> INTEGER, drop DATE_CREATED.
            database.execSQL("CREATE TABLE `InventoryInstance_new` (`ID` INTEGER NOT NULL, " +
                    "`DESCRIPTION` TEXT, `STARTING_DATE` TEXT NOT NULL, `ENDING_DATE` TEXT NOT NULL, " +
                    "PRIMARY KEY(`ID`))");
            // The join with the map replaces each text ID with its integer; DATE_CREATED is not
            // carried across.
            database.execSQL("INSERT INTO `InventoryInstance_new` (`ID`, `DESCRIPTION`, `STARTING_DATE`, `ENDING_DATE`) " +
                    "SELECT `NEW_ID`, `DESCRIPTION`, `STARTING_DATE`, `ENDING_DATE` " +
                    "FROM `InventoryInstance` JOIN `InventoryInstanceIdMap` ON `OLD_ID` = `InventoryInstance`.`ID`");
            // 3) InventoryFaceRecord: ID TEXT PRIMARY KEY -> INTEGER PRIMARY KEY AUTOINCREMENT,
            //    INVENTORY_ID TEXT -> INTEGER, PANEL_FACE_ID -> FACE_ID, add nullable ADDRESS,
            //    drop INVENTORY_FACE_ID, BILLBOARD_CODIFICATION, UPDATED_AT.
            database.execSQL("CREATE TABLE `InventoryFaceRecord_backup` AS SELECT * FROM `InventoryFaceRecord`");
            // ID is left out of the copy below, so AUTOINCREMENT gives each migrated record a new
            // number and the old text record IDs are not kept.
            database.execSQL("CREATE TABLE `InventoryFaceRecord_new` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`INVENTORY_ID` INTEGER NOT NULL, `FACE_ID` INTEGER NOT NULL, " +
                    "`BILLBOARD_ID` INTEGER NOT NULL, `FACE_NUMBER` INTEGER NOT NULL, " +
                    "`STATE` TEXT, `ADDRESS` TEXT, `COMMENT` TEXT, `LATITUDE` REAL NOT NULL, " +
                    "`LONGITUDE` REAL NOT NULL, `PHOTO_PATH` TEXT, `HAS_BEEN_SENT` INTEGER NOT NULL DEFAULT 0, " +
                    "FOREIGN KEY(`INVENTORY_ID`) REFERENCES `InventoryInstance`(`ID`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE)");

            // The drops follow the same order as the previous migration: the dependent face table
            // goes first, then the instance table is swapped for its rebuilt copy.
            database.execSQL("DROP TABLE `InventoryFaceRecord`");
            database.execSQL("DROP TABLE `InventoryInstance`");
            database.execSQL("ALTER TABLE `InventoryInstance_new` RENAME TO `InventoryInstance`");

            // The inner join drops any face record whose INVENTORY_ID has no entry in the map.
            // ADDRESS starts as NULL, and FACE_ID takes the panel face of PANEL_FACE_ID.
            database.execSQL("INSERT INTO `InventoryFaceRecord_new` (`INVENTORY_ID`, `FACE_ID`, " +
                    "`BILLBOARD_ID`, `FACE_NUMBER`, `STATE`, `ADDRESS`, `COMMENT`, `LATITUDE`, `LONGITUDE`, " +
                    "`PHOTO_PATH`, `HAS_BEEN_SENT`) " +
                    "SELECT `mapping`.`NEW_ID`, `record`.`PANEL_FACE_ID`, " +
                    "`record`.`BILLBOARD_ID`, `record`.`FACE_NUMBER`, `record`.`STATE`, NULL, " +
                    "`record`.`COMMENT`, `record`.`LATITUDE`, `record`.`LONGITUDE`, `record`.`PHOTO_PATH`, " +
                    "`record`.`HAS_BEEN_SENT` FROM `InventoryFaceRecord_backup` AS `record` " +
                    "JOIN `InventoryInstanceIdMap` AS `mapping` ON `record`.`INVENTORY_ID` = `mapping`.`OLD_ID`");
            database.execSQL("DROP TABLE `InventoryFaceRecord_backup`");
            database.execSQL("DROP TABLE `InventoryInstanceIdMap`");
            database.execSQL("ALTER TABLE `InventoryFaceRecord_new` RENAME TO `InventoryFaceRecord`");
            // Dropping the old table also removed its indexes, so this plain CREATE INDEX does not
            // collide with an existing name.
            database.execSQL("CREATE INDEX `index_InventoryFaceRecord_INVENTORY_ID` ON `InventoryFaceRecord` (`INVENTORY_ID`)");
        }
    };

    // Returns the shared instance and builds it on the first call with double-checked locking. The
    // outer check skips the lock once the database is built, and the inner check stops two threads
    // that both saw null from building it twice. Using the application context keeps the singleton
    // from holding the caller's context. Migrations are tried first, and a version with no path,
    // such as one below 5, makes Room drop and recreate every table, which loses its data.
    // allowMainThreadQueries lets DAO calls run on the UI thread.
    public static RoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (RoomDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    RoomDatabase.class, "anep_mp_Xproject_db"
                            )
                            .addMigrations(MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
                            .fallbackToDestructiveMigration()
                            .addCallback(sRoomDatabaseCallback)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    private static final Callback sRoomDatabaseCallback = new Callback() {
        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            super.onOpen(db);
        }
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

    @Override
    public void clearAllTables() {

    }
}
