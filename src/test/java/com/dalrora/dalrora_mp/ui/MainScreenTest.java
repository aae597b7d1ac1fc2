/*
 * Opens MainActivity under Robolectric with the stub server and checks the first fragment shown,
 * the extras dialog opened by a long press on the logo, and what happens when the saved token is
 * refused. StubServerRule.openMainScreen gives a logged-in main screen. uploadLoopAccepted reads
 * ThreadRequest's log lines, so a test can wait until the upload loop has accepted its token
 * before touching the screen. The refused-token test seeds preferences by hand, opens with
 * OPERATION 201 and follows the intent that comes back to LoginActivity.
 */
package com.dalrora.dalrora_mp.ui;

import static com.dalrora.dalrora_mp.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.remote.ThreadRequest;
import com.dalrora.dalrora_mp.ui.activity.LoginActivity;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.dalrora.dalrora_mp.ui.fragment.Frag1_ScanPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's opening, the extras dialog (job 13) and the session's end (job 15). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule public StubServerRule stub = new StubServerRule();

    private static SharedPreferences prefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    private static String text(Dialog dialog, int id) {
        // Reads a dialog's text view by id as a plain string.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The upload loop has had its token accepted (it is then past the point where it could end the session). */
    private static boolean uploadLoopAccepted() {
        // Matches the exact message logged under ThreadRequest.TAG. If that text changes,
        // idleUntil never sees it and every wait on this check fails.
        return ShadowLog.getLogsForTag(ThreadRequest.TAG).stream()
                .anyMatch(log -> log.msg.equals("Account Authentication Success"));
    }

    @Test
    public void opensOnTheScanPanelWithTheUsersName() throws Exception {
        MainActivity main = StubServerRule.openMainScreen();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof Frag1_ScanPanel);
        assertTrue(main.findViewById(R.id.scan_panel_button).isShown());
        // The user name is shown followed by a comma.
        assertEquals("agent,", ((TextView) main.findViewById(R.id.scan_panel_user_name)).getText().toString());
        assertFalse(prefs().contains("PASSWORD"));
        assertEquals("Scannez le code QR du panneau", ((TextView) main.findViewById(R.id.scan_panel_indication)).getText().toString());
        assertEquals("Étape 1/7", ((TextView) main.findViewById(R.id.indication_step)).getText().toString());
        // On step 1 neither the back nor the next control is shown.
        assertFalse(main.findViewById(R.id.back_controller_button).isShown());
        assertFalse(main.findViewById(R.id.next_controller_button).isShown());
        // The upload loop starts with the saved token, which the server accepts.
        assertTrue(idleUntil(MainScreenTest::uploadLoopAccepted));
        // Once the token is accepted, the main screen is still open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void extrasDialogShowsTheCountsAndReloadsTheData() throws Exception {
        MainActivity main = StubServerRule.openMainScreen();
        // Waiting for the accepted token first keeps the upload loop's check from closing the
        // session in the middle of the reload.
        assertTrue(idleUntil(MainScreenTest::uploadLoopAccepted));
        main.findViewById(R.id.logo_anep).performLongClick();
        Button reload = ShadowDialog.getLatestDialog().findViewById(R.id.reload_list);
        reload.performClick();
        assertEquals("Chargement en cours...", reload.getText().toString());
        // While the reload runs the button shows the loading text and is disabled.
        assertFalse(reload.isEnabled());
        // MainActivity.has_list_been_loaded is a static flag, read here once the reload has
        // finished.
        assertTrue(idleUntil(() -> MainActivity.has_list_been_loaded));
        assertEquals("Les données ont été mis à jour", ShadowToast.getTextOfLatestToast());

        // A second long press opens a new dialog, so the counts reflect the reloaded data.
        main.findViewById(R.id.logo_anep).performLongClick();
        Dialog extras = ShadowDialog.getLatestDialog();
        // The seed: one report (5001), billboards 101-103 with faces left to report, orders 11 and 12.
        assertEquals("1", text(extras, R.id.text_count_code_scanned));
        assertEquals("3", text(extras, R.id.text_count_code_pending));
        assertEquals("2", text(extras, R.id.text_count_code_sent));
    }

    @Test
    public void aRefusedTokenSendsTheUserToTheLoginScreenWithTheSessionClosed() throws Exception {
        // Same refused session as on the login screen: the token "unknown" with a PASSWORD key.
        prefs().edit().putInt("AUTO_LOGIN", 1).putInt("USER_ID", 1).putString("USER_NAME", "agent")
                .putString("PASSWORD", "secret").putString("TOKEN", "unknown").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class).putExtra("OPERATION", 201)).setup().get();
        assertTrue(idleUntil(main::isFinishing));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The login screen is built from the intent the main screen sent, so its arrival toast and
        // cleared preferences follow from that intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("Votre Session à été Fermée", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(login.findViewById(R.id.login).isShown());
        assertFalse(login.findViewById(R.id.loc_panel_progress).isShown());
    }
}
