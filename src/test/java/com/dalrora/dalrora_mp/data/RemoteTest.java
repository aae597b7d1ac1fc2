/*
 * Exercises the app's server calls against a StubServer provided by StubServerRule: the
 * ThreadPanelFetch refresh thread, and the sync that fills the local Room tables. Capture supplies
 * the application, logs in for a token and runs a sync. Built on a tag, it gathers what that
 * thread reports through first() and ops. Results are read back through the application's
 * repositories. The prune test moves DriverClass.server_url to a second server seeded from
 * seed-pruned.json, so the rows a sync deletes locally follow from what that server no longer
 * lists.
 */
package com.dalrora.dalrora_mp.data;

import static com.dalrora.dalrora_mp.data.Capture.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;
import com.dalrora.dalrora_mp.data.remote.ThreadPanelFetch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** The server calls of data/remote against the server stand-in: the refresh thread, sync down. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    @Rule public StubServerRule stub = new StubServerRule();
    private BillboardApplication app;

    @Before
    public void application() {
        app = Capture.app();
    }

    @Test
    public void runningRefreshFetchesWithTheNewestSessionsToken() throws Exception {
        // Gathers the refresh thread's reports under its tag; first()[0] is the result value the
        // test compares.
        Capture refresh = new Capture(ThreadPanelFetch.TAG);
        // The running thread is given the token "inconnu", which the server does not know, so its
        // first fetch is expected to report -3.
        ThreadPanelFetch running = new ThreadPanelFetch(app, app, "inconnu");
        running.start();
        assertEquals(-3, refresh.first()[0]);
        // A second login starts another refresh, which leaves at once: one runs per process.
        new ThreadPanelFetch(app, app, Capture.logIn()).start();
        // Clearing the gathered reports makes first() read only what the woken thread reports
        // next.
        refresh.ops.clear();
        running.interrupt(); // ends its 20 s sleep
        assertEquals(0, refresh.first()[0]);
        // The successful fetch fills the billboard table with the seed's four billboards.
        assertEquals(4, app.getBillboardRepository().getAll().size());
    }

    @Test
    public void syncFillsThenPrunesLocalTables() throws Exception {
        // The first sync runs against the seed of the rule's server, before any pruning.
        Capture.sync(Capture.logIn());
        assertEquals(Arrays.asList(101, 102, 103, 201), ids(app.getBillboardRepository().getAll(), Billboard::getID));
        assertEquals(2, app.getClientRepository().getAll().size());
        assertEquals(2, app.getBillboardOrderRepository().getAll().size());
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004, 1005), ids(app.getBillboardFaceOrderRepository().getAll(), BillboardFaceOrder::getID));
        List<UserBillboardOrder> reports = app.getUserBillboardOrderRepository().getAll();
        assertEquals(1, reports.size());
        // The seed's single report, 5001, is attached to face order 1005 and arrives already
        // marked as sent (HAS_BEEN_SENT 1).
        assertEquals(5001, reports.get(0).getID_S());
        assertEquals(1005, reports.get(0).getID_BILLBOARD_FACE_ORDER());
        assertEquals(1, reports.get(0).getHAS_BEEN_SENT());
        // Billboard 103 has an open assignment whose instance carries the seed's description.
        assertEquals("Inventaire trimestriel", app.getInventoryRepository().getOpenAssignmentForBillboard(103).getInstance().getDescription());
        List<InventoryFaceRecord> faces = app.getInventoryRepository().getAllRecords(7);
        assertEquals(Arrays.asList(9001, 9002), ids(faces, InventoryFaceRecord::getId));
        // A face record synced down has no photo path, since no photo was taken on the device.
        assertNull(faces.get(0).getPhotoPath());

        // The server drops billboard 201 (its face order 1005 and report 5001), renames client 2, and no longer lists face 9002.
        StubServer smaller = StubServer.start(0, Paths.get("src/test/resources/seed-pruned.json"));
        try {
            // Port 0 lets the server take any free port, which is read back into the URL the app
            // uses.
            DriverClass.server_url = "http://127.0.0.1:" + smaller.port() + "/";
            Capture.sync(Capture.logIn());
        } finally {
            // Stopping in finally frees the second server's port even when the sync throws.
            smaller.stop();
        }
        // Removing billboard 201 also removes its face order 1005 and its report 5001, so the
        // prune reaches rows that depend on a deleted billboard.
        assertEquals(Arrays.asList(101, 102, 103), ids(app.getBillboardRepository().getAll(), Billboard::getID));
        assertEquals(Arrays.asList(1001, 1002, 1003, 1004), ids(app.getBillboardFaceOrderRepository().getAll(), BillboardFaceOrder::getID));
        assertTrue(app.getUserBillboardOrderRepository().getAll().isEmpty());
        // Client 2 keeps its id but takes the new name, so a sync updates existing rows rather
        // than only adding missing ones.
        assertEquals("Sahara Boissons SPA", app.getClientRepository().getByID(2).getDESCRIPTION());
        // Face 9002, no longer listed by the server, is deleted from assignment 7's records.
        assertEquals(Arrays.asList(9001), ids(app.getInventoryRepository().getAllRecords(7), InventoryFaceRecord::getId));
    }
}
