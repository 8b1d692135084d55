package portal;

import com.google.gson.JsonObject;

/** School-wide lookups: the departments that messages and meetings go to. */
class SchoolRoutes {

    static void register(Portal p) {
        p.route("lookup", r -> {
            JsonObject answer = Portal.ok("Lookup");
            answer.add("messageDepartment", p.data.get("departments"));
            return answer;
        });
    }
}
