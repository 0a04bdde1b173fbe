/*
 * Sends a form POST through Volley and parses the JSON reply into the requested class with Gson.
 * The caller supplies the form fields as a map. Volley reads them back through getParams when it
 * builds the request body, orders the request by getPriority, and passes the parsed object to
 * deliverResponse.
 */
package com.obdavex.stxaviers.network;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ApiDataPoster<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final Class<T> clazz;
    /**
     * The caller's map is stored as is, not copied, so changes made before Volley encodes the body
     * still reach the server.
     */
    private HashMap<String, String> params;
    private Priority mPriority;
    public ApiDataPoster(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener,HashMap<String,String> params) {
        super(Method.POST, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        this.params =params;
        Log.i("ApiDataPoster", url);
        // The first attempt times out at 20 000 ms. Its one retry gets 40 000 ms, since the
        // backoff multiplier of 1.0 adds the current timeout again.
        setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The header map is left empty, so unlike the GET request this one sends no Authorization
        // header.
        HashMap<String, String> headers = new HashMap<String, String>();

        return headers;
    }
    public void setPriority(Priority mPriority) {
        this.mPriority = mPriority;
    }
    @Override
    public Priority getPriority() {
        // Until setPriority is called, the field is null and Volley's own default priority
        // applies.
        return mPriority == null ? super.getPriority() : mPriority;
    }

    @Override
    public HashMap<String, String> getParams(){

        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Gson gson = new Gson();
        String result = null;
        try {
            result = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Log.i("ApiDataPoster", result);
            // As in the GET request, only an unknown charset is mapped to a ParseError before the
            // Gson result is delivered.
            return Response.success(gson.fromJson(result, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
