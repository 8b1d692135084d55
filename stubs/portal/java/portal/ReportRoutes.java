package portal;

/** Weekly updates, monthly reports, newsletters, news and events, favourite sites, handbooks, assessments and fees. */
class ReportRoutes {

    static void register(Portal p) {
    }
}
