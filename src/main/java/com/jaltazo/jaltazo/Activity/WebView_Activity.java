package com.jaltazo.jaltazo.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class WebView_Activity extends AppCompatActivity {
}
