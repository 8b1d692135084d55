/*
 * Static helpers used across screens. Input checks mark an EditText or Spinner with an error and
 * return false; other helpers copy strings or JSON values into TextViews, parse EditText text into
 * numbers with 0 or "" on failure, and wrap dialogs, toasts, the soft keyboard and network state.
 * The only shared state is the static dialog field, which showLoadingDialog replaces and
 * dismissLoadingDialog clears. JSON readers print and swallow JSONException, so a missing key
 * leaves a view unchanged or yields "".
 */
package com.jaltazo.jaltazo.Global;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltazo.jaltazo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilityFunctions {

    public static final String CATEGORY = "category";
    public static final String LANGUAGE = "language";
    public static final String SOURCE = "source";
    public static final String AREA = "area";
    public static final String BEAT = "beat";
    public static final String shopPojo = "shopPojo";
    /**
     * Passes only when the text is strictly longer than length, so length 0 means non-empty; on
     * failure the error reads "Please enter a valid " plus the hint, which prints as null when no
     * hint is set.
     */
    public static boolean checkEditText(EditText editText, int length) {
        if (editText.length() > length) {
            return true;

        }
        editText.setError("Please enter a valid " + editText.getHint());
        return false;
    }

    public static boolean checkMobile(String mobile) {
        // The whole string must be ten digits starting with 6, 7, 8 or 9: "9876543210" passes,
        // while "5876543210" and "+919876543210" fail; a null argument throws.
        String regex = "^[6789]\\d{9}$";
        return mobile.matches(regex);
    }

    /**
     * itemNum is the position to reject. On failure the selected row view is cast to TextView,
     * which holds for the simple_spinner_item layout set by setSpinnerAdapter, and only that
     * view's text changes, not the adapter data.
     */
    public static boolean checkSpinner(Spinner spinner, int itemNum) {
        if (spinner.getSelectedItemPosition() != itemNum) {
            return true;
        }
        TextView errorText = (TextView) spinner.getSelectedView();
        errorText.setError("");
        errorText.setTextColor(Color.RED);//just to highlight that this is an error
        errorText.setText("Please select a valid option.");
        return false;
    }

    public static boolean checkMobile(EditText editText) {

        if (editText.length() > 0 && checkMobile(editText.getText().toString()))
            return true;
        editText.setError("Invalid mobile number");
        return false;
    }


    public static void setTextView(TextView textView, String textViewString) {
        if (textViewString != null)
            textView.setText(textViewString);
    }

    /**
     * Appending "" makes a String, so setText shows the number instead of treating the int as a
     * string resource id.
     */
    public static void setTextViewint(TextView textView, int textViewString) {
        textView.setText(textViewString+"");
    }
    public static void setTextView(TextView textView, JSONObject jsonObject, String jsonObjectString) {
        try {
            // A missing key leaves the view's current text in place.
            if (jsonObject.has(jsonObjectString)) {
                if (jsonObject.getString(jsonObjectString) != null)
                    textView.setText(jsonObject.getString(jsonObjectString));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setTextViewint(TextView textView, JSONObject jsonObject, String jsonObjectString) {
        try {
            if (jsonObject.has(jsonObjectString)) {
                if(textView!=null)
                    textView.setText((jsonObject.getInt(jsonObjectString)+""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void setTextViewstring(TextView textView, JSONObject jsonObject, String jsonObjectString) {
        try {
            if (jsonObject.has(jsonObjectString)) {
                if(textView!=null)
                    textView.setText(jsonObject.getDouble(jsonObjectString)+"");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static boolean checkEmail(String email) {

        String regex2 = "^[\\w-\\.]+@[\\w&&[^_]]{2,}.[a-z]{2,}$";
        return email.matches(regex2);
    }

    public static boolean checkEmail(EditText emailId) {
        if (emailId.length() > 0 && checkEmail(emailId.getText().toString()))
            return true;

        emailId.setError("Email not valid");
        return false;
    }
    /**
     * Shared by showLoadingDialog and dismissLoadingDialog; it keeps a reference to the Context it
     * was built with until dismissLoadingDialog sets it to null.
     */
    public static Dialog dialog;


    public static String getEditTextString(EditText editText) {
        if (editText.length() > 0)
            return editText.getText().toString();

        return "";
    }

    public static String getJsonString(JSONObject jsonObject, String jsonObjectString) {
        try {
            // A missing key makes getString throw, which is caught here, so the result is ""
            // rather than an exception.
            if (jsonObject.getString(jsonObjectString) != null){
                return jsonObject.getString(jsonObjectString);}
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the value unchanged, exactly as getJsonString does; nothing is stripped from it.
     */
    public static String removeShopString(JSONObject jsonObject, String jsonObjectString) {
        try {
            if (jsonObject.getString(jsonObjectString) != null) {
                return jsonObject.getString(jsonObjectString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static int getEditTextNumber(EditText editText) {
        if (editText.length() > 0) {
            int value = 0;
            try {
                // Text that is not a whole number in int range, such as "3.5" or "99999999999", is
                // logged and yields 0.
                value = Integer.parseInt(editText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }
        return 0;
    }

    public static String getEditTextQuantityNumber(EditText editText) {
        if (editText.length() > 0) {
            String value0 = "";
            try {
                // The raw text is returned without parsing, so "3.5" comes back as "3.5".
                value0 = editText.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return value0;
        }
        return "";
    }

    public static int getEditTextQuantityNumber1(EditText editText) {
        if (editText.length() > 0) {
            int value1 = 0;
            try {
                value1 = Integer.parseInt(editText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return value1;
        }
        return 0;
    }
    public static void setSpinnerAdapter(Context context, String[] category, Spinner spinner) {
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, category);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(categoryAdapter);
    }

    /**
     * Returns the builder without showing it; the caller must call show(), and the Ok button only
     * dismisses.
     */
    public static AlertDialog.Builder showDialog(Context a, String msg) {
        AlertDialog.Builder cdd = new AlertDialog.Builder(a);
        cdd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        cdd.setMessage(msg);
        return cdd;
    }
    public static void startdatemethodformat(String string)  {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-M-yyyy");
        Date strDate = null;
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            strDate = sdf.parse(string);
        } catch (ParseException e) {
        }


    }
    public static void setTextJson(TextView textView, String str)  {
        // Drops the first four characters whenever "shop" occurs anywhere, then a trailing "Name"
        // preceded by at least one letter or space, then capitalises the first character:
        // "shopOwnerName" becomes "OwnerName", then "Owner". A string that ends up empty, such as
        // "shop", throws StringIndexOutOfBoundsException at charAt(0).
        if (str.contains("shop")) {
            str = str.substring(4);
        }
        if (str.matches("[a-z A-Z]+Name$")) {
            str = str.substring(0, str.length() - 4);
        }

        textView.setText(Character.toUpperCase(str.charAt(0)) + str.substring(1));
    }
    public static float getEditTextFloat(EditText editText) {
        if (editText.length() > 0) {
            float value = 0;
            try {
                // Accepts decimals, so "2.5" gives 2.5; unparseable text is logged and yields 0.
                value = Float.parseFloat(editText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }
        return 0;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // nothing to hide without the content view
        View v = activity.findViewById(android.R.id.content);
        if (v == null)
            return;

        // The content view's window token identifies the window, and flag 0 hides the keyboard
        // whether it was opened explicitly or implicitly.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static boolean isInternetAvailable(Context context)    //check internet
    {
        // getActiveNetworkInfo is null when no default network exists; a connected network counts
        // as true even if it cannot reach the internet.
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        if (info == null) {

            return false;
        } else {
            if (info.isConnected()) {
                return true;
            } else {

                return false;

            }

        }

    }
    public static void Toast(Context context, String text) {
        Toast toast = android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG);
        toast.show();
    }
    /**
     * Each call replaces the single static dialog, first closing one still shown. Type 1 builds
     * the dialog without showing it.
     */
    public static void showLoadingDialog(Context context, int type) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and outside taps leave it open until
        // dismissLoadingDialog or the next showLoadingDialog closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        if (type == 1)
            dialog.dismiss();
        else
            dialog.show();
    }

    /**
     * Drops the dialog afterwards, so the static field keeps no screen alive.
     */
    public static void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

}
