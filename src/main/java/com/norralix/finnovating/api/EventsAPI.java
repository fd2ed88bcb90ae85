package com.norralix.finnovating.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norralix.finnovating.SplashScreenActivity;
import com.norralix.finnovating.singleton.VolleySingleton;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests for the events of a container (multievent). Each answer goes to the callback under the
 * action that was posted.
 */
public class EventsAPI {

    private IResult mResultCallback;
    private Context mContext;

    public EventsAPI(IResult resultCallback, Context context) {
        mResultCallback = resultCallback;
        mContext = context;
    }

    public void getEvents(int multievent) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("multievent", String.valueOf(multievent));
        post(mContext, mResultCallback, "multievent_get", params);
    }

    public void getMyEvents(int multievent, String token) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("multievent", String.valueOf(multievent));
        params.put("token", token);
        post(mContext, mResultCallback, "multievent_get_my", params);
    }

    /**
     * Posts the params with "action" to the shared endpoint on the Volley queue. The body goes to
     * notifySuccess and a Volley error to notifyError, both under the action; so does a body that
     * notifySuccess can't read as the JSON it expects.
     */
    static void post(Context context, final IResult callback, final String action, final Map<String, String> params) {
        params.put("action", action);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, SplashScreenActivity.REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            callback.notifySuccess(action, response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.notifyError(action, new VolleyError(e));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.notifyError(action, error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
    }
}
