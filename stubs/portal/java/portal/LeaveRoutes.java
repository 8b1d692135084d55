package portal;

/** Leave requests and staff meeting slots and bookings. */
class LeaveRoutes {

    static void register(Portal p) {
    }
}
