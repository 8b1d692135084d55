/*
 * Builds and posts system notifications from the Context given at construction. sendNotification
 * posts a fixed-title notification with the default notification sound that opens Dashboard, first
 * making sure the "Default" channel exists on Android 8.0 and later.
 */
package com.jaltazo.jaltazo.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.R;

public class NotificationUtils {

    private static String TAG = "NotificationUtils";
    private Context mContext;
    /**
     * Fetched again on each sendNotification call.
     */
    NotificationManager notificationManager;

    public NotificationUtils(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings a running Dashboard forward and closes activities above it,
     * and FLAG_ONE_SHOT lets the tap fire only once.
     */
    public void sendNotification(String message) {
        Intent intent = new Intent(mContext, Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "Default")
                .setContentTitle("Firebase Push Notification")
                .setSmallIcon(getNotificationIcon())
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 a notification is only shown on an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("Default", "Channel human readable title", NotificationManager.IMPORTANCE_HIGH));
        }
        // With the fixed id 0, this replaces any notification the app posted earlier under id 0,
        // including those from MyFirebaseMessagingService.sendNotification.
        notificationManager.notify(0, mBuilder.build());
    }

    /**
     * Returns the launcher icon on every API level, because both outcomes of the version check are
     * the same resource.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.ic_launcher : R.mipmap.ic_launcher;
    }

    public void sendNotification_feed(String CHANNEL_TITLE, String CHANNEL_DES, String CHANNEL_ID, String user_image) {
    }
}
