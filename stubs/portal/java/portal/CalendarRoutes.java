package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/** The school's calendar events by month and by day. */
class CalendarRoutes {

    static void register(Portal p) {
        // the days of a month that have events; a month without any answers "1" with an empty list
        p.route("calendarMonthWise", r -> {
            if (r.param == null || !r.param.matches("\\d{4}-\\d{2}")) throw new Portal.Refused("Invalid month");
            Set<String> seen = new HashSet<>();
            JsonArray days = new JsonArray();
            for (JsonElement e : p.data.getAsJsonArray("calendar_events")) {
                String date = e.getAsJsonObject().get("eventDate").getAsString();
                if (date.startsWith(r.param + "-") && seen.add(date)) {
                    JsonObject day = new JsonObject();
                    day.addProperty("eventDate", date);
                    days.add(day);
                }
            }
            JsonObject answer = Portal.ok("Event dates");
            answer.add("eventDetails", days);
            return answer;
        });
        // the events of one day
        p.route("calendarDateWise", r -> {
            if (r.param == null || !r.param.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Portal.Refused("Invalid date");
            JsonArray events = new JsonArray();
            for (JsonElement e : p.data.getAsJsonArray("calendar_events")) {
                JsonObject stored = e.getAsJsonObject();
                if (!stored.get("eventDate").getAsString().equals(r.param)) continue;
                JsonObject event = new JsonObject();
                for (String key : new String[]{"startTime", "endTime", "subject", "description", "photoUrl"}) event.add(key, stored.get(key));
                events.add(event);
            }
            if (events.size() == 0) throw new Portal.Refused("No events on this day");
            JsonObject answer = Portal.ok("Events");
            answer.add("eventDetails", events);
            return answer;
        });
    }
}
