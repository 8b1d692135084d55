/*
 * Gson maps the assessment-schedule response into a status and a single nested Data object. Data
 * holds the schedule file's URL and its date range, all kept as strings.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of getAssessmentSchedule: one schedule object.
 */
public class AssesmentsSchedule {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A single object, not a list. It has no initializer, so it is null when the response lacks a
     * data key.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * URL of the schedule PDF.
         */
        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;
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

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
