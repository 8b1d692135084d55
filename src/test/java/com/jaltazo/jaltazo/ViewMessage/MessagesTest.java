/*
 * Exercises the parent-side messaging screens end to end against the test portal's in-memory data:
 * the conversation list, a single conversation and the new-message form. Each test logs in as a
 * student id whose stored data decides what the portal returns, then opens the screens with
 * Robolectric. It checks both the rendered rows and the portal's JSON afterwards, so a send, view
 * or delete must reach the store. Result codes that would flow back between activities are handed
 * over with receiveResult.
 */
package com.jaltazo.jaltazo.ViewMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaltazo.jaltazo.AppTestBase;
import com.jaltazo.jaltazo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;



@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /**
     * Reads the live JSON the portal serves and changes, so assertions on it see what the app
     * sent.
     */
    private static JsonArray stored(String studentId) {
        return portal.data.getAsJsonObject("students").getAsJsonObject(studentId).getAsJsonArray("messages");
    }


    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the latest dialog, the list's loading dialog, to stop showing, so the rows are
     * filled before the caller inspects them.
     */
    private static ChatGroupList openList(String studentId) {
        loggedIn(studentId);
        ChatGroupList list = Robolectric.buildActivity(ChatGroupList.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    @Test
    public void listShowsTheConversationsOrTheEmptyText() {
        ChatGroupList list = openList("S1001");
        RecyclerView rv = list.findViewById(R.id.rv_chat_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("Bus timing", text(first, R.id.txt_title));
        assertEquals("Yes, at 7:30 as usual.", text(first, R.id.txt_msg));
        // The first conversation shows a count of 1, while the second has its count badge hidden.
        assertEquals("1", text(first, R.id.txt_count));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.count_layout).getVisibility());

        ChatGroupList empty = openList("S1002");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_rv_empty_msg).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_chat_list).getVisibility());
    }

    @Test
    public void aTimeAheadOfTheDeviceShowsNowAndAReloadKeepsTheRows() {
        JsonObject latest = stored("S1001").get(0).getAsJsonObject().getAsJsonArray("individualMessages").get(1).getAsJsonObject();
        // Moves the conversation's latest message 90 minutes past the device clock; a creation
        // time ahead of the device must still read as "now".
        latest.addProperty("createdAt", LocalDateTime.now().plusMinutes(90).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        ChatGroupList list = openList("S1001");
        RecyclerView rv = list.findViewById(R.id.rv_chat_list);
        assertEquals("now", text(row(rv, 0), R.id.txt_time));
        // a list only one row high, scrolled while a reload waits for its answer
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 50);
        list.findViewById(R.id.newmessage).performClick();
        // Result code 2 from the new-message screen makes the list reload. Scrolling by 500 while
        // the list is only 50 high must still find row 1 bound to its own conversation.
        shadowOf(list).receiveResult(next(list), 2, null);
        rv.scrollBy(0, 500);
        assertEquals("Lunch menu", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.txt_title));
    }

    /**
     * Passes only if openList's wait ends, that is, if the progress dialog is dismissed even when
     * the portal refuses the request.
     */
    @Test
    public void refusedListClosesTheProgressDialog() {
        // a student who is not this parent's child: the portal answers status "0"
        openList("S9999");
    }

    @Test
    public void conversationShowsItsMessagesMarksViewedAndSendsAReply() {
        ChatGroupList list = openList("S1001");
        row(list.findViewById(R.id.rv_chat_list), 0).findViewById(R.id.drag_item).performClick();
        Intent open = next(list);
        assertEquals("Transport", open.getStringExtra("department_name"));

        Personalchat chat = Robolectric.buildActivity(Personalchat.class, open).setup().get();
        assertEquals("Transport", text(chat.getWindow().getDecorView(), R.id.toolbar_title));
        RecyclerView rv = chat.findViewById(R.id.rv_personal_chat);
        // Row 0 holds the newest message, so after the reply below, the new text moves into that
        // row.
        assertEquals("Yes, at 7:30 as usual.", text(row(rv, 0), R.id.txt_message));
        assertEquals(2, rv.getAdapter().getItemCount());
        JsonObject conversation = stored("S1001").get(0).getAsJsonObject();
        // Opening the conversation alone must reset the stored unread count to zero.
        waitFor(() -> conversation.get("newMessageCount").getAsInt() == 0);

        ((EditText) chat.findViewById(R.id.edt_message)).setText("Thank you");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        JsonArray messages = conversation.getAsJsonArray("individualMessages");
        assertEquals("Thank you", messages.get(2).getAsJsonObject().get("message").getAsString());
        assertEquals("Thank you", text(row(rv, 0), R.id.txt_message));

        // Going back from the conversation returns code 4, and the list answers that code by
        // finishing itself with 102.
        chat.onBackPressed();
        assertEquals(4, shadowOf(chat).getResultCode());
        shadowOf(list).receiveResult(open, 4, null);
        assertTrue(list.isFinishing());
        assertEquals(102, shadowOf(list).getResultCode());
    }

    @Test
    public void deleteRemovesTheConversation() {
        ChatGroupList list = openList("S1001");
        RecyclerView rv = list.findViewById(R.id.rv_chat_list);
        // right_view sits behind the swiped front of the row; clicking it deletes the conversation
        // on the portal and in the list.
        row(rv, 0).findViewById(R.id.right_view).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, stored("S1001").size());
        assertEquals("Lunch menu", text(row(rv, 0), R.id.txt_title));
    }

    @Test
    public void newMessageIsRefusedWithoutSubjectThenSentAndListed() {
        ChatGroupList list = openList("S1002");
        list.findViewById(R.id.newmessage).performClick();
        Intent intent = next(list);
        CreateMessage create = Robolectric.buildActivity(CreateMessage.class, intent).setup().get();
        Spinner departments = create.findViewById(R.id.spinner_select_department);
        // The department choices load asynchronously, so the selection waits for the spinner's
        // adapter. Position 4 corresponds to "Class Teacher", as the stored message shows.
        waitFor(() -> departments.getAdapter() != null);
        departments.setSelection(4);
        ((EditText) create.findViewById(R.id.edt_message)).setText("Which books should she read this term?");
        // With a message but no subject, the form must refuse with a toast and stay open.
        create.findViewById(R.id.create_msg_button).performClick();
        assertEquals(create.getString(R.string.subjectisempty), ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.edt_subject)).setText("Reading list");
        create.findViewById(R.id.create_msg_button).performClick();
        waitFor(create::isFinishing);
        // Result code 2 is the code the list takes as a sent new message.
        assertEquals(2, shadowOf(create).getResultCode());
        JsonObject sent = stored("S1002").get(0).getAsJsonObject();
        assertEquals("Class Teacher", sent.get("departmentName").getAsString());

        // the list was empty before: the reload shows it again
        shadowOf(list).receiveResult(intent, 2, null);
        RecyclerView rv = list.findViewById(R.id.rv_chat_list);
        waitFor(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null);
        assertEquals("Reading list", text(row(rv, 0), R.id.txt_title));
    }
}
