/*
 * Exercises the course pages end to end in Robolectric: buying tickets through a WeChat pay
 * request, password-locked videos, the audio trial limit, playback on two pages of the same
 * course, rewards, sharing, reporting, user lists and the full-screen PPT. Tests log in through
 * LiveTestSupport, open a screen with page, which passes a LIVE_ID extra and returns the
 * fragment's binding, then tap views and read toasts, visibility and seek-bar progress. Payment
 * always runs in the same order: a tap fills sentToWechat, markPaid settles its prepayId on the
 * BackendServer, and payResult reports back to the app. The class-level shadow gives MediaPlayer
 * playback params, and the @After hook clears LiveTestSupport.own so a backend set by one test is
 * not left set for the next.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jalvevel.med.R;
import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.binding.CourseVideoListItemLayoutBinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioBinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveAudioListItemLayoutBinding;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveVideoBinding;
import com.jalvevel.med.binding.FragmentCourseShareBinding;
import com.jalvevel.med.binding.LiveRoomAnchorPerspectiveFragmentBinding;
import com.jalvevel.med.binding.LiveRoomListenerPerspectiveBinding;
import com.jalvevel.med.live.AnchorPerspectiveLiveRoomActivity;
import com.jalvevel.med.live.ListenerPerspectiveLiveRoomActivity;
import com.jalvevel.med.live.LiveTestSupport;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.service.MusicService;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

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
import static com.jalvevel.med.live.LiveTestSupport.payResult;
import static com.jalvevel.med.live.LiveTestSupport.sentToWechat;
import static com.jalvevel.med.live.LiveTestSupport.texts;
import static com.jalvevel.med.live.LiveTestSupport.wechatInstalled;
import static com.jalvevel.med.my.MyPagesTestSupport.musicService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Part P06: course pages, buying a ticket, passwords, the trial, reward, share, report, lists, full-screen PPT. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CourseJobsTest.SpeedingMediaPlayer.class)
public class CourseJobsTest {

    /** the phone's player, which has playback params to set a speed on (Robolectric's has none) */
    @Implements(android.media.MediaPlayer.class)
    public static class SpeedingMediaPlayer extends ShadowMediaPlayer {
        /**
         * Returns a new object on every call, so nothing set on one returned instance is read back
         * by the next call.
         */
        @Implementation
        protected android.media.PlaybackParams getPlaybackParams() {
            return new android.media.PlaybackParams();
        }
    }

    /**
     * Tests that call ownBackend set the static own; resetting it after every test means the next
     * test does not start with that backend still set.
     */
    @After
    public void sharedBackend() {
        LiveTestSupport.own = null;
    }

    /**
     * Starts the screen for liveId, takes its fragment's binding, then idles 300 ms before
     * returning, so callers read the page after its first loads have had time to run.
     */
    private static <T> T page(Class<? extends android.app.Activity> screen, long liveId) throws Exception {
        android.app.Activity activity = start(screen, new Intent(context(), screen).putExtra("LIVE_ID", liveId));
        T binding = binding(fragment(activity));
        idle(300);
        return binding;
    }

    @Test
    public void listenerBuysATicketThatOpensOnlyOncePaid() throws Exception {
        BackendServer server = login(105);
        wechatInstalled();
        LiveRoomListenerPerspectiveBinding course = page(LiveRoomListenerPerspectiveActivity.class, 202);
        assertEquals(View.VISIBLE, course.subscribeButton.getVisibility());
        course.subscribeButton.performClick();
        idle(300);
        // sentToWechat holds the last request handed to WeChat; this one must be a LIVE_TICKET
        // order, and its prepayId is the order that markPaid settles further down.
        PayReq ticket = (PayReq) sentToWechat;
        assertEquals("LIVE_TICKET", ticket.extData);

        // A pay result reported before the server knows of a payment keeps the result screen open
        // with the unpaid toast.
        assertFalse(payResult(0).isFinishing());
        assertEquals("订单未支付", lastToast());
        // Reopening course 202 reloads it, and it still shows subscribe and hides enter.
        course = page(LiveRoomListenerPerspectiveActivity.class, 202);
        assertEquals("the unpaid course stays locked", View.VISIBLE, course.subscribeButton.getVisibility());
        assertEquals(View.GONE, course.enterButton.getVisibility());

        // Only after markPaid does the same pay result finish, and a fresh page then offers enter.
        server.markPaid(ticket.prepayId);
        assertTrue(payResult(0).isFinishing());
        course = page(LiveRoomListenerPerspectiveActivity.class, 202);
        assertEquals(View.VISIBLE, course.enterButton.getVisibility());
        course.enterButton.performClick();
        idle(300);
        // The enter button starts the listener room for conversation live-202 with ROLE 3; the
        // anchor test below expects ROLE 1 for the owner of course 201.
        Intent room = nextIntent((android.app.Activity) course.getRoot().getContext());
        assertEquals(ListenerPerspectiveLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("live-202", room.getStringExtra("conversation_id"));
        assertEquals(3, room.getIntExtra("ROLE", 0));
    }

    @Test
    public void passwordCourseAsksForItsPassword() throws Exception {
        login(105);
        FragmentAnchorPerspectiveVideoBinding paid = page(AnchorPerspectiveVideoActivity.class, 205);
        assertEquals("a paid course offers the buy button", View.VISIBLE, paid.purchaseButton.getVisibility());
        // Course 205 is paid, so it shows the buy button and hides the password bar; course 206 is
        // the opposite.
        assertEquals(View.GONE, ((View) field(paid, "bottomLayout")).getVisibility());
        FragmentAnchorPerspectiveVideoBinding course = page(AnchorPerspectiveVideoActivity.class, 206);
        assertEquals("a password course asks for it, and sells nothing", View.GONE, course.purchaseButton.getVisibility());
        assertEquals(View.VISIBLE, ((View) field(course, "bottomLayout")).getVisibility());
        assertFalse("opening shows no error page", texts(course.exceptionLayout).contains("网络异常"));
        // The play button sits inside the player's controller view and is read by field name.
        View play = field(course.videoPlayer.getPlayerView().getControllerView(), "playButton");
        play.performClick();
        // Playing before a password is entered is refused.
        assertEquals("请输入密码后重试！", lastToast());
        View submit = field(course, "submitButton");
        EditText password = field(course, "remarkEdit");
        // An empty submit is refused first, then the wrong password 1234.
        submit.performClick();
        idle(300);
        assertEquals("请输入密码！", lastToast());
        password.setText("1234");
        submit.performClick();
        idle(300);
        assertEquals("密码错误", lastToast());
        // The right password, 8888, sets the live's flag to 3, after which the same play button
        // starts the video.
        password.setText("8888");
        submit.performClick();
        idle(300);
        assertEquals(3, (int) course.getLive().getFlag());
        play.performClick();
        idle(300);
        assertTrue("the right password plays the video", course.videoPlayer.getPlayerView().getPlayer().isPlaying());
    }

    @Test
    public void anchorOpensOwnCourseAndEntersTheRoom() throws Exception {
        login(101);
        LiveRoomAnchorPerspectiveFragmentBinding course = page(LiveRoomAnchorPerspectiveActivity.class, 201);
        course.liveActionBtn.performClick();
        idle(300);
        Intent room = nextIntent((android.app.Activity) course.getRoot().getContext());
        assertEquals(AnchorPerspectiveLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, room.getIntExtra("ROLE", 0));
    }

    @Test
    public void ownerPlaysATrackAndThePageFollowsIt() throws Exception {
        login(104);
        MusicPlayerService player = musicService();
        FragmentAnchorPerspectiveAudioBinding course = page(AnchorPerspectiveAudioActivity.class, 204);
        course.courseVideoListRb.performClick();
        item(course.courseVideoListRv, 0).performClick();
        played(course, 0);
        // The latest popup known to the application is the PPT hint; a non-zero height of its root
        // shows it was laid out as well as created.
        android.widget.PopupWindow hint = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View hintRoot = hint.getContentView().findViewById(R.id.root_layout);
        assertTrue("the first play shows the PPT hint", hint.isShowing() && hintRoot.getHeight() > 0);
        assertTrue(texts(hintRoot).contains("PPT"));
        hintRoot.performClick();
        assertFalse("a tap closes the hint, freeing the title bar", hint.isShowing());
        // The bar's max is the playing track's length in milliseconds, 60000 here.
        assertEquals("the bar spans the playing track", 60000, course.courseSeekPlay.getMax());
        // drag returns its target, so played waits until the service's own progress passes 30000,
        // which shows the seek reached the player and not only the bar.
        played(course, drag(course.courseSeekPlay, 30000));
        assertTrue("the drag moved the service", course.courseSeekPlay.getProgress() > 30000);
        item(course.courseVideoListRv, 0).performClick();
        idle(300);
        assertEquals("a second tap pauses", 259, MusicService.playStatus);
        // The test ends by sending command 260 to the service from musicService(), as the other
        // playing tests do.
        player.sendCommand(260, "");
    }

    @Test
    public void audioTrialPlaysOnlyTheFirstFiveMinutesOfTheFirstTrack() throws Exception {
        login(105);
        musicService();
        FragmentAnchorPerspectiveAudioBinding course = page(AnchorPerspectiveAudioActivity.class, 204);
        course.courseVideoListRb.performClick();
        RecyclerView tracks = course.courseVideoListRv;
        // Listener 105 has not bought course 204, so all three tracks are listed but only the
        // first plays as a trial.
        assertEquals(3, tracks.getAdapter().getItemCount());
        idle(1000); // the page has settled when the user taps
        drag(course.courseSeekPlay, 50); // before anything plays: locked tracks have no audio id
        item(tracks, 0).performClick();
        // played waits until the progress reported by the playing track passes the 50 set by the
        // earlier drag.
        played(course, 50);
        // 30000 ms is well inside the five-minute trial (300000 ms), so this seek is honoured.
        played(course, drag(course.courseSeekPlay, 30000));
        assertTrue("a drag inside the trial seeks", course.courseSeekPlay.getProgress() > 30000);
        // Any track other than the first is refused with the first-track-only trial toast.
        item(tracks, 1).performClick();
        idle(300);
        assertEquals("只能试听第一条的前五分钟！", lastToast());
        // The bar is pushed past the trial by hand: 5 * 60 * 1000 + 1 = 300001 ms, one past five
        // minutes, which needs a max above it, hence 600000; the page answers with the trial-ended
        // toast and puts progress back to 0.
        course.courseSeekPlay.setMax(600_000);
        course.courseSeekPlay.setProgress(5 * 60 * 1000 + 1);
        idle(300);
        assertEquals("试听已结束，购买后可收听全部内容", lastToast());
        assertEquals(0, course.courseSeekPlay.getProgress());
    }

    @Test
    public void aSecondPageOfTheCourseBuysAndPlaysWhileTheFirstStaysUnmarked() throws Exception {
        LiveTestSupport.ownBackend(); // 105 buys 204 for good
        BackendServer server = login(105);
        wechatInstalled();
        MusicPlayerService player = musicService();
        FragmentAnchorPerspectiveAudioBinding first = page(AnchorPerspectiveAudioActivity.class, 204);
        // Course 204 is opened a second time from the first page's hot-course list, by its title.
        ActivityController<AnchorPerspectiveAudioActivity> shown = openAgain(first.hotCourseRv, "常用降糖药物的合理使用", AnchorPerspectiveAudioActivity.class);
        FragmentAnchorPerspectiveAudioBinding second = binding(fragment(shown.get()));
        // On this page the tap on shareButton is what sends the pay request that boughtThere
        // settles.
        second.shareButton.performClick();
        boughtThere(server, shown);
        second.courseVideoListRb.performClick();
        item(second.courseVideoListRv, 1).performClick();
        played(second, 0);
        assertTrue("track 2 plays on the second page", marked(second, 1));
        // Every row of the first page must stay unmarked, so playback started on one page of a
        // course does not mark rows on another page of the same course.
        for (int i = 0; i < first.courseVideoListRv.getAdapter().getItemCount(); i++) {
            assertFalse("the first page marks no track", marked(first, i));
        }
        player.sendCommand(260, "");
    }

    @Test
    public void aSecondVideoPageBuysAndPlaysInAudioModeWhileTheFirstStaysUnmarked() throws Exception {
        LiveTestSupport.ownBackend(); // 105 buys 205 for good
        BackendServer server = login(105);
        wechatInstalled();
        MusicPlayerService player = musicService();
        FragmentAnchorPerspectiveVideoBinding first = page(AnchorPerspectiveVideoActivity.class, 205);
        // The same two-page check for video course 205, reopened from its related list and played
        // in audio mode.
        ActivityController<AnchorPerspectiveVideoActivity> shown = openAgain(first.relativeListRecycler, "心电图快速判读", AnchorPerspectiveVideoActivity.class);
        FragmentAnchorPerspectiveVideoBinding second = binding(fragment(shown.get()));
        second.purchaseButton.performClick();
        boughtThere(server, shown);
        second.audioModeCheckBox.performClick(); // audio mode
        item(second.listRecycler, 1).performClick();
        idle(300);
        // The wall-clock sleep sits between two idles, like the loop in played, so work reported
        // after real time has passed is processed before the rows are read.
        Thread.sleep(200);
        idle(300);
        assertTrue("track 2 plays on the second page", rowMarked(second.listRecycler, 1));
        for (int i = 0; i < first.listRecycler.getAdapter().getItemCount(); i++) {
            assertFalse("the first page marks no track", rowMarked(first.listRecycler, i));
        }
        player.sendCommand(260, "");
    }

    /** taps the course's row (its card) in a page's 热门课程 list and opens the page that the tap starts */
    private static <A extends android.app.Activity> ActivityController<A> openAgain(RecyclerView hot, String name, Class<A> screen) throws Exception {
        // Walks rows from 0 until one's text contains name; there is no upper bound, so a name
        // that is not listed ends with item finding no holder.
        int row = 0;
        while (!texts(item(hot, row)).contains(name)) {
            row++;
        }
        ((android.view.ViewGroup) item(hot, row)).getChildAt(0).performClick();
        idle(300);
        // The controller is returned, not only the activity, so boughtThere can pause and resume
        // the page.
        ActivityController<A> shown = Robolectric.buildActivity(screen, nextIntent((android.app.Activity) hot.getContext())).setup();
        idle(300);
        return shown;
    }

    /** pays the order that the page's buy button sent to WeChat, and comes back to the page */
    private static void boughtThere(BackendServer server, ActivityController<?> page) {
        // Must follow a tap that sent a PayReq; the cast fails if sentToWechat holds any other
        // request.
        idle(300);
        server.markPaid(((PayReq) sentToWechat).prepayId);
        assertTrue(payResult(0).isFinishing());
        page.pause().resume(); // WeChat covered the page while paying
        idle(300);
    }

    @Test
    public void videoTrialInAudioModeTakesADragBeforeAnythingPlays() throws Exception {
        login(105);
        FragmentAnchorPerspectiveVideoBinding course = page(AnchorPerspectiveVideoActivity.class, 205);
        course.audioModeCheckBox.performClick(); // to audio mode, whose bar shows before anything plays
        idle(300);
        assertEquals(View.VISIBLE, course.playProgressLayout.getVisibility());
        drag(course.seekBar, 50); // track 2 is locked, with no audio id
        // The dragged value stays on the bar even though nothing is playing.
        assertEquals(50, course.seekBar.getProgress());
    }

    @Test
    public void rewardOverTwoHundredIsRefused() throws Exception {
        login(105);
        wechatInstalled();
        FragmentAnchorPerspectiveAudioBinding course = page(AnchorPerspectiveAudioActivity.class, 204);
        // The reward fields belong to the fragment and are read by name, so it is kept as a plain
        // Object.
        Object page = fragment((android.app.Activity) course.getRoot().getContext());
        course.rewardLayout.performClick();
        idle(300);
        ((View) field(page, "mSwitchOtherPriceTv")).performClick();
        EditText amount = field(page, "mRewardEt");
        // 201 is one over the 200-yuan limit for a custom amount and is refused before any pay
        // request is made.
        amount.setText("201");
        ((View) field(page, "mOpenRewardPageBtn")).performClick();
        idle(300);
        assertEquals("赞赏金额不可超过200元！", lastToast());
        // The reward dialog is opened again, and its fields are looked up again for the second
        // amount.
        course.rewardLayout.performClick();
        idle(300);
        ((View) field(page, "mSwitchOtherPriceTv")).performClick();
        ((EditText) field(page, "mRewardEt")).setText("5");
        ((View) field(page, "mOpenRewardPageBtn")).performClick();
        idle(300);
        assertEquals("INFORMATION_REWARD", ((PayReq) sentToWechat).extData);
        // With no markPaid the result screen still finishes here, yet shows the unpaid toast,
        // unlike the ticket case, where an unpaid result left it open.
        assertTrue(payResult(0).isFinishing());
        assertEquals("订单未支付", lastToast());
    }

    @Test
    public void shareNeedsAStyleAndOffersTheDistributionReward() throws Exception {
        FragmentCourseShareBinding page = sharePage();
        assertTrue(page.rewardHintTv.getText().toString().startsWith("成功邀请好友，赚取"));
        item(page.bgRv, 0).performClick();
        // the link style was chosen; the tap took it back
        View toWechat = field(page, "shareWechatIv");
        toWechat.performClick();
        // With no style chosen the share is refused; a second tap on row 0 chooses the link style
        // again, and since WeChat is not marked installed the share stops at the install toast.
        assertEquals("请选择分享方式后继续分享！", lastToast());
        item(page.bgRv, 0).performClick();
        toWechat.performClick();
        idle(300);
        assertEquals("请安装微信后重试！", lastToast());
    }

    @Test
    public void posterShareDrawsThePosterCardIntoAFile() throws Exception {
        FragmentCourseShareBinding page = sharePage();
        // Row 1 is the poster style.
        item(page.bgRv, 1).performClick();
        idle(300);
        java.io.File posters = new java.io.File(context().getCacheDir(), "share");
        // The share folder under the cache is counted before and after, starting from 0 if it does
        // not exist yet, so exactly one new file must appear even though WeChat is missing.
        int before = posters.exists() ? posters.list().length : 0;
        ((View) field(page, "shareWechatIv")).performClick();
        idle(300);
        assertEquals("请安装微信后重试！", lastToast());
        assertEquals("the poster card is saved as a picture", before + 1, posters.list().length);
    }

    @Test
    public void reportNeedsTwentyCharacters() throws Exception {
        login(105);
        LiveRoomListenerPerspectiveBinding course = page(LiveRoomListenerPerspectiveActivity.class, 201);
        ((View) field(course, "liveRoomReportLayout")).performClick();
        LiveRoomReportActivity report = follow(nextIntent((android.app.Activity) course.getRoot().getContext()));
        EditText text = ((com.jalvevel.med.binding.ActivityLiveRoomReportBinding) field(report, "binding")).reportInputEt;
        // A four-character description is under the 20-character minimum; the longer one passes,
        // and the report screen closes with the success toast.
        text.setText("内容不实");
        // The submit control is the title bar's right layout, found by id on the report screen.
        report.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        assertEquals("描述不能少于20个字！", lastToast());
        text.setText("课程内容与标题严重不符，并且含有大量广告信息，请核实处理。");
        report.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        idle(300);
        assertEquals("举报成功", lastToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void rewardAndSignUpListsShowTheUsers() throws Exception {
        login(101);
        LiveRoomRewardListActivity rewards = start(LiveRoomRewardListActivity.class,
                new Intent(context(), LiveRoomRewardListActivity.class).putExtra("LIVE_ID", 207L));
        idle(500);
        // The lists are for user 101: the rewards of course 207 and the sign-ups of course 201
        // must both show the same seeded user.
        assertTrue(texts(rewards.getWindow().getDecorView()).contains("普通用户小陈"));
        LiveRoomSignUpActivity signUps = start(LiveRoomSignUpActivity.class,
                new Intent(context(), LiveRoomSignUpActivity.class).putExtra("LIVE_ID", 201L));
        idle(500);
        assertTrue(texts(signUps.getWindow().getDecorView()).contains("普通用户小陈"));
    }

    @Test
    public void ownerOpensThePptFullScreen() throws Exception {
        login(104);
        FragmentAnchorPerspectiveAudioBinding course = page(AnchorPerspectiveAudioActivity.class, 204);
        ((View) field(course, "pptLayout")).performClick();
        idle(300);
        // The PPT area of owner 104's audio course opens the full-screen screen, which must stay
        // open once loaded.
        FullScreenAudioPPTActivity ppt = follow(nextIntent((android.app.Activity) course.getRoot().getContext()));
        idle(500);
        assertFalse(ppt.isFinishing());
    }

    /** the share page that listener 105 opens from course 202's share button */
    private static FragmentCourseShareBinding sharePage() throws Exception {
        // Logs in by itself, and never marks WeChat as installed, which is why both share tests
        // end on the install toast.
        login(105);
        LiveRoomListenerPerspectiveBinding course = page(LiveRoomListenerPerspectiveActivity.class, 202);
        course.shareLayout.performClick();
        idle(300);
        CourseShareActivity share = follow(nextIntent((android.app.Activity) course.getRoot().getContext()));
        FragmentCourseShareBinding page = binding(fragment(share));
        idle(500);
        return page;
    }

    /** drags the page's seek bar to this position, as a finger does */
    private static int drag(android.widget.SeekBar bar, int to) {
        // Calls the listener's start and stop around setProgress, as a touch does, so code that
        // acts only when tracking stops sees the drag; setProgress clamps to the bar's range, but
        // the requested value is still returned.
        android.widget.SeekBar.OnSeekBarChangeListener finger = org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        finger.onStartTrackingTouch(bar);
        bar.setProgress(to);
        finger.onStopTrackingTouch(bar);
        return to;
    }

    /** lets the playing track report to the page until its bar passes this position */
    private static void played(FragmentAnchorPerspectiveAudioBinding course, int past) throws Exception {
        // Polls at most 40 times, each a 50 ms sleep plus a 50 ms idle, and returns quietly when
        // time runs out, so callers assert the progress themselves.
        for (int i = 0; i < 40 && course.courseSeekPlay.getProgress() <= past; i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    /** whether the track list shows this row as the one playing */
    private static boolean marked(FragmentAnchorPerspectiveAudioBinding course, int position) {
        // The enabled state of a row's play button is what marks the playing row; rowMarked reads
        // the same mark from a video row's playIv.
        FragmentAnchorPerspectiveAudioListItemLayoutBinding row = android.databinding.DataBindingUtil.getBinding(item(course.courseVideoListRv, position));
        return row.playButton.isEnabled();
    }

    /** whether a video page's track list shows this row as the one playing */
    private static boolean rowMarked(RecyclerView list, int position) {
        CourseVideoListItemLayoutBinding row = android.databinding.DataBindingUtil.getBinding(item(list, position));
        return row.playIv.isEnabled();
    }

    /** the row at this position, laid out as the list shows it */
    static View item(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 1000 by 3000 pixels before asking for a
        // holder, because a RecyclerView creates holders only during layout; a row that does not
        // fit in that height has no holder, and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
