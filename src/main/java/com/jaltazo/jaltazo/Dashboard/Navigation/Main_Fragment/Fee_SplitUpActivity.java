package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import androidx.appcompat.app.AppCompatActivity;

public class Fee_SplitUpActivity extends AppCompatActivity {
}
