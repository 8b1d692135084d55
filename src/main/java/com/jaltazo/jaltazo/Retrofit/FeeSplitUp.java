/*
 * Gson maps the fee split-up response into a status, a message and a list of FeeDetail rows. Each
 * row keeps its term name, amount, due date and paid flag as strings. Any sum, sort by date or
 * paid check must parse these values first.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getFeeSplitUp: one row per fee instalment.
 */
public class FeeSplitUp {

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
     * Starts empty, so a response without feeDetails shows no instalments instead of a null list.
     */
    @SerializedName("feeDetails")
    @Expose
    private List<FeeDetail> feeDetails = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<FeeDetail> getFeeDetails() {
        return feeDetails;
    }

    /**
     * Every field is a String, amount and paidStatus included. paidStatus has to be compared as
     * text, for example equals("1"), and amount parsed before adding rows together.
     */
    public static class FeeDetail {

        /**
         * Name of the fee or term, e.g. "Term 1 Fee".
         */
        @SerializedName("termName")
        @Expose
        private String termName;
        /**
         * Amount as text, e.g. "12500.00".
         */
        @SerializedName("amount")
        @Expose
        private String amount;
        /**
         * yyyy-MM-dd.
         */
        @SerializedName("dueDate")
        @Expose
        private String dueDate;
        /**
         * "1" paid, "0" not paid.
         */
        @SerializedName("paidStatus")
        @Expose
        private String paidStatus;

        public String getTermName() {
            return termName;
        }

        public String getAmount() {
            return amount;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getPaidStatus() {
            return paidStatus;
        }
    }
}
