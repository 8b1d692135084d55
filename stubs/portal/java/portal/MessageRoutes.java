package portal;

/** Conversations: the list, replies, read marks, deletion and new messages. */
class MessageRoutes {

    static void register(Portal p) {
    }
}
