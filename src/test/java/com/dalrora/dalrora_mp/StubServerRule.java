package com.dalrora.dalrora_mp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.ui.activity.LoginActivity;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Per test: an empty database, the server stand-in on 127.0.0.1 with the seed data, and the app pointed at it. */
public class StubServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        Field instance = RoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        server = StubServer.start(0, Paths.get("stubs/server/seed.json"));
        DriverClass.server_url = "http://127.0.0.1:" + server.port() + "/";
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper, with real time passing for the app's threads, until the condition holds (at most 10 s). */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Logs in as the seed's agent through the login screen, and opens the main screen it starts. */
    public static MainActivity openMainScreen() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText("agent");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.login).performClick();
        idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Syncs as the agent does, by the extras dialog's reload (long press on the logo), and waits for the data. */
    public static boolean syncThroughExtras(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.logo_anep).performLongClick();
        Dialog extras = ShadowDialog.getLatestDialog();
        extras.findViewById(R.id.reload_list).performClick();
        boolean loaded = idleUntil(() -> MainActivity.has_list_been_loaded);
        extras.findViewById(R.id.cancel).performClick();
        return loaded;
    }

    /** A position fix from the GPS, then the location tracker's first second. */
    public static void simulateFix(Context context, double latitude, double longitude, float accuracy) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
