/*
 * Drives the detect screen inside MainActivity, opened by clicking RL_detect_billboard, using data
 * synced from the stub server's seed. It covers the row list built by BillboardRVAdapter, the text
 * search, the filter dialog's three chained spinners, "Autour de moi" with a simulated location
 * fix, the map markers, and the direction and select buttons. Every action is followed by idling
 * the main looper so posted UI work has run before the assertions. shown() reads rows by binding
 * new view holders from the adapter, so it reflects the adapter's current data whatever the
 * RecyclerView has laid out.
 */
package com.dalrora.dalrora_mp.ui.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.remote.ThreadPanelFetch;
import com.dalrora.dalrora_mp.data.repository.Billboard_Repository;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.dalrora.dalrora_mp.ui.adapter.BillboardRVAdapter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 12: the detect screen (list, search, filter, around me, map, direction, select, back to the scan panel). */
@RunWith(RobolectricTestRunner.class)
public class DetectBillboardTest {
    @Rule public StubServerRule stub = new StubServerRule();
    /**
     * Set by open() and used by every helper; each test must call open() or openDetect() first.
     */
    private MainActivity main;

    @Before
    public void syncOnlyByReload() throws Exception {
        // The start-up refresh runs in a JVM's first main screen only; each test syncs by the reload button instead.
        Field active = ThreadPanelFetch.class.getDeclaredField("is_active");
        active.setAccessible(true);
        // Setting the static flag to true makes a new ThreadPanelFetch find a refresh already
        // running, so it leaves at once.
        active.set(null, true);
    }

    /** Logs in; with sync, reloads the data from the extras dialog (long press on the logo) and waits for it. */
    private void open(boolean sync) throws Exception {
        main = StubServerRule.openMainScreen();
        // Lets the main screen's posted start-up work run before any sync or click.
        idle();
        // syncThroughExtras returns whether the reload finished; the empty-state test skips it so
        // the tables stay empty.
        if (sync) assertTrue(StubServerRule.syncThroughExtras(main));
    }

    private void openDetect() throws Exception {
        open(true);
        click(R.id.RL_detect_billboard);
    }

    private static void idle() {
        // Runs what is already queued on the main looper without moving its clock; timed waits
        // need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.rv_panel_list);
    }

    /** Row i as the list's adapter binds it. */
    private View row(int i) {
        BillboardRVAdapter adapter = (BillboardRVAdapter) list().getAdapter();
        // A new holder of view type 0 is bound to position i, so any row can be read, laid out or
        // not, through the adapter's own binding.
        BillboardRVAdapter.ViewHolder holder = adapter.createViewHolder(list(), 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first line (id - codification) of every row shown. */
    private List<String> shown() {
        List<String> rows = new ArrayList<>();
        // The count comes from the adapter, so the list holds exactly the rows the current search
        // and filter leave.
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) rows.add(text(row(i), R.id.value1));
        return rows;
    }

    /**
     * The first line of a row, as "id - codification".
     */
    private static final String B101 = "101 - ALG-0101", B102 = "102 - ALG-0102", B103 = "103 - ALG-0103";

    private void search(String text) {
        ((EditText) main.findViewById(R.id.billboard_detect_search)).setText(text);
        idle();
    }

    private boolean emptyStateShown() {
        // Checks only the view's own visibility flag, unlike isShown, which also needs every
        // parent shown.
        return main.findViewById(R.id.billboard_list_empty).getVisibility() == View.VISIBLE;
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        // Items are turned into text with String.valueOf, so spinner entries compare as strings
        // whatever their type.
        for (int i = 0; i < spinner.getCount(); i++) items.add(String.valueOf(spinner.getItemAtPosition(i)));
        return items;
    }

    /** Filter dialog: picks the order, wilaya and commune at these positions (0 = "Aucune"), then applies. */
    private void filter(int order, int wilaya, int commune) {
        // The spinners are set in order with an idle after each, because choosing an order refills
        // the wilaya list and choosing a wilaya refills the communes.
        click(R.id.filter_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.billboard_order)).setSelection(order);
        idle();
        ((Spinner) dialog.findViewById(R.id.billboard_wilaya)).setSelection(wilaya);
        idle();
        ((Spinner) dialog.findViewById(R.id.billboard_commune)).setSelection(commune);
        idle();
        dialog.findViewById(R.id.apply_filter).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** "Autour de moi" with the radius picked in its dialog; returns the waiting dialog it opens. */
    private Dialog aroundMe(String radius) {
        LocationManager manager = main.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(R.id.detect_billboard_around);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner radiusSpinner = dialog.findViewById(R.id.radius);
        // The radius is picked by its label, such as "10" or "5", rather than by position.
        radiusSpinner.setSelection(items(radiusSpinner).indexOf(radius));
        dialog.findViewById(R.id.apply).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // After apply, the newest dialog is the waiting one, open until a fix arrives or the wait
        // runs out.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        return waiting;
    }

    private GoogleMap map() {
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    @Test
    public void listsTheBillboardsWithWorkLeft() throws Exception {
        openDetect();
        // Searching from the decor view finds the id anywhere in the window, fragment views
        // included.
        assertEquals(main.getString(R.string.detect_billboard_msg), text(main.getWindow().getDecorView(), R.id.scan_panel_indication));
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_detectbillboard_buttons).getVisibility());
        // 201's only face order already has a report: nothing left there.
        assertEquals(Arrays.asList(B101, B102, B103), shown());
        View first = row(0);
        assertEquals("16 - Alger Centre", text(first, R.id.value2));
        assertEquals("12.0 m² Panneau Double face", text(first, R.id.value3));
        assertEquals("Boulevard Zighout Youcef", text(first, R.id.value4));
        // The distance field stays empty until a position is known.
        assertEquals("", text(first, R.id.value5));
        assertEquals(View.VISIBLE, first.findViewById(R.id.icon_1).getVisibility());
        // 101 has no open inventory faces, so only its first icon shows; 103 below has both.
        assertEquals(View.GONE, first.findViewById(R.id.icon_2).getVisibility());
        // 103: a face order and open inventory faces.
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.icon_1).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.icon_2).getVisibility());
        assertFalse(emptyStateShown());
    }

    @Test
    public void showsTheEmptyStateWhenNothingIsLeft() throws Exception {
        // Without a sync the tables are empty, so the list has no rows.
        open(false);
        click(R.id.RL_detect_billboard);
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(emptyStateShown());
        assertEquals("Aucun panneau à traiter", text(main.getWindow().getDecorView(), R.id.billboard_list_empty));
    }

    @Test
    public void aroundMeKeepsTheNearestWithinTheRadius() throws Exception {
        openDetect();
        Dialog waiting = aroundMe("10");
        // A fix at 36.745, 3.035 arrives and closes the waiting dialog.
        StubServerRule.simulateFix(main, 36.745, 3.035, 5);
        assertFalse(waiting.isShowing());
        // 103 is 13.6 km away; under 1 km the distance is in metres.
        assertEquals(Arrays.asList(B102, B101), shown());
        // Nearest first: 102 at 326.97 is under 1 km and shown in metres, then 101 at 4.05 in km,
        // both with two decimals.
        assertEquals(String.format("%.2f m", 326.97), text(row(0), R.id.value5));
        assertEquals(String.format("%.2f Km", 4.05), text(row(1), R.id.value5));
    }

    @Test
    public void aroundMeWithoutAFixWarnsAndClosesTheWaitingDialog() throws Exception {
        openDetect();
        Dialog waiting = aroundMe("5");
        // Moving the looper's clock 20 seconds on lets the screen's wait for a fix run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(waiting.isShowing());
        assertEquals("Signal GPS faible, veuillez réessayer", ShadowToast.getTextOfLatestToast());
        // With no fix, the list keeps its three rows in their first order.
        assertEquals(Arrays.asList(B101, B102, B103), shown());
    }

    @Test
    public void mapShowsTheSameBillboardsAsMarkers() throws Exception {
        openDetect();
        // Searching "h" leaves 101 and 102, so the map shows only those two.
        search("h");
        click(R.id.switch_to_maps_button);
        assertEquals(View.VISIBLE, main.findViewById(R.id.switch_to_list_button).getVisibility());
        List<MarkerOptions> markers = map().getMarkers();
        assertEquals(2, markers.size());
        assertEquals("Boulevard Zighout Youcef", markers.get(0).getTitle());
        // Coordinates are compared within 1e-4 to absorb floating-point rounding.
        assertEquals(36.7753, markers.get(0).getPosition().latitude, 1e-4);
        assertEquals(3.0602, markers.get(0).getPosition().longitude, 1e-4);
        assertEquals("Rue Souidani Boudjemaa", markers.get(1).getTitle());
        assertEquals("2 panneaux sur la carte", text(main.getWindow().getDecorView(), R.id.map_billboard_count));
        assertEquals(View.GONE, main.findViewById(R.id.map_empty_state).getVisibility());
        click(R.id.switch_to_list_button);
        assertEquals(View.VISIBLE, main.findViewById(R.id.switch_to_maps_button).getVisibility());
        assertEquals(Arrays.asList(B101, B102), shown());
    }

    @Test
    public void directionAsksTheMapsAppForTheCoordinates() throws Exception {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        openDetect();
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(maps);
        // The Maps activity and its geo VIEW filter are registered so the package manager can
        // resolve the intent the direction button builds.
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(maps, geo);
        // findViewHolderForAdapterPosition returns the holder the RecyclerView laid out, so the
        // click reaches the listener actually bound on screen.
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.direction).performClick();
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, asked.getAction());
        assertEquals("com.google.android.apps.maps", asked.getPackage());
        // The geo URI carries 101's coordinates in its q parameter.
        assertEquals("geo:0,0?q=36.7753,3.0602", asked.getDataString());
    }

    @Test
    public void selectStartsTheReportOnThatBillboard() throws Exception {
        openDetect();
        // Selecting row 0 (101) moves the screen to step 2 for that billboard.
        list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select).performClick();
        idle();
        assertEquals(B101, text(main.getWindow().getDecorView(), R.id.info_panel_code));
        assertEquals(main.getString(R.string.step_2_indication), text(main.getWindow().getDecorView(), R.id.indication_step));
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_control_buttons).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.LL_detectbillboard_buttons).getVisibility());
    }

    @Test
    public void qrButtonReturnsToTheScanPanel() throws Exception {
        openDetect();
        // The QR button swaps the detect buttons back for the scan panel and the step controls.
        click(R.id.qr_button);
        assertTrue(main.findViewById(R.id.scan_panel_button).isShown());
        assertEquals(main.getString(R.string.first_step_scan_panel), text(main.getWindow().getDecorView(), R.id.scan_panel_indication));
        assertEquals(View.GONE, main.findViewById(R.id.LL_detectbillboard_buttons).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_control_buttons).getVisibility());
    }

    /* ---------- The rules the jobs rest on ---------- */

    @Test
    public void searchMatchesEachFieldIgnoringCase() throws Exception {
        openDetect();
        // Each pair is a search text and the rows expected, joined by "|", with an empty string
        // for no match. The cases cover the id, codification, street and commune, letter case,
        // trimmed surrounding spaces, and a blank search, which matches every row.
        String[][] cases = {
                {"102", B102}, {"alg-0103", B103}, {"ZIGHOUT", B101}, {"bab ezz", B103},
                {"portique", B102}, {"simple", B102}, {"centre", B101 + "|" + B102 + "|" + B103}, {"  hydra ", B102},
                {"   ", B101 + "|" + B102 + "|" + B103}, {"oran", ""}};
        for (String[] c : cases) {
            search(c[0]);
            // The search text is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], String.join("|", shown()));
        }
        // The last case, "oran", left no rows, so the empty state is shown.
        assertTrue(emptyStateShown());
        search("");
        assertEquals(Arrays.asList(B101, B102, B103), shown());
        assertFalse(emptyStateShown());
    }

    @Test
    public void filterNarrowsByOrderThenWilayaThenCommune() throws Exception {
        openDetect();
        click(R.id.filter_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner order = dialog.findViewById(R.id.billboard_order);
        Spinner wilaya = dialog.findViewById(R.id.billboard_wilaya);
        Spinner commune = dialog.findViewById(R.id.billboard_commune);
        // Position 0 is "Aucune" (no restriction), followed by one entry per order.
        assertEquals(Arrays.asList("Aucune", "Atlas Télécom - Campagne Ramadan", "Sahara Boissons - Lancement été"), items(order));
        order.setSelection(2);
        idle();
        // The wilaya list holds only the wilayas of the chosen order's billboards.
        assertEquals(Arrays.asList("Aucune", "16"), items(wilaya));
        wilaya.setSelection(1);
        idle();
        assertEquals(Arrays.asList("Aucune", "Hydra", "Bab Ezzouar"), items(commune));
        commune.setSelection(1);
        idle();
        dialog.findViewById(R.id.apply_filter).performClick();
        idle();
        // Order 2, wilaya 16 and the first commune together leave only 102.
        assertEquals(Arrays.asList(B102), shown());
        filter(1, 0, 0);
        // A filter shows all the order's billboards, those done too (201).
        assertEquals(Arrays.asList(B101, "201 - ORN-0201"), shown());
        filter(1, 2, 0);
        // Wilaya position 2 in order 1's list leaves only 201.
        assertEquals(Arrays.asList("201 - ORN-0201"), shown());
        // The typed search stays applied to a new filter's result.
        search("h");
        filter(2, 0, 0);
        assertEquals(Arrays.asList(B102), shown());
        search("");
        filter(0, 0, 0);
        // Clearing both the search and the filter brings back the list of billboards with work
        // left.
        assertEquals(Arrays.asList(B101, B102, B103), shown());
    }

    @Test
    public void mapLeavesOutBillboardsWithoutCoordinates() throws Exception {
        open(true);
        Billboard_Repository repository = BillboardApplication.from(main).getBillboardRepository();
        // The billboard is looked up by its id as a string.
        Billboard b = repository.getByID("102");
        // Billboard 102 is written back with latitude and longitude 0f, which the screen takes as
        // no coordinates.
        repository.billboardDAO.update(new Billboard(102, b.getCodification(), b.getRegion(), b.getWilaya(), b.getCommune(), b.getEmplacement(),
                b.getLxH(), b.getFormat(), 0f, 0f, b.getType(), b.getZone(), b.getTType(), b.getNBR_Faces()));
        click(R.id.RL_detect_billboard);
        // Row 1 is 102, whose direction button is disabled without coordinates.
        assertFalse(row(1).findViewById(R.id.direction).isEnabled());
        click(R.id.switch_to_maps_button);
        // The map leaves 102 out and shows markers only for 101 and 103.
        assertEquals(2, map().getMarkers().size());
        click(R.id.switch_to_list_button);
        search("hydra");
        click(R.id.switch_to_maps_button);
        assertEquals(0, map().getMarkers().size());
        // With the search leaving only 102, the map has no markers and shows its empty state.
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_empty_state).getVisibility());
    }
}
