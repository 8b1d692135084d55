/*
 * Gson maps one day's calendar response into this object and its nested EventDetail list. The
 * class has only getters, so every value comes from parsing the server's JSON.
 */
package com.jaltazo.jaltazo.DigitalDairy.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of calendarDateWise/{yyyy-MM-dd}: the events of one day.
 */
public class CalendarEventList {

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
     * Starts as an empty list, so a response without eventDetails reads as a day with no events.
     * An explicit JSON null would still replace it with null.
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

    /**
     * One event of the day. All five fields stay as the server's strings; startTime and endTime
     * are not parsed into times here.
     */
    public static class EventDetail {

        @SerializedName("startTime")
        @Expose
        private String startTime;
        @SerializedName("endTime")
        @Expose
        private String endTime;
        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;
        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("description")
        @Expose
        private String description;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getSubject() {
            return subject;
        }

        public String getDescription() {
            return description;
        }
    }
}
