/*
 * Shared setup for Robolectric tests of the app. backend() keeps one server per test class, points
 * RetrofitHelper at it and makes Rx run synchronously. signIn relies on that to log in through the
 * app's own repository and return the result. The rest launches Activities, advances the main
 * looper and reads started Activities and toasts, so tests can drive screens step by step.
 */
package com.jalvevel.med;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.login.data.LoginRepository;
import com.jalvevel.med.login.data.LoginRepositoryImpl;
import com.jalvevel.med.login.data.bean.LoginReqDto;
import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.Md5Utils;
import com.jalvevel.med.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the backend stand-in on a free port, Rx on the calling thread, the user's preferences. */
public final class AppTestSupport {

    /**
     * Shared across test classes in the process; replaced when a different test class asks for it.
     */
    private static BackendServer server;
    /** the test class the running server belongs to: each test class gets a freshly seeded one */
    private static String serverOwner;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once, points the app at it and runs Rx work on the test's thread. */
    public static synchronized BackendServer backend() throws Exception {
        String owner = testClass();
        // The server restarts only when the calling test class changes, so tests within one class
        // see each other's changes to the seeded data.
        if (server == null || !owner.equals(serverOwner)) {
            if (server != null) {
                server.stop();
            }
            server = new BackendServer(0);
            server.start();
            serverOwner = owner;
            // screens of earlier test classes stay subscribed to the process-wide EventBus
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Setting the static field to null makes the next EventBus.getDefault() create a fresh
            // bus with no subscribers.
            bus.set(null, null);
        }
        // The base URL and Rx hooks are applied on every call, not only when the server restarts.
        RetrofitHelper.setBaseUrl(server.getBaseUrl());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // RxAndroidPlugins rejects registering a second schedulers hook, so it is reset before
        // registering.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public rx.Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        return server;
    }

    /** the outermost test class on the stack: the one whose test method is running */
    private static String testClass() {
        String owner = "";
        // Stack frames run from innermost to outermost, so the last matching frame wins. Callers
        // outside any class ending in Test all share the empty owner.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().startsWith("com.jalvevel.med.") && frame.getClassName().endsWith("Test")) {
                owner = frame.getClassName();
            }
        }
        return owner;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The preferences a returning user's phone holds: past the guide, at the installed version. */
    public static void returningUser(long userId) {
        SpUtils.put(context(), "first_open", false);
        SpUtils.put(context(), "CURRENT_VERSION", 1);
        // A userId of 0 leaves any stored user id untouched.
        if (userId != 0) {
            SpUtils.put(context(), "USER_ID", userId);
        }
    }

    /**
     * Signs seed user 101–105 (phone 138000001NN, password 123456) in through the app's own login call, as
     * the login screen does, and keeps what a returning user's phone holds; RetrofitHelper keeps the token.
     */
    public static LoginResDto signIn(long userId) throws Exception {
        return signIn(backend(), userId);
    }

    /** as signIn(long), at this stand-in */
    public static LoginResDto signIn(BackendServer at, long userId) throws Exception {
        RetrofitHelper.setBaseUrl(at.getBaseUrl());
        returningUser(userId);
        LoginReqDto request = new LoginReqDto();
        // The phone number is 13800000000 plus userId minus 100, so user 101 gets the number
        // ending in 01. It is encrypted with the app's key, and the password is sent as its MD5.
        request.setPhone(CryptoUtils.encrypt(String.valueOf(13800000000L + userId - 100), JalvevelApplication.getEncryptKey()));
        request.setPassword(Md5Utils.md5("123456"));
        // A one-slot array because the anonymous callback can only capture effectively final
        // locals.
        LoginResDto[] user = new LoginResDto[1];
        // The result is read right after this call, which works only because backend() made the Rx
        // schedulers immediate; without that the method would return null.
        LoginRepositoryImpl.getInstance().login(context(), request, new LoginRepository.LoginCallback() {
            @Override
            public void onSuccess(LoginResDto resDto) {
                user[0] = resDto;
            }

            @Override
            public void onFailure(String error) {
                // Failures throw from inside the callback, so a rejected login fails the test.
                throw new AssertionError(error);
            }

            @Override
            public void onTokenExpired() {
                throw new AssertionError("token expired");
            }
        });
        return user[0];
    }

    /** Launches an Activity as its caller does; media the screens play last a minute here. */
    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // MediaInfo is given a 60000 ms duration and no preparation delay; setup() then runs the
        // Activity through create, start and resume until it is visible.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(context(), activity));
    }

    public static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The class of the next Activity the given one started, or null. */
    public static String nextStarted(Activity from) {
        // Takes the Intent off the Activity's started queue, so a second call returns the Activity
        // started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
