/*
 * Drives SplashScreenActivity under Robolectric with ApiServer and checks which screen it opens
 * next and what it leaves in the event cache and preferences. Results arrive asynchronously, so
 * the tests poll through ApiServer.waitFor, or wait for the retry dialog, before asserting. A
 * start that loads is expected to cache three events with joined flags, then move after a delay to
 * slides on first run or to the events list later. A failed start is expected to show a retry
 * dialog whose negative button text tells whether events were cached; with a cache, the next
 * screen follows the token and the stored session state.
 */
package com.norralix.finnovating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final Context app = ApiServer.app();

    /**
     * getNextStartedActivity takes the next recorded start off the queue, so a second call for the
     * same start gives null. Null here means no screen has been opened yet.
     */
    private String nextScreen(SplashScreenActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Builds a new EventDatabase on every call, with the same arguments the tests use to seed the
     * cache, so each poll reads whatever the activity has written so far.
     */
    private ArrayList<Event> cachedEvents() {
        return new EventsDAOImplem().select(new EventDatabase(app, 0));
    }

    @Test
    public void startStoresEventsFlagsJoinedThenOpensSlidesOnFirstRunAndEventsAfter() throws Exception {
        ApiServer.start();
        PreferencesNorralix.setToken(app, "tok-luis");
        SplashScreenActivity first = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The wait checks the third row's joined flag as well as the count. Otherwise the asserts
        // could run after the events are stored but before the joined ones are marked.
        ApiServer.waitFor(() -> cachedEvents().size() == 3 && cachedEvents().get(2).getJoined() == 1);

        assertEquals("Finnovating Week", PreferencesNorralix.getTitleEvent(app));
        Event summit = cachedEvents().get(0), forum = cachedEvents().get(1);
        assertEquals("Fintech Summit", summit.getName());
        assertEquals(1, summit.getJoined());
        assertEquals(0, forum.getJoined());
        assertEquals(1, forum.getEvent_code());
        // Nothing has started yet because the move to the next screen waits on the main looper.
        // Robolectric only runs that looper forward when it is idled, here by one second.
        assertEquals(null, nextScreen(first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SlidesActivity.class.getName(), nextScreen(first));

        // With the first-run flag at 1, a new splash screen goes to the events list instead. Its
        // delay runs in looper time, so each poll idles the looper 100 ms until the activity
        // finishes.
        PreferencesNorralix.setFirstTime(1, app);
        SplashScreenActivity later = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ApiServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return later.isFinishing();
        });
        assertEquals(EventsActivity.class.getName(), nextScreen(later));
        // Still three rows after a second start, so refreshing the cache does not pile up
        // duplicate events.
        assertEquals(3, cachedEvents().size());
    }

    /**
     * Starts a splash screen that is meant to fail, waits for its retry dialog, checks the
     * negative button's text and presses it. Callers pass try_again_no1 with an empty cache and
     * try_again_no2 with cached events, so the text check also tells which branch the activity
     * took.
     */
    private SplashScreenActivity failedStart(String offline) throws Exception {
        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AlertDialog dialog = ApiServer.waitForDialog();
        assertEquals(offline, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ApiServer.click(dialog, DialogInterface.BUTTON_NEGATIVE);
        return activity;
    }

    /**
     * With the server down and the cache empty, the negative button quits, which leaves the
     * activity finishing.
     */
    @Test
    public void failedStartWithoutCacheOffersRetryOrQuit() throws Exception {
        ApiServer.stopped();
        SplashScreenActivity activity = failedStart(app.getString(R.string.try_again_no1));
        assertTrue(activity.isFinishing());

        // Retry asks again; with the server back the start goes on.
        activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The dialog is taken while the server is still down. Starting the server before pressing
        // retry makes the retried load the one that reaches it.
        AlertDialog dialog = ApiServer.waitForDialog();
        ApiServer.start();
        ApiServer.click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Three cached events show that the retried start went through.
        ApiServer.waitFor(() -> cachedEvents().size() == 3);
    }

    @Test
    public void failedStartWithCacheGoesOnOfflineByStoredState() throws Exception {
        ApiServer.stopped();
        Event cached = new Event();
        cached.setId(12);
        // One cached event with id 12 makes the cache non-empty, so every failed start in this
        // test offers try_again_no2.
        new EventsDAOImplem().insert(cached, new EventDatabase(app, 0));

        String offline = app.getString(R.string.try_again_no2);
        // No token: the events list, and the splash screen closes.
        SplashScreenActivity splash = failedStart(offline);
        assertEquals(EventsActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());

        // A token and no stored session for the current event: the events list.
        PreferencesNorralix.setIdEvent(12, app);
        PreferencesNorralix.setToken(app, "tok-ana");
        assertEquals(EventsActivity.class.getName(), nextScreen(failedStart(offline)));

        // Each stored session state for event 12 maps to a screen: 1 to the map, 2 to pending, 0
        // and 3 to join, and 7 to the events list. The sessions table is cleared each round, so
        // only one state is stored at a time.
        int[] states = {1, 2, 0, 3, 7};
        Class<?>[] screens = {MapNorralixActivity.class, PendingActivity.class, JoinActivity.class, JoinActivity.class, EventsActivity.class};
        SessionsDAOImplem sessions = new SessionsDAOImplem();
        for (int i = 0; i < states.length; i++) {
            sessions.delete(new EventDatabase(app, 0));
            sessions.insert(new Session(12, states[i]), new EventDatabase(app, 0));
            assertEquals("state " + states[i], screens[i].getName(), nextScreen(failedStart(offline)));
        }
    }

    @Test
    public void anAnswerWithAnErrorOrNoJsonEndsInTheRetryDialogAndKeepsTheCache() throws Exception {
        Event cached = new Event();
        cached.setId(12);
        new EventsDAOImplem().insert(cached, new EventDatabase(app, 0));
        String offline = app.getString(R.string.try_again_no2);

        // Each map entry gives the raw body ApiServer returns for the named call.
        ApiServer.answering(Map.of("multievent_get", "{\"error\": 1, \"error_name\": \"closed\"}"));
        failedStart(offline);
        ApiServer.answering(Map.of("multievent_get", "<html>busy</html>"));
        failedStart(offline);
        // Neither bad answer touched the cache: only the seeded event is left.
        assertEquals(1, cachedEvents().size());

        // The events arrive, the user's joined events don't.
        ApiServer.answering(Map.of(
                "multievent_get", "{\"error\": 0, \"error_name\": \"\", \"result\": {\"title\": \"Week\", \"logo\": \"\", \"events\": "
                        + "[{\"id\": 13, \"logo\": \"\", \"title\": \"Lab\", \"date_start\": \"\", \"date_end\": \"\", \"location\": \"\", \"event_code\": 0}]}}",
                "multievent_get_my", "{\"error\": 1, \"error_name\": \"unknown token\"}"));
        failedStart(offline);
        // The events answer alone rewrites the cache, with event 13 first, even though the
        // joined-events call failed and the retry dialog still came up.
        assertEquals(13, cachedEvents().get(0).getId());
    }
}
