package com.jaltazo.jaltazo.ViewMessage;

import androidx.appcompat.app.AppCompatActivity;

public class Personalchat extends AppCompatActivity {
}
