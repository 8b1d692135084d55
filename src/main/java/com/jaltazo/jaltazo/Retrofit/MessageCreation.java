/*
 * Gson maps the messageCreation reply into two strings, the status and a message text. Neither has
 * a default, so each is null when its key is absent.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of messageCreation (ApiService.MESSAGE_CREATION_CALL, Api.uploadImage).
 */
public class MessageCreation {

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
