/*
 * Shows a fixed list of notifications in a vertical RecyclerView. onCreate first fills mList with
 * nine hard-coded ItemAdapterNotification entries, each holding an icon drawable, a caption line
 * and a main title. It then binds that list through ListAdapternotification. Nothing is read from
 * the network or from storage, so every launch shows the same entries in the same order.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Dashboard.Adapter.ListAdapternotification;
import com.jaltazo.jaltazo.Dashboard.Pojo.ItemAdapterNotification;
import com.jaltazo.jaltazo.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationScreen extends AppCompatActivity{
    RecyclerView notificationlist;
    /**
     * Created when the field is initialised and handed to the adapter as the same object, so
     * adding entries later would also require notifying the adapter.
     */
    private List<ItemAdapterNotification> mList = new ArrayList<>();
    private ListAdapternotification mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationlist);
        notificationlist= findViewById(R.id.rv_list);



        // Filling the list before attaching the adapter means all nine entries are there on the
        // first layout pass.
        addList();
        adapter();


    }

    /**
     * Entries appear in the order they are added: setMaintext carries the title, setText the
     * caption under it, and setImage the drawable resource id.
     */
    private void addList() {
        ItemAdapterNotification englishHomework = new ItemAdapterNotification();

        englishHomework.setImage(R.drawable.homework);
        englishHomework.setText("Created on Sep 4");
        englishHomework.setMaintext("English Homework");
        mList.add(englishHomework);

        ItemAdapterNotification hindiHomework = new ItemAdapterNotification();

        hindiHomework.setImage(R.drawable.homework);
        hindiHomework.setText("Created on Sep 4");
        hindiHomework.setMaintext("Hindi Homework");
        mList.add(hindiHomework);


        ItemAdapterNotification monthlyReport = new ItemAdapterNotification();

        monthlyReport.setImage(R.drawable.monthlyreport);
        monthlyReport.setText("Created on Sep 5");
        monthlyReport.setMaintext("Monthly Report");
        mList.add(monthlyReport);

        ItemAdapterNotification achievement = new ItemAdapterNotification();

        achievement.setImage(R.drawable.newachievement);
        achievement.setText("Assigned on Sep 5");
        achievement.setMaintext("New Achievement");
        mList.add(achievement);


        // The list does no de-duplication, so this entry and the previous one, which are
        // identical, show as two rows.
        ItemAdapterNotification achievement2 = new ItemAdapterNotification();

        achievement2.setImage(R.drawable.newachievement);
        achievement2.setText("Assigned on Sep 5");
        achievement2.setMaintext("New Achievement");
        mList.add(achievement2);

        ItemAdapterNotification newsletter = new ItemAdapterNotification();

        newsletter.setImage(R.drawable.newsletternotifation);
        newsletter.setText("Added on Sep 5");
        newsletter.setMaintext("Newsletter Added");
        mList.add(newsletter);

        ItemAdapterNotification newEvent = new ItemAdapterNotification();

        newEvent.setImage(R.drawable.newsevent);
        newEvent.setText("Created on Sep 5");
        newEvent.setMaintext("New Event");
        mList.add(newEvent);

        ItemAdapterNotification schoolCalendar = new ItemAdapterNotification();

        schoolCalendar.setImage(R.drawable.schoolcalendarnotification);
        schoolCalendar.setText("Updated on Sep 5");
        schoolCalendar.setMaintext("School Calendar");
        mList.add(schoolCalendar);

        ItemAdapterNotification newMessage = new ItemAdapterNotification();

        newMessage.setImage(R.drawable.messagenotification);
        newMessage.setText("Received on Sep 5");
        newMessage.setMaintext("New Message");
        mList.add(newMessage);
    }


    private void adapter() {
        mAdapter = new ListAdapternotification(mList,this);
        // Vertical and not reversed, so the first entry added is shown at the top.
        notificationlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        notificationlist.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
