package com.jaltazo.jaltazo.Login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginOtpTest extends AppTestBase {

    @Test
    public void refusesEmptyAndShortNumbers() {
        LoginOtp a = Robolectric.buildActivity(LoginOtp.class).setup().get();
        a.findViewById(R.id.btn_otp_continue).performClick();
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_mobile_number)).setText("98765-4321");
        a.findViewById(R.id.btn_otp_continue).performClick();
        assertEquals(a.getString(R.string.checkmblnumber), ShadowToast.getTextOfLatestToast());
    }
}
