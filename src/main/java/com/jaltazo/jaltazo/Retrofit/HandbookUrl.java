package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of getHandbook and getHandbookGradeWise: a single handbook URL.
 */
public class HandbookUrl {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * URL of the handbook PDF.
     */
    @SerializedName("handbookURL")
    @Expose
    private String handbookURL;

    public String getStatus() {
        return status;
    }

    public String getHandbookURL() {
        return handbookURL;
    }
}
