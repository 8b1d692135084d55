/*
 * Declares the school portal's HTTP endpoints as a Retrofit interface. Each method names a path
 * relative to EndPoint.BASE_URL, and Retrofit turns its arguments into a form-encoded POST body
 * (@Field), a URL segment (@Path) or a request header (@Header). Only four calls send no
 * Authorization header: the login check, OTP verification, app config and help form. Every other
 * method takes the token as an argument, because the client built in RetrofitSingleton adds only a
 * logging interceptor and never sets the header itself. Each JSON answer is parsed by the Gson
 * converter from RetrofitSingleton into the method's declared response class.
 */
package com.jaltazo.jaltazo.Retrofit;

import com.jaltazo.jaltazo.Activity.StudentFavouriteSubjects;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.Dashboard_Banner;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectDetails;
import com.jaltazo.jaltazo.Dailyhomework.Pojo.SubjectWiseHomeWorkDetails;
import com.jaltazo.jaltazo.DigitalDairy.pojo.CalendarEventList;
import com.jaltazo.jaltazo.Retrofit.Response.UserCheckLogin;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Get an implementation with RetrofitSingleton.creaservice(ApiService.class). Each method returns
 * a Call that sends nothing until execute() or enqueue() runs it, and one Call can run only once,
 * so a retry needs clone(). Form keys come from the annotation strings, not the Java parameter
 * names, and they differ between endpoints, for example student_id against studentID. Renaming a
 * parameter is harmless, but editing an annotation string changes what the server receives.
 */
public interface ApiService {

    //Login Check

    @FormUrlEncoded
    @POST("userCheck")
    Call<UserCheckLogin> USER_CHECK_LOGIN_CALL(@Field("mobile_no") String mobile_no
    );




    //User OTP Verification

    @FormUrlEncoded
    @POST("otpVerify")
    Call<UserOTPVERIFY> USER_OTPVERIFY_CALL(@Field("mobile_no") String mobile_no,
                                            @Field("otp") String otp,
                                            @Field("device_type") String device_type,
                                            @Field("device_id") String device_id
    );



    //News Letter

    @FormUrlEncoded
    @POST("getNewsLetter")
    Call<GetNewLetter> GET_NEW_LETTER_CALL(@Header("Authorization") String Authorization,
                                           @Field("student_id") String student_id
    );








    //Get News And Events

    @FormUrlEncoded
    @POST("getNewsAndEvents")
    Call<GetNewsevents> GET_NEWSEVENTS_CALL(@Header("Authorization") String Authorization,
                                            @Field("student_id") String student_id
    );




    //Get Children Details

    @FormUrlEncoded
    @POST("childrenDetails")
    Call<GetChildrenDetails> GET_CHILDREN_DETAILS_CALL(
            @Header("Authorization") String Authorization,
            @Field("mobile_no") String mobile_no
    );



    //Lookup API

    @GET("lookup")
    Call<AllLookup> ALL_LOOKUP_CALL(
           @Header("Authorization") String Authorization
    );

    //All Messages

    @FormUrlEncoded
    @POST("getAllMessages")
    Call<GetAllMessages> GET_ALL_MESSAGES_CALL(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id
    );


    //Create Message

    @FormUrlEncoded
    @POST("messageCreation")
    Call<MessageCreation> MESSAGE_CREATION_CALL(

            @Header("Authorization") String Authorization,

            @Field("mobile_no") String mobile_no,

            @Field("student_id") String student_id,

            @Field("department_id") String department_id,

            @Field("subject") String subject,

            @Field("message") String message,

            @Field("photo_attachment") String photo_attachment



    );


    //Individual Chat

    @FormUrlEncoded
    @POST("individualMessage")
    Call<DeleteAllMessages> INDIVIDUAL_CHAT_CALL(

            @Header("Authorization") String Authorization,

            @Field("message_id") String message_id,

            @Field("message") String message,

            @Field("photo_attachment") String photo_attachment
    );




    //Delete ALL Messages

    @GET("deleteMessage/{id}")
    Call<DeleteAllMessages> DELETE_ALL_MESSAGES_CALL(


            @Path("id") String message_id,

            @Header("Authorization") String Authorization


    );


    //Update All Messages

    @GET("updateMessagedViewed/{id}")
    Call<DeleteAllMessages> UPDATE_ALL_MESSAGES_CALL(


            @Path("id") String message_id,

            @Header("Authorization") String Authorization


    );

    @GET("favSites")
    Call<RaksFavsite> favSiteslist(

            @Header("Authorization") String Authorization
    );





    //Layout.about me

    @FormUrlEncoded
    @POST("aboutMe")
    Call<CommonResponse> getaboutme(

            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id,

            @Field("description") String description
    );





    // get_categories



    @GET("getCertificatesCategories")
    Call<CertificateCategory> GetCertificatesCategories(

            @Header("Authorization") String Authorization
    );






    // get_Kyccategories

    @GET("getKYCCategories")
    Call<KycCertificationcategory> getKYCCategories(

            @Header("Authorization") String Authorization
    );

    //Hand Book URL
    @GET("getHandbook")
    Call<HandbookUrl> HANDBOOK_URL_CALL(
            @Header("Authorization") String Authorization
    );


    /**
     * The only GET here that sends no Authorization header, so it can be built and sent without a
     * token in hand. The empty parameter list means every request to appConfig is identical, and
     * the whole answer lands in AppconfigResponse through the shared Gson converter.
     */
    @GET("appConfig")
    Call<AppconfigResponse> getappconfig(
    );




    //Update My Favourite Books

    @FormUrlEncoded
    @POST("updateMyFavouriteBooks")
    Call<CommonResponse> updateMyFavouriteBooks(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id,
            @Field("book_name") String book_name,
            @Field("reading_status") String reading_status,
            @Field("id") String id
    );




    //Create My Favourite Books

    @FormUrlEncoded
    @POST("createMyFavouriteBooks")
    Call<CommonResponse> CreateMyFavouriteBooks(
            @Header("Authorization") String Authorization,
            @Field("student_id") String student_id,
            @Field("book_name") String book_name,
            @Field("reading_status") String reading_status
    );

    /**
     * Posts to the same createMyFavouriteBooks path with the same four values under the same keys
     * as CreateMyFavouriteBooks above. Either method produces an identical request, and both parse
     * the answer into CommonResponse, so callers may use either one.
     */
    @FormUrlEncoded
    @POST("createMyFavouriteBooks")
    Call<CommonResponse> CreateMyFavBooks(
            @Header("Authorization") String Authorization,
            @Field("student_id") String student_id,
            @Field("book_name") String book_name,
            @Field("reading_status") String reading_status
    );



    //update MyFavourite Idoms

    @FormUrlEncoded
    @POST("updateMyFavouriteIdoms")
    Call<CommonResponse> updateMyFavouriteIdoms(
            @Header("Authorization") String Authorization,
            @Field("student_id") String student_id,
            @Field("favourite_idoms") String favourite_idoms,
            @Field("id") String id
    );

    //Create MyFavourite Idoms

    @FormUrlEncoded
    @POST("createMyFavouriteIdoms")
    Call<CommonResponse> CreateMyFavouriteIdoms(
            @Header("Authorization") String Authorization,
            @Field("student_id") String student_id,
            @Field("favourite_idoms") String favourite_idoms
    );




    //Update My Set Skill Hobbies




    @FormUrlEncoded
    @POST("updateMySkillsAndHobbies")

    Call<CommonResponse> updateMySkillsAndHobbies(

            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id,

            @Field("skill_hobbies_name") String skill_name,

            @Field("id") String id);

    //Create My Skill


    @FormUrlEncoded
    @POST("createMySkillsAndHobbies")

    Call<CommonResponse> CreateMySkillsAndHobbies(

            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id,

            @Field("skill_hobbies_name") String skill_name);



    //get student profile

    @FormUrlEncoded
    @POST("getStudentFullProfile")
    Call<profilepojo> getprofilepojo(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id
    );


    //help message form

    @FormUrlEncoded
    @POST("helpMessageForm")
    Call<CommonResponse> COMMON_RESPONSE_CALL(
            @Field("name") String name,
            @Field("student_id") String student_id,
            @Field("mobile_no") String mobile_no,
            @Field("issue") String issue
    );


    /**
     * The visited_date form key is filled from the parameter named place_date, so the key and the
     * Java name differ here. The two photo arguments are plain strings sent as form fields, so
     * this request carries only names and no file bytes. Any upload of the images themselves has
     * to happen through some other call.
     */
    @FormUrlEncoded
    @POST("createPlacesTravelled")
    Call<CommonResponse> createPlacesTravelled(

            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id,

            @Field("first_photo_name") String first_photo_name,

            @Field("second_photo_name") String second_photo_name,
            @Field("place_visited") String place_visited,
            @Field("visited_date") String place_date
    );


    //monthly Report

    @FormUrlEncoded
    @POST("getMonthlyReport")
    Call<Monthly_report> MONTHLY_REPORT_CALL(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id
    );




    //Weekly Update Details

    @FormUrlEncoded
    @POST("getWeeklyUpdate")
    Call<WeeklyUpdateDetails> WEEKLY_UPDATE_DETAILS_CALL(
            @Header("Authorization") String Authorization,

            @Field("studentID") String studentID

    );

    /**
     * Parses into HandbookUrl, the same class as HANDBOOK_URL_CALL. The difference is that this
     * call is a form POST keyed by student_id, while HANDBOOK_URL_CALL is a GET with no student at
     * all. This endpoint uses the snake_case student_id, while the homework and subject calls
     * around it send studentID.
     */
    @FormUrlEncoded
    @POST("getHandbookGradeWise")
    Call<HandbookUrl> getHandbookGradeWise(

            @Header("Authorization") String Authorization,
            @Field("student_id") String student_id
    );




    //Subject Details

    @FormUrlEncoded
    @POST("getSubjectsDetails")
    Call<SubjectDetails> SUBJECT_DETAILS_CALL(
            @Header("Authorization") String Authorization,

            @Field("studentID") String studentID
    );



    //Subject Wise HomeWork Details

    @FormUrlEncoded
    @POST("getSubjectsWiseHomeworkDetails")
    Call<SubjectWiseHomeWorkDetails> SUBJECT_WISE_HOME_WORK_DETAILS_CALL(

            @Header("Authorization") String Authorization,

            @Field("studentID") String studentID,

            @Field("subjectID") String subjectID
    );





    //Update Home Work Read

    @FormUrlEncoded
    @POST("updateHomeworkRead")
    Call<CommonResponse> updateHomeworkReadE_CALL(
            @Header("Authorization") String Authorization,

            @Field("studentID") String studentID,

            @Field("homeworkID") String homeworkID,

            @Field("subjectID") String subjectID

    );



    //understand/Not

    @FormUrlEncoded
    @POST("homeworkUnderstand")
    Call<CommonResponse> homeworkUnderstand(
            @Header("Authorization") String Authorization,

            @Field("studentID") String studentID,

            @Field("homeworkID") String homeworkID,

            @Field("statusID") String statusID

    );




    //Update Home Work Read


    @FormUrlEncoded
    @POST("updateHomeworkRead")
    Call<CommonResponse> UpdateHomeworkRead(

            @Header("Authorization") String Authorization,

            @Field("studentID") String studentID,
            @Field("homeworkID") String homeworkID,
            @Field("subjectID") String subject_ID
    );





    //Create Student Favourite Subjects

    @FormUrlEncoded
    @POST("createStudentFavouriteSubjects")
    Call<CommonResponse> CreateStudentFavouriteSubjects(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id,

            @Field("subject_id") String subject_id
    );

    //student Subject



    @FormUrlEncoded
    @POST("getStudentSubjects")
    Call<StudentFavouriteSubjects> GetStudentSubjects(

            @Header("Authorization") String Authorization,
            @Field("student_id") String student_id
    );


    //Leave Details

    @FormUrlEncoded
    @POST("getLeaveDetails")
    Call<LeaveDetails> getLeaveDetails(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id
    );


    //Apply Leave

    @FormUrlEncoded
    @POST("applyLeaveCreate")
    Call<CommonResponse> applyLeaveCreate(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id,

            @Field("leave_date") String leave_date,
            @Field("reason") String reason
    );



    @FormUrlEncoded
    @POST("getAssessmentSchedule")
    Call<AssesmentsSchedule> ASSESMENTS_SCHEDULE_CALL(
            @Header("Authorization") String Authorization,
            @Field("studentID") String studentID
    );


    //Meet Staff Appointment

    @FormUrlEncoded
    @POST("createMeetStaffAppointment")
    Call<CommonResponse> createMeetStaffAppointment(
            @Header("Authorization") String Authorization,

            @Field("department_id") String department_id,

            @Field("meet_staff_date_id") String meet_staff_date_id,
            @Field("reason") String reason,
            @Field("student_id") String student_id
    );


    //Fee SLit Up Call
    @FormUrlEncoded
    @POST("getFeeSplitUp")
    Call<FeeSplitUp> FEE_SPLIT_UP_CALL(
            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id
    );



    //Get Student Badge

    @FormUrlEncoded
    @POST("getStudentBadge")
    Call<StudetBadge> STUDET_BADGE_CALL(

            @Header("Authorization") String Authorization,

            @Field("student_id") String student_id
    );


    //Notification ID

    @FormUrlEncoded
    @POST("notificationUserPhoneDetails")
    Call<NotificationUserPhoneDetails> NOTIFICATION_USER_PHONE_DETAILS_CALL(
            @Header("Authorization") String Authorization,

            @Field("mobile_no") String mobile_no,

            @Field("notification_id") String notification_id,

            @Field("notification_name") String notification_name,

            @Field("device_type") String device_type,

            @Field("device_version") String device_version,

            @Field("device_name") String device_name
    );

    //Calendar Month wise

    @GET("calendarMonthWise/{id}")
    Call<CalendarMonthWise> Calendar_MonthWise(
            @Path("id") String id,
            @Header("Authorization") String Authorization);


    //Calendar Event

    @GET("calendarDateWise/{id}")
    Call<CalendarEventList> Calendar_EventList(
            @Path("id") String id,
            @Header("Authorization") String Authorization);




    //DashBoard Banner




    @GET("getBanner")
    Call<Dashboard_Banner> DASHBOARD_BANNER_CALL(
            @Header("Authorization") String Authorization


    );



    //Department By Date

    @FormUrlEncoded
    @POST("getDatesByDepartment")
    Call<DepartmentbyDate> DEPARTMENTBY_DATE_CALL(
            @Header("Authorization") String Authorization,

            @Field("department_id") String department_id
    );

}
