/*
 * Gson maps the getAllMessages JSON into a tree: a status string, a list of conversations (Datum),
 * and inside each conversation its list of individual messages. The list fields start as empty
 * ArrayLists, so a missing key gives an empty list rather than null, though an explicit JSON null
 * still replaces them with null. IndividualMessage also has a public constructor, so a message
 * built in the app can be added to a conversation's list and shown the same way as the server's
 * messages.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getAllMessages (ChatGroupList, ChatmainAdapter).
 */
public class GetAllMessages {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * When the JSON has no "data" key, the getter returns this empty list, not null.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One conversation. individualMessages must hold at least one entry, newest first.
     */
    public static class Datum {

        @SerializedName("messageId")
        @Expose
        private String messageId;
        @SerializedName("subject")
        @Expose
        private String subject;
        /**
         * "1".."7" picks the department icon.
         */
        @SerializedName("department_id")
        @Expose
        private String department_id;
        @SerializedName("departmentName")
        @Expose
        private String departmentName;
        /**
         * Unread count; 0 hides the badge.
         */
        @SerializedName("newMessageCount")
        @Expose
        private Integer newMessageCount;
        /**
         * The getter hands out this field itself, so a message added to the returned list becomes
         * part of this conversation object.
         */
        @SerializedName("individualMessages")
        @Expose
        private List<IndividualMessage> individualMessages = new ArrayList<>();

        public String getMessageId() {
            return messageId;
        }

        public String getSubject() {
            return subject;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        /**
         * Boxed Integer, so a missing key gives null rather than 0.
         */
        public Integer getNewMessageCount() {
            return newMessageCount;
        }

        public List<IndividualMessage> getIndividualMessages() {
            return individualMessages;
        }
    }

    /**
     * There is no no-argument constructor, so Gson creates these without running the two-argument
     * one and sets the fields straight from the JSON keys.
     */
    public static class IndividualMessage {

        /**
         * yyyy-MM-dd HH:mm:ss.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;
        /**
         * null for a photo-only message.
         */
        @SerializedName("message")
        @Expose
        private String message;

        /**
         * A reply the parent has just sent (Personalchat shows it without reloading).
         */
        public IndividualMessage(String createdAt, String message) {
            this.createdAt = createdAt;
            this.message = message;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMessage() {
            return message;
        }
    }
}
