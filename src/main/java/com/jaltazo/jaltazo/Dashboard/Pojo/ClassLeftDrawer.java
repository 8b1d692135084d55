package com.jaltazo.jaltazo.Dashboard.Pojo;

/**
 * One entry of the left drawer menu (LeftNavAdapter shows only its name). Built in code, never
 * parsed from JSON.
 */
public class ClassLeftDrawer {

    private String menu_name;

    public ClassLeftDrawer(String menu_name) {
        this.menu_name = menu_name;
    }

    public String getMenu_name() {
        return menu_name;
    }
}
