package com.dalrora.dalrora_mp.data;

import static com.dalrora.dalrora_mp.data.Capture.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;
import com.dalrora.dalrora_mp.data.model.BillboardOrder;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;
import com.dalrora.dalrora_mp.data.model.Client;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;
import com.dalrora.dalrora_mp.data.repository.Billboard_Repository;
import com.dalrora.dalrora_mp.data.repository.UserBillboardOrder_Repository;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The local database's queries, through the repositories, on the data the program's own sync brings from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
    /**
     * The rule must run before syncDown, because login and sync need the server URL it sets and
     * the database instance it clears.
     */
    @Rule public StubServerRule stub = new StubServerRule();
    private BillboardApplication app;
    /**
     * The token is kept so that syncUpdateSkipsEqualRows can sync again under the same login.
     */
    private String token;

    @Before
    public void syncDown() throws Exception {
        app = Capture.app();
        token = Capture.logIn();
        Capture.sync(token);
    }

    @Test
    public void billboardByIdOrCodification() {
        Billboard_Repository billboards = app.getBillboardRepository();
        // getByID takes either form of key: "102" matches the numeric ID and "ALG-0102" matches
        // the codification, and both lead to the same billboard.
        assertEquals("ALG-0102", billboards.getByID("102").getCodification());
        assertEquals(102, (int) billboards.getByID("ALG-0102").getID());
        // An ID that matches nothing gives null, not an exception.
        assertNull(billboards.getByID("999"));
    }

    @Test
    public void clientsOrdersAndFacesOfABillboard() {
        assertEquals(Arrays.asList(1), ids(app.getClientRepository().getByBillboard("101"), Client::getID));
        assertEquals(Arrays.asList(11), ids(app.getBillboardOrderRepository().getByIDClient_IDB(1, "101"), BillboardOrder::getID));
        // Client 2 has no order on billboard 101.
        assertTrue(app.getBillboardOrderRepository().getByIDClient_IDB(2, "101").isEmpty());
        assertEquals(Arrays.asList(1001, 1002), ids(app.getBillboardFaceOrderRepository().getByIDBO_IDB(11, "101"), BillboardFaceOrder::getID));
        // 201's only face (1005) was reported earlier (report 5001): nothing left to offer there.
        assertTrue(app.getClientRepository().getByBillboard("201").isEmpty());
        assertTrue(app.getBillboardOrderRepository().getByIDClient_IDB(1, "201").isEmpty());
    }

    /** A face with a report drops out of the client, campaign, face and detect lists; the extras dialog's counts follow. */
    @Test
    public void reportedFaceDropsOutOfListsAndCounts() {
        UserBillboardOrder_Repository reports = app.getUserBillboardOrderRepository();
        // orders, reports (sent or not), billboards with a face to report
        assertEquals(Arrays.asList(2, 1, 3), Arrays.asList(reports.getOrderCount(), reports.getCountScanned(), reports.getCountPending()));
        // Reporting face 1001 raises the scanned count from 1 to 2, but pending stays at 3 because
        // face 1002 of billboard 101 is still open.
        reports.insert(new UserBillboardOrder(1, 1001, 101, 1, 36.7753, 3.0602, "Boulevard Zighout Youcef", "Bon", "RAS", "a.png"));
        assertEquals(Arrays.asList(1002), ids(app.getBillboardFaceOrderRepository().getByIDBO_IDB(11, "101"), BillboardFaceOrder::getID));
        assertEquals(Arrays.asList(2, 2, 3), Arrays.asList(reports.getOrderCount(), reports.getCountScanned(), reports.getCountPending()));
        // Reporting 1002 leaves billboard 101 with no open face, so it leaves every list, and
        // pending falls from 3 to 2.
        reports.insert(new UserBillboardOrder(1, 1002, 101, 2, 36.7753, 3.0602, "Boulevard Zighout Youcef", "Bon", "RAS", "b.png"));
        assertTrue(app.getBillboardFaceOrderRepository().getByIDBO_IDB(11, "101").isEmpty());
        assertTrue(app.getBillboardOrderRepository().getByIDClient_IDB(1, "101").isEmpty());
        assertTrue(app.getClientRepository().getByBillboard("101").isEmpty());
        // Rows of getFiltered wrap the billboard, so the ID is read through b.billboard.
        assertEquals(Arrays.asList(102, 103), ids(app.getBillboardRepository().getFiltered(), (BillboardWithStatus b) -> b.billboard.getID()));
        assertEquals(Arrays.asList(2, 3, 2), Arrays.asList(reports.getOrderCount(), reports.getCountScanned(), reports.getCountPending()));
    }

    /** A second sync of unchanged server data rewrites no row (the repositories' update compares first). */
    @Test
    public void syncUpdateSkipsEqualRows() throws Exception {
        // The helper comes from the app's own Room instance, so the triggers fire on the writes
        // the sync makes.
        SupportSQLiteDatabase db = RoomDatabase.getDatabase(app).getOpenHelper().getWritableDatabase();
        db.execSQL("CREATE TABLE test_updates (name TEXT)");
        // SQLite runs an AFTER UPDATE trigger once per updated row, so each rewritten row adds one
        // entry to test_updates.
        for (String table : new String[]{"Billboard", "Client", "BillboardOrder", "BillboardFaceOrder", "UserBillboardOrder"})
            db.execSQL("CREATE TRIGGER test_update_" + table + " AFTER UPDATE ON " + table + " BEGIN INSERT INTO test_updates VALUES ('" + table + "'); END");
        Capture.sync(token);
        try (Cursor updates = db.query("SELECT COUNT(*) FROM test_updates")) {
            updates.moveToFirst();
            assertEquals(0, updates.getInt(0));
        }
        // Skipping the updates must not lose rows: all 4 billboards are still there.
        assertEquals(4, app.getBillboardRepository().getAll().size());
    }
}
