/*
 * Gson parses the month's calendar response into a status, a message and a list of EventDetail
 * entries, each carrying only one date string.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of calendarMonthWise/{yyyy-MM}: the days of the month that have events.
 */
public class CalendarMonthWise {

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
     * Starts empty, so a month whose response has no eventDetails key reads as a month with no
     * event days.
     */
    @SerializedName("eventDetails")
    @Expose
    private List<EventDetail> eventDetails = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventDetail> getEventDetails() {
        return eventDetails;
    }

    public static class EventDetail {

        /**
         * yyyy-MM-dd.
         */
        @SerializedName("eventDate")
        @Expose
        private String eventDate;

        public String getEventDate() {
            return eventDate;
        }
    }
}
