/*
 * Holds a Gson-mapped response that lists subjects for daily homework: a status, a message and one
 * entry per subject with icon data plus total and unread homework counts. @SerializedName ties
 * each field to its JSON key, and @Expose marks it for Gson when the parser is set to honour that
 * annotation. Each top-level field has a getter, a setter and a with-method that sets the value
 * and returns the object, so calls can be chained.
 */
package com.jaltazo.jaltazo.Dailyhomework.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectDetails{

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
     * Returns this object, so several with-calls can be chained in one expression.
     */
    public SubjectDetails withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public SubjectDetails withMessage(String message) {
        this.message = message;
        return this;
    }

    public List<HomeworkDetail> getHomeworkDetails() {
        return homeworkDetails;
    }

    public void setHomeworkDetails(List<HomeworkDetail> homeworkDetails) {
        this.homeworkDetails = homeworkDetails;
    }

    public SubjectDetails withHomeworkDetails(List<HomeworkDetail> homeworkDetails) {
        this.homeworkDetails = homeworkDetails;
        return this;
    }

    /**
     * Static, so entries exist without an outer object; the only constructor takes all six fields,
     * so code building one directly must supply each value, passing null where it has none.
     */
    public static class HomeworkDetail {

        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("subject_icon")
        @Expose
        private String subjectIcon;
        /**
         * Boxed Integer, so a missing key leaves null, and callers must check before unboxing into
         * an int.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("subject_icon_id")
        @Expose
        private Integer subjectIconId;
        /**
         * The unread and total counts keep the server's snake_case names in their accessors and
         * have no with-methods.
         */
        @SerializedName("homework_unread_count")
        @Expose
        private Integer homework_unread_count;
        @SerializedName("homework_count")
        @Expose
        private Integer homework_count;

        public Integer getHomework_unread_count() {
            return homework_unread_count;
        }

        public void setHomework_unread_count(Integer homework_unread_count) {
            this.homework_unread_count = homework_unread_count;
        }

        public Integer getHomework_count() {
            return homework_count;
        }

        public void setHomework_count(Integer homework_count) {
            this.homework_count = homework_count;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public HomeworkDetail withId(Integer id) {
            this.id = id;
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


        /**
         * The numeric icon id is held separately from the string subject_icon value, and each has
         * its own setter.
         */
        public Integer getSubjectIconId() {
            return subjectIconId;
        }

        public void setSubjectIconId(Integer subjectIconId) {
            this.subjectIconId = subjectIconId;
        }

        public HomeworkDetail withSubjectIconId(Integer subjectIconId) {
            this.subjectIconId = subjectIconId;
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
         * Argument order differs from field order: id, subject, icon id, icon, unread count, then
         * total count, so new HomeworkDetail(3, "Maths", 7, icon, 2, 5) gives 2 unread out of 5.
         */
        public HomeworkDetail(Integer id, String subject, Integer subjectIconId, String subjectIcon, Integer homework_unread_count, Integer homework_count) {
            this.id=id;
            this.subject=subject;
            this.subjectIconId=subjectIconId;
            this.subjectIcon=subjectIcon;

            this.homework_unread_count=homework_unread_count;
            this.homework_count=homework_count;

        }
    }
}
