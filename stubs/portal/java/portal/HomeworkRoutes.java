package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Subjects, homework, read and not-understood marks, and homework uploads. */
class HomeworkRoutes {

    static void register(Portal p) {
        p.route("getSubjectsDetails", r -> {
            JsonObject student = p.store(r, r.f("studentID"));
            JsonArray subjects = new JsonArray();
            for (JsonElement e : student.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject().deepCopy();
                JsonArray homework = student.getAsJsonObject("homework").getAsJsonArray(subject.get("id").getAsString());
                int unread = 0;
                for (JsonElement h : homework) if (!h.getAsJsonObject().get("read").getAsBoolean()) unread++;
                subject.addProperty("homework_count", homework.size());
                subject.addProperty("homework_unread_count", unread);
                subjects.add(subject);
            }
            if (subjects.size() == 0) throw new Portal.Refused("No subjects found");
            JsonObject answer = Portal.ok("Subjects found");
            answer.add("homeworkDetails", subjects);
            return answer;
        });
        p.route("getSubjectsWiseHomeworkDetails", r -> {
            JsonArray homework = p.store(r, r.f("studentID")).getAsJsonObject("homework").getAsJsonArray(r.f("subjectID"));
            if (homework == null) throw new Portal.Refused("Unknown subject");
            JsonArray list = new JsonArray();
            for (JsonElement e : homework) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.remove("read");
                h.remove("replies");
                list.add(h);
            }
            JsonObject answer = Portal.ok("Homework found");
            answer.add("homeworkDetails", list);
            return answer;
        });
        p.route("updateHomeworkRead", r -> {
            JsonArray homework = p.store(r, r.f("studentID")).getAsJsonObject("homework").getAsJsonArray(r.f("subjectID"));
            JsonObject h = homework == null ? null : Portal.find(homework, "homework_id", r.f("homeworkID"));
            if (h == null) throw new Portal.Refused("Unknown homework");
            h.addProperty("read", true);
            return Portal.ok("Homework read");
        });
        p.route("homeworkUnderstand", r -> {
            JsonObject h = homework(p.store(r, r.f("studentID")), r.f("homeworkID"));
            String status = r.f("statusID");
            if (!status.equals("0") && !status.equals("1")) throw new Portal.Refused("Unknown status");
            // "1" tells the teacher the homework was not understood
            h.addProperty("homeworkUnderstand", status);
            return Portal.ok("Your teacher has been told");
        });
        p.route("homeworkUserReply", r -> {
            JsonObject h = homework(p.store(r, r.f("student_id")), r.f("homework_id"));
            String description = r.f("description");
            if (description.trim().isEmpty()) throw new Portal.Refused("Please describe the work");
            JsonArray images = new JsonArray();
            for (int i = 1; i <= 6; i++) {
                byte[] image = r.files.get("homeworkImage_" + i);
                if (image != null && image.length > 0) images.add(p.keep(image, "homework-" + h.get("homework_id").getAsString() + "-" + i + ".jpg"));
            }
            if (images.size() == 0) throw new Portal.Refused("Please attach a picture of the work");
            JsonObject reply = new JsonObject();
            reply.addProperty("description", description);
            reply.add("images", images);
            h.getAsJsonArray("replies").add(reply);
            h.addProperty("current_status_id", "24");
            h.addProperty("current_status", "Submitted");
            return Portal.ok("Homework submitted");
        });
    }

    /** A homework of the student, whatever its subject. */
    private static JsonObject homework(JsonObject student, String id) {
        for (Map.Entry<String, JsonElement> subject : student.getAsJsonObject("homework").entrySet()) {
            JsonObject h = Portal.find(subject.getValue().getAsJsonArray(), "homework_id", id);
            if (h != null) return h;
        }
        throw new Portal.Refused("Unknown homework");
    }
}
