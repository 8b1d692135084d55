/*
 * Plain data holder for one student's details, with a getter and setter for each string field and
 * no checks, so any field stays null until it is set.
 */
package com.jaltazo.jaltazo.Dashboard;

public class StudentList {
    /**
     * Fields have package access, so code in this package can also read or write them directly
     * without the accessors.
     */
    String studentid, gender,name_of_the_child,pay_link_1,pay_link_2,gradeName,student_photo_url, Id;
    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName_of_the_child() {
        return name_of_the_child;
    }

    public void setName_of_the_child(String name_of_the_child) {
        this.name_of_the_child = name_of_the_child;
    }

    public String getPay_link_1() {
        return pay_link_1;
    }

    public void setPay_link_1(String pay_link_1) {
        this.pay_link_1 = pay_link_1;
    }

    public String getPay_link_2() {
        return pay_link_2;
    }

    public void setPay_link_2(String pay_link_2) {
        this.pay_link_2 = pay_link_2;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStudent_photo_url() {
        return student_photo_url;
    }

    public void setStudent_photo_url(String student_photo_url) {
        this.student_photo_url = student_photo_url;
    }

    public String getId() {
        return Id;
    }

    /**
     * The field is named Id with a capital letter, so no this. prefix is needed to tell it apart
     * from the parameter id.
     */
    public void setId(String id) {
        Id = id;
    }
}
