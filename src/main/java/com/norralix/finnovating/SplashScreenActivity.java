/*
 * Runs the startup chain. It loads the cached sessions, requests the event list for MULTIEVENT_ID
 * and replaces the cached events with the answer. It then requests the events joined under the
 * stored token, marks those rows as joined, and after a one-second delay opens the slides on first
 * launch or the events list otherwise. Results return through the IResult callback, which sends
 * them by request type to the two parsers. A request error or a non-zero error code opens a retry
 * dialog whose choices depend on whether any events are cached.
 */
package com.norralix.finnovating;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.security.ProviderInstaller;
import com.norralix.finnovating.api.EventsAPI;
import com.norralix.finnovating.api.IResult;
import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.dao.DAOFactory;
import com.norralix.finnovating.dao.EventsDAOImplem;
import com.norralix.finnovating.dao.SessionsDAOImplem;
import com.norralix.finnovating.model.Event;
import com.norralix.finnovating.model.Session;
import com.norralix.finnovating.model.Subrole;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {


    private IResult mResultCallback = null;
    private EventsAPI eventsAPI;
    private SessionsDAOImplem sessionsDAOImplem;
    /**
     * The same endpoint receives the meeting requests posted by SendMeetingActivity.
     */
    public static final String REGISTER_URL = "https://api-host.example/api/index.php";
    public static EventDatabase eventDatabase;
    private DAOFactory daoFactory;
    private EventsDAOImplem eventsDAOImplem;
    private Intent intent;
    private String tokenShared;

    public static ArrayList<Subrole> subroleArrayList;
    /**
     * Loaded once from the local database in onCreate; it is read only by the retry dialog to pick
     * a screen by login state.
     */
    private ArrayList<Session> sessionArrayList;

    /**
     * Sent with both event requests, retries included.
     */
    private int MULTIEVENT_ID = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        //Actualizar proveedor de seguridad para prevenir errores SSL
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (Exception anfe) {

        }
        //initialize api
        initVolleyCallback();
        // initVolleyCallback has already run, so EventsAPI receives a non-null callback; swapping
        // these two steps would pass null.
        eventsAPI = new EventsAPI(mResultCallback, SplashScreenActivity.this);

        tokenShared = PreferencesNorralix.getToken(SplashScreenActivity.this);

        subroleArrayList = new ArrayList<>();
        sessionArrayList = new ArrayList<>();

        eventDatabase = new EventDatabase(this, 0);

        daoFactory = new DAOFactory();
        eventsDAOImplem = daoFactory.createEventsDAOImplem();
        sessionsDAOImplem = daoFactory.createSessionsDAOImplem();

        sessionArrayList.addAll(sessionsDAOImplem.select(eventDatabase));

        // Starts the chain; each later step is triggered only from notifySuccess.
        eventsAPI.getEvents(MULTIEVENT_ID);

        generateSignedHash();

    }
    //Implementation of callback interface
    void initVolleyCallback(){
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) throws JSONException {
                // These strings must match the request types EventsAPI reports; any other type
                // only shows a toast, and the chain stops there.
                switch (requestType){
                    case "multievent_get":
                        parseJSONgetEvents(response);
                        break;
                    case "multievent_get_my":
                        parseJSONgetMyEvents(response);
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), "error callback", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // A failed request of either type ends in the same retry dialog.
                tryAgaing();
            }
        };
    }

    private void parseJSONgetEvents(String response)throws JSONException {
        JSONObject jsonObject = new JSONObject(response);

        int error = jsonObject.getInt("error");
        String error_name = jsonObject.getString("error_name");

        // Only error == 0 continues the chain; any other value ends in the retry dialog.
        if(error == 0){
            // result is read as a string and parsed again; org.json's getString turns a nested
            // object into its JSON text, so either form is accepted.
            JSONObject jsonObjectEvent = new JSONObject(jsonObject.getString("result"));
            String title = jsonObjectEvent.getString("title");
            String logo = jsonObjectEvent.getString("logo");

            // The title is stored before the list is replaced, so it is updated even if parsing
            // the events fails afterwards.
            PreferencesNorralix.setTitleEvent(getApplicationContext(),title);

            JSONArray jsonArray = jsonObjectEvent.getJSONArray("events");

            // The old events are deleted only once the answer holds an events list. A failed
            // request therefore keeps the cached list that tryAgaing checks.
            eventsDAOImplem.delete(eventDatabase);

            // A JSONException part way through leaves only the events inserted so far, because the
            // old ones are already deleted.
            for (int i = 0; i < jsonArray.length(); i++){

                JSONObject json_data = jsonArray.getJSONObject(i);

                Event event = new Event();

                int idEvent = json_data.getInt("id");
                String logoEvent = json_data.getString("logo");
                String nameEvent = json_data.getString("title");
                String ini_dateEvent = json_data.getString("date_start");
                String end_dateEvent = json_data.getString("date_end");
                String ubiEvent = json_data.getString("location");
                // Every event starts as not joined; parseJSONgetMyEvents sets the flag afterwards
                // for the user's events.
                int joinedEvent = 0;
                int event_code = json_data.getInt("event_code");

                event.setId(idEvent);
                event.setName(nameEvent);
                event.setLogo(logoEvent);
                event.setDate_start(ini_dateEvent);
                event.setDate_end(end_dateEvent);
                event.setUbicacion(ubiEvent);
                event.setJoined(joinedEvent);
                event.setEvent_code(event_code);

                eventsDAOImplem.insert(event, eventDatabase);

            }

            // The second request is sent only once the whole list is stored, so the joined flags
            // land on the fresh rows.
            eventsAPI.getMyEvents(MULTIEVENT_ID, PreferencesNorralix.getToken(getApplicationContext()));

        }else{
            tryAgaing();
        }

    }

    private void parseJSONgetMyEvents(String response)throws JSONException{
        JSONObject jsonObject = new JSONObject(response);

        int error = jsonObject.getInt("error");
        String error_name = jsonObject.getString("error_name");

        if(error == 0){
            JSONObject jsonObjectEvent = new JSONObject(jsonObject.getString("result"));
            JSONArray jsonArray = jsonObjectEvent.getJSONArray("events");
            // An empty list leaves every event not joined and still moves on to the next screen.
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject json_data = jsonArray.getJSONObject(i);
                int eventID = json_data.getInt("id");
                eventsDAOImplem.setEventJoined(eventDatabase, eventID);
            }

            // The 1000 ms delay keeps the splash on screen for one second before switching.
            startIntentEventsActivity(1000);


        }else{
            tryAgaing();
        }

    }

    public void startIntentEventsActivity(int time){
        // The Handler is bound to the looper of the calling thread, and run executes there after
        // time milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                /** Create an intent that will start the main activity. */
                int first_time = PreferencesNorralix.getFirstTime(getApplicationContext());

                // 0 means the slides have never been skipped; SlidesActivity stores 1 when they
                // are.
                if(first_time == 0){
                    intent = new Intent(getApplicationContext(), SlidesActivity.class);
                }else{
                    intent = new Intent(getApplicationContext(), EventsActivity.class);
                }

                startActivity(intent);
                // Finishing removes the splash, so Back does not return to it.
                finish();
            }
        }, time);

    }

    public void tryAgaing(){
        DialogInterface.OnClickListener dialogClickListener;
        // With no cached events there is nothing to fall back on, so the choices are retry or
        // close; with cached events, the negative button continues with the stored data.
        if(eventsDAOImplem.select(eventDatabase).size() == 0) {
            dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            eventsAPI.getEvents(MULTIEVENT_ID);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            finish();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog is not cancelable, so Back or an outside tap cannot dismiss it and a
            // button must be chosen.
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.try_again_title))
                    .setMessage(getResources().getString(R.string.try_again_message))
                    .setPositiveButton(getResources().getString(R.string.try_again_yes), dialogClickListener)
                    .setNegativeButton(getResources().getString(R.string.try_again_no1), dialogClickListener)
                    .show();
        }else{
            dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            eventsAPI.getEvents(MULTIEVENT_ID);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            if(PreferencesNorralix.getToken(SplashScreenActivity.this).equals("")){
                                startActivity(new Intent(SplashScreenActivity.this, EventsActivity.class));
                                finish();
                            }else{
                                boolean session_exist = false;
                                Session session = null;

                                // The loop has no break, so when several sessions match the stored
                                // event id, the last one wins.
                                for(Session s : sessionArrayList){
                                    if(s.getEvent() == PreferencesNorralix.getIdEvent(SplashScreenActivity.this)){
                                        session_exist = true;
                                        session = s;
                                    }
                                }

                                if(session_exist){
                                    // State 1 opens the map, 2 the pending screen, and 0 or 3 the
                                    // join screen; any other value falls back to the events list.
                                    int prefStatus = session.getState();
                                    // Define el Intent correspondients dependiendo del estado de logueo
                                    if (prefStatus == 1){
                                        intent = new Intent(SplashScreenActivity.this, MapNorralixActivity.class);
                                    }else if(prefStatus == 2){
                                        intent = new Intent(SplashScreenActivity.this, PendingActivity.class);
                                    }else if(prefStatus == 0){
                                        intent = new Intent(SplashScreenActivity.this, JoinActivity.class);
                                    }else if(prefStatus == 3){
                                        intent = new Intent(SplashScreenActivity.this, JoinActivity.class);
                                    }else{
                                        intent = new Intent(SplashScreenActivity.this, EventsActivity.class);
                                    }

                                    startActivity(intent);
                                    finish();
                                }else{
                                    intent = new Intent(SplashScreenActivity.this, EventsActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.try_again_title))
                    .setMessage(getResources().getString(R.string.try_again_message))
                    .setPositiveButton(getResources().getString(R.string.try_again_yes), dialogClickListener)
                    .setNegativeButton(getResources().getString(R.string.try_again_no2), dialogClickListener)
                    .show();

        }
    }

    /**
     * Logs the Base64 SHA-1 digest of each signing certificate at error level. Base64.DEFAULT
     * ends each string in a newline. Lookup and digest failures are swallowed.
     */
    public void generateSignedHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("HashSigned:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e1) {
        }
    }
}
