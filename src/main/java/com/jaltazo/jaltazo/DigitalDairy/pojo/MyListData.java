package com.jaltazo.jaltazo.DigitalDairy.pojo;

/**
 * Only used as a list element type; no members are read.
 */
public class MyListData {
}
