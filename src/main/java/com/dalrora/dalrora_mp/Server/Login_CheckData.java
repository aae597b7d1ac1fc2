/*
 * Sends login requests to the server as JSON POST bodies through RequestHandler and reports each
 * outcome to the controller stored in DriverClass.operation_controllers under TAG_REQUEST.
 * check_login only verifies credentials and reports 0 or -2. fetch_login also reads the user's ID
 * from a successful reply and passes it on through log_in with code 1. Any exception in either
 * method reports -1. The request runs on whichever thread calls these methods, but every callback
 * is posted to the main looper, so controllers are invoked on the UI thread.
 */
package com.dalrora.dalrora_mp.Server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;

import org.json.JSONObject;

public class Login_CheckData{
    /**
     * Passed as the sender tag in every callback so a controller can tell these results apart from
     * other senders', and used as the log tag.
     */
    public static String TAG = "LOGIN_CHECK_DATA";
    private final Context context;
    /**
     * Key into DriverClass.operation_controllers for the controller that gets the results; when it
     * is null every posted callback does nothing.
     */
    private final String TAG_REQUEST;

    public Login_CheckData(Context context,String TAG_REQUEST) {
        this.context = context;
        this.TAG_REQUEST=TAG_REQUEST;
    }
    private void log_out(){

    }


    /**
     * Reports a successful fetch with code 1 and the user ID as the only payload element, e.g. an
     * ID of 42 arrives as objects[0], a boxed Integer 42.
     */
    private void log_in(final int ID){
        final Object[] objects={ID};
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(TAG_REQUEST!=null) DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(1, TAG,objects);
            }
        });
        // This log line runs at once on the calling thread, usually before the posted callback has
        // executed.
        Log.i(TAG,"LOG IN");
    }
    /**
     * Checks credentials only: it reports 0 when STATE is exactly SUCCESS, -2 for any other STATE,
     * and -1 when building, sending or parsing the request fails.
     */
    public void check_login( String name, String password, String authentication) {
        try{
            JSONObject postparams = new JSONObject();
            postparams.put("KEY","YOUR_SERVER_KEY");
            // The request code is the only field that differs from fetch_login, so it tells the
            // server which of the two operations to run.
            postparams.put("REQUEST_CODE",DriverClass.request_code_CHECK_LOGIN_DATA);
            postparams.put("USER_NAME", name);
            postparams.put("PASSWORD", password);
            postparams.put("AUTHENTICATION_KEY", authentication);
            postparams.put("VERSION", context.getResources().getString(R.string.app_version));

            // Blocks the calling thread until the server replies.
            String response = RequestHandler.post_Request("http://203.0.113.10:5000/service/db_manager_V3.php?", postparams);
            JSONObject jsonObj = new JSONObject(response);
            System.out.println(jsonObj.toString());

            //get the state of Request
            String status = jsonObj.getString("STATE");

            // The comparison is case-sensitive, so a STATE of "success" falls to the -2 branch.
            if(status.equals("SUCCESS")){
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(TAG_REQUEST!=null) DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(0, TAG,null);
                    }
                });
            }else{
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(TAG_REQUEST!=null) DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-2, TAG,null);
                    }
                });
            }
        }catch (NullPointerException e){
            // Must precede the general catch, since NullPointerException is a subclass of
            // Exception; here both branches report the same -1.
            Log.e(TAG,e.getMessage());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(TAG_REQUEST!=null) DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG,null);
                }
            });

        }
        catch (Exception e){
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(TAG_REQUEST!=null) DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG,null);
                }
            });
        }
    }

    /**
     * Same request as check_login under a different request code. On success it hands the returned
     * ID to log_in, and any other STATE or any exception reports -1.
     */
    public void fetch_login(String name,String password,String authentication){
        try {
        JSONObject  postparams = new JSONObject();
            postparams.put("KEY","YOUR_SERVER_KEY");
            postparams.put("REQUEST_CODE",DriverClass.request_code_FETCH_LOGIN_DATA);
            postparams.put("USER_NAME", name);
            postparams.put("PASSWORD", password);
            postparams.put("AUTHENTICATION_KEY", authentication);
            postparams.put("VERSION", context.getResources().getString(R.string.app_version));

            String response = RequestHandler.post_Request("http://203.0.113.10:5000/service/db_manager_V3.php?", postparams);

            System.out.println(response);

            JSONObject jsonObj = new JSONObject(response);


            //get the state of Request
            String status = jsonObj.getString("STATE");

            if(status.equals("SUCCESS")){//if SUCCESS
                // getInt throws when ID is missing or not numeric, which sends control to the
                // catch and reports -1 instead of calling log_in.
                int ID=jsonObj.getInt("ID");
                log_in(ID);
            }else{
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(TAG_REQUEST!=null) DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG,null);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(TAG_REQUEST!=null) DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG,null);
                }
            });
        }
}


}
