package portal;

/** The student's badges and full profile, and the edits of its entries. */
class ProfileRoutes {

    static void register(Portal p) {
    }
}
