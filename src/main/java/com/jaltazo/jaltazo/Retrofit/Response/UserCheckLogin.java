/*
 * Gson maps the userCheck reply into a status string and a message text. Each field is null when
 * its key is absent, since neither has a default.
 */
package com.jaltazo.jaltazo.Retrofit.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of userCheck (LoginOtp, EnterOtp_Activity resend).
 */
public class UserCheckLogin {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
