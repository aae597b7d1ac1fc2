/*
 * Drives LoginActivity under Robolectric against the stub server through three paths: typed
 * credentials and a click on the login button, the automatic login from a session saved in the
 * "PREFERENCE" SharedPreferences, and the help button's CALL_PHONE permission flow. The server
 * answers off the main thread, so tests wait with idleUntil, which returns whether its condition
 * came true. Each outcome is checked through the next started activity, the latest toast, the
 * saved preferences and assertFormBack. Tests that change DriverClass.server_url point it at a
 * server they start and stop themselves.
 */
package com.dalrora.dalrora_mp.ui;

import static com.dalrora.dalrora_mp.StubServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.ui.activity.LoginActivity;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Jobs 1 to 3: logging in, reopening with a saved session, the help button's call. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @Rule public StubServerRule stub = new StubServerRule();

    /**
     * The same preferences file the activity reads and writes; tests seed it and read it back
     * directly.
     */
    private static SharedPreferences prefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the activity through create, start and resume before the fields are filled.
     * The click returns at once, so each caller decides what to wait for.
     */
    private static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    /**
     * Checks the state after a failed or rejected login: the button is visible, the progress panel
     * hidden, the activity not finishing and no activity started. Robolectric's
     * getNextStartedActivity removes the intent it returns, so null means nothing was started.
     */
    private static void assertFormBack(LoginActivity login) {
        assertEquals(View.VISIBLE, login.findViewById(R.id.login).getVisibility());
        assertFalse(login.findViewById(R.id.loc_panel_progress).isShown());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void goodPasswordSavesTheSessionAndOpensTheMainScreen() throws Exception {
        LoginActivity login = logIn("agent", "secret");
        // The progress panel shows right after the click, before any answer arrives.
        assertTrue(login.findViewById(R.id.loc_panel_progress).isShown());
        assertTrue(idleUntil(login::isFinishing));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A fresh login passes OPERATION 200; a saved session passes 201, as a later test checks.
        assertEquals(200, next.getIntExtra("OPERATION", 0));
        assertEquals(1, prefs().getInt("AUTO_LOGIN", -1));
        assertEquals(1, prefs().getInt("USER_ID", -1));
        assertEquals("agent", prefs().getString("USER_NAME", null));
        // Only the token is kept; the password is not written to preferences.
        assertFalse(prefs().contains("PASSWORD"));
        assertNotNull(prefs().getString("TOKEN", null));
        // The token saved and the token handed to MainActivity are the same string.
        assertEquals(prefs().getString("TOKEN", null), next.getStringExtra("TOKEN"));
    }

    @Test
    public void wrongPasswordOrAnEmptyAnswerGivesTheErrorAndTheFormBack() throws Exception {
        LoginActivity login = logIn("agent", "wrong");
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("Une Erreur s'est Produite Veuillez Réessayer", ShadowToast.getTextOfLatestToast());
        assertFormBack(login);
        // A rejected login leaves no token saved.
        assertFalse(prefs().contains("TOKEN"));

        HttpServer silent = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers 200 with a length of -1, which HttpServer sends as no body at all, so
        // the login request gets an empty answer.
        silent.createContext("/", exchange -> { exchange.sendResponseHeaders(200, -1); exchange.close(); });
        silent.start();
        try {
            DriverClass.server_url = "http://127.0.0.1:" + silent.getAddress().getPort() + "/";
            LoginActivity unanswered = logIn("agent", "secret");
            // The count must pass 1 because the toast from the wrong password is still counted.
            assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > 1));
            assertEquals("Une Erreur s'est Produite Veuillez Réessayer", ShadowToast.getTextOfLatestToast());
            assertFormBack(unanswered);
        } finally {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            silent.stop(0);
        }
    }

    @Test
    public void anEmptyFieldGivesItsToastAndSendsNothing() {
        // Each pair leaves one field empty. The check happens before any request, so the form is
        // back at once without idling, and the total count of 2 means exactly one toast per case.
        for (String[] fields : new String[][]{{"", "secret"}, {"agent", ""}}) {
            LoginActivity login = logIn(fields[0], fields[1]);
            assertEquals("Veuillez Verifier les informations fournises", ShadowToast.getTextOfLatestToast());
            assertFormBack(login);
        }
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void anAcceptedSavedSessionOpensTheMainScreen() throws Exception {
        LoginActivity first = logIn("agent", "secret");
        assertTrue(idleUntil(first::isFinishing));
        // Takes the first screen's started intent, so it is not read later in place of the
        // reopened screen's.
        shadowOf(first).getNextStartedActivity();
        String token = prefs().getString("TOKEN", null);

        // The reopened screen is given no input; the saved session alone makes it log in and
        // finish.
        LoginActivity reopened = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(idleUntil(reopened::isFinishing));
        Intent next = shadowOf(reopened).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, next.getIntExtra("OPERATION", 0));
        // An accepted saved session keeps the same token.
        assertEquals(token, prefs().getString("TOKEN", null));
    }

    @Test
    public void aRefusedSavedSessionIsClosed() throws Exception {
        // Seeds a saved session whose token, "unknown", the server refuses; a PASSWORD key is
        // included so its removal can be checked too.
        prefs().edit().putInt("AUTO_LOGIN", 1).putInt("USER_ID", 1).putString("USER_NAME", "agent")
                .putString("PASSWORD", "secret").putString("TOKEN", "unknown").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("Votre Session à été Fermée", ShadowToast.getTextOfLatestToast());
        // A refused session clears every key in the file, PASSWORD included.
        assertTrue(prefs().getAll().isEmpty());
        assertFormBack(login);
    }

    @Test
    public void helpCallsTheSupportOnceCallsAreAllowed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.need_help).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Only the permission request has started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        assertNull(shadowOf(login).getNextStartedActivity());

        // A denied result gives the permission toast and starts no call.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Veuillez autoriser l'acces aux appels", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The grant is recorded before the granted result is delivered, so any permission check
        // the activity makes at that moment passes.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CALL_PHONE);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to the support number as a tel: URI.
        assertEquals("tel:0600000000", call.getDataString());
    }
}
