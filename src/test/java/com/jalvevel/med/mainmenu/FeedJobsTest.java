/*
 * Tests the attention feed and the post screens against the test backend under Robolectric: each
 * action is done through the UI and its effect is checked by querying the same backend through
 * BackendApi with the stored token. FeedHost hosts the attention fragment with its presenter, so
 * the feed runs without the full main screen. Static helpers read private fields by reflection,
 * search view trees, and locate a RecyclerView row by the id of the item its binding holds; most
 * are public so they can be used outside this class. Each test signs in a numbered user first,
 * because token() returns that user's token and the backend answers for that user.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.AppTestSupport;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtListReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtReqDto;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.jalvevel.med.AppTestSupport.signIn;
import static com.jalvevel.med.AppTestSupport.context;
import static com.jalvevel.med.AppTestSupport.idle;
import static com.jalvevel.med.AppTestSupport.lastToast;
import static com.jalvevel.med.AppTestSupport.nextStarted;
import static com.jalvevel.med.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part P04: the attention feed, a post's detail, comments, replies, forwards, reports, people to follow. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    /** Hosts the attention tab the way MainMenuContainerFragment does. */
    public static class FeedHost extends BaseActivity {
        /**
         * Set in onCreate; tests read it after start returns to reach the fragment's view and
         * visibility.
         */
        AttentionSimilarToWeiboFragment feed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // The root takes the container id that the fragment transaction targets, so no layout
            // file is needed.
            root.setId(R.id.dynamic_txt_container);
            setContentView(root);
            feed = new AttentionSimilarToWeiboFragment();
            // The presenter is built with the fragment before the fragment is committed, so it
            // exists by the time the fragment's lifecycle starts.
            new MainMenuNavAttentionPresenter(feed, MainMenuRepository3.getInstance(), this);
            // commitNow attaches the fragment synchronously, so its view exists once onCreate
            // returns.
            getSupportFragmentManager().beginTransaction().add(R.id.dynamic_txt_container, feed).commitNow();
        }
    }

    /**
     * Builds the API client through RetrofitHelper on every call rather than caching one.
     */
    public static BackendApi api() {
        return RetrofitHelper.createApi(BackendApi.class);
    }

    /**
     * Returns the token saved under APP_TOKEN at sign-in, or the empty string when none is stored.
     */
    public static String token() {
        return (String) SpUtils.get(context(), "APP_TOKEN", "");
    }

    /**
     * Reads the post straight from the backend, blocking on the first emission, so assertions see
     * the server's state rather than what the screen shows.
     */
    static AttentionSimilarToWeiboResDto post(String feedId) {
        DynamicTxtReqDto req = new DynamicTxtReqDto();
        req.setFeedId(feedId);
        return api().getDynamicTxt(token(), req).toBlocking().first().getData();
    }

    /**
     * Counts a post's comments as the backend returns them, which lets tests compare counts before
     * and after an action.
     */
    static int comments(String feedId) {
        DynamicTxtListReqDto req = new DynamicTxtListReqDto();
        req.setFeedId(feedId);
        return api().getDynamicComments(token(), req).toBlocking().first().getData().size();
    }

    /**
     * Returns the first comment whose text equals text, or null when none does; tests use null to
     * prove a deletion.
     */
    static DynamicTxtCommentListResDto comment(String feedId, String text) {
        DynamicTxtListReqDto req = new DynamicTxtListReqDto();
        req.setFeedId(feedId);
        for (DynamicTxtCommentListResDto c : api().getDynamicComments(token(), req).toBlocking().first().getData()) {
            if (text.equals(c.getComment())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Counts the replies under one comment, as returned by the reply-details endpoint.
     */
    static int replies(String commentId) {
        CommentReplyDetailsReqDto req = new CommentReplyDetailsReqDto();
        req.setCommentId(commentId);
        return api().getCommentReplyDetails(token(), req).toBlocking().first().getData().getReplyComments().size();
    }

    /**
     * Reads a field declared on the object's own class, so inherited fields are not found;
     * setAccessible makes private fields readable. Any reflection failure is rethrown as an
     * AssertionError, so the test fails with the cause attached.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the view held in the named binding field, then gives the resulting request 300 ms of
     * looper time.
     */
    public static void click(Object binding, String view) {
        ((View) field(binding, view)).performClick();
        idle(300);
    }

    /**
     * Searches depth-first, checking the root before its children, and returns the first view of
     * the given type, or null when none matches.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the binding of the list row whose bound item (field itemField) has the given id (getter idGetter) */
    public static ViewDataBinding row(RecyclerView list, String itemField, String idGetter, Object id) {
        // Only laid-out children have bindings, so for each adapter position the list is scrolled
        // to put that position at the top, measured and laid out at 1080×1920 to create its
        // holder, and then every visible child is checked. Items are matched by calling idGetter
        // on the binding's itemField and comparing with equals, so id must match the boxed type
        // the getter yields: 2 as an Integer, 102L as a Long. The first match is returned, or null
        // after all positions.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(p, 0);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewDataBinding b = DataBindingUtil.getBinding(list.getChildAt(i));
                try {
                    Object item = null;
                    // A child without a binding yields an empty field array and is skipped.
                    for (Field f : b == null ? new Field[0] : b.getClass().getDeclaredFields()) {
                        if (f.getName().equals(itemField)) {
                            f.setAccessible(true);
                            item = f.get(b);
                        }
                    }
                    if (item != null && id.equals(item.getClass().getMethod(idGetter).invoke(item))) {
                        return b;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    /**
     * Returns a view from the latest PopupWindow in the application, which holds the menus that
     * taps open.
     */
    public static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(context(), screen);
    }

    @Test
    public void attentionFeedLikesSharesAndOpensAPost() throws Exception {
        signIn(105);
        FeedHost host = start(FeedHost.class);
        // Marks the fragment visible, as a selected tab would, before waiting for its data.
        host.feed.setUserVisibleHint(true);
        idle(500);
        RecyclerView list = find(host.feed.getView(), RecyclerView.class);
        // Picks the first row whose post has ctType 2.
        ViewDataBinding item = row(list, "feed", "getCtType", 2);
        assertNotNull("a followed user's medinfo post is in the feed", item);
        String id = FeedJobsTest.<AttentionSimilarToWeiboResDto>field(item, "feed").getFeedId();
        // Takes the backend's like count before the tap: the first tap must raise it by one and
        // the second must restore it.
        int likes = post(id).getLikeCount();
        click(item, "likeLayout");
        assertEquals(1, (int) post(id).getLike());
        assertEquals(likes + 1, (int) post(id).getLikeCount());
        // The row binding is looked up again by feed id after each action, in case the list
        // rebinds its rows.
        click(row(list, "feed", "getFeedId", id), "likeLayout");
        assertEquals("a second tap takes the like back", likes, (int) post(id).getLikeCount());

        click(row(list, "feed", "getFeedId", id), "shareLayout");
        popup(R.id.share_layout).performClick();
        idle(300);
        popup(R.id.ll_share_wechat_friend).performClick();
        // With no chat app installed under Robolectric, sharing to a friend ends in the install
        // prompt toast.
        assertEquals("请安装微信后重试！", lastToast());

        click(row(list, "feed", "getFeedId", id), "feelLayout");
        assertEquals(DynamicTxtActivity.class.getName(), nextStarted(host));

        // Loads the next page, so post 5006 (a post without words) is in the list.
        HomeJobsTest.loadMore(list);
        for (String tap : new String[] {"bodyLayout", "timeLayout"}) {
            // Both the body and the time area must be visible, have non-zero width and be at least
            // 20 dp tall, and each must open the detail screen.
            View area = field(row(list, "feed", "getFeedId", "5006"), tap);
            assertTrue(tap + " of a post without words is a part the user sees and taps, not a 1 px line",
                    area.isShown() && area.getWidth() > 0 && area.getHeight() >= 20 * area.getResources().getDisplayMetrics().density);
            area.performClick();
            idle(300);
            assertEquals(DynamicTxtActivity.class.getName(), nextStarted(host));
        }
    }

    @Test
    public void attentionFeedRowStillShownAfterARetryTheServerRefusedCanBeTappedToLikeWithoutACrash() throws Exception {
        signIn(105);
        FeedHost host = start(FeedHost.class);
        host.feed.setUserVisibleHint(true);
        idle(500);
        RecyclerView list = find(host.feed.getView(), RecyclerView.class);
        ViewDataBinding item = null;
        // Takes the first child that has a binding; children without one are skipped.
        for (int i = 0; item == null && i < list.getChildCount(); i++) {
            item = DataBindingUtil.getBinding(list.getChildAt(i));
        }
        assertNotNull("a post is on screen", item);
        // the user looks at the posts until their pictures are in (one coming in later lays the list out anew)
        for (int t = 0, missing = 1; missing > 0 && t < 100; t++) {
            Thread.sleep(50);
            idle(50);
            // Counts avatar and thumbnail views that still lack a drawable; the loop ends when
            // none remain or after 100 rounds of about 100 ms each.
            missing = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewDataBinding shown = DataBindingUtil.getBinding(list.getChildAt(i));
                for (String picture : shown == null ? new String[0] : new String[] {"avatarView", "ctThumbView"}) {
                    missing += FeedJobsTest.<ImageView>field(shown, picture).getDrawable() == null ? 1 : 0;
                }
            }
        }

        // the network drops while the user pulls the feed down: the error page covers the rows
        RetrofitHelper.setBaseUrl("http://127.0.0.1:1/");
        ((com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener) field(list, "loadingListener")).onRefresh();
        // Port 1 on the loopback address refuses connections, so the refresh fails and the error
        // page appears.
        idle(300);
        View retry = HomeJobsTest.find(host.feed.getView(), TextView.class, "网络异常");
        assertNotNull(retry);
        // the user taps it to reload, the server turns the reload away, and the rows show again
        com.sun.net.httpserver.HttpServer busy = HomeJobsTest.answer("{\"statusCode\":500,\"errorMsg\":\"服务器繁忙\"}");
        try {
            ((View) retry.getParent()).performClick();
            idle(300);
        } finally {
            busy.stop(0);
            RetrofitHelper.setBaseUrl(AppTestSupport.backend().getBaseUrl());
        }
        // item is the binding taken before the failure; its like area must be shown again, and
        // tapping it must not finish the host.
        assertTrue("the rows show again", ((View) field(item, "likeLayout")).isShown());
        click(item, "likeLayout");
        assertTrue(!host.isFinishing());
    }

    @Test
    public void postDetailCommentsLikesAndDeletesOwnComment() throws Exception {
        signIn(105);
        int before = comments("5002");
        DynamicTxtActivity detail = start(DynamicTxtActivity.class, intent(DynamicTxtActivity.class).putExtra("FEED_ID", "5002"));
        idle(500);
        com.jalvevel.med.binding.DynamicTxtFragmentBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(R.id.dynamic_txt_container)).getChildAt(0));
        page.likeButton.performClick();
        assertEquals("写评论..最多150字", page.inputEditText.getHint().toString());
        // Builds 151 copies of one character by replacing each NUL in a 151-char array, one more
        // than the 150 the hint allows.
        page.inputEditText.setText(new String(new char[151]).replace('\0', '长'));
        click(page, "commentLayout");
        assertEquals("评论最多150字", lastToast());
        // The rejected comment must not reach the backend.
        assertEquals(before, comments("5002"));

        page.likeButton.performClick();
        page.inputEditText.setText("说得很好");
        click(page, "commentLayout");
        assertEquals(before + 1, comments("5002"));

        int likes = post("5002").getLikeCount();
        click(page, "likeLayout");
        assertEquals(likes + 1, (int) post("5002").getLikeCount());
        click(page, "likeLayout");
        assertEquals("liking twice takes the like back", likes, (int) post("5002").getLikeCount());

        // Finds the new comment's row by its text; its repliesLayout opens the menu that offers
        // delete.
        ViewDataBinding mine = row(page.commentRv, "comment", "getComment", "说得很好");
        assertNotNull(mine);
        click(mine, "repliesLayout");
        popup(R.id.delete_comment_tv).performClick();
        idle(300);
        assertEquals(before, comments("5002"));
    }

    @Test
    public void postDetailDeletesTheTappedCommentAfterTwoNewOnes() throws Exception {
        signIn(105);
        DynamicTxtActivity detail = start(DynamicTxtActivity.class, intent(DynamicTxtActivity.class).putExtra("FEED_ID", "5005"));
        idle(500);
        com.jalvevel.med.binding.DynamicTxtFragmentBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) detail.findViewById(R.id.dynamic_txt_container)).getChildAt(0));
        for (String text : new String[] {"第一条", "第二条"}) {
            page.likeButton.performClick();
            page.inputEditText.setText(text);
            click(page, "commentLayout");
        }
        // Two comments are added so that the tapped one is not the newest; the delete must remove
        // exactly that comment and keep the second one.
        click(row(page.commentRv, "comment", "getComment", "第一条"), "repliesLayout");
        popup(R.id.delete_comment_tv).performClick();
        idle(300);
        assertNull("the tapped comment is deleted", comment("5005", "第一条"));
        assertNotNull("the newer comment stays", comment("5005", "第二条"));
    }

    @Test
    public void commentListAddsLikesAndDeletesOnlyOwnComments() throws Exception {
        signIn(105);
        CommentDetailsActivity screen = start(CommentDetailsActivity.class, intent(CommentDetailsActivity.class).putExtra("FEED_ID", "5003"));
        idle(500);
        com.jalvevel.med.binding.CommentDetailsListBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(R.id.comment_details_container)).getChildAt(0));
        page.sendBtn.performClick();
        page.inputEt.setText("第一条评论");
        click(page, "replyLayout");
        // Expects post 5003 to start with no comments, so one add makes exactly 1.
        assertEquals(1, comments("5003"));
        ViewDataBinding mine = row(page.commentDetailsRv, "mComment", "getComment", "第一条评论");
        assertNotNull(mine);
        // On this screen a tap on the row's replyLayout sets the like, and the backend's getLike
        // of 1 confirms it.
        click(mine, "replyLayout");
        assertEquals(1, (int) comment("5003", "第一条评论").getLike());
        click(mine, "moreLayout");
        popup(R.id.delete_comment_tv).performClick();
        idle(300);
        assertEquals(0, comments("5003"));

        // Switches the user to 101. Comment 5101 on post 5001 belongs to another user, so its more
        // area must be hidden.
        signIn(101);
        CommentDetailsActivity other = start(CommentDetailsActivity.class, intent(CommentDetailsActivity.class).putExtra("FEED_ID", "5001"));
        idle(500);
        com.jalvevel.med.binding.CommentDetailsListBinding list = DataBindingUtil.getBinding(
                ((ViewGroup) other.findViewById(R.id.comment_details_container)).getChildAt(0));
        ViewDataBinding theirs = row(list.commentDetailsRv, "mComment", "getCommentId", "5101");
        assertNotNull(theirs);
        assertEquals("another user's comment offers no delete", View.GONE, ((View) field(theirs, "moreLayout")).getVisibility());
    }

    @Test
    public void replyThreadRepliesLikesAndDeletesOwnReply() throws Exception {
        signIn(102);
        // Baseline reply count from the backend, which the add and delete are checked against.
        int before = replies("5101");
        CommentReplyDetailsActivity screen = start(CommentReplyDetailsActivity.class,
                intent(CommentReplyDetailsActivity.class).putExtra("COMMENT_ID", "5101"));
        idle(500);
        com.jalvevel.med.binding.CommentRepliesBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(R.id.comment_reply_details_container)).getChildAt(0));
        page.sendButton.performClick();
        page.inputEdit.setText("同意楼上");
        click(page, "commentLayout");
        ViewDataBinding reply = row(page.commentRecyclerView, "item", "getComment", "同意楼上");
        assertNotNull(reply);
        assertEquals(before + 1, replies("5101"));
        click(reply, "likeLayout");
        click(reply, "replyLayout");
        popup(R.id.delete_comment_tv).performClick();
        idle(300);
        // After the delete, the row must be gone from the list and the backend count back at the
        // baseline.
        assertNull(row(page.commentRecyclerView, "item", "getComment", "同意楼上"));
        assertEquals(before, replies("5101"));
    }

    @Test
    public void forwardAlsoPostsAComment() throws Exception {
        signIn(105);
        int relays = post("5004").getRelayCount();
        int before = comments("5004");
        // The post fetched from the backend is passed as the FORWARD_CONTENT extra. Checking the
        // box before sending makes the forward also post the text as a comment, so both the relay
        // and comment counts rise by one.
        DynamicTxtForwardDetailActivity screen = start(DynamicTxtForwardDetailActivity.class,
                intent(DynamicTxtForwardDetailActivity.class).putExtra("FORWARD_CONTENT", post("5004")));
        com.jalvevel.med.binding.DynamicTxtForwardDetailBinding page = DataBindingUtil.getBinding(
                ((ViewGroup) screen.findViewById(R.id.forward_detail_container)).getChildAt(0));
        page.editText.setText("值得一读");
        page.checkBox.performClick();
        screen.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        idle(300);
        assertEquals(relays + 1, (int) post("5004").getRelayCount());
        assertEquals(before + 1, comments("5004"));
    }

    @Test
    public void reportNeedsTwentyCharacters() throws Exception {
        signIn(105);
        AttentionSimilarToWeiboReportActivity screen = start(AttentionSimilarToWeiboReportActivity.class,
                intent(AttentionSimilarToWeiboReportActivity.class).putExtra("ATTENTION_SIMILAR_TO_WEIBO_DTO", post("5001")));
        // The description is the first EditText found under the content view.
        EditText description = (EditText) find(screen.findViewById(android.R.id.content), EditText.class);
        description.setText("内容不实");
        screen.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        // A short text is refused with this toast before any report is sent. The second text is
        // long enough, so the report goes through and the screen finishes.
        assertEquals("描述不能少于20个字！", lastToast());
        description.setText("这条动态的内容与事实不符，引用的数据来源不明，容易误导患者用药。");
        screen.findViewById(R.id.lv_bar_title_mission_detail_layout).performClick();
        idle(300);
        assertEquals("举报成功", lastToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void possibleInterestedUsersFollowAndUnfollowAfterConfirming() throws Exception {
        signIn(104);
        PossibleInterestedUserActivity screen = start(PossibleInterestedUserActivity.class);
        idle(500);
        RecyclerView list = find(screen.findViewById(R.id.user_focus_list_container), RecyclerView.class);
        // The id is passed as 102L so it equals the Long that the reflective getter call returns.
        ViewDataBinding user = row(list, "mFollowee", "getUserId", 102L);
        assertNotNull(user);
        com.jalvevel.med.binding.FragmentUserFocusListItemBinding row = (com.jalvevel.med.binding.FragmentUserFocusListItemBinding) user;
        row.focusCheckBox.performClick();
        idle(300);
        assertTrue(row.focusCheckBox.isChecked());
        // Unchecking asks for confirmation first; the box is cleared only after confirm is tapped.
        row.focusCheckBox.performClick();
        idle(300);
        assertEquals(context().getString(R.string.yz_cancel_foucs_hint),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_content_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        idle(300);
        assertTrue(!row.focusCheckBox.isChecked());
    }
}
