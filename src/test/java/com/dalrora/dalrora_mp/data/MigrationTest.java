/*
 * Builds a database whose inventory tables have the version 6 schema, fills them with rows, runs
 * the 6-to-7 and 7-to-8 migrations by hand and marks the file as version 8. Reopening it through
 * RoomDatabase.getDatabase then runs the remaining upgrade the way an installed app would. The DAO
 * must then still read every row. The reopen helper resets the singleton between the two opens, so
 * each open builds a new instance that reads the stored version.
 */
package com.dalrora.dalrora_mp.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalrora.dalrora_mp.data.local.InventoryDAO;
import com.dalrora.dalrora_mp.data.local.RoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** An older database on the device is upgraded when the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest {

    /**
     * Reads the private static INSTANCE field by reflection and closes any database it holds so
     * the file is released. It then nulls the field, so getDatabase cannot hand back the cached
     * object and must open the file again, running whatever migrations its stored version calls
     * for.
     */
    private static RoomDatabase reopen(Context context) throws Exception {
        Field instance = RoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        RoomDatabase open = (RoomDatabase) instance.get(null);
        if (open != null) open.close();
        instance.set(null, null);
        return RoomDatabase.getDatabase(context);
    }

    @Test
    public void aVersion6DatabaseWithItsFacesOpensAtVersion9() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The other tables are as at version 9; the inventory tables go back to before version 6.
        SupportSQLiteDatabase db = reopen(context).getOpenHelper().getWritableDatabase();
        // Both inventory tables are dropped first because MIGRATION_5_6 creates them again at its
        // own schema; the other tables keep their current shape.
        db.execSQL("DROP TABLE InventoryFaceRecord");
        db.execSQL("DROP TABLE InventoryInstance");
        RoomDatabase.MIGRATION_5_6.migrate(db);
        // A local instance whose rowid (1) is another instance's number, and two faces given no assignment face.
        db.execSQL("INSERT INTO InventoryInstance VALUES ('local', 'Locale', '2026-01-01', '2026-03-31')");
        db.execSQL("INSERT INTO InventoryInstance VALUES ('1', 'Trimestre', '2026-04-01', '2026-06-30')");
        // Both faces point at instance '1' and billboard 101, with face numbers 1 and 2 and photo
        // paths /p/1.png and /p/2.png. getAllRecords(1) must therefore return two rows, the second
        // with /p/2.png.
        for (int face = 1; face <= 2; face++)
            db.execSQL("INSERT INTO InventoryFaceRecord VALUES ('f" + face + "', '1', 101, 'ALG-0101', " + face
                    + ", 'Bon', 'Rue', 'RAS', 36.7, 3.0, '/p/" + face + ".png', 0)");
        RoomDatabase.MIGRATION_6_7.migrate(db);
        RoomDatabase.MIGRATION_7_8.migrate(db);
        // With the stored version set to 8 by hand, the next open sees an older database and runs
        // the 8-to-9 step itself.
        db.setVersion(8);

        // A second reopen is needed: the instance opened above had already been built, so only a
        // new one reads the lowered version and migrates.
        InventoryDAO inventory = reopen(context).inventoryDAO();
        assertEquals("Locale", inventory.getInstance(-1).getDescription());
        assertEquals("Trimestre", inventory.getLastInventoryInstance().getDescription());
        assertEquals(2, inventory.getAllRecords(1).size());
        assertEquals("/p/2.png", inventory.getAllRecords(1).get(1).getPhotoPath());
    }
}
