package com.jaltazo.jaltazo.DigitalDairy;

import androidx.fragment.app.Fragment;

public class CalendarslidepageFragment extends Fragment {
}
