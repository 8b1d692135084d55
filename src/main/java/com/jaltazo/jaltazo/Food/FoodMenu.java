/*
 * Sets up a food menu screen: a toolbar titled "Food Menu", a back arrow, three meal labels that
 * behave as a single-choice tab row, and a day spinner filled from a fixed list. All wiring
 * happens in onCreate, which must look up every view before attaching listeners, since each click
 * handler restyles the other two labels through the fields set there. Which meal is selected lives
 * only in the labels' current backgrounds and text colours; no field records it.
 */
package com.jaltazo.jaltazo.Food;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.R;

public class FoodMenu extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TextView toolbartilte;
    LinearLayout layout_back_arrow;
    TextView txt_morning, txt_lunch, txt_evening;

    Spinner spinner;
    /**
     * Spinner labels in display order; the first entry reads "Today" rather than a weekday.
     */
    String[] days = {"Today", "Tue", "Wed","Thu","Fri"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_menu);
        toolbartilte = findViewById(R.id.toolbar_title);

        txt_morning = findViewById(R.id.txt_morning);
        txt_lunch = findViewById(R.id.txt_lunch);
        txt_evening = findViewById(R.id.txt_evening);


        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        // Tapping the back arrow runs the same handling as the system back button.
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        toolbartilte.setText("Food Menu");

        // Each of the three meal labels repeats one pattern: the tapped label gets the blue
        // background and white text, and the other two get the gray background and black text, so
        // after any tap exactly one label looks selected.
        txt_lunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_lunch.setBackground(getResources().getDrawable(R.drawable.food_menu_blue));
                txt_lunch.setTextColor(getResources().getColor(R.color.white_color));
                txt_evening.setTextColor(getResources().getColor(R.color.black));
                txt_morning.setTextColor(getResources().getColor(R.color.black));
                txt_evening.setBackground(getResources().getDrawable(R.drawable.food_menu_gray));
                txt_morning.setBackground(getResources().getDrawable(R.drawable.food_menu_gray));
            }
        });

        txt_morning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_morning.setBackground(getResources().getDrawable(R.drawable.food_menu_blue));
                txt_morning.setTextColor(getResources().getColor(R.color.white_color));
                txt_evening.setTextColor(getResources().getColor(R.color.black));
                txt_lunch.setTextColor(getResources().getColor(R.color.black));
                txt_evening.setBackground(getResources().getDrawable(R.drawable.food_menu_gray));
                txt_lunch.setBackground(getResources().getDrawable(R.drawable.food_menu_gray));
            }
        });


        txt_evening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                txt_evening.setBackground(getResources().getDrawable(R.drawable.food_menu_blue));
                txt_evening.setTextColor(getResources().getColor(R.color.white_color));
                txt_lunch.setTextColor(getResources().getColor(R.color.black));
                txt_morning.setTextColor(getResources().getColor(R.color.black));
                txt_lunch.setBackground(getResources().getDrawable(R.drawable.food_menu_gray));
                txt_morning.setBackground(getResources().getDrawable(R.drawable.food_menu_gray));
            }
        });

        spinner = findViewById(R.id.spinner_text);
        // The closed spinner draws the chosen day with spinner_item, while the opened list uses
        // spinner_dropdown_item for its rows.
        ArrayAdapter aa = new ArrayAdapter(this,R.layout.spinner_item,days);
        aa.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(aa);



    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
