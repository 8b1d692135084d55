package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/** Leave requests and staff meeting slots and bookings. */
class LeaveRoutes {

    static void register(Portal p) {
        p.route("applyLeaveCreate", r -> {
            String studentId = r.f("student_id");
            p.student(r, studentId);
            String date = r.f("leave_date");
            try {
                LocalDate.parse(date);
            } catch (DateTimeParseException e) {
                throw new Portal.Refused("Invalid leave date");
            }
            if (r.f("reason").trim().isEmpty()) throw new Portal.Refused("Please give a reason for the leave");
            JsonArray leaves = leaves(p, studentId);
            JsonObject leave = new JsonObject();
            leave.addProperty("id", Portal.nextId(leaves, "id"));
            leave.addProperty("leaveDate", date);
            leave.addProperty("reason", r.f("reason"));
            leave.addProperty("statusId", 25);
            leave.addProperty("statusName", "Leave Requested");
            leaves.add(leave);
            return Portal.ok("Your leave request has been sent");
        });
        p.route("getLeaveDetails", r -> {
            String studentId = r.f("student_id");
            p.student(r, studentId);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "1");
            answer.add("message", leaves(p, studentId));
            return answer;
        });
        p.route("getDatesByDepartment", r -> {
            String departmentId = r.f("department_id");
            if (Portal.find(p.data.getAsJsonArray("departments"), "id", departmentId) == null) {
                throw new Portal.Refused("Unknown department");
            }
            JsonArray free = new JsonArray();
            for (JsonElement e : p.data.getAsJsonArray("meet_slots")) {
                JsonObject slot = e.getAsJsonObject();
                if (slot.get("department_id").getAsString().equals(departmentId) && slot.get("booked_by").isJsonNull()) {
                    JsonObject d = new JsonObject();
                    d.add("id", slot.get("id"));
                    d.add("availableDate", slot.get("availableDate"));
                    d.add("startTime", slot.get("startTime"));
                    free.add(d);
                }
            }
            if (free.size() == 0) throw new Portal.Refused("No dates are available for this department");
            JsonObject answer = Portal.ok("Available dates");
            answer.add("data", free);
            return answer;
        });
        p.route("createMeetStaffAppointment", r -> {
            String studentId = r.f("student_id");
            p.student(r, studentId);
            String departmentId = r.f("department_id");
            JsonObject slot = Portal.find(p.data.getAsJsonArray("meet_slots"), "id", r.f("meet_staff_date_id"));
            if (slot == null || !slot.get("department_id").getAsString().equals(departmentId)) {
                throw new Portal.Refused("This date is not offered by the department");
            }
            if (!slot.get("booked_by").isJsonNull()) throw new Portal.Refused("This date has already been booked");
            slot.addProperty("booked_by", studentId);
            JsonArray appointments = p.data.getAsJsonArray("appointments");
            JsonObject appointment = new JsonObject();
            appointment.addProperty("id", Portal.nextId(appointments, "id"));
            appointment.addProperty("student_id", studentId);
            appointment.addProperty("department_id", Integer.parseInt(departmentId));
            appointment.add("meet_staff_date_id", slot.get("id"));
            appointment.addProperty("reason", r.f("reason"));
            appointments.add(appointment);
            return Portal.ok("Your appointment has been booked");
        });
    }

    static JsonArray leaves(Portal p, String studentId) {
        return p.data.getAsJsonObject("students").getAsJsonObject(studentId).getAsJsonArray("leaves");
    }
}
