/*
 * Robolectric tests of the events list screen. They check which rows it shows from the local cache
 * and which screen a tapped event opens, depending on the stored token, the event's access code
 * and the session state. Each test fills a fresh database through the DAOs, points the app at a
 * server with ApiServer, opens EventsActivity and reads the started Intent from its shadow.
 */
package com.norralix.finnovating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.dao.EventsDAOImplem;
import com.norralix.finnovating.dao.SessionsDAOImplem;
import com.norralix.finnovating.model.Event;
import com.norralix.finnovating.model.Session;
import com.norralix.finnovating.sqlite.EventDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

    /**
     * Must run before cache is built, and field initializers run in the order they are written.
     */
    private final Context app = ApiServer.app();
    private final EventDatabase cache = new EventDatabase(app, 0);
    private EventsActivity activity;

    private void cacheEvent(int id, String name, int eventCode) {
        Event event = new Event();
        event.setId(id);
        event.setName(name);
        event.setDate_start("2026-09-20");
        event.setDate_end("2026-09-21");
        event.setUbicacion("Madrid");
        event.setEvent_code(eventCode);
        new EventsDAOImplem().insert(event, cache);
    }

    /**
     * Each call builds a new activity that reads the cache as it is at that moment; the field then
     * points at the newest one.
     */
    private RecyclerView open() {
        activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        return activity.findViewById(R.id.listEvents);
    }

    /** Taps the row of the event at this position and waits for the screen it opens. */
    private String tap(int position) throws Exception {
        open().findViewHolderForAdapterPosition(position).itemView.performClick();
        // The wait ends when the activity either finishes or starts another screen. peek leaves
        // the Intent in place for the get below.
        ApiServer.waitFor(() -> activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the activity finished without starting anything.
        return next == null ? null : next.getComponent().getClassName();
    }

    private void token(int event, String token) {
        PreferencesNorralix.setIdEvent(event, app);
        PreferencesNorralix.setToken(app, token);
    }

    @Test
    public void listsTheCachedEventsWithSeparatorsOrTheEmptyPage() {
        PreferencesNorralix.setTitleEvent(app, "Finnovating Week");
        // With an empty cache the adapter has no rows and the no_events view shows instead.
        RecyclerView empty = open();
        assertEquals(0, empty.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_events).getVisibility());

        cacheEvent(11, "Fintech Summit", 0);
        cacheEvent(12, "Investors Forum", 1);
        // Opening again after the two inserts shows that the list is read when the screen is
        // created.
        RecyclerView list = open();
        assertEquals("Finnovating Week", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_events).getVisibility());
        assertEquals(2, list.getChildCount());
        // A single item decoration draws the separators between rows.
        assertEquals(1, list.getItemDecorationCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Investors Forum", ((TextView) row.findViewById(R.id.event_name)).getText().toString());
        // The dates line joins start and end with " - ".
        assertEquals("2026-09-20 - 2026-09-21", ((TextView) row.findViewById(R.id.event_dates)).getText().toString());
        assertEquals("Madrid", ((TextView) row.findViewById(R.id.event_location)).getText().toString());
    }

    @Test
    public void withATokenTheServersStateIsStoredAndPicksTheScreen() throws Exception {
        ApiServer.start();
        cacheEvent(11, "Fintech Summit", 0);
        cacheEvent(12, "Investors Forum", 1);
        cacheEvent(13, "Insurtech Lab", 0);
        token(11, "tok-ana");
        token(12, "tok-ana");
        token(13, "tok-ana");
        // Stores a session for event 13 with state 0 before any tap.
        new SessionsDAOImplem().insert(new Session(13, 0), cache);

        // The expected screens match the states asserted after each tap: state 2 goes with the
        // pending screen and state 3 with the join screen. Tapping event 11 also makes it the
        // current event.
        assertEquals(SplashScreenMapActivity.class.getName(), tap(0));
        assertEquals(11, PreferencesNorralix.getIdEvent(app));
        assertEquals(PendingActivity.class.getName(), tap(1));
        assertEquals(2, new SessionsDAOImplem().selectSession(cache, 12).getState());
        // A stored session is updated, not doubled.
        assertEquals(JoinActivity.class.getName(), tap(2));
        assertEquals(3, new SessionsDAOImplem().selectSession(cache, 13).getState());
        // Three sessions: one for each tapped event.
        assertEquals(3, new SessionsDAOImplem().select(cache).size());
    }

    @Test
    public void withoutATokenLoginOrTheAccessCodeFirst() throws Exception {
        ApiServer.start();
        cacheEvent(11, "Fintech Summit", 0);
        cacheEvent(12, "Investors Forum", 1);
        // With no token and event_code 0, the tap goes straight to login.
        assertEquals(LoginActivity.class.getName(), tap(0));

        open().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Event 12 has a non-zero event_code, so without a token the tap asks for the code in a
        // dialog instead of leaving the screen.
        AlertDialog askCode = ApiServer.waitForDialog();
        ((EditText) askCode.findViewById(R.id.etCategory)).setText("WRONG");
        ApiServer.click(askCode, DialogInterface.BUTTON_POSITIVE);
        AlertDialog error = ApiServer.waitForDialog();
        // A wrong code brings up a second dialog, and no screen is started.
        assertTrue(error != askCode);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ApiServer.click(error, DialogInterface.BUTTON_POSITIVE);
        open().findViewHolderForAdapterPosition(1).itemView.performClick();
        askCode = ApiServer.waitForDialog();
        ((EditText) askCode.findViewById(R.id.etCategory)).setText(" FIN2026 ");
        ApiServer.click(askCode, DialogInterface.BUTTON_POSITIVE);
        // The padded input still passes, so the spaces around the code must not make the check
        // fail.
        ApiServer.waitFor(() -> activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedCheckOffersRetryOrTheStoredStateOffline() throws Exception {
        // A port with nothing listening makes the server check fail with a connection error.
        ApiServer.stopped();
        cacheEvent(11, "Fintech Summit", 0);
        token(11, "tok-ana");
        new SessionsDAOImplem().insert(new Session(11, 1), cache);

        open().findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog retry = ApiServer.waitForDialog();
        // The negative button of the retry dialog carries the offline choice.
        assertEquals(app.getString(R.string.try_again_no2), retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ApiServer.click(retry, DialogInterface.BUTTON_NEGATIVE);
        // Offline, the stored session state 1 leads to the map screen.
        assertEquals(MapNorralixActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
