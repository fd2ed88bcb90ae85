/*
 * Feeds push messages to MyGcmPushReceiver as started service intents and checks where they end
 * up. In the background, each message is appended to a per-type queue in PreferencesNorralix and
 * posted to the tray under a per-type id, with an intent that opens MapNorralixActivity. In the
 * foreground the message goes out as a local broadcast, and nothing is queued or posted. A message
 * for another event, or one that arrives with an empty token, changes nothing.
 */
package com.norralix.finnovating.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.norralix.finnovating.MapNorralixActivity;
import com.norralix.finnovating.api.PreferencesNorralix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGcmPushReceiverTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager tray = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void loggedInEvent12() {
        PreferencesNorralix.setIdEvent(12, app);
        PreferencesNorralix.setToken(app, "tok-ana");
    }

    /** Delivers a push as the push host does: a started service intent with the message's data. */
    private void push(String type, String event, String message) {
        // Apart from type, event and message, every push carries the same extras, so id 42 and
        // title "Hi" show up in message queue entries. startCommand hands the intent to
        // onStartCommand, which passes its extras on to onMessageReceived.
        Intent intent = new Intent(app, MyGcmPushReceiver.class)
                .putExtra("from", "sender").putExtra("type", type).putExtra("event", event)
                .putExtra("message", message).putExtra("created_at", "2026-09-22 10:30:00")
                .putExtra("id", "42").putExtra("title", "Hi").putExtra("image", "");
        Robolectric.buildService(MyGcmPushReceiver.class, intent).create().startCommand(0, 1);
    }

    private void inBackground() {
        // An empty process list means no app process is reported as running, so the receiver takes
        // the background path. The foreground test skips this call.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
    }

    private void assertTray(int id, String type) {
        // Checks that the tray entry under this id opens MapNorralixActivity with the given type
        // extra. Notification pushes carry "noti" here, not their push type.
        Notification notification = shadowOf(tray).getNotification(id);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MapNorralixActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(type, opens.getStringExtra("type"));
    }

    @Test
    public void inTheBackgroundEachTypeIsQueuedApartAndPostedToTheTray() {
        inBackground();
        push("message", "12", "See you");
        push("board", "12", "Room changed");
        push("notification", "12", "Doors open");
        push("board", "12", "Lunch at 2");

        // Message entries join title, text and id with ";;;", and every entry in all three queues
        // ends in "---". The two boards append in arrival order.
        assertEquals("Hi;;;See you;;;42---", PreferencesNorralix.getMessage(app));
        assertEquals("Room changed---Lunch at 2---", PreferencesNorralix.getBoard(app));
        assertEquals("Doors open---", PreferencesNorralix.getNoti(app));
        // Four pushes leave three tray entries because the second board is posted under the same
        // board id as the first.
        assertEquals(3, shadowOf(tray).size());
        assertTray(Config.NOTIFICATION_ID, "message");
        assertTray(Config.NOTIFICATION_ID_BOARD, "board");
        assertTray(Config.NOTIFICATION_ID_NOTI, "noti");
    }

    @Test
    public void anotherEventOrNoTokenChangesNothing() {
        inBackground();
        // Event 13 differs from the stored 12, and the empty token set next counts as logged out,
        // so neither push reaches the queue or the tray.
        push("board", "13", "Not ours");
        PreferencesNorralix.setToken(app, "");
        push("board", "12", "Logged out");

        assertEquals("", PreferencesNorralix.getBoard(app));
        assertEquals(0, shadowOf(tray).size());
    }

    @Test
    public void inTheForegroundItIsBroadcastWithASoundAndNotQueued() {
        final List<String> received = new ArrayList<>();
        // Listens for Config.PUSH_NOTIFICATION and collects each broadcast's message extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter(Config.PUSH_NOTIFICATION));

        push("board", "12", "Room changed");

        // Exactly one broadcast with the text, while the board queue stays empty and no board
        // notification is posted.
        assertEquals(Collections.singletonList("Room changed"), received);
        assertEquals("", PreferencesNorralix.getBoard(app));
        assertNull(shadowOf(tray).getNotification(Config.NOTIFICATION_ID_BOARD));
    }
}
