package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getLeaveDetails. Unlike the other responses, "message" is the list of leave
 * requests, not a text.
 */
public class LeaveDetails {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private List<Message> message = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Message> getMessage() {
        return message;
    }

    /**
     * One leave request.
     */
    public static class Message {

        @SerializedName("reason")
        @Expose
        private String reason;
        /**
         * yyyy-MM-dd.
         */
        @SerializedName("leaveDate")
        @Expose
        private String leaveDate;
        /**
         * 25 requested; 26..28 are shown with statusName.
         */
        @SerializedName("statusId")
        @Expose
        private int statusId;
        @SerializedName("statusName")
        @Expose
        private String statusName;

        public String getReason() {
            return reason;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public int getStatusId() {
            return statusId;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
