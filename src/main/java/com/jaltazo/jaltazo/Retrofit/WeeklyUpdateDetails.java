/*
 * Gson maps the getWeeklyUpdate JSON into a status string and a list of weekly entries, each with
 * start and end dates, a file URL and a numeric type. The list starts empty, so a missing
 * "handbookURL" key gives an empty list rather than null.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getWeeklyUpdate. Entry 0 is the current week, entry 1 the previous one.
 */
public class WeeklyUpdateDetails {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("handbookURL")
    @Expose
    private List<Hand_bookURL> handbookURL = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Hand_bookURL> getHandbookURL() {
        return handbookURL;
    }

    /**
     * Unlike GetNewsevents.HandbookURL, image_type here is a primitive int, so a missing key reads
     * as 0 and a check against 44 is done with == rather than equals.
     */
    public static class Hand_bookURL {

        /**
         * yyyy-MM-dd.
         */
        @SerializedName("startDate")
        @Expose
        private String startDate;
        /**
         * yyyy-MM-dd.
         */
        @SerializedName("endDate")
        @Expose
        private String endDate;
        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;
        /**
         * A number; 44 = PDF, anything else an image.
         */
        @SerializedName("image_type")
        @Expose
        private int image_type;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getImage_type() {
            return image_type;
        }
    }
}
