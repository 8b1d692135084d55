/*
 * Keeps one in-memory store of values that screens hand to each other: the chosen child and the
 * ids of the three child slots, homework and subject ids, picked image Uris with their file
 * formats, small int status flags, and lists taken from server responses for the dashboard,
 * profile, messages and notifications. Callers get the shared object from getInstance and then
 * read and write fields through plain getters and setters. No method checks, copies or merges what
 * it is given, so a value stays visible to every later reader until another caller overwrites it.
 * Because the instance sits in a static field, its contents last only while the process lives;
 * nothing here writes them to storage or clears them.
 */
package com.jaltazo.jaltazo.Sessions;

import android.net.Uri;

import com.jaltazo.jaltazo.Dailyhomework.Pojo.Dashboard_Banner;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectDetails;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectWiseHomeWorkDetails;
import com.jaltazo.jaltazo.Dashboard.Pojo.Weeklyupdatepojo;
import com.jaltazo.jaltazo.Global.NotificationList;
import com.jaltazo.jaltazo.Retrofit.GetAllMessages;
import com.jaltazo.jaltazo.Retrofit.GetChildrenDetails;
import com.jaltazo.jaltazo.Retrofit.profilepojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The implicit public constructor is still open, so writing new Session() gives a separate, empty
 * object that does not share state with the one from getInstance.
 */
public class Session {

    /**
     * Kept as given by setAnswer and returned unchanged by getAnswer; it stays null until the
     * first set.
     */
    String answer;



    /**
     * An int flag that reads 0 until set, so callers cannot tell "never set" from an explicit 0.
     */
    int button_status;
    /**
     * These three strings are null until a caller stores them. Readers should expect null on a
     * fresh session.
     */
    String childname;
    String hwid;
    String subjid;

    /**
     * The child slots are fixed at three id/name pairs, each set on its own. A fourth child has no
     * field, and a pair can be half filled if only its id or only its name is set.
     */
    String childoneid;
    String childonename;

    String childtwoid;
    String childtwoname;

    String childthreeid;
    String childthreename;

    /**
     * This list starts empty rather than null, so getNotificationLists returns an empty list until
     * a setter replaces it. Passing null to the setter removes that guarantee.
     */
    private List<NotificationList>notificationLists=new ArrayList<>();


    /**
     * Like notificationLists, this starts as an empty list, and the setter swaps in the caller's
     * own list object.
     */
    private List<SubjectWiseHomeWorkDetails.HomeworkDetail> homeworkDetails_uploadingfindingstatus=new ArrayList<>();

    private List<GetAllMessages.IndividualMessage> individualMessages=new ArrayList<>();


    /**
     * The month and both date values are kept as raw strings. Nothing here parses or checks them,
     * so their format is whatever the caller wrote.
     */
    String month_number;
    String dateform;


    String dateform1;
    /**
     * The single shared instance. It stays null until the first getInstance call creates it.
     */
    private static Session myObj;
    /**
     * Defaults to 0. It is set and read only as a plain int, with no range check.
     */
    int imagestatus;
    /**
     * The two image Uris pair with file_format1 and file_format2 by their numeric suffix. Each Uri
     * and its format are set separately, so callers must update both to keep them matched.
     */
    Uri imageuri_1;


    Uri image_uri2;
    String file_format1;
    String file_format2;


    /**
     * Both strings are null until set.
     */
    String homework_success_id;
    String deparmnet_name;

    /**
     * Starts empty. The setter replaces the reference, so a caller that later changes its own list
     * also changes what getHomeworkDetails returns.
     */
    List<SubjectDetails.HomeworkDetail>homeworkDetails=new ArrayList<>();



    String messageid;
    /**
     * An int status that defaults to 0 until setCreatemsgsucces runs.
     */
    int createmsgsucces;


    /**
     * These image Uris are held in memory only. Each is null until its setter is called.
     */
    Uri certificationimg_imageuri;
    Uri kyc_imageuri;
    Uri kyc_imageuri2;

    /**
     * The getter is declared above its field; Java allows a member to be used before it appears in
     * the class body.
     */
    public int getFavsubstatus() {
        return favsubstatus;
    }

    public void setFavsubstatus(int favsubstatus) {
        this.favsubstatus = favsubstatus;
    }

    int favsubstatus;

    public Uri getKyc_imageuri() {
        return kyc_imageuri;
    }

    public void setKyc_imageuri(Uri kyc_imageuri) {
        this.kyc_imageuri = kyc_imageuri;
    }

    public Uri getKyc_imageuri2() {
        return kyc_imageuri2;
    }

    public void setKyc_imageuri2(Uri kyc_imageuri2) {
        this.kyc_imageuri2 = kyc_imageuri2;
    }

    public int getSkillstatus() {
        return skillstatus;
    }

    public void setSkillstatus(int skillstatus) {
        this.skillstatus = skillstatus;
    }

    /**
     * Defaults to 0 like the other int flags here.
     */
    int skillstatus;

    public ArrayList<profilepojo.CertificatesEarned> getCertificatesEarnedslist() {
        return certificatesEarnedslist;
    }

    public void setCertificatesEarnedslist(ArrayList<profilepojo.CertificatesEarned> certificatesEarnedslist) {
        this.certificatesEarnedslist = certificatesEarnedslist;
    }

    /**
     * Unlike the lists created with new ArrayList, this and the other profile lists without an
     * initializer stay null until their setter runs. Callers must check for null before iterating.
     */
    ArrayList<profilepojo.CertificatesEarned>certificatesEarnedslist;

    public ArrayList<profilepojo.MyFavouriteBook> getMyFavouriteBookslist() {
        return myFavouriteBookslist;
    }

    public void setMyFavouriteBookslist(ArrayList<profilepojo.MyFavouriteBook> myFavouriteBookslist) {
        this.myFavouriteBookslist = myFavouriteBookslist;
    }

    /**
     * Null until setMyFavouriteBookslist is called.
     */
    ArrayList<profilepojo.MyFavouriteBook>myFavouriteBookslist;

    public ArrayList<profilepojo.MyCertification> getMyCertificationslist() {
        return myCertificationslist;
    }

    public void setMyCertificationslist(ArrayList<profilepojo.MyCertification> myCertificationslist) {
        this.myCertificationslist = myCertificationslist;
    }

    /**
     * Null until setMyCertificationslist is called.
     */
    ArrayList<profilepojo.MyCertification>myCertificationslist;

    public ArrayList<profilepojo.MyVolunteeringActivity> getMyVolunteeringActivities() {
        return myVolunteeringActivities;
    }

    public void setMyVolunteeringActivities(ArrayList<profilepojo.MyVolunteeringActivity> myVolunteeringActivities) {
        this.myVolunteeringActivities = myVolunteeringActivities;
    }

    /**
     * Null until setMyVolunteeringActivities is called.
     */
    ArrayList<profilepojo.MyVolunteeringActivity>myVolunteeringActivities;


    public int getAddsubj() {
        return addsubj;
    }

    public void setAddsubj(int addsubj) {
        this.addsubj = addsubj;
    }

    /**
     * Defaults to 0 until setAddsubj stores a value.
     */
    int addsubj;

    public ArrayList<profilepojo.PlacesIHaveTravelled> getPlacesIHaveTravelleds() {
        return placesIHaveTravelleds;
    }

    public void setPlacesIHaveTravelleds(ArrayList<profilepojo.PlacesIHaveTravelled> placesIHaveTravelleds) {
        this.placesIHaveTravelleds = placesIHaveTravelleds;
    }

    /**
     * Null until setPlacesIHaveTravelleds is called.
     */
    ArrayList<profilepojo.PlacesIHaveTravelled>placesIHaveTravelleds;


    public ArrayList<profilepojo.StudentBadge> getStudentBadgeslist() {
        return studentBadgeslist;
    }

    public void setStudentBadgeslist(ArrayList<profilepojo.StudentBadge> studentBadgeslist) {
        this.studentBadgeslist = studentBadgeslist;
    }

    /**
     * Null until setStudentBadgeslist is called.
     */
    ArrayList<profilepojo.StudentBadge>studentBadgeslist;


    public ArrayList<profilepojo.FavouriteSubject> getFavouriteSubjectArrayList() {
        return favouriteSubjectArrayList;
    }

    public void setFavouriteSubjectArrayList(ArrayList<profilepojo.FavouriteSubject> favouriteSubjectArrayList) {
        this.favouriteSubjectArrayList = favouriteSubjectArrayList;
    }

    /**
     * The list is null until set. The four Uris that follow are also null until their setters run.
     */
    ArrayList<profilepojo.FavouriteSubject>favouriteSubjectArrayList;
    Uri volunteer_image_uri;
    Uri certification_imageuri;
    Uri places_travelled_imageuri;
    Uri places_travelled_imageuri2;




    // Banner list in dashboard page
    ArrayList<Dashboard_Banner.Datum> Bannerlist = new ArrayList<>();

    // MyFavorite Idome  list in  profile page
    ArrayList<profilepojo.MyFavouriteIdoms> myFavouriteIdoms = new ArrayList<>();



    /**
     * Two separate weekly update lists are kept. Each starts empty and is replaced only by its own
     * setter.
     */
    ArrayList<Weeklyupdatepojo>weeklyupdatepojos=new ArrayList<>();

    ArrayList<Weeklyupdatepojo>weeklyupdatepojos1=new ArrayList<>();

    ArrayList<SubjectDetails>subjectDetails=new ArrayList<>();
    /**
     * Starts as an empty list of Integer. Nothing here ties its length or order to subjectDetails,
     * so any pairing between them is left to the callers.
     */
    List<Integer> countofhw=new ArrayList<>();

    /**
     * Both lists start empty, so their getters return non-null until a null is passed to the
     * setter.
     */
    ArrayList<GetChildrenDetails.ChildDetails>childrenDetails=new ArrayList<>();

    ArrayList<SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload>homeworkUploads=new ArrayList<>();

    public String getAnswer() {
        return answer;
    }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public int getCreatemsgsucces() {
        return createmsgsucces;
    }

    public void setCreatemsgsucces(int createmsgsucces) {
        this.createmsgsucces = createmsgsucces;
    }

    public ArrayList<profilepojo.MySkillsAndHobby> getMySkillsAndHobbieslist() {
        return mySkillsAndHobbieslist;
    }

    public void setMySkillsAndHobbieslist(ArrayList<profilepojo.MySkillsAndHobby> mySkillsAndHobbieslist) {
        this.mySkillsAndHobbieslist = mySkillsAndHobbieslist;
    }

    /**
     * Null until setMySkillsAndHobbieslist is called, like the other uninitialized profile lists.
     */
    ArrayList<profilepojo.MySkillsAndHobby>mySkillsAndHobbieslist;

    public ArrayList<Dashboard_Banner.Datum> getBannerlist() {
        return Bannerlist;
    }

    /**
     * The field name starts with a capital letter, so the assignment needs no this prefix; it
     * stores the caller's list itself, not a copy.
     */
    public void setBannerlist(ArrayList<Dashboard_Banner.Datum> bannerlist) {
        Bannerlist = bannerlist;
    }

    public ArrayList<profilepojo.MyFavouriteIdoms> getMyFavouriteIdoms() {
        return myFavouriteIdoms;
    }

    public void setMyFavouriteIdoms(ArrayList<profilepojo.MyFavouriteIdoms> myFavouriteIdoms) {
        this.myFavouriteIdoms = myFavouriteIdoms;
    }

    public ArrayList<Weeklyupdatepojo> getWeeklyupdatepojos() {
        return weeklyupdatepojos;
    }

    public void setWeeklyupdatepojos(ArrayList<Weeklyupdatepojo> weeklyupdatepojos) {
        this.weeklyupdatepojos = weeklyupdatepojos;
    }

    public ArrayList<Weeklyupdatepojo> getWeeklyupdatepojos1() {
        return weeklyupdatepojos1;
    }

    public void setWeeklyupdatepojos1(ArrayList<Weeklyupdatepojo> weeklyupdatepojos1) {
        this.weeklyupdatepojos1 = weeklyupdatepojos1;
    }



    public List<SubjectDetails.HomeworkDetail> getHomeworkDetails() {
        return homeworkDetails;
    }

    public void setHomeworkDetails(List<SubjectDetails.HomeworkDetail> homeworkDetails) {
        this.homeworkDetails = homeworkDetails;
    }





    public ArrayList<SubjectDetails> getSubjectDetails() {
        return subjectDetails;
    }

    public void setSubjectDetails(ArrayList<SubjectDetails> subjectDetails) {
        this.subjectDetails = subjectDetails;
    }

    /**
     * Returns the live list, so adding to the result changes the shared state directly.
     */
    public List<Integer> getCountofhw() {
        return countofhw;
    }

    public void setCountofhw(List<Integer> countofhw) {
        this.countofhw = countofhw;
    }

    public String getDeparmnet_name() {
        return deparmnet_name;
    }

    public void setDeparmnet_name(String deparmnet_name) {
        this.deparmnet_name = deparmnet_name;
    }

    public String getHomework_success_id() {
        return homework_success_id;
    }

    public void setHomework_success_id(String homework_success_id) {
        this.homework_success_id = homework_success_id;
    }

    public Uri getImageuri_1() {
        return imageuri_1;
    }

    public void setImageuri_1(Uri imageuri_1) {
        this.imageuri_1 = imageuri_1;
    }

    public Uri getImage_uri2() {
        return image_uri2;
    }

    public void setImage_uri2(Uri image_uri2) {
        this.image_uri2 = image_uri2;
    }

    public String getFile_format1() {
        return file_format1;
    }

    public void setFile_format1(String file_format1) {
        this.file_format1 = file_format1;
    }

    public String getFile_format2() {
        return file_format2;
    }

    public void setFile_format2(String file_format2) {
        this.file_format2 = file_format2;
    }

    public int getImagestatus() {
        return imagestatus;
    }

    public void setImagestatus(int imagestatus) {
        this.imagestatus = imagestatus;
    }

    public String getDateform1() {
        return dateform1;
    }

    public void setDateform1(String dateform1) {
        this.dateform1 = dateform1;
    }

    public String getDateform() {
        return dateform;
    }

    public void setDateform(String dateform) {
        this.dateform = dateform;
    }

    public String getMonth_number() {
        return month_number;
    }

    public void setMonth_number(String month_number) {
        this.month_number = month_number;
    }



    /**
     * Returns the stored reference, so edits made by any screen are seen by every other reader.
     */
    public List<GetAllMessages.IndividualMessage> getIndividualMessages() {
        return individualMessages;
    }

    public void setIndividualMessages(List<GetAllMessages.IndividualMessage> individualMessages) {
        this.individualMessages = individualMessages;
    }



    public List<SubjectWiseHomeWorkDetails.HomeworkDetail> getHomeworkDetails_uploadingfindingstatus() {
        return homeworkDetails_uploadingfindingstatus;
    }

    public void setHomeworkDetails_uploadingfindingstatus(List<SubjectWiseHomeWorkDetails.HomeworkDetail> homeworkDetails_uploadingfindingstatus) {
        this.homeworkDetails_uploadingfindingstatus = homeworkDetails_uploadingfindingstatus;
    }

    public List<NotificationList> getNotificationLists() {
        return notificationLists;
    }

    public void setNotificationLists(List<NotificationList> notificationLists) {
        this.notificationLists = notificationLists;
    }

    public String getChildonename() {
        return childonename;
    }

    public void setChildonename(String childonename) {
        this.childonename = childonename;
    }

    public String getChildtwoname() {
        return childtwoname;
    }

    public void setChildtwoname(String childtwoname) {
        this.childtwoname = childtwoname;
    }

    public String getChildthreename() {
        return childthreename;
    }

    public void setChildthreename(String childthreename) {
        this.childthreename = childthreename;
    }

    public String getChildoneid() {
        return childoneid;
    }

    public void setChildoneid(String childoneid) {
        this.childoneid = childoneid;
    }

    public String getChildtwoid() {
        return childtwoid;
    }

    public void setChildtwoid(String childtwoid) {
        this.childtwoid = childtwoid;
    }

    public String getChildthreeid() {
        return childthreeid;
    }

    public void setChildthreeid(String childthreeid) {
        this.childthreeid = childthreeid;
    }

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getHwid() {
        return hwid;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public String getSubjid() {
        return subjid;
    }

    public void setSubjid(String subjid) {
        this.subjid = subjid;
    }

    public int getButton_status() {
        return button_status;
    }

    public void setButton_status(int button_status) {
        this.button_status = button_status;
    }

    /**
     * Returns the stored list itself, not a snapshot.
     */
    public ArrayList<GetChildrenDetails.ChildDetails> getChildrenDetails() {
        return childrenDetails;
    }

    public void setChildrenDetails(ArrayList<GetChildrenDetails.ChildDetails> childrenDetails) {
        this.childrenDetails = childrenDetails;
    }


    public ArrayList<SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload> getHomeworkUploads() {
        return homeworkUploads;
    }

    public void setHomeworkUploads(ArrayList<SubjectWiseHomeWorkDetails.HomeworkDetail.HomeworkUpload> homeworkUploads) {
        this.homeworkUploads = homeworkUploads;
    }

    public Uri getCertification_imageuri() {
        return certification_imageuri;
    }

    public void setCertification_imageuri(Uri certification_imageuri) {
        this.certification_imageuri = certification_imageuri;
    }

    public Uri getCertificationimg_imageuri() {
        return certificationimg_imageuri;
    }

    public void setCertificationimg_imageuri(Uri certificationimg_imageuri) {
        this.certificationimg_imageuri = certificationimg_imageuri;
    }

    public Uri getVolunteer_image_uri() {
        return volunteer_image_uri;
    }

    public void setVolunteer_image_uri(Uri volunteer_image_uri) {
        this.volunteer_image_uri = volunteer_image_uri;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Creates the instance on the first call and returns the same object on every later call, so
     * all callers share one set of fields.
     */
    public static Session getInstance() {
        if (myObj == null) {
            myObj = new Session();
        }

        return myObj;
    }
    /**
     * Null until setPlaces_travelled_imageuri is called.
     */
    public Uri getPlaces_travelled_imageuri() {
        return places_travelled_imageuri;
    }

    public void setPlaces_travelled_imageuri(Uri places_travelled_imageuri) {
        this.places_travelled_imageuri = places_travelled_imageuri;
    }

    /**
     * A second travel image Uri, kept separate from the first and set on its own.
     */
    public Uri getPlaces_travelled_imageuri2() {
        return places_travelled_imageuri2;
    }

    public void setPlaces_travelled_imageuri2(Uri places_travelled_imageuri2) {
        this.places_travelled_imageuri2 = places_travelled_imageuri2;
    }



}
