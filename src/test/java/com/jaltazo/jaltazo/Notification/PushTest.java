/*
 * Drives the app's push handling under Robolectric by passing a built RemoteMessage straight to a
 * messaging service's onMessageReceived. It then checks the three places a push lands: rows in the
 * DatabaseHelper table, the notification posted on NotificationManager, and the screens its tap
 * intent opens. The first test follows the tap through Dashboard to the NotificationActivity list.
 * The second checks that NotificationUtils and the Global package's service both post on the
 * "Default" channel. The public static push helper lets other tests push through this package's
 * service.
 */
package com.jaltazo.jaltazo.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.Dashboard.NotificationActivity;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.SqliteActivity.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /**
     * Starts a fresh MyFirebaseMessagingService of this package for a single push; to push several
     * times through one service instance, use the overload that takes the service.
     */
    public static void push(String id, String title) {
        push(Robolectric.setupService(MyFirebaseMessagingService.class), id, title);
    }

    static void push(FirebaseMessagingService service, String id, String title) {
        // Only data fields are set, so the message carries no notification payload. The body and
        // name are derived: title "Maths homework" gives body "Maths homework details", and id
        // "35" gives notification_name "type 35".
        RemoteMessage m = new RemoteMessage.Builder("school@push").addData("title", title).addData("body", title + " details")
                .addData("notification_id", id).addData("notification_name", "type " + id).build();
        service.onMessageReceived(m);
    }

    @Test
    public void aPushIsStoredOnceAndItsTapListsIt() {
        loggedIn("");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Both pushes reuse id "35", yet each still adds its own row, as the count of 2 shows.
        push(service, "35", "Maths homework");
        push(service, "35", "English homework");
        assertEquals(2, new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllData().getCount());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 carries the second push's title, so the posted notification reflects the later
        // message.
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("English homework", shadowOf(posted).getContentTitle().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Dashboard.class.getName(), tap.getComponent().getClassName());

        // Launching Dashboard with the tap intent must lead it straight on to the notification
        // list.
        Dashboard d = Robolectric.buildActivity(Dashboard.class, tap).setup().get();
        Intent list = next(d);
        assertEquals(NotificationActivity.class.getName(), list.getComponent().getClassName());
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class, list).setup().get();
        RecyclerView rows = n.findViewById(R.id.rv_notificationlist);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void notificationUtilsAndTheGlobalServicePostOnTheChannelWithTheTap() {
        loggedIn("");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        new NotificationUtils(RuntimeEnvironment.getApplication()).sendNotification("Sports day");
        // The "Default" channel must exist on the manager, not just be named on the notification.
        assertEquals("Default", shadowOf(nm).getAllNotifications().get(0).getChannelId());
        assertNotNull(nm.getNotificationChannel("Default"));

        com.jaltazo.jaltazo.Global.MyFirebaseMessagingService service = Robolectric.setupService(com.jaltazo.jaltazo.Global.MyFirebaseMessagingService.class);
        push(service, "35", "Maths homework");
        push(service, "35", "English homework");
        assertEquals(2, new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllData().getCount());
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("English homework", shadowOf(posted).getContentTitle().toString());
        assertEquals("Default", posted.getChannelId());
        assertNotNull(posted.contentIntent);
    }
}
