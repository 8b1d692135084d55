package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of otpVerify (EnterOtp_Activity.callDashboard).
 * On status "1" userDetails must be present and studentDetails must hold at least one child;
 * Gson fills the list as an ArrayList, which the caller casts to.
 */
public class UserOTPVERIFY {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Session token, sent back later as "Bearer " + token.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("userDetails")
    @Expose
    private UserDetails userDetails;
    @SerializedName("studentDetails")
    @Expose
    private List<StudentDetail> studentDetails = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public List<StudentDetail> getStudentDetails() {
        return studentDetails;
    }

    /**
     * The logged-in parent.
     */
    public static class UserDetails {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;
        @SerializedName("roleId")
        @Expose
        private String roleId;
        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }

    /**
     * One child of the parent; only the name is read.
     */
    public static class StudentDetail {

        @SerializedName("nameOfTheChild")
        @Expose
        private String nameOfTheChild;

        public String getNameOfTheChild() {
            return nameOfTheChild;
        }
    }
}
