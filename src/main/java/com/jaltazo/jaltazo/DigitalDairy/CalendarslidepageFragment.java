package com.jaltazo.jaltazo.DigitalDairy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jaltazo.jaltazo.R;

/**
 * One page of the calendar screen's picture slider: a single picture.
 */
public class CalendarslidepageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.calendar_slide_page, container, false);
    }
}
