/*
 * Declares backend endpoints that upload student records and messages as multipart POST requests
 * to relative paths. Every method takes the Authorization header value per call and returns an
 * unsent Call, which the caller runs with execute or enqueue. The response body is read as
 * CommonResponse, MessageCreation or DeleteAllMessages. Text fields and images all travel as
 * RequestBody parts, and Retrofit skips a part whose value is null, so an optional image can be
 * left out by passing null.
 */
package com.jaltazo.jaltazo.Interface;

import com.jaltazo.jaltazo.Retrofit.CommonResponse;
import com.jaltazo.jaltazo.Retrofit.DeleteAllMessages;
import com.jaltazo.jaltazo.Retrofit.MessageCreation;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Api {

    /**
     * Retrofit writes the part name into Content-Disposition as name="...", so the text after the
     * first quote closes the name and adds filename="profile.jpg". The server sees that fixed
     * filename whatever file the RequestBody holds, and the content type comes from the
     * RequestBody itself.
     */
    @Multipart
    @POST("profileImage")
    Call<CommonResponse> ProfileImage(@Header("Authorization") String authToken,
                                             @Part("student_id") RequestBody student_id,
                                             @Part("formal_photo_name\"; filename=\"profile.jpg\" ") RequestBody formal_photo_name,
                                             @Part("sports_photo_name\"; filename=\"profile2.jpg\" ") RequestBody sports_photo_name

                     );

    /**
     * Creates a certification entry from one logo image plus three text parts; issued_date is sent
     * as plain text in whatever format the caller built.
     */
    @Multipart
    @POST("createMyCertifications")
    Call<CommonResponse> CreateMyCertifications(@Header("Authorization") String authToken,
                                                @Part("student_id") RequestBody student_id,
                                                 @Part("company_logo\"; filename=\"mycertification.jpg\" ") RequestBody company_logo,
                                                 @Part("company_name") RequestBody company_name,
                                                 @Part("program_heading") RequestBody program_heading,
                                                 @Part("issued_date") RequestBody  issued_date);


    /**
     * Creates a new message with an optional photo attachment, the sender's mobile number, the
     * student, the department, a subject and the text; the reply is read as MessageCreation.
     */
    @Multipart
    @POST("messageCreation")
    Call<MessageCreation> uploadImage(@Header("Authorization") String authToken,
                                      @Part("photo_attachment\"; filename=\"myfilecreatemessage.jpg\" ") RequestBody file,
                                      @Part("mobile_no") RequestBody mobile_no,
                                      @Part("student_id") RequestBody  student_id,
                                      @Part("department_id") RequestBody department_id,
                                      @Part("subject") RequestBody subject,
                                      @Part("message") RequestBody message);

    /**
     * Adds a message, with an optional photo, to the existing conversation named by message_id;
     * the reply is read as DeleteAllMessages.
     */
    @Multipart
    @POST("individualMessage")
    Call<DeleteAllMessages> INDIVIDUAL_CHAT_CALL(@Header("Authorization") String authToken,
                                                 @Part("photo_attachment\"; filename=\"individualmessage.jpg\" ") RequestBody file,
                                                 @Part("message_id") RequestBody message_id,
                                                 @Part("message") RequestBody message);

     /**
      * Annotation order makes no difference. The six image parts share one filename and are told
      * apart only by their part names homeworkImage_1 to homeworkImage_6; passing null for unused
      * slots sends fewer images.
      */
     @POST("homeworkUserReply")
     @Multipart
     Call<CommonResponse> HomeworkUserReply(@Header("Authorization") String authToken,
                                        @Part("homeworkImage_1\"; filename=\"homeworuserreply.jpg\" ") RequestBody homeworkImage_1,
                                        @Part("homeworkImage_2\"; filename=\"homeworuserreply.jpg\" ") RequestBody homeworkImage_2,
                                        @Part("homeworkImage_3\"; filename=\"homeworuserreply.jpg\" ") RequestBody homeworkImage_3,
                                        @Part("homeworkImage_4\"; filename=\"homeworuserreply.jpg\" ") RequestBody homeworkImage_4,
                                        @Part("homeworkImage_5\"; filename=\"homeworuserreply.jpg\" ") RequestBody homeworkImage_5,
                                        @Part("homeworkImage_6\"; filename=\"homeworuserreply.jpg\" ") RequestBody homeworkImage_6,
                                        @Part("homework_id") RequestBody homework_id,
                                        @Part("description") RequestBody description,
                                        @Part("student_id") RequestBody student_id


);

    /**
     * Interface fields are implicitly public static final. This one ends in a slash, as Retrofit
     * requires of a base URL, so relative paths such as "profileImage" are appended after it.
     */
    String BASE_URL="https://school-backend.example/api/";


    /**
     * Creates a travel record with two photos, the place name and the visit date.
     */
    @Multipart
    @POST("createPlacesTravelled")
    Call<CommonResponse> CreatePlacesTravelled(@Header("Authorization") String authToken,
                                               @Part("student_id") RequestBody student_id,
                                               @Part("first_photo_name\"; filename=\"placestravelled.jpg\" ") RequestBody first_photo_name,
                                               @Part("second_photo_name\"; filename=\"placestravelled2.jpg\" ") RequestBody second_photo_name,
                                               @Part("place_visited") RequestBody place_visited,
                                               @Part("visited_date") RequestBody visited_date
    );

    /**
     * Takes the same parts as CreatePlacesTravelled plus id, which selects the record to change;
     * the photos carry different fixed filenames from the create call.
     */
    @Multipart
    @POST("updatePlacesTravelled")
    Call<CommonResponse> UpdatePlacesTravelled(@Header("Authorization") String authToken,
                                               @Part("student_id") RequestBody student_id,
                                               @Part("first_photo_name\"; filename=\"updateplacestravelled.jpg\" ") RequestBody first_photo_name,
                                               @Part("second_photo_name\"; filename=\"updateplacestravelled2.jpg\" ") RequestBody second_photo_name,
                                               @Part("place_visited") RequestBody place_visited,
                                               @Part("id") RequestBody  id,
                                               @Part("visited_date") RequestBody visited_date);

    /**
     * Creates a volunteering entry with one organisation logo and four text parts, status
     * included, all sent as text.
     */
    @Multipart
    @POST("createMyVolunteeringActivities")
    Call<CommonResponse> CreateMyVolunteeringActivities(@Header("Authorization") String authToken,
                                                      @Part("student_id") RequestBody student_id,
                                                      @Part("organisation_logo\"; filename=\"organisation.jpg\" ") RequestBody organisation_logo,
                                                      @Part("organisation_name") RequestBody organisation_name,
                                                      @Part("heading") RequestBody heading,
                                                      @Part("join_date") RequestBody join_date,
                                                      @Part("status") RequestBody status

    );
    /**
     * The update counterpart of CreateMyVolunteeringActivities, where id, sent last, picks the
     * entry to change. Its logo carries the filename updateplacestravelled.jpg, which only affects
     * the filename in the part header.
     */
    @Multipart
    @POST("updateMyVolunteeringActivities")
    Call<CommonResponse> UpdateMyVolunteeringActivities(@Header("Authorization") String authToken,
                                               @Part("student_id") RequestBody student_id,
                                                      @Part("organisation_logo\"; filename=\"updateplacestravelled.jpg\" ") RequestBody organisation_logo,
                                                      @Part("organisation_name") RequestBody organisation_name,
                                                      @Part("heading") RequestBody heading,
                                                      @Part("join_date") RequestBody join_date,
                                               @Part("status") RequestBody status,
                                                      @Part("id") RequestBody  id);

    /**
     * Uploads one document image with its name and a category id.
     */
    @Multipart
    @POST("createKYCDocuments")
    Call<CommonResponse> CreateKYCDocuments(@Header("Authorization") String authToken,
                                               @Part("student_id") RequestBody student_id,
                                               @Part("document_image\"; filename=\"kyc.jpg\" ") RequestBody document_image,
                                               @Part("document_name") RequestBody document_name,
                                               @Part("kyc_category_id") RequestBody kyc_category_id
    );

    /**
     * Parts go out in parameter order, so document_name precedes the image here while it follows
     * the image in CreateKYCDocuments; id picks the document to replace.
     */
    @Multipart
    @POST("updateKYCDocuments")
    Call<CommonResponse> UpdateKYCDocuments(@Header("Authorization") String authToken,
                                                            @Part("student_id") RequestBody student_id,
                                                            @Part("document_name") RequestBody document_name,
                                                            @Part("document_image\"; filename=\"kyc.jpg\" ") RequestBody document_image,
                                                            @Part("kyc_category_id") RequestBody kyc_category_id,
                                                            @Part("id") RequestBody  id );


    /**
     * Creates an earned-certificate record; the image is the last part, after its category id and
     * name.
     */
    @Multipart
    @POST("createCertificatesEarned")
    Call<CommonResponse> CreateCertificatesEarned(@Header("Authorization") String authToken,
                                            @Part("student_id") RequestBody student_id,
                                            @Part("certificate_category_id") RequestBody certificate_category_id,
                                            @Part("certificate_name") RequestBody certificate_name,
                                            @Part("certificate_photo_name\"; filename=\"certificationearned.jpg\" ") RequestBody certificate_photo_name

    );


    /**
     * Takes the same parts as CreateMyCertifications plus a trailing id naming the certification
     * to update, with the same logo filename.
     */
    @Multipart
    @POST("updateMyCertifications")
    Call<CommonResponse> UpdateMyCertifications(@Header("Authorization") String authToken,
                                               @Part("student_id") RequestBody student_id,
                                               @Part("company_logo\"; filename=\"mycertification.jpg\" ") RequestBody company_logo,
                                               @Part("company_name") RequestBody company_name,
                                               @Part("program_heading") RequestBody program_heading,
                                               @Part("issued_date") RequestBody issued_date,
                                               @Part("id") RequestBody  id);


    /**
     * The update counterpart of CreateCertificatesEarned, with id before the category id; its
     * image goes out as certification.jpg rather than certificationearned.jpg.
     */
    @Multipart
    @POST("updateCertificatesEarned")
    Call<CommonResponse> UpdateCertificatesEarned(@Header("Authorization") String authToken,
                                               @Part("student_id") RequestBody student_id,
                                               @Part("certificate_photo_name\"; filename=\"certification.jpg\" ") RequestBody certificate_photo_name,
                            @Part("certificate_name") RequestBody certificate_name,
                                               @Part("id") RequestBody  id,
                            @Part("certificate_category_id") RequestBody certificate_category_id);
}
