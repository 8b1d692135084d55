package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Weekly updates, monthly reports, newsletters, news and events, favourite sites, handbooks, assessments and fees. */
class ReportRoutes {

    static void register(Portal p) {
        p.route("getWeeklyUpdate", r -> {
            JsonArray weekly = p.store(r, r.f("studentID")).getAsJsonArray("weekly");
            if (weekly.size() == 0) throw new Portal.Refused("No weekly update available");
            JsonObject answer = Portal.ok("Weekly update");
            answer.add("handbookURL", weekly);
            return answer;
        });
        p.route("getMonthlyReport", r -> {
            JsonObject answer = Portal.ok("Monthly reports");
            answer.add("monthlyList", p.store(r, r.f("student_id")).get("monthly"));
            return answer;
        });
        p.route("getNewsLetter", r -> {
            p.student(r, r.f("student_id"));
            JsonObject answer = Portal.ok("Newsletters");
            answer.add("handbookURL", p.data.get("newsletters"));
            return answer;
        });
        p.route("getNewsAndEvents", r -> {
            p.student(r, r.f("student_id"));
            JsonObject answer = Portal.ok("News and events");
            answer.add("handbookURL", p.data.get("news_events"));
            return answer;
        });
        p.route("favSites", r -> {
            JsonObject answer = Portal.ok("Favourite sites");
            answer.add("favSites", p.data.get("fav_sites"));
            return answer;
        });
        p.route("getHandbook", r -> {
            if (!p.data.has("handbook")) throw new Portal.Refused("No handbook available");
            JsonObject answer = Portal.ok("Handbook");
            answer.add("handbookURL", p.data.get("handbook"));
            return answer;
        });
        p.route("getHandbookGradeWise", r -> {
            String grade = p.student(r, r.f("student_id")).get("gradeName").getAsString();
            JsonElement url = p.data.getAsJsonObject("grade_handbooks").get(grade);
            if (url == null) throw new Portal.Refused("No handbook for " + grade);
            JsonObject answer = Portal.ok("Handbook of " + grade);
            answer.add("handbookURL", url);
            return answer;
        });
        p.route("getAssessmentSchedule", r -> {
            JsonElement schedule = p.store(r, r.f("studentID")).get("assessment");
            if (schedule == null) throw new Portal.Refused("No assessment scheduled");
            JsonObject answer = Portal.ok("Assessment schedule");
            answer.add("data", schedule);
            return answer;
        });
        p.route("getFeeSplitUp", r -> {
            JsonObject answer = Portal.ok("Fee split-up");
            answer.add("feeDetails", p.store(r, r.f("student_id")).get("fees"));
            return answer;
        });
    }
}
