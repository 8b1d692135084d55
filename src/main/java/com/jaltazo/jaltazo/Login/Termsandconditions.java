/*
 * Shows the terms-and-conditions text and records the user's choice. Most paragraphs are built as
 * HTML strings, from literals and string resources, and rendered with Html.fromHtml. The accept
 * and decline buttons each write the terms_condition preference and set a result code before
 * leaving, and LoginOtp reads both when deciding whether to call the login API.
 */
package com.jaltazo.jaltazo.Login;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;

public class Termsandconditions extends AppCompatActivity {
    LinearLayout layout_back_arrow;
    TextView textView, text1, text2, text3, admission, Withdrawals;
    String text_one, text_two, text_three;
    String fee, fee2, fee3;
String admission1;
String Withdrawals1, Withdrawals2;
String duedate, duedate2, duedate3;
    MySharedPreference mySharedPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.termsandcondition);

        mySharedPreference = new MySharedPreference(getApplicationContext());

        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving by the arrow sets no result and leaves the preference unchanged, so
                // LoginOtp takes neither of its request-199 branches.
                onBackPressed();
            }
        });

        textView=findViewById(R.id.toolbar_title);
        text1=findViewById(R.id.text1);
        text2=findViewById(R.id.text2);
        text3=findViewById(R.id.text3);
        admission=findViewById(R.id.admission);
        Withdrawals=findViewById(R.id.Withdrawals);

        textView.setText("Terms and Condition");

        text_one = getString(R.string.fee_declartion);
        text_two = getString(R.string.schoolname);
        text_three = getString(R.string.schoolname2);

        admission1 = "Requests or notices for withdrawal and refunds received on or before March 31 of the previous academic year:";
        admission.setText(admission1);

        // The b, font color and u tags in these fragments are turned into styled spans by
        // Html.fromHtml.
        Withdrawals1 = "<b><font color=#1B75FF>Student Withdrawals and Fee Refunds:</font></b>";
        Withdrawals2 = getString(R.string.Consequenc);
        // The heading and the resource text are joined without a separator, so any spacing has to
        // come from the strings themselves.
        String withdrawalsText = Withdrawals1 + Withdrawals2;
        Withdrawals.setText(Html.fromHtml(withdrawalsText));

        fee = "School Fee for the academic year (2021/22), is payable as per the Maple &";
        fee2 = "<b><font color=#585858> Oak\u2019s Academy Fee Notification </font></b>";
        fee3 = "subject to the following:";
        // The two underlined contact addresses are placed between the fee_declartion and
        // schoolname2 resources.
        String feeHead = text_one+"<u><font color=#1B75FF> info@academy.example</font></u> , <u><font color=#1B75FF>fees@academy.example</font></u>"+text_three;
        String feeText = fee+fee2+fee3;
        text1.setText(Html.fromHtml(feeHead));
        text2.setText(Html.fromHtml(feeText));

        duedate = "<b><font color=#585858>Due Dates:</font></b> ";
        duedate2 = "For the convenience of parents / guardians, the school fees is to be paid in two instalments May 21, and September 21 as mentioned in the handbook ";
        duedate3 = "<b>April 10, 2021,</b> the second is payable by<b> September 10,2021</b> and the third is payable by <b>January 4, 2022</b>).";
        // Each duedate fragment ends with a space or closes its sentence, because the fragments
        // are joined directly.
        String dueDateText = duedate+duedate2+duedate3;
        text3.setText(Html.fromHtml(dueDateText));

        Button declineButton =  findViewById(R.id.decline_button);
        Button acceptButton = findViewById(R.id.accept_button);
        declineButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // "2" is not "1", so LoginOtp will open this screen again on the next continue
                // tap. LoginOtp does not act on result 200, so the user simply stays on the login
                // form.
                mySharedPreference.putPreferenceString(MySharedPreference.terms_condition, "2");
                setResult(200);
                // setResult is called before onBackPressed so the code is attached when the
                // activity finishes.
                onBackPressed();
            }
        });
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Storing "1" lets later continue taps skip this screen, and result 201 makes
                // LoginOtp call the login API right away.
                mySharedPreference.putPreferenceString(MySharedPreference.terms_condition, "1");
                setResult(201);
                onBackPressed();
            }
        });
    }
}
