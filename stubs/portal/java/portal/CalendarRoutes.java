package portal;

/** The school's calendar events by month and by day. */
class CalendarRoutes {

    static void register(Portal p) {
    }
}
