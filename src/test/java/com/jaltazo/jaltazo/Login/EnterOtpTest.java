/*
 * Tests the OTP entry screen: submitting the four typed digits, refusing wrong or missing ones,
 * the resend countdown, the discard prompt on back, and filling the boxes from an SMS consent
 * result. Before each test a mobile number is saved to preferences and the portal issues an OTP
 * for it, so the screen starts as if the code had just been sent. portal.sentOtps holds each
 * number's current code, and portal.devices holds the push token registered at login.
 */
package com.jaltazo.jaltazo.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.Dashboard.Dashboard;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.Notification.MyFirebaseMessagingService;
import com.jaltazo.jaltazo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EnterOtpTest extends AppTestBase {
    /**
     * Kept so tests can read TOKEN_ID from the same preferences after login.
     */
    MySharedPreference prefs;

    @Before
    public void otpSent() {
        prefs = new MySharedPreference(RuntimeEnvironment.getApplication());
        prefs.putPreferenceString(MySharedPreference.Mobile_Number, MOBILE);
        portal.newOtp(MOBILE);
    }

    /**
     * Each box takes one character, so otp needs at least four characters or substring throws.
     */
    static void type(Activity a, String otp) {
        int[] boxes = {R.id.edt_otp_one, R.id.edt_otp_two, R.id.edt_otp_three, R.id.edt_otp_four};
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
    }

    /**
     * A push token given to the messaging service before login must reach the portal with the
     * login. The exact flag comparison also rules out any other flag on the dashboard Intent.
     */
    @Test
    public void theSentOtpLogsInWithTheKeptPushToken() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-token-7");
        EnterOtp_Activity a = Robolectric.buildActivity(EnterOtp_Activity.class).setup().get();
        type(a, portal.sentOtps.get(MOBILE));
        a.findViewById(R.id.btn_otp_submit).performClick();
        // Login completes asynchronously, and the dashboard Intent appearing marks its end.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent home = next(a);
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals("push-token-7", portal.devices.get(MOBILE));
        assertFalse(prefs.getPreferenceString(MySharedPreference.TOKEN_ID).isEmpty());
    }

    @Test
    public void wrongAndMissingDigitsAreRefused() {
        EnterOtp_Activity a = Robolectric.buildActivity(EnterOtp_Activity.class).setup().get();
        a.findViewById(R.id.btn_otp_submit).performClick();
        assertEquals("Please Enter Correct OTP", ShadowToast.getTextOfLatestToast());

        String sent = portal.sentOtps.get(MOBILE);
        // Picks a code that must differ from the sent one: 1111 if the sent code is 0000,
        // otherwise 0000.
        type(a, sent.equals("0000") ? "1111" : "0000");
        a.findViewById(R.id.btn_otp_submit).performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void resendSendsANewOtpAndBackAsksAfterTheCountdownStarts() {
        EnterOtp_Activity a = Robolectric.buildActivity(EnterOtp_Activity.class).setup().get();
        TextView counter = a.findViewById(R.id.txt_counter);
        // Keeps only the digits, so "seconds remaining: 30sec" gives 30 and the check after five
        // idle seconds expects 25.
        int left = Integer.parseInt(counter.getText().toString().replaceAll("\\D", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("seconds remaining: " + (left - 5) + "sec", counter.getText().toString());
        // Brings the total to 31 seconds, after which resend must be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26));
        assertTrue(a.findViewById(R.id.txt_resend_otp).isEnabled());
        // Cleared so that the wait below passes only on a newly sent code.
        portal.sentOtps.clear();
        a.findViewById(R.id.txt_resend_otp).performClick();
        waitFor(() -> portal.sentOtps.containsKey(MOBILE));

        a.onBackPressed();
        AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Discard?", shadowOf(discard).getTitle().toString());
        discard.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog button before checking that the screen finishes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void anSmsConsentFillsTheBoxes() {
        EnterOtp_Activity a = Robolectric.buildActivity(EnterOtp_Activity.class).setup().get();
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        sms.putExtras(extras);
        // A SUCCESS status with a consent Intent makes the screen start that Intent for a result.
        // The result is answered with a message whose leading digits fill the four boxes one each,
        // first 4 and last 1.
        a.sendBroadcast(sms, SmsRetriever.SEND_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(consent.getAction(), started.getAction());
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "4821 is your school login code"));
        assertEquals("4", ((EditText) a.findViewById(R.id.edt_otp_one)).getText().toString());
        assertEquals("1", ((EditText) a.findViewById(R.id.edt_otp_four)).getText().toString());
    }
}
