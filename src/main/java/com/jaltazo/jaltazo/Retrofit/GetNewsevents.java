/*
 * Gson maps the getNewsAndEvents JSON into a status string and a list of entries, each with a
 * heading, photo URL, description, link and image type. The list starts empty, so a response
 * without "handbookURL" gives an empty list rather than null.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getNewsAndEvents.
 */
public class GetNewsevents {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Uses the same JSON key as the newsletter response but a different element type, so the two
     * classes' lists cannot be used in place of each other.
     */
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
     * One news/event entry.
     */
    public static class HandbookURL {

        @SerializedName("heading")
        @Expose
        private String heading;
        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("url_link")
        @Expose
        private String url_link;
        /**
         * Text, compared with .equals("44") (44 = PDF).
         */
        @SerializedName("image_type")
        @Expose
        private String image_type;

        public String getHeading() {
            return heading;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl_link() {
            return url_link;
        }

        /**
         * Returns the raw text, or null when the entry has no "image_type" key.
         */
        public String getImage_type() {
            return image_type;
        }
    }
}
