/*
 * Sends a form map and hands the reply to the listener as a JSONArray. Network failures and bodies
 * that cannot be parsed go to the error listener.
 */
package com.example.itp.mmspot.API.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;

import java.util.Map;

/**
 * VolleyCustomRequest for replies that are a JSON array.
 */
public class VolleyCustomArrayRequest extends Request<JSONArray> {
    private final Response.Listener<JSONArray> listener;
    private final Map<String, String> params;

    public VolleyCustomArrayRequest(int method, String url, Map<String, String> params,
                               Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes this map as the form body for POST and PUT.
        return params;
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset from the Content-Type header, or UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // A body that is a JSON object rather than an array, e.g. {"success":0}, makes the
            // JSONArray constructor throw. That exception becomes a ParseError.
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        listener.onResponse(response);
    }
}
