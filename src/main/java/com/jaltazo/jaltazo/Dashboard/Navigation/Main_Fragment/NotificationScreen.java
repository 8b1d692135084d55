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

/**
 * Lists notifications built from fixed entries in addList. Nothing is fetched from the network.
 */
public class NotificationScreen extends AppCompatActivity{
    RecyclerView notificationlist;
    private List<ItemAdapterNotification> mList = new ArrayList<>();
    private ListAdapternotification mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationlist);
        notificationlist= findViewById(R.id.rv_list);



        // The list is filled before the adapter is attached, so the first layout already shows
        // every entry.
        addList();
        adapter();


    }

    /**
     * Adds nine entries in display order. Each has an icon, a date line (setText) and a heading
     * (setMaintext). The two identical "New Achievement" entries are kept as separate rows.
     */
    private void addList() {
        ItemAdapterNotification aboutTemplateClass = new ItemAdapterNotification();

        aboutTemplateClass.setImage(R.drawable.homework);
        aboutTemplateClass.setText("Created on Sep 4");
        aboutTemplateClass.setMaintext("English Homework");
        mList.add(aboutTemplateClass);

        ItemAdapterNotification aboutTemplateClass0 = new ItemAdapterNotification();

        aboutTemplateClass0.setImage(R.drawable.homework);
        aboutTemplateClass0.setText("Created on Sep 4");
        aboutTemplateClass0.setMaintext("Hindi Homework");
        mList.add(aboutTemplateClass0);


        ItemAdapterNotification aboutTemplateClass1 = new ItemAdapterNotification();

        aboutTemplateClass1.setImage(R.drawable.monthlyreport);
        aboutTemplateClass1.setText("Created on Sep 5");
        aboutTemplateClass1.setMaintext("Monthly Report");
        mList.add(aboutTemplateClass1);

        ItemAdapterNotification aboutTemplateClass2 = new ItemAdapterNotification();

        aboutTemplateClass2.setImage(R.drawable.newachievement);
        aboutTemplateClass2.setText("Assigned on Sep 5");
        aboutTemplateClass2.setMaintext("New Achievement");
        mList.add(aboutTemplateClass2);


        ItemAdapterNotification aboutTemplateClass21 = new ItemAdapterNotification();

        aboutTemplateClass21.setImage(R.drawable.newachievement);
        aboutTemplateClass21.setText("Assigned on Sep 5");
        aboutTemplateClass21.setMaintext("New Achievement");
        mList.add(aboutTemplateClass21);

        ItemAdapterNotification aboutTemplateClass22 = new ItemAdapterNotification();

        aboutTemplateClass22.setImage(R.drawable.newsletternotifation);
        aboutTemplateClass22.setText("Added on Sep 5");
        aboutTemplateClass22.setMaintext("Newsletter Added");
        mList.add(aboutTemplateClass22);

        ItemAdapterNotification aboutTemplateClass3 = new ItemAdapterNotification();

        aboutTemplateClass3.setImage(R.drawable.newsevent);
        aboutTemplateClass3.setText("Created on Sep 5");
        aboutTemplateClass3.setMaintext("New Event");
        mList.add(aboutTemplateClass3);

        ItemAdapterNotification aboutTemplateClass31 = new ItemAdapterNotification();

        aboutTemplateClass31.setImage(R.drawable.schoolcalendarnotification);
        aboutTemplateClass31.setText("Updated on Sep 5");
        aboutTemplateClass31.setMaintext("School Calendar");
        mList.add(aboutTemplateClass31);

        ItemAdapterNotification aboutTemplateClass4 = new ItemAdapterNotification();

        aboutTemplateClass4.setImage(R.drawable.messagenotification);
        aboutTemplateClass4.setText("Received on Sep 5");
        aboutTemplateClass4.setMaintext("New Message");
        mList.add(aboutTemplateClass4);
    }


    private void adapter() {
        mAdapter = new ListAdapternotification(mList,this);
        // Vertical and not reversed, so the first entry added in addList appears at the top.
        notificationlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        notificationlist.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
