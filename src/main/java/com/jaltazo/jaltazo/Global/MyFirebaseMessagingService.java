/*
 * Handles incoming Firebase Cloud Messaging data messages. It reads title, body, notification_id
 * and notification_name from the payload, appends them to an in-memory list, stores them through
 * the database helper, and bumps a running total plus one per-category counter in shared
 * preferences. Each id from "35" to "42" owns one counter and its preference key. For those ids it
 * builds a Dashboard launch intent, creates the "Default" channel on Android 8.0 and later, and
 * posts the message as a notification twice: first from the builder here, then again through
 * sendNotification under the same ID. callapi reports device details to the server through the
 * Retrofit service.
 */
package com.jaltazo.jaltazo.Global;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.NotificationUserPhoneDetails;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.SqliteActivity.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Payload values from the latest message. onMessageReceived overwrites them on each call, and
     * callapi reads notification_id and notification_name from here, so it only has values after a
     * message has been handled.
     */
    String title;
    String body;
    String notification_id;
    String notification_name;
    /**
     * count holds the running total written back under mnotificationcount. The other counters each
     * track one category id and start at 1, so the first message of a category seen by this
     * service object stores "2".
     */
    int count =1;
    int hwcount =1;
    int newandevents =1;
    int newsletternotifications =1;
    int monthlyreportnotification =1;
    int student_badge =1;
    int calendarevent_notification =1;
    int messagecount =1;
    int weeklyupdatenotification =1;


    DatabaseHelper helper;
    ApiService apiService;
    MySharedPreference mySharedPreference;

    NotificationList notificationList ;
    /**
     * Gets one entry per handled message and lives only as long as this service object; its size
     * is the only thing read from it.
     */
    List<NotificationList> notificationLists = new ArrayList<>();


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        super.onMessageReceived(remoteMessage);

        Log.e("FCMMessageReceived","You Have FCM Message");

        // A new database helper and a new preference wrapper are created on every message, both
        // using this service as context.
        helper = new DatabaseHelper(MyFirebaseMessagingService.this);

        mySharedPreference = new MySharedPreference(MyFirebaseMessagingService.this);


        // All four values come from the data map, so a key absent from the message leaves its
        // field null.
        title = remoteMessage.getData().get("title");
        body = remoteMessage.getData().get("body");
        notification_id = remoteMessage.getData().get("notification_id");
        notification_name = remoteMessage.getData().get("notification_name");
        Log.e("Tag", "notification_id" + notification_id);

        notificationList = new NotificationList();


        // The running total is kept as a string preference, so the branch test below compares text
        // before any number is parsed.
        String stringcount =  mySharedPreference.getPreferenceString(MySharedPreference.mnotificationcount);

        // A stored total of "0" or empty counts as no total yet: the message is recorded and
        // categorised without parsing, and count is left unchanged.
        if (stringcount.equals("0") || stringcount.equals(null) || stringcount.equals("")  || (stringcount.isEmpty()) || (TextUtils.isEmpty(stringcount))){

            notificationList.setBody(body);
            notificationList.setNotification_id(notification_id);
            notificationList.setTitle(title);
            notificationLists.add(notificationList);

            // Ids "35" to "42" each select one category counter and its preference key; any other
            // id updates none of them but is still stored below. The id must be present, since a
            // null value throws at this first equals call.
            if (notification_id.equals("35")) {
                // Example: the first "35" message on this service object raises hwcount from 1 to
                // 2 and stores "2" under the hwcount key.
                hwcount = hwcount + 1;
                Log.e("Tag","COUNT"+hwcount);
                mySharedPreference.putPreferenceString(MySharedPreference.hwcount,String.valueOf(hwcount));
            }else  if (notification_id.equals("36")) {
                messagecount = messagecount + 1;
                Log.e("Tag","COUNT"+messagecount);
                mySharedPreference.putPreferenceString(MySharedPreference.messagecount,String.valueOf(messagecount));
            }
            else  if (notification_id.equals("37")) {
                newandevents = newandevents + 1;
                Log.e("Tag","COUNT"+newandevents);
                mySharedPreference.putPreferenceString(MySharedPreference.newsevents,String.valueOf(newandevents));
            }
            else  if (notification_id.equals("38")) {
                newsletternotifications = newsletternotifications + 1;
                Log.e("Tag","COUNT"+newsletternotifications);
                mySharedPreference.putPreferenceString(MySharedPreference.newsletternotification,String.valueOf(newsletternotifications));
            }
            else  if (notification_id.equals("39")) {
                monthlyreportnotification = monthlyreportnotification + 1;
                Log.e("Tag","COUNT"+monthlyreportnotification);
                mySharedPreference.putPreferenceString(MySharedPreference.monthlyreport,String.valueOf(monthlyreportnotification));
            }

            else  if (notification_id.equals("40")) {
                weeklyupdatenotification = weeklyupdatenotification + 1;
                Log.e("Tag","COUNT"+weeklyupdatenotification);
                mySharedPreference.putPreferenceString(MySharedPreference.weeklyupdatenotification,String.valueOf(weeklyupdatenotification));
            }
            else  if (notification_id.equals("41")) {
                student_badge = student_badge + 1;
                Log.e("Tag","COUNT"+student_badge);
                mySharedPreference.putPreferenceString(MySharedPreference.studentbadge,String.valueOf(student_badge));
            }
            else  if (notification_id.equals("42")) {
                calendarevent_notification = calendarevent_notification + 1;
                Log.e("Tag","COUNT"+calendarevent_notification);
                mySharedPreference.putPreferenceString(MySharedPreference.calendareventnotification,String.valueOf(calendarevent_notification));
            }
            // Here the message is stored after the category counter is updated, whereas the
            // branches below store it first; the same four values are passed in both cases.
            helper.insertData(title, body,notification_id,notification_name);


        }else {

            // Any stored total other than "0" or empty must be numeric; a value parseInt cannot
            // read throws NumberFormatException.
            int storedcount = Integer.parseInt(stringcount);

            // The new total is one more than the stored one, e.g. a stored "4" gives count 5,
            // which is written as "5" below.
            count = storedcount + 1;

            // Both sub-branches add the message to the list, store it through the helper and bump
            // the same category counter in the same order; only the list size chooses between
            // them.
            if (notificationLists.size() > 0) {


                notificationList.setBody(body);
                notificationList.setNotification_id(notification_id);
                notificationList.setTitle(title);
                notificationLists.add(notificationList);

                helper.insertData(title, body,notification_id,notification_name);

                if (notification_id.equals("35")) {
                    hwcount = hwcount + 1;
                    Log.e("Tag","COUNT"+hwcount);
                    mySharedPreference.putPreferenceString(MySharedPreference.hwcount,String.valueOf(hwcount));
                }else  if (notification_id.equals("36")) {
                    messagecount = messagecount + 1;
                    Log.e("Tag","COUNT"+messagecount);
                    mySharedPreference.putPreferenceString(MySharedPreference.messagecount,String.valueOf(messagecount));
                }
                else  if (notification_id.equals("37")) {
                    newandevents = newandevents + 1;
                    Log.e("Tag","COUNT"+newandevents);
                    mySharedPreference.putPreferenceString(MySharedPreference.newsevents,String.valueOf(newandevents));
                }
                else  if (notification_id.equals("38")) {
                    newsletternotifications = newsletternotifications + 1;
                    Log.e("Tag","COUNT"+newsletternotifications);
                    mySharedPreference.putPreferenceString(MySharedPreference.newsletternotification,String.valueOf(newsletternotifications));
                }
                else  if (notification_id.equals("39")) {
                    monthlyreportnotification = monthlyreportnotification + 1;
                    Log.e("Tag","COUNT"+monthlyreportnotification);
                    mySharedPreference.putPreferenceString(MySharedPreference.monthlyreport,String.valueOf(monthlyreportnotification));
                }

                else  if (notification_id.equals("40")) {
                    weeklyupdatenotification = weeklyupdatenotification + 1;
                    Log.e("Tag","COUNT"+weeklyupdatenotification);
                    mySharedPreference.putPreferenceString(MySharedPreference.weeklyupdatenotification,String.valueOf(weeklyupdatenotification));
                }
                else  if (notification_id.equals("41")) {
                    student_badge = student_badge + 1;
                    Log.e("Tag","COUNT"+student_badge);
                    mySharedPreference.putPreferenceString(MySharedPreference.studentbadge,String.valueOf(student_badge));
                }
                else  if (notification_id.equals("42")) {
                    calendarevent_notification = calendarevent_notification + 1;
                    Log.e("Tag","COUNT"+calendarevent_notification);
                    mySharedPreference.putPreferenceString(MySharedPreference.calendareventnotification,String.valueOf(calendarevent_notification));
                }

            } else {
                notificationList.setBody(body);
                notificationList.setNotification_id(notification_id);
                notificationList.setTitle(title);
                notificationLists.add(notificationList);

                helper.insertData(title, body,notification_id,notification_name);


                if (notification_id.equals("35")) {
                    hwcount = hwcount + 1;
                    Log.e("Tag","COUNT"+hwcount);
                    mySharedPreference.putPreferenceString(MySharedPreference.hwcount,String.valueOf(hwcount));
                }else  if (notification_id.equals("36")) {
                    messagecount = messagecount + 1;
                    Log.e("Tag","COUNT"+messagecount);
                    mySharedPreference.putPreferenceString(MySharedPreference.messagecount,String.valueOf(messagecount));
                }
                else  if (notification_id.equals("37")) {
                    newandevents = newandevents + 1;
                    Log.e("Tag","COUNT"+newandevents);
                    mySharedPreference.putPreferenceString(MySharedPreference.newsevents,String.valueOf(newandevents));
                }
                else  if (notification_id.equals("38")) {
                    newsletternotifications = newsletternotifications + 1;
                    Log.e("Tag","COUNT"+newsletternotifications);
                    mySharedPreference.putPreferenceString(MySharedPreference.newsletternotification,String.valueOf(newsletternotifications));
                }
                else  if (notification_id.equals("39")) {
                    monthlyreportnotification = monthlyreportnotification + 1;
                    Log.e("Tag","COUNT"+monthlyreportnotification);
                    mySharedPreference.putPreferenceString(MySharedPreference.monthlyreport,String.valueOf(monthlyreportnotification));
                }

                else  if (notification_id.equals("40")) {
                    weeklyupdatenotification = weeklyupdatenotification + 1;
                    Log.e("Tag","COUNT"+weeklyupdatenotification);
                    mySharedPreference.putPreferenceString(MySharedPreference.weeklyupdatenotification,String.valueOf(weeklyupdatenotification));
                }
                else  if (notification_id.equals("41")) {
                    student_badge = student_badge + 1;
                    Log.e("Tag","COUNT"+student_badge);
                    mySharedPreference.putPreferenceString(MySharedPreference.studentbadge,String.valueOf(student_badge));
                }
                else  if (notification_id.equals("42")) {
                    calendarevent_notification = calendarevent_notification + 1;
                    Log.e("Tag","COUNT"+calendarevent_notification);
                    mySharedPreference.putPreferenceString(MySharedPreference.calendareventnotification,String.valueOf(calendarevent_notification));
                }

            }

        }


        // Written on every message, so the next message's lookup above sees the new total. In the
        // empty case this is count's current field value, which is 1 on a fresh service object.
        mySharedPreference.putPreferenceString(MySharedPreference.mnotificationcount,String.valueOf(count));


        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.customnotification);

        PendingIntent pIntent = null;

        Intent intent;

        // Each id from "35" to "42" builds the same Dashboard intent carrying statusfromfirebase
        // "1". For any other id, pIntent stays null and the notification gets no content intent.
        if (notification_id.equals("35")) {
             intent = new Intent(this, Dashboard.class);
             intent.putExtra("statusfromfirebase","1");

             // FLAG_ONE_SHOT allows the PendingIntent to be sent only once; every branch uses
             // request code 0 and the same Dashboard intent.
             pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        }else  if (notification_id.equals("36")) {

            intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase","1");

            pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        } else  if (notification_id.equals("37")) {

            intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase","1");
            pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        } else  if (notification_id.equals("38")) {

            intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase","1");
            pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        } else  if (notification_id.equals("39")) {

            intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase","1");
            pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        }
        else  if (notification_id.equals("40")) {

            intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase","1");
            pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        } else  if (notification_id.equals("41")) {

            intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase","1");
            pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        }
        else  if (notification_id.equals("42")) {

            intent = new Intent(this, Dashboard.class);
            intent.putExtra("statusfromfirebase","1");
            pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        }


        mySharedPreference.putPreferenceString(MySharedPreference.mnotificationcount,String.valueOf(count));


        // Built on the "Default" channel id, which must match the channel created below for
        // Android 8.0 and later; setDefaults asks for the system sound, vibration and lights.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default")
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)     // requires VIBRATE permission
                .setContentIntent(pIntent);


        customView.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher);
        customView.setImageViewResource(R.id.imagenotiright, R.mipmap.ic_launcher);
        customView.setTextViewText(R.id.title, title);
        customView.setTextViewText(R.id.text, body);


        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8.0 (API 26). The "Default" channel is created again on
        // every message, and re-creating an existing channel id does not reset the importance or
        // other settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Notifications regarding School");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.WHITE);
            notificationManager.createNotificationChannel(notificationChannel);

        }



        // Posted with ID 0, so each new message replaces the previous notification instead of
        // stacking beside it.
        notificationManager.notify(/*notification id*/0, notificationBuilder.build());





        // This posts a second notification under the same ID 0, replacing the one just shown; it
        // keeps its channel and tap action.
        sendNotification(title, body, pIntent);
    }

    /**
     * Sends the device's model and Android release to the server, together with the last message's
     * id and name. The Bearer token and mobile number come from shared preferences, and the
     * VERSION_CODES field found at index SDK_INT supplies a release code name by reflection.
     */
    private void callapi(){
        // This combined description is only written to the log; the request below builds its own,
        // shorter model string.
        String model = android.os.Build.MANUFACTURER
                + " " + android.os.Build.MODEL
                + " " + android.os.Build.VERSION.RELEASE
                + " " + android.os.Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName();


        Log.e("TAG","TeST"+model);


        String token = mySharedPreference.getPreferenceString("TOKEN_ID");

        // The call is enqueued, so it runs asynchronously and its callbacks fire later; neither
        // callback changes any state here.
        apiService = RetrofitSingleton.creaservice(ApiService.class);

        apiService.NOTIFICATION_USER_PHONE_DETAILS_CALL("Bearer " + token,mySharedPreference.getPreferenceString("Mobile_Number"),notification_id,
                notification_name,"1",android.os.Build.MODEL + android.os.Build.VERSION.RELEASE, android.os.Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName())
                .enqueue(new Callback<NotificationUserPhoneDetails>() {
                    @Override
                    public void onResponse(Call<NotificationUserPhoneDetails> call, Response<NotificationUserPhoneDetails> response) {


                        if (response.isSuccessful()){

                            response.body().getStatus().equals("1");

                        }

                    }

                    @Override
                    public void onFailure(Call<NotificationUserPhoneDetails> call, Throwable t) {

                    }
                });
    }

    /**
     * Both outcomes of the Lollipop check return smalllogo, so the small icon is the same on every
     * API level.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.smalllogo : R.drawable.smalllogo;
    }


    //This method is only generating push notification


    private void sendNotification( String title, String body, PendingIntent pIntent) {
        // Posts the message again on the "Default" channel with the default notification ringtone,
        // default vibration and red lights blinking 1000 ms on and 300 ms off. On Android 8.0 and
        // later, the channel's own settings govern sound and lights instead.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default")
                .setSmallIcon(R.drawable.smalllogo)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setLights(Color.RED, 1000, 300);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0/* ID of notification */, notificationBuilder.build());
    }

}
