/*
 * Walks billboard 101 through the client, campaign and photo steps to the final "done". It then
 * reads the saved reports back from the application's repository. It also checks two other cases:
 * done is refused when photos are missing, and back walks the steps down one at a time. A rebuilt
 * activity must come back at the scan panel. Rows are read straight from the shared recyclerview1
 * list, which each of these steps shows.
 */
package com.dalrora.dalrora_mp.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;
import com.dalrora.dalrora_mp.data.repository.UserBillboardOrder_Repository;
import com.dalrora.dalrora_mp.ui.camera.CameraQrController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9 and 14: client, campaign, face photos and "done" save the report; back walks the steps back. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowReportTest {
    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * Reads a text view inside one list row; the row must already be laid out, since
     * findViewHolderForAdapterPosition gives null otherwise and the chained call would throw.
     */
    private static String row(Agent agent, int position, int id) {
        RecyclerView list = agent.main.findViewById(R.id.recyclerview1);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Counts the adapter's items, including rows not laid out on screen.
     */
    private static int rows(Agent agent) {
        return ((RecyclerView) agent.main.findViewById(R.id.recyclerview1)).getAdapter().getItemCount();
    }

    @Test public void clientCampaignPhotosAndDoneSaveOneReportPerPhotographedFace() throws Exception {
        Agent agent = new Agent();
        // The codification ALG-0101 and the id 101 name the same billboard, as the details text
        // "101 - ALG-0101" shows elsewhere.
        agent.walkTo("ALG-0101", 5);
        assertEquals(1, rows(agent)); // only Atlas Télécom has faces to report on 101
        assertEquals("Atlas Télécom", row(agent, 0, R.id.value1));
        agent.row(0);
        assertEquals(1, rows(agent));
        assertEquals("Campagne Ramadan", row(agent, 0, R.id.value1));
        // value2 reads photographed faces over faces to shoot, so 0/2 before any photo is taken.
        assertEquals("0/2", row(agent, 0, R.id.value2));
        agent.row(0);
        assertEquals("0 / 2 photos prises", agent.text(R.id.photo_progress));
        // The photo file name joins the codification and the face's order id: ALG-0101 with order
        // 1001 gives ALG-0101-1001.png.
        assertEquals("ALG-0101-1001.png", agent.photo(0).getName());
        // Taking the first photo must also have left the storage write permission granted.
        assertEquals(PackageManager.PERMISSION_GRANTED, agent.main.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals("1 / 2 photos prises", agent.text(R.id.photo_progress));
        assertEquals("Photo prise", row(agent, 0, R.id.photo_status));
        agent.photo(1);
        assertEquals("2 / 2 photos prises", agent.text(R.id.photo_progress));
        // Both faces are shot, so done must save and return the workflow to step 1.
        agent.done();
        assertEquals("Panneau Enregistré!", Agent.toast());
        assertEquals("Étape 1/7", agent.step());

        UserBillboardOrder_Repository reports = BillboardApplication.from(agent.main).getUserBillboardOrderRepository();
        // One report is saved per face. Face 1 maps to order 1001 and face 2 to 1002; each carries
        // user 1, billboard 101, the typed address and the fix 36.75, 3.05.
        for (int face = 1; face <= 2; face++) {
            UserBillboardOrder report = reports.getByID_BILLBOARD_FACE_ORDER(1000 + face);
            assertEquals(1, report.getID_USER());
            assertEquals(101, report.getID_BILLBOARD());
            assertEquals(face, report.getFACE_NUMBER());
            assertEquals("Bon", report.getSTATE());
            assertEquals("Boulevard Zighout Youcef", report.getADDRESS());
            assertEquals(36.75, report.getLATITUDE(), 1e-9);
            assertEquals(3.05, report.getLONGITUDE(), 1e-9);
            assertEquals("ALG-0101-100" + face + ".png", report.getIMAGE_FILE_NAME());
        }
        // Nothing is left to report on 101: its client step is empty.
        agent.walkTo("101", 5);
        // Once both faces are reported, billboard 101 offers no client rows and the empty-state
        // view is shown instead.
        assertEquals(0, rows(agent));
        assertEquals(View.VISIBLE, agent.main.findViewById(R.id.selection_empty_state).getVisibility());
    }

    @Test public void doneWithTheCampaignMissingPhotosSaysSoAndSavesNothing() throws Exception {
        Agent agent = new Agent();
        // Only face 1 of 2 is photographed, so done must refuse, stay on 7/7 and save nothing.
        agent.walkTo("101", 7);
        agent.photo(0);
        agent.done();
        assertEquals("Veuillez Vérifier que vous avez pris toutes les Photos nécessaires", Agent.toast());
        assertEquals("Étape 7/7", agent.step());
        UserBillboardOrder_Repository reports = BillboardApplication.from(agent.main).getUserBillboardOrderRepository();
        assertNull(reports.getByID_BILLBOARD_FACE_ORDER(1001));
        assertEquals(1, reports.getAll().size()); // the seed's earlier report
    }

    /** Each rebuilt screen starts again at the scan panel, with no old step left behind it. */
    @Test public void aRebuiltScreenStartsAgainAtTheScanPanel() throws Exception {
        Agent agent = new Agent();
        agent.walkTo("ALG-0101", 7);
        agent.row(0);
        agent.grant();
        agent.rebuild(); // while the camera is open
        // The photo result is delivered after the rebuild, to the new activity. Back must then
        // leave exactly one fragment and show step 1.
        shadowOf(agent.main).callOnActivityResult(CameraQrController.PHOTO_REQUEST_CODE, Activity.RESULT_OK, null);
        agent.main.onBackPressed();
        Agent.idle();
        assertEquals(1, agent.main.getSupportFragmentManager().getFragments().size());
        assertEquals("Étape 1/7", agent.step());
        // Each rebuild follows a different entry: the detect button, the maps switch, and the
        // assignment button on step 5. Every one must come back at step 1 with the scan button
        // shown.
        agent.click(R.id.RL_detect_billboard);
        agent.rebuild();
        agent.click(R.id.RL_detect_billboard);
        agent.click(R.id.switch_to_maps_button);
        agent.rebuild();
        agent.walkTo("ALG-0103", 5);
        agent.click(R.id.inventory_assignment_button);
        agent.rebuild();
        assertEquals("Étape 1/7", agent.step());
        assertTrue(agent.main.findViewById(R.id.scan_panel_button).isShown());
    }

    @Test public void backWalksTheStepsBack() throws Exception {
        Agent agent = new Agent();
        agent.walkTo("101", 7);
        agent.photo(0);
        // Seven back presses start from step 7. The first six walk down to step 1; the seventh
        // stays on step 1. shown[i] is the view that must be visible after press i.
        String[] steps = {"Étape 6/7", "Étape 5/7", "Étape 4/7", "Étape 3/7", "Étape 2/7", "Étape 1/7", "Étape 1/7"};
        int[] shown = {R.id.recyclerview1, R.id.recyclerview1, R.id.geo_panel_adresse_manuelle, R.id.loc_panel_button,
                R.id.info_panel_code, R.id.scan_panel_button, R.id.scan_panel_button};
        for (int i = 0; i < steps.length; i++) {
            agent.main.onBackPressed();
            Agent.idle();
            assertEquals(steps[i], agent.step());
            assertEquals(View.VISIBLE, agent.main.findViewById(shown[i]).getVisibility());
            if (i == 0) assertEquals("1/2", row(agent, 0, R.id.value2)); // the photo taken is kept
            if (i == 2) assertEquals("Boulevard Zighout Youcef", agent.text(R.id.geo_panel_adresse_manuelle));
            if (i == 4) assertEquals("101 - ALG-0101", agent.text(R.id.info_panel_code));
        }
        // The extra press at step 1 must not close the activity.
        assertFalse(agent.main.isFinishing());
    }
}
