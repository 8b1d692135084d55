/*
 * Gson model for a reply made of a status and a message. Both fields are filled only from JSON and
 * stay null when their keys are absent.
 */
package com.jaltazo.jaltazo.Activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of getStudentSubjects.
 */
public class StudentFavouriteSubjects {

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
