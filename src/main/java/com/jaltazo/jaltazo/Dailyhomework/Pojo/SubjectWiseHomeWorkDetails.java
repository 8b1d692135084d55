/*
 * Models a Gson-mapped response of homework for one subject: a status, a message and a list of
 * homework entries, each with heading, description, submission date, feedback and status fields
 * and a list of uploaded attachments. Each upload carries a type code, a type name and a link,
 * which the attachment adapter reads to pick a row's icon, label and target. Top-level fields and
 * the core entry fields pair a getter and setter with a chainable with-method, while the feedback,
 * status, understanding and upload-list fields have only getters and setters.
 */
package com.jaltazo.jaltazo.Dailyhomework.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubjectWiseHomeWorkDetails {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("homeworkDetails")
    @Expose
    private List<HomeworkDetail> homeworkDetails = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets the field and returns this, so a response can be built in one chained expression.
     */
    public SubjectWiseHomeWorkDetails withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SubjectWiseHomeWorkDetails withMessage(String message) {
        this.message = message;
        return this;
    }

    public List<HomeworkDetail> getHomeworkDetails() {
        return homeworkDetails;
    }

    public void setHomeworkDetails(List<HomeworkDetail> homeworkDetails) {
        this.homeworkDetails = homeworkDetails;
    }

    public SubjectWiseHomeWorkDetails withHomeworkDetails(List<HomeworkDetail> homeworkDetails) {
        this.homeworkDetails = homeworkDetails;
        return this;
    }

    /**
     * Shares its simple name with SubjectDetails.HomeworkDetail, so imports must name the right
     * outer class; it declares no constructor, so the default no-argument one is used.
     */
    public static class HomeworkDetail {

        /**
         * Kept as a String, unlike the Integer id in SubjectDetails, so ids must be compared with
         * equals.
         */
        @SerializedName("homework_id")
        @Expose
        private String homeworkId;
        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("heading")
        @Expose
        private String heading;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("subject_icon")
        @Expose
        private String subjectIcon;
        @SerializedName("submission_date")
        @Expose
        private String submissionDate;
        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        @SerializedName("staffFeedback")
        @Expose
        private String staffFeedback;
        /**
         * feedbackStatus and feedback_status map to two different JSON keys and are stored
         * separately, so setting one leaves the other unchanged.
         */
        @SerializedName("feedbackStatus")
        @Expose
        private String feedbackStatus;
        @SerializedName("feedback_status")
        @Expose
        private String feedback_status;

        @SerializedName("current_status")
        @Expose
        private String current_status;

        /**
         * The status id is a String, so a check against a code such as "2" must use equals, not
         * numeric comparison.
         */
        @SerializedName("current_status_id")
        @Expose
        private String current_status_id;

        /**
         * Declared as ArrayList rather than List, so the value can go straight to the attachment
         * adapter's constructor; it stays null when the key is absent.
         */
        @SerializedName("homeworkUpload")
        @Expose
        private ArrayList<HomeworkUpload> homeworkUpload = null;
        /**
         * Stored as the raw string from the response with no parsing or checking of its value.
         */
        @SerializedName("homeworkUnderstand")
        @Expose
        private String homeworkUnderstand;

        public String getHomeworkUnderstand() {
            return homeworkUnderstand;
        }

        public void setHomeworkUnderstand(String homeworkUnderstand) {
            this.homeworkUnderstand = homeworkUnderstand;
        }

        public String getCurrent_status_id() {
            return current_status_id;
        }

        public void setCurrent_status_id(String current_status_id) {
            this.current_status_id = current_status_id;
        }

        public String getCurrent_status() {
            return current_status;
        }

        public void setCurrent_status(String current_status) {
            this.current_status = current_status;
        }

        public String getFeedback_status() {
            return feedback_status;
        }

        public void setFeedback_status(String feedback_status) {
            this.feedback_status = feedback_status;
        }

        public String getFeedbackStatus() {
            return feedbackStatus;
        }

        public void setFeedbackStatus(String feedbackStatus) {
            this.feedbackStatus = feedbackStatus;
        }

        public String getStaffFeedback() {
            return staffFeedback;
        }

        public void setStaffFeedback(String staffFeedback) {
            this.staffFeedback = staffFeedback;
        }

        /**
         * Returns the stored list itself, so changes made through it also change this entry.
         */
        public ArrayList<HomeworkUpload> getHomeworkUpload() {
            return homeworkUpload;
        }

        public void setHomeworkUpload(ArrayList<HomeworkUpload> homeworkUpload) {
            this.homeworkUpload = homeworkUpload;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public HomeworkDetail withHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
            return this;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public HomeworkDetail withSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public HomeworkDetail withHeading(String heading) {
            this.heading = heading;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public HomeworkDetail withDescription(String description) {
            this.description = description;
            return this;
        }

        public String getSubmissionDate() {
            return submissionDate;
        }

        public void setSubmissionDate(String submissionDate) {
            this.submissionDate = submissionDate;
        }

        public HomeworkDetail withSubmissionDate(String submissionDate) {
            this.submissionDate = submissionDate;
            return this;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public HomeworkDetail withSubjectName(String subjectName) {
            this.subjectName = subjectName;
            return this;
        }

        public String getSubjectIcon() {
            return subjectIcon;
        }

        public void setSubjectIcon(String subjectIcon) {
            this.subjectIcon = subjectIcon;
        }

        public HomeworkDetail withSubjectIcon(String subjectIcon) {
            this.subjectIcon = subjectIcon;
            return this;
        }

        /**
         * A non-static inner class, so each upload is tied to an enclosing HomeworkDetail, and
         * code creating one needs an instance such as detail.new HomeworkUpload().
         */
        public class HomeworkUpload {

            /**
             * Passed as the "url" extra to WebView_Activity when the attachment row is tapped.
             */
            @SerializedName("attachment_link")
            @Expose
            private String attachmentLink;
            /**
             * The adapter compares this string with "1" to "6" using equals, so "01" or " 2"
             * matches no icon branch.
             */
            @SerializedName("attachment_type")
            @Expose
            private String attachmentType;
            /**
             * Shown as the row's label text in the attachment list.
             */
            @SerializedName("attachment_type_name")
            @Expose
            private String attachment_type_name;

            public String getAttachment_type_name() {
                return attachment_type_name;
            }

            public void setAttachment_type_name(String attachment_type_name) {
                this.attachment_type_name = attachment_type_name;
            }

            public String getAttachmentType() {
                return attachmentType;
            }

            public void setAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
            }

            public HomeworkUpload withAttachmentType(String attachmentType) {
                this.attachmentType = attachmentType;
                return this;
            }

            public String getAttachmentLink() {
                return attachmentLink;
            }

            public void setAttachmentLink(String attachmentLink) {
                this.attachmentLink = attachmentLink;
            }

            /**
             * Like the other with-methods, it returns this upload so calls can be chained.
             */
            public HomeworkUpload withAttachmentLink(String attachmentLink) {
                this.attachmentLink = attachmentLink;
                return this;
            }

        }
    }
}
