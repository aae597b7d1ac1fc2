package com.dalrora.dalrora_mp.data.remote;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dalrora.dalrora_mp.DriverClass;

public class ThreadPanelFetch extends Thread {
    public static String TAG="THREAD_FETCH";
    private static boolean is_active=false;
    private final Context context;
    private final Object awaitObject;
    private final Application application;
    private static volatile String token; // the session in force: the running thread fetches with the newest
    public ThreadPanelFetch( Application application ,Context context ,String token ){
        this.application=application;
        this.context=context;
        ThreadPanelFetch.token=token;
        awaitObject=new Object();
    }
    public Object getAwaitObject(){
        return awaitObject;
    }
    @Override
    public void run(){
        super.run();
        Log.i(TAG,"Start auto refreshing data ...");
        boolean running;
        synchronized (ThreadPanelFetch.class){//check and set as one step
            running=is_active;
            is_active=true;
        }
        if(running){//is it running ?
            Log.i(TAG,"A Thread is already running, Good Bye");
        }else{//else(if it's not run ,run it)
            if (DriverClass.isInternetConnected(application)){
                new Panel_FetchData(context,TAG,token).execute();
            }
            while(true){//sleep for 20s then fetch data
                try {
                    Thread.sleep(20000);
                } catch (InterruptedException e) {
                    Log.i(TAG,"> Interrupted from Sleeping");
                }
                //fetch
                //if user is connected to the internet
                if (DriverClass.isInternetConnected(application)){
                    new Panel_FetchData(context,TAG,token).execute();
                }
            }
        }
    }
}
