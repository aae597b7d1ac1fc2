/*
 * Checks a stored token, or signs in with a username and password, against the server at
 * DriverClass.server_url, and reports the outcome to the controller registered under TAG_REQUEST
 * in DriverClass.operation_controllers. Both public methods call HttpHandler.execute directly, so
 * they block on network I/O on the calling thread. Each outcome is posted to the main looper as
 * onOperationRequested(code, TAG, data). The codes are 1 with {ID, token} after a login, 0 when
 * the token verifies, -2 when verification gets a non-2xx reply, and -1 for a rejected login or a
 * caught exception.
 */
package com.dalrora.dalrora_mp.data.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrora.dalrora_mp.DriverClass;

import org.json.JSONObject;

public class Login_CheckData {

    public static String TAG = "LOGIN_CHECK_DATA";
    private final Context context;
    /**
     * A null TAG_REQUEST means results are posted but no controller is called; token is read only
     * by check_login, and fetch_login's local token shadows it.
     */
    private final String TAG_REQUEST, token;


    public Login_CheckData(Context context, String TAG_REQUEST, String token) {
        this.context = context;

        this.TAG_REQUEST = TAG_REQUEST;
        this.token = token;
    }

    private void log_in(int ID, String token) {
        // The receiver reads the boxed Integer ID at index 0 and the token at index 1, so this
        // order must be kept.
        final Object[] objects = new Object[]{ID, token};

        // Run on UI Thread Using Handler
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TAG_REQUEST != null)
                    DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(1, TAG, objects);
            }
        });
        // This is logged right after posting, so it normally appears before the controller runs.
        Log.i(TAG, "LOG IN");
    }

    public void check_login() {
        try {
            String url = DriverClass.server_url.concat("accounts/api/verify/");
            // concat adds no separator. The body is null, so execute sends no body and never
            // applies the content type argument.
            HttpHandler.Response r = new HttpHandler(url)
                    // Auth header (prefixes "Token ")
                    .header("Authorization", "Token " + token)
                    .execute("GET", null, "application/json; charset=utf-8");

            // Only 2xx yields 0; any other status, such as 401, yields -2, which keeps a rejected
            // token apart from the -1 used for failures.
            if (r.isSuccessful()) {
                // Run on UI Thread Using Handler
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TAG_REQUEST != null)
                            DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(0, TAG, null);
                    }
                });

            } else {
                // Run on UI Thread Using Handler
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TAG_REQUEST != null)
                            DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-2, TAG, null);
                    }
                });
            }

        } catch (NullPointerException exception) {

            // A NullPointerException, such as one from a null server_url, gets the same -1 as the
            // general catch below.
            Log.e(TAG, exception.getMessage());
            // Run on UI Thread Using Handler
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The controller lookup runs later on the main thread, so a missing controller
                    // throws there, outside these catch blocks.
                    if (TAG_REQUEST != null)
                        DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG, null);
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();

            // Run on UI Thread Using Handler
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (TAG_REQUEST != null)
                        DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG, null);
                }
            });
        }

    }

    public void fetch_login(String username, String password) {
        String url;
        try {
            url = DriverClass.server_url.concat("app-auth/");

            JSONObject postParams = new JSONObject();
            postParams.put("username", username);
            postParams.put("password", password);


            // This is a synchronous call; if it runs on Android's main thread the network access
            // throws and ends in the -1 path.
            HttpHandler.Response r = new HttpHandler(url)
                            .execute("POST", postParams.toString(),"application/json; charset=utf-8");

            if (r.isSuccessful()) {

                // A non-JSON reply leaves r.json null and throws NullPointerException; a missing
                // "id" or "token" throws JSONException; both reach the catch below as -1.
                int ID = r.json.getInt("id");
                String token = r.json.getString("token");

                // Pass the id and token on to the requesting controller
                log_in(ID, token);

            } else {
                // Login rejected by the server

                // Run on UI Thread Using Handler
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TAG_REQUEST != null)
                            DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG, null);
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();

            // Run on UI Thread Using Handler
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (TAG_REQUEST != null)
                        DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG, null);
                }
            });
        }
    }


}
