/*
 * Loads the student's full profile and shows eleven sections, each in a RecyclerView whose adapter
 * holds one of the list fields. onCreate binds each list through list(), which also records the
 * adapter, and binds six View all links through viewall(). callprofileapi then refills every list
 * and notifies every recorded adapter plus the last dialog adapter. Adapter callbacks either call
 * callprofileapi again or set pendingimage. onActivityResult reads pendingimage to send a crop
 * result's Uri to the matching Session setter, so the right callback must run before the crop
 * activity returns.
 */
package com.jaltazo.jaltazo.Dashboard.Navigation.Main_Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltazo.jaltazo.Dashboard.Adapter.AppericiationAdapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.CertificationEarned_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.CertificationEarned_adapter_dialog;
import com.jaltazo.jaltazo.Dashboard.Adapter.Certification_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Certification_adapter_dialog;
import com.jaltazo.jaltazo.Dashboard.Adapter.FavIdoms_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.FavIdoms_dialog_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.FavSubject_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Favbooks_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Favbooks_dialog_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Kyc_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Myvolunteer_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Placesihavetravelled_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Placesihavetravelled_adapter_dialogs;
import com.jaltazo.jaltazo.Dashboard.Adapter.Skills_Hobbiess_adapter;
import com.jaltazo.jaltazo.Dashboard.Adapter.Skills_Hobbiess_adapter_dialog;
import com.jaltazo.jaltazo.Dashboard.Adapter.Studentbadge_adapter;
import com.jaltazo.jaltazo.Global.GlobalMethods;
import com.jaltazo.jaltazo.Global.MySharedPreference;
import com.jaltazo.jaltazo.R;
import com.jaltazo.jaltazo.Retrofit.ApiService;
import com.jaltazo.jaltazo.Retrofit.RetrofitSingleton;
import com.jaltazo.jaltazo.Retrofit.profilepojo;
import com.jaltazo.jaltazo.Sessions.Session;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * About the student: every section of the full profile, each in its list. The capped lists open
 * their full list in a dialog. Hosts the adapters' edit callbacks: an update reloads the profile,
 * and a started picture pick is remembered so the cropped picture's Uri lands in the Session
 * field that adapter's save reads.
 */
public class StudentAboutUS extends AppCompatActivity implements
        Certification_adapter.CallBack, Certification_adapter.CallBack1,
        Certification_adapter_dialog.CallBack, Certification_adapter_dialog.CallBack1,
        CertificationEarned_adapter.CallBack, CertificationEarned_adapter.CallBack1,
        CertificationEarned_adapter_dialog.CallBack, CertificationEarned_adapter_dialog.CallBack1,
        FavIdoms_adapter.CallBack, FavIdoms_dialog_adapter.CallBack,
        Favbooks_adapter.CallBack, Favbooks_dialog_adapter.CallBack,
        Skills_Hobbiess_adapter.CallBack, Skills_Hobbiess_adapter_dialog.CallBack,
        Kyc_adapter.CallBack, Kyc_adapter.CallBack1,
        Myvolunteer_adapter.CallBack1,
        Placesihavetravelled_adapter.CallBack1, Placesihavetravelled_adapter.CallBack2,
        Placesihavetravelled_adapter_dialogs.CallBack1, Placesihavetravelled_adapter_dialogs.CallBack2 {

    // the picture flow a started crop belongs to
    static final int CERTIFICATION = 1, CERTIFICATE_EARNED = 2, KYC = 3, VOLUNTEER = 4, PLACE_1 = 5, PLACE_2 = 6;
    /**
     * Holds one of the six constants above once an image callback has run. It starts at 0, which
     * matches none of them, so a crop result that arrives before any callback is dropped.
     */
    int pendingimage;

    LinearLayout layout_back_arrow;
    TextView toolbar_title;
    ImageView threedots;
    MySharedPreference mySharedPreference;
    ApiService apiService;
    ProgressDialog progressDialog;
    /**
     * Only the most recently opened dialog is kept; each View all tap replaces this reference.
     */
    Dialog viewalldialog;
    /**
     * Adapter of the last opened View all dialog. It is still set after that dialog is dismissed,
     * so later reloads keep notifying it.
     */
    RecyclerView.Adapter viewalladapter;

    // The adapters keep these lists by reference, so a reload refills them in place.
    ArrayList<profilepojo.MyCertification> certifications = new ArrayList<>();
    ArrayList<profilepojo.CertificatesEarned> certificatesEarned = new ArrayList<>();
    ArrayList<profilepojo.MyFavouriteIdoms> idoms = new ArrayList<>();
    ArrayList<profilepojo.MyFavouriteBook> books = new ArrayList<>();
    ArrayList<profilepojo.MYKYCDOC> kycdocs = new ArrayList<>();
    ArrayList<profilepojo.MyVolunteeringActivity> volunteering = new ArrayList<>();
    ArrayList<profilepojo.PlacesIHaveTravelled> places = new ArrayList<>();
    ArrayList<profilepojo.MySkillsAndHobby> skills = new ArrayList<>();
    ArrayList<profilepojo.FavouriteSubject> subjects = new ArrayList<>();
    ArrayList<profilepojo.StudentBadge> badges = new ArrayList<>();
    ArrayList<profilepojo.AppreciationMessageFromSchool> appreciations = new ArrayList<>();
    /**
     * Filled by list() in the order of the onCreate calls, and every entry is notified after a
     * reload. Dialog adapters are not added here; viewalladapter covers the one shown last.
     */
    ArrayList<RecyclerView.Adapter> adapters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentaboutus);
        mySharedPreference = new MySharedPreference(this);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("About Me");
        threedots = findViewById(R.id.threedots);
        threedots.setVisibility(View.GONE);
        layout_back_arrow = findViewById(R.id.layout_back_arrow);
        layout_back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // All lists are bound before any data arrives, so each section shows empty until the first
        // successful callprofileapi.
        list(R.id.rv_certification, new Certification_adapter(certifications, this, this, this), false);
        list(R.id.rv_certification_earned, new CertificationEarned_adapter(certificatesEarned, this, this, this), false);
        list(R.id.rv_fav_idoms, new FavIdoms_adapter(idoms, this, this), false);
        list(R.id.rv_fav_books, new Favbooks_adapter(books, this, this), false);
        list(R.id.rv_kyc, new Kyc_adapter(kycdocs, this, this, this), false);
        list(R.id.rv_volunteer, new Myvolunteer_adapter(volunteering, this, this), false);
        list(R.id.rv_places_travelled, new Placesihavetravelled_adapter(places, this, this, this), false);
        list(R.id.rv_skills_hobbies, new Skills_Hobbiess_adapter(skills, this, this), false);
        list(R.id.rv_fav_subject, new FavSubject_adapter(subjects, this), false);
        // The badges row is the only horizontal list; passing true here is what lays it out side
        // by side.
        list(R.id.rv_badges, new Studentbadge_adapter(badges, this), true);
        list(R.id.rv_appreciation, new AppericiationAdapter(appreciations, this), false);

        // Each dialog adapter gets the same list object as its inline adapter, so both show the
        // same items after a refill. Only six sections have a View all dialog.
        viewall(R.id.txt_viewall_certification, "Certifications", new Certification_adapter_dialog(certifications, this, this, this));
        viewall(R.id.txt_viewall_certification_earned, "Certificates earned", new CertificationEarned_adapter_dialog(certificatesEarned, this, this, this));
        viewall(R.id.txt_viewall_fav_idoms, "Favourite idioms", new FavIdoms_dialog_adapter(idoms, this, this));
        viewall(R.id.txt_viewall_fav_books, "Favourite books", new Favbooks_dialog_adapter(books, this, this));
        viewall(R.id.txt_viewall_places, "Places travelled", new Placesihavetravelled_adapter_dialogs(places, this, this, this));
        viewall(R.id.txt_viewall_skills, "Skills and hobbies", new Skills_Hobbiess_adapter_dialog(skills, this, this));

        // The first load starts only after every adapter is registered, because the response
        // handler notifies each entry in adapters.
        callprofileapi();
    }

    /**
     * Sets a LinearLayoutManager that is vertical unless horizontal is true, turns off the list's
     * own nested scrolling, attaches the adapter and records it for later notifies.
     */
    private void list(int id, RecyclerView.Adapter adapter, boolean horizontal) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapters.add(adapter);
    }

    /**
     * The tap on "View all" opens the section's full list in a dialog.
     */
    private void viewall(int id, final String title, final RecyclerView.Adapter adapter) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is built on every tap, but the same adapter instance is attached
                // each time, so the list data is never copied.
                viewalldialog = new Dialog(StudentAboutUS.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                viewalldialog.setContentView(R.layout.viewall_dialog);
                // Replaces the theme's window background with a transparent one, so only the
                // inflated layout draws.
                viewalldialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewalldialog.show();
                ((TextView) viewalldialog.findViewById(R.id.txt_viewall_title)).setText(title);
                viewalldialog.findViewById(R.id.img_close_viewall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewalldialog.dismiss();
                    }
                });
                RecyclerView recyclerView = viewalldialog.findViewById(R.id.rv_viewall);
                recyclerView.setLayoutManager(new LinearLayoutManager(StudentAboutUS.this));
                recyclerView.setAdapter(adapter);
                // Remembered so callprofileapi can refresh the open dialog's list as well.
                viewalladapter = adapter;
            }
        });
    }

    /**
     * Fetches the profile and refreshes every section. With no network it shows a toast and
     * returns before any dialog appears. Every update callback calls this again. Each response
     * clears and refills all eleven lists, so when several loads overlap, the last response to
     * arrive decides what is shown.
     */
    private void callprofileapi() {
        if (!GlobalMethods.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.internet), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = new ProgressDialog(StudentAboutUS.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        String tokenid = mySharedPreference.getPreferenceString(MySharedPreference.TOKEN_ID);
        String studentid = mySharedPreference.getPreferenceString(MySharedPreference.STUDENT_ID);
        apiService = RetrofitSingleton.creaservice(ApiService.class);
        apiService.getprofilepojo("Bearer " + tokenid, studentid).enqueue(new Callback<profilepojo>() {
            @Override
            public void onResponse(Call<profilepojo> call, Response<profilepojo> response) {
                progressDialog.dismiss();
                // Needs both a 2xx code and status "1". Anything else shows the generic error
                // toast and leaves every list as it was.
                if (response.isSuccessful() && response.body().getStatus().equals("1")) {
                    profilepojo profile = response.body();
                    // Every list is refilled before any adapter is notified below, so no section
                    // redraws while another still holds old data.
                    refill(certifications, profile.getMyCertifications());
                    refill(certificatesEarned, profile.getCertificatesEarned());
                    refill(idoms, profile.getMyFavouriteIdoms());
                    refill(books, profile.getMyFavouriteBooks());
                    refill(kycdocs, profile.getMyKYCDocuments());
                    refill(volunteering, profile.getMyVolunteeringActivities());
                    refill(places, profile.getPlacesIHaveTravelled());
                    refill(skills, profile.getMySkillsAndHobbies());
                    refill(subjects, profile.getFavouriteSubjects());
                    refill(badges, profile.getStudentBadges());
                    refill(appreciations, profile.getAppreciationMessageFromSchool());
                    // Without these notifies the RecyclerViews would keep their old item counts
                    // even though the lists behind them changed.
                    for (RecyclerView.Adapter adapter : adapters) {
                        adapter.notifyDataSetChanged();
                    }
                    // Stays null until a View all dialog has been opened at least once.
                    if (viewalladapter != null) {
                        viewalladapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(StudentAboutUS.this, "Some error occurred...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<profilepojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(StudentAboutUS.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears list, then appends every element of from, keeping the same list object. For example,
     * 3 old items and 5 new ones leave 5, and an empty from leaves the section empty. list and
     * from must be different objects, or clear would empty both.
     */
    private static <T> void refill(ArrayList<T> list, ArrayList<T> from) {
        list.clear();
        list.addAll(from);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful result from the CropImage activity; a cancelled crop or any
        // other request code leaves Session untouched.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            Session session = Session.getInstance();
            // pendingimage is not reset after use, so a later crop with no new callback goes to
            // the same Session field. For example, after callplacestravelled(2) every crop lands
            // in setPlaces_travelled_imageuri2 until another image callback runs.
            if (pendingimage == CERTIFICATION) {
                session.setCertificationimg_imageuri(uri);
            } else if (pendingimage == CERTIFICATE_EARNED) {
                session.setCertification_imageuri(uri);
            } else if (pendingimage == KYC) {
                session.setKyc_imageuri(uri);
            } else if (pendingimage == VOLUNTEER) {
                session.setVolunteer_image_uri(uri);
            } else if (pendingimage == PLACE_1) {
                session.setPlaces_travelled_imageuri(uri);
            } else if (pendingimage == PLACE_2) {
                session.setPlaces_travelled_imageuri2(uri);
            }
        }
    }

    /**
     * status is not read; the call only marks the next crop as a certification picture.
     */
    @Override
    public void callcertificationstatus(int status) {
        pendingimage = CERTIFICATION;
    }

    /**
     * Reloads the whole profile, not just the certifications, after a certification change.
     */
    @Override
    public void callcertificationupdate() {
        callprofileapi();
    }

    /**
     * status is not read; the next crop goes to the certificate-earned image field.
     */
    @Override
    public void callcertificationimage(int status) {
        pendingimage = CERTIFICATE_EARNED;
    }

    /**
     * Reloads the whole profile so the earned list and its dialog show the change.
     */
    @Override
    public void callcertificationearned() {
        callprofileapi();
    }

    /**
     * An idiom change reloads every section, like the other update callbacks.
     */
    @Override
    public void callfavidomsstatus() {
        callprofileapi();
    }

    // books and skills share this callback
    @Override
    public void callbookstaus() {
        callprofileapi();
    }

    /**
     * status is not read; the next crop goes to the KYC image field.
     */
    @Override
    public void callimgupload(String status) {
        pendingimage = KYC;
    }

    /**
     * A KYC edit triggers a full profile reload.
     */
    @Override
    public void callkycedit() {
        callprofileapi();
    }

    // The adapter calls this both when the crop starts and after a save, so it does both.
    @Override
    public void call_volunteer_callback(int id) {
        pendingimage = VOLUNTEER;
        callprofileapi();
    }

    @Override
    public void callplacestravelled(int uploadstatus) {
        // A value of 2 sends the next crop to the second places image; any other value, such as 1
        // or 0, sends it to the first.
        pendingimage = uploadstatus == 2 ? PLACE_2 : PLACE_1;
    }

    @Override
    public void callplacestravelled2() {
        // Reloads the profile after a places-travelled change.
        callprofileapi();
    }
}
