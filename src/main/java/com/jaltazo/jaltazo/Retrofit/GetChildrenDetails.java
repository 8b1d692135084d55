/*
 * Gson model for the children-details answer: a status, a message and a list of ChildDetails. Each
 * ChildDetails holds one child's id, name, gender, photo URL, grade name and two pay_link strings.
 * Every field maps to a JSON key through @SerializedName. The with-methods set a field and return
 * the same object, so setup calls can be chained. The @Expose marks change nothing with the Gson
 * built in RetrofitSingleton, because that builder never turns on expose-only filtering.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetChildrenDetails {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts as null and stays null when the answer has no childrenDetails key or sends it as
     * null. Callers must check for null before iterating; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("childrenDetails")
    @Expose
    private List<ChildDetails> childrenDetails = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public GetChildrenDetails withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GetChildrenDetails withMessage(String message) {
        this.message = message;
        return this;
    }

    public List<ChildDetails> getChildrenDetails() {
        return childrenDetails;
    }

    public void setChildrenDetails(List<ChildDetails> childrenDetails) {
        this.childrenDetails = childrenDetails;
    }

    public GetChildrenDetails withChildrenDetails(List<ChildDetails> childrenDetails) {
        this.childrenDetails = childrenDetails;
        return this;
    }

    /**
     * A non-static inner class, so creating one in Java code needs an existing outer object, as in
     * outer.new ChildDetails(). Only studentId, gender and nameOfTheChild have chaining
     * with-methods; the photo, grade and pay link fields have plain getters and setters only.
     */
    public class ChildDetails{

        @SerializedName("student_id")
        @Expose
        private String studentId;
        @SerializedName("name_of_the_child")
        @Expose
        private String nameOfTheChild;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("student_photo_url")
        @Expose
        private String student_photo_url;

        /**
         * This key is camelCase (gradeName), unlike the snake_case keys around it. Gson matches
         * keys exactly, so changing either spelling leaves the field null after parsing.
         */
        @SerializedName("gradeName")
        @Expose
        private String gradeName;

        @SerializedName("pay_link_1")
        @Expose
        private String pay_link_1;

        public String getStudent_photo_url() {
            return student_photo_url;
        }

        public void setStudent_photo_url(String student_photo_url) {
            this.student_photo_url = student_photo_url;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        /**
         * Declared below the methods, yet mapped exactly like the other fields, because Gson binds
         * by annotation and field, not by declaration order.
         */
        @SerializedName("pay_link_2")
        @Expose
        private String pay_link_2;

        public String getPay_link_2() {
            return pay_link_2;
        }

        public void setPay_link_2(String pay_link_2) {
            this.pay_link_2 = pay_link_2;
        }

        public String getPay_link_1() {
            return pay_link_1;
        }

        public void setPay_link_1(String pay_link_1) {
            this.pay_link_1 = pay_link_1;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public ChildDetails withStudentId(String studentId) {
            this.studentId = studentId;
            return this;
        }
        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public ChildDetails withGender(String gender) {
            this.gender = gender;
            return this;
        }

        public String getNameOfTheChild() {
            return nameOfTheChild;
        }

        public void setNameOfTheChild(String nameOfTheChild) {
            this.nameOfTheChild = nameOfTheChild;
        }

        public ChildDetails withNameOfTheChild(String nameOfTheChild) {
            this.nameOfTheChild = nameOfTheChild;
            return this;
        }

    }
}
