/*
 * Inflates layouts through data binding under Robolectric and checks three things: the generated
 * mapper picks the binding class from the root view's tag, a bound variable reaches its text view,
 * and a click on a bound view reaches the listener. All three tests share the inflate helper. The
 * orientation test changes the device qualifiers partway through, so its portrait checks have to
 * run before "land" is set.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBinderMapperImpl;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.launch.LaunchContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The data-binding layer: the mapper picks a binding by the root's tag; variables and clicks reach their views and listeners. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayerTest {

    /**
     * Inflates with the application context, no parent and attachToParent false, so the inflated
     * root's tag alone decides which binding the mapper returns; resources follow the current
     * Robolectric qualifiers.
     */
    private static ViewDataBinding inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
    }

    @Test
    public void fullScreenPptLayoutsGetTheirBindingByOrientationTag() {
        assertTrue(inflate(R.layout.activity_full_screen_live_ppt) instanceof LivePptBindingImpl);
        assertTrue(inflate(R.layout.activity_full_screen_audio_ppt) instanceof AudioPptBindingImpl);
        // From here the same layout IDs resolve to landscape variants whose root tags differ, so
        // the mapper returns the Alt implementations.
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(inflate(R.layout.activity_full_screen_live_ppt) instanceof LivePptAltBindingImpl);
        assertTrue(inflate(R.layout.activity_full_screen_audio_ppt) instanceof AudioPptAltBindingImpl);

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // A bare FrameLayout carries no tag, so the mapper fails before it looks at the layout ID.
        View untagged = new FrameLayout(RuntimeEnvironment.getApplication());
        try {
            mapper.getDataBinder(null, untagged, R.layout.activity_full_screen_live_ppt);
            fail("a root without its tag has no binding");
        } catch (IllegalArgumentException wrongType) {
            throw wrongType;
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // The tag names a different layout, so the mapper rejects it and ends its message with the
        // tag it received.
        untagged.setTag("layout/activity_main_0");
        try {
            mapper.getDataBinder(null, untagged, R.layout.activity_full_screen_audio_ppt);
            fail("an unknown tag has no binding");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().endsWith("Received: layout/activity_main_0"));
        }
    }

    @Test
    public void checkInCountReachesItsTextView() {
        ActivityCheckinBinding binding = (ActivityCheckinBinding) inflate(R.layout.activity_checkin);
        // The value is only queued; executePendingBindings applies it at once, so 7 shows as "7"
        // without waiting for a frame.
        binding.setCount(7);
        binding.executePendingBindings();
        assertEquals("7", binding.tvCount.getText().toString());
    }

    @Test
    public void launchFrameClickReachesThePresenter() {
        List<Integer> posted = new ArrayList<>();
        LaunchFragmentBinding binding = (LaunchFragmentBinding) inflate(R.layout.fragment_launch);
        // The presenter records each flag it is handed; onStart and onStop stay empty because only
        // the click path is under test.
        binding.setListener(new LaunchContract.LaunchPresenter() {
            @Override
            public void postProgressMessage(int flag) {
                posted.add(flag);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }
        });
        // The listener has to be bound before the click, or the frame would have no handler to
        // call.
        binding.executePendingBindings();
        binding.moduleFrame.performClick();
        // One click gives exactly one post; the flag's value is not checked.
        assertEquals(1, posted.size());
    }
}
