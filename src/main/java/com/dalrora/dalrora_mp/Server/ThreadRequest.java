/*
 * Runs as a background worker that authenticates the stored account with the server and then keeps
 * uploading locally pending billboard-order records and their photos. run() reads the credentials
 * once, retries check_login every 3 seconds while it reports a connection-type failure, and stops
 * retrying on success or rejection. After a success it loops forever. Each pass, when the device
 * is online, it posts every pending order and then uploads every pending photo. The repository in
 * DriverClass is the shared state both steps read from and write back to.
 */
package com.dalrora.dalrora_mp.Server;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.dalrora.dalrora_mp.Classes.UserBillboardOrder;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.MainActivity;
import com.dalrora.dalrora_mp.R;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ThreadRequest extends Thread {


    public static String TAG = "THREAD_LOCATION";

    private final String DATA_TYPE = "LOCATION";

    private final Application application;
    private final Context context;

    public ThreadRequest(Application application, Context context) {
        super();
        this.application = application;
        this.context = context;
    }


    @Override
    public void run() {

        super.run();

        Log.i(TAG, "Starting...");

        SharedPreferences sharedPreferences;
        // The credentials are read only once, before any request, so preferences changed later are
        // not seen by this thread; each missing key falls back to "None".
        sharedPreferences = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        String user_name = sharedPreferences.getString("USER_NAME", "None");
        String password = sharedPreferences.getString("PASSWORD", "None");
        String authentication_key = sharedPreferences.getString("AUTHENTICATION_KEY", "None");

        Log.i(TAG, "Checking Account Authentication");
        int login_status;
        // check_login returns 0 when an exception occurred, 1 on success and -1 on refusal; only 0
        // repeats this loop, after a 3-second pause.
        do {

            login_status = check_login(user_name, password, authentication_key);

            if (login_status == 1) {
                // Login Success
                Log.i(TAG, "Account Authentication Success");
            } else if (login_status == 0) {
                Log.i(TAG, "Retrying in 3 seconds");
                try {
                    // An interrupt only cuts the pause short and is logged; the thread does not
                    // stop, it simply retries sooner.
                    Thread.sleep(3000);
                } catch (InterruptedException exception) {
                    Log.i(TAG, "Interrupted from Sleeping");
                }
            } else {
                // A value of -1 leaves the loop without retrying, and execution skips the upload
                // loop and goes straight to the final notification.
                break;
            }

        } while (login_status == 0);

        // login_status is never changed inside this loop, so once authenticated the thread polls
        // every 3 seconds for as long as the process lives.
        while (login_status == 1) {
            // Account is authenticated and
            // Internet connection is available
            // so we send any pending data to the server
            if (DriverClass.isInternetConnected(application)) {

                // Within one pass, all pending orders are sent before any pending photo is
                // uploaded.
                List<UserBillboardOrder> userBillboardOrders = DriverClass.userBillboardOrder_repository.getPending();
                for (UserBillboardOrder userBillboardOrder : userBillboardOrders) {

                    sendUserBillboardOrderToServer(userBillboardOrder);

                }

                List<UserBillboardOrder> pendingPhotos = DriverClass.userBillboardOrder_repository.getPending_Photos();
                for (UserBillboardOrder p : pendingPhotos) {

                    Log.d(TAG, "Sending Pending Photo " + p.getIMAGE_FILE_NAME());

                    sendPhotoToServer(p.getID_BILLBOARD_FACE_ORDER(), p.getID(), p.getIMAGE_FILE_NAME());

                }
            }

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // As in the login loop, an interrupt ends only the current pause, not the thread.
                Log.i(TAG, "> Interrupted from Sleeping");
            }

        }


        // Reached only when login was refused (-1): it notifies the controller registered under
        // MainActivity.TAG with code -3 and this thread's tag.
        DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(
                -3, TAG, null);

    }

    /**
     * Posts one order as JSON, with the user ID from preferences, and on a "SUCCESS" reply writes
     * the results back under the order's local ID. Any exception, such as a network failure, a
     * null reply or a missing "STATE", is only logged, and the repository is left unchanged.
     */
    private void sendUserBillboardOrderToServer(UserBillboardOrder p) {

        String REQUEST_CODE = "4";

        try {

            JSONObject params = new JSONObject();
            params.put("REQUEST_CODE", REQUEST_CODE);
            SharedPreferences sharedPreferences;
            sharedPreferences = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            // -1 is sent as ID_USER when no "ID" was ever stored.
            int ID = sharedPreferences.getInt("ID", -1);
            params.put("KEY", "YOUR_API_KEY");
            params.put("VERSION", context.getResources().getString(R.string.app_version));
            params.put("ID_USER", ID);
            params.put("ID_BILLBOARD_FACE_ORDER", p.getID_BILLBOARD_FACE_ORDER());
            // Coordinates are sent as decimal strings, so 36.75 becomes "36.75".
            params.put("LATITUDE", Double.toString(p.getLATITUDE()));
            params.put("LONGITUDE", Double.toString(p.getLONGITUDE()));
            params.put("ADDRESS", p.getADDRESS());
            params.put("STATE", p.getSTATE());
            params.put("COMMENT", p.getCOMMENT());
            params.put("IMAGE_FILE_NAME", p.getIMAGE_FILE_NAME());

            String stringResponse = RequestHandler.post_Request("http://203.0.113.10:5000/anepmp/db_manager_V3.php?", params);

            System.out.println(stringResponse);
            if (stringResponse == null) {
                throw new NullPointerException("RequestHandler has returned Null");
            } else {
                Log.i(TAG, stringResponse);

                JSONObject serverResponse = new JSONObject(stringResponse);
                if (serverResponse.get("STATE").equals("SUCCESS")) {

                    // updateHBS is given 1, and the server-assigned "ID" from the reply is stored
                    // with updateID_S; if "ID" is absent, getInt throws after updateHBS has
                    // already run.
                    DriverClass.userBillboardOrder_repository.updateHBS(p.getID(), 1);
                    DriverClass.userBillboardOrder_repository.updateID_S(p.getID(), serverResponse.getInt("ID"));

                }

            }

        } catch (Exception e) {

            Log.e(TAG, e.getMessage());

        }

    }

    /**
     * Maps the server's "STATE" to 1 for "SUCCESS" and -1 for any other value. Any exception while
     * building, sending or parsing the request gives 0, which run() treats as worth retrying.
     */
    public int check_login(String user_name, String password, String authentication_key) {
        try {

            JSONObject postParams = new JSONObject();
            postParams.put("KEY", "YOUR_API_KEY");
            postParams.put("VERSION", context.getResources().getString(R.string.app_version));
            postParams.put("REQUEST_CODE", DriverClass.request_code_CHECK_LOGIN_DATA);
            postParams.put("USER_NAME", user_name);
            postParams.put("PASSWORD", password);
            postParams.put("AUTHENTICATION_KEY", authentication_key);

            String stringResponse = RequestHandler.post_Request("http://203.0.113.10:5000/anepmp/db_manager_V3.php?", postParams);
            JSONObject serverResponse = new JSONObject(stringResponse);
            System.out.println(serverResponse.toString());
            if (serverResponse.getString("STATE").equals("SUCCESS")) {

                return 1;

            } else {

                return -1;

            }

        } catch (Exception e) {

            e.printStackTrace();
            return 0;

        }
    }

    private void sendPhotoToServer(int id_billboard_face, int id, String photo_file_name) {

        String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + DriverClass.photosPath
                + File.separator + photo_file_name;
        File photo_file = new File(filePath);
        if (photo_file.exists()) {

            String photosFolder = Environment.getExternalStorageDirectory().getPath() + File.separator +
                    DriverClass.photosPath
                    + File.separator;
            UploadFileAsync uploadFileAsync = new UploadFileAsync(context, photosFolder, photo_file_name, id_billboard_face);

            // startUpload's boolean decides the update: only true marks the photo with
            // updateHBS_Photo(id, 1), and false leaves it as it was.
            boolean uploaded = uploadFileAsync.startUpload();
            System.out.println(uploaded);
            if (uploaded) {

                DriverClass.userBillboardOrder_repository.updateHBS_Photo(id, 1);

            }

        } else {

            // photo file is missing
            DriverClass.userBillboardOrder_repository.updateHBS_Photo(id, -1);

        }

    }
}
