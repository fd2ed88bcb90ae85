package com.norralix.finnovating.api;

import com.android.volley.VolleyError;

import org.json.JSONException;

/**
 * Callback of the API classes. requestType is the "action" that was posted, so one callback can
 * tell its requests apart.
 */
public interface IResult {
    void notifySuccess(String requestType, String response) throws JSONException;
    void notifyError(String requestType, VolleyError error);
}
