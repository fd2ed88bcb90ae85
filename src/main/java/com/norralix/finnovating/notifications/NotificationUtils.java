/*
 * Turns a push message into a system notification and can play the device's notification sound.
 * Each public show method picks a fixed id from Config and hands its arguments to the private
 * show. That method makes sure the channel exists, wraps the Intent in a PendingIntent and posts
 * the notification; a later post with the same id replaces the earlier one. The Context given to
 * the constructor is kept for all these calls. isAppIsInBackground is static and needs no
 * instance.
 */
package com.norralix.finnovating.notifications;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norralix.finnovating.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Posts the push messages to the notification tray and plays the notification sound.
 */
public class NotificationUtils {

    /**
     * All notifications go to this one channel; its visible name comes from app_name and its
     * importance is the default.
     */
    private static final String CHANNEL_ID = "pushes";

    private Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    /**
     * True unless a process of this app is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        // Scans the running processes for one at foreground importance whose package list holds
        // this app's package name. A null list from the system counts as background.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Plays the notification sound that the device is set to; with none set it stays silent.
     */
    public void playNotificationSound() {
        // getActualDefaultRingtoneUri returns null when no sound is set, and getRingtone can also
        // return null, so both are checked before play.
        Uri sound = RingtoneManager.getActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = sound == null ? null : RingtoneManager.getRingtone(mContext, sound);
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * A non-empty img is the URL of a picture that the notification shows.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String img) throws IOException {
        Bitmap picture = null;
        // A null or empty img skips the download. Otherwise the picture is fetched on the calling
        // thread, so this blocks on the network and cannot run on the main thread, where Android
        // throws NetworkOnMainThreadException. An IOException while opening passes to the caller
        // and nothing is posted.
        if (img != null && !img.equals("")) {
            InputStream in = new URL(img).openStream();
            try {
                // decodeStream returns null for data it cannot decode; the notification is then
                // posted without a picture.
                picture = BitmapFactory.decodeStream(in);
            } finally {
                // Closing in finally releases the connection even when decoding throws.
                in.close();
            }
        }
        show(Config.NOTIFICATION_ID, title, message, timeStamp, intent, picture);
    }

    /**
     * Board and noti messages each have their own id, so each kind replaces only the last
     * notification of that same kind.
     */
    public void showNotificationBoard(String title, String message, String timeStamp, Intent intent) throws IOException {
        show(Config.NOTIFICATION_ID_BOARD, title, message, timeStamp, intent, null);
    }

    public void showNotificationNoti(String title, String message, String timeStamp, Intent intent) throws IOException {
        show(Config.NOTIFICATION_ID_NOTI, title, message, timeStamp, intent, null);
    }

    /**
     * A timeStamp such as "2026-09-20 10:30:00" dates the notification; any other value leaves the
     * time it was posted.
     */
    private void show(int id, String title, String message, String timeStamp, Intent intent, Bitmap picture) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed and only refreshes its name. Below
            // Android 8.0 there are no channels, and the builder ignores the channel id.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The notification id doubles as the request code, giving one PendingIntent per kind.
        // FLAG_UPDATE_CURRENT puts the newest Intent's extras into it, and FLAG_IMMUTABLE is
        // required when targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        try {
            // The pattern is parsed in the device's default time zone. A null or malformed
            // timeStamp throws before setWhen is reached.
            builder.setWhen(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeStamp).getTime());
        } catch (Exception e) {
            // The builder keeps the time it was made at.
        }
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        }
        // Posting under an id already shown updates that notification in place instead of adding a
        // second one.
        manager.notify(id, builder.build());
    }
}
