/*
 * Shows a menu screen with two lists: the parent's children loaded from the server, and a fixed
 * set of entries that open other screens or log out. onCreate builds the entry names so that each
 * position lines up with the screens array. A tap at position p opens screens[p], and the position
 * after the last screen logs out. The children are fetched asynchronously with the stored token
 * and mobile number. Their adapter reports a pick back through callchilderselected.
 */
package com.jaltazo.jaltazo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Dashboard.Adapter.Children_adapternavigation;
import com.jaltazo.jaltazo.Dashboard.Adapter.LeftNavAdapter;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.LeaveListActivity;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.NotificationMessage;
import com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment.NotificationScreen;
import com.jaltazo.jaltazo.Dashboard.NotificationActivity;
import com.jaltazo.jaltazo.Dashboard.Pojo.ClassLeftDrawer;
import com.jaltazo.jaltazo.Food.FoodMenu;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Login.LoginOtp;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.GetChildrenDetails;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The three-dots menu: the parent's children, where picking another child returns result 6 so the
 * caller reloads for it, a list of the screens that open from here only, and Logout.
 */
public class MainActivity extends AppCompatActivity implements Children_adapternavigation.CallBack {
    /**
     * Gets an adapter only when the children call returns status "1". Until then it has a layout
     * manager but no rows.
     */
    RecyclerView rv_children;
    MySharedPreference mySharedPreference;
    /** The menu entries in display order, and the screen each one opens. */
    static final Class<?>[] screens = {LeaveListActivity.class, NotificationActivity.class, NotificationScreen.class, NotificationMessage.class, FoodMenu.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mySharedPreference = new MySharedPreference(this);
        findViewById(R.id.layout_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rv_children = findViewById(R.id.rv_children);
        rv_children.setLayoutManager(new LinearLayoutManager(this));

        List<ClassLeftDrawer> menu = new ArrayList<>();
        // The order must match screens entry by entry, with Logout after them, because onItemClick
        // uses the tapped position directly as the screens index. A new screen needs both a name
        // here, before Logout, and a class in screens.
        for (String name : new String[]{"Leave Requests", "Notifications", "Notification Updates", "Messages", "Food Menu", "Logout"}) {
            menu.add(new ClassLeftDrawer(name));
        }
        ListView list_left_drawer = findViewById(R.id.list_left_drawer);
        list_left_drawer.setAdapter(new LeftNavAdapter(this, R.layout.activity_main_left_drawer_menu, menu));
        list_left_drawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 4 open the matching screen. Position 5, Logout, falls through to
                // the else branch.
                if (position < screens.length) {
                    startActivity(new Intent(MainActivity.this, screens[position]));
                } else {
                    // Logout: forget the login and every stored choice, and start again at the login
                    MySharedPreference.clearPreference(MainActivity.this);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // Back from the login screen cannot reach this menu or anything under it.
                    startActivity(new Intent(MainActivity.this, LoginOtp.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }
        });

        // The token goes as a Bearer header and the stored mobile number selects the parent.
        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks on
        // it.
        Call<GetChildrenDetails> call = RetrofitSingleton.creaservice(ApiService.class).GET_CHILDREN_DETAILS_CALL(
                "Bearer " + mySharedPreference.getPreferenceString(MySharedPreference.TOKEN_ID),
                mySharedPreference.getPreferenceString(MySharedPreference.Mobile_Number));
        call.enqueue(new Callback<GetChildrenDetails>() {
            @Override
            public void onResponse(Call<GetChildrenDetails> call, Response<GetChildrenDetails> response) {
                GetChildrenDetails _res = response.body();
                // A missing body or a status other than "1" leaves the children list empty and
                // shows no message.
                if (_res != null && _res.getStatus().equals("1")) {
                    rv_children.setAdapter(new Children_adapternavigation(MainActivity.this, _res.getChildrenDetails(), MainActivity.this));
                }
            }

            // A network failure is ignored: the menu entries still work and only the children list
            // stays empty.
            @Override
            public void onFailure(Call<GetChildrenDetails> call, Throwable t) {
            }
        });
    }

    /**
     * Any status other than "1" leaves this screen open.
     */
    @Override
    public void callchilderselected(String status) {
        // "1": another child was picked
        if (status.equals("1")) {
            // Result code 6 goes to whichever activity started this one for a result.
            setResult(6);
            finish();
        }
    }
}
