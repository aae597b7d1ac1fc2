// Stand-in for the device and its user (run command only): starts the server stand-in, launches the
// app's launcher activity under Robolectric and plays a script of actions, printing the screen after each.
// The device has a maps app (com.google.android.apps.maps) that takes geo: links.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * Run with: mvn -q test -Dtest=RunApp -Dactions="type user_name agent; type password secret; click login; wait 3"
 * Actions (separated by ';'): type ID TEXT | click ID-or-TEXT | longclick ID-or-TEXT | pick ID ITEM | back |
 * grant | deny | camera [cancel] | scan TEXT | scan cancel | fix LAT LNG ACCURACY | wait SECONDS | shot FILE.png |
 * relaunch | restart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ShadowActivity.IntentForResult external;
    private Activity externalStarter;
    private ShadowActivity.IntentForResult permissions;
    private Activity permissionsStarter;
    private int toastsSeen;
    private final StringBuilder notes = new StringBuilder();
    private StubServer server;

    @Test
    public void run() throws Exception {
        server = StubServer.start(0, seed());
        DriverClass.server_url = "http://127.0.0.1:" + server.port() + "/";
        LocationManager locationManager = (LocationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.Place");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addIntentFilterForActivity(maps, geo);
        try {
            stack.add(Robolectric.buildActivity(LoginActivity.class).setup());
            settle();
            show("start");
            for (String action : System.getProperty("actions", "").split(";")) {
                if (action.trim().isEmpty()) continue;
                act(action.trim().split("\\s+", 3));
                settle();
                show(action.trim());
            }
        } finally {
            server.stop();
        }
    }

    private static Path seed() {
        return Paths.get(System.getProperty("seed", "stubs/server/seed.json"));
    }

    private Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void act(String[] a) throws Exception {
        Activity front = front();
        switch (a[0]) {
            case "type":
                ((EditText) find(a[1])).setText(a.length > 2 ? a[2] : "");
                break;
            case "click":
                clickable(find(join(a)), false).performClick();
                break;
            case "longclick":
                clickable(find(join(a)), true).performLongClick();
                break;
            case "pick":
                AdapterView<?> spinner = (AdapterView<?>) find(a[1]);
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (String.valueOf(spinner.getItemAtPosition(i)).equals(a[2]) || String.valueOf(i).equals(a[2])) {
                        spinner.setSelection(i);
                    }
                }
                break;
            case "back":
                front.onBackPressed();
                break;
            case "grant":
            case "deny":
                Intent request = permissions.intent;
                String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                int[] results = new int[names.length];
                // Grant leaves each result at 0, which is PERMISSION_GRANTED, and grants the
                // permission app-wide; deny only reports PERMISSION_DENIED. Unlike a device
                // dialog, one answer covers every permission in the request.
                for (int i = 0; i < results.length; i++) {
                    if (a[0].equals("grant")) {
                        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(names[i]);
                    } else {
                        results[i] = PackageManager.PERMISSION_DENIED;
                    }
                }
                shadowOf(permissionsStarter).receiveResult(request, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                permissions = null;
                break;
            case "camera":
                Intent asked = external.intent;
                if (a.length < 2) {
                    Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    try (OutputStream out = "file".equals(output.getScheme())
                            ? new FileOutputStream(output.getPath())
                            : front.getContentResolver().openOutputStream(output)) {
                        // Unlike a camera app, the photo is always a 64 by 48 PNG with one filled
                        // rectangle, written to the requested file path or content URI. "camera
                        // cancel" writes nothing and answers RESULT_CANCELED.
                        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                        image.getGraphics().fillRect(8, 8, 48, 32);
                        ImageIO.write(image, "png", out);
                    }
                }
                answer(a.length < 2 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                break;
            case "scan":
                // Unlike a scanner app, the result is whatever text follows "scan", always tagged
                // QR_CODE. The word cancel sends RESULT_CANCELED instead, so it can never be
                // scanned as a code.
                Intent result = new Intent().putExtra("SCAN_RESULT", join(a)).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
                answer(join(a).equals("cancel") ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
                break;
            case "fix":
                String[] values = join(a).split("\\s+");
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(values[0]));
                location.setLongitude(Double.parseDouble(values[1]));
                location.setAccuracy(Float.parseFloat(values[2]));
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf((LocationManager) front.getSystemService(Context.LOCATION_SERVICE))
                        .simulateLocation(location);
                break;
            case "wait":
                for (int i = 0; i < Double.parseDouble(a[1]) * 10; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    settle();
                }
                break;
            case "relaunch": // the user closes the app and opens it from the launcher; the process lives on
                for (ActivityController<? extends Activity> controller : stack) controller.get().finish();
                settle();
                stack.add(Robolectric.buildActivity(LoginActivity.class).setup());
                break;
            case "restart": // the server stops and starts again from the seed: the tokens it gave are refused
                int port = server.port();
                noteServed();
                server.stop();
                server = StubServer.start(port, seed());
                break;
            case "shot":
                View root = front.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(a[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + a[0]);
        }
    }

    private static String join(String[] a) {
        return a.length > 2 ? a[1] + " " + a[2] : a[1];
    }

    private void answer(int resultCode, Intent data) {
        shadowOf(externalStarter).receiveResult(external.intent, resultCode, data);
        external = null;
    }

    /** Runs what is posted, opens the app's activities that were started and drops the finished ones. */
    private void settle() {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            Activity front = front();
            if (front == null) return;
            ShadowActivity.IntentForResult started = shadowOf(front).getNextStartedActivityForResult();
            if (started != null) {
                changed = true;
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                    permissions = started;
                    permissionsStarter = front;
                    notes.append("  asks for permissions (grant or deny)\n");
                } else if (started.intent.getComponent() != null
                        && started.intent.getComponent().getClassName().startsWith(front.getPackageName())) {
                    stack.add(Robolectric.buildActivity(activityClass(started.intent), started.intent).setup());
                } else {
                    external = started;
                    externalStarter = front;
                    notes.append("  asks the device: ").append(started.intent)
                            .append(started.intent.getData() != null ? " data: " + started.intent.getDataString() : "").append("\n");
                }
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    changed = true;
                    stack.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext(); // a destroyed activity's windows are gone
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) roots.add(0, dialog.getWindow().getDecorView());
        }
        if (front() != null) roots.add(front().getWindow().getDecorView());
        return roots;
    }

    private View find(String name) {
        int id = front().getResources().getIdentifier(name, "id", front().getPackageName());
        for (View root : roots()) {
            View view = id != 0 ? root.findViewById(id) : withText(root, name);
            if (view != null && view.isShown()) return view;
        }
        throw new IllegalArgumentException("no visible view: " + name);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View view, boolean longClick) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (longClick ? v.isLongClickable() : v.isClickable()) return v;
        }
        return view;
    }

    private void noteServed() {
        for (String request : server.takeServed()) notes.append("  server: ").append(request).append("\n");
    }

    private void show(String action) {
        System.out.println("> " + action);
        noteServed();
        System.out.print(notes);
        notes.setLength(0);
        Activity front = front();
        System.out.println("  screen: " + (front == null ? "(closed)" : front.getClass().getSimpleName()));
        for (View root : roots()) print(root);
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? front().getResources().getResourceEntryName(view.getId()) + ": " : "";
            System.out.println("  " + id + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
