/*
 * Drives the forward-compose view for one feed item. It supplies small display values (visibility
 * flags, a subtype icon, a length counter out of 150) and submits the forward request through the
 * repository. On success it shows the view's last page and posts a
 * RefreshAttentionHomePageItemEvent with the item's forward count plus one, and the comment count
 * plus one when a comment was requested. Failures reach the view as an error message. The request
 * subscription goes into a CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentResDto;
import com.jalvevel.med.mainmenu.data.bean.ForwardTxtReqDto;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.mainmenu.data.bean.RefreshAttentionHomePageItemEvent;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ForwardPresenter implements CheckContract.Presenter {
    private final CheckContract.View2 view;
    private final MainMenuRepository3 repository;
    private final Context context;
    /**
     * clear() rather than unsubscribe() in onStop keeps the composite usable, so submitForward
     * still works after a later start.
     */
    private CompositeSubscription subscriptions;
    private Long userId;

    public ForwardPresenter(CheckContract.View2 view, MainMenuRepository3 repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        // Read through SpUtils under USER_ID with 0L as the default; the cast requires the stored
        // value to be a Long.
        this.userId = (Long) SpUtils.get(context, "USER_ID", 0l);
        subscriptions = new CompositeSubscription();
        // The view receives this presenter before the constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public int getEmptyViewVisibility(List<PlayableAttrsDto> playableList, Integer subtype, Integer type) {
        // A non-empty playable list hides the view whatever the type.
        if (playableList != null && playableList.size() != 0) return View.GONE;
        // Otherwise the view shows only when type is 1.
        if (type != null && type == 1) return View.VISIBLE;
        return View.GONE;
    }

    @Override
    public int getTypeVisibility(Integer type) {
        // Visible only for type 2. Null and every other value hide it.
        if (type != null && type == 2) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Override
    public String getFeelCountText(String content) {
        int start = 0;
        if (!TextUtils.isEmpty(content)) {
            // Counts UTF-16 chars: 12 characters give "12/150", and null or empty gives "0/150".
            start = content.length();
        }
        return start + "/150";
    }

    @Override
    public void toggleChecked() {
        view.toggleCheckBox();
    }

    @Override
    public int getTypeIcon(Integer subtype) {
        // Returns 0 when the subtype is null or outside 1 to 3, so callers must handle 0 as "no
        // icon".
        int icon = 0;
        if (subtype != null) {
            switch (subtype) {
                case 1:
                    icon = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2:
                    icon = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3:
                    icon = R.drawable.course_type_video_round_label_icon;
                    break;
            }
        }
        return icon;
    }

    @Override
    public void submitForward(AttentionSimilarToWeiboResDto itemAttention, Boolean postWeibo, String content) {
        // A missing item or feed id returns silently: no analytics event, request or view
        // callback.
        if (itemAttention == null || TextUtils.isEmpty(itemAttention.getFeedId()))
            return;

        MobclickAgent.onEvent(context, "attentionpage_forward_release");

        // The normalized text is both sent and passed to the view, so the last page shows what the
        // request carried.
        final String feel = StringHelper.trimAndReplaceNewlines(content);
        ForwardTxtReqDto req = new ForwardTxtReqDto();
        req.setFeedId(itemAttention.getFeedId());
        req.setFeel(feel);
        // Sent as 1 only when postWeibo is TRUE; null counts as 0.
        req.setComment(postWeibo != null && postWeibo ? 1 : 0);


        // Counts are taken before the request and incremented once. relayCount 4 gives 5, and a
        // null count gives 1.
        final int forwardCount = (itemAttention.getRelayCount() != null ? itemAttention.getRelayCount() : 0) + 1;
        final int commentCount = (itemAttention.getCommentCount() != null ? itemAttention.getCommentCount() : 0) + 1;
        subscriptions.add(repository.forwardDynamic(context, req, new MainMenuCallbacks2.DynamicCommentCallback() {
            @Override
            public void onSuccess(DynamicTxtCommentResDto data) {
                // With a comment requested, the view and event update only when the response has a
                // comment id. Otherwise the success produces no visible change.
                if (postWeibo != null && postWeibo) {

                    if (data != null && !TextUtils.isEmpty(data.getCommentId())) {
                        view.showLastPage(feel, postWeibo, data.getCommentId(), data.getCreateTime());
                        // The two null arguments are left unset; the event carries the comment
                        // count, feed id and forward count.
                        EventBus.getDefault().post(new RefreshAttentionHomePageItemEvent(3, null, null, commentCount, itemAttention.getFeedId(), forwardCount));

                    }
                } else {
                    // Without a comment, the view gets an empty id and a null time, and the
                    // event's comment count is null.
                    view.showLastPage(feel, false, "", null);
                    EventBus.getDefault().post(new RefreshAttentionHomePageItemEvent(3, null, null, null, itemAttention.getFeedId(), forwardCount));

                }
            }

            @Override
            public void onFailure(String reason) {
                view.showErrorMsg(reason);
            }


            // Completion and token expiry trigger no view action, so only failures reach the user.
            @Override
            public void onComplete() {

            }

            @Override
            public void onTokenExpired() {

            }
        }));
    }
}
