/*
 * Gson maps the getStudentBadge JSON into a status string and a list of badges, each a photo URL
 * and a heading. The list starts empty, so a missing "badgeList" gives an empty list.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of getStudentBadge.
 */
public class StudetBadge {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("badgeList")
    @Expose
    private List<BadgeList> badgeList = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public List<BadgeList> getBadgeList() {
        return badgeList;
    }

    /**
     * Has the same two keys as profilepojo.StudentBadge but is a separate type, so a list of one
     * cannot be passed where the other is expected.
     */
    public static class BadgeList {

        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;
        @SerializedName("heading")
        @Expose
        private String heading;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getHeading() {
            return heading;
        }
    }
}
