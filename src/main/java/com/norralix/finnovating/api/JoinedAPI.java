package com.norralix.finnovating.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the user's join state in one event; the answer comes back as "is_joined".
 */
public class JoinedAPI {

    private IResult mResultCallback;
    private Context mContext;

    public JoinedAPI(IResult resultCallback, Context context) {
        mResultCallback = resultCallback;
        mContext = context;
    }

    public void isJoined(String token, int event) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("event", String.valueOf(event));
        EventsAPI.post(mContext, mResultCallback, "is_joined", params);
    }
}
