package com.dalrora.dalrora_mp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrora.dalrora_mp.contract.Operation_Controller;

import java.util.HashMap;

/**
 * Settings and shared state of the app: the server address, the photo folder, the controllers
 * that receive operations, and the network check.
 */
public class DriverClass {

    // The server address every call in data/remote starts from. Tests and the run command point it
    // at the stand-in server on 127.0.0.1.
    public static String server_url = "http://203.0.113.10/";

    // Folder under external storage where the report photos are written.
    public static String photosPath = "DALRORA_MP";

    // Tag -> controller of each open screen, for the operations the screens and threads send. The
    // screens replace it on creation; it starts empty so a lookup before login finds no controller.
    public static HashMap<String, Operation_Controller> operation_controllers = new HashMap<>();

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
