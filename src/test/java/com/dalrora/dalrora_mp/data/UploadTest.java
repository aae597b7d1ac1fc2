package com.dalrora.dalrora_mp.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;
import com.dalrora.dalrora_mp.data.remote.ThreadRequest;
import com.dalrora.dalrora_mp.data.repository.InventoryRepository;
import com.dalrora.dalrora_mp.data.repository.UserBillboardOrder_Repository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The upload loop (ThreadRequest) against the server stand-in. It runs on once started: one test in this class. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test
    public void uploadLoopSendsPendingReportAndInventoryFaceWithTheirPhotos() throws Exception {
        BillboardApplication app = Capture.app();
        String token = Capture.logIn();
        Capture.sync(token);
        File photos = new File(Environment.getExternalStorageDirectory(), DriverClass.photosPath);
        assertTrue(photos.isDirectory() || photos.mkdirs());
        File reportPhoto = new File(photos, "ALG-0101-1001.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", reportPhoto);
        File facePhoto = new File(photos, "inventaire-9001.png");
        Files.copy(reportPhoto.toPath(), facePhoto.toPath());
        byte[] png = Files.readAllBytes(reportPhoto.toPath());

        UserBillboardOrder_Repository reports = app.getUserBillboardOrderRepository();
        reports.insert(new UserBillboardOrder(1, 1001, 101, 1, 36.7753, 3.0602, "Boulevard Zighout Youcef", "Bon", "RAS", reportPhoto.getName()));
        InventoryRepository inventory = app.getInventoryRepository();
        inventory.saveFaceRecord(new InventoryFaceRecord(9001, 7, 103, 3031, 1, "Bon", "Route de l'aéroport", "RAS", 36.7167, 3.1833, facePhoto.getPath(), 0));
        inventory.saveFaceRecord(new InventoryFaceRecord(9002, 7, 103, 3032, 2, "Bon", "Route de l'aéroport", "RAS", 36.7167, 3.1833, new File(photos, "absente.png").getPath(), 0));

        new ThreadRequest(app, app, token).start();
        assertTrue(StubServerRule.idleUntil(() -> reports.getPending().isEmpty() && inventory.getFaceRecord(9001).getHasBeenSent() == 1));
        assertEquals(0, inventory.getFaceRecord(9002).getHasBeenSent()); // its photo file is missing
        assertArrayEquals(png, stub.server.image(reportPhoto.getName()));
        assertArrayEquals(png, stub.server.image(facePhoto.getName()));

        // The next sync brings the report back once, as sent under the server's id, and the face with its image.
        Capture.sync(token);
        assertEquals(2, reports.getAll().size());
        UserBillboardOrder sent = reports.getByID_BILLBOARD_FACE_ORDER(1001);
        assertEquals(5002, sent.getID_S());
        assertEquals(1, sent.getHAS_BEEN_SENT());
        assertTrue(InventoryRepository.isCompleted(inventory.getFaceRecord(9001)));
    }
}
