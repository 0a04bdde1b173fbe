/*
 * Sends an authenticated GET through Volley and turns the JSON reply into an instance of the
 * requested class with Gson. The constructor fixes the method, URL and retry policy. Volley then
 * calls getHeaders while sending, parseNetworkResponse on a worker thread, and deliverResponse to
 * hand the parsed object to the listener.
 */
package com.obdavex.stxaviers.network;

import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ApiDataFetcher<T> extends Request<T> {
    private final Response.Listener<T> listener;
    private final Class<T> clazz;
    public ApiDataFetcher(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        Log.i("ApiDataFetcher", url);
        // Each attempt waits up to 50 000 ms. With one retry, Volley grows the timeout by timeout
        // × 1.0, so the retry gets 100 000 ms before the error listener fires.
        setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        return super.setRetryPolicy(retryPolicy);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();

        // The pair is joined as user:password and Base64-encoded with NO_WRAP, because a line
        // break in the value would break the Authorization header.
        String creds = String.format("%s:%s","YOUR_API_USER","YOUR_API_PASSWORD");
        String auth = "Basic "+Base64.encodeToString(creds.getBytes(),Base64.NO_WRAP);
        headers.put("Authorization",auth);
        return headers;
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
            // The body bytes are decoded with the charset named in Content-Type, or Volley's
            // default when none is given.
            result = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Log.i("ApiDataFetcher","result  :  "+result);
            // Only an unknown charset becomes a ParseError here. A parsed object is paired with
            // cache metadata taken from the response headers.
            return Response.success(gson.fromJson(result, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
