package portal;

/** Subjects, homework, read and not-understood marks, and homework uploads. */
class HomeworkRoutes {

    static void register(Portal p) {
    }
}
