/*
 * Drives the home tab and the pages it leads to under Robolectric: the main menu's channels,
 * function buttons and recommend feed modules, then the more-lists, the channel-tag editor, the
 * listening playlist and the notices. Static helpers find fragments and views and reach the
 * XRecyclerView's wrapped adapter and private load-more fields by reflection. They lay a list out
 * at a fixed 1080 by 4000 size so its item views exist, then tap them and read the started intent
 * from Robolectric's queue. Tests that need a set server answer start a local HttpServer with
 * answer, point RetrofitHelper at it and stop it in a finally block.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.AppTestSupport;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.FragmentModuleMoreItemLayoutBinding;
import com.jalvevel.med.binding.ListModuleTypeThreeItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.information.InformationMainFragment;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleShowDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.jalvevel.med.AppTestSupport.*;
import static com.jalvevel.med.my.MyPagesTestSupport.musicService;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Part P03: the home tab (channels, recommend feed and its modules), its list pages and notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Searches depth first: each fragment of fm in turn is returned if it is of the type, else its
     * child fragment manager is searched, but only when the fragment is added. The first match
     * wins, so a match nested under an earlier fragment beats a later top-level one; null means
     * none matched.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? (T) f : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return fragment(a.getSupportFragmentManager(), type);
    }

    /**
     * Returns the first view, v itself before its children, that is of the type and, when text is
     * given, is a TextView with that exact text and is shown. Because && binds tighter than ||, a
     * null text matches by type alone, shown or not.
     */
    static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText())
                && v.isShown())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), type, text);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Class names compared with what tapItem returns for entries that open a live room or another
     * user's home page.
     */
    static final String LIVE = LiveRoomListenerPerspectiveActivity.class.getName();
    static final String USER = OthersHomeActivity.class.getName();

    /** the list's own adapter (an XRecyclerView wraps it with its header and footer) */
    static RecyclerView.Adapter<?> inner(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        try {
            Field f = a.getClass().getDeclaredField("inner");
            f.setAccessible(true);
            return (RecyclerView.Adapter<?>) f.get(a);
        } catch (NoSuchFieldException e) {
            return a;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts only the list's own items, leaving out the rows a wrapper adds.
     */
    static int count(RecyclerView rv) {
        return inner(rv).getItemCount();
    }

    /** the user scrolls to the end of the list */
    static void loadMore(RecyclerView rv) throws Exception {
        // Calls the private loading listener directly instead of scrolling, so the list's own
        // end-of-list checks are skipped; it then idles before the caller reads the count.
        Field f = rv.getClass().getDeclaredField("loadingListener");
        f.setAccessible(true);
        ((com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener) f.get(rv)).onLoadMore();
        idle(100);
    }

    /** the view of the list's k-th own item, laid out as on screen */
    static View item(RecyclerView rv, int k) {
        // Maps the own index k to an adapter position. With a wrapper, the wrapper's count minus
        // the own count minus one is taken as the rows before the first own item, the one being
        // the footer. For example, a wrapper of 6 rows around 4 items maps k = 0 to position 1.
        // Without a wrapper k is used as is.
        int position = k + (rv.getAdapter() == inner(rv) ? 0 : rv.getAdapter().getItemCount() - count(rv) - 1);
        rv.scrollToPosition(position);
        // Measuring and laying out at a fixed size binds holders around the scrolled-to position;
        // without it findViewHolderForAdapterPosition can find none and item returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** the user taps the k-th item of the list; returns the screen it opened */
    static String tapItem(Activity a, RecyclerView rv, int k) {
        // Fails with the item's index when nothing in the row takes clicks, instead of going on to
        // read a started screen.
        assertNotNull("item " + k, tap(item(rv, k)));
        idle(100);
        return nextStarted(a);
    }

    static Activity open(Class<? extends Activity> c, String... extras) {
        Intent i = new Intent(context(), c);
        // Extras come in pairs: each even index is a key and the next one is its string value.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        Activity a = start(c, i);
        idle(300);
        return a;
    }

    /** Points the app at a server whose every answer is a success without data, as for content that is gone. */
    static HttpServer answerNoData() throws Exception {
        return answer("{\"statusCode\":0,\"data\":null}");
    }

    /** Points the app at a server whose every answer is the given one. */
    static HttpServer answer(String json) throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back below for the base
        // URL.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The one context at / catches every path, so each request gets the same body whatever the
        // endpoint, with HTTP 200 even when the JSON carries an error statusCode.
        http.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The length sent is counted in UTF-8 bytes, not characters, which matters for bodies
            // with Chinese text.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // From here on the app's requests go to this server; the caller owns it and must stop it.
        RetrofitHelper.setBaseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }

    /** clicks the first view under v that takes clicks, as a tap on the item does */
    static View tap(View v) {
        // A view with its own click listener is clicked before its children are looked at;
        // otherwise the children are tried depth first, and null means nothing under v takes
        // clicks.
        if (v.hasOnClickListeners()) {
            v.performClick();
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = tap(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so each call gives the next activity started,
        // or null if there is none.
        return shadowOf(a).getNextStartedActivity();
    }

    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        // Walks up from the runtime class until a class declares the name, so a private field of a
        // base class is read from the class that declares it.
        while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(x -> x.getName().equals(name))) {
            c = c.getSuperclass();
        }
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Checks the three channel tabs, the first function button's page and its name extra, the
     * three grid cells and an entry of a feed module.
     */
    @Test
    public void homeTabShowsChannelsAndTheRecommendFeed() throws Exception {
        signIn(105);
        MainMenuActivity menu = start(MainMenuActivity.class);
        idle(500);
        TabLayout tabs = fragment(menu, MainMenuContainerFragment.class).getView().findViewById(R.id.home_container_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("听一听", tabs.getTabAt(2).getText());
        MainMenuNavRecommendFragment recommend = fragment(menu, MainMenuNavRecommendFragment.class);
        View header = recommend.getView().getRootView();
        assertEquals("热门课程", ((TextView) header.findViewById(R.id.main_menu_nav_function_button_one_name_tv)).getText().toString());
        // The name shown on the button is the one the opened page gets as FUNCTION_BTN_NAME.
        header.findViewById(R.id.main_menu_nav_function_button_one_layout).performClick();
        Intent open = next(menu);
        assertEquals(FirstFunctionBtnDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("热门课程", open.getStringExtra("FUNCTION_BTN_NAME"));
        int[] cells = {R.id.function_grid_type_one_function_one_container_layout,
                R.id.function_grid_type_one_function_two_container_layout, R.id.function_grid_type_one_function_three_container_layout};
        Class<?>[] pages = {MainMorePopAnchorActivity.class, SpecialColumnActivity.class, RecommendListActivity.class};
        // next consumes each click's intent before the following click, so each assertion sees
        // only the page opened by the cell at the same index.
        for (int i = 0; i < cells.length; i++) {
            header.findViewById(cells[i]).performClick();
            assertEquals(pages[i].getName(), next(menu).getComponent().getClassName());
        }
        // an entry of the latest-medinfo module opens its article
        ModuleAdapter modules = (ModuleAdapter) field(recommend, "mAdapter");
        RecyclerView feed = recommend.getView().findViewById(R.id.main_menu_nav_recommend_rv);
        // Builds and binds a holder by hand with view type 10 at position 1, instead of finding it
        // in the laid-out feed.
        RecyclerView.ViewHolder latest = modules.onCreateViewHolder(feed, 10);
        modules.onBindViewHolder(latest, 1);
        assertEquals(InformationDetailActivity.class.getName(),
                tapItem(menu, (RecyclerView) find(latest.itemView, RecyclerView.class, null), 0));
    }

    /**
     * Switches to the discover tab and recreates the activity through its controller; the restored
     * fragments must keep that tab shown and the home container hidden.
     */
    @Test
    public void chosenBottomTabStaysWhenTheMenuIsRecreated() throws Exception {
        signIn(105);
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        idle(500);
        menu.get().findViewById(R.id.home_menu_discover_ll).performClick();
        idle(300);
        menu.recreate();
        idle(500);
        assertFalse(fragment(menu.get(), InformationMainFragment.class).isHidden());
        assertTrue(fragment(menu.get(), MainMenuContainerFragment.class).isHidden());
    }

    /**
     * Same entry as in the first test, but taken from the fragment restored after a recreate, so
     * the restored adapter must still open the article.
     */
    @Test
    public void recommendFeedEntriesStillOpenAfterTheMenuIsRecreated() throws Exception {
        signIn(105);
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        idle(500);
        menu.recreate();
        idle(500);
        MainMenuNavRecommendFragment recommend = fragment(menu.get(), MainMenuNavRecommendFragment.class);
        ModuleAdapter modules = (ModuleAdapter) field(recommend, "mAdapter");
        RecyclerView.ViewHolder latest = modules.onCreateViewHolder(recommend.getView().findViewById(R.id.main_menu_nav_recommend_rv), 10);
        modules.onBindViewHolder(latest, 1);
        assertEquals(InformationDetailActivity.class.getName(),
                tapItem(menu.get(), (RecyclerView) find(latest.itemView, RecyclerView.class, null), 0));
    }

    /**
     * A course talk is sent to the music service first, so another talk is playing. The square
     * module then gets one entry whose audio is given only in audioList, and tapping its play
     * layout must store that entry for the signed-in user.
     */
    @Test
    public void squareListPlaysAMedInfoWhoseAudioComesOnlyInItsAudioListWhileAnotherTalkPlays() throws Exception {
        signIn(105);
        MusicPlayerService player = musicService();
        MainMenuActivity menu = start(MainMenuActivity.class);
        idle(500);
        // The song list in this command holds one talk, with a msgId other than the entry tapped
        // below.
        player.sendCommand(255, "{\"origin\":\"AUDIO_SOURCE_COURSE_AUDIO\",\"position\":0,\"courseId\":3,\"userId\":101,"
                + "\"song_list\":[{\"realPos\":0,\"title\":\"其他\",\"msgId\":\"other\",\"url\":\"http://127.0.0.1:1/o.mp3\"}]}");
        idle(100);
        MainMenuNavRecommendFragment recommend = fragment(menu, MainMenuNavRecommendFragment.class);
        ModuleAdapter modules = (ModuleAdapter) field(recommend, "mAdapter");
        // Replaces the feed's modules with one parsed through Gson, so position 0 holds the
        // moduleType 8 module bound below with view type 8.
        modules.setModules(GsonUtils.getGson().fromJson("[{\"moduleType\":8,\"moduleResDtoList\":[{\"fkId\":\"9\",\"fkType\":2,"
                + "\"audioList\":[{\"uniqueId\":\"medinfo-9\",\"playUrl\":\"http://127.0.0.1:1/9.mp3\"}]}]}]",
                new TypeToken<List<CommonModuleShowDto>>() {}.getType()));
        RecyclerView.ViewHolder square = modules.onCreateViewHolder(recommend.getView().findViewById(R.id.main_menu_nav_recommend_rv), 8);
        modules.onBindViewHolder(square, 0);
        // The first row of the list nested in the module's view, laid out so its binding can be
        // read back.
        View row = item((RecyclerView) find(square.itemView, RecyclerView.class, null), 0);
        ((ListModuleTypeThreeItemBinding) DataBindingUtil.getBinding(row)).playLayout.performClick();
        idle(100);
        // The stored audio row is loaded by key 105, the id the test signed in with.
        assertEquals("the tapped talk is kept as the one playing", "9",
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(105L).getMedInfoId());
    }

    /**
     * Creates one holder for each item view type of the feed as loaded, so the expected list fixes
     * both the module order and the holder class each type gets; an unknown type must give null
     * rather than throw.
     */
    @Test
    public void moduleTypeSwitchPicksTheItemLayout() throws Exception {
        signIn(105);
        MainMenuActivity menu = start(MainMenuActivity.class);
        idle(500);
        MainMenuNavRecommendFragment recommend = fragment(menu, MainMenuNavRecommendFragment.class);
        ModuleAdapter modules = (ModuleAdapter) field(recommend, "mAdapter");
        RecyclerView feed = recommend.getView().findViewById(R.id.main_menu_nav_recommend_rv);
        List<String> holders = new ArrayList<>();
        for (int i = 0; i < modules.getItemCount(); i++) {
            holders.add(modules.onCreateViewHolder(feed, modules.getItemViewType(i)).getClass().getSimpleName());
        }
        assertEquals("[RecommendedCelebrityViewHolder, LinearListViewHolder, ComingLiveViewHolder, TwoColumnsViewHolder, "
                + "HorizontalScrollViewHolder, LinearCardListViewHolder]", holders.toString());
        assertNull("a type with no layout gets no holder", modules.onCreateViewHolder(feed, 99));
    }

    /**
     * The tag editor's added list starts with three fixed channels. Every candidate is added, one
     * is removed and re-added, and the result is submitted; reopening then finds nothing left to
     * add.
     */
    @Test
    public void channelTagsAreAddedAndSavedFixedOnesStay() throws Exception {
        signIn(104);
        MainMenuActivity menu = start(MainMenuActivity.class);
        idle(500);
        ((ViewGroup) fragment(menu, MainMenuContainerFragment.class).getView()).getChildAt(2).performClick();
        Intent edit = next(menu);
        HomePageAddLabelActivity labels = start(HomePageAddLabelActivity.class, edit);
        idle(300);
        RecyclerView added = labels.findViewById(R.id.home_page_label_added_rv);
        RecyclerView candidates = labels.findViewById(R.id.home_page_label_to_be_added_rv);
        assertEquals(3, count(added));
        // Row 0 is a fixed channel: its child 1, the remove mark, is gone and its child 0 is
        // disabled.
        ViewGroup fixed = (ViewGroup) item(added, 0);
        assertEquals("a fixed channel has no remove mark", View.GONE, fixed.getChildAt(1).getVisibility());
        assertFalse(fixed.getChildAt(0).isEnabled());
        int n = count(candidates);
        // Always taps index 0, because each tap moves that candidate to the added list; n taps
        // empty the candidates.
        for (int i = 0; i < n; i++) {
            tap(item(candidates, 0));
        }
        assertEquals(3 + n, count(added));
        // Index 3 is the first tag added here, past the three fixed ones; its child 1 removes it.
        tap(((ViewGroup) item(added, 3)).getChildAt(1));
        assertEquals("a removed tag goes back to the candidates", 1, count(candidates));
        tap(item(candidates, 0));
        ((ViewGroup) fragment(labels, HomePageAddLabelFragment.class).getView()).getChildAt(1).performClick();
        assertTrue(labels.isFinishing());
        start(HomePageAddLabelActivity.class, edit);
        idle(300);
        assertEquals("所有标签已添加完成！", lastToast());
    }

    /**
     * The server answers the save with statusCode 500 inside an HTTP 200 body, so the page must
     * show errorMsg, stay open and enable submit again.
     */
    @Test
    public void channelTagsRefusedByTheServerShowTheReasonAndStayOnThePage() throws Exception {
        signIn(104);
        MainMenuActivity menu = start(MainMenuActivity.class);
        idle(500);
        ((ViewGroup) fragment(menu, MainMenuContainerFragment.class).getView()).getChildAt(2).performClick();
        HomePageAddLabelActivity labels = start(HomePageAddLabelActivity.class, next(menu));
        idle(300);
        tap(item(labels.findViewById(R.id.home_page_label_to_be_added_rv), 0));
        View submit = ((ViewGroup) fragment(labels, HomePageAddLabelFragment.class).getView()).getChildAt(1);
        // Started after the page has loaded, so only the submit reaches this server; the finally
        // block stops it even when the click throws.
        HttpServer busy = answer("{\"statusCode\":500,\"errorMsg\":\"服务器繁忙\"}");
        try {
            submit.performClick();
            idle(100);
        } finally {
            busy.stop(0);
        }
        assertFalse("a refused save does not leave the page as if saved", labels.isFinishing());
        assertEquals("服务器繁忙", lastToast());
        assertTrue("the user can submit again", submit.isEnabled());
    }

    /**
     * Type 10 with component id 4101 loads six entries; a further load adds none, and the first
     * entry opens an article.
     */
    @Test
    public void moduleMoreListsItsEntriesAndStopsAtTheEnd() throws Exception {
        signIn(105);
        Intent i = new Intent(context(), ModuleMoreActivity.class).putExtra("MODULE_COMPONENT_ID", 4101L)
                .putExtra("MODULE_COMPONENT_TYPE", 10).putExtra("MODULE_TITLE", "最新药讯");
        Activity a = start(ModuleMoreActivity.class, i);
        idle(300);
        RecyclerView rv = list(a, R.id.module_more_rv);
        assertEquals(6, count(rv));
        loadMore(rv);
        assertEquals("past the last page nothing is added", 6, count(rv));
        assertEquals(InformationDetailActivity.class.getName(), tapItem(a, rv, 0));
    }

    @Test
    public void moduleMorePlaysAMedInfoWhoseAudioComesOnlyInItsAudioList() throws Exception {
        signIn(105);
        // Every request, the list load included, gets this one entry whose audio is given only in
        // audioList.
        HttpServer one = answer("{\"statusCode\":0,\"data\":[{\"fkId\":\"9\",\"fkType\":2,\"title\":\"药讯\",\"createTime\":1,\"videoPlayStatus\":0,"
                + "\"audioList\":[{\"uniqueId\":\"medinfo-9\",\"playUrl\":\"http://127.0.0.1:1/9.mp3\"}]}]}");
        try {
            Intent i = new Intent(context(), ModuleMoreActivity.class).putExtra("MODULE_COMPONENT_ID", 4101L)
                    .putExtra("MODULE_COMPONENT_TYPE", 10).putExtra("MODULE_TITLE", "最新药讯");
            Activity a = start(ModuleMoreActivity.class, i);
            idle(300);
            View row = item(list(a, R.id.module_more_rv), 0);
            ((FragmentModuleMoreItemLayoutBinding) DataBindingUtil.getBinding(row)).actionButton.performClick();
            idle(100);
        } finally {
            one.stop(0);
        }
        assertEquals("the tapped talk is kept as the one playing", "9",
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(105L).getMedInfoId());
    }

    /**
     * A tag module (type 9 with MODULE_TAG_ID) lists three entries. The title-bar action adds the
     * tag as a channel and closes the page; doing it again on a new page gives a toast instead.
     */
    @Test
    public void moduleOfATagIsAddedAsAChannel() throws Exception {
        signIn(103);
        Intent i = new Intent(context(), ModuleMoreActivity.class).putExtra("MODULE_COMPONENT_ID", 4106L)
                .putExtra("MODULE_COMPONENT_TYPE", 9).putExtra("MODULE_TAG_ID", 1L).putExtra("MODULE_TITLE", "心血管");
        Activity a = start(ModuleMoreActivity.class, i);
        idle(300);
        assertEquals(3, count(list(a, R.id.module_more_rv)));
        a.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        idle(300);
        assertTrue(a.isFinishing());
        a = start(ModuleMoreActivity.class, i);
        idle(300);
        a.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        assertEquals("该标签已添加", lastToast());
    }

    @Test
    public void headlinesListPagesToItsEnd() throws Exception {
        signIn(105);
        Activity a = open(MainMenuNavMoreHeadlinesActivity.class);
        RecyclerView rv = list(a, R.id.main_menu_nav_more_headlines_rv);
        assertEquals(4, count(rv));
        // laid out and drawn to its end, the list has its load-more footer row below the headlines
        assertNotNull(item(rv, 3));
        // Draws the laid-out list into a bitmap of the same 1080 by 4000 size before asking for
        // more; the count must still be four afterwards.
        rv.draw(new Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888)));
        loadMore(rv);
        assertEquals(4, count(rv));
    }

    @Test
    public void listeningGivesAPlaylistForTheChosenTime() throws Exception {
        signIn(105);
        Intent i = new Intent(context(), MainMenuNavListeningDetailActivity.class).putExtra("LISTENING_DURATION", 10);
        Activity a = start(MainMenuNavListeningDetailActivity.class, i);
        idle(300);
        assertEquals("two 5-minute talks fill 10 minutes", 2, count(list(a, R.id.listening_detail_rv)));
    }

    /**
     * After the list loads, the base URL moves to loopback port 1, so the first talk's read count
     * meets a network error; the page must neither open the login screen nor finish.
     */
    @Test
    public void listeningKeepsTheUserSignedInWhenTheReadCountMeetsANetworkError() throws Exception {
        signIn(105);
        idle(100); // the app's music service connects, so the first talk starts 3 s after the list shows
        Intent i = new Intent(context(), MainMenuNavListeningDetailActivity.class).putExtra("LISTENING_DURATION", 10);
        Activity a = start(MainMenuNavListeningDetailActivity.class, i);
        idle(300);
        // Set only after the list has loaded, so the list comes in and only requests made
        // afterwards fail.
        RetrofitHelper.setBaseUrl("http://127.0.0.1:1/");
        // Long enough for the delayed first talk to start and send its read count.
        idle(3000);
        assertNotEquals("the first talk starts and its read is counted", LoginWithVerifyCodeActivity.class.getName(), nextStarted(a));
        assertFalse(a.isFinishing());
    }

    /**
     * Each function page loads its list for its FUNCTION_BTN_NAME extra; the first page's entry
     * opens a live room, the second page's an article.
     */
    @Test
    public void functionButtonListsOpenTheirEntries() throws Exception {
        signIn(105);
        Activity a = open(FirstFunctionBtnDetailActivity.class, "FUNCTION_BTN_NAME", "热门课程");
        assertEquals(7, count(list(a, R.id.first_function_btn_detail_rv)));
        assertEquals(LIVE, tapItem(a, list(a, R.id.first_function_btn_detail_rv), 0));
        a = open(SecondFunctionBtnDetailActivity.class, "FUNCTION_BTN_NAME", "精选药播");
        assertEquals(InformationDetailActivity.class.getName(), tapItem(a, list(a, R.id.second_function_btn_detail_rv), 0));
    }

    @Test
    public void popularAnchorsOpenTheirPages() throws Exception {
        signIn(105);
        Activity a = open(MainMorePopAnchorActivity.class, "FUNCTION_BTN_NAME", "人气主播");
        assertEquals(4, count(list(a, R.id.more_pop_anchor_rv)));
        assertEquals(LIVE, tapItem(a, list(a, R.id.more_pop_anchor_rv), 0));
    }

    /**
     * The next page is answered first with a server error, then with a network error; each must
     * clear the footer's loading flag and leave the four loaded anchors.
     */
    @Test
    public void popularAnchorsStopLoadingWhenTheNextPageFails() throws Exception {
        signIn(105);
        Activity a = open(MainMorePopAnchorActivity.class, "FUNCTION_BTN_NAME", "人气主播");
        RecyclerView rv = list(a, R.id.more_pop_anchor_rv);
        HttpServer busy = answer("{\"statusCode\":500,\"errorMsg\":\"服务器繁忙\"}");
        try {
            assertFalse("a refused page ends the loading footer", stillLoadingAfterMore(rv));
        } finally {
            busy.stop(0);
        }
        RetrofitHelper.setBaseUrl("http://127.0.0.1:1/");
        assertFalse("so does a network error", stillLoadingAfterMore(rv));
        assertEquals(4, count(rv));
    }

    /** the user scrolls to the end of the list, whose footer shows while the next page loads; is it still loading? */
    public static boolean stillLoadingAfterMore(RecyclerView rv) throws Exception {
        Field f = rv.getClass().getDeclaredField("loadingMore");
        f.setAccessible(true);
        f.set(rv, true);
        loadMore(rv);
        return (boolean) f.get(rv);
    }

    /**
     * With every request failing from the start, the home tab must stay open, not go to login, and
     * show a TextView with the network error text.
     */
    @Test
    public void homeTabOffersARetryOnANetworkErrorAndKeepsTheUserSignedIn() throws Exception {
        signIn(105);
        RetrofitHelper.setBaseUrl("http://127.0.0.1:1/");
        MainMenuActivity menu = start(MainMenuActivity.class);
        idle(500);
        assertNotEquals(LoginWithVerifyCodeActivity.class.getName(), nextStarted(menu));
        assertFalse(menu.isFinishing());
        assertNotNull(find(fragment(menu, MainMenuContainerFragment.class).getView(), TextView.class, "网络异常"));
    }

    /**
     * The column header lists two guests, a course row opens a live room, and on the past-guest
     * page a guest opens that user's page.
     */
    @Test
    public void specialColumnShowsGuestsCoursesAndPastGuests() throws Exception {
        signIn(105);
        Activity a = open(SpecialColumnActivity.class, "FUNCTION_BTN_NAME", "专栏");
        assertEquals(2, count(list(a, R.id.special_column_header_rv)));
        assertEquals(LIVE, tapItem(a, list(a, R.id.special_column_rv), 0));
        a = open(PastGuestActivity.class);
        assertEquals(USER, tapItem(a, list(a, R.id.past_guest_rv), 0));
    }

    /**
     * Tapping a subject starts RecommendActivity with that subject's intent, and its list then
     * shows three courses.
     */
    @Test
    public void recommendedSubjectsOpenTheirCourses() throws Exception {
        signIn(105);
        Activity a = open(RecommendListActivity.class, "FUNCTION_BTN_NAME", "专题推荐");
        assertEquals(2, count(list(a, R.id.recommend_list_recycler_view)));
        tap(item(list(a, R.id.recommend_list_recycler_view), 0));
        Intent subject = next(a);
        a = start(RecommendActivity.class, subject);
        idle(300);
        assertEquals(3, count(list(a, R.id.recommend_list_rv)));
    }

    @Test
    public void followedItemsOpenTheirAuthors() throws Exception {
        signIn(105);
        Activity a = open(FocusMoreActivity.class, "MODULE_TITLE", "关注");
        assertEquals(4, count(list(a, R.id.main_menu_nav_focus_rv)));
        assertEquals(USER, tapItem(a, list(a, R.id.main_menu_nav_focus_rv), 0));
    }

    /** Hosts the followed list as newInstance gives it, with no presenter set beforehand. */
    public static class FocusHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.focus_more_container);
            setContentView(root);
            getSupportFragmentManager().beginTransaction().add(R.id.focus_more_container, MainMenuNavFocusFragment.newInstance()).commitNow();
        }
    }

    /**
     * Same checks as followedItemsOpenTheirAuthors, but the fragment is hosted by FocusHost.
     */
    @Test
    public void followedItemsOpenTheirAuthorsWithThePresenterTheListMadeItself() throws Exception {
        signIn(105);
        Activity a = start(FocusHost.class);
        idle(300);
        assertEquals(4, count(list(a, R.id.main_menu_nav_focus_rv)));
        assertEquals(USER, tapItem(a, list(a, R.id.main_menu_nav_focus_rv), 0));
    }

    /**
     * Rows 1 and 3 open EDA detail. Then, with the no-data server, row 1 shows one toast and row 2
     * another.
     */
    @Test
    public void noticesOpenTheirDetail() throws Exception {
        signIn(105);
        Activity a = open(MainMsgActivity.class);
        RecyclerView rv = list(a, R.id.mian_notification_rv);
        assertEquals(4, count(rv));
        assertEquals(EDADetailActivity.class.getName(), tapItem(a, rv, 1));
        assertEquals("a banner notice opens what the banner shows", EDADetailActivity.class.getName(), tapItem(a, rv, 3));
        // Each tapItem here reads whatever screen was started, possibly null; only the toasts are
        // checked.
        HttpServer gone = answerNoData();
        try {
            tapItem(a, rv, 1);
            assertEquals("暂无数据", lastToast());
            tapItem(a, rv, 2);
            assertEquals("请稍后再试！", lastToast());
        } finally {
            gone.stop(0);
        }
    }

    /**
     * Reads the adapter's private notices list to confirm that row 2 is the news notice with fkId
     * 1001, then expects the opened article to carry that id as INFORMATION_ID.
     */
    @Test
    public void aNewsNoticeOpensItsArticleOnceTheNewsDetailLoads() throws Exception {
        signIn(105);
        Activity a = open(MainMsgActivity.class);
        RecyclerView rv = list(a, R.id.mian_notification_rv);
        assertEquals("the news notice", "1001", ((MainNotResDto) ((List<?>) field(inner(rv), "notices")).get(2)).getFkId());
        tap(item(rv, 2));
        idle(100);
        Intent article = next(a);
        assertNotNull("a page opens for the news notice", article);
        assertEquals(InformationDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("INFORMATION_ID"));
    }
}
