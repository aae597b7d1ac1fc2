/*
 * Drives the inspection workflow under Robolectric through three steps: the billboard details,
 * locating, and the address. After each move it checks the panel texts, toasts and step label.
 * Each test builds an Agent, walks it to a step for billboard 101 and then acts directly on views
 * of the main activity. The main looper's clock is advanced by hand to reach the 20 s location
 * timeout.
 */
package com.dalrora.dalrora_mp.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/** Jobs 7 and 8: the details need a state; a position fix within 20 s opens the address, which may not be empty. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowLocateTest {
    /**
     * JUnit makes a new test object per test method, so every test gets its own StubServerRule
     * instance.
     */
    @Rule public StubServerRule stub = new StubServerRule();

    @Test public void detailsShowTheBillboardAndGoingOnNeedsAState() throws Exception {
        Agent agent = new Agent();
        agent.walkTo("101", 2);
        assertEquals("Region Centre\nWilaya 16\nCommune Alger Centre\nBoulevard Zighout Youcef", agent.text(R.id.info_panel_place));
        assertEquals("L = 4 m²  x  H = 3 m²", agent.text(R.id.info_panel_dimensions));
        assertEquals("2 Faces", agent.text(R.id.info_panel_faces));
        // Next is pressed before any state is chosen, so the screen must refuse with the
        // check-your-input toast and stay on step 2.
        agent.click(R.id.next_controller_button);
        assertEquals("Veuillez Verifier les informations fournises", Agent.toast());
        assertEquals("Étape 2/7", agent.step());
        ((Spinner) agent.main.findViewById(R.id.info_panel_state)).setSelection(3);
        ((EditText) agent.main.findViewById(R.id.info_panel_comment)).setText("Affiche déchirée");
        // With a state picked and a comment typed, the same click now moves on to step 3, the
        // locate panel.
        agent.click(R.id.next_controller_button);
        assertEquals("Étape 3/7", agent.step());
        assertEquals("Localiser", agent.text(R.id.loc_panel_button));
    }

    @Test public void fixOpensTheAddressStepWithCoordinatesAndAddress() throws Exception {
        Agent agent = new Agent();
        agent.walkTo("101", 3);
        agent.click(R.id.loc_panel_button);
        // grant() returns the permissions that were requested; fine location is expected as the
        // single entry.
        assertEquals(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION), agent.grant());
        // The locate button is hidden while a fix is awaited; the next test shows it coming back
        // only when the timeout ends.
        assertEquals(View.GONE, agent.main.findViewById(R.id.loc_panel_button).getVisibility());
        // A fix arriving inside the 20 s window must open step 4 with the coordinates, an accuracy
        // label and the billboard's street prefilled as the address.
        agent.fix(5);
        assertEquals("Étape 4/7", agent.step());
        assertEquals("Latitude  36.75\nLongitude  3.05", agent.text(R.id.geo_panel_cordonnee_geographique));
        assertEquals("Bonne", agent.text(R.id.geo_panel_accuracy));
        assertEquals("Boulevard Zighout Youcef", agent.text(R.id.geo_panel_adresse_manuelle));
    }

    @Test public void noFixWithin20sGivesTheWeakSignalToastAndTheLocateButtonAgain() throws Exception {
        Agent agent = new Agent();
        agent.walkTo("101", 3);
        agent.click(R.id.loc_panel_button);
        agent.grant();
        // After 19 s with no fix the search is still running and the button stays hidden; the next
        // single second reaches the 20 s limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.GONE, agent.main.findViewById(R.id.loc_panel_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Signal GPS faible, veuillez réessayer", Agent.toast());
        assertEquals(View.VISIBLE, agent.main.findViewById(R.id.loc_panel_button).getVisibility());
        assertEquals("Étape 3/7", agent.step());
        // Going back while it locates: the 20 s pass with the panel gone.
        agent.click(R.id.loc_panel_button);
        // Back is pressed while a search runs; letting the full 20 s pass afterwards must still
        // leave the workflow on step 2.
        agent.click(R.id.back_controller_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("Étape 2/7", agent.step());
    }

    @Test public void emptyAddressIsRefused() throws Exception {
        Agent agent = new Agent();
        agent.walkTo("101", 4);
        ((EditText) agent.main.findViewById(R.id.geo_panel_adresse_manuelle)).setText("");
        // The prefilled address was cleared, so next must be refused with the toast and the
        // workflow must stay on step 4.
        agent.click(R.id.next_controller_button);
        assertEquals("Veuillez Verifier les informations fournises", Agent.toast());
        assertEquals("Étape 4/7", agent.step());
    }
}
