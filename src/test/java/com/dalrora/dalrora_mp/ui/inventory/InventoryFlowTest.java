/*
 * Drives the inventory job through a Robolectric main screen backed by the stub server rule, from
 * the client step's inventory card to the face photos, "done" and the background upload. Every
 * test first calls toClientStep, which opens the screen, syncs, and enters billboard code 103 with
 * a state, a comment and a GPS fix; openInventory then shows the faces list. answer plays the
 * camera app by writing a PNG through the capture intent's output URI, and camera() drains the
 * started activities to find the capture intent. The main looper is idled after each click so that
 * posted fragment changes and result handling run before the next assertion. Face rows 0 and 1
 * correspond to records 9001 and 9002, which are read back through the application's repository.
 */
package com.dalrora.dalrora_mp.ui.inventory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.remote.ThreadRequest;
import com.dalrora.dalrora_mp.data.repository.InventoryRepository;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.dalrora.dalrora_mp.ui.fragment.Frag1_ScanPanel;
import com.dalrora.dalrora_mp.ui.fragment.Frag_5_choose_client;
import com.dalrora.dalrora_mp.ui.fragment.Frag_InventoryFaces;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Job 11 through the main screen: the client step's inventory choice, its faces' photos, "done", back, upload. */
@RunWith(RobolectricTestRunner.class)
public class InventoryFlowTest {
    /**
     * The rule's server is also read directly in the upload test, to compare the bytes it received
     * with the PNG that was written.
     */
    @Rule public StubServerRule stub = new StubServerRule();
    private MainActivity main;

    /** FileProvider keeps its roots in a static cache: this JVM's earlier tests had other temporary folders. */
    @Before public void forgetFileProviderRoots() throws Exception {
        // The field is private, so reflection is needed; clearing the whole map makes the next
        // lookup rebuild its roots from this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test public void clientStepOffersTheAssignmentAndOpensItsFaces() throws Exception {
        toClientStep();
        // The card is compared by exact text, so any change to the synced data or its formatting
        // breaks these three assertions.
        assertEquals(View.VISIBLE, main.findViewById(R.id.inventory_select).getVisibility());
        assertEquals("Inventaire trimestriel", text(R.id.inventory_description));
        assertEquals("Date de fin : 2025-09-30", text(R.id.inventory_dates));

        openInventory();
        // contains is used because the summary may hold more than the panel name and code.
        assertTrue(text(R.id.inventory_step_summary).contains("Panneau 103 - ALG-0103"));
        // Two faces are listed and none has a photo yet.
        assertEquals("0 / 2 faces photographiées", text(R.id.inventory_face_progress));
        // row(1) scrolls the list first, because only one row is laid out at a time.
        assertEquals("Face 2", ((TextView) row(1).findViewById(R.id.inventory_face_name)).getText().toString());
        assertEquals("Photo requise", ((TextView) row(1).findViewById(R.id.inventory_face_status)).getText().toString());
    }

    @Test public void backFromTheInventoryReturnsToTheClientStep() throws Exception {
        toClientStep();
        openInventory();
        // Back is pressed from the faces list, with no photo taken.
        main.findViewById(R.id.back_controller_button).performClick();
        idle();
        assertTrue(screen() instanceof Frag_5_choose_client);
        // The card is still offered because neither face has a photo.
        assertEquals(View.VISIBLE, main.findViewById(R.id.inventory_select).getVisibility());
    }

    @Test public void aPhotoAsksTheCameraThenIsSavedWithTheEarlierSteps() throws Exception {
        toClientStep();
        openInventory();
        row(0).performClick();
        idle();
        // The camera permission is not granted yet, so the first started activity is the
        // permission request rather than the camera.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent; // answered as the system does
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, names);
        // camera() consumes every queued intent; null here proves the camera was not started
        // before the permission was granted.
        assertNull(camera());
        // The grant is made on the shadow application before the result arrives, so a permission
        // check made while handling it succeeds.
        shadowOf(main.getApplication()).grantPermissions(names);
        // This builds the result that the platform returns for a permission request, with one
        // granted entry matching the single name asked for.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        idle();
        Intent capture = camera();
        // The output must be a content URI from the app's FileProvider authority, not a file URI,
        // so the camera app can write to it.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("com.dalrora.dalrora_mp.fileprovider", output.getAuthority());

        byte[] png = answer(capture, true);
        // Row 0 is face 9001.
        InventoryFaceRecord record = repository().getFaceRecord(9001);
        // State, comment and coordinates are those entered in walkToClientStep: spinner item 1,
        // "RAS", and the fix at 36.75, 3.05.
        assertEquals("Bon", record.getState());
        assertEquals("RAS", record.getComment());
        assertEquals("Route de l'aéroport", record.getAddress());
        assertEquals(36.75, record.getLatitude(), 1e-9);
        assertEquals(3.05, record.getLongitude(), 1e-9);
        // The record stays unsent (0) until the upload loop delivers it.
        assertEquals(0, record.getHasBeenSent());
        // The stored path holds exactly the bytes written through the content URI, so the record
        // points at the file that URI resolved to.
        assertArrayEquals(png, java.nio.file.Files.readAllBytes(new File(record.getPhotoPath()).toPath()));
        assertEquals("1 / 2 faces photographiées", text(R.id.inventory_face_progress));
        assertEquals("Photo prise", ((TextView) row(0).findViewById(R.id.inventory_face_status)).getText().toString());
    }

    @Test public void aCancelledOrEmptyCaptureLeavesTheFaceToDo() throws Exception {
        toClientStep();
        openInventory();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // On the first pass nothing is written and the result is RESULT_OK with no data; on the
        // second the file is written but the result is cancelled. Both cases must leave face 9002
        // incomplete with the same toast.
        for (boolean written : new boolean[]{false, true}) {
            row(1).performClick();
            idle();
            Intent capture = camera();
            if (written) answer(capture, false);
            else shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
            idle();
            assertEquals("La photo n'a pas pu être enregistrée", ShadowToast.getTextOfLatestToast());
            assertFalse(InventoryRepository.isCompleted(repository().getFaceRecord(9002)));
            assertEquals("0 / 2 faces photographiées", text(R.id.inventory_face_progress));
        }
        // After both failed captures the Inventory pictures folder must be empty, including the
        // file written before the cancel.
        File taken = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "Inventory");
        assertEquals(0, taken.list().length);
    }

    @Test public void doneFinishesOnlyWhenEveryFaceHasItsPhoto() throws Exception {
        toClientStep();
        openInventory();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With one of two faces photographed, "done" is refused and the faces screen stays.
        photograph(0);
        done();
        assertEquals("Veuillez Vérifier que vous avez pris toutes les Photos nécessaires", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof Frag_InventoryFaces);
        photograph(1);
        done();
        assertEquals("Inventaire Enregistré!", ShadowToast.getTextOfLatestToast());
        // With both photos taken, "done" returns to the scan panel.
        assertTrue(screen() instanceof Frag1_ScanPanel);
    }

    @Test public void theUploadLoopSendsEachFaceAndTheAssignmentIsNoLongerOffered() throws Exception {
        toClientStep();
        openInventory();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        byte[] png = photograph(0);
        photograph(1);
        // The name is kept because the stub server is queried by file name.
        String sentName = new File(repository().getFaceRecord(9001).getPhotoPath()).getName();
        // The second photo is lost before the loop's next pass (it sends every 10 s): that face stays pending.
        assertTrue(new File(repository().getFaceRecord(9002).getPhotoPath()).delete());
        // This log line from the upload code shows that the loop reached face 9002 and left it
        // pending because its file is missing.
        BooleanSupplier skipped = () -> ShadowLog.getLogsForTag(ThreadRequest.TAG).stream()
                .anyMatch(log -> log.msg.endsWith("keeping record pending: 9002"));
        // Either of the two waits may see the condition; the assertion needs only one of them to
        // succeed.
        assertTrue(StubServerRule.idleUntil(skipped) || StubServerRule.idleUntil(skipped));
        assertEquals(1, repository().getFaceRecord(9001).getHasBeenSent());
        assertEquals(0, repository().getFaceRecord(9002).getHasBeenSent());
        // The server received the exact PNG bytes of face 9001 under that face's file name.
        assertArrayEquals(png, stub.server.image(sentName));

        // Reopened, the face asks for its photo again; once taken, the loop sends it.
        main.findViewById(R.id.back_controller_button).performClick();
        idle();
        // Because its file is gone, face 9002 asks for a photo again when the list is reopened.
        openInventory();
        photograph(1);
        done();
        BooleanSupplier sent = () -> repository().getFaceRecord(9002).getHasBeenSent() == 1;
        assertTrue(StubServerRule.idleUntil(sent) || StubServerRule.idleUntil(sent));

        // A fresh sync reloads the records after the upload, so both faces must be complete in the
        // reloaded data.
        sync();
        assertTrue(InventoryRepository.isCompleted(repository().getFaceRecord(9001)));
        assertTrue(InventoryRepository.isCompleted(repository().getFaceRecord(9002)));
        // "done" left the scan panel showing, so the same code 103 walk leads back to the client
        // step, where the card is now gone.
        walkToClientStep();
        assertTrue(screen() instanceof Frag_5_choose_client);
        assertEquals(View.GONE, main.findViewById(R.id.inventory_select).getVisibility());
    }

    /* Logs in, syncs, then enters code 103, a state and comment, a GPS fix and the address. */
    private void toClientStep() throws Exception {
        // The returned screen is kept in the field that every other helper reads.
        main = StubServerRule.openMainScreen();
        sync();
        walkToClientStep();
    }

    /* The extras dialog's reload (the start-up sync runs only in a JVM's first main screen). */
    private void sync() throws Exception {
        assertTrue(StubServerRule.syncThroughExtras(main));
    }

    private void walkToClientStep() {
        // The manual entry button opens the code dialog, taken as the latest dialog.
        main.findViewById(R.id.manual_insert).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.dialog_codification)).setText("103");
        code.findViewById(R.id.dialog_key_confirmation_button).performClick();
        // The idle lets the details panel appear before its spinner and comment are filled in.
        idle();
        ((Spinner) main.findViewById(R.id.info_panel_state)).setSelection(1);
        ((EditText) main.findViewById(R.id.info_panel_comment)).setText("RAS");
        // Next moves from details to the location step.
        main.findViewById(R.id.next_controller_button).performClick();
        idle();
        // Permission and both providers are set before the locate tap, so tracking can start
        // without a request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        main.findViewById(R.id.loc_panel_button).performClick();
        // The fix is at 36.75, 3.05 with accuracy 5.
        StubServerRule.simulateFix(main, 36.75, 3.05, 5);
        // Next moves from location to the client step.
        main.findViewById(R.id.next_controller_button).performClick();
        idle();
    }

    private void openInventory() {
        main.findViewById(R.id.inventory_assignment_button).performClick();
        idle();
    }

    private void done() {
        main.findViewById(R.id.next_controller_button).performClick();
        // "done" opens a confirmation dialog; its confirm button carries out the action.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirmation_confirmation_button).performClick();
        idle();
    }

    /** Taps a face (camera permission granted) and answers the camera with a PNG; returns the PNG. */
    private byte[] photograph(int position) throws Exception {
        // The camera permission must already be granted, otherwise the first started intent would
        // be the permission request.
        row(position).performClick();
        idle();
        return answer(camera(), true);
    }

    /** Plays the camera app: writes a small PNG to the shared file when asked, then answers RESULT_OK or cancels. */
    private byte[] answer(Intent capture, boolean ok) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // ImageIO encodes an 8 by 6 RGB image as PNG; the same bytes are returned so callers can
        // compare them with stored or uploaded files.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        // Writing through the content resolver resolves the FileProvider URI to the app's file, as
        // a real camera app would. The try block closes the stream before the result is delivered,
        // so the file is complete.
        try (OutputStream out = main.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(png.toByteArray());
        }
        // The data Intent is null, so the screen has only the file at EXTRA_OUTPUT to go on.
        shadowOf(main).receiveResult(capture, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        idle();
        return png.toByteArray();
    }

    /** The camera intent the screen started, if any. */
    private Intent camera() {
        // Each call removes an intent from the queue, so permission requests and other intents are
        // dropped here, and a second call returns null unless a new capture has been started.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction())) return started.intent;
        }
        return null;
    }

    private View row(int position) {
        RecyclerView faces = main.findViewById(R.id.inventory_faces_list);
        faces.scrollToPosition(position); // the list shows one row at a time on the default screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a frame lays the list out
        // The view holder is null if the row is not laid out, which makes this line throw.
        return faces.findViewHolderForAdapterPosition(position).itemView;
    }

    private Object screen() {
        // The fragment currently in the main frame tells which step is showing.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private InventoryRepository repository() {
        // This is the repository held by the application, the same instance the screen reads and
        // writes.
        return BillboardApplication.from(main).getInventoryRepository();
    }

    private static void idle() {
        // idle runs only the tasks already due on the main looper and does not advance its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
