/*
 * Holds one notification entry for display: a title, a body, two identifiers and a read flag, each
 * reached through a getter and setter.
 */
package com.jaltazo.jaltazo.Global;

import android.content.Context;

public class NotificationList {
    String title; 
    String Id;
    /**
     * Stays false until setReadflag is called.
     */
    boolean readflag;
    String notification_id;
    String body;
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    /**
     * Leaves every field at its default until the setters fill them: null for the strings and
     * false for readflag.
     */
    public NotificationList(){
        this.title = title;
        this.notification_id= notification_id;

        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isReadflag() {
        return readflag;
    }

    public void setReadflag(boolean readflag) {
        this.readflag = readflag;
    }
    public static void notification(Context context, String message){

    } 
}
