package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Login, help requests and the parent's children. */
class LoginRoutes {

    static void register(Portal p) {
        p.openRoute("userCheck", r -> {
            String mobile = r.f("mobile_no");
            if (Portal.find(p.data.getAsJsonArray("parents"), "mobile_no", mobile) == null) {
                throw new Portal.Refused("This mobile number is not registered with the school");
            }
            p.newOtp(mobile);
            return Portal.ok("OTP sent to your mobile number");
        });
        p.openRoute("otpVerify", r -> {
            String mobile = r.f("mobile_no");
            String sent = p.sentOtps.get(mobile);
            if (sent == null || !sent.equals(r.f("otp"))) throw new Portal.Refused("Invalid OTP");
            p.sentOtps.remove(mobile);
            p.devices.put(mobile, r.f("device_id"));
            JsonObject parent = Portal.find(p.data.getAsJsonArray("parents"), "mobile_no", mobile);
            JsonObject answer = Portal.ok("Login successful");
            answer.addProperty("token", p.issueToken(mobile));
            JsonObject user = new JsonObject();
            user.add("name", parent.get("name"));
            user.add("email", parent.get("email"));
            user.add("mobileNo", parent.get("mobile_no"));
            user.add("roleId", parent.get("roleId"));
            user.add("photoUrl", parent.get("photoUrl"));
            answer.add("userDetails", user);
            JsonArray students = new JsonArray();
            for (JsonElement c : parent.getAsJsonArray("children")) {
                JsonObject s = new JsonObject();
                s.add("nameOfTheChild", c.getAsJsonObject().get("name_of_the_child"));
                students.add(s);
            }
            answer.add("studentDetails", students);
            return answer;
        });
        p.openRoute("helpMessageForm", r -> {
            JsonObject request = new JsonObject();
            for (String key : new String[]{"name", "student_id", "mobile_no", "issue"}) request.addProperty(key, r.f(key));
            p.data.getAsJsonArray("help_requests").add(request);
            return Portal.ok("Your request has been sent. The school will call you back.");
        });
        p.route("childrenDetails", r -> {
            if (!r.f("mobile_no").equals(p.tokens.get(r.token))) throw new Portal.Refused("Unknown mobile number");
            JsonObject answer = Portal.ok("Children details");
            answer.add("childrenDetails", p.parent(r).get("children"));
            return answer;
        });
    }
}
