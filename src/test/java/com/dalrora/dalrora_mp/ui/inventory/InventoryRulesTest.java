/*
 * Checks InventoryRepository rules directly on an empty database per test: which inventory is the
 * open assignment for a billboard, when a face record counts as completed, which records are
 * pending upload, and how Panel_FetchData.save_data merges server data with photos taken on the
 * device. face() builds records whose inventory id is derived from the face id, and photo() writes
 * a small file into the app's files folder so that "on disk" checks pass.
 */
package com.dalrora.dalrora_mp.ui.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.model.InventoryAssignment;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.InventoryInstance;
import com.dalrora.dalrora_mp.data.remote.Panel_FetchData;
import com.dalrora.dalrora_mp.data.repository.InventoryRepository;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The rules job 11 rests on: which assignment is open, what counts as complete, what sync keeps. */
@RunWith(RobolectricTestRunner.class)
public class InventoryRulesTest {
    @Rule public StubServerRule stub = new StubServerRule(); // an empty database per test
    private final Context app = ApplicationProvider.getApplicationContext();
    /**
     * This is the application's repository, the same one the screens use.
     */
    private final InventoryRepository repository = BillboardApplication.from(app).getInventoryRepository();

    @Test public void theOpenAssignmentIsTheFirstInventoryWithAFaceLackingACompletedPhoto() throws Exception {
        // Both inventories have faces without photos, so the first inventory, 6, is offered first.
        repository.ensureInstance(new InventoryInstance(6, "Inventaire de juin", "2025-06-01", "2025-06-30"));
        repository.ensureInstance(new InventoryInstance(7, "Inventaire trimestriel", "2025-09-01", "2025-09-30"));
        // With a null photo, each face counts as not completed even though it is marked sent.
        for (int id : new int[]{6001, 6002, 7001, 7002}) repository.saveFaceRecord(face(id, null, 1));

        assertFaces(repository.getOpenAssignmentForBillboard(103), 6, 6001, 6002);
        // Billboard 101 has no faces, so no assignment is offered for it.
        assertNull(repository.getOpenAssignmentForBillboard(101));
        // No record has a photo yet, so nothing is pending.
        assertTrue(repository.getPendingFaceRecords().isEmpty());
        // Face 6001 counts as completed because it is marked sent, even though "6001.png" does not
        // exist on disk.
        repository.saveFaceRecord(face(6001, "6001.png", 1));
        // Face 6002 counts as completed because its file exists, and it is still unsent, so it is
        // pending.
        repository.saveFaceRecord(face(6002, photo("6002.png").getPath(), 0));
        // Pending: a photo taken and not sent.
        assertEquals(1, repository.getPendingFaceRecords().size());
        assertEquals(6002, repository.getPendingFaceRecords().get(0).getId());
        // Once inventory 6 is complete, inventory 7 becomes the open assignment.
        assertFaces(repository.getOpenAssignmentForBillboard(103), 7, 7001, 7002);
        repository.saveFaceRecord(face(7001, "7001.png", 1));
        repository.saveFaceRecord(face(7002, "7002.png", 1));
        // With every face of both inventories complete, billboard 103 has no open assignment.
        assertNull(repository.getOpenAssignmentForBillboard(103));
    }

    @Test public void aCompletedRecordNeedsAPhotoSentOrStillOnDisk() throws Exception {
        assertFalse(InventoryRepository.isCompleted(null));
        assertFalse(InventoryRepository.isCompleted(face(7001, null, 1)));
        assertFalse(InventoryRepository.isCompleted(face(7001, "", 1)));
        // "lost.png" is never written, so an unsent record whose file is missing does not count.
        assertFalse(InventoryRepository.isCompleted(face(7001, new File(app.getFilesDir(), "lost.png").getPath(), 0)));
        assertTrue(InventoryRepository.isCompleted(face(7001, photo("kept.png").getPath(), 0)));
        // A sent record counts whether or not its file exists.
        assertTrue(InventoryRepository.isCompleted(face(7001, "sent.png", 1)));
    }

    @Test public void syncKeepsAFaceSavedLocallyButNotSent() throws Exception {
        // The seed is read relative to the working directory that the tests run from.
        JSONObject server = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        Panel_FetchData sync = new Panel_FetchData(app, null, null);
        sync.save_data(server);
        assertFalse(InventoryRepository.isCompleted(repository.getFaceRecord(9001)));

        String taken = photo("9001.png").getPath();
        InventoryFaceRecord kept = repository.getFaceRecord(9001);
        // Face 9001 gets a photo that exists on disk and is still unsent.
        kept.updateData("Bon", "Route de l'aéroport", "RAS", 36.75, 3.05, taken);
        repository.saveFaceRecord(kept);
        InventoryFaceRecord lost = repository.getFaceRecord(9002);
        // Face 9002 points at a file that was never written, so it does not count as completed.
        lost.updateData("Bon", "Route de l'aéroport", "RAS", 36.75, 3.05, new File(app.getFilesDir(), "lost.png").getPath());
        repository.saveFaceRecord(lost);
        JSONObject[] details = {server.getJSONObject("inventory").getJSONArray("details").getJSONObject(0),
                server.getJSONObject("inventory").getJSONArray("details").getJSONObject(1)};
        // The server now reports its own image and state for both faces.
        details[0].put("image", "autre.png").put("state", "Mauvais");
        details[1].put("image", "9002.png").put("state", "Dégradé");
        sync.save_data(server);

        InventoryFaceRecord first = repository.getFaceRecord(9001);
        // Face 9001 keeps its local photo and state and stays unsent: a completed local record is
        // not overwritten by the server.
        assertEquals(taken, first.getPhotoPath());
        assertEquals("Bon", first.getState());
        assertEquals(0, first.getHasBeenSent());
        InventoryFaceRecord second = repository.getFaceRecord(9002);
        // Face 9002 was not completed locally, so the server's image and state replace its values
        // and it is marked sent.
        assertEquals("9002.png", second.getPhotoPath());
        assertEquals("Dégradé", second.getState());
        assertEquals(1, second.getHasBeenSent());
    }

    private static InventoryFaceRecord face(int id, String photoPath, int sent) {
        // Example: 7002 gives inventory 7, billboard 103, then 32 and 2; location fields are null
        // and 0, with the given photo path and sent flag.
        return new InventoryFaceRecord(id, id / 1000, 103, 30 + id % 10, id % 10, null, null, null, 0, 0, photoPath, sent);
    }

    private File photo(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // Four bytes are enough for the file to exist on disk.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return file;
    }

    private static void assertFaces(InventoryAssignment assignment, int inventoryId, int... faceIds) {
        assertEquals(inventoryId, assignment.getInstance().getId());
        assertEquals(faceIds.length, assignment.getFaces().size());
        // Faces are compared by index, so the assignment's face order must match the ids given.
        for (int i = 0; i < faceIds.length; i++) assertEquals(faceIds[i], assignment.getFaces().get(i).getInventoryFaceId());
    }
}
