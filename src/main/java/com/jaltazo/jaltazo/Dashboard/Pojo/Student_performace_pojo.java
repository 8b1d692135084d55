package com.jaltazo.jaltazo.Dashboard.Pojo;

/**
 * Only used as a list element type; no members are read.
 */
public class Student_performace_pojo {
}
