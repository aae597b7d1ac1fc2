/*
 * Downloads all the data the stored user can see in one POST, mirrors it into five repositories
 * held by DriverClass, then reports the result to the controller registered under TAG_REQUEST.
 * doInBackground runs on the AsyncTask worker thread. It handles the BILLBOARD, CLIENT,
 * BILLBOARD_ORDER, BILLBOARD_FACE_ORDER and USER_BILLBOARD_ORDER keys in that order. For each key
 * it either reconciles the array with a process method or clears the repository when the value is
 * not an array. Each process method inserts or updates every server row, then deletes local rows
 * with no match among them. Callbacks run on the main looper: 0 success, -3 ACCESS DENIED, -2
 * NullPointerException, -1 any other failure.
 */
package com.dalrora.dalrora_mp.Server;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalrora.dalrora_mp.Classes.Billboard;
import com.dalrora.dalrora_mp.Classes.BillboardFaceOrder;
import com.dalrora.dalrora_mp.Classes.BillboardOrder;
import com.dalrora.dalrora_mp.Classes.Client;
import com.dalrora.dalrora_mp.Classes.UserBillboardOrder;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Panel_FetchData extends AsyncTask<Void, Void, Void> {
    /**
     * Sent as the sender tag in every callback and used as the log tag.
     */
    public static String TAG = "ASYNC_FETCH_PANELS";
    /**
     * Read on the worker thread for SharedPreferences and the version string resource.
     */
    private final Context context;
    private final String TAG_REQUEST;
    public Panel_FetchData(Context context,String TAG_REQUEST) {
        this.context = context;
        this.TAG_REQUEST=TAG_REQUEST;
    }

    /**
     * The work and its results are the repository writes plus one posted callback. Nothing is
     * returned for onPostExecute to use.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        try {
            //get user id from preference
            int id = context.getSharedPreferences("PREFERENCE",Context.MODE_PRIVATE).getInt("ID",-1);
            //provide the necessary data
            JSONObject postparams = new JSONObject();
            // The ID is -1 when none has been stored under PREFERENCE, and it is sent as is.
            postparams.put("USER_ID",id);
            postparams.put("REQUEST_CODE",DriverClass.request_code_GET_ALL_DATA);
            postparams.put("KEY","YOUR_SERVER_KEY");
            postparams.put("VERSION", context.getResources().getString(R.string.app_version));

            //send request
            String response = RequestHandler.post_Request("http://203.0.113.10:5000/service/db_manager_V3.php?", postparams);
            JSONObject jsonObj = new JSONObject(response);

            //get the state of Request
            String status = jsonObj.getString("STATE");
            // Sections are applied one after another. A missing key makes jsonObj.get throw, which
            // ends in the -1 callback with the earlier sections already written.
            if(status.equals("SUCCESS")){
                //get Billboards
               Object b=jsonObj.get("BILLBOARD");
               // Any value that is not an array, such as a JSON null, empties the local billboard
               // table instead of keeping old rows.
               if(b instanceof  JSONArray){
                   JSONArray json_billboard=jsonObj.getJSONArray("BILLBOARD");
                   //processing Billboards
                   processBillboard(json_billboard);
               }else
                    DriverClass.billboard_repository.deleteAll();
                //get Clients
                Object c=jsonObj.get("CLIENT");
                if(c instanceof JSONArray){
                    JSONArray json_client=jsonObj.getJSONArray("CLIENT");
                    //processing Clients
                    processClient(json_client);
                }else
                    DriverClass.client_repository.deleteAll();

                //get BillboardOrders
                Object bo=jsonObj.get("BILLBOARD_ORDER");
                if(bo instanceof JSONArray){
                    JSONArray json_bo=jsonObj.getJSONArray("BILLBOARD_ORDER");
                    //processing BillboardOrders
                    processBillboardOrder(json_bo);
                }else
                    DriverClass.billboardOrder_repository.deleteAll();

                //get BillboardFaceOrder
                Object bfo=jsonObj.get("BILLBOARD_FACE_ORDER");
                // Face orders are handled after billboards and orders, in the fixed order of these
                // blocks.
                if(bfo instanceof JSONArray){
                    JSONArray json_bfo=jsonObj.getJSONArray("BILLBOARD_FACE_ORDER");
                    //processing BillboardFaceOrders
                    processBillboardFaceOrder(json_bfo);
                }else
                    DriverClass.billboardFaceOrder_repository.deleteAll();


                //get UserBillboardOrder
                Object ubo=jsonObj.get("USER_BILLBOARD_ORDER");
                if(ubo instanceof JSONArray){
                    JSONArray json_ubo=jsonObj.getJSONArray("USER_BILLBOARD_ORDER");
                    //processing UserBillboardOrders
                    processUserBillboardOrder(json_ubo);
                }else
                    DriverClass.userBillboardOrder_repository.deleteAll();


                // Posted only after all five sections finish. The process methods catch their own
                // exceptions, so 0 is reported even when a section stopped partway.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Each check happens when the Runnable runs on the main thread, so a null
                        // tag or a missing controller entry is skipped instead of being called.
                        if(TAG_REQUEST==null) return;
                        if(DriverClass.operation_controllers.get(TAG_REQUEST)!=null )
                            DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(0, TAG,null);
                    }
                });
                Log.i(TAG,"SUCCESS");

            }else if(status.equals("ACCESS DENIED")){

                // -3 tells the controller that the server refused access; no repository is changed
                // on this path.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(TAG_REQUEST==null) return;
                        if(DriverClass.operation_controllers.get(TAG_REQUEST)!=null )
                            DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-3, TAG,null);
                    }
                });

            }else throw new Exception("STATE " + status); // reported as an error below

        }catch (NullPointerException e){
            // A NullPointerException raised while building the request, parsing the reply or
            // reading the sections reports -2 instead of -1.
            Log.e(TAG,e.getMessage());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(TAG_REQUEST==null) return;
                    if(DriverClass.operation_controllers.get(TAG_REQUEST)!=null )
                        DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-2, TAG,null);
                }
            });

        }
        catch (Exception e){
            // Covers JSONException, request failures and the exception thrown above for an unknown
            // STATE, and all of them report -1.
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(TAG_REQUEST==null) return;
                    if(DriverClass.operation_controllers.get(TAG_REQUEST)!=null )
                        DriverClass.operation_controllers.get(TAG_REQUEST).onOperationRequested(-1, TAG,null);
                }
            });
        }
        // Void as the result type still needs an explicit null return.
        return null;
    }

    /**
     * Inserts or updates each billboard, choosing by doesExist, then deletes local billboards that
     * equal no server row under Billboard.equals. If any row fails, the catch skips the remaining
     * rows and the whole pruning pass, so stale local rows stay.
     */
    private void processBillboard(JSONArray jsonArray){
        ArrayList<Billboard> dataInServer=new ArrayList<Billboard>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String codification = jsonObject.getString("Codification");
                String region = jsonObject.getString("Region");
                int wilaya = jsonObject.getInt("Wilaya");
                String commune = jsonObject.getString("Commune");
                String emplacement = jsonObject.getString("Emplacement");
                String LxH = jsonObject.getString("L_x_H");
                int format = jsonObject.getInt("Format");
                // Coordinates arrive as strings and are parsed to float. A value that is not a
                // number throws NumberFormatException, which ends the method at the catch.
                float latitude = Float.parseFloat(jsonObject.getString("LATITUDE"));
                float  longitude= Float.parseFloat(jsonObject.getString("LONGITUDE"));
                String type = jsonObject.getString("Type");
                String zone = jsonObject.getString("Zone");
                String ttype = jsonObject.getString("TType");
                String nbr_faces = jsonObject.getString("Nbr_Faces");
                Billboard billboard=new Billboard(codification,region,wilaya,commune,emplacement,LxH,format,latitude,longitude,type,zone,ttype,nbr_faces);
                if(!DriverClass.billboard_repository.doesExist(billboard))
                    DriverClass.billboard_repository.insert(billboard);
                else
                    DriverClass.billboard_repository.update(billboard);
                // The collected list is the reference set for the pruning pass below.
                dataInServer.add(billboard);
            }
            boolean exist_in_server;
            // The nested scan costs local × server comparisons, e.g. 200 local and 200 server rows
            // mean up to 40,000 equals calls.
            for(Billboard local_item : DriverClass.billboard_repository.getAll()){
                exist_in_server= false;
                for(Billboard server_item : dataInServer){
                    if(local_item.equals(server_item)){
                        exist_in_server=true;
                        break;
                    }
                }
                // Deletion waits until the whole server list has been scanned for this local item.
                if(!exist_in_server){
                    DriverClass.billboard_repository.delete(local_item);
                }
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Uses the same insert-or-update then prune scheme as processBillboard, with a match decided
     * by Client.equals.
     */
    private void processClient(JSONArray jsonArray){
        ArrayList<Client> dataInServer=new ArrayList<Client>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // These keys are lowercase, unlike the other sections, and must match the server's
                // spelling exactly.
                int id=jsonObject.getInt("id");
                String description=jsonObject.getString("description");

                Client client=new Client(id,description);
                if(!DriverClass.client_repository.doesExist(client))
                    DriverClass.client_repository.insert(client);
                else
                    DriverClass.client_repository.update(client);
                dataInServer.add(client);
            }
            boolean exist_in_server;
            for(Client local_item : DriverClass.client_repository.getAll()){
                exist_in_server= false;
                for(Client server_item : dataInServer){
                    if(local_item.equals(server_item)){
                        exist_in_server=true;
                        break;
                    }
                }
                if(!exist_in_server){
                    DriverClass.client_repository.delete(local_item);
                }
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Uses the same scheme for billboard orders. Start and end dates are kept as raw strings, so
     * no date format is checked here.
     */
    private void processBillboardOrder(JSONArray jsonArray){
        ArrayList<BillboardOrder> dataInServer=new ArrayList<BillboardOrder>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id=jsonObject.getInt("ID");
                int id_client=jsonObject.getInt("ID_CLIENT");
                String description=jsonObject.getString("DESCRIPTION");
                String starting_date=jsonObject.getString("STARTING_DATE");
                String ending_date=jsonObject.getString("ENDING_DATE");


                BillboardOrder bo=new BillboardOrder(id,id_client,description,starting_date,ending_date);
                if(!DriverClass.billboardOrder_repository.doesExist(bo))
                    DriverClass.billboardOrder_repository.insert(bo);
                else
                    DriverClass.billboardOrder_repository.update(bo);
                dataInServer.add(bo);
            }
            boolean exist_in_server;
            for(BillboardOrder local_item : DriverClass.billboardOrder_repository.getAll()){
                exist_in_server= false;
                for(BillboardOrder server_item : dataInServer){
                    if(local_item.equals(server_item)){
                        exist_in_server=true;
                        break;
                    }
                }
                if(!exist_in_server){
                    DriverClass.billboardOrder_repository.delete(local_item);
                }
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Uses the same scheme for face orders, with a match decided by BillboardFaceOrder.equals.
     */
    private void processBillboardFaceOrder(JSONArray jsonArray){
        ArrayList<BillboardFaceOrder> dataInServer=new ArrayList<BillboardFaceOrder>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                int id=jsonObject.getInt("ID");
                // The billboard reference is read as a string, while the other identifiers here
                // are ints.
                String id_Billboard=jsonObject.getString("ID_BILLBOARD");
                int id_billboard_order=jsonObject.getInt("ID_BILLBOARD_ORDER");
                int face_number=jsonObject.getInt("FACE_NUMBER");

                // The constructor takes the order ID before the billboard ID, the reverse of the
                // order in which they are read above.
                BillboardFaceOrder bfo=new BillboardFaceOrder(id,id_billboard_order,id_Billboard,face_number);
                if(!DriverClass.billboardFaceOrder_repository.doesExist(bfo))
                    DriverClass.billboardFaceOrder_repository.insert(bfo);
                else
                    DriverClass.billboardFaceOrder_repository.update(bfo);
                dataInServer.add(bfo);
            }
            boolean exist_in_server;
            for(BillboardFaceOrder local_item : DriverClass.billboardFaceOrder_repository.getAll()){
                exist_in_server= false;
                for(BillboardFaceOrder server_item : dataInServer){
                    if(local_item.equals(server_item)){
                        exist_in_server=true;
                        break;
                    }
                }
                if(!exist_in_server){
                    DriverClass.billboardFaceOrder_repository.delete(local_item);
                }
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Differs from the other process methods in three ways. Each row has its own try, pruning
     * covers only getAllSent, and rows are matched by getID_S instead of equals.
     */
    private void processUserBillboardOrder(JSONArray jsonArray){
        ArrayList<UserBillboardOrder> dataInServer=new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                int id_s=jsonObject.getInt("ID");

                int user_id=jsonObject.getInt("ID_USER");
                int id_billboard_face_order=jsonObject.getInt("ID_BILLBOARD_FACE_ORDER");
                double latitude=jsonObject.getDouble("LATITUDE");
                double longitude=jsonObject.getDouble("LONGITUDE");
                String address=jsonObject.getString("ADDRESS");
                String state=jsonObject.getString("STATE");
                String comment=jsonObject.getString("COMMENT");
                String image_file_name =jsonObject.getString("IMAGE_FILE_NAME");

                // The last two constructor arguments are fixed at 1 for every row coming from the
                // server.
                UserBillboardOrder ubo=new UserBillboardOrder(id_s,user_id,id_billboard_face_order,latitude,longitude,address,state,comment, image_file_name,1,1);
                // A row whose insert or update throws is skipped and left out of dataInServer, and
                // the loop moves on to the next row.
                try {
                    if(DriverClass.userBillboardOrder_repository.doesExist(ubo)){
                        DriverClass.userBillboardOrder_repository.update(ubo);
                    }else{
                        DriverClass.userBillboardOrder_repository.insert(ubo);
                    }


                    dataInServer.add(ubo);
                }catch (Exception e){}
            }
            //data in server and data in local database
            boolean exist_in_server;
            // Only rows returned by getAllSent can be deleted; other local rows stay even when the
            // server lacks them.
            for(UserBillboardOrder local_item : DriverClass.userBillboardOrder_repository.getAllSent()){
                exist_in_server= false;
                for(UserBillboardOrder server_item : dataInServer){
                    // Matches on getID_S alone. A server row whose insert or update failed
                    // therefore counts as absent, and its sent local copy is deleted.
                    if(local_item.getID_S()==server_item.getID_S()){
                        exist_in_server=true;
                        break;
                    }
                }
                if(!exist_in_server){ // data in local data base but not in server data base
                    DriverClass.userBillboardOrder_repository.delete(local_item);
                }
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }
}
