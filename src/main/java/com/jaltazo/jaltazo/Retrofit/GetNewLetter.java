/*
 * Gson maps the getNewsLetter JSON into a status string and a list of newsletters, each a heading
 * plus the URL held in photoUrl. The list starts empty, so a response without "handbookURL" gives
 * an empty list; a JSON null there still sets it to null.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getNewsLetter.
 */
public class GetNewLetter {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("handbookURL")
    @Expose
    private List<HandbookURL> handbookURL = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<HandbookURL> getHandbookURL() {
        return handbookURL;
    }

    /**
     * One newsletter.
     */
    public static class HandbookURL {

        @SerializedName("heading")
        @Expose
        private String heading;
        /**
         * URL of the newsletter.
         */
        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;

        public String getHeading() {
            return heading;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
