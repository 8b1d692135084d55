package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

/**
 * One slide of the dashboard banner (BannerAdapter): a title, two drawables and a button label.
 * Built in code (HomeFragment), never parsed from JSON.
 */
public class Bannerpojo {

    private String heading;
    /**
     * Drawable resource id of the slide image; passed to Glide.load.
     */
    private int headingphoto;
    /**
     * Drawable resource id of the second picture. BannerAdapter assigns getPhotopdf() to a
     * String, so the getter returns the id as text.
     */
    private int photopdf;
    private String buttonname;

    public Bannerpojo(String heading, int headingphoto, int photopdf, String buttonname) {
        this.heading = heading;
        this.headingphoto = headingphoto;
        this.photopdf = photopdf;
        this.buttonname = buttonname;
    }

    public String getHeading() {
        return heading;
    }

    public int getHeadingphoto() {
        return headingphoto;
    }

    /**
     * The drawable id as decimal text, e.g. "2131165312".
     */
    public String getPhotopdf() {
        return String.valueOf(photopdf);
    }

    public String getButtonname() {
        return buttonname;
    }
}
