/*
 * Shows the list of events passed in through the arguments and, when one is tapped, decides which
 * screen comes next. A tap stores the event id in preferences, then either asks the server for the
 * user's join state through JoinedAPI or first asks for an access code, which a POST checks before
 * the same join check runs. The join-state reply is written to the local sessions table and picks
 * the next activity. A failed join request opens a retry dialog; if a session row exists for the
 * event, the dialog can instead route from the state stored on the device. sessionArrayList,
 * loaded once in onCreateView, decides whether such a row exists.
 */
package com.norralix.finnovating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norralix.finnovating.adapter.EventsAdapter2;
import com.norralix.finnovating.api.IResult;
import com.norralix.finnovating.api.JoinedAPI;
import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.dao.DAOFactory;
import com.norralix.finnovating.dao.SessionsDAOImplem;
import com.norralix.finnovating.model.Event;
import com.norralix.finnovating.model.Session;
import com.norralix.finnovating.singleton.VolleySingleton;
import com.norralix.finnovating.sqlite.EventDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import primaveraspro2016.norralix.com.emptypage.EmptyPage;

public class EventsItemFragment extends Fragment {

    /**
     * onCreate replaces this with the list from the arguments, and the adapter is built on that
     * same list object.
     */
    private ArrayList<Event> arrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager lManager;
    private Intent intent;
    /**
     * Set by initVolleyCallback, which must run before JoinedAPI is constructed, because JoinedAPI
     * is given whatever reference this field holds at that moment.
     */
    private IResult mResultCallback = null;
    /**
     * Re-read from preferences on each item tap, and checkJoined reads it, so it must be refreshed
     * before checkJoined runs; an empty string means no token is stored.
     */
    private String tokenShared = "";
    private JoinedAPI joinedAPI;
    private SessionsDAOImplem sessionsDAOImplem;
    private EventDatabase eventDatabase;
    private EventsAdapter2 eventsAdapter2;
    /**
     * A snapshot of the sessions table taken in onCreateView; rows inserted later by
     * parseJsonIsJoined are not added, so the existence checks see only the rows present when the
     * view was built.
     */
    private ArrayList<Session> sessionArrayList;
    private DAOFactory daoFactory;
    private EmptyPage emptyPage;

    /**
     * The fragment must be created here, because onCreate reads the list back from the arguments
     * under the same "events" key.
     */
    public static EventsItemFragment newInstance(ArrayList<Event> eventArrayList) {
        EventsItemFragment eventsItemFragment = new EventsItemFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("events", eventArrayList);
        eventsItemFragment.setArguments(args);
        return eventsItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayList = getArguments().getParcelableArrayList("events");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_events_item, container, false);

        recyclerView = view.findViewById(R.id.listEvents);
        lManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lManager);


        // The same database instance is passed to every DAO call in this fragment.
        eventDatabase = new EventDatabase(getActivity(), 0);
        daoFactory = new DAOFactory();
        sessionsDAOImplem = daoFactory.createSessionsDAOImplem();
        sessionArrayList = new ArrayList<>();
        sessionArrayList.addAll(sessionsDAOImplem.select(eventDatabase));

        emptyPage = view.findViewById(R.id.no_events);
        // With no events, the placeholder is shown and the list stays empty.
        if(arrayList.size()==0) emptyPage.setVisibility(View.VISIBLE);
        else emptyPage.setVisibility(View.GONE);

        // Order matters: the callback must exist before JoinedAPI captures it on the next line.
        initVolleyCallback();
        joinedAPI = new JoinedAPI(mResultCallback, getActivity());

        eventsAdapter2 = new EventsAdapter2(getActivity(), arrayList, new EventsAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(Event event) {
                // Stored before any request so that the error callback, tryAgaing and
                // checkStatusOffline can read the event id back from preferences.
                PreferencesNorralix.setIdEvent(event.getId(), getActivity());
                tokenShared = PreferencesNorralix.getToken(getActivity());
                // A stored token goes straight to the join check. With no token and an event_code
                // of 0, checkJoined sends the user to LoginActivity. With no token and any other
                // code, for example 5, the access-code dialog opens instead.
                if (!tokenShared.equals("")) {
                    checkJoined(event);

                }
                else if (event.getEvent_code() == 0) {
                    checkJoined(event);
                }
                else {
                    showAlert(event);
                }
            }
        });
        recyclerView.addItemDecoration(new EventsItemFragment.SimpleDividerItemDecoration(getActivity()));
        recyclerView.setAdapter(eventsAdapter2);
        return view;

    }

    /**
     * With no token, this screen is replaced by LoginActivity; otherwise the server is asked, and
     * its answer arrives through mResultCallback.
     */
    public void checkJoined(Event event) {
        if (tokenShared.equals("")) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        } else {
            joinedAPI.isJoined(tokenShared, event.getId());
        }
    }

    /**
     * Draws the separator drawable under each visible row, spanning the list's width minus its
     * left and right padding.
     */
    public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public SimpleDividerItemDecoration(Context context) {
            mDivider = context.getResources().getDrawable(R.drawable.recycler_events_separator);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height; for example, a bottom of 200, a margin of 8 and a
                // height of 2 draw it from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, only by its buttons. The
     * positive button sends the trimmed input and the event to getAccessCode, and the negative
     * button just closes the dialog.
     */
    public void showAlert(final Event event){
        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptView = li.inflate(R.layout.access_code_multievent, null);
        final EditText input = promptView.findViewById(R.id.etCategory);
        input.requestFocus();

        input.setHint(getResources().getString(R.string.access_code));
        input.setTextColor(Color.BLACK);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        getAccessCode(input.getText().toString().trim(), event);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // No button clicked
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.access_code)).setView(promptView)
                .setPositiveButton(getResources().getString(R.string.access_code_enter), dialogClickListener)
                .setNegativeButton(getResources().getString(R.string.access_code_cancel), dialogClickListener)
                .show();
    }

    /**
     * Only the single OK button closes this non-cancellable error dialog, and it does nothing
     * else.
     */
    public void showAlertError(){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.access_code_error))
                .setPositiveButton("OK", dialogClickListener).show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Routes JoinedAPI results: "is_joined" replies go to parseJsonIsJoined, and any other type
     * only shows a toast. On an error, it checks whether sessionArrayList holds a row for the
     * stored event id and passes that answer, with the current token, to tryAgaing.
     */
    void initVolleyCallback(){
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, String response) throws JSONException {
                switch (requestType) {
                    case "is_joined":
                        parseJsonIsJoined(response);
                        break;

                    default:
                        Toast.makeText(getActivity(), "error callback", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void notifyError(String requestType, VolleyError error) {
                boolean session_exist = false;
                for(Session s: sessionArrayList){
                    if(s.getEvent() == PreferencesNorralix.getIdEvent(getActivity())){
                        session_exist = true;
                    }
                }
                // This local variable shadows the field, so the field is not updated here.
                String tokenShared = PreferencesNorralix.getToken(getActivity());
                tryAgaing(session_exist, tokenShared);

            }
        };
    }

    /**
     * getInt and getString throw JSONException if "error" or "error_name" is missing. A non-zero
     * error does nothing. With error 0, the state is saved, updating the row if one exists and
     * inserting one otherwise. Then states 0 and 3 open JoinActivity, 1 opens
     * SplashScreenMapActivity, 2 opens PendingActivity, and any other value opens LoginActivity,
     * after which this activity finishes with a fade.
     */
    public void parseJsonIsJoined(String response) throws JSONException {
        JSONObject mainObject = new JSONObject(response);
        int error = mainObject.getInt("error");
        mainObject.getString("error_name");
        if(error == 0){
            int state = mainObject.getInt("state");
            boolean session_exist = false;
            for(Session session: sessionArrayList){
                if(session.getEvent() == PreferencesNorralix.getIdEvent(getActivity())){
                    session_exist = true;
                }
            }
            if(session_exist){
                // updateState is given no event id, so which row it changes is up to the DAO.
                sessionsDAOImplem.updateState(eventDatabase, getActivity(), state);

            }
            else{
                Session s = new Session(PreferencesNorralix.getIdEvent(getActivity()), state);
                sessionsDAOImplem.insert(s, eventDatabase);
            }
            if(state == 0){
                intent = new Intent(getActivity(), JoinActivity.class);
            }

            else if (state == 1){
                intent = new Intent(getActivity(), SplashScreenMapActivity.class);
            }

            else if(state == 2){
                intent = new Intent(getActivity(), PendingActivity.class);
            }

            else if(state == 3){
                intent = new Intent(getActivity(), JoinActivity.class);
            }

            else{
                intent = new Intent(getActivity(), LoginActivity.class);
            }
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            getActivity().finish();
        }
    }

    /**
     * The positive button repeats the join check with the given token and the stored event id. The
     * negative button's label depends on session_exist. When a session exists, that button routes
     * to LoginActivity if the token is now empty and otherwise to checkStatusOffline; when none
     * exists, it only closes the dialog.
     */
    public void tryAgaing(final boolean session_exist, final String token){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        joinedAPI.isJoined(token, PreferencesNorralix.getIdEvent(getActivity()));
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // No button clicked
                        if(session_exist == true){
                            // The token is re-read at click time rather than taken from the token
                            // argument.
                            if(PreferencesNorralix.getToken(getActivity()).equals("")){
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                getActivity().finish();
                            }
                            else{
                                checkStatusOffline();
                            }
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.try_again_title))
                .setMessage(getResources().getString(R.string.try_again_message))
                .setPositiveButton(getResources().getString(R.string.try_again_yes), dialogClickListener);
        if(session_exist == true){
            builder.setNegativeButton(getResources().getString(R.string.try_again_no2), dialogClickListener).show();
        }
        else{
            builder.setNegativeButton("Cancelar", dialogClickListener).show();
        }

    }

    /**
     * Reached only when sessionArrayList held a row for the stored event id. The state read from
     * the local session picks the activity with the same mapping as parseJsonIsJoined, except for
     * state 1.
     */
    public void checkStatusOffline(){
        Session session = sessionsDAOImplem.selectSession(eventDatabase, PreferencesNorralix.getIdEvent(getActivity()));

        int prefStatus = session.getState();
        // Unlike the online path, state 1 here opens MapNorralixActivity directly instead of the
        // splash screen.
        if(prefStatus == 1){
            intent = new Intent(getActivity(), MapNorralixActivity.class);
        }
        else if(prefStatus == 2){
            intent = new Intent(getActivity(), PendingActivity.class);
        }
        else if(prefStatus == 0){
            intent = new Intent(getActivity(), JoinActivity.class);
        }
        else if(prefStatus == 3){
            intent = new Intent(getActivity(), JoinActivity.class);
        }
        else{
            intent = new Intent(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
        getActivity().finish();

    }
    /**
     * Sends action, event id and code as POST form parameters through the shared Volley queue. A
     * reply is parsed by parseJSONgetAccessCode, a JSON error is only printed, and a network
     * failure shows the no-internet toast.
     */
    private void getAccessCode(final String code, final Event event){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://events-api.example/api/index.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            parseJSONgetAccessCode(response, event);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("action", "meetmap_event_code");
                params.put("event", String.valueOf(event.getId()));
                params.put("code", code);
                return params;
            }
        };
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(stringRequest);
    }

    /**
     * An error of 0 accepts the code and runs checkJoined with tokenShared as last set on tap; if
     * that token is empty, the user is sent to LoginActivity. Any other error value shows the
     * error dialog.
     */
    private void parseJSONgetAccessCode(String response, Event event) throws JSONException {
        JSONObject mainObject = new JSONObject(response);
        int error = mainObject.getInt("error");
        if(error == 0){
            checkJoined(event);
        }
        else{
            showAlertError();
        }
    }
}
