/*
 * Drives sign-in for the app. When launched with operation -2 it clears the stored session.
 * Otherwise, if the AUTO_LOGIN preference is 1, it refills the fields and checks the saved token
 * right away, and if not it waits for the login button. Each check runs on its own background
 * thread and hands Login_CheckData this activity and its TAG; onOperationRequested then acts on
 * result codes to restore the form or open MainActivity. The "PREFERENCE" file carries the session
 * between these steps, and the help button places a phone call once CALL_PHONE is granted.
 */
package com.dalrora.dalrora_mp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.Operation_Controller;
import com.dalrora.dalrora_mp.data.remote.Login_CheckData;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements Operation_Controller {

    /**
     * Matched in onRequestPermissionsResult to resume the call that was waiting for permission.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    public static final String TAG = "LOGIN";
    private LinearLayout LL_loc_panel_progress, LL_login, LL_need_help;
    private Intent mainActivity;
    private EditText user_name, password;
    /**
     * Built on each help click and kept in a field so onRequestPermissionsResult can start the
     * same call after permission is granted.
     */
    private Intent callIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Replaces the static controller map with a new one, dropping any controllers registered
        // earlier, then registers this activity under TAG.
        DriverClass.operation_controllers = new HashMap<>();
        DriverClass.operation_controllers.put(LoginActivity.TAG, this);
        user_name = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        LL_login = findViewById(R.id.login);
        LL_need_help = findViewById(R.id.need_help);
        LL_loc_panel_progress = findViewById(R.id.loc_panel_progress);
        Intent intent = getIntent();

        /*RETRIEVE PARAMS*/
        final int operation = intent.getIntExtra("OPERATION", 0);
        // Operation -2 means sign-out, and its handler wipes every stored preference, so no
        // auto-login is tried. Any other value, including the default 0 when the extra is absent,
        // falls through to the auto-login check.
        if (operation == -2) {
            onOperationRequested(operation, TAG, null);
        } else {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                    "PREFERENCE", MODE_PRIVATE);
            // The default -1 means the key was never written; only 1, which is stored after a
            // successful login, starts auto-login.
            int auto_log_in = prefs.getInt("AUTO_LOGIN", -1);
            if (auto_log_in == 1) {
                // Absent keys fall back to "-", which is shown in the fields, or to null for the
                // token, which is passed to check_login unchanged.
                final String user_name = prefs.getString("USER_NAME", "-");
                final String password = prefs.getString("PASSWORD", "-");
                final String token = prefs.getString("TOKEN", null);
                this.user_name.setText(user_name, null);
                this.password.setText(password, null);
                System.out.printf("Login attempt : %s", user_name);
                /*UPDATE GUI*/
                check_login(token);
                // Swaps the login button for the progress panel while the check runs; the -1 and
                // -2 handlers swap them back.
                LL_login.setVisibility(View.INVISIBLE);
                LL_loc_panel_progress.setVisibility(View.VISIBLE);
            }
        }


        /*SET EVENT LISTENERS*/
        LL_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log_in();
            }
        });


        LL_need_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:0600000000"));
                // Without CALL_PHONE the call waits: the permission result returns to
                // onRequestPermissionsResult under REQUEST_PHONE_CALL.
                if (ContextCompat.checkSelfPermission(LoginActivity.this,
                        android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
                } else startActivity(callIntent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_CALL:
                // An interrupted request delivers empty arrays, hence the length check before
                // reading the first result; a denial shows a toast asking for call access.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                } else
                    makeToast("Veuillez autoriser l'acces aux appels");
        }
    }

    /**
     * Requires both fields to be non-empty, then starts a background token check or credential
     * fetch and shows the progress panel; onOperationRequested handles what follows.
     */
    private void log_in() {
        /*VERIFY TEXT VALIDITY*/
        if (user_name.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
            makeToast("Veuillez Verifier les informations fournises");
        } else {
            /*FETCH TEXTS*/
            String user_name = this.user_name.getText().toString();
            String password = this.password.getText().toString();

            /*RETRIEVE PREFERENCES*/
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                    "PREFERENCE", MODE_PRIVATE);
            int auto_log_in = prefs.getInt("AUTO_LOGIN", -1);

            // With auto-login on, the stored token is checked and the typed user name and password
            // are not sent; they are sent only when no session is stored.
            if (auto_log_in == 1) {
                final String token = prefs.getString("TOKEN", null);
                check_login(token);
            } else {
                fetch_login(user_name, password);
            }
            // getCurrentFocus returns null when no view has focus, which hideSoftInputFromWindow
            // checks for.
            View view = this.getCurrentFocus();
            hideSoftInputFromWindow(view);

            /*UPDATE GUI*/
            LL_login.setVisibility(View.INVISIBLE);
            LL_loc_panel_progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the result codes. -2 clears the whole preferences file and shows the form, and -1
     * shows an error toast and the form. 0 opens MainActivity with operation 201, and 1 stores the
     * session and then opens MainActivity with operation 200. Other codes do nothing.
     */
    @Override
    public void onOperationRequested(int operation, String sender, Object[] objects) {
        switch (operation) {
            case -2:
                SharedPreferences settings = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
                // commit writes synchronously, so the cleared state is stored before the form
                // reappears.
                settings.edit().clear().commit();
                makeToast("Votre Session à été Fermée");
                LL_loc_panel_progress.setVisibility(View.GONE);
                LL_login.setVisibility(View.VISIBLE);
                break;
            case -1:
                makeToast("Une Erreur s'est Produite Veuillez Réessayer");
                LL_loc_panel_progress.setVisibility(View.GONE);
                LL_login.setVisibility(View.VISIBLE);
                break;
            case 0:
                mainActivity = new Intent(LoginActivity.this, MainActivity.class);
                mainActivity.putExtra("OPERATION", 201);
                startActivity(mainActivity);
                // finish removes this screen, so Back from MainActivity does not return to login.
                finish();
                break;
            case 1:
                SharedPreferences pref = getApplicationContext().getSharedPreferences(
                        "PREFERENCE", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("AUTO_LOGIN", 1);
                // Code 1 expects objects[0] to be an Integer user ID and objects[1] a String
                // token; other types fail these casts.
                editor.putInt("USER_ID", (int) objects[0]);
                editor.putString("TOKEN", (String) objects[1]);
                // The user name is read from the text field rather than from objects, so it is
                // whatever was typed or auto-filled.
                editor.putString("USER_NAME", user_name.getText().toString());
                editor.remove("PASSWORD"); // the token stands for the session; no password is kept
                editor.commit();
                mainActivity = new Intent(LoginActivity.this, MainActivity.class);
                mainActivity.putExtra("ID", (int) objects[0]);
                mainActivity.putExtra("USER_NAME", user_name.getText().toString());
                mainActivity.putExtra("TOKEN", (String) objects[1]);
                mainActivity.putExtra("PASSWORD", password.getText().toString());
                mainActivity.putExtra("OPERATION", 200);
                startActivity(mainActivity);
                finish();
                break;
        }
    }

    private void makeToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts a separate thread on each call so the token check does not block the UI thread.
     */
    private void check_login(final String token) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Login_CheckData check = new Login_CheckData(LoginActivity.this, TAG, token);
                check.check_login();
            }
        });
        thread.start();
    }

    /**
     * Works like check_login but passes a null token and sends the given credentials.
     */
    private void fetch_login(final String user_name, final String password) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Login_CheckData check = new Login_CheckData(LoginActivity.this, TAG, null);
                check.fetch_login(user_name, password);
            }
        });
        thread.start();
    }

    private void hideSoftInputFromWindow(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
