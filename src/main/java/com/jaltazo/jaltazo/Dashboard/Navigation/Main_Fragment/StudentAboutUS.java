package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import androidx.appcompat.app.AppCompatActivity;

public class StudentAboutUS extends AppCompatActivity {
}
