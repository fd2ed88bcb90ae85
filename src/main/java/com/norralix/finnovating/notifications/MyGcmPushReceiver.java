/*
 * Receives GCM push messages and routes them by app state and message type. A push is acted on
 * only if a token is stored and its event extra matches the saved event id. In the foreground, the
 * receiver relays the message through a local broadcast and plays a sound. In the background, it
 * appends the payload to a per-type string kept in PreferencesNorralix and posts a tray
 * notification that opens MapNorralixActivity with a type extra. Each helper builds a fresh
 * NotificationUtils and sets the intent flags before delegating.
 */
package com.norralix.finnovating.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.norralix.finnovating.MapNorralixActivity;
import com.norralix.finnovating.api.PreferencesNorralix;

import java.io.IOException;

public class MyGcmPushReceiver extends GcmListenerService {

    private static final String TAG = MyGcmPushReceiver.class.getSimpleName();

    private NotificationUtils notificationUtils;

    @Override
    public void onMessageReceived(String from, Bundle bundle) {

        // Extras read here are shared by every branch; id, image and title are read later, and
        // only for message pushes.
        String type = bundle.getString("type");
        String message = bundle.getString("message");
        String timestamp = bundle.getString("created_at");
        String event = bundle.getString("event");

        Log.e("TYPEEEEEEEE", "TYPEEEEE: "+type);
        String token = PreferencesNorralix.getToken(MyGcmPushReceiver.this);

        // The event id is compared as a String, so the numeric id from preferences is converted
        // with String.valueOf before matching.
        if (!token.equals("") && event.equals(String.valueOf(PreferencesNorralix.getIdEvent(getApplicationContext())))) {

            // Only the background branch looks at type. In the foreground, every type gets the
            // same broadcast carrying just the message text, and no tray notification is shown.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {

                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent(Config.PUSH_NOTIFICATION);
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(this);
                notificationUtils.playNotificationSound();
            } else {

                // Types other than "message", "board" and "notification" fall through with no
                // storage and no notification.
                if (type.equals("message")) {

                    String id = bundle.getString("id");
                    String image = bundle.getString("image");
                    String title = bundle.getString("title");

                    // app is in background, show the notification in notification tray
                    Intent resultIntent = new Intent(getApplicationContext(), MapNorralixActivity.class);
                    // The type extra tells MapNorralixActivity which stored list to open.
                    resultIntent.putExtra("type", "message");

                    // Entries are appended, never replaced. Fields are split by ";;;" and entries
                    // end with "---": title "Hi", message "Yo", id "7" appends "Hi;;;Yo;;;7---".
                    String msg = PreferencesNorralix.getMessage(MyGcmPushReceiver.this)+title+";;;"+message+";;;"+id+"---";

                    PreferencesNorralix.setMessage(msg, MyGcmPushReceiver.this);

                    try {
                        showNotificationMessage(getApplicationContext(), title, message, timestamp,resultIntent, image);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                } else if (type.equals("board")) {

                    Intent resultIntent = new Intent(getApplicationContext(), MapNorralixActivity.class);
                    resultIntent.putExtra("type", "board");

                    // Board entries keep only the message text, each followed by "---".
                    String board = PreferencesNorralix.getBoard(MyGcmPushReceiver.this)+message+"---";

                    PreferencesNorralix.setBoard(board, MyGcmPushReceiver.this);

                    try {
                        // Board notifications pass an empty title.
                        showNotificationBoard(getApplicationContext(), "", message, timestamp, resultIntent);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                } else if (type.equals("notification")) {

                    Intent resultIntent = new Intent(getApplicationContext(), MapNorralixActivity.class);
                    // The extra value here is "noti", not the push type "notification", so the
                    // reader must check for that string.
                    resultIntent.putExtra("type", "noti");

                    // Uses the same "---" terminator as board entries, but stored under a separate
                    // preference.
                    String noti = PreferencesNorralix.getNoti(MyGcmPushReceiver.this)+message+"---";

                    PreferencesNorralix.setNoti(noti, MyGcmPushReceiver.this);

                    try {
                        showNotificationNoti(getApplicationContext(), "", message, timestamp, resultIntent);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }


            }
        }

    }

    /**
     * Each call stores a new NotificationUtils in the field. NEW_TASK is required to start an
     * activity from a service context, and CLEAR_TASK opens MapNorralixActivity in a fresh task.
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent, String img) throws IOException {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, img);
    }

    /**
     * Same flags and flow as showNotificationMessage, minus the image, delegating to the board
     * variant of NotificationUtils.
     */
    private void showNotificationBoard(Context context, String title, String message, String timeStamp, Intent intent) throws IOException {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationBoard(title, message, timeStamp, intent);
    }

    /**
     * Same flags and flow as showNotificationBoard, but delegates to the general-notification
     * variant of NotificationUtils.
     */
    private void showNotificationNoti(Context context, String title, String message, String timeStamp, Intent intent) throws IOException {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationNoti(title, message, timeStamp, intent);
    }

}
