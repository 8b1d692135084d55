/*
 * Tests the mobile-number login screen and the help screen it opens: number checks, skipping to
 * the dashboard when already logged in, the terms screen whose result codes decide whether an OTP
 * is sent, and the help request stored in portal.data. Results go back with receiveResult, so each
 * test plays both the child screen and the result the login screen receives.
 */
package com.jaltazo.jaltazo.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginOtpTest extends AppTestBase {

    /**
     * An empty field and a nine-digit number give different toasts; a ten-digit number with dashes
     * is accepted in the terms test.
     */
    @Test
    public void refusesEmptyAndShortNumbers() {
        LoginOtp a = Robolectric.buildActivity(LoginOtp.class).setup().get();
        a.findViewById(R.id.btn_otp_continue).performClick();
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_mobile_number)).setText("98765-4321");
        a.findViewById(R.id.btn_otp_continue).performClick();
        assertEquals(a.getString(R.string.checkmblnumber), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedInStartOpensDashboard() {
        // Without a saved login the screen stays open; with IS_LOGGED_IN set to 1 it starts the
        // dashboard and finishes itself at once.
        assertFalse(Robolectric.buildActivity(LoginOtp.class).setup().get().isFinishing());
        loggedIn("S1001").putPreferenceString(MySharedPreference.IS_LOGGED_IN, "1");
        LoginOtp a = Robolectric.buildActivity(LoginOtp.class).setup().get();
        assertEquals(Dashboard.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Decline returns 200 and starts nothing. Accept stores terms_condition as 1 and returns 201,
     * after which an OTP is sent to the number and the OTP entry screen opens.
     */
    @Test
    public void termsDeclinedThenAcceptedSendsTheOtp() {
        LoginOtp a = Robolectric.buildActivity(LoginOtp.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_mobile_number)).setText("987-654-3210");
        a.findViewById(R.id.btn_otp_continue).performClick();
        Intent terms = next(a);
        assertEquals(Termsandconditions.class.getName(), terms.getComponent().getClassName());

        Termsandconditions t = Robolectric.buildActivity(Termsandconditions.class, terms).setup().get();
        t.findViewById(R.id.decline_button).performClick();
        assertEquals(200, shadowOf(t).getResultCode());
        // Hands the decline result to the login screen as if the terms screen had just closed.
        shadowOf(a).receiveResult(terms, 200, null);
        assertNull(next(a));

        a.findViewById(R.id.btn_otp_continue).performClick();
        t = Robolectric.buildActivity(Termsandconditions.class, next(a)).setup().get();
        t.findViewById(R.id.accept_button).performClick();
        assertEquals(201, shadowOf(t).getResultCode());
        assertEquals("1", new MySharedPreference(RuntimeEnvironment.getApplication()).getPreferenceString(MySharedPreference.terms_condition));
        shadowOf(a).receiveResult(terms, 201, null);
        // The OTP request is asynchronous, so the test waits for the started Intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(EnterOtp_Activity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(portal.sentOtps.containsKey(MOBILE));
    }

    /**
     * A missing number is refused first. Once filled in, the request is stored with the dashes
     * removed, the done dialog's OK sets result 3, and that result closes the login screen.
     */
    @Test
    public void helpRequestReachesTheSchoolAndClosesLogin() {
        LoginOtp login = Robolectric.buildActivity(LoginOtp.class).setup().get();
        login.findViewById(R.id.need_help).performClick();
        Intent help = next(login);
        HelpScreen h = Robolectric.buildActivity(HelpScreen.class, help).setup().get();
        ((EditText) h.findViewById(R.id.edt_name)).setText("Priya Raman");
        h.findViewById(R.id.btn_otp_continue).performClick();
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) h.findViewById(R.id.edt_mobile_number)).setText("987-654-3210");
        ((EditText) h.findViewById(R.id.edt_description)).setText("I can't log in");
        h.findViewById(R.id.btn_otp_continue).performClick();
        // The done dialog appears only after the portal answers, so the test waits until it holds
        // the OK view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok) != null);

        JsonObject request = portal.data.getAsJsonArray("help_requests").get(0).getAsJsonObject();
        assertEquals("9876543210", request.get("mobile_no").getAsString());
        assertEquals("I can't log in", request.get("issue").getAsString());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.txt_ok).performClick();
        assertEquals(3, shadowOf(h).getResultCode());
        shadowOf(login).receiveResult(help, 3, null);
        assertTrue(login.isFinishing());
    }

    /**
     * With help_requests removed, the request ends in a server error toast, and the spinner must
     * still close.
     */
    @Test
    public void aHelpRequestTheServerFailsClosesTheSpinner() {
        portal.data.remove("help_requests");
        HelpScreen h = Robolectric.buildActivity(HelpScreen.class).setup().get();
        ((EditText) h.findViewById(R.id.edt_name)).setText("Priya Raman");
        ((EditText) h.findViewById(R.id.edt_mobile_number)).setText("9876543210");
        ((EditText) h.findViewById(R.id.edt_description)).setText("I can't log in");
        h.findViewById(R.id.btn_otp_continue).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor(() -> !spinner.isShowing());
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
    }
}
