package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Conversations: the list, replies, read marks, deletion and new messages. */
class MessageRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Portal p) {
        p.route("getAllMessages", r -> {
            String studentId = r.f("student_id");
            p.student(r, studentId);
            // the store keeps each conversation's messages oldest first; the app reads them newest first
            List<JsonObject> conversations = new ArrayList<>();
            for (JsonElement e : messages(p, studentId)) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                JsonArray stored = c.getAsJsonArray("individualMessages");
                JsonArray newestFirst = new JsonArray();
                for (int i = stored.size() - 1; i >= 0; i--) newestFirst.add(stored.get(i));
                c.add("individualMessages", newestFirst);
                conversations.add(c);
            }
            conversations.sort(Comparator.comparing(MessageRoutes::latest).reversed());
            JsonArray data = new JsonArray();
            conversations.forEach(data::add);
            JsonObject answer = Portal.ok("Messages");
            answer.add("data", data);
            return answer;
        });
        p.route("individualMessage", r -> {
            JsonObject conversation = Portal.find(holder(p, r, r.f("message_id")), "messageId", r.f("message_id"));
            conversation.getAsJsonArray("individualMessages").add(entry(r.f("message"), r.f("photo_attachment")));
            return Portal.ok("Message sent");
        });
        p.route("updateMessagedViewed", r -> {
            Portal.find(holder(p, r, r.param), "messageId", r.param).addProperty("newMessageCount", 0);
            return Portal.ok("Message viewed");
        });
        p.route("deleteMessage", r -> {
            JsonArray list = holder(p, r, r.param);
            list.remove(Portal.find(list, "messageId", r.param));
            return Portal.ok("Message deleted successfully");
        });
        p.route("messageCreation", r -> {
            if (!r.f("mobile_no").equals(p.tokens.get(r.token))) throw new Portal.Refused("Unknown mobile number");
            String studentId = r.f("student_id");
            p.student(r, studentId);
            JsonObject department = Portal.find(p.data.getAsJsonArray("departments"), "id", r.f("department_id"));
            if (department == null) throw new Portal.Refused("Unknown department");
            // message ids are unique across all students
            int id = 1;
            for (Map.Entry<String, JsonElement> s : p.data.getAsJsonObject("students").entrySet()) {
                id = Math.max(id, Portal.nextId(s.getValue().getAsJsonObject().getAsJsonArray("messages"), "messageId"));
            }
            JsonObject conversation = new JsonObject();
            conversation.addProperty("messageId", String.valueOf(id));
            conversation.addProperty("subject", r.f("subject"));
            conversation.addProperty("department_id", department.get("id").getAsString());
            conversation.add("departmentName", department.get("name"));
            conversation.addProperty("newMessageCount", 0);
            JsonArray individual = new JsonArray();
            individual.add(entry(r.f("message"), r.f("photo_attachment")));
            conversation.add("individualMessages", individual);
            messages(p, studentId).add(conversation);
            return Portal.ok("Message sent to " + department.get("name").getAsString());
        });
    }

    static JsonArray messages(Portal p, String studentId) {
        return p.data.getAsJsonObject("students").getAsJsonObject(studentId).getAsJsonArray("messages");
    }

    /** The conversation list that holds this message id, among the children of the request's parent. */
    static JsonArray holder(Portal p, Portal.Req r, String messageId) {
        for (JsonElement c : p.parent(r).getAsJsonArray("children")) {
            JsonArray list = messages(p, c.getAsJsonObject().get("student_id").getAsString());
            if (Portal.find(list, "messageId", messageId) != null) return list;
        }
        throw new Portal.Refused("Unknown message");
    }

    /** A message from the parent, sent now; an empty text with a photo is a photo message (null text). */
    static JsonObject entry(String message, String photo) {
        if (message.isEmpty() && photo.isEmpty()) throw new Portal.Refused("Message is empty");
        JsonObject m = new JsonObject();
        m.addProperty("createdAt", LocalDateTime.now().format(TIME));
        m.addProperty("message", message.isEmpty() ? null : message);
        if (!photo.isEmpty()) m.addProperty("photo_attachment", photo);
        m.addProperty("sender", "parent");
        return m;
    }

    /** createdAt of the newest message of a conversation (answer form, newest first). */
    static String latest(JsonObject conversation) {
        return conversation.getAsJsonArray("individualMessages").get(0).getAsJsonObject().get("createdAt").getAsString();
    }
}
