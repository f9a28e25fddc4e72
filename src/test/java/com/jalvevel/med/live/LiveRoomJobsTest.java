/*
 * Drives the live-room screens end to end under Robolectric, with IM conversations served by
 * InMemoryIMServer, so an anchor and a listener can sign in one after the other and exchange
 * messages in the same process. The room helpers open a room the way a user would: they start the
 * course page for a live id, tap its enter button and follow the intent that tap fires. rows reads
 * the fragment's message list by reflection so tests can count what is displayed. Each test acts
 * on one side and then checks the other side, the server's last message, the latest toast or the
 * next started intent. Calls to idle between steps let work posted to the main looper run before
 * assertions.
 */
package com.jalvevel.med.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.InMemoryIMServer;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMRecalledMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.binding.LiveRoomAnchorPerspectiveFragmentBinding;
import com.jalvevel.med.binding.LiveRoomListenerPerspectiveBinding;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.live.LiveTestSupport.binding;
import static com.jalvevel.med.live.LiveTestSupport.field;
import static com.jalvevel.med.live.LiveTestSupport.follow;
import static com.jalvevel.med.live.LiveTestSupport.fragment;
import static com.jalvevel.med.live.LiveTestSupport.login;
import static com.jalvevel.med.live.LiveTestSupport.nextIntent;
import static com.jalvevel.med.live.LiveTestSupport.roomIntent;
import static com.jalvevel.med.live.LiveTestSupport.texts;
import static com.jalvevel.med.my.MyPagesTestSupport.musicService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P07: the live room over the IM stand-in: broadcast and listen, recall, kick, history, video, end, Q&A. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    /**
     * Clears the static LiveTestSupport.own after every test, because a static value outlives a
     * single test and would otherwise reach later tests run in the same process.
     */
    @After
    public void sharedBackend() {
        LiveTestSupport.own = null;
    }

    /** the course page of the live, then its enter button, as the signed-in anchor */
    private static AnchorPerspectiveLiveRoomActivity anchorRoom(long liveId) throws Exception {
        // Starts the course page with the LIVE_ID extra, lets it load, and then taps its action
        // button; follow turns the intent that click fires into a running room activity of the
        // expected type.
        Activity course = start(LiveRoomAnchorPerspectiveActivity.class,
                new Intent(context(), LiveRoomAnchorPerspectiveActivity.class).putExtra("LIVE_ID", liveId));
        LiveRoomAnchorPerspectiveFragmentBinding page = binding(fragment(course));
        // Gives the page 300 ms of looper time before the click, so the button acts on a loaded
        // page.
        idle(300);
        page.liveActionBtn.performClick();
        idle(300);
        return follow(nextIntent(course));
    }

    /**
     * Follows the same path as anchorRoom, but through the listener's course page and its enter
     * button.
     */
    private static ListenerPerspectiveLiveRoomActivity listenerRoom(long liveId) throws Exception {
        Activity course = start(LiveRoomListenerPerspectiveActivity.class,
                new Intent(context(), LiveRoomListenerPerspectiveActivity.class).putExtra("LIVE_ID", liveId));
        LiveRoomListenerPerspectiveBinding page = binding(fragment(course));
        idle(300);
        page.enterButton.performClick();
        idle(300);
        return follow(nextIntent(course));
    }

    /**
     * Types a message as a user would: tapping the text icon brings up the input, and the send IME
     * action submits it. The idle afterwards lets the send and its delivery to other members
     * finish before callers count rows.
     */
    private static void type(Activity room, String text) {
        room.findViewById(R.id.input_txt_iv).performClick();
        EditText input = room.findViewById(R.id.input_txt_et);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(300);
    }

    /**
     * Reads the private items list of the room fragment's adapter by reflection. Its size includes
     * any header rows, so most tests compare sizes before and after an action rather than absolute
     * counts.
     */
    private static List<?> rows(Activity room) throws Exception {
        return field(field(fragment(room), "itemAdapter"), "items");
    }

    /**
     * Takes the most recent dialog and asserts its prompt text before returning it, so a button
     * click cannot land on an unrelated dialog.
     */
    private static Dialog confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.prompt_content_tv)).getText().toString());
        return dialog;
    }

    @Test
    public void anchorBroadcastsListenerReceivesRecallAndKick() throws Exception {
        // The anchor 101 enters live 201 first; then 105 signs in and joins the same live, so both
        // perspectives observe one conversation.
        login(101);
        AnchorPerspectiveLiveRoomActivity anchor = anchorRoom(201);
        login(105);
        ListenerPerspectiveLiveRoomActivity listener = listenerRoom(201);
        // This baseline includes every row the listener shows on entry; later counts are measured
        // against it.
        int shown = rows(listener).size();

        type(anchor, "大家好，直播开始了");
        assertEquals(shown + 1, rows(listener).size());
        // The conversation for live 201 is named live-201, and its last message proves the text
        // went out with 101 as the sender.
        AVIMTextMessage sent = (AVIMTextMessage) InMemoryIMServer.lastMessage("live-201");
        assertEquals("大家好，直播开始了", sent.getText());
        assertEquals("101", sent.getFrom());

        AnchorPerspectiveLiveRoomFragment room = (AnchorPerspectiveLiveRoomFragment) fragment(anchor);
        List<?> anchorRows = rows(anchor);
        // Recalls the newest row in the anchor's own list, which is the text just typed; the row
        // item carries the underlying IM message.
        room.recallMsg(((com.jalvevel.med.live.data.bean.YZIMMessage) anchorRows.get(anchorRows.size() - 1)).message);
        idle(100);
        // Recall asks for confirmation first. After confirm, the success toast appears, the
        // listener's count falls back to the baseline, and the server's last message becomes a
        // recalled marker.
        confirm(anchor.getString(R.string.sure_to_withdraw_msg)).findViewById(R.id.confirm_btn).performClick();
        idle(300);
        assertEquals("撤回成功！", lastToast());
        assertEquals("the listener no longer shows it", shown, rows(listener).size());
        assertTrue(InMemoryIMServer.lastMessage("live-201") instanceof AVIMRecalledMessage);

        // Kicks 105 directly through the anchor's client rather than the UI. A later anchor
        // message must then not reach the listener, so its row count stays at the baseline.
        AVIMConversation conversation = AVIMClient.getInstance("101").getConversation("live-201");
        conversation.kickMembers(java.util.Collections.singletonList("105"), null);
        idle(100);
        type(anchor, "被移出的成员收不到这条");
        assertEquals(shown, rows(listener).size());
    }

    @Test
    public void listenerPagesOlderHistory() throws Exception {
        login(101);
        AVIMConversation conversation = AVIMClient.getInstance("101").getConversation("live-203");
        // Sends 505 messages, five more than the 500 the listener loads on entry, so a pull has
        // older ones left to fetch.
        for (int i = 0; i < 505; i++) {
            say(conversation, "第" + i + "条");
        }
        login(105);
        // Opens the room directly from roomIntent instead of through the course page.
        ListenerPerspectiveLiveRoomActivity listener = listenerRoomFor(203);
        int first = rows(listener).size();
        assertEquals("the latest 500 and the two header rows", 502, first);
        pullHistory(listener);
        // One pull must add at least the five messages that lie beyond the first 500.
        assertTrue(rows(listener).size() - first >= 5);
    }

    @Test
    public void listenerSeesAndPreviewsAPictureFromOlderHistory() throws Exception {
        login(101);
        AVIMConversation conversation = AVIMClient.getInstance("101").getConversation("live-204");
        // Writes a small real PNG into the cache dir so AVIMImageMessage has a file to send.
        File image = new File(context().getCacheDir(), "history.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Order matters here. This text and the picture go out before 500 more texts, so both fall
        // outside the latest 500 loaded on entry and only appear after a pull. The oldest text
        // then lands on row 2 and the picture on row 3, after the two header rows.
        say(conversation, "更早的一条");
        AVIMImageMessage picture = new AVIMImageMessage(image);
        // Role 1 marks the picture as the anchor's, as say does for texts.
        picture.setAttrs(java.util.Collections.singletonMap("role", 1));
        conversation.sendMessage(picture, null);
        for (int i = 0; i < 500; i++) {
            say(conversation, "第" + i + "条");
        }
        login(105);
        ListenerPerspectiveLiveRoomActivity listener = listenerRoomFor(204);
        RecyclerView list = listener.findViewById(R.id.listener_live_room_rv);
        list.scrollToPosition(0); // history is pulled down at the top, where row 2 is already drawn
        idle(100);
        pullHistory(listener);
        assertTrue("row 2 now draws the oldest message", texts(list.findViewHolderForAdapterPosition(2).itemView).contains("更早的一条"));
        ((LiveRoomMessageAdapter.ImageViewHolder) list.findViewHolderForAdapterPosition(3)).getBinding().imageView.performClick();
        // Tapping the picture on row 3 opens a preview whose DATA_PPT list holds the room's
        // pictures. This history has one picture, so it is slide 0 at PPT_POS.
        Intent preview = nextIntent(listener);
        List<?> slides = (List<?>) preview.getSerializableExtra("DATA_PPT");
        assertEquals("the picture is among the slides", 1, slides.size());
        assertEquals(0, preview.getIntExtra("PPT_POS", -1));
    }

    @Test
    public void listenerNeitherShowsNorPlaysAnAudioOfAnotherRoleArrivingLive() throws Exception {
        login(101);
        AVIMConversation conversation = AVIMClient.getInstance("101").getConversation("live-201");
        login(105);
        // The player service is obtained before entering, so the test can later check that nothing
        // was handed to it.
        MusicPlayerService player = musicService();
        ListenerPerspectiveLiveRoomActivity listener = listenerRoom(201);
        int shown = rows(listener).size();
        File sound = new File(context().getCacheDir(), "question.mp3");
        try (FileOutputStream out = new FileOutputStream(sound)) {
            // 64 zero bytes give the audio message a real file to point at.
            out.write(new byte[64]);
        }
        AVIMAudioMessage audio = new AVIMAudioMessage(sound.getPath());
        // Role 3 differs from the anchor's role 1; audio of that role arriving live must be
        // skipped by the list, the player and the adapter's audio list.
        audio.setAttrs(java.util.Collections.singletonMap("role", 3));
        conversation.sendMessage(audio, null);
        // A longer wait lets the incoming message be delivered and, if it were handled, reach the
        // player.
        idle(800);
        assertEquals("the audio is not shown", shown, rows(listener).size());
        assertEquals("nothing is handed to the player", null, player.getCurrentMessage().obj);
        assertEquals("the audio is not in the room's play list", 0,
                ((List<?>) field(field(fragment(listener), "itemAdapter"), "audioBeans")).size());
    }

    /** a text the anchor (role 1) sends to the room */
    private static void say(AVIMConversation conversation, String text) {
        AVIMTextMessage m = new AVIMTextMessage();
        m.setText(text);
        m.setAttrs(java.util.Collections.singletonMap("role", 1));
        conversation.sendMessage(m, null);
    }

    /** the listener pulls the list down for older messages */
    private static void pullHistory(Activity listener) throws Exception {
        // Invokes the listener registered on the SwipeRefreshLayout, read from its private
        // mListener field, instead of simulating a drag gesture.
        SwipeRefreshLayout refresh = listener.findViewById(R.id.listener_live_room_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, "mListener")).onRefresh();
        idle(300);
    }

    private static ListenerPerspectiveLiveRoomActivity listenerRoomFor(long liveId) throws Exception {
        return follow(roomIntent(ListenerPerspectiveLiveRoomActivity.class, liveId, 3, 1));
    }

    @Test
    public void videoOver35MbIsRefused() throws Exception {
        login(101);
        AnchorPerspectiveLiveRoomActivity anchor = anchorRoom(201);
        anchor.findViewById(R.id.upload_video_iv).performClick();
        idle(100);
        File video = new File(context().getCacheDir(), "big.mp4");
        // Sets the length to 36 × 1024 × 1024 = 37,748,736 bytes without writing any data, just
        // over the 35 MB in the test's name.
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            f.setLength(36L * 1024 * 1024);
        }
        // The upload icon starts a picker for a result; the test answers that same request with
        // RESULT_OK and the file's URI.
        Intent picker = shadowOf(anchor).getNextStartedActivityForResult().intent;
        shadowOf(anchor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Polls for the toast up to 100 times, each round a 50 ms sleep plus 50 ms of looper time
        // (about 10 s at most), and stops as soon as the expected text shows.
        for (int i = 0; i < 100 && !"小视频过大，请重新选择".equals(lastToast()); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertEquals("小视频过大，请重新选择", lastToast());
    }

    @Test
    public void endingAsksFirstThenShowsTheSummary() throws Exception {
        // Switches this test to LiveTestSupport's own backend before signing in.
        LiveTestSupport.ownBackend();
        login(101);
        AnchorPerspectiveLiveRoomActivity anchor = anchorRoom(201);
        anchor.findViewById(R.id.live_room_set_layout).performClick();
        idle(100);
        // The settings popup is held in the activity's settingPopup field; its content view is
        // read by reflection to reach the finish item.
        View menu = ((android.widget.PopupWindow) field(anchor, "settingPopup")).getContentView();
        menu.findViewById(R.id.live_set_finish_tv).performClick();
        idle(100);
        // The test cancels first, so no intent may be started and the room stays open. The second
        // attempt confirms, which finishes the room and opens the ended summary.
        confirm("确定要结束本场直播吗？").findViewById(R.id.cancel_btn).performClick();
        idle(100);
        assertEquals(null, nextIntent(anchor));
        menu.findViewById(R.id.live_set_finish_tv).performClick();
        idle(100);
        confirm("确定要结束本场直播吗？").findViewById(R.id.confirm_btn).performClick();
        idle(100);
        assertTrue(anchor.isFinishing());
        LiveEndedActivity ended = follow(nextIntent(anchor));
        idle(300);
        // The summary screen must show the live's title taken from the backend data.
        assertTrue(texts(ended.getWindow().getDecorView()).contains("高血压的规范化诊疗"));
    }

    @Test
    public void questionListRefusesAnEmptyAnswer() throws Exception {
        login(101);
        // Opens the question list directly with the live id, conversation id and role 1 extras.
        QuestionListActivity questions = follow(new Intent(context(), QuestionListActivity.class)
                .putExtra("LIVE_ID", 201L).putExtra("CONVERSATION_ID", "live-201").putExtra("ROLE", 1));
        idle(300);
        assertTrue(texts(questions.getWindow().getDecorView()).contains("老年人血压控制目标是多少？"));
        ((QuestionListContract.QuestionListPresenter) field(fragment(questions), "mPresenter")).sendReply("");
        // The empty reply is sent by calling the presenter's sendReply through the mPresenter
        // field, bypassing the input UI; the empty-answer toast must appear.
        assertEquals("回答不能为空", lastToast());
    }
}
