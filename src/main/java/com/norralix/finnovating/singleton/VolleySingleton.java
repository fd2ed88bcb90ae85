package com.norralix.finnovating.singleton;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the process, built on the application context. When the system property
 * "api.url" is set (say http://127.0.0.1:8080), it takes the place of each request's scheme and
 * host, so the app can talk to a local server; unset, requests go out unchanged.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context, new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                String apiUrl = System.getProperty("api.url");
                return apiUrl == null ? originalUrl : originalUrl.replaceFirst("^https?://[^/]+", apiUrl);
            }
        }));
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context.getApplicationContext());
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
