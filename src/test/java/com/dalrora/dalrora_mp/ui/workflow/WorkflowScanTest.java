/*
 * Opens a billboard's details from the scan panel in two ways: a scan result passed through the
 * Agent, or a code typed into the manual-entry dialog. Both paths must land on step 2 with the
 * billboard's id and codification shown. Invalid, empty, cancelled or refused scans must leave the
 * workflow on step 1 with a toast.
 */
package com.dalrora.dalrora_mp.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Dialog;
import android.widget.EditText;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Jobs 5 and 6: a billboard's code scanned or typed on the scan panel opens its details. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowScanTest {
    @Rule public StubServerRule stub = new StubServerRule();

    @Test public void scannedIdOrCodificationOpensTheDetails() throws Exception {
        Agent agent = new Agent();
        // scan returns the permissions requested during that scan: camera on the first, none on
        // the second, since the camera was already granted.
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), agent.scan("101"));
        assertEquals("Étape 2/7", agent.step());
        assertEquals("101 - ALG-0101", agent.text(R.id.info_panel_code));
        agent.click(R.id.back_controller_button);
        assertEquals(Collections.emptyList(), agent.scan("ALG-0102")); // asked once
        assertEquals("102 - ALG-0102", agent.text(R.id.info_panel_code));
    }

    @Test public void unknownEmptyOrCancelledScanShowsItsToastAndStays() throws Exception {
        Agent agent = new Agent();
        // An unknown code and an empty code share the invalid-code toast; a null result gets its
        // own nothing-scanned toast.
        agent.scan("ALG-9999");
        assertEquals("Code QR non Valide", Agent.toast());
        agent.scan("");
        assertEquals("Code QR non Valide", Agent.toast());
        agent.scan(null);
        assertEquals("Aucun Code QR Scanné", Agent.toast());
        agent.main.onRequestPermissionsResult(MainActivity.CAMERA_REQUEST_CODE, new String[0], new int[0]); // an interrupted request
        assertEquals("Impossible de Scanner le Code QR car la permission à été refusée", Agent.toast());
        assertEquals("Étape 1/7", agent.step());
        // The details view must not exist anywhere in the screen.
        assertNull(agent.main.findViewById(R.id.info_panel_code));
    }

    @Test public void typedCodeOpensTheDetails() throws Exception {
        Agent agent = new Agent();
        agent.click(R.id.manual_insert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_codification)).setText("alg-0103");
        // The code is typed in lower case and still finds ALG-0103, so the lookup must ignore
        // case.
        dialog.findViewById(R.id.dialog_key_confirmation_button).performClick();
        // idle runs the posted work before the step label is read.
        Agent.idle();
        assertEquals("Étape 2/7", agent.step());
        assertEquals("103 - ALG-0103", agent.text(R.id.info_panel_code));
    }
}
