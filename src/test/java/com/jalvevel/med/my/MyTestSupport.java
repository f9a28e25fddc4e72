/*
 * Lets the "my" page tests reach the backend and the UI directly. login signs a seed user in and
 * hands back the test backend. post sends JSON with the stored APP_TOKEN as its cookie and returns
 * the answer's data. The remaining helpers find fragments, bindings and views. post must follow
 * login, because the cookie is read from preferences at call time.
 */
package com.jalvevel.med.my;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvevel.med.AppTestSupport;
import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;


import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.jalvevel.med.AppTestSupport.context;
import static org.robolectric.Shadows.shadowOf;

/** What the "my" page tests share: a seed user signed in, calls to the stand-in, views found by text. */
final class MyTestSupport {

    private MyTestSupport() {
    }

    /** Signs seed user 101–105 (password 123456) in over the stand-in's login; USER_ID and APP_TOKEN are stored as the app stores them. */
    static BackendServer login(long userId) throws Exception {
        AppTestSupport.signIn(userId);
        return AppTestSupport.backend();
    }

    private static Response call(String path, String json) throws Exception {
        // Each call builds a new OkHttpClient; the token goes into the Cookie header exactly as
        // stored, and is empty when nobody is signed in.
        return new OkHttpClient().newCall(new Request.Builder().url(AppTestSupport.backend().getBaseUrl() + path)
                .header("Cookie", (String) SpUtils.get(context(), "APP_TOKEN", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute();
    }

    /** The data of the stand-in's answer to the signed-in user's call. */
    static JsonElement post(String path, String json) throws Exception {
        try (Response r = call(path, json)) {
            // Try-with-resources closes the response; an answer without a data member yields null.
            return JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The first fragment of the type wins, in the fragment manager's order.
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static <T> T binding(Fragment fragment) {
        // The caller chooses the binding type, and a wrong choice fails with ClassCastException
        // where the result is assigned.
        return (T) DataBindingUtil.getBinding(fragment.getView());
    }

    /** a view a binding keeps in a private field */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Object binding, String name) throws Exception {
        // getDeclaredField looks only at the binding's own class, not its superclasses.
        java.lang.reflect.Field f = binding.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(binding);
    }

    /** The shown view whose text is exactly text, or null. */
    static TextView find(View root, String text) {
        // isShown requires the view and all its ancestors to be visible, so hidden views with the
        // same text are skipped.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** the list row that holds a view */
    static View row(View view) {
        // The view must sit inside a RecyclerView; the climb stops at the child the RecyclerView
        // holds directly.
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup has been shown yet.
        return window == null ? null : window.getContentView();
    }
}
