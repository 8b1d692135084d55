package com.jaltazo.jaltazo.ViewMessage;

import androidx.appcompat.app.AppCompatActivity;

public class CreateMessage extends AppCompatActivity {
}
