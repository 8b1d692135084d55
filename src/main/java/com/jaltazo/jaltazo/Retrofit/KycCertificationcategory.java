/*
 * Gson maps the getKYCCategories JSON into a status string and a list of categories, each an int
 * id and a document name. The list starts empty, so a missing "data" key gives an empty list.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getKYCCategories.
 */
public class KycCertificationcategory {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Primitive int, so an entry without "id" reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("documentName")
        @Expose
        private String documentName;

        public int getId() {
            return id;
        }

        public String getDocumentName() {
            return documentName;
        }
    }
}
