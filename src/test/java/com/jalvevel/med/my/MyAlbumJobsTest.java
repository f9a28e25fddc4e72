/*
 * Robolectric tests for the purchases page and the album pages. They drive real activities with
 * taps and then check the result both on screen and through the backend. albumTab opens publish
 * management and switches it to the album tab. albums pulls the ManageAlbumFragment binding out of
 * the fragments nested under that page. tap turns a piece of text into a click on its clickable
 * row, and next builds whichever activity the previous step started. Every test calls login first,
 * and its number picks the account whose data later pages and post calls see.
 */
package com.jalvevel.med.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.backend.BackendServer;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.binding.ActivityCreateAlbumBinding;
import com.jalvevel.med.binding.FragmentManageAlbumBinding;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.live.AlbumDetailActivity;
import com.jalvevel.med.my.live.CreateAlbumActivity;
import com.jalvevel.med.my.live.ManageAlbumFragment;
import com.jalvevel.med.my.management.PublishManagementActivity;
import com.jalvevel.med.my.purchased.UserPurchasedActivity;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.SpUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.field;
import static com.jalvevel.med.mainmenu.live.CourseCreateJobsTest.pickedImage;
import static com.jalvevel.med.my.MyTestSupport.binding;
import static com.jalvevel.med.my.MyTestSupport.find;
import static com.jalvevel.med.my.MyTestSupport.login;
import static com.jalvevel.med.my.MyTestSupport.post;
import static com.jalvevel.med.my.MyTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P12: purchases, creating and editing albums, an album's detail, paging the album list. */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumJobsTest {

    /** publish management on its album tab (12.4 → albums) */
    private static PublishManagementActivity albumTab() {
        // SPEAKER_FLAG is set to 1 because the album radio button clicked next belongs to this
        // variant of the page; the idle afterwards lets the tab switch attach its fragment before
        // a binding is read from it.
        PublishManagementActivity page = start(PublishManagementActivity.class,
                new Intent(context(), PublishManagementActivity.class).putExtra("SPEAKER_FLAG", 1));
        page.findViewById(R.id.manage_album_rb).performClick();
        idle(100);
        return page;
    }

    private static FragmentManageAlbumBinding albums(PublishManagementActivity page) {
        // The album fragment is a child of a top-level fragment, so both levels are searched and
        // the first match wins; if the tab never attached, the AssertionError below names the
        // cause instead of a later NullPointerException.
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof ManageAlbumFragment) {
                    return binding(child);
                }
            }
        }
        throw new AssertionError("no album tab");
    }

    /** taps the row that shows this text, as the user taps a list item */
    private static void tap(Activity page, String text) {
        View v = find(page, text);
        // The matched view is often a TextView inside a list row, so the loop climbs to the first
        // ancestor with a click listener; if none has one it stops at the topmost View and clicks
        // that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent the page recorded, and setup runs the new
        // activity through create, start and resume so its views are ready.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void courseBoughtThroughAPaidOrderShowsInPurchases() throws Exception {
        // User 105 orders course 202 and keeps the prepay id; the order stays unpaid until
        // markPaid, so the first visit must show the empty-list text.
        BackendServer server = login(105);
        String order = post("v1/live/order", "{\"liveId\":202}").getAsJsonObject().get("prepayid").getAsString();
        UserPurchasedActivity page = start(UserPurchasedActivity.class);
        idle(100);
        assertNotNull("an unpaid order buys nothing", find(page, "暂无数据"));

        assertTrue(server.markPaid(order));
        // A fresh page is started because the first one loaded its list before the payment and
        // would not show the course.
        page = start(UserPurchasedActivity.class);
        idle(100);
        tap(page, "肿瘤免疫治疗新进展");
        // Tapping the bought course opens the listener-side room for the same live id, 202, which
        // proves the row came from the paid order.
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveRoomListenerPerspectiveActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(202L, room.getLongExtra("LIVE_ID", 0));
    }

    @Test
    public void albumNeedsANameAndACoverAndThenShowsInTheList() throws Exception {
        login(103);
        PublishManagementActivity page = albumTab();
        // The manage button starts CreateAlbumActivity, and next() builds it from that intent.
        albums(page).manageAlbumButton.performClick();
        CreateAlbumActivity create = next(page, CreateAlbumActivity.class);
        ActivityCreateAlbumBinding form = field(create, "binding");
        View save = view(form, "btnSubmit");
        // The submit button starts disabled, and the steps below show that it needs both a cover
        // and a non-empty title.
        assertFalse("no cover", save.isEnabled());
        ((View) view(form, "tvLabel")).performClick();
        // The label click starts an image picker for result; the test answers that same request
        // with RESULT_OK and pickedImage(), as a finished pick would.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pickedImage());
        // The title is set to empty explicitly so the form re-checks with a cover present and
        // still keeps submit disabled.
        form.etTitle.setText("");
        idle(10);
        assertFalse("a cover but no name", save.isEnabled());
        form.etTitle.setText("抗菌药物系列");
        idle(10);
        assertTrue(save.isEnabled());
        save.performClick();
        idle(300);
        // The last toast is the failure message here, so if the save was refused the test report
        // shows the server's reason.
        assertTrue(lastToast(), create.isFinishing());
        idle(100);
        // After the form finishes, the album tab that is still open must show the new album,
        // meaning the list reloads on return.
        assertNotNull(find(page, "抗菌药物系列"));

        // the stand-in refuses the same: a new album without a name or a cover
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // The token is read back from the same preference key the app uses, with an empty default.
        String token = (String) SpUtils.get(context(), "APP_TOKEN", "");
        // modifyAlbum is called directly and blocks on its first emission, so both server-side
        // checks are tested: an empty name is refused first, and a name without a cover is refused
        // next.
        assertEquals("请输入专辑名称", api.modifyAlbum(token, "", null, Collections.emptyMap()).toBlocking().first().getErrorMsg());
        assertEquals("请上传专辑封面", api.modifyAlbum(token, "无封面", null, Collections.emptyMap()).toBlocking().first().getErrorMsg());
    }

    @Test
    public void albumDetailListsItsCoursesAndRenamesTheAlbum() throws Exception {
        login(101);
        PublishManagementActivity page = albumTab();
        // User 101 owns this album, so tapping its row on the album tab opens AlbumDetailActivity.
        tap(page, "心血管病诊疗系列");
        AlbumDetailActivity detail = next(page, AlbumDetailActivity.class);
        idle(100);
        // the rows show their covers once loaded: the list is laid out tall enough for all three
        View rows = detail.findViewById(R.id.album_detail_rv);
        // The list is measured and laid out at a fixed 320 by 2000 so the RecyclerView creates
        // rows for all three courses; without a layout pass, find would see no rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 2000);
        assertNotNull(find(detail, "心电图快速判读"));
        assertNotNull(find(detail, "冠心病的二级预防"));
        // Tapping a course in the owner's own album opens the anchor-side room, not the listener
        // one.
        tap(detail, "高血压的规范化诊疗");
        assertEquals(LiveRoomAnchorPerspectiveActivity.class.getName(), nextStarted(detail));

        // This title-bar button opens the album form for result in edit mode, which the prefilled
        // title below confirms.
        detail.findViewById(R.id.lv_bar_title_share).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The form is built from the captured for-result intent rather than through next(),
        // because the same intent is needed to hand the result back.
        CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class, edit).setup().get();
        ActivityCreateAlbumBinding form = field(create, "binding");
        assertEquals("心血管病诊疗系列", form.etTitle.getText().toString());
        form.etTitle.setText("心血管病诊疗精讲");
        ((View) view(form, "btnSubmit")).performClick();
        idle(300);
        assertTrue(create.isFinishing());
        // The form's result code and intent are delivered to the detail page by hand, and the page
        // must then show the new name.
        shadowOf(detail).receiveResult(edit, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertNotNull(find(detail, "心血管病诊疗精讲"));
        // The first album in the server's list already carries the new name, so the rename reached
        // the backend and not only the screen.
        assertEquals("心血管病诊疗精讲", post("v1/m/album", "{}").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void albumListLoadsItsNextPageAtTheEnd() throws Exception {
        login(102);
        // Eleven albums are created for user 102 with 2 ms between posts; the later assertions
        // expect the first-created one to arrive only with the second page.
        for (int i = 1; i <= 11; i++) {
            post("v1/m/album/modify", "{\"name\":\"专辑" + i + "\",\"thumb\":\"files/a" + i + ".jpg\"}");
            Thread.sleep(2);
        }
        PublishManagementActivity page = albumTab();
        XRecyclerView list = albums(page).albumRecyclerView;
        int firstPage = list.getAdapter().getItemCount();
        // scrollToPosition does not change the scroll state, so the idle state is reported
        // directly; that is when XRecyclerView loads more if the last row is visible.
        list.scrollToPosition(firstPage - 1);
        idle(100);
        list.onScrollStateChanged(XRecyclerView.SCROLL_STATE_IDLE);
        idle(100);
        // Example: if the first page held 10 rows, the second load must bring the count to 11.
        assertEquals("the 11th album", firstPage + 1, list.getAdapter().getItemCount());
        assertNotNull(find(page, "专辑1"));
    }
}
