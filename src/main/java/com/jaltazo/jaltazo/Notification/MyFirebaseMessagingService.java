/*
 * Receives Firebase Cloud Messaging data messages, keeps a running total and a per-type tally of
 * them in MySharedPreference, saves each one through DatabaseHelper, and posts a system
 * notification that opens Dashboard. onMessageReceived reads title, body, notification_id and
 * notification_name from the data map. It then broadcasts the previously stored total as a
 * launcher badge, raises the counters, writes them back and hands title and body to
 * sendNotification. The total is kept in the mnotificationcount preference, while the per-type
 * tallies live in int fields of this service instance and are only written to preferences, never
 * read back from them. onNewToken stores the registration token where the static getToken_2 can
 * read it from any Context.
 */
package com.jaltazo.jaltazo.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Global.NotificationList;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.SqliteActivity.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These fields share their names with the locals declared in onMessageReceived, which shadow
     * them there, so the message values never reach these fields.
     */
    String title, body, notification_id, notification_name;
    int badge;
    String user_id, author_id, user_image, post_Image, flag, ago_value, like_values, post_id,
            post_name;

    /**
     * count holds the total, and the others are tallies for notification_id values 35 to 42. Each
     * starts at 1, so the first message of a type stores 2. They last only as long as this service
     * instance, so a fresh instance starts them at 1 again whatever the preferences hold.
     */
    int count = 1, hwcount = 1, newandevents = 1, newsletternotifications = 1, monthlyreportnotification = 1, student_badge = 1,
            calendarevent_notification = 1, messagecount = 1, weeklyupdatenotification = 1;
    ApiService apiService;
    DatabaseHelper helper;
    MySharedPreference mySharedPreference;
    NotificationList notificationList;
    /**
     * Gains one entry per received message for the life of the service instance; onMessageReceived
     * uses its size to choose between two storage branches.
     */
    List<NotificationList> notificationLists = new ArrayList<>();
    private NotificationManager mNotificationManager;
    private NotificationUtils notificationUtils;

    /**
     * Called with each new registration token Firebase issues; the value overwrites any earlier
     * token under the same key.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // kept where getToken_2 reads it, so the OTP check sends it as the device id
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", s).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // The helpers are created anew on each message, whereas the tallies and notificationLists
        // are fields that carry over between messages handled by the same instance.
        helper = new DatabaseHelper(this);
        mySharedPreference = new MySharedPreference(this);
        // Values come from the data payload only, and any key missing from the map yields null.
        String title = message.getData().get("title");
        String body = message.getData().get("body");
        String notification_id = message.getData().get("notification_id");
        String notification_name = message.getData().get("notification_name");
        notificationList = new NotificationList();

        // This is the total saved after the previous message; it is read once and drives both the
        // badge below and the increment further down.
        String getnotificationcount = mySharedPreference.getPreferenceString(MySharedPreference.mnotificationcount);
        // Any value other than the literal "null" or an empty string is parsed as the badge: a
        // stored "4" gives badge 4, while "" gives 0.
        if (!getnotificationcount.equals("null") && !getnotificationcount.equals(null) && !getnotificationcount.isEmpty() && !TextUtils.isEmpty(getnotificationcount)) {
            badge = Integer.parseInt(getnotificationcount);
        } else {
            badge = 0;
        }

        //COUNT INCREMENT
        setBadge(getApplicationContext(), badge);
        // The total is raised only when a non-zero value is stored, so a stored "4" makes count 5.
        // A stored "0" or an empty value goes to the outer else, where count keeps its field
        // value, which is 1 on a fresh instance, so the first message after a reset stores 1.
        if (!getnotificationcount.equals("0") && !getnotificationcount.equals(null) && !getnotificationcount.equals("") && !getnotificationcount.isEmpty() && !TextUtils.isEmpty(getnotificationcount)) {
            count = Integer.parseInt(getnotificationcount);
            count++;
            // notificationLists is an instance field, so this tests whether this service instance
            // has handled a message before; both branches list the message, save it to the
            // database and bump the matching type tally in the same way.
            if (notificationLists.size() > 0) {
                notificationList.setBody(body);
                notificationList.setNotification_id(notification_id);
                notificationList.setTitle(title);
                notificationLists.add(notificationList);
                helper.insertData(title, body, notification_id, notification_name);

                // Only ids 35 to 42 move a tally; any other id is still saved and still counted in
                // the total but changes no per-type preference.
                if (notification_id.equals("35")) {         //Homework
                    hwcount++;
                    Log.e("Tag", "COUNT" + String.valueOf(hwcount));
                    mySharedPreference.putPreferenceString(MySharedPreference.hwcount, String.valueOf(hwcount));
                } else if (notification_id.equals("36")) {    //Message
                    messagecount++;
                    Log.e("Tag", "COUNT" + String.valueOf(messagecount));
                    mySharedPreference.putPreferenceString(MySharedPreference.messagecount, String.valueOf(messagecount));
                } else if (notification_id.equals("37")) {       //News
                    newandevents++;
                    Log.e("Tag", "COUNT" + String.valueOf(newandevents));
                    mySharedPreference.putPreferenceString(MySharedPreference.newsevents, String.valueOf(newandevents));
                } else if (notification_id.equals("38")) {    //Newsletter
                    newsletternotifications++;
                    Log.e("Tag", "COUNT" + String.valueOf(newsletternotifications));
                    mySharedPreference.putPreferenceString(MySharedPreference.newsletternotification, String.valueOf(newsletternotifications));
                } else if (notification_id.equals("39")) {    //Monthly Report
                    monthlyreportnotification++;
                    Log.e("Tag", "COUNT" + String.valueOf(monthlyreportnotification));
                    mySharedPreference.putPreferenceString(MySharedPreference.monthlyreport, String.valueOf(monthlyreportnotification));
                } else if (notification_id.equals("40")) {    //Weekly Update
                    weeklyupdatenotification++;
                    Log.e("Tag", "COUNT" + String.valueOf(weeklyupdatenotification));
                    mySharedPreference.putPreferenceString(MySharedPreference.weeklyupdatenotification, String.valueOf(weeklyupdatenotification));
                } else if (notification_id.equals("41")) {    //Student Badge
                    student_badge++;
                    Log.e("Tag", "COUNT" + String.valueOf(student_badge));
                    mySharedPreference.putPreferenceString(MySharedPreference.studentbadge, String.valueOf(student_badge));
                } else if (notification_id.equals("42")) {    //Calendar Event
                    calendarevent_notification++;
                    Log.e("Tag", "COUNT" + String.valueOf(calendarevent_notification));
                    mySharedPreference.putPreferenceString(MySharedPreference.calendareventnotification, String.valueOf(calendarevent_notification));
                }
            } else {

                notificationList.setBody(body);
                notificationList.setNotification_id(notification_id);
                notificationList.setTitle(title);
                notificationLists.add(notificationList);
                helper.insertData(title, body, notification_id, notification_name);

                if (notification_id.equals("35")) {         //Homework
                    hwcount++;
                    Log.e("Tag", "COUNT" + String.valueOf(hwcount));
                    mySharedPreference.putPreferenceString(MySharedPreference.hwcount, String.valueOf(hwcount));
                } else if (notification_id.equals("36")) {    //Message
                    messagecount++;
                    Log.e("Tag", "COUNT" + String.valueOf(messagecount));
                    mySharedPreference.putPreferenceString(MySharedPreference.messagecount, String.valueOf(messagecount));
                } else if (notification_id.equals("37")) {       //News
                    newandevents++;
                    Log.e("Tag", "COUNT" + String.valueOf(newandevents));
                    mySharedPreference.putPreferenceString(MySharedPreference.newsevents, String.valueOf(newandevents));
                } else if (notification_id.equals("38")) {    //Newsletter
                    newsletternotifications++;
                    Log.e("Tag", "COUNT" + String.valueOf(newsletternotifications));
                    mySharedPreference.putPreferenceString(MySharedPreference.newsletternotification, String.valueOf(newsletternotifications));
                } else if (notification_id.equals("39")) {    //Monthly Report
                    monthlyreportnotification++;
                    Log.e("Tag", "COUNT" + String.valueOf(monthlyreportnotification));
                    mySharedPreference.putPreferenceString(MySharedPreference.monthlyreport, String.valueOf(monthlyreportnotification));
                } else if (notification_id.equals("40")) {    //Weekly Update
                    weeklyupdatenotification++;
                    mySharedPreference.putPreferenceString(MySharedPreference.weeklyupdatenotification, String.valueOf(weeklyupdatenotification));
                } else if (notification_id.equals("41")) {    //Student Badge
                    student_badge++;
                    mySharedPreference.putPreferenceString(MySharedPreference.studentbadge, String.valueOf(student_badge));
                } else if (notification_id.equals("42")) {    //Calendar Event
                    calendarevent_notification++;
                    mySharedPreference.putPreferenceString(MySharedPreference.calendareventnotification, String.valueOf(calendarevent_notification));
                }
            }
        } else {
            // Reached when the stored total is "0" or empty; the message is listed and tallied as
            // above but written to the database only after the tally.
            notificationList.setBody(body);
            notificationList.setNotification_id(notification_id);
            notificationList.setTitle(title);
            notificationLists.add(notificationList);
            Log.e("Tag", "COUNT" + notificationLists.size());

            if (notification_id.equals("35")) {          //Homework
                hwcount++;
                mySharedPreference.putPreferenceString(MySharedPreference.hwcount, String.valueOf(hwcount));
            } else if (notification_id.equals("36")) {   //Message
                messagecount++;
                Log.e("Tag", "COUNT" + String.valueOf(messagecount));
                mySharedPreference.putPreferenceString(MySharedPreference.messagecount, String.valueOf(messagecount));
            } else if (notification_id.equals("37")) {      //News
                newandevents++;
                Log.e("Tag", "COUNT" + String.valueOf(newandevents));
                mySharedPreference.putPreferenceString(MySharedPreference.newsevents, String.valueOf(newandevents));
            } else if (notification_id.equals("38")) {    //Newsletter
                newsletternotifications++;
                Log.e("Tag", "COUNT" + String.valueOf(newsletternotifications));
                mySharedPreference.putPreferenceString(MySharedPreference.newsletternotification, String.valueOf(newsletternotifications));
            } else if (notification_id.equals("39")) {    //Monthly Report
                monthlyreportnotification++;
                Log.e("Tag", "COUNT" + String.valueOf(monthlyreportnotification));
                mySharedPreference.putPreferenceString(MySharedPreference.monthlyreport, String.valueOf(monthlyreportnotification));
            } else if (notification_id.equals("40")) {    //Weekly Update
                weeklyupdatenotification++;
                Log.e("Tag", "COUNT" + String.valueOf(weeklyupdatenotification));
                mySharedPreference.putPreferenceString(MySharedPreference.weeklyupdatenotification, String.valueOf(weeklyupdatenotification));
            } else if (notification_id.equals("41")) {    //Student Badge
                student_badge++;
                Log.e("Tag", "COUNT" + String.valueOf(student_badge));
                mySharedPreference.putPreferenceString(MySharedPreference.studentbadge, String.valueOf(student_badge));
            } else if (notification_id.equals("42")) {    //Calendar Event
                calendarevent_notification++;
                Log.e("Tag", "COUNT" + String.valueOf(calendarevent_notification));
                mySharedPreference.putPreferenceString(MySharedPreference.calendareventnotification, String.valueOf(calendarevent_notification));
            }

            helper.insertData(title, body, notification_id, notification_name);
        }

        // Written on every path, so the next message reads this as its starting total; on the
        // outer else path it is the unchanged count field.
        mySharedPreference.putPreferenceString(MySharedPreference.mnotificationcount, String.valueOf(count));

        // Tap intent per known notification type; every type opens the dashboard
        if (notification_id.equals("35")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            // FLAG_ONE_SHOT lets the PendingIntent be sent once; because request code and intent
            // target are the same in every branch, the system treats them as one PendingIntent,
            // since extras are not part of that match.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else if (notification_id.equals("36")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else if (notification_id.equals("37")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else if (notification_id.equals("38")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else if (notification_id.equals("39")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else if (notification_id.equals("40")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else if (notification_id.equals("41")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else if (notification_id.equals("42")) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase", "1");
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Passes the local title and body of this message, not the fields of the same names.
        sendNotification(title, body);
    }

    /**
     * Posts one high-priority notification whose tap opens Dashboard with statusfromfirebase set
     * to "1". The STUDENT_ID preference only picks the branch, and both branches build and post
     * the same notification.
     */
    private void sendNotification(String title, String body) {

        Log.e("TAG", "Notification" + title + body);

        if(TextUtils.isEmpty(mySharedPreference.getPreferenceString("STUDENT_ID")))
        {
            // The builder only starts with this id; on Android 8.0 and later setChannelId below
            // replaces it with "Default", and earlier versions ignore channel ids.
            String CHANNEL_ID_4 = "notify_001";

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_4);

            Intent ii = new Intent(getApplicationContext(), Dashboard.class);
            ii.putExtra("statusfromfirebase","1");
            // With request code 0 and no flags, a matching PendingIntent that already exists is
            // returned as it is, which holds here because the extra always has the same value.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, ii, 0);

            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setSmallIcon(R.drawable.smalllogo);
            mBuilder.setColor(getResources().getColor(R.color.blue_color));
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(body);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            mNotificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Creating a channel whose id already exists does not reset settings the user has
                // changed for it, so this call can run on every message.
                NotificationChannel mChannel = new NotificationChannel(
                        "Default", "Channel human readable title", importance);
                mNotificationManager.createNotificationChannel(mChannel);
                mBuilder.setChannelId("Default");
            }
            // The id is fixed at 0, so each message replaces the notification posted for the
            // previous one instead of stacking beside it.
            mNotificationManager.notify(0, mBuilder.build());
        }
        else
        {
            String CHANNEL_ID_4 = "notify_001";

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID_4);

            Intent ii = new Intent(getApplicationContext(), Dashboard.class);
            ii.putExtra("statusfromfirebase","1");
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, ii, 0);

            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setSmallIcon(R.drawable.smalllogo);
            mBuilder.setColor(getResources().getColor(R.color.blue_color));
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            mBuilder.setContentTitle(title);
            mBuilder.setContentText(body);
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            mNotificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(
                        "Default", "Channel human readable title", importance);
                mNotificationManager.createNotificationChannel(mChannel);
                mBuilder.setChannelId("Default");
            }
            mNotificationManager.notify(0, mBuilder.build());
        }

    }

    /**
     * Returns the token saved by onNewToken in the "_" preferences file, or "empty" when none has
     * been saved yet.
     */
    public static String getToken_2(Context context) {
        return context.getSharedPreferences("_", MODE_PRIVATE).getString("fb", "empty");
    }


    /**
     * Creates a NotificationUtils bound to the given context on each call and forwards the four
     * values to sendNotification_feed in the same order.
     */
    private void showNotificationMessageFeed(Context context, String title, String message, String
            photo, String activity) {

        notificationUtils = new NotificationUtils(context);
        notificationUtils.sendNotification_feed(title, message, photo, activity);
    }

    /**
     * Broadcasts count as the icon badge for this app's launcher activity. onMessageReceived
     * passes the total stored before the current message, so a stored 4 shows 4 while the new
     * total becomes 5. Returns without sending anything when no launcher activity of this package
     * is found.
     */
    public static void setBadge(Context context, int count) {
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        // The extras name this package and its launcher class so that a launcher handling this
        // action can match the badge to the right icon.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Asks the PackageManager for every activity answering MAIN with the LAUNCHER category and
     * returns the class name of the first one whose package matches this app's, compared
     * case-insensitively. It returns null when none matches, and setBadge then skips the
     * broadcast.
     */
    public static String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pkgName.equalsIgnoreCase(context.getPackageName())) {
                String className = resolveInfo.activityInfo.name;
                return className;
            }
        }
        return null;
    }

}
