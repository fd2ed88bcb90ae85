/*
 * Stores app settings in Android SharedPreferences through static getters and setters that use two
 * files. A global file holds the current event id, the app color, the first-time flag, the event
 * title, and the message, board and noti strings. A second file holds the token, the user id and
 * the unread counters; its name is the global file name plus the current event id. Each per-event
 * call reads the event id again, so setIdEvent must run before any per-event read or write, and
 * changing the id switches which token and counters are seen. Writes use apply, which updates the
 * in-memory copy at once and saves to disk in the background.
 */
package com.norralix.finnovating.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class PreferencesNorralix {

    /**
     * These key and file names are the stored identifiers. If one is renamed, values saved earlier
     * stay under the old name, where these methods no longer find them.
     */
    private static String SHARED_PREFS_FILE = "HMPrefs";
    private static String KEY_TOKEN = "token";
    private static String KEY_EVENT = "multi_event";
    private static String KEY_ID_EVENT = "id_event";
    private static String KEY_ID = "id";
    private static String KEY_JOINED = "joined";
    private static String KEY_FIRST_TIME = "first_time";
    private static String KEY_MESSAGE = "message";
    private static String KEY_BOARD = "board";
    private static String KEY_NOTI = "noti";

    private static String KEY_APP_COLOR = "app_color";

    /**
     * Both unread counters live in the per-event file, so each event keeps its own counts.
     */
    private static String NOTIS_NO_READ = "notis_no_read";
    private static String BOARD_NO_READ = "board_no_read";

    /**
     * Global file, opened in private mode. Entries here stay the same when the current event
     * changes.
     */
    private static SharedPreferences getSettings(Context c) {
        return c.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
    }



    /**
     * Returns 0 when no event has been chosen, and then the per-event file name ends in 0.
     */
    public static int getIdEvent(Context c) {
        return getSettings(c).getInt(KEY_ID_EVENT, 0);
    }

    public static void setIdEvent(int idEvent, Context c) {
        SharedPreferences.Editor editor = getSettings(c).edit();
        editor.putInt(KEY_ID_EVENT, idEvent);
        editor.apply();
    }

    public static String getColorString(Context c) {
        return getSettings(c).getString(KEY_APP_COLOR, null);
    }

    /**
     * Puts '#' in front of the stored string and hands it to Color.parseColor, so "ff0000" becomes
     * "#ff0000". When nothing is stored the text is "#null". A stored value that already starts
     * with '#' becomes "##…". Neither parses, so both fall back to the default below.
     */
    public static int getColor(Context c) {
        int color;
        try {
            color = Color.parseColor("#" + getSettings(c).getString(KEY_APP_COLOR, null));
        }catch(Exception e){
            // Default color
            color = Color.parseColor("#3b8bec");
        }
        return color;

    }

    /**
     * Expects hex digits without a leading '#', because getColor adds one.
     */
    public static void setAppColor(String color, Context c) {
        SharedPreferences.Editor editor = getSettings(c).edit();
        editor.putString(KEY_APP_COLOR, color);
        editor.apply();
    }

    public static int getFirstTime(Context c) {
        return getSettings(c).getInt(KEY_FIRST_TIME, 0);
    }

    public static void setFirstTime(int isFirst, Context c) {
        SharedPreferences.Editor editor = getSettings(c).edit();
        editor.putInt(KEY_FIRST_TIME, isFirst);
        editor.apply();
    }

    //TITLE EVENT

    public static String getTitleEvent(Context c) {
        return getSettings(c).getString(KEY_EVENT, "");
    }

    public static void setTitleEvent(Context c, String title) {
        SharedPreferences.Editor editor = getSettings(c).edit();
        editor.putString(KEY_EVENT, title);
        editor.apply();
    }

    //EVENT SHARED PREFERENCES

    private static SharedPreferences getSettingsEvent(Context c) {
        // The file name is the global name plus the event id, so event 42 gives "HMPrefs42". With
        // no event set it is "HMPrefs0".
        return c.getSharedPreferences(SHARED_PREFS_FILE + getIdEvent(c), Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string when no token was saved for the current event.
     */
    public static String getToken(Context c) {
        return getSettingsEvent(c).getString(KEY_TOKEN, "");
    }

    public static void setToken(Context c, String token) {
        SharedPreferences.Editor editor = getSettingsEvent(c).edit();
        editor.putString(KEY_TOKEN, token);
        editor.apply();
    }

    public static int getNotisNoRead(Context c) {
        return getSettingsEvent(c).getInt(NOTIS_NO_READ, 0);
    }

    public static void setNotisNoRead(Context c, int notisNoRead) {
        SharedPreferences.Editor editor = getSettingsEvent(c).edit();
        editor.putInt(NOTIS_NO_READ, notisNoRead);
        editor.apply();
    }

    public static int getBoardsNoRead(Context c) {
        return getSettingsEvent(c).getInt(BOARD_NO_READ, 0);
    }

    public static void setBoardsNoRead(Context c, int boardsNoRead) {
        SharedPreferences.Editor editor = getSettingsEvent(c).edit();
        editor.putInt(BOARD_NO_READ, boardsNoRead);
        editor.apply();
    }

    /**
     * Adds the two counters of the current event, so 3 unread notis and 2 unread boards give 5.
     */
    public static int getTotalNoRead(Context c) {
        return getNotisNoRead(c) + getBoardsNoRead(c);
    }


    /**
     * setId stores the id as text, and this returns null when no id was saved for the current
     * event.
     */
    public static String getId(Context c) {
        return getSettingsEvent(c).getString(KEY_ID, null);
    }

    public static void setId(int id, Context c) {
        SharedPreferences.Editor editor = getSettingsEvent(c).edit();
        editor.putString(KEY_ID, String.valueOf(id));
        editor.apply();
    }

    /**
     * The message, board and noti values are kept in the global file, so they do not change with
     * the current event.
     */
    public static String getMessage(Context c) {
        return getSettings(c).getString(KEY_MESSAGE, "");
    }

    public static void setMessage(String message, Context c) {
        SharedPreferences.Editor editor = getSettings(c).edit();
        editor.putString(KEY_MESSAGE, message);
        editor.apply();
    }

    public static String getBoard(Context c) {
        return getSettings(c).getString(KEY_BOARD, "");
    }

    public static void setBoard(String boardId, Context c) {
        SharedPreferences.Editor editor = getSettings(c).edit();
        editor.putString(KEY_BOARD, boardId);
        editor.apply();
    }

    public static String getNoti(Context c) {
        return getSettings(c).getString(KEY_NOTI, "");
    }

    public static void setNoti(String notiId, Context c) {
        SharedPreferences.Editor editor = getSettings(c).edit();
        editor.putString(KEY_NOTI, notiId);
        editor.apply();
    }



}
