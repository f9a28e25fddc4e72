/*
 * Robolectric tests for app start-up: where the splash routes based on the stored version and
 * user, share links, the guide and disclaimer, the main menu's tabs and double-back exit, and the
 * crash handler. Each test begins by clearing EventBus's default instance through reflection. Most
 * read the outcome as the class name of the next activity a screen tried to start. The routing
 * helpers launch LaunchActivity and idle 600 ms before reading that name.
 */
package com.jalvevel.med.launch;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.crash.CrashHandler;
import com.jalvevel.med.disclaimer.DisclaimerActivity;
import com.jalvevel.med.guide.GuideActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.my.main.RevisedMyMainFragment;
import com.jalvevel.med.utils.SpUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.returningUser;
import static com.jalvevel.med.AppTestSupport.signIn;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.my.MyPagesTestSupport.musicService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P01: the splash and its routing, the share link, the guide and disclaimer, the main shell, crash recovery. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /** Screens of earlier tests stay subscribed to the process-wide EventBus: each test starts on a new one. */
    @Before
    public void freshEventBus() throws Exception {
        // With the static field cleared, the next EventBus.getDefault() builds a fresh bus.
        // setAccessible is needed because the field is not public.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Starts the splash with the given intent and runs 600 ms of looper time so the delayed
     * routing can fire. It returns the class name of the next started activity, or null when none
     * was started.
     */
    private static String launchThenRoute(Intent intent) {
        LaunchActivity launch = start(LaunchActivity.class, intent);
        idle(600);
        return nextStarted(launch);
    }

    private static String launchThenRoute() {
        return launchThenRoute(new Intent(context(), LaunchActivity.class));
    }

    /**
     * On first open the video is visible, and no route is taken after 600 ms. The guide starts
     * only once the fragment's completion callback runs, which is invoked here with a null player.
     */
    @Test
    public void firstOpenPlaysTheSplashThenShowsTheGuide() {
        LaunchActivity launch = start(LaunchActivity.class);
        View video = launch.findViewById(R.id.common_video_module_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        idle(600);
        assertNull("the guide waits for the video", nextStarted(launch));
        LaunchFragment fragment = (LaunchFragment) launch.getSupportFragmentManager().getFragments().get(0);
        fragment.onCompletion(null);
        idle(600);
        assertEquals(GuideActivity.class.getName(), nextStarted(launch));
    }

    /**
     * returningUser(0) routes to login, and returningUser(42) routes to the main menu. Resetting
     * CURRENT_VERSION to 0 then makes the same stored user see the guide again.
     */
    @Test
    public void routingFollowsVersionAndStoredUser() {
        returningUser(0);
        assertEquals(LoginWithVerifyCodeActivity.class.getName(), launchThenRoute());
        returningUser(42);
        assertEquals(MainMenuActivity.class.getName(), launchThenRoute());
        SpUtils.put(context(), "CURRENT_VERSION", 0);
        assertEquals("an older stored version shows the guide again", GuideActivity.class.getName(), launchThenRoute());
    }

    @Test
    public void shareLinkOpensTheCourseFromTheMainMenu() throws Exception {
        signIn(105);
        musicService();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("medapp://share.medapp.example/live?userId=7&liveId=3&type=2"),
                context(), LaunchActivity.class);
        assertEquals(MainMenuActivity.class.getName(), launchThenRoute(link));
        MainMenuActivity menu = start(MainMenuActivity.class);
        idle(600);
        Intent course = shadowOf(menu).getNextStartedActivity();
        // The menu may start other activities first, so started intents are drained until one
        // carries LIVE_ID. Null means the queue ran out.
        while (course != null && !course.hasExtra("LIVE_ID")) {
            course = shadowOf(menu).getNextStartedActivity();
        }
        assertNotNull(course);
        assertEquals(AnchorPerspectiveAudioActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3L, course.getLongExtra("LIVE_ID", 0));
    }

    /**
     * Without a userId, the same link falls back to the plain main-menu route.
     */
    @Test
    public void shareLinkWithoutUserIdOpensTheMainMenu() {
        returningUser(42);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("medapp://share.medapp.example/live?liveId=3&type=2"),
                context(), LaunchActivity.class);
        assertEquals(MainMenuActivity.class.getName(), launchThenRoute(link));
    }

    @Test
    public void guideLeadsThroughTheDisclaimerToLogin() {
        GuideActivity guide = start(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(3);
        idle(100);
        guide.findViewById(R.id.btn_enter).performClick();
        assertEquals(DisclaimerActivity.class.getName(), nextStarted(guide));
        DisclaimerActivity disclaimer = start(DisclaimerActivity.class);
        disclaimer.findViewById(R.id.disclaimer_agree_btn).performClick();
        assertEquals(LoginWithVerifyCodeActivity.class.getName(), nextStarted(disclaimer));
        // The default of true means a missing key also fails this assertion.
        assertFalse((Boolean) SpUtils.get(context(), "first_open", true));
    }

    /**
     * Choosing the mine tab must leave RevisedMyMainFragment as the only visible app fragment. The
     * first back press only shows a toast, and the second finishes the activity.
     */
    @Test
    public void mainMenuSwitchesTabsAndLeavesOnTheSecondBack() throws Exception {
        signIn(105);
        musicService();
        MainMenuActivity menu = start(MainMenuActivity.class);
        menu.findViewById(R.id.home_menu_mine_ll).performClick();
        idle(100);
        for (Fragment tab : menu.getSupportFragmentManager().getFragments()) {
            // Library fragments are skipped by the package prefix. For the rest, hidden must be
            // true except for the mine tab, and the simple class name labels any failure.
            if (tab.getClass().getName().startsWith("com.jalvevel.med.")) {
                assertEquals(tab.getClass().getSimpleName(), !(tab instanceof RevisedMyMainFragment), tab.isHidden());
            }
        }
        menu.onBackPressed();
        assertEquals("再按一次后退键退出程序", lastToast());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        idle(100);
        assertTrue("the second back press closes the app", menu.isFinishing());
    }

    /**
     * The handler must end by exiting with status 1, schedule one alarm that restarts
     * LaunchActivity, and show its crash toast.
     */
    @Test
    public void crashShowsItsMessageAndSchedulesARestart() throws Exception {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        SecurityManager previous = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException so the handler's exit does not
        // stop the JVM. Because checkPermission allows everything, the finally block can put the
        // previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Exactly one alarm is expected. The saved intent inside its PendingIntent must target
        // LaunchActivity.
        assertEquals(1, alarms.size());
        Intent restart = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("很抱歉,程序出现异常,即将退出.", lastToast());
    }
}
