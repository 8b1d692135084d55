/*
 * Gson maps the department's available slots into a status, a message and a list of Datum entries.
 * Each entry holds a numeric id, a date string and a start-time string.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getDatesByDepartment: the free slots of one department.
 */
public class DepartmentbyDate {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts empty, so a response with no data key means no free slots rather than a null list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("id")
        @Expose
        private int id;
        /**
         * availableDate and startTime stay as the server's strings; nothing here parses them.
         */
        @SerializedName("availableDate")
        @Expose
        private String availableDate;
        @SerializedName("startTime")
        @Expose
        private String startTime;

        public int getId() {
            return id;
        }

        public String getAvailableDate() {
            return availableDate;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
