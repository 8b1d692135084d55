package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** The student's badges and full profile, and the edits of its entries. */
class ProfileRoutes {

    static void register(Portal p) {
        p.route("getStudentBadge", r -> {
            JsonArray badges = student(p, r).getAsJsonArray("badges");
            if (badges.size() == 0) throw new Portal.Refused("No badges earned yet");
            JsonObject answer = Portal.ok("Student badges");
            answer.add("badgeList", badges);
            return answer;
        });
        p.route("getStudentFullProfile", r -> {
            JsonObject student = student(p, r);
            JsonObject answer = Portal.ok("Student profile");
            for (String section : student.getAsJsonObject("profile").keySet()) {
                answer.add(section, student.getAsJsonObject("profile").get(section));
            }
            answer.add("studentBadges", student.get("badges"));
            return answer;
        });
        p.route("getCertificatesCategories", r -> {
            JsonObject answer = Portal.ok("Certificate categories");
            answer.add("data", p.data.get("certificate_categories"));
            return answer;
        });
        p.route("getKYCCategories", r -> {
            JsonObject answer = Portal.ok("KYC categories");
            answer.add("data", p.data.get("kyc_categories"));
            return answer;
        });

        p.route("updateMyFavouriteBooks", r -> {
            JsonObject book = entry(p, r, "myFavouriteBooks");
            book.addProperty("bookName", text(r, "book_name", "Please enter the book name"));
            book.addProperty("readingStatus", r.f("reading_status"));
            return Portal.ok("Favourite book updated");
        });
        p.route("updateMyFavouriteIdoms", r -> {
            JsonObject idiom = entry(p, r, "myFavouriteIdoms");
            idiom.addProperty("favourite_idoms", text(r, "favourite_idoms", "Please enter the idiom"));
            return Portal.ok("Favourite idiom updated");
        });
        p.route("updateMySkillsAndHobbies", r -> {
            JsonObject skill = entry(p, r, "mySkillsAndHobbies");
            skill.addProperty("skillHobbiesName", text(r, "skill_hobbies_name", "Please enter the skill or hobby"));
            return Portal.ok("Skill and hobby updated");
        });

        p.route("updateMyCertifications", r -> {
            JsonObject cert = entry(p, r, "myCertifications");
            String name = text(r, "company_name", "Please enter the company name");
            String heading = text(r, "program_heading", "Please enter the program heading");
            LocalDate issued = date(r.f("issued_date"), "Invalid issued date");
            cert.addProperty("companyName", name);
            cert.addProperty("programHeading", heading);
            cert.addProperty("issuedDate", issued.toString());
            picture(p, r, cert, "company_logo", "companyLogo");
            return Portal.ok("Certification updated");
        });
        p.route("updateCertificatesEarned", r -> {
            JsonObject cert = entry(p, r, "certificatesEarned");
            String name = text(r, "certificate_name", "Please enter the certificate name");
            String category = r.f("certificate_category_id");
            if (Portal.find(p.data.getAsJsonArray("certificate_categories"), "id", category) == null) {
                throw new Portal.Refused("Please select a certificate category");
            }
            cert.addProperty("certificateName", name);
            cert.addProperty("certificateCategoryId", category);
            picture(p, r, cert, "certificate_photo_name", "certificatePhotoName");
            return Portal.ok("Certificate updated");
        });
        p.route("updateKYCDocuments", r -> {
            JsonObject doc = entry(p, r, "myKYCDocuments");
            String name = text(r, "document_name", "Please enter the document name");
            JsonObject category = Portal.find(p.data.getAsJsonArray("kyc_categories"), "id", r.f("kyc_category_id"));
            if (category == null) throw new Portal.Refused("Please select a KYC document type");
            doc.addProperty("documentName", name);
            doc.add("kycCategoryId", category.get("id"));
            doc.add("kycCategoryName", category.get("documentName"));
            // the row shows certificatePhotoName and a save falls back to documentImage: both are the document's picture
            picture(p, r, doc, "document_image", "documentImage");
            doc.add("certificatePhotoName", doc.get("documentImage"));
            return Portal.ok("KYC document updated");
        });
        p.route("updateMyVolunteeringActivities", r -> {
            JsonObject activity = entry(p, r, "myVolunteeringActivities");
            String name = text(r, "organisation_name", "Please enter the organisation name");
            int year;
            try {
                year = Integer.parseInt(r.f("join_date").trim());
            } catch (NumberFormatException e) {
                throw new Portal.Refused("Invalid join year");
            }
            activity.addProperty("organisationName", name);
            activity.addProperty("heading", r.f("heading"));
            activity.addProperty("joinDate", year);
            activity.addProperty("status", r.f("status"));
            picture(p, r, activity, "organisation_logo", "organisationLogo");
            return Portal.ok("Volunteering activity updated");
        });
        p.route("updatePlacesTravelled", r -> {
            JsonObject place = entry(p, r, "placesIHaveTravelled");
            String name = text(r, "place_visited", "Please enter the place visited");
            LocalDate date = date(r.f("visited_date"), "Invalid visited date");
            place.addProperty("placeVisited", name);
            place.addProperty("visitedDate", date.toString());
            picture(p, r, place, "first_photo_name", "firstPhotoName");
            picture(p, r, place, "second_photo_name", "secondPhotoName");
            return Portal.ok("Place updated");
        });
    }

    /** The store entry of the request's student_id (a child of the token's parent). */
    static JsonObject student(Portal p, Portal.Req r) {
        return p.store(r, r.f("student_id"));
    }

    /** The entry of this profile section that the request's "id" names. */
    static JsonObject entry(Portal p, Portal.Req r, String section) {
        JsonArray list = student(p, r).getAsJsonObject("profile").getAsJsonArray(section);
        JsonObject e = Portal.find(list, "id", r.f("id"));
        if (e == null) throw new Portal.Refused("Unknown entry");
        return e;
    }

    static String text(Portal.Req r, String name, String refusal) {
        String v = r.f(name).trim();
        if (v.isEmpty()) throw new Portal.Refused(refusal);
        return v;
    }

    static LocalDate date(String text, String refusal) {
        return date(text, DateTimeFormatter.ISO_LOCAL_DATE, refusal);
    }

    static LocalDate date(String text, DateTimeFormatter format, String refusal) {
        try {
            return LocalDate.parse(text.trim(), format);
        } catch (DateTimeParseException e) {
            throw new Portal.Refused(refusal);
        }
    }

    /** Keeps an uploaded picture and makes its URL the entry's; a part left out keeps the old one. */
    static void picture(Portal p, Portal.Req r, JsonObject entry, String part, String field) throws java.io.IOException {
        byte[] file = r.files.get(part);
        if (file != null && file.length > 0) entry.addProperty(field, p.keep(file, part + ".jpg"));
    }
}
