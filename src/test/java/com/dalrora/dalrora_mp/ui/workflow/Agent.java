package com.dalrora.dalrora_mp.ui.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.StubServerRule;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The agent and the device around the main screen: logs in, syncs, and walks the report flow. */
final class Agent {
    MainActivity main;

    Agent() throws InterruptedException {
        main = StubServerRule.openMainScreen();
        sync();
        LocationManager locations = (LocationManager) main.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** The extras dialog's reload, until the data has arrived. */
    void sync() throws InterruptedException {
        assertTrue(StubServerRule.syncThroughExtras(main));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    String step() {
        return text(R.id.indication_step);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** Grants what the screen asks for, if it asks, through the system's answer; the names asked. */
    List<String> grant() {
        ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
        if (asked == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction()))
            return Collections.emptyList();
        shadowOf(main).getNextStartedActivityForResult();
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(main.getApplication()).grantPermissions(names);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        idle();
        return Arrays.asList(names);
    }

    /** The app started on the device (not a permission request). */
    Intent device(String action) {
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(action, intent.getAction());
        return intent;
    }

    void answer(Intent asked, int result, Intent data) {
        shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(asked, result, data);
        idle();
    }

    /** Taps scan, grants the camera if asked, and has the scanner read the code (null: cancelled). */
    List<String> scan(String code) {
        click(R.id.scan_panel_button);
        List<String> asked = grant();
        answer(device("com.google.zxing.client.android.SCAN"), code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", code));
        return asked;
    }

    /** A position fix of the given accuracy from the GPS, then the tracker's first second. */
    void fix(float accuracy) {
        StubServerRule.simulateFix(main, 36.75, 3.05, accuracy);
    }

    void row(int position) {
        RecyclerView list = main.findViewById(R.id.recyclerview1);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps a face, grants camera and storage if asked, and has the camera write a small PNG where asked. */
    File photo(int position) throws Exception {
        row(position);
        grant();
        Intent asked = device(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "png", file);
        answer(asked, Activity.RESULT_OK, null);
        return file;
    }

    /** From the scan panel to the given step (2 details, 3 locate, 4 address, 5 client, 6 campaign, 7 photos). */
    void walkTo(String code, int step) {
        scan(code);
        if (step > 2) {
            ((Spinner) main.findViewById(R.id.info_panel_state)).setSelection(1);
            click(R.id.next_controller_button);
        }
        if (step > 3) {
            click(R.id.loc_panel_button);
            grant();
            fix(5);
        }
        if (step > 4) click(R.id.next_controller_button);
        if (step > 5) row(0);
        if (step > 6) row(0);
    }

    /** The system rebuilds the screen (a rotation, say): the new one registers itself under its tag. */
    void rebuild() {
        main.recreate();
        idle();
        main = (MainActivity) DriverClass.operation_controllers.get(MainActivity.TAG);
    }

    /** "Done", then the confirmation dialog's confirm button. */
    void done() {
        click(R.id.next_controller_button);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        confirmation.findViewById(R.id.dialog_confirmation_confirmation_button).performClick();
        idle();
    }
}
