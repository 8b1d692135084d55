/*
 * Wraps one private Android SharedPreferences file and gives string and boolean access to it under
 * the key constants declared here. Callers create an instance with a Context, then read with the
 * get methods and write with the put methods. Every instance opens the same named file, so a value
 * written through one instance is read back through any other. clearPreference wipes that whole
 * file without needing an instance.
 */
package com.jaltazo.jaltazo.Global;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreference {
    //login
    public static final String IS_LOGGED_IN = "IS_LOGGED_IN";
   //User Info
   public static final String   TOKEN_ID="TOKEN_ID";
   public static final String    Grade_Name ="Grade_Name";
   public static final String    Child_pos ="Child_pos";
    public static final String    USER_NAME="USER_NAME";
    public static final String    STUDENT_NAME="STUDENT_NAME";
    public static final String    STUDENT_ID="STUDENT_ID";
    public static final String    Notification_Status="Notification_Status";
    public static final String    STUDENT_GENDER="STUDENT_GENDER";
    public static final String    Mobile_Number="Mobile_Number";

    public static final String    User_Email="User_Email";
    public static final String    pushnotificationtoken="pushnotificationtoken";

    /**
     * The field name and the stored key differ in case here: values go under "Hobbiessandskills",
     * so reading the literal "HobbiessandSkills" directly would miss them.
     */
    public static final String    HobbiessandSkills="Hobbiessandskills";

    public static final String     USERIMAGE="USERIMAGE";
    public static final String permission="permission";
    public static final String     User_image_URL="User_image_URL";
    public static final String   loadingapionce="loadingapionce";
    public static final String    currentdatestatus="currentdatestatus";
   public static String   CHILDCLICK="CHILDCLICK";
   public static String   bannerstatus="bannerstatus";
   public static String   imagesttaus="IMAGESTATUS";
    public static String   weeklyupdatenotification="weeklyupdatenotification";
    public static String   monthlyreport="monthlyreport";
    public static String   newsletternotification="newsletternotification";
    public static String   newsevents="newsevents";
    public static String   calendareventnotification="calendareventnotification";
    public static String hwcount="HWCOUNT";
    public static   String  hwid="hwid";
    public static   String  terms_condition="terms_condition";
    public static   String  hw_id="hw_id";
    public static String   image_one_uri="image_one_uri";

    public static String   image_two_uri="image_two_uri";
    public static String   image_three_uri="image_three_uri";
    public static String   image_four_uri="image_four_uri";
    public static String   image_five_uri="image_five_uri";
    public static String   image_sixuri="image_sixuri";
    public static String   ROLE_ID="ROLE_ID";
    public static String   studentbadge="studentbadge";

    public static String payurl="payurl";
    public static String payurl2="payurl2";
    public static String    subid="subid";
    public static String   gotcreatemessage="gotcreatemessage";
    public static String   isIntroOpened="isIntroOpened";
    public static String MESSAGEID="MESSAGEID";
    public static final String  kycaadhar="kycaadhar";
    public static final String  kycpassport="kycpassport";

    public static String mnotificationcount="mnotificationcount";

     public static String messagecount="messagecount";

    private SharedPreferences sharedPref;
    /**
     * Must stay equal to the literal in clearPreference, which opens the file by name without an
     * instance; if the two differ, clearing no longer touches the data written here.
     */
    private String preferenceName = "parentpallikkoodam";

    public MySharedPreference(Context context){
        sharedPref = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public static void clearPreference(Context context){
        // commit() writes synchronously, so the file is empty before this returns, and its success
        // result is ignored; every key, IS_LOGGED_IN included, is removed.
        context.getSharedPreferences("parentpallikkoodam", Context.MODE_PRIVATE).edit().clear().commit();

    }

    public String getPreferenceString(String key){
        // A missing key yields the empty string rather than null.
        return sharedPref.getString(key, "");
    }
    public Boolean getPreferenceBoolean(String key){
        // A missing key yields false.
        return sharedPref.getBoolean(key, false);
    }

    public void putPreferenceString(String key, String value){
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public void putPreferenceBoolean(String key, Boolean value){
        SharedPreferences.Editor editor = sharedPref.edit();
        // The boxed value is unboxed here, so passing null throws a NullPointerException.
        editor.putBoolean(key, value);
        editor.apply();
    }

}
