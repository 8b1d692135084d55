/*
 * Gson maps the getStudentFullProfile JSON into a status plus eleven section lists, each holding
 * its own small entry type. Every list field starts as a new empty ArrayList; Gson keeps that
 * default only when the key is absent, while an explicit JSON null sets the field to null. The
 * getters return the fields themselves, so a caller that adds to or clears a returned list changes
 * this object. Entry ids are primitive ints that read as 0 when missing, except in
 * MyVolunteeringActivity, whose boxed Doubles stay null.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of getStudentFullProfile: one list per profile section.
 * The lists are ArrayLists because the section adapters and Session take ArrayList; a
 * section missing from the JSON stays an empty list.
 */
public class profilepojo {

    /**
     * "1" on success.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Each section is filled only from the exact key in its annotation; renaming the field leaves
     * the mapping intact, but changing the annotation string changes which JSON key fills it.
     */
    @SerializedName("myCertifications")
    @Expose
    private ArrayList<MyCertification> myCertifications = new ArrayList<>();
    @SerializedName("certificatesEarned")
    @Expose
    private ArrayList<CertificatesEarned> certificatesEarned = new ArrayList<>();
    /**
     * The key is spelled "myFavouriteIdoms" and Gson matches keys exactly, so the annotation has
     * to keep the server's spelling.
     */
    @SerializedName("myFavouriteIdoms")
    @Expose
    private ArrayList<MyFavouriteIdoms> myFavouriteIdoms = new ArrayList<>();
    @SerializedName("myFavouriteBooks")
    @Expose
    private ArrayList<MyFavouriteBook> myFavouriteBooks = new ArrayList<>();
    /**
     * Each entry carries the KYC category as an id, a name and an image, next to the document's
     * own name and images.
     */
    @SerializedName("myKYCDocuments")
    @Expose
    private ArrayList<MYKYCDOC> myKYCDocuments = new ArrayList<>();
    @SerializedName("myVolunteeringActivities")
    @Expose
    private ArrayList<MyVolunteeringActivity> myVolunteeringActivities = new ArrayList<>();
    @SerializedName("placesIHaveTravelled")
    @Expose
    private ArrayList<PlacesIHaveTravelled> placesIHaveTravelled = new ArrayList<>();
    @SerializedName("mySkillsAndHobbies")
    @Expose
    private ArrayList<MySkillsAndHobby> mySkillsAndHobbies = new ArrayList<>();
    @SerializedName("studentBadges")
    @Expose
    private ArrayList<StudentBadge> studentBadges = new ArrayList<>();
    @SerializedName("favouriteSubjects")
    @Expose
    private ArrayList<FavouriteSubject> favouriteSubjects = new ArrayList<>();
    @SerializedName("appreciationMessageFromSchool")
    @Expose
    private ArrayList<AppreciationMessageFromSchool> appreciationMessageFromSchool = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    /**
     * Returns the live field, not a copy; an empty list means the section had no entries or its
     * key was missing.
     */
    public ArrayList<MyCertification> getMyCertifications() {
        return myCertifications;
    }

    public ArrayList<CertificatesEarned> getCertificatesEarned() {
        return certificatesEarned;
    }

    public ArrayList<MyFavouriteIdoms> getMyFavouriteIdoms() {
        return myFavouriteIdoms;
    }

    public ArrayList<MyFavouriteBook> getMyFavouriteBooks() {
        return myFavouriteBooks;
    }

    public ArrayList<MYKYCDOC> getMyKYCDocuments() {
        return myKYCDocuments;
    }

    public ArrayList<MyVolunteeringActivity> getMyVolunteeringActivities() {
        return myVolunteeringActivities;
    }

    public ArrayList<PlacesIHaveTravelled> getPlacesIHaveTravelled() {
        return placesIHaveTravelled;
    }

    public ArrayList<MySkillsAndHobby> getMySkillsAndHobbies() {
        return mySkillsAndHobbies;
    }

    public ArrayList<StudentBadge> getStudentBadges() {
        return studentBadges;
    }

    public ArrayList<FavouriteSubject> getFavouriteSubjects() {
        return favouriteSubjects;
    }

    public ArrayList<AppreciationMessageFromSchool> getAppreciationMessageFromSchool() {
        return appreciationMessageFromSchool;
    }

    /**
     * One certification card; the id is an int, so an entry without "id" reads as 0, while the
     * four text fields stay null.
     */
    public static class MyCertification {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("companyName")
        @Expose
        private String companyName;
        @SerializedName("programHeading")
        @Expose
        private String programHeading;
        /**
         * yyyy-MM-dd.
         */
        @SerializedName("issuedDate")
        @Expose
        private String issuedDate;
        /**
         * Image URL.
         */
        @SerializedName("companyLogo")
        @Expose
        private String companyLogo;

        public int getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getProgramHeading() {
            return programHeading;
        }

        public String getIssuedDate() {
            return issuedDate;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }
    }

    /**
     * The category id is kept as text even though it holds a number; Gson reads a JSON number into
     * this String field as well, so 3 arrives as "3" but 3.0 arrives as "3.0", which a parse as a
     * whole number rejects.
     */
    public static class CertificatesEarned {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("certificateName")
        @Expose
        private String certificateName;
        /**
         * Image URL.
         */
        @SerializedName("certificatePhotoName")
        @Expose
        private String certificatePhotoName;
        /**
         * A CertificateCategory id as text; the adapters Integer.parseInt it.
         */
        @SerializedName("certificateCategoryId")
        @Expose
        private String certificateCategoryId;

        public int getId() {
            return id;
        }

        public String getCertificateName() {
            return certificateName;
        }

        public String getCertificatePhotoName() {
            return certificatePhotoName;
        }

        /**
         * Returns the text unparsed, or null when the key is missing.
         */
        public String getCertificateCategoryId() {
            return certificateCategoryId;
        }
    }

    /**
     * Field and key both use the underscore name favourite_idoms, unlike the camel-case keys
     * around it.
     */
    public static class MyFavouriteIdoms {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("favourite_idoms")
        @Expose
        private String favourite_idoms;

        public int getId() {
            return id;
        }

        public String getFavourite_idoms() {
            return favourite_idoms;
        }
    }

    /**
     * readingStatus is passed through as received text; no set of allowed values is checked here.
     */
    public static class MyFavouriteBook {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("bookName")
        @Expose
        private String bookName;
        @SerializedName("readingStatus")
        @Expose
        private String readingStatus;

        public int getId() {
            return id;
        }

        public String getBookName() {
            return bookName;
        }

        public String getReadingStatus() {
            return readingStatus;
        }
    }

    /**
     * Only kycCategoryId and id are numeric, so they read as 0 when absent, while every name and
     * image field reads as null.
     */
    public static class MYKYCDOC {

        @SerializedName("id")
        @Expose
        private int id;
        /**
         * A KycCertificationcategory id.
         */
        @SerializedName("kycCategoryId")
        @Expose
        private int kycCategoryId;
        @SerializedName("kycCategoryName")
        @Expose
        private String kycCategoryName;
        @SerializedName("documentName")
        @Expose
        private String documentName;
        @SerializedName("kycCategoryImage")
        @Expose
        private String kycCategoryImage;
        /**
         * Image URL.
         */
        @SerializedName("certificatePhotoName")
        @Expose
        private String certificatePhotoName;
        @SerializedName("documentImage")
        @Expose
        private String documentImage;

        public int getId() {
            return id;
        }

        /**
         * Returns 0 when the key was absent, which cannot be told apart from a real category id of
         * 0.
         */
        public int getKycCategoryId() {
            return kycCategoryId;
        }

        public String getKycCategoryName() {
            return kycCategoryName;
        }

        public String getDocumentName() {
            return documentName;
        }

        public String getKycCategoryImage() {
            return kycCategoryImage;
        }

        public String getCertificatePhotoName() {
            return certificatePhotoName;
        }

        public String getDocumentImage() {
            return documentImage;
        }
    }

    /**
     * id and joinDate are numbers that the adapters cut with intValue(), e.g. 2015.0 -> 2015,
     * so they are boxed Doubles; a missing value is null and throws there.
     */
    public static class MyVolunteeringActivity {

        @SerializedName("id")
        @Expose
        private Double id;
        /**
         * A year, e.g. 2015.
         */
        @SerializedName("joinDate")
        @Expose
        private Double joinDate;
        /**
         * Shown before "Since <year>", e.g. "Active".
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("organisationName")
        @Expose
        private String organisationName;
        @SerializedName("heading")
        @Expose
        private String heading;
        /**
         * Image URL.
         */
        @SerializedName("organisationLogo")
        @Expose
        private String organisationLogo;

        public Double getId() {
            return id;
        }

        public Double getJoinDate() {
            return joinDate;
        }

        /**
         * This is the volunteering entry's own status text, separate from the top-level status of
         * the response even though both come from a JSON key named "status".
         */
        public String getStatus() {
            return status;
        }

        public String getOrganisationName() {
            return organisationName;
        }

        public String getHeading() {
            return heading;
        }

        public String getOrganisationLogo() {
            return organisationLogo;
        }
    }

    /**
     * One travel entry with up to two photo URLs; either photo field is null when its key is
     * absent.
     */
    public static class PlacesIHaveTravelled {

        @SerializedName("id")
        @Expose
        private int id;
        /**
         * yyyy-MM-dd.
         */
        @SerializedName("visitedDate")
        @Expose
        private String visitedDate;
        @SerializedName("placeVisited")
        @Expose
        private String placeVisited;
        /**
         * Image URL.
         */
        @SerializedName("firstPhotoName")
        @Expose
        private String firstPhotoName;
        /**
         * Image URL.
         */
        @SerializedName("secondPhotoName")
        @Expose
        private String secondPhotoName;

        public int getId() {
            return id;
        }

        /**
         * Returns the date as text; nothing here parses or checks its format.
         */
        public String getVisitedDate() {
            return visitedDate;
        }

        public String getPlaceVisited() {
            return placeVisited;
        }

        public String getFirstPhotoName() {
            return firstPhotoName;
        }

        public String getSecondPhotoName() {
            return secondPhotoName;
        }
    }

    /**
     * A single named skill or hobby; id reads as 0 when missing.
     */
    public static class MySkillsAndHobby {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("skillHobbiesName")
        @Expose
        private String skillHobbiesName;

        public int getId() {
            return id;
        }

        public String getSkillHobbiesName() {
            return skillHobbiesName;
        }
    }

    /**
     * Has the same two keys as StudetBadge.BadgeList but is a separate class, so the badge list
     * here cannot be passed where that type is expected, or the other way round.
     */
    public static class StudentBadge {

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

    /**
     * Its image comes from the key "secondPhotoName", the same key name PlacesIHaveTravelled uses
     * for its second photo; each class maps that key on its own.
     */
    public static class FavouriteSubject {

        @SerializedName("subjectName")
        @Expose
        private String subjectName;
        /**
         * Image URL.
         */
        @SerializedName("secondPhotoName")
        @Expose
        private String secondPhotoName;

        public String getSubjectName() {
            return subjectName;
        }

        public String getSecondPhotoName() {
            return secondPhotoName;
        }
    }

    /**
     * A message with the teacher's name and job title and no id; all three are plain strings that
     * stay null when absent.
     */
    public static class AppreciationMessageFromSchool {

        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("teacherName")
        @Expose
        private String teacherName;
        @SerializedName("jobTitle")
        @Expose
        private String jobTitle;

        public String getDescription() {
            return description;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getJobTitle() {
            return jobTitle;
        }
    }
}
