/*
 * Tests the meeting request screen for a logged-in user in event 12. It checks the name shown for
 * the invited attendee, the check that both date and time are picked, and what happens when a
 * request is stored by the local test server, refused by it, or cannot reach any server. While a
 * request is in flight the send button is hidden and a spinner is shown, so the tests wait for the
 * button to return or for the screen to finish.
 */
package com.norralix.finnovating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norralix.finnovating.api.PreferencesNorralix;
import com.norralix.finnovating.dao.AttendeeDAOImplem;
import com.norralix.finnovating.model.Attendee;
import com.norralix.finnovating.sqlite.EventDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendMeetingActivityTest {

    private final Context app = ApiServer.app();
    private SendMeetingActivity activity;

    /**
     * Runs before each test: event 12, a token and user id 101 make the sender logged in, and
     * three attendees go into the database.
     */
    @Before
    public void loggedInEvent12() {
        PreferencesNorralix.setIdEvent(12, app);
        PreferencesNorralix.setToken(app, "tok-ana");
        // The sender is also an attendee, and the server is later expected to record 101 as from.
        PreferencesNorralix.setId(101, app);
        String[][] people = {{"101", "Ana", "Gil"}, {"102", "Luis", "Mora"}, {"103", "Marta", "Ruiz"}};
        for (String[] person : people) {
            Attendee attendee = new Attendee();
            attendee.setId(Integer.parseInt(person[0]));
            attendee.setName(person[1]);
            attendee.setApellido(person[2]);
            new AttendeeDAOImplem().insert(attendee, EventDatabase.getInstance(app));
        }
    }

    private void open(int user) {
        // The attendee to invite is passed as the int extra user.
        activity = Robolectric.buildActivity(SendMeetingActivity.class, new Intent(app, SendMeetingActivity.class).putExtra("user", user)).setup().get();
    }

    /** Taps a field and accepts the picker it opens. */
    private void pick(int field) {
        activity.findViewById(field).performClick();
        // The latest dialog is the picker the click just opened; accepting it without changes
        // keeps whatever value it starts on.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the button press to the dialog's listener.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendAndWaitForButton() throws Exception {
        activity.findViewById(R.id.meeting_request).performClick();
        // Checked right after the tap, before any answer can arrive: the spinner has replaced the
        // button.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.meeting_spin).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.meeting_request).getVisibility());
        ApiServer.waitFor(() -> activity.findViewById(R.id.meeting_request).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.meeting_spin).getVisibility());
    }

    @Test
    public void aCompleteRequestReachesTheServerAndClosesTheScreen() throws Exception {
        ApiServer.start();
        open(103);
        // The invited attendee's first and last names are joined with a space.
        assertEquals("Marta Ruiz", ((TextView) activity.findViewById(R.id.meeting_user)).getText().toString());

        pick(R.id.meeting_time);
        activity.findViewById(R.id.meeting_request).performClick();
        // With only the time picked, the request is refused locally and no spinner appears, so
        // nothing is sent.
        assertEquals("Complete all fields", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.meeting_spin).getVisibility());

        pick(R.id.meeting_date);
        activity.findViewById(R.id.meeting_request).performClick();
        ApiServer.waitFor(activity::isFinishing);
        // The server's printed lines arrive through another thread, so the test waits for the line
        // about user 103 rather than reading the list once.
        ApiServer.waitFor(() -> ApiServer.printed.stream().anyMatch(line -> line.contains("\"user\": \"103\"")));
        String kept = ApiServer.printed.stream().filter(line -> line.contains("\"user\": \"103\"")).findFirst().get();
        // An empty comment field is sent as the meeting_empty_comment string. The event is sent as
        // text and from as a number.
        assertTrue(kept, kept.contains("\"comment\": \"" + app.getString(R.string.meeting_empty_comment) + "\""));
        assertTrue(kept, kept.contains("\"event\": \"12\""));
        assertTrue(kept, kept.contains("\"from\": 101"));
    }

    @Test
    public void aRefusedOrLostRequestBringsTheButtonBack() throws Exception {
        ApiServer.start();
        open(102);
        pick(R.id.meeting_date);
        pick(R.id.meeting_time);
        ((EditText) activity.findViewById(R.id.meeting_comment)).setText("Coffee?");
        sendAndWaitForButton();
        // The server refuses attendee 102, and its message is shown as a toast while the button
        // comes back.
        assertEquals("the user is not an attendee of this event", ShadowToast.getTextOfLatestToast());

        // The same screen, now aimed at a closed port: the lost request shows no_internet and
        // leaves the screen open so the request can be sent again.
        ApiServer.stopped();
        sendAndWaitForButton();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
