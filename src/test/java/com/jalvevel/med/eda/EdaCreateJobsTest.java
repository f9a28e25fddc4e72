/*
 * Robolectric tests drive the EDA screens from the main menu's EDA tab through hot
 * recommendations, banner pages, the submit editor with its labels, music, cover, voice intro and
 * image limit, the sort page and the retouch page. Before each test, setUp drops the EventBus
 * default instance, brings up the backend and signs in user 105, so every test starts as that user
 * unless it signs in again. Screens are started through the shared start helper and driven by
 * clicks on views reached by field name. Results are checked through the intents a screen queued,
 * which started drains, or by calling BackendApi directly with the stored token. Pictures are real
 * PNG files written by gallery, so crop and colour checks can read pixels back.
 */
package com.jalvevel.med.eda;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.BannerDetailReqDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailReqDto;
import com.jalvevel.med.eda.data.bean.EDARecentUpdateResDto;
import com.jalvevel.med.eda.data.bean.EDAshowBean;
import com.jalvevel.med.eda.edit.CreateEdaAddLabelActivity;
import com.jalvevel.med.eda.edit.CreateEdaRecordAudioActivity;
import com.jalvevel.med.eda.edit.EDASortActivity;
import com.jalvevel.med.eda.edit.EdaCoverActivity;
import com.jalvevel.med.eda.edit.EdaEmbellishActivity;
import com.jalvevel.med.eda.edit.EdaMusicActivity;
import com.jalvevel.med.eda.edit.EdaSubmitActivity;
import com.jalvevel.med.eda.main.BannerDetailActivity;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.eda.main.EDAHotDetailActivity;
import com.jalvevel.med.eda.main.EDAMainFragment;
import com.jalvevel.med.eda.main.EDASuccessActivity;
import com.jalvevel.med.eda.recommend.EDARecommendActivity;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.view.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.jalvevel.med.AppTestSupport.backend;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.returningUser;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.clickRight;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.field;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.fragment;
import static com.jalvevel.med.AppTestSupport.signIn;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P10: the EDA tab, hot posts, banners, composing and publishing, cover, voice intro, sorting, retouching. */
@RunWith(RobolectricTestRunner.class)
public class EdaCreateJobsTest {

    /**
     * Setting the static field to null makes the next EventBus.getDefault() build a new bus, so
     * subscribers left from earlier tests receive nothing. Only then are backend(),
     * returningUser(0) and signIn(105) called, so every test begins as user 105.
     */
    @Before
    public void setUp() throws Exception {
        // a fresh bus, as at process start: screens of earlier tests are never destroyed and stay subscribed
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        // The field is not public, so reflection must be allowed to write it; passing null as the
        // target addresses the static field.
        bus.setAccessible(true);
        bus.set(null, null);
        backend();
        returningUser(0);
        signIn(105);
    }

    /**
     * Builds a client for the same backend the screens talk to, so tests can read server state
     * directly; its calls return observables that are read with toBlocking().first().
     */
    private static BackendApi api() {
        return RetrofitHelper.createApi(BackendApi.class);
    }

    /**
     * The token SpUtils holds under APP_TOKEN, or an empty string if none is stored; direct API
     * calls pass it so the server sees the same user as the screens.
     */
    private static String token() {
        return (String) SpUtils.get(context(), "APP_TOKEN", "");
    }

    /** the next Activity of the given class the screen started (others it started are passed over) */
    private static Intent started(Activity from, Class<?> type) {
        // Each call consumes the intents it passes over, so an intent skipped while looking for
        // one class can no longer be found by a later call for another class. Returns null once
        // the queue runs out, which tests use to assert that a screen was not opened.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents, such as a content picker, carry no component and are skipped.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Scrolls, then measures and lays the list out at exactly 480 by 800 pixels, so the scroll
     * takes effect and the rows in that window get bound view holders without waiting for a layout
     * pass.
     */
    private static void show(android.support.v7.widget.RecyclerView list, int row) {
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** scrolls the list to the row that shows the text and taps the row */
    private static void tap(android.support.v7.widget.RecyclerView list, int firstRow, String text) throws Exception {
        // Tries each row from firstRow onward; a row that still has no holder after layout is
        // skipped. Only a TextView whose text equals the wanted text exactly counts as a match.
        for (int row = firstRow; row < list.getAdapter().getItemCount(); row++) {
            show(list, row);
            android.support.v7.widget.RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(row);
            if (shown == null) {
                continue;
            }
            // only the row itself: the hot posts above it may show the same title
            for (TextView t : views(shown.itemView, TextView.class)) {
                if (text.equals(t.getText().toString())) {
                    ((View) field(android.databinding.DataBindingUtil.findBinding(t), "itemLayout")).performClick();
                    idle(300);
                    return;
                }
            }
        }
        // Throwing here keeps a missing row from passing silently as a test that clicked nothing.
        throw new AssertionError("no row shows " + text);
    }

    private static void confirmDialog() {
        // Acts on the most recently shown dialog, so it must be called right after the step that
        // opens the confirmation; if no dialog was opened, an older one would be hit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle(300);
    }

    /** pictures in the gallery: a red left half and a blue right half */
    private static ArrayList<String> gallery(int count) throws Exception {
        // Each file is an 80 by 40 lossless PNG: x 0 to 39 red, x 40 to 79 blue. For example,
        // after a crop to width 40 the pixel at (30, 20) must still be red. createTempFile gives
        // every file a distinct name.
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("eda", ".png");
            Bitmap b = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            for (int x = 40; x < 80; x++) {
                for (int y = 0; y < 40; y++) {
                    b.setPixel(x, y, Color.BLUE);
                }
            }
            try (FileOutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            out.add(file.getPath());
        }
        return out;
    }

    /** what the system picker hands back for the chosen files */
    private static Intent picked(List<String> paths) {
        // The first path seeds the ClipData and each further path is added as an item, so the
        // picker reply lists the files in order. paths must not be empty, because paths.get(0) is
        // read first.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(paths.get(0))));
        for (int i = 1; i < paths.size(); i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths.get(i)))));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    private static Fragment submitFragment(FragmentActivity submit) {
        // The editor's form fragment lives in eda_submit_container; images and the tests reach its
        // adapter and binding through it.
        return submit.getSupportFragmentManager().findFragmentById(R.id.eda_submit_container);
    }

    private static List<String> images(FragmentActivity submit) throws Exception {
        // The image paths held by the editor's adapter, in the order they are shown.
        return field(field(submitFragment(submit), "mAdapter"), "paths");
    }

    private static EdaSubmitActivity compose(int count) throws Exception {
        // Fills EDA_SELECTED_URLS, the same extra the EDA tab sends after a pick, with count fresh
        // gallery files, then idles 300 ms so the editor can load them.
        EdaSubmitActivity submit = start(EdaSubmitActivity.class, new Intent(context(), EdaSubmitActivity.class)
                .putStringArrayListExtra("EDA_SELECTED_URLS", gallery(count)));
        idle(300);
        return submit;
    }

    @Test
    public void edaTabListsBannersHotAndPostsAndOpensThem() throws Exception {
        // Starts the menu with the FROM_PUBLISH_SUCCESS extra that the success screen sends back,
        // and takes the EDA fragment by its tag fragment_2.
        MainMenuActivity menu = start(MainMenuActivity.class, new Intent(context(), MainMenuActivity.class)
                .putExtra("FROM_PUBLISH_SUCCESS", "FROM_PUBLISH_SUCCESS"));
        idle(500);
        EDAMainFragment tab = (EDAMainFragment) menu.getSupportFragmentManager().findFragmentByTag("fragment_2");
        List<EDAshowBean> rows = field(field(tab, "mAdapter"), "dataList");
        // Row 0 holds the two banners, row 1 the four hot posts, and the rows after that are
        // posts; four rows in all means two official posts are listed.
        assertEquals(2, rows.get(0).getBannerBeanList().size());
        assertEquals("a banner's picture is served", "image/png",
                new java.net.URL(rows.get(0).getBannerBeanList().get(0).getThumb()).openConnection().getContentType());
        assertEquals(4, rows.get(1).getRecommBeanList().size());
        assertEquals("official posts first", 4, rows.size());
        android.support.v7.widget.RecyclerView list = field(field(tab, "mainBinding"), "recyclerNested");
        // a banner opens its page
        show(list, 1);
        // Only banner pages that have a click listener qualify, and the loop stops after the first
        // one is clicked.
        for (ImageView page : views(views(list, BannerView.class).get(0), ImageView.class)) {
            if (page.hasOnClickListeners()) {
                page.performClick();
                break;
            }
        }
        idle(300);
        assertNotNull(started(menu, BannerDetailActivity.class));

        // Starting the search at row 3 keeps the match within the post rows and skips the hot row
        // above, which may show the same title.
        tap(list, 3, "一图读懂心肺复苏步骤");
        Intent detail = started(menu, EDADetailActivity.class);
        assertTrue(((com.jalvevel.med.eda.data.bean.EDADetailResDto) detail.getSerializableExtra("EDA_DETAIL"))
                .getUrl().startsWith("http://127.0.0.1:"));
        start(EDADetailActivity.class, detail);

        // the users' tab (above the first post): the posts of users, newest first
        show(list, 3);
        // The second RadioButton in the list switches to users' posts. rows is read again after
        // the click, and every row from index 2 on must have official flag 0.
        views(list, RadioButton.class).get(1).performClick();
        idle(100);
        List<String> users = new ArrayList<>();
        for (EDAshowBean row : rows.subList(2, rows.size())) {
            assertEquals(0, (int) row.getRecentUpdateBeen().getOfficial());
            users.add(row.getRecentUpdateBeen().getTitle());
        }
        // containsAll checks membership only, not order.
        assertTrue(users.containsAll(java.util.Arrays.asList("急性心梗病例复盘", "儿科门诊的一天", "靶向药物作用机制图解")));

        // the hot row's "more" opens the recommendations
        show(list, 2);
        // Row 2 is the hot row; its binding exposes viewAllLayout, whose click must start the
        // recommendations screen.
        Object hot = android.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(2).itemView);
        ((View) field(hot, "viewAllLayout")).performClick();
        assertNotNull(started(menu, EDARecommendActivity.class));

        // "+" : an uncertified user is asked to certify first
        View create = field(field(tab, "mainBinding"), "linearLayout");
        // For user 105 the tap must add a child fragment tagged eDAMainFragment and queue no
        // editor intent.
        create.performClick();
        idle(300);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag("eDAMainFragment"));
        assertNull(started(menu, EdaSubmitActivity.class));
    }

    @Test
    public void certifiedCreatorPicksImagesAndGetsTheEditor() throws Exception {
        // User 101 gets past the check, so the tap starts an ACTION_GET_CONTENT picker for a
        // result. The picker's reply is fed straight to the tab's onActivityResult with request
        // code 1000, and the editor must receive the same two paths in the same order.
        signIn(101);
        MainMenuActivity menu = start(MainMenuActivity.class, new Intent(context(), MainMenuActivity.class)
                .putExtra("FROM_PUBLISH_SUCCESS", "FROM_PUBLISH_SUCCESS"));
        idle(500);
        EDAMainFragment tab = (EDAMainFragment) menu.getSupportFragmentManager().findFragmentByTag("fragment_2");
        ((View) field(field(tab, "mainBinding"), "linearLayout")).performClick();
        idle(300);
        Intent picker = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ArrayList<String> photos = gallery(2);
        tab.onActivityResult(1000, Activity.RESULT_OK, picked(photos));
        Intent editor = started(menu, EdaSubmitActivity.class);
        assertEquals(photos, editor.getStringArrayListExtra("EDA_SELECTED_URLS"));
    }

    @Test
    public void hotRecommendationsOpenAHotEdaThatIsCollected() throws Exception {
        EDARecommendActivity list = start(EDARecommendActivity.class);
        idle(300);
        // The recommendation list lives in the fragment's recommendRv; tapping the row with the
        // matching title must start the hot detail screen.
        tap(field(field(fragment(list), "mBinding"), "recommendRv"), 0, "急性心梗病例复盘");
        Intent hot = started(list, EDAHotDetailActivity.class);
        assertNotNull(hot);
        EDAHotDetailActivity page = start(EDAHotDetailActivity.class, hot);
        idle(300);
        page.findViewById(R.id.lv_bar_title_collect).performClick();
        idle(300);
        assertEquals("收藏成功", lastToast());
        EDAHotDetailReqDto req = new EDAHotDetailReqDto();
        // Reading hot 2003 back from the server confirms that the first tap stored collectStatus
        // 1; the second tap must report un-collecting with its own toast.
        req.setHotId(2003L);
        assertEquals(1, (int) api().getHotEdaDetail(token(), req).toBlocking().first().getData().getCollectStatus());
        page.findViewById(R.id.lv_bar_title_collect).performClick();
        idle(300);
        assertEquals("取消收藏成功", lastToast());
    }

    @Test
    public void bannerPageRefusesAnAmountNotAboveZero() throws Exception {
        BannerDetailReqDto req = new BannerDetailReqDto();
        // Banner 3003's detail is fetched from the API and passed in under BANNER_DETAIL together
        // with OFFICIAL_FLAG 1, as the screen would receive it.
        req.setBannerId(3003L);
        BannerDetailActivity page = start(BannerDetailActivity.class, new Intent(context(), BannerDetailActivity.class)
                .putExtra("BANNER_DETAIL", api().getEdaBannerDetail(token(), req).toBlocking().first().getData())
                .putExtra("OFFICIAL_FLAG", 1));
        idle(300);
        page.findViewById(R.id.open_reward_layout).performClick();
        idle(100);
        View popup = ((com.jalvevel.med.view.BasePopupWindow) field(page, "appreciatePopup")).getContentView();
        // switch_other_price_tv opens the free amount field. An amount of 0 must be refused with a
        // toast, and collecting must still work afterwards on the same page.
        popup.findViewById(R.id.switch_other_price_tv).performClick();
        ((EditText) popup.findViewById(R.id.information_appreciate_price_et)).setText("0");
        popup.findViewById(R.id.open_reward_page_btn).performClick();
        assertEquals("请输入正确金额！", lastToast());
        page.findViewById(R.id.lv_bar_title_collect).performClick();
        idle(300);
        assertEquals("收藏成功", lastToast());
    }

    @Test
    public void composeWithTitleAndLabelsAndPublish() throws Exception {
        EdaSubmitActivity submit = compose(2);
        ((View) field(field(submitFragment(submit), "mBinding"), "titleText")).performClick();
        // Tapping the title opens the label screen. Its first EditText gets the title and its
        // first CheckBox picks a label, and clickRight must finish that screen.
        Intent labelsIntent = started(submit, CreateEdaAddLabelActivity.class);
        CreateEdaAddLabelActivity labels = start(CreateEdaAddLabelActivity.class, labelsIntent);
        idle(300);
        View labelPage = fragment(labels).getView();
        views(labelPage, EditText.class).get(0).setText("门诊心电图判读");
        views(labelPage, CheckBox.class).get(0).performClick();
        clickRight(labels);
        assertTrue(labels.isFinishing());

        // publishing without a title is refused before; now the form is whole
        clickRight(submit);
        // Publishing asks for confirmation, so confirmDialog must follow clickRight before the
        // success screen can be looked for.
        confirmDialog();
        assertNotNull(started(submit, EDASuccessActivity.class));
        GetMoreSubjectLiveReqDto all = new GetMoreSubjectLiveReqDto();
        // Reads the user's newest EDA back from the server; its title and tag must be the ones set
        // on the label screen.
        EDARecentUpdateResDto mine = api().getUserLatestEdas(token(), all).toBlocking().first().getData().get(0);
        assertEquals("门诊心电图判读", mine.getTitle());
        assertEquals("病例分享", mine.getTagName());
        com.jalvevel.med.eda.data.bean.EDADetailReqDto req = new com.jalvevel.med.eda.data.bean.EDADetailReqDto();
        req.setLearningId(mine.getLearningId());
        String url = api().getEdaDetail(token(), req).toBlocking().first().getData().getUrl();
        // A Scanner with the delimiter \A, start of input, returns the whole stream as one token.
        String html = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // Two img tags split the html into three pieces, so 3 means both pictures reached the
        // page.
        assertEquals("its page shows both images", 3, html.split("<img").length);
    }

    @Test
    public void publishingAnImageThatIsGoneSaysItFailed() throws Exception {
        EdaSubmitActivity submit = compose(2);
        ((View) field(field(submitFragment(submit), "mBinding"), "titleText")).performClick();
        CreateEdaAddLabelActivity labels = start(CreateEdaAddLabelActivity.class, started(submit, CreateEdaAddLabelActivity.class));
        idle(300);
        views(fragment(labels).getView(), EditText.class).get(0).setText("门诊心电图判读");
        views(fragment(labels).getView(), CheckBox.class).get(0).performClick();
        clickRight(labels);
        // the second picture was deleted from the phone meanwhile
        assertTrue(new File(images(submit).get(1)).delete());
        clickRight(submit);
        confirmDialog();
        assertEquals("发布失败，请重试！", lastToast());
        assertNull(started(submit, EDASuccessActivity.class));
    }

    @Test
    public void backgroundMusicIsChosenFromTheServedTracks() throws Exception {
        EdaSubmitActivity submit = compose(1);
        Object form = field(submitFragment(submit), "mBinding");
        ((View) field(form, "musicLayout")).performClick();
        EdaMusicActivity music = start(EdaMusicActivity.class, started(submit, EdaMusicActivity.class));
        idle(300);
        android.support.v7.widget.RecyclerView tracks = field(field(fragment(music), "mBinding"), "musicRv");
        // Position 0 is the no-music row, so position 1 is the first served track; confirming
        // writes its URL into the form's musicUrl, which must serve audio/wav.
        assertEquals("no music, then the two tracks", 3, tracks.getAdapter().getItemCount());
        show(tracks, 1);
        tracks.findViewHolderForAdapterPosition(1).itemView.performClick();
        clickRight(music);
        String url = field(form, "musicUrl");
        assertEquals("audio/wav", new java.net.URL(url).openConnection().getContentType());
    }

    @Test
    public void noMoreThanNineImages() throws Exception {
        EdaSubmitActivity full = compose(9);
        ((View) field(field(submitFragment(full), "mBinding"), "addIcon")).performClick();
        // With nine pictures, the add icon must only toast and start no picker.
        assertEquals("每个eDA最多只能添加9张详情图片！", lastToast());
        assertNull(shadowOf(full).getNextStartedActivityForResult());

        EdaSubmitActivity seven = compose(7);
        ((View) field(field(submitFragment(seven), "mBinding"), "addIcon")).performClick();
        assertNotNull(shadowOf(seven).getNextStartedActivityForResult());
        // With seven pictures, a pick of three leaves nine, because only 9 − 7 = 2 of the three
        // are taken.
        submitFragment(seven).onActivityResult(1000, Activity.RESULT_OK, picked(gallery(3)));
        assertEquals("only two more are taken", 9, images(seven).size());
    }

    @Test
    public void coverIsPickedAndHandedToTheEditor() throws Exception {
        EdaSubmitActivity submit = compose(2);
        ((View) field(field(submitFragment(submit), "mBinding"), "changeCoverText")).performClick();
        Intent coverIntent = started(submit, EdaCoverActivity.class);
        // The cover screen starts with the first editor picture under EDA_COVER_URL.
        assertEquals(images(submit).get(0), coverIntent.getStringExtra("EDA_COVER_URL"));
        EdaCoverActivity cover = start(EdaCoverActivity.class, coverIntent);
        Fragment page = fragment(cover);
        ((View) field(field(page, "mBinding"), "changeCoverButton")).performClick();
        assertNotNull(shadowOf(cover).getNextStartedActivityForResult());
        String other = gallery(1).get(0);
        // The new cover comes in through the page's onActivityResult with code 1000; after
        // confirming, the editor's coverUrl must hold that path.
        page.onActivityResult(1000, Activity.RESULT_OK, picked(java.util.Collections.singletonList(other)));
        clickRight(cover);
        assertTrue(cover.isFinishing());
        assertEquals(other, field(field(submitFragment(submit), "mBinding"), "coverUrl"));
    }

    @Test
    public void voiceIntroIsRecordedAndLeavingAsksFirst() throws Exception {
        EdaSubmitActivity submit = compose(1);
        ((View) field(field(submitFragment(submit), "mBinding"), "recordLayout")).performClick();
        Intent recordIntent = started(submit, CreateEdaRecordAudioActivity.class);
        CreateEdaRecordAudioActivity record = start(CreateEdaRecordAudioActivity.class, recordIntent);
        Object binding = field(fragment(record), "mBinding");
        ((View) field(binding, "recordButton")).performClick();
        // Runs 31 s of scheduler time, so the recording passes the 30 s after which submitButton
        // must be enabled.
        idle(31_000);
        View done = field(binding, "submitButton");
        assertTrue("30 s are enough", done.isEnabled());
        // Back on a recording must not finish the screen; submit then finishes it and leaves an
        // .mp4 path in the editor's recordPath.
        record.onBackPressed();
        idle(100);
        assertTrue("asked first", !record.isFinishing());
        done.performClick();
        idle(300);
        assertTrue(record.isFinishing());
        String audio = field(field(submitFragment(submit), "mBinding"), "recordPath");
        assertTrue(audio.endsWith(".mp4"));
    }

    @Test
    public void aShortVoiceIntroCannotBeSubmitted() throws Exception {
        EdaSubmitActivity submit = compose(1);
        ((View) field(field(submitFragment(submit), "mBinding"), "recordLayout")).performClick();
        CreateEdaRecordAudioActivity record = start(CreateEdaRecordAudioActivity.class,
                started(submit, CreateEdaRecordAudioActivity.class));
        Object binding = field(fragment(record), "mBinding");
        ((View) field(binding, "recordButton")).performClick();
        // After only 5 s of recording, the tap on submit must leave the screen open and recordPath
        // empty.
        idle(5_000);
        // the finger taps the submit button
        View done = field(binding, "submitButton");
        long t = SystemClock.uptimeMillis();
        // The tap is a down and an up event at the same time and point, as a finger delivers it
        // through dispatchTouchEvent rather than performClick.
        done.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        done.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(300);
        assertTrue("5 s are not taken", !record.isFinishing());
        assertEquals("", field(field(submitFragment(submit), "mBinding"), "recordPath"));
    }

    @Test
    public void successGoesBackToTheEdaTab() {
        EDASuccessActivity success = start(EDASuccessActivity.class);
        // Back on the success screen must start the menu with FROM_PUBLISH_SUCCESS and finish
        // itself.
        success.onBackPressed();
        Intent menu = started(success, MainMenuActivity.class);
        assertEquals("FROM_PUBLISH_SUCCESS", menu.getStringExtra("FROM_PUBLISH_SUCCESS"));
        assertTrue(success.isFinishing());
    }

    @Test
    public void sortListsTheDcimImagesDeletesAndReturnsTheOrder() throws Exception {
        EDASortActivity sort = sortOfThreeImages();
        Object page = field(fragment(sort), "mBinding");
        android.support.v7.widget.RecyclerView list = field(page, "sortRv");
        // Picture 0 is tapped, then sortItemLayout2 and sortItemLayout1 are clicked in that order;
        // two of the three paths must come back, so the tapped picture was dropped.
        tapImage(list, 0);
        ((View) field(page, "sortItemLayout2")).performClick();
        ((View) field(page, "sortItemLayout1")).performClick();
        assertTrue(sort.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
        assertEquals(2, shadowOf(sort).getResultIntent().getStringArrayListExtra("SELECTED_IMAGES").size());
    }

    @Test
    public void anImageDraggedAfterChoosingItCanBeUnchosen() throws Exception {
        EDASortActivity sort = sortOfThreeImages();
        Object page = field(fragment(sort), "mBinding");
        android.support.v7.widget.RecyclerView list = field(page, "sortRv");
        // Picture 0 is tapped, moved from place 0 to place 2, then tapped again at its new place.
        // All three paths come back, so the second tap undid the choice.
        tapImage(list, 0);
        // dragged from the first place to the last
        ((com.jalvevel.med.eda.edit.ItemMoveListener) list.getAdapter()).onItemMove(0, 2);
        tapImage(list, 2);
        ((View) field(page, "sortItemLayout2")).performClick();
        ((View) field(page, "sortItemLayout1")).performClick();
        assertEquals(3, shadowOf(sort).getResultIntent().getStringArrayListExtra("SELECTED_IMAGES").size());
    }

    @Test
    public void aDraggedImageKeepsItsRowAndTheLabelsFollowTheNewOrder() throws Exception {
        EDASortActivity sort = sortOfThreeImages();
        android.support.v7.widget.RecyclerView list = field(field(fragment(sort), "mBinding"), "sortRv");
        show(list, 0);
        // The holder shown at place 0 is kept so its identity can be compared after the moves.
        android.support.v7.widget.RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(0);
        // dragged from the first place to the last, one step at a time
        ((com.jalvevel.med.eda.edit.ItemMoveListener) list.getAdapter()).onItemMove(0, 1);
        show(list, 0);
        ((com.jalvevel.med.eda.edit.ItemMoveListener) list.getAdapter()).onItemMove(1, 2);
        show(list, 0);
        // After the moves 0→1 and 1→2 and a fresh layout, the same holder must sit at place 2; its
        // name must read 3, and the one now at place 0 must read 1, so the labels number by
        // current place.
        assertTrue(dragged == list.findViewHolderForAdapterPosition(2));
        assertEquals("3", ((TextView) field(android.databinding.DataBindingUtil.getBinding(dragged.itemView), "name")).getText().toString());
        assertEquals("1", ((TextView) field(android.databinding.DataBindingUtil.getBinding(
                list.findViewHolderForAdapterPosition(0).itemView), "name")).getText().toString());
    }

    /** the sort page, listing three images put in DCIM */
    private static EDASortActivity sortOfThreeImages() throws Exception {
        // The three gallery files are moved into the app's external DCIM directory, where the sort
        // page reads its pictures.
        File dcim = context().getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM);
        for (String p : gallery(3)) {
            new File(p).renameTo(new File(dcim, new File(p).getName()));
        }
        EDASortActivity sort = start(EDASortActivity.class);
        idle(300);
        android.support.v7.widget.RecyclerView list = field(field(fragment(sort), "mBinding"), "sortRv");
        // the images are listed on an AsyncTask thread, so wait for them in real time
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(20);
            idle(300);
        }
        return sort;
    }

    /** taps the k-th image of the sort list, shown as on screen */
    private static void tapImage(android.support.v7.widget.RecyclerView list, int k) throws Exception {
        // Lays the list out first so position k has a holder; the click goes to that row's
        // itemLayout.
        show(list, k);
        ((View) field(android.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(k).itemView),
                "itemLayout")).performClick();
    }

    /** opens the retouch page from the editor's image, makes the edit, saves, and gives the image the editor then holds */
    private static Bitmap retouch(Edit edit) throws Exception {
        // Works on an editor holding one picture. Tapping its itemImage opens the retouch page,
        // which is built through a controller so that its lifecycle can be run down to destroy
        // after saving.
        EdaSubmitActivity submit = compose(1);
        String before = images(submit).get(0);
        android.support.v7.widget.RecyclerView list = field(field(submitFragment(submit), "mBinding"), "imageList");
        show(list, 0);
        ((View) field(android.databinding.DataBindingUtil.getBinding(list.getChildAt(0)), "itemImage")).performClick();
        org.robolectric.android.controller.ActivityController<EdaEmbellishActivity> page = org.robolectric.Robolectric
                .buildActivity(EdaEmbellishActivity.class, started(submit, EdaEmbellishActivity.class)).setup();
        idle(300);
        // The edit runs on the live page; saveLayout must finish the page, and the editor's first
        // path must then differ from before. The new file is decoded for pixel checks.
        edit.on(page.get());
        click(page.get(), "saveLayout");
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        String after = images(submit).get(0);
        assertTrue(!after.equals(before));
        return BitmapFactory.decodeFile(after);
    }

    private interface Edit {
        /**
         * Carries the steps for the retouch page as a lambda that may throw.
         */
        void on(EdaEmbellishActivity page) throws Exception;
    }

    private static void click(EdaEmbellishActivity page, String name) throws Exception {
        ((View) field(field(page, "binding"), name)).performClick();
        idle(300);
    }

    /** moves the slider of the checked adjustment as the finger does */
    private static void slide(EdaEmbellishActivity page, int radio, int progress) {
        // Checks the adjustment's radio button, then sets the seek bar. setProgress from code
        // reports fromUser as false, so the listener is then called again with true, as a finger
        // drag would.
        View adjust = fragment(page).getView();
        adjust.findViewById(radio).performClick();
        SeekBar bar = adjust.findViewById(R.id.adjust_sb);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void rotateAndCropChangeTheBitmap() throws Exception {
        // Two taps on rotateButton must turn the 80 by 40 picture into 40 by 80.
        Bitmap rotated = retouch(page -> {
            click(page, "rotateButton");
            click(page, "rotateButton");
        });
        assertEquals("turned a quarter", 40, rotated.getWidth());
        assertEquals(80, rotated.getHeight());

        Bitmap cropped = retouch(page -> {
            click(page, "cropButton");
            View crop = fragment(page).getView().findViewById(R.id.crop_iv);
            // The picture is fitted into crop_iv with the smaller of the two ratios and centred,
            // so its right edge lies at (width + 80 × scale) / 2. For example, a 480 by 320 view
            // gives scale min(6, 8) = 6, a right edge at 480, and a drag to 240.
            float scale = Math.min(crop.getWidth() / 80f, crop.getHeight() / 40f);
            float right = (crop.getWidth() + 80 * scale) / 2;
            float y = crop.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
            // Dragging the right edge left by 40 × scale screen pixels removes 40 picture pixels,
            // so 80 − 40 = 40 remain: the red half, which the red and blue checks at (30, 20)
            // confirm.
            crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, right - 40 * scale, y, 0));
            crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, right - 40 * scale, y, 0));
        });
        assertEquals("the blue half is cut off", 40, cropped.getWidth());
        assertTrue(Color.red(cropped.getPixel(30, 20)) > 200 && Color.blue(cropped.getPixel(30, 20)) < 60);
    }

    /** the colour adjustments draw through a colour matrix, which only the native graphics draw */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brightnessAndHueChangeTheColours() throws Exception {
        Bitmap brighter = retouch(page -> {
            click(page, "embellishButton");
            // Brightness at 227 must lift green above 80 in the blue half at (60, 20).
            slide(page, R.id.brightness_rb, 227);
        });
        assertTrue("blue gains red and green", Color.green(brighter.getPixel(60, 20)) > 80);

        Bitmap hue = retouch(page -> {
            click(page, "embellishButton");
            // Colour balance at 255 must also raise green above 80 at the same point.
            slide(page, R.id.color_balance_rb, 255);
        });
        assertTrue("blue turns towards green", Color.green(hue.getPixel(60, 20)) > 80);
    }
}
