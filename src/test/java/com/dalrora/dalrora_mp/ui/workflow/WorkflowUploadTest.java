/*
 * Saves two face reports for billboard 101 and then waits on the looper until the app's upload
 * loop has sent them. It checks that the server received each photo byte for byte and that each
 * report was marked sent with a server id. A sync afterwards must keep those ids and add no
 * duplicates.
 */
package com.dalrora.dalrora_mp.ui.workflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;
import com.dalrora.dalrora_mp.data.repository.UserBillboardOrder_Repository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Job 10: saved reports are uploaded with their photos, marked sent, and synced back. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowUploadTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test public void savedReportsAreSentWithTheirPhotosMarkedSentAndComeBackSent() throws Exception {
        Agent agent = new Agent();
        agent.walkTo("101", 7);
        // Both faces are shot, and the files are kept to compare with the bytes the server
        // received.
        File[] photos = {agent.photo(0), agent.photo(1)};
        agent.done();
        UserBillboardOrder_Repository reports = BillboardApplication.from(agent.main).getUserBillboardOrderRepository();
        // The upload loop runs every 10 s.
        assertTrue(StubServerRule.idleUntil(() -> reports.getPending().isEmpty()) || StubServerRule.idleUntil(() -> reports.getPending().isEmpty()));
        // serverIds keeps the ids given on upload, so the sync below can be checked not to change
        // them.
        int[] serverIds = new int[2];
        for (int i = 0; i < 2; i++) {
            // Each photo's bytes must reach the server unchanged, filed under the photo's name.
            assertArrayEquals(Files.readAllBytes(photos[i].toPath()), stub.server.image(photos[i].getName()));
            UserBillboardOrder report = reports.getByID_BILLBOARD_FACE_ORDER(1001 + i);
            assertEquals(1, report.getHAS_BEEN_SENT());
            serverIds[i] = report.getID_S();
        }
        agent.sync();
        // Three reports means the seed's earlier one plus the two new ones, so the synced rows
        // replace their local copies instead of being added again.
        assertEquals(3, reports.getAll().size());
        for (int i = 0; i < 2; i++) {
            UserBillboardOrder report = reports.getByID_BILLBOARD_FACE_ORDER(1001 + i);
            assertEquals(serverIds[i], report.getID_S());
            assertEquals(1, report.getHAS_BEEN_SENT());
            assertEquals("Bon", report.getSTATE());
        }
    }
}
