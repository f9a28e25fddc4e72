/*
 * Launches an Activity from the command line under Robolectric and shows where the app ends up.
 * System properties seed the "share_data" preferences and build the launch Intent with optional
 * view data and string extras. The runner then advances the main looper one second at a time for
 * ten rounds, finishing any visible VideoView and following each Activity the current one starts.
 * At the end it prints the visible view tree and renders the final screen at 1080×1920 into a PNG.
 * Native graphics mode lets the drawing produce real pixels.
 */
package com.jalvevel.med;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here: launches an Activity (LaunchActivity by default) as the launcher would, lets the
 * main looper run, follows the screens it opens, then prints the view tree and writes a PNG.
 * mvn -pl app test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dstart.activity=CLASS] [-Dstart.data=URI] [-Dstart.extras=KEY=VALUE,...] [-Dstart.png=FILE]
 *     [-Dstart.prefs=KEY=VALUE,...]   preferences the phone holds (true/false, 12 an int, 12L a long, else text)
 * A splash video is played to its end here, as the device would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit();
        // For example, "guide=false,count=3,uid=12L,note=a=b" stores a boolean, an int 3, a long
        // 12 and the text "a=b", since only the first "=" splits. Entries without "=", including
        // the single empty entry of an unset property, are skipped.
        for (String pair : System.getProperty("start.prefs", "").split(",")) {
            if (pair.contains("=")) {
                String key = pair.split("=", 2)[0];
                String value = pair.split("=", 2)[1];
                if (value.equals("true") || value.equals("false")) {
                    prefs.putBoolean(key, Boolean.parseBoolean(value));
                } else if (value.matches("-?\\d+L")) {
                    prefs.putLong(key, Long.parseLong(value.substring(0, value.length() - 1)));
                } else if (value.matches("-?\\d+")) {
                    prefs.putInt(key, Integer.parseInt(value));
                } else {
                    prefs.putString(key, value);
                }
            }
        }
        // Written synchronously before launch, so the first Activity already reads these values.
        prefs.commit();
        String name = System.getProperty("start.activity", "com.jalvevel.med.launch.LaunchActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            // Data turns the launch into an ACTION_VIEW Intent for that URI.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                // Extras are always put as strings; no type conversion is done here.
                intent.putExtra(kv[0], kv[1]);
            }
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
        // Ten rounds of one second each bound both the simulated time and the number of screen
        // changes followed.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            VideoView video = find(activity.getWindow().getDecorView(), VideoView.class);
            if (video != null && shadowOf(video).getOnCompletionListener() != null) {
                // Calls the video's completion listener with a null player, as the end of playback
                // would, then gives the screen a second to react.
                shadowOf(video).getOnCompletionListener().onCompletion(null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                continue;
            }
            System.out.println("started " + next.getComponent().getClassName());
            // Only the started Activity is built from its Intent, and the previous one is left as
            // it is. The new one becomes the Activity whose starts the next round follows.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
            activity = controller.setup().get();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getName());
        print(root, "");
        // The decor view is measured and laid out at a fixed 1080×1920, whatever the Activity set
        // up, so the PNG always has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, returning the first visible match. Visibility is checked only on the
        // matching view, so a match under a hidden parent can still be found.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // An id without a resource name falls back to the raw number; views without a positive
            // id print no id at all.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException notAResource) {
            id = " #" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
