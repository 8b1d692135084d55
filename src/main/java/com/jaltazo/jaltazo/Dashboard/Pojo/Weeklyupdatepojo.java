package com.jaltazo.jaltazo.Dashboard.Pojo;

/**
 * Local copy of one weekly-update entry (WeeklyUpdateDetails.Hand_bookURL), kept in Session by
 * Weekly_Activity. Built in code, never parsed from JSON.
 */
public class Weeklyupdatepojo {

    private String startDate;
    private String endDate;
    private String photoUrl;
    /**
     * 44 = PDF, anything else an image.
     */
    private int image_type;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getImage_type() {
        return image_type;
    }

    public void setImage_type(int image_type) {
        this.image_type = image_type;
    }
}
