/*
 * Gson maps the notificationUserPhoneDetails reply to its status string alone, and any other keys
 * in the JSON are ignored.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of notificationUserPhoneDetails.
 */
public class NotificationUserPhoneDetails {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
