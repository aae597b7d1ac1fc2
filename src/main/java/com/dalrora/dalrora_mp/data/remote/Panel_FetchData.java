/*
 * Downloads app data with the given token in the background, mirrors it into the local
 * repositories, and reports the outcome on the main thread. doInBackground POSTs an empty JSON
 * object to DriverClass.server_url + "appdata" and passes a successful response to save_data.
 * save_data syncs billboards, clients, billboard orders, face orders, user billboard orders and
 * the inventory operation, in that order. Each list is synced by inserting or updating every
 * server record and then deleting local records the server no longer lists; a section that is not
 * a JSON array empties its repository. The result reaches the controller stored under TAG_REQUEST
 * in DriverClass.operation_controllers as code 0, -1, -2 or -3.
 */
package com.dalrora.dalrora_mp.data.remote;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;
import com.dalrora.dalrora_mp.data.model.BillboardOrder;
import com.dalrora.dalrora_mp.data.model.Client;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.InventoryInstance;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No parameters, progress or result are used; the outcome is delivered only through the controller
 * callback posted to the main looper.
 */
public class Panel_FetchData extends AsyncTask<Void, Void, Void> {

    /**
     * Used as the log tag and also passed to the controller as the sender of each callback.
     */
    public static String TAG = "ASYNC_FETCH_PANELS";

    private final Context context;
    private final BillboardApplication application;
    /**
     * Key of the controller to notify; when it is null, or no controller is registered under it,
     * the work still runs but nobody is told the result.
     */
    private final String TAG_REQUEST;
    /**
     * Sent on the request as the header value "Token " + token.
     */
    private final String token;

    public Panel_FetchData(Context c, String tag_request, String token) {
        context = c;
        application = BillboardApplication.from(context);
        TAG_REQUEST = tag_request;
        this.token = token;
    }

    /**
     * Runs on the background thread and blocks on every repository call. A missing key makes get
     * throw JSONException, which aborts the remaining sections and ends in the -1 callback, while
     * sections already synced stay saved. Errors inside a process method are logged there and do
     * not stop later sections.
     */
    public void save_data(JSONObject serverResponse) throws JSONException {

        // A JSON null or any non-array value falls to deleteAll, so "billboards": null empties the
        // local billboards; an empty array also empties them, through the deletion pass in
        // processBillboard.
        Object billboards = serverResponse.get("billboards");
        if (billboards instanceof JSONArray) {
            JSONArray results = serverResponse.getJSONArray("billboards");
            processBillboard(results);
        } else {
            application.getBillboardRepository().deleteAll();
        }


        Object clients = serverResponse.get("clients");
        if (clients instanceof JSONArray) {
            JSONArray results = serverResponse.getJSONArray("clients");
            processClient(results);
        } else {
            application.getClientRepository().deleteAll();
        }


        Object billboardOrders = serverResponse.get("billboard_order");
        if (billboardOrders instanceof JSONArray) {
            JSONArray results = serverResponse.getJSONArray("billboard_order");
            processBillboardOrder(results);
        } else {
            application.getBillboardOrderRepository().deleteAll();
        }


        Object billboardFaceOrders = serverResponse.get("billboard_face_order");
        if (billboardFaceOrders instanceof JSONArray) {
            JSONArray results = serverResponse.getJSONArray("billboard_face_order");
            processBillboardFaceOrder(results);
        } else {
            application.getBillboardFaceOrderRepository().deleteAll();
        }


        // Unlike processUserBillboardOrder, which prunes only records returned by getAllSent, a
        // non-array value here calls deleteAll.
        Object userBillboardOrders = serverResponse.get("user_billboard_order");
        if (userBillboardOrders instanceof JSONArray) {
            JSONArray results = serverResponse.getJSONArray("user_billboard_order");
            processUserBillboardOrder(results);
        } else {
            application.getUserBillboardOrderRepository().deleteAll();
        }

        // getJSONObject throws when "inventory" is missing or not an object; that propagates to
        // doInBackground as the -1 outcome after the five lists above are already saved.
        processInventory(serverResponse.getJSONObject("inventory"));

    }

    @Override
    protected Void doInBackground(Void... params) {
        try {

            // The body is an empty JSON object, "{}"; the token header is the only data the
            // request carries.
            String url = DriverClass.server_url + "appdata";
            JSONObject data = new JSONObject();

            HttpHandler.Response response = new HttpHandler(url)
                    .header("Authorization", "Token " + token)
                    .execute("POST", data.toString(), "application/json; charset=utf8");

            // save_data finishes all local writes before the success callback is posted, so the
            // controller sees code 0 only after the repositories hold the new data. A
            // non-successful response changes nothing locally and reports -3.
            if (response.isSuccessful()) {

                save_data(response.json);

                // Posting to the main looper runs the controller callback on the UI thread instead
                // of this worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, TAG_REQUEST);
                        if (TAG_REQUEST != null && DriverClass.operation_controllers.get(TAG_REQUEST) != null) {
                            DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(0, TAG, null);
                        }
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TAG_REQUEST != null && DriverClass.operation_controllers.get(TAG_REQUEST) != null) {
                            DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-3, TAG, null);
                        }
                    }
                });
            }

        } catch (NullPointerException e) {
            // A NullPointerException that reaches here from the request or save_data is reported
            // as -2; every other exception, including JSONException from save_data, is reported as
            // -1 by the next catch.
            Log.e(TAG, e.getMessage());

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    if (TAG_REQUEST != null && DriverClass.operation_controllers.get(TAG_REQUEST) != null) {
                        DriverClass.operation_controllers.get(TAG_REQUEST)
                                .onOperationRequested(-2, TAG, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {

                    if (TAG_REQUEST != null && DriverClass.operation_controllers.get(TAG_REQUEST) != null) {
                        DriverClass.operation_controllers.get(TAG_REQUEST)
                                .onOperationRequested(-1, TAG, null);
                    }
                }
            });

        }

        return null;
    }


    /**
     * Upserts each billboard from the server array, then deletes every local billboard that has no
     * equal, by Billboard.equals, in that list. The deletion pass compares each local row with
     * each server row, so it costs local count times server count comparisons.
     */
    private void processBillboard(JSONArray locations) {

        ArrayList<Billboard> dataInServer = new ArrayList();

        try {
            for (int i = 0; i < locations.length(); i++) {

                JSONObject location = locations.getJSONObject(i);

                int id = location.getInt("id");
                String codification = location.getString("reference");
                String region = location.getString("region");
                int wilaya = location.getInt("city");
                String commune = location.getString("commune");
                String emplacement = location.getString("address");
                String LxH = location.getString("dimension");
                // format, latitude and longitude arrive as strings and are parsed here; a value
                // like "12,5" throws NumberFormatException.
                float format = Float.parseFloat(location.getString("format"));
                float lat = Float.parseFloat(location.getString("latitude"));
                float lon = Float.parseFloat(location.getString("longitude"));
                String type = location.getString("type");
                String zone = location.getString("zone");
                String ttype = location.getString("ttype");
                String nbr_faces = location.getString("nbr_faces");
                Billboard billboard = new Billboard(id, codification, region, wilaya, commune, emplacement, LxH, format, lat, lon, type, zone, ttype, nbr_faces);

                // doesExist decides between insert and update, so a billboard already stored is
                // overwritten with the server's fields.
                if (!application.getBillboardRepository().doesExist(billboard)) {
                    application.getBillboardRepository().insert(billboard);
                } else {
                    application.getBillboardRepository().update(billboard);
                }

                // Only records that reached this point count as present on the server in the
                // deletion pass below.
                dataInServer.add(billboard);
            }

            // Deletion runs only after the whole array parsed; an exception from any record jumps
            // to the catch, which skips this pass and leaves earlier upserts in place.
            for (Billboard localData : application.getBillboardRepository().getAll()) {
                boolean found = false;
                for (Billboard data : dataInServer) {

                    if (localData.equals(data)) {
                        found = true;
                        break;
                    }

                }

                if (!found)
                    application.getBillboardRepository().delete(localData);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Same upsert-then-prune sync as processBillboard, for clients matched by Client.equals.
     */
    private void processClient(JSONArray results) {

        ArrayList<Client> dataInServer = new ArrayList();
        try {
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);

                int id = result.getInt("id");
                String name = result.getString("name");

                Client client = new Client(id, name);

                if (!application.getClientRepository().doesExist(client)) {
                    application.getClientRepository().insert(client);
                } else {
                    application.getClientRepository().update(client);
                }

                dataInServer.add(client);
            }

            for (Client localData : application.getClientRepository().getAll()) {
                boolean found = false;
                for (Client data : dataInServer) {

                    if (localData.equals(data)) {
                        found = true;
                        break;
                    }

                }

                if (!found)
                    application.getClientRepository().delete(localData);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Same sync for billboard orders; the start date is read from "action_starting_date", while
     * the end date uses "ending_date".
     */
    private void processBillboardOrder(JSONArray results) {

        ArrayList<BillboardOrder> dataInServer = new ArrayList();
        try {
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);

                int id = result.getInt("id");
                int id_client = result.getInt("client_id");
                String description = result.getString("description");
                String starting_date = result.getString("action_starting_date");
                String ending_date = result.getString("ending_date");

                BillboardOrder billboardOrder = new BillboardOrder(id, id_client, description, starting_date, ending_date);

                if (!application.getBillboardOrderRepository().doesExist(billboardOrder)) {
                    application.getBillboardOrderRepository().insert(billboardOrder);
                } else {
                    application.getBillboardOrderRepository().update(billboardOrder);
                }

                dataInServer.add(billboardOrder);
            }

            for (BillboardOrder localData : application.getBillboardOrderRepository().getAll()) {
                boolean found = false;
                for (BillboardOrder data : dataInServer) {

                    if (localData.equals(data)) {
                        found = true;
                        break;
                    }

                }

                if (!found)
                    application.getBillboardOrderRepository().delete(localData);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Same sync for face orders. The constructor takes the order id before the billboard id, the
     * reverse of the read order: for {"panel": 7, "panelorder": 3}, id_billboard_order is 3 and
     * id_Billboard is 7.
     */
    private void processBillboardFaceOrder(JSONArray results) {

        ArrayList<BillboardFaceOrder> dataInServer = new ArrayList();
        try {
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);

                int id = result.getInt("id");
                int id_Billboard = result.getInt("panel");
                int id_billboard_order = result.getInt("panelorder");
                int face_number = result.getInt("number");

                BillboardFaceOrder billboardFaceOrder = new BillboardFaceOrder(id, id_billboard_order, id_Billboard, face_number);

                if (!application.getBillboardFaceOrderRepository().doesExist(billboardFaceOrder)) {
                    application.getBillboardFaceOrderRepository().insert(billboardFaceOrder);
                } else {
                    application.getBillboardFaceOrderRepository().update(billboardFaceOrder);
                }

                dataInServer.add(billboardFaceOrder);
            }

            for (BillboardFaceOrder localData : application.getBillboardFaceOrderRepository().getAll()) {
                boolean found = false;
                for (BillboardFaceOrder data : dataInServer) {

                    if (localData.equals(data)) {
                        found = true;
                        break;
                    }

                }

                if (!found)
                    application.getBillboardFaceOrderRepository().delete(localData);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Syncs user billboard orders, but prunes by server id rather than equals, and only among
     * local records returned by getAllSent, so records that getAllSent does not return are never
     * deleted here.
     */
    private void processUserBillboardOrder(JSONArray results) {
        ArrayList<UserBillboardOrder> dataInServer = new ArrayList();


        try {
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);

                int id_s = result.getInt("id");
                int user_id = result.getInt("user");
                int id_billboard_face_order = result.getInt("orderpanelface");
                int id_billboard = result.getInt("panel");
                int face_number = result.getInt("face_number");
                // Unlike the other lists, coordinates here are read with getDouble, which accepts
                // JSON numbers as well as numeric strings.
                double latitude = result.getDouble("latitude");
                double longitude = result.getDouble("longitude");
                String address = result.getString("address");
                String state = result.getString("state");
                String comment = result.getString("comment");
                String image_file_name = result.getString("image");

                UserBillboardOrder uOrder = new UserBillboardOrder(id_s, user_id, id_billboard_face_order, id_billboard, face_number, latitude, longitude, address, state, comment, image_file_name, 1);

                // An exception from the repository calls for one record is caught here so the loop
                // continues with the next; that record is then missing from dataInServer, so the
                // pass below deletes a sent local copy with its ID_S.
                try {
                    if (!application.getUserBillboardOrderRepository().doesExist(uOrder)) {
                        application.getUserBillboardOrderRepository().insert(uOrder);
                    } else {
                        application.getUserBillboardOrderRepository().update(uOrder);
                    }

                    dataInServer.add(uOrder);

                } catch (Exception e) {
                }

            }

            for (UserBillboardOrder localData : application.getUserBillboardOrderRepository().getAllSent()) {
                boolean found = false;
                for (UserBillboardOrder d : dataInServer) {
                    // Matching is by getID_S, the server id that ThreadRequest stores after a
                    // successful upload.
                    if (localData.getID_S() == d.getID_S()) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    application.getUserBillboardOrderRepository().delete(localData);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * Syncs the single inventory operation: its instance is ensured first, then its face records
     * are upserted and pruned, but only when the object has no "panelfaces" array.
     */
    private void processInventory(JSONObject operation) {
        try {
            InventoryInstance instance = new InventoryInstance(
                    operation.getInt("id"),
                    optionalString(operation, "description"),
                    operation.getString("starting_date"),
                    operation.getString("ending_date")
            );
            application.getInventoryRepository().ensureInstance(instance);

            // optJSONArray returns null both when "panelfaces" is missing and when it is not an
            // array, and only then are "details" synced; when it is an array, nothing below runs.
            JSONArray faces = operation.optJSONArray("panelfaces");
            if (faces == null) {
                JSONArray details = operation.getJSONArray("details");
                ArrayList<InventoryFaceRecord> dataInServer = new ArrayList();

                for (int i = 0; i < details.length(); i++) {
                    JSONObject result = details.getJSONObject(i);

                    int inventoryFaceId = result.getInt("id");
                    int billboardId = result.getInt("panel_id");
                    int billboardFaceId = result.getInt("face");
                    int faceNumber = result.getInt("face_number");
                    String image = optionalString(result, "image");
                    // A face counts as sent only when the server has a non-blank image: "img.jpg"
                    // keeps the name, while null or "  " stores null for the photo.
                    boolean sent = image != null && !image.trim().isEmpty();

                    // Missing or non-numeric coordinates become 0 through optDouble, and missing
                    // text fields become null through optionalString.
                    InventoryFaceRecord record = new InventoryFaceRecord(
                            inventoryFaceId,
                            instance.getId(),
                            billboardId,
                            billboardFaceId,
                            faceNumber,
                            optionalString(result, "state"),
                            optionalString(result, "address"),
                            optionalString(result, "comment"),
                            result.optDouble("latitude", 0),
                            result.optDouble("longitude", 0),
                            sent ? image : null,
                            1
                    );

                    dataInServer.add(record);
                    // Each record is saved as soon as it is built, so a later malformed detail
                    // throws after earlier ones are stored and before the deletion pass runs.
                    application.getInventoryRepository().saveAssignmentFace(record);
                }

                // Deletion is scoped to records of this operation's id, compared by getId; records
                // of other inventory operations are not touched.
                for (InventoryFaceRecord localData : application.getInventoryRepository().getAllRecords(operation.getInt("id"))) {
                    boolean found = false;
                    for (InventoryFaceRecord d : dataInServer) {
                        if (localData.getId() == d.getId()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        application.getInventoryRepository().delete(localData);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns null when the key is missing or holds JSON null, otherwise the value as a string:
     * {"state": null} gives null, {"state": "ok"} gives "ok", and {"state": 5} gives "5".
     */
    private String optionalString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key, null);
    }

}
