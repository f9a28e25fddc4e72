/*
 * Robolectric tests of the background audio service and of what drives it, read through the static
 * MusicService.playStatus. They cover the pages' numeric commands, the notification and its
 * broadcast actions, the main menu's mini-player disc, the floating video overlay, and the records
 * kept in the DAO session. From the assertions, the commands behave as follows: 255 starts a play
 * list, 259 pauses, 280 resumes, 270 seeks, 257 advances, and 260 stops. The static status
 * outlives a test, so it is reset before each one. Most audio tests send 260 at the end so that no
 * playback carries over.
 */
package com.jalvevel.med.service;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Message;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.utils.GsonUtils;

import android.view.View;
import android.view.WindowManager;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.ModuleMoreActivity;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveVideoBinding;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoFragment;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyPagesTestSupport.signIn;
import static com.jalvevel.med.my.MyPagesTestSupport.musicService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P15: the background audio player, its notification controls, the floating video and the local database. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServicesJobsTest {

    /**
     * The what value of every callback message, in arrival order; it is a thread-safe list because
     * callbacks may arrive off the test thread.
     */
    private final List<Integer> heard = new CopyOnWriteArrayList<>();

    @Before
    public void newProcess() {
        // -1 stands for "nothing played yet", which the broadcast test asserts while no service
        // exists.
        MusicService.playStatus = -1;
        // Every source reports a 60000 ms duration with no preparation delay, so the 70000 ms seek
        // in the first test lands past the end of the track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** a play list as the pages send it with command 255 */
    static String playList(String origin, int position, String... msgIds) {
        // Builds the list for live 3 and user 101 with one song per msgId, numbered by index; for
        // example ("m1", "m2") gives urls ending in audio/m1.mp3 and audio/m2.mp3 with realPos 0
        // and 1.
        MusicServiceBean bean = new MusicServiceBean();
        bean.origin = origin;
        bean.position = position;
        bean.liveId = 3L;
        bean.userId = 101L;
        bean.song_list = new ArrayList<>();
        for (int i = 0; i < msgIds.length; i++) {
            PlayMusicBean song = new PlayMusicBean();
            song.title = "音频" + i;
            song.url = "http://127.0.0.1/audio/" + msgIds[i] + ".mp3";
            song.msgId = msgIds[i];
            song.realPos = i;
            bean.song_list.add(song);
        }
        return GsonUtils.getGson().toJson(bean);
    }

    /**
     * Binds the service through musicService() and records the what of each callback message into
     * heard.
     */
    private MusicPlayerService listening() throws Exception {
        MusicPlayerService player = musicService();
        player.registerCallback(new MusicPlayerCallback.Stub() {
            @Override
            public void onMessage(int what, Message message) {
                heard.add(message.what);
            }
        });
        return player;
    }

    @Test
    public void backgroundAudioPlaysPausesResumesAndStopsAtTheEndOfTheList() throws Exception {
        MusicPlayerService player = listening();
        player.sendCommand(255, playList("AUDIO_SOURCE_COURSE_AUDIO", 0, "m1", "m2"));
        idle(100);
        assertEquals(255, MusicService.playStatus);
        NotificationManager notices = (NotificationManager) context().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The play list posts exactly one notification.
        assertEquals(1, shadowOf(notices).size());
        player.sendCommand(259, "");
        assertEquals(259, MusicService.playStatus);
        player.sendCommand(280, "");
        assertEquals(255, MusicService.playStatus);
        player.sendCommand(270, "70000");
        idle(100);
        // The 70000 ms seek is past the 60000 ms duration, so the service moves to track index 1,
        // which the current message carries in arg1.
        assertEquals("seeking past the end plays the next track", 1, player.getCurrentMessage().arg1);
        // Advancing from the last of the two tracks ends the list: the status becomes 260, arg1
        // stays 1, and the notification is removed.
        player.sendCommand(257, "");
        idle(100);
        assertEquals("the list ends: stopped", 260, MusicService.playStatus);
        assertEquals(1, player.getCurrentMessage().arg1);
        assertEquals(0, shadowOf(notices).size());
        // Seek callbacks are dropped so that only the play-state sequence is compared.
        heard.removeAll(Collections.singleton(270));
        assertEquals("the callbacks hear play, pause, resume, the next track and the stop", Arrays.asList(255, 259, 255, 255, 260), heard);
    }

    @Test
    public void notificationTapOpensTheRoomNowPlaying() throws Exception {
        MusicPlayerService player = musicService();
        NotificationManager notices = (NotificationManager) context().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        player.sendCommand(255, playList("AUDIO_SOURCE_LIVE_ROOM", 0, "m1"));
        idle(100);
        // A second list with live id 7 replaces the first while it is playing.
        MusicServiceBean other = GsonUtils.getGson().fromJson(playList("AUDIO_SOURCE_LIVE_ROOM", 0, "m7"), MusicServiceBean.class);
        other.liveId = 7L;
        player.sendCommand(255, GsonUtils.getGson().toJson(other));
        idle(100);
        // The tap intent now carries LIVE_ID 7, so the notification was rebuilt for the new list
        // rather than kept from the first one.
        Intent tap = shadowOf(shadowOf(notices).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(7L, tap.getLongExtra("LIVE_ID", 0));
        player.sendCommand(260, "");
    }

    @Test
    public void notificationActionsReachTheServiceAndAreIgnoredWithoutOne() throws Exception {
        // With no service bound, the play action is dropped: the application has no player and the
        // status stays -1.
        context().sendBroadcast(new Intent("com.yaozong.med.action.music.play"));
        idle(100);
        assertNull(JalvevelApplication.getInstance().getMusicPlayerService());
        assertEquals("no service: nothing starts", -1, MusicService.playStatus);
        MusicPlayerService player = musicService();
        player.sendCommand(255, playList("AUDIO_SOURCE_COURSE_AUDIO", 0, "m1", "m2"));
        idle(100);
        // Once a list plays, the same action toggles, first to pause (259) and then back to play
        // (255).
        context().sendBroadcast(new Intent("com.yaozong.med.action.music.play"));
        idle(100);
        assertEquals(259, MusicService.playStatus);
        context().sendBroadcast(new Intent("com.yaozong.med.action.music.play"));
        idle(100);
        assertEquals(255, MusicService.playStatus);
        // The next action moves to track index 1 of the two-track list.
        context().sendBroadcast(new Intent("com.yaozong.med.action.music.next"));
        idle(100);
        assertEquals(1, player.getCurrentMessage().arg1);
        player.sendCommand(260, "");
    }

    /** the main menu as it opens after a post is published (its home tab is another part's) */
    private static MainMenuActivity mainMenu() {
        // The FROM_PUBLISH_SUCCESS extra opens the menu on a path that these tests can drive
        // without the home tab.
        return start(MainMenuActivity.class, new Intent(context(), MainMenuActivity.class).putExtra("FROM_PUBLISH_SUCCESS", "FROM_PUBLISH_SUCCESS"));
    }

    @Test
    public void miniPlayerResumesTheLastAudioAndKeepsItsPlaceAcrossARestart() throws Exception {
        signIn(101);
        MusicPlayerService player = musicService();
        MainMenuActivity menu = mainMenu();
        View disc = menu.findViewById(R.id.home_menu_live_list_iv);
        disc.performClick();
        // With nothing heard yet, a tap on the disc only shows a toast.
        assertEquals("您未收听任何音频！", lastToast());
        // the live room keeps what the user heard, as it does when its audio plays
        MusicServiceBean heardInRoom = GsonUtils.getGson().fromJson(playList("AUDIO_SOURCE_LIVE_ROOM", 0, "m1", "m2"), MusicServiceBean.class);
        // Saves a listened-to list for user 101 and live 3, which the disc reads when it is
        // tapped.
        JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(new ListenerLiveAudioBean(
                101L, 3L, "AUDIO_SOURCE_LIVE_ROOM", null, 102L, "files/seed/bg-3.jpg", null, heardInRoom.song_list));
        disc.performClick();
        idle(100);
        assertEquals(255, MusicService.playStatus);
        // Playing from the disc records msgId m1 against live id 3 in the listening-position
        // table.
        assertEquals("m1", JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().load(3L).getMsgId());
        player.sendCommand(257, "");
        idle(100);
        // After 257 moves to m2, a tap on the playing disc pauses it (259), and a long press opens
        // the listener room for live 3.
        disc.performClick();
        assertEquals(259, MusicService.playStatus);
        disc.performLongClick();
        Intent room = shadowOf(menu).getNextStartedActivity();
        assertEquals(LiveRoomListenerPerspectiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(3L, room.getLongExtra("LIVE_ID", 0));
        player.sendCommand(260, "");

        // the process starts again: a new application, database session and service
        MusicService.playStatus = -1;
        // Re-running onCreate rebuilds the session, and the m2 position read back shows the record
        // survived in the database.
        JalvevelApplication.getInstance().onCreate();
        assertEquals("m2", JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().load(3L).getMsgId());
        musicService();
        menu = mainMenu();
        menu.findViewById(R.id.home_menu_live_list_iv).performLongClick();
        assertEquals(3L, shadowOf(menu).getNextStartedActivity().getLongExtra("LIVE_ID", 0));
        menu.findViewById(R.id.home_menu_live_list_iv).performClick();
        idle(100);
        assertEquals(255, MusicService.playStatus);
        // The null check makes a missing service fail the assertion instead of throwing.
        assertEquals("m1", JalvevelApplication.getInstance().getMusicPlayerService() == null ? null
                : ((MusicServiceBean) JalvevelApplication.getInstance().getMusicPlayerService().getCurrentMessage().obj).song_list.get(0).msgId);
        JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(260, "");
    }

    @Test
    public void miniPlayerResumesTheAudioOfAnInformationItem() throws Exception {
        signIn(105);
        MusicPlayerService player = musicService();
        InformationDetailActivity detail = start(InformationDetailActivity.class, new Intent(context(), InformationDetailActivity.class)
                .putExtra("INFORMATION_ID", "1004").putExtra("USER_ID", 103L));
        idle(500);
        // The fragment's binding exposes its play button only through the private playButtonLayout
        // field, which is read by reflection.
        Object page = android.databinding.DataBindingUtil.getBinding(
                detail.getSupportFragmentManager().findFragmentById(R.id.information_detail_container).getView());
        Field play = page.getClass().getDeclaredField("playButtonLayout");
        play.setAccessible(true);
        ((View) play.get(page)).performClick();
        idle(100);
        assertEquals(255, MusicService.playStatus);
        player.sendCommand(260, "");
        // After a stop, the disc replays the saved information item, whose medInfoId is 1004.
        mainMenu().findViewById(R.id.home_menu_live_list_iv).performClick();
        idle(100);
        assertEquals("the saved item plays again", 255, MusicService.playStatus);
        assertEquals("1004", ((MusicServiceBean) player.getCurrentMessage().obj).medInfoId);
        player.sendCommand(260, "");
    }

    @Test
    public void listClosedBeforeTheMusicServiceConnectsLeavesItsPlayerBarUnbound() throws Exception {
        signIn(105);
        idle(100); // the app's own service connection settles; the list then opens before the music service connects
        // Marks the music service as not connected, so the list opened next has to wait for it.
        JalvevelApplication.musicServiceReady = false;
        // The list for component 4101 of type 10 is taken through its whole lifecycle, from setup
        // to destroy, before the service is bound.
        Robolectric.buildActivity(ModuleMoreActivity.class, new Intent(context(), ModuleMoreActivity.class)
                .putExtra("MODULE_COMPONENT_ID", 4101L).putExtra("MODULE_COMPONENT_TYPE", 10)).setup().pause().stop().destroy();
        MusicPlayerService player = musicService();
        Thread.sleep(700); // the closed list's wait sees the service connected
        idle(100);
        player.sendCommand(255, playList("AUDIO_SOURCE_COURSE_AUDIO", 0, "m1"));
        idle(100); // a player bar still bound would load the cover into the destroyed list and crash
        assertEquals(255, MusicService.playStatus);
        player.sendCommand(260, "");
    }

    @Test
    public void floatingVideoPlaysFromTheHandedPositionAndReopensTheCourse() throws Exception {
        // Overlay permission is granted so that the service can add its window.
        ShadowSettings.setCanDrawOverlays(true);
        Intent hand = new Intent(context(), FloatingVideoService.class).putExtra("FLOAT_VIDEO_URL", "http://127.0.0.1/files/seed/205-1.mp4")
                .putExtra("FLOAT_VIDEO_POS", 5000L).putExtra("LIVE_ID", 205L).putExtra("USER_ID", 101L);
        // The handed FLOAT_VIDEO_POS of 5000 ms is where the static mediaPlayer starts, which is
        // checked next.
        FloatingVideoService floating = Robolectric.buildService(FloatingVideoService.class, hand).create().startCommand(0, 1).get();
        idle(100);
        assertTrue(FloatingVideoService.mediaPlayer.isPlaying());
        assertTrue(FloatingVideoService.mediaPlayer.getCurrentPosition() >= 5000);
        WindowManager windows = (WindowManager) context().getSystemService(android.content.Context.WINDOW_SERVICE);
        List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        assertEquals(1, shown.size());
        // A tap on the single overlay view starts the course activity for live 205, passing back a
        // position of at least 5000.
        shown.get(0).performClick();
        Intent course = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnchorPerspectiveVideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(205L, course.getLongExtra("LIVE_ID", 0));
        assertTrue(course.getIntExtra("FLOAT_VIDEO_POS", 0) >= 5000);
        // The EXIT_FLOATING_VIEW extra clears the running flag and removes the overlay window.
        floating.onStartCommand(new Intent().putExtra("EXIT_FLOATING_VIEW", true), 0, 2);
        assertFalse(FloatingVideoService.running);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().isEmpty());
    }

    @Test
    public void floatingVideoRestartedWithoutAnIntentStops() throws Exception {
        // the system restarts the sticky service after killing the process, with no intent
        FloatingVideoService floating = Robolectric.buildService(FloatingVideoService.class).create().get();
        // A null intent stops the service instead of failing.
        floating.onStartCommand(null, 0, 1);
        assertFalse(FloatingVideoService.running);
    }

    @Test
    public void speedSetWhileIdleAsksToStartPlayingFirst() throws Exception {
        signIn(105);
        MusicPlayerService player = musicService();
        AnchorPerspectiveVideoActivity course = start(AnchorPerspectiveVideoActivity.class,
                new Intent(context(), AnchorPerspectiveVideoActivity.class).putExtra("LIVE_ID", 205L).putExtra("USER_ID", 101L));
        idle(500);
        Field binding = AnchorPerspectiveVideoFragment.class.getDeclaredField("mBinding");
        binding.setAccessible(true);
        // The speed control is reached through the fragment's private mBinding.
        View speed = ((FragmentAnchorPerspectiveVideoBinding) binding.get(course.getSupportFragmentManager()
                .findFragmentById(R.id.course_video_container))).multiSpeedLayout;
        speed.performClick();
        // While nothing plays, the speed control asks the user to start playback first.
        assertEquals("请点击开始播放后设置播放速度！", lastToast());
        player.sendCommand(255, playList("AUDIO_SOURCE_COURSE_AUDIO", 0, "m1"));
        idle(100);
        speed.performClick();
        // When audio is playing from the service rather than from this page, a different toast
        // says the speed cannot be set here.
        assertEquals("当前页不能设置播放音频速度，请在该页点击播放后重新设置！", lastToast());
        player.sendCommand(260, "");
    }
}
