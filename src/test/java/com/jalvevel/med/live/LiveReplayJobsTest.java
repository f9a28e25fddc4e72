/*
 * Robolectric tests drive the replay, PPT, question-list, guest and video screens of live rooms by
 * logging in a user id, opening a screen and clicking its views as a user would, then reading
 * private fields through the support helpers. A test opens a room either through the course page's
 * enter button (room) or from a prepared intent, and follows the next started intent to the screen
 * under test. row forces a RecyclerView to lay out so a holder exists before a row is clicked.
 * isolate clears static state shared between tests before and after each one. The last test queues
 * IO requests so it can run them one at a time.
 */
package com.jalvevel.med.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.InMemoryIMServer;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.binding.AnchorPerspectivePptBinding;
import com.jalvevel.med.binding.LiveRoomAnchorPerspectiveFragmentBinding;
import com.jalvevel.med.binding.LiveRoomInviteGuestFragmentBinding;
import com.jalvevel.med.binding.LiveRoomListenerPerspectiveBinding;
import com.jalvevel.med.binding.SearchGuestBinding;
import com.jalvevel.med.live.data.bean.DeleteGuestReqDto;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.live.data.bean.QandAZoneAddQDto;
import com.jalvevel.med.live.data.bean.QuestionListDetailDto;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P07: replays of ended rooms, PPT upload/delete and preview, the question list, guests, the video player. */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayJobsTest {

    /** the screens of one test, still subscribed to the static EventBus, must not hear the next test's events; no audio plays on */
    @Before
    @After
    public void isolate() throws Exception {
        LiveTestSupport.own = null;
        // -1 matches neither value the tests assert after a tap, so the 255 or 259 a test reads
        // was set by that test's own clicks.
        MusicService.playStatus = -1;
        // clearing EventBus's private static defaultInstance by reflection makes the next
        // EventBus.getDefault() build a new bus, dropping every subscriber a finished screen left
        // on the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** the course page of the live opened as its owner or as a listener, then its enter button */
    private static Activity room(long liveId, boolean anchor) throws Exception {
        // both pages are given the live id in the LIVE_ID extra, so the same intent shape serves
        // owner and listener.
        Class<? extends Activity> page = anchor ? LiveRoomAnchorPerspectiveActivity.class : LiveRoomListenerPerspectiveActivity.class;
        Activity course = start(page, new Intent(context(), page).putExtra("LIVE_ID", liveId));
        Object b = binding(fragment(course));
        // the pause before the click gives the course page time to load its live; the pause after
        // it lets the click start the room.
        idle(300);
        (anchor ? ((LiveRoomAnchorPerspectiveFragmentBinding) b).liveActionBtn
                : ((LiveRoomListenerPerspectiveBinding) b).enterButton).performClick();
        idle(300);
        // the room screen that follows depends on the live's state, as the instanceof checks in
        // the tests show: an ended live leads to a replay activity.
        return follow(nextIntent(course));
    }

    /**
     * the replayed messages sit in the fragment's itemAdapter under endedRooms for
     * EndedLiveRoomAdapter and under dataList otherwise, so one helper serves both the listener
     * and the anchor replay screens.
     */
    private static List<EndedLiveRoomResBean> replay(Activity room) throws Exception {
        Object adapter = field(fragment(room), "itemAdapter");
        return field(adapter, adapter instanceof EndedLiveRoomAdapter ? "endedRooms" : "dataList");
    }

    private static View row(RecyclerView list, int position) {
        // without a layout pass findViewHolderForAdapterPosition gives null and itemView throws;
        // measuring at 1080 by 20000 with EXACTLY specs makes the viewport tall enough for the
        // scrolled-to row to be bound.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listenerReplaysAnEndedRoom() throws Exception {
        // listener 105 enters live 207, which has ended, so the enter button leads to the listener
        // replay screen.
        login(105);
        musicService();
        Activity room = room(207, false);
        assertTrue(room instanceof ListenerPerspectiveEndedLiveRoomActivity);
        List<EndedLiveRoomResBean> rows = replay(room);
        assertEquals(3, rows.size());
        assertEquals("抗血小板治疗", rows.get(2).getText());
        // row 2 is the last of the three replayed messages; its left content layout is the tap
        // target that plays the audio.
        View audio = row(room.findViewById(R.id.listener_live_room_rv), 2).findViewById(R.id.chat_left_layout_content);
        audio.performClick();
        idle(500);
        // the first tap leaves the service's playStatus at 255 and marks that row's playStatus 1;
        // a second tap on the same view moves the service to 259.
        assertEquals(255, MusicService.playStatus);
        assertEquals(1, rows.get(2).getPlayStatus());
        audio.performClick();
        idle(500);
        assertEquals("a second tap pauses", 259, MusicService.playStatus);
        ((EndedLiveRoomContract.EndedLiveRoomPresenter) field(fragment(room), "mPresenter"))
                .loadMoreMessages(room, "live-207", 207L);
        idle(100);
        assertEquals("该药课已无更多消息！", lastToast());
    }

    @Test
    public void listenerRoomOpenedBeforeTheMusicServiceConnectsStillPlays() throws Exception {
        login(105);
        // with musicServiceReady false the room opens before the service connects; musicService()
        // then connects it afterwards.
        JalvevelApplication.musicServiceReady = false;
        Activity room = room(207, false);
        musicService();
        // polls at most 20 times 100 ms, about two seconds, for the fragment to pick up the
        // service, stopping early once mMusicPlayerService is set; the play assertions then check
        // that the late service was used.
        for (int i = 0; i < 20 && field(fragment(room), "mMusicPlayerService") == null; i++) {
            Thread.sleep(100);
        }
        row(room.findViewById(R.id.listener_live_room_rv), 2).findViewById(R.id.chat_left_layout_content).performClick();
        idle(500);
        assertEquals(255, MusicService.playStatus);
        assertEquals(1, replay(room).get(2).getPlayStatus());
    }

    @Test
    public void anchorReplaysAndPlaysAVideoFullScreen() throws Exception {
        // anchor 101 owns live 205, which has ended, so the anchor's action button leads to the
        // anchor replay screen.
        login(101);
        Activity room = room(205, true);
        assertTrue(room instanceof AnchorPerspectiveEndedLiveRoomActivity);
        List<EndedLiveRoomResBean> rows = replay(room);
        assertEquals("正常心电图", rows.get(2).getText());
        RecyclerView list = room.findViewById(R.id.live_room_rv);
        // for the anchor, tapping row 2's recall layout starts PlayerActivity with a video uri
        // ending 205-1.mp4 rather than playing audio in place.
        row(list, 2).findViewById(R.id.recall_audio_layout).performClick();
        Intent video = nextIntent(room);
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getData().toString().endsWith("205-1.mp4"));
        PlayerActivity player = follow(video);
        // the player keeps the uri it was started with and has built a mediaSource from it.
        assertEquals(video.getData(), field(player, "uri"));
        assertTrue(field(player, "mediaSource") != null);

        ((RadioButton) room.findViewById(R.id.anchor_live_room_ppt_rb)).setChecked(true);
        idle(300);
        AnchorPerspectivePptBinding ppt = binding(field(room, "pptFragment"));
        // llContent is the add-slide control, hidden on the PPT tab of an ended room.
        assertEquals("an ended live takes no new slides", View.GONE, ppt.llContent.getVisibility());
    }

    @Test
    public void anchorUploadsAndDeletesPptSlides() throws Exception {
        // like the other tests that change server data, this one calls ownBackend before logging
        // in.
        LiveTestSupport.ownBackend();
        login(101);
        Activity room = start(AnchorPerspectiveLiveRoomActivity.class, roomIntent(AnchorPerspectiveLiveRoomActivity.class, 201, 1, 2));
        idle(300);
        ((RadioButton) room.findViewById(R.id.anchor_live_room_ppt_rb)).setChecked(true);
        idle(300);
        AnchorPerspectivePPTFragment tab = field(room, "pptFragment");
        AnchorPerspectivePptBinding ppt = binding(tab);
        // slides is the adapter's own list, so later size checks see each add and removal without
        // reading it again.
        List<?> slides = field(field(tab, "mAdapter"), "ppts");
        assertEquals(2, slides.size());

        // clicking llContent starts a picker for a result; the test writes a 40 by 30 PNG into the
        // cache dir and hands its file uri back as the picker's result.
        ppt.llContent.performClick();
        File image = new File(context().getCacheDir(), "slide.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        idle(300);
        // the picked image is uploaded as a slide, taking the count from 2 to 3.
        assertEquals(3, slides.size());

        // a long press on row 0 opens a confirm dialog; confirming deletes that slide, taking the
        // count back to 2 with ppt-201-2 first.
        row(ppt.anchorPptRv, 0).performLongClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle(300);
        assertEquals(2, slides.size());
        assertEquals("ppt-201-2", ((PPTResDto) slides.get(0)).getPptId());
    }

    @Test
    public void listenerPreviewsPptSlides() throws Exception {
        login(105);
        Activity room = start(ListenerPerspectiveLiveRoomActivity.class, roomIntent(ListenerPerspectiveLiveRoomActivity.class, 201, 3, 2));
        idle(300);
        ((RadioButton) room.findViewById(R.id.listener_live_room_ppt_rb)).setChecked(true);
        idle(300);
        // tapping row 1 opens the preview on a pager of both slides at index 1, the position that
        // was tapped.
        row(room.findViewById(R.id.listener_ppt_rv), 1).performClick();
        PreviewPPTActivity preview = follow(nextIntent(room));
        ViewPager pager = preview.findViewById(R.id.preview_ppt_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // the back layout finishes the preview activity.
        preview.findViewById(R.id.preview_back_layout).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void anchorAnswersOverImAndDeletesAQuestion() throws Exception {
        Intent open = questionListAfterAQuestion();
        QuestionListActivity questions = follow(open);
        RecyclerView list = questions.findViewById(R.id.question_list_rv);
        // shown is the adapter's live list of questions, so status changes and deletions made by
        // the screen show up in it directly.
        List<QuestionListDetailDto> shown = field(field(fragment(questions), "mAdapter"), "questions");
        assertEquals(2, shown.size());
        String answered = shown.get(0).getContent();

        ((com.jalvevel.med.binding.QuestionListItemBinding) android.databinding.DataBindingUtil.getBinding(row(list, 1)))
                .statusBtn.performClick();
        idle(100);
        questions.findViewById(R.id.input_txt_iv).performClick();
        EditText input = questions.findViewById(R.id.input_txt_et);
        input.setText("需要长期服用");
        // sending the typed text posts an IM text message to live-201 whose reply attribute is the
        // asker's name after @, a space, then the question, and sets that question's status to 1.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(300);
        AVIMTextMessage answer = (AVIMTextMessage) InMemoryIMServer.lastMessage("live-201");
        assertEquals("需要长期服用", answer.getText());
        assertEquals("@普通用户小陈 " + answered, answer.getAttrs().get("reply"));
        assertEquals(1, (int) shown.get(0).getStatus());

        // the delete in row 2 removes the second question, leaving one in shown.
        row(list, 2).findViewById(R.id.delete).performClick();
        idle(300);
        assertEquals(1, shown.size());
        questions.finish();
        // reopening the same intent builds a new screen from the server, and its empty-list text
        // shows that neither the answered nor the deleted question is listed.
        QuestionListActivity again = follow(open);
        assertEquals("answered and deleted questions are gone", View.VISIBLE, again.findViewById(R.id.no_question_tv).getVisibility());
    }

    @Test
    public void anAnsweredQuestionStaysAnsweredAndAFailedAnswerKeepsTheQuestion() throws Exception {
        Intent open = questionListAfterAQuestion();
        QuestionListActivity questions = follow(open);
        RecyclerView list = questions.findViewById(R.id.question_list_rv);
        List<QuestionListDetailDto> shown = field(field(fragment(questions), "mAdapter"), "questions");
        EditText input = questions.findViewById(R.id.input_txt_et);

        ((com.jalvevel.med.binding.QuestionListItemBinding) android.databinding.DataBindingUtil.getBinding(row(list, 1)))
                .statusBtn.performClick();
        idle(100);
        questions.findViewById(R.id.input_txt_iv).performClick();
        input.setText("需要长期服用");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(300);
        ((com.jalvevel.med.binding.QuestionListItemBinding) android.databinding.DataBindingUtil.getBinding(row(list, 2)))
                .statusBtn.performClick();
        idle(100);
        assertEquals("the answered question stays answered", 1, (int) shown.get(0).getStatus());
        assertEquals(2, (int) shown.get(1).getStatus());

        // closing the anchor's IM client makes the next send fail; the toast names the client id,
        // the second question keeps status 2, and it is still listed after reopening.
        AVIMClient.getInstance("101").close(null);
        String unanswered = shown.get(1).getContent();
        input.setText("请遵医嘱");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(300);
        assertEquals("聊天未连接：101", lastToast());
        assertEquals(2, (int) shown.get(1).getStatus());
        questions.finish();
        QuestionListActivity again = follow(open);
        assertTrue("a question whose answer was not sent is kept", texts(again.getWindow().getDecorView()).contains(unanswered));
    }

    /** 105 asks a question in 201, then its anchor 101 signs in; gives the intent that opens 201's question list */
    private static Intent questionListAfterAQuestion() throws Exception {
        LiveTestSupport.ownBackend();
        login(105);
        QandAZoneAddQDto ask = new QandAZoneAddQDto();
        ask.setLiveId(201L);
        ask.setContent("降压药需要终身服用吗？");
        // the question is posted straight through the API with 105's stored APP_TOKEN;
        // toBlocking().first() waits for the response, so the question exists before 101 logs in.
        RetrofitHelper.createApi(BackendApi.class).addLiveQuestion(SpUtils.getString(context(), "APP_TOKEN", ""), ask)
                .toBlocking().first();
        login(101);
        // ROLE 1 goes with the anchor's view of the list, which lets questions be answered and
        // deleted.
        return new Intent(context(), QuestionListActivity.class)
                .putExtra("LIVE_ID", 201L).putExtra("CONVERSATION_ID", "live-201").putExtra("ROLE", 1);
    }

    private static LiveRoomInviteGuestFragmentBinding inviteList() throws Exception {
        Activity invite = follow(new Intent(context(), LiveRoomInviteGuestActivity.class).putExtra("LIVE_ID", 201L)
                .putExtra("CONVERSATION_ID", "live-201"));
        return binding(fragment(invite));
    }

    @Test
    public void anchorSearchesInvitesAndRemovesAGuest() throws Exception {
        LiveTestSupport.ownBackend();
        login(103);
        // 103 joins the conversation so the later removal can be checked against its member list.
        AVIMClient.getInstance("103").getConversation("live-201").join(null);
        login(101);
        LiveRoomInviteGuestFragmentBinding page = inviteList();
        assertEquals(0, page.inviteRecyclerView.getAdapter().getItemCount());
        Activity invite = (Activity) page.getRoot().getContext();
        // the shadow's current focus is set before requestFocus; focusing the search field
        // finishes the invite page and starts the search screen.
        shadowOf(invite).setCurrentFocus(page.searchEditText);
        page.searchEditText.requestFocus();
        assertTrue(invite.isFinishing());
        Activity search = follow(nextIntent(invite));
        SearchGuestBinding find = binding(fragment(search));
        shadowOf(search).setCurrentFocus(find.searchEt);
        find.searchEt.setText("儿科");
        find.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(300);
        // the search result for the typed term has the doctor in row 1; the row's third child is
        // the invite control, and clicking it finishes the search screen.
        View found = row(find.guestListRv, 1);
        assertTrue(texts(found).contains("儿科张医生"));
        ((ViewGroup) found).getChildAt(2).performClick();
        idle(300);
        assertTrue(search.isFinishing());

        // the reopened invite list shows the one guest; its delete button empties the list and
        // takes 103 out of live-201's members.
        page = inviteList();
        assertEquals(1, page.inviteRecyclerView.getAdapter().getItemCount());
        View guest = row(page.inviteRecyclerView, 0);
        assertTrue(texts(guest).contains("儿科张医生"));
        guest.findViewById(R.id.delete).performClick();
        idle(300);
        assertEquals(0, page.inviteRecyclerView.getAdapter().getItemCount());
        assertFalse("the removed guest leaves the room", AVIMClient.getInstance("101").getConversation("live-201").getMembers().contains("103"));
    }

    @Test
    public void guestListStillDrawsWhileItsRefreshIsOnTheWay() throws Exception {
        LiveTestSupport.ownBackend();
        login(101);
        // 103 is invited straight through the API so the list opens with one guest row to delete.
        DeleteGuestReqDto guest = new DeleteGuestReqDto();
        guest.setLiveId(201L);
        guest.setUserId(103L);
        RetrofitHelper.createApi(BackendApi.class).inviteLiveGuest(SpUtils.getString(context(), "APP_TOKEN", ""), guest)
                .toBlocking().first();
        LiveRoomInviteGuestFragmentBinding page = inviteList();
        View row = row(page.inviteRecyclerView, 0);
        // requests wait here until run, as on a phone's network thread
        List<Runnable> requests = new ArrayList<>();
        // the hook hands every IO scheduler's work to an executor that only queues it, so each
        // request runs only when the test calls run.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(requests::add));
        row.findViewById(R.id.delete).performClick();
        // the first queued task is the removal; running it queues the list's refresh, hence one
        // request left.
        requests.remove(0).run();
        assertEquals("the removal has answered, the list's refresh not yet", 1, requests.size());
        // drawing the list onto a 1080 by 2000 bitmap between the removal and the refresh is the
        // check itself: any exception while drawing fails the test.
        page.inviteRecyclerView.draw(new Canvas(Bitmap.createBitmap(1080, 2000, Bitmap.Config.ARGB_8888)));
        // switching the hook to immediate lets anything the refresh schedules on IO run at once,
        // so running the last request empties the list.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        requests.remove(0).run();
        assertEquals(0, page.inviteRecyclerView.getAdapter().getItemCount());
    }
}
