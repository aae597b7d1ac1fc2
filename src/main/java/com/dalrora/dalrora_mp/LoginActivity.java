/*
 * Login screen that takes a user name, password and authentication key and hands them to
 * Login_CheckData on a background thread. Results arrive as codes through onOperationRequested: 1
 * stores the credentials with an auto-login flag and opens MainActivity, -1 restores the form, and
 * -2 clears all stored preferences. On launch, a stored auto-login flag skips the form and opens
 * MainActivity directly through code 0. A help button places a phone call, requesting the call
 * permission first when needed.
 */
package com.dalrora.dalrora_mp;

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

import com.dalrora.dalrora_mp.Interfaces.Operation_Controller;
import com.dalrora.dalrora_mp.Server.Login_CheckData;

import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements Operation_Controller {
    public static final String TAG = "MAIN_LOGIN";
    private EditText user_name,password,authentication_key;
    private LinearLayout LL_login,LL_need_help,LL_loc_panel_progress;
    /**
     * Request code matched in onRequestPermissionsResult to resume the pending call.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    private Intent callIntent,mainActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Replaces the shared controller map, so any earlier registrations are dropped and this
        // activity starts it afresh.
        DriverClass.operation_controllers = new HashMap<>();
        DriverClass.operation_controllers.put(TAG,this);
        user_name = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        authentication_key = findViewById(R.id.authentication_key);
        LL_login = findViewById(R.id.login);
        LL_need_help = findViewById(R.id.need_help);
        LL_loc_panel_progress = findViewById(R.id.loc_panel_progress);




        // Callers launch with OPERATION -2 to sign out; any other value, or none, goes on to check
        // for auto-login.
        int operation = getIntent().getIntExtra("OPERATION",0);
        if (operation == -2){
            onOperationRequested(operation,TAG,null);
        }else {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            // -1 when the key was never saved; only 1, written by operation 1, triggers
            // auto-login.
            int auto_login = prefs.getInt("AUTO_LOGIN",-1);
            if (auto_login == 1){
                String stored_user_name = prefs.getString("USER_NAME","-");
                String stored_password = prefs.getString("PASSWORD","-");
                String stored_authentication_key = prefs.getString("AUTHENTICATION_KEY","-");
                user_name.setText(stored_user_name,null);
                password.setText(stored_password,null);
                authentication_key.setText(stored_authentication_key,null);
                LL_login.setVisibility(View.INVISIBLE);
                LL_loc_panel_progress.setVisibility(View.VISIBLE);
                // Opens MainActivity at once with the stored values in the fields, without a
                // server check here.
                onOperationRequested(0,null,null);
            }

        }


        LL_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                log_in();
            }
        });
        LL_need_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:0555000000"));
                // The call only starts here if permission is already granted; otherwise it resumes
                // in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.CALL_PHONE},REQUEST_PHONE_CALL);
                }else {
                    startActivity(callIntent);
                }

            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case REQUEST_PHONE_CALL:
                // grantResults is empty when the permission request was interrupted, which counts
                // as a refusal here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    startActivity(callIntent);
                }else {
                    makeToast("Veuillez autoriser l'acces aux appels");

                }
        }
    }
    private void log_in(){
        // All three fields must be non-empty before any request is made.
        if (!user_name.getText().toString().isEmpty() && !password.getText().toString().isEmpty() && !authentication_key.getText().toString().isEmpty()){

                String _user_name = user_name.getText().toString();
                String _password = password.getText().toString();
                String _authentication_key = authentication_key.getText().toString();

                SharedPreferences prefs = getApplicationContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
                int auto_login = prefs.getInt("AUTO_LOGIN",-1);
                // With auto-login already recorded, the credentials go to check_login, otherwise
                // to fetch_login.
                if (auto_login == 1){
                    check_login(_user_name,_password,_authentication_key);
                }else {
                    fetch_login(_user_name,_password,_authentication_key);

                }

                // May be null when no view has focus; hideSoftInputFromWindow checks for that.
                View view = this.getCurrentFocus();
                hideSoftInputFromWindow(view);
                LL_login.setVisibility(View.INVISIBLE);
                LL_loc_panel_progress.setVisibility(View.VISIBLE);



        }else {
            makeToast("Veuillez Verifier les informations fournises");
        }
    }

    @Override
    public void onOperationRequested(int operation,String sender, Object[] data) {
        switch (operation){
            case -2:
                SharedPreferences settings = getSharedPreferences("PREFERENCE",Context.MODE_PRIVATE);
                // commit writes synchronously, so the preferences are cleared before the form is
                // shown again.
                settings.edit().clear().commit();
                makeToast("Votre Session à été Fermée");
                LL_loc_panel_progress.setVisibility(View.GONE);
                LL_login.setVisibility(View.VISIBLE);
                break;
            case 1:
                SharedPreferences pref = getApplicationContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("AUTO_LOGIN",1);
                // data[0] must be the Integer user id; it is both stored and passed to
                // MainActivity.
                editor.putInt("USER_ID",(int)data[0]);
                editor.putString("USER_NAME",user_name.getText().toString());
                editor.putString("PASSWORD",password.getText().toString());
                editor.putString("AUTHENTICATION_KEY",authentication_key.getText().toString());
                // Synchronous commit ensures the auto-login data is on disk before MainActivity
                // starts and this activity finishes.
                editor.commit();
                mainActivity = new Intent(this,MainActivity.class);
                mainActivity.putExtra("ID",(int)data[0]);
                mainActivity.putExtra("USER_NAME",user_name.getText().toString());
                mainActivity.putExtra("PASSWORD",password.getText().toString());
                mainActivity.putExtra("AUTHENTICATION_KEY",authentication_key.getText().toString());
                mainActivity.putExtra("OPERATION",200);
                startActivity(mainActivity);
                // Finishing removes the login screen, so Back from MainActivity does not return
                // here.
                finish();
                break;
            case 0:
                mainActivity = new Intent(this,MainActivity.class);
                // 201 marks an auto-login start, as opposed to 200 after a fresh sign-in.
                mainActivity.putExtra("OPERATION",201);
                startActivity(mainActivity);
                finish();
                break;
            case -1:
                makeToast("Une Erreur s'est Produite Veuillez Réessayer");
                LL_loc_panel_progress.setVisibility(View.GONE);
                LL_login.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void makeToast(String msg){
        Toast.makeText(LoginActivity.this,msg,Toast.LENGTH_SHORT).show();
    }
    private void check_login(String user_name,String password,String authentication_key){
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                // Login_CheckData receives this activity and TAG; the network work runs off the
                // main thread.
                Login_CheckData login_checkData = new Login_CheckData(LoginActivity.this,TAG);
                login_checkData.check_login(user_name,password,authentication_key);
            }
        });
        t1.start();
    }
    private void fetch_login(String user_name,String password,String authentication_key){
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                Login_CheckData login_checkData = new Login_CheckData(LoginActivity.this,TAG);
                login_checkData.fetch_login(user_name,password,authentication_key);
            }
        });
        t1.start();
    }
    private void hideSoftInputFromWindow(View view){
        if (view !=null){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);

        }
    }


}
