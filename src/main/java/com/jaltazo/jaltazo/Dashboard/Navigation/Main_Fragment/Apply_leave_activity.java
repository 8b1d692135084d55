package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import androidx.appcompat.app.AppCompatActivity;

public class Apply_leave_activity extends AppCompatActivity {
}
