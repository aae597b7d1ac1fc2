/*
 * Verifies an API token with the server and, once it is accepted, runs an endless background loop
 * that uploads locally captured billboard reports and inventory face photos. Verification is
 * retried every 3 seconds while the request itself fails, and a rejected token skips syncing and
 * notifies the controller registered under MainActivity.TAG with -3. Each sync pass reads the
 * pending lists from the repositories, posts each item as a multipart request with its photo, and
 * marks it sent only on a successful response, so failed items are picked up again on the next
 * pass 10 seconds later.
 */
package com.dalrora.dalrora_mp.data.remote;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreadRequest extends Thread {

    public static String TAG = "THREAD_LOCATION";
    private final Application application;
    private final Context context;
    private final BillboardApplication billboardApplication;
    private final String token;

    public ThreadRequest(Application app, Context c, String token) {
        application = app;
        context = c;
        billboardApplication = BillboardApplication.from(application);
        this.token = token;
    }

    @Override
    public void run() {
        super.run();

        int can_login;

        Log.i(TAG, "Starting...");
        Log.i(TAG, "Checking Account Authentication");

        // check_login returns 1, 0 or -1; only 0, meaning the request threw, repeats the loop, so
        // a network error retries while an HTTP rejection ends it.
        do {

            can_login = check_login(this.token);

            if (can_login == 1) {
                Log.i(TAG, "Account Authentication Success");
            } else if (can_login == 0) {
                Log.i(TAG, "Retrying in 3 seconds");
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the loop still retries.
                    Log.i(TAG, "Interrupted from Sleeping");
                }

            } else {
                break;
            }

        } while (can_login == 0);

        // can_login is not changed inside this loop, so it runs for the life of the thread once
        // the token is accepted.
        while (can_login == 1) {

            // Pending items stay in the repositories while offline and are sent on a later pass.
            if (DriverClass.isInternetConnected(application)) {
                List<UserBillboardOrder> unsentLocation = billboardApplication.getUserBillboardOrderRepository().getPending();

                for (UserBillboardOrder report : unsentLocation) {
                    sendUserBillboardOrderToServer(report);

                }

                List<InventoryFaceRecord> unsentInventoryFaces = billboardApplication.getInventoryRepository().getPendingFaceRecords();
                for (InventoryFaceRecord record : unsentInventoryFaces) {
                    sendInventoryFaceRecordToServer(record);
                }
            }

            try {
                sleep(10000);
            } catch (InterruptedException e) {
                Log.i(TAG, "> Interrupted from Sleeping");
            }
        }

        // Reached only when verification returned -1, since the sync loop above does not end.
        DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(-3, TAG, null);

    }

    private void sendUserBillboardOrderToServer(UserBillboardOrder p) {
        try {

            String url = DriverClass.server_url + "saveimage";

            Map<String, String> params = new HashMap<String, String>();
            params.put("orderpanelface", String.valueOf(p.getID_BILLBOARD_FACE_ORDER()));
            params.put("latitude", Double.toString(p.getLATITUDE()));
            params.put("longitude", Double.toString(p.getLONGITUDE()));
            params.put("address", p.getADDRESS());
            params.put("state", p.getSTATE());
            params.put("comment", p.getCOMMENT());

            // The report's photo is read from DriverClass.photosPath under the external storage
            // directory, by its stored file name.
            String picPath = Environment.getExternalStorageDirectory() + File.separator + DriverClass.photosPath + File.separator + p.getIMAGE_FILE_NAME();

            File image = new File(picPath);
            HttpHandler.Response response = new HttpHandler(url)
                    .header("Authorization", "Token " + token)
                    .executeMultipart("POST", "image", image, params);

            if (response.isSuccessful()) {
                // updateHBS runs before the server id is read, so a successful response without an
                // integer "id" still sets it but leaves ID_S unchanged. The stored ID_S is what
                // Panel_FetchData matches when it prunes sent reports.
                billboardApplication.getUserBillboardOrderRepository().updateHBS(p.getID(), 1);

                int id_s = response.json.getInt("id");
                billboardApplication.getUserBillboardOrderRepository().updateID_S(p.getID(), id_s);
            }

        } catch (Exception e) {
            Log.e(TAG, "Unable to synchronize billboard report", e);
        }
    }

    private void sendInventoryFaceRecordToServer(InventoryFaceRecord record) {
        File image = new File(record.getPhotoPath());
        // A missing or empty photo returns before any request, so the record stays pending and is
        // retried each pass.
        if (!image.isFile() || image.length() == 0) {
            Log.e(TAG, "Inventory face photo is missing; keeping record pending: " + record.getId());
            return;
        }

        try {

            String url = DriverClass.server_url + "operations/inventory/face/";

            Map<String, String> params = new HashMap<>();
            params.put("inventory_face_id", String.valueOf(record.getId()));
            // Null text fields are left out of the form; coordinates are always sent.
            if (record.getState() != null) {
                params.put("state", record.getState());
            }
            if (record.getComment() != null) {
                params.put("comment", record.getComment());
            }
            if (record.getAddress() != null) {
                params.put("address", record.getAddress());
            }
            params.put("latitude", Double.toString(record.getLatitude()));
            params.put("longitude", Double.toString(record.getLongitude()));

            HttpHandler.Response response = new HttpHandler(url)
                    .header("Authorization", "Token " + token)
                    .executeMultipart("POST", "image", image, params);

            if (response.isSuccessful()) {
                billboardApplication.getInventoryRepository().markFaceRecordSent(record.getId());
                Log.i(TAG, "Inventory face synchronized: " + record.getId());
            } else {
                Log.e(TAG, "Inventory face sync failed with HTTP " + response.code
                    + "; record remains pending: " + record.getId());
            }
        } catch (Exception e) {
            Log.e(TAG, "Unable to synchronize inventory face " + record.getId(), e);
        }
    }

    public int check_login(String token) {

        try {
            String url = DriverClass.server_url + "accounts/api/verify/";

            HttpHandler.Response response = new HttpHandler(url)
                    .header("Authorization", "Token " + token)
                    .execute("GET", null, "application/json; charset=utf-8");

            // 1 for a successful verify response, -1 for any other response, and 0 below when the
            // request throws.
            return response.isSuccessful() ? 1 : -1;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

}
