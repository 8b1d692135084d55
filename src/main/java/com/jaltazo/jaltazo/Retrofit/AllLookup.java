/*
 * Gson parses the lookup response into a status and a list of message departments, each an id with
 * a name.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of lookup. Gson fills the list as an ArrayList, which Meet_staff_activity casts to.
 */
public class AllLookup {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts empty, so a response without messageDepartment gives an empty list instead of null.
     */
    @SerializedName("messageDepartment")
    @Expose
    private List<MessageDepartment> messageDepartment = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<MessageDepartment> getMessageDepartment() {
        return messageDepartment;
    }

    public static class MessageDepartment {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
