/*
 * Holds the application context and one lazily built ServiceLocator in static fields, so any class
 * can reach the shared Volley queue without its own Context. Both accessors rely on onCreate
 * having stored the context first.
 */
package com.obdavex.stxaviers.network;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;

public class ApplicationApi extends Application {
    private static ServiceLocator serviceLocator;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationApi.context = getApplicationContext();
    }
    public static ServiceLocator getServiceLocator(){
        if(serviceLocator==null){
            serviceLocator = new ServiceLocator();
            serviceLocator.getRequestQueue(context);
        }
        return serviceLocator;
    }
    public static RequestQueue getRequestQueue(){
        RequestQueue requestQueue = getServiceLocator().getRequestQueue(context);
        // Cached responses are dropped on every call, so requests added afterwards cannot be
        // answered from earlier stored data.
        requestQueue.getCache().clear();
        return requestQueue;
    }

}
