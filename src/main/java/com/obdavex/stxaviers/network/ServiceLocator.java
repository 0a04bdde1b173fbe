package com.obdavex.stxaviers.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's single Volley queue. The first call creates and starts it (with a disk cache
 * under the context's cache folder); later calls return the same queue whatever context they pass.
 */
public class ServiceLocator {
    private RequestQueue requestQueue;

    public ServiceLocator() {
    }

    public synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
