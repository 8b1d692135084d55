package com.jaltazo.jaltazo.Dashboard.Pojo;

/**
 * One row of NotificationScreen's list (ListAdapternotification). Built in code, never parsed
 * from JSON.
 */
public class ItemAdapterNotification {

    /**
     * Drawable resource id of the row icon.
     */
    private int image;
    /**
     * Secondary line, e.g. "Created on Sep 4".
     */
    private String text;
    /**
     * Heading; must be non-null, the adapter calls contains() on it.
     */
    private String maintext;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMaintext() {
        return maintext;
    }

    public void setMaintext(String maintext) {
        this.maintext = maintext;
    }
}
