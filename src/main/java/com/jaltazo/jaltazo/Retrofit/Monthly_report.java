/*
 * Gson maps the getMonthlyReport JSON into a status string and a list of reports, each a heading
 * and a URL. The list starts empty, so a missing "monthlyList" key gives an empty list; an
 * explicit JSON null replaces it with null.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getMonthlyReport.
 */
public class Monthly_report {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("monthlyList")
    @Expose
    private List<MonthlyList> monthlyList = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<MonthlyList> getMonthlyList() {
        return monthlyList;
    }

    /**
     * One report entry; both fields stay null when their keys are absent.
     */
    public static class MonthlyList {

        @SerializedName("heading")
        @Expose
        private String heading;
        /**
         * URL of the report.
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
