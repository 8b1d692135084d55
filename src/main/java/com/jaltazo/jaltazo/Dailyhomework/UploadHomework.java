package com.jaltazo.jaltazo.Dailyhomework;

import androidx.appcompat.app.AppCompatActivity;

public class UploadHomework extends AppCompatActivity {
}
