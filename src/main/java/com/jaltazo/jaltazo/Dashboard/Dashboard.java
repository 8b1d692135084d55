package com.jaltazo.jaltazo.Dashboard;

import androidx.appcompat.app.AppCompatActivity;

public class Dashboard extends AppCompatActivity {
}
