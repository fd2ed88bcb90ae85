package com.norralix.finnovating.notifications;

public class Config {


    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Action of the local broadcast MyGcmPushReceiver sends while the app is in the foreground.
     */
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";

    // id to handle the notification in the notification tray
    public static final int NOTIFICATION_ID = 100;
    /**
     * Keep these ids distinct. Posting with an id that is already shown replaces that notification
     * in the tray.
     */
    public static final int NOTIFICATION_ID_BOARD = 101;
    public static final int NOTIFICATION_ID_NOTI = 103;

    public static String prefsNorralix = "prefNorralix";
    public static String KEY_STATE = "state";
}
