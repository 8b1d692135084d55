/*
 * Gson maps the favSites JSON into a status string and a list of sites, each a display name and a
 * URL. The list starts empty, so a missing "favSites" key gives an empty list rather than null.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of favSites.
 */
public class RaksFavsite {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("favSites")
    @Expose
    private List<FavSite> favSites = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<FavSite> getFavSites() {
        return favSites;
    }

    /**
     * Both fields are null when their keys are missing from the entry.
     */
    public static class FavSite {

        @SerializedName("siteName")
        @Expose
        private String siteName;
        @SerializedName("url")
        @Expose
        private String url;

        public String getSiteName() {
            return siteName;
        }

        public String getUrl() {
            return url;
        }
    }
}
