/*
 * Maps the views of one feed card onto two bound variables, an AttentionSimilarToWeiboResDto feed
 * and a DynamicPresenter, plus an Integer like value used only on click. Setters mark a bit in
 * dirtyFlags and request a rebind. executeBindings then reads the feed's fields, asks the
 * presenter for visibilities and the publish-time text, and writes the results to the views in
 * groups chosen by those bits. Thirteen click sources are created once in the constructor and
 * attached on a full refresh. Each click routes by source id in _internalCallbackOnClick to a
 * presenter action, reading the current feed and presenter at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.DynamicContract;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.view.ExpandableTextView;

import java.util.List;

/**
 * Each view that takes a click gets its own listener with a distinct source id. Several ids share
 * one presenter action, for example 3, 4 and 6 all open the feed text.
 */
public class AttentionSimilarToWeiboItemBinding extends android.databinding.ViewDataBinding
    implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds views that carry an id but no binding expression. mapBindings places them at slots 27
     * to 30, so those slots are never tag-cleared in the constructor.
     */
    private static final SparseIntArray viewsWithIds;
    public final ImageView avatarView;
    public final TextView commentCountText;
    public final ImageView forwardIcon;
    @NonNull
    private final LinearLayout contentTextLayout;
    public final ExpandableTextView contentView;
    public final ImageView ctThumbView;
    public final ImageView ctTypeIcon;
    @NonNull
    private final LinearLayout ctNicknameLayout;
    @NonNull
    private final LinearLayout commentLayout;
    @NonNull
    private final LinearLayout likeLayout;
    public final TextView likeCountText;
    public final ImageView likeIcon;
    public final TextView relayCountText;
    public final ImageView tagIcon;
    public final ImageView commentIcon;
    @NonNull
    private final View bodyLayout;
    @NonNull
    private final View timeLayout;
    @NonNull
    private final LinearLayout originalLayout;
    public final LinearLayout moreLayout;
    public final LinearLayout shareLayout;
    public final FrameLayout thumbContainer;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final LinearLayout contentCardLayout;
    @NonNull
    private final TextView ctTitleText;
    @NonNull
    private final TextView ctTagNameText;
    @Nullable
    private final View.OnClickListener timeListener;
    @Nullable
    private final View.OnClickListener thumbListener;
    @Nullable
    private final View.OnClickListener moreListener;
    @Nullable
    private final View.OnClickListener contentCardListener;
    @Nullable
    private final View.OnClickListener userListener;
    @Nullable
    private final View.OnClickListener avatarListener;
    @NonNull
    private final LinearLayout userLayout;
    @Nullable
    private final View.OnClickListener bodyListener;
    @NonNull
    private final TextView nicknameText;
    @Nullable
    private final View.OnClickListener ctUserListener;
    @Nullable
    private final View.OnClickListener likeListener;
    @Nullable
    private final View.OnClickListener commentListener;
    @Nullable
    private final View.OnClickListener feelListener;
    @NonNull
    private final LinearLayout feelLayout;
    @NonNull
    private final TextView feelText;
    @Nullable
    private final View.OnClickListener contentTextListener;
    @NonNull
    private final TextView timeText;
    @Nullable
    private final View.OnClickListener originalListener;
    @NonNull
    private final TextView ctNicknameText;
    private DynamicContract.DynamicPresenter listener;
    private Integer like;
    private AttentionSimilarToWeiboResDto feed;

    /**
     * Bits are 0x1 listener, 0x2 like, 0x4 feed and 0x8 full refresh. The initial -1 is replaced
     * by 0x8 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.jalvevel.med.R.id.share_layout, 27);
        viewsWithIds.put(com.jalvevel.med.R.id.content_forward_iv, 28);
        viewsWithIds.put(com.jalvevel.med.R.id.content_remark_iv, 29);
        viewsWithIds.put(com.jalvevel.med.R.id.content_reward_iv, 30);
    }
    public AttentionSimilarToWeiboItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 31 slots. Index 0 is the card root, 1 to 26 are views found by their binding tags, and
        // 27 to 30 are the id-only views registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, includes, viewsWithIds);
        this.contentView = (ExpandableTextView) bindings[10];
        this.contentView.setTag(null);
        // The forward icon is found by id only, so it has no binding tag to clear.
        this.forwardIcon = (ImageView) bindings[28];
        this.relayCountText = (TextView) bindings[22];
        this.relayCountText.setTag(null);
        this.ctThumbView = (ImageView) bindings[12];
        this.ctThumbView.setTag(null);
        this.thumbContainer = (FrameLayout) bindings[11];
        this.thumbContainer.setTag(null);
        this.tagIcon = (ImageView) bindings[13];
        this.tagIcon.setTag(null);
        this.commentIcon = (ImageView) bindings[29];
        this.commentCountText = (TextView) bindings[24];
        this.commentCountText.setTag(null);
        this.likeIcon = (ImageView) bindings[30];
        this.likeCountText = (TextView) bindings[26];
        this.likeCountText.setTag(null);
        this.ctTypeIcon = (ImageView) bindings[14];
        this.ctTypeIcon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentCardLayout = (LinearLayout) bindings[15];
        this.contentCardLayout.setTag(null);
        this.ctTitleText = (TextView) bindings[16];
        this.ctTitleText.setTag(null);
        this.contentTextLayout = (LinearLayout) bindings[17];
        this.contentTextLayout.setTag(null);
        this.ctTagNameText = (TextView) bindings[18];
        this.ctTagNameText.setTag(null);
        this.originalLayout = (LinearLayout) bindings[19];
        this.originalLayout.setTag(null);
        this.userLayout = (LinearLayout) bindings[2];
        this.userLayout.setTag(null);
        this.ctNicknameLayout = (LinearLayout) bindings[20];
        this.ctNicknameLayout.setTag(null);
        this.ctNicknameText = (TextView) bindings[21];
        this.ctNicknameText.setTag(null);
        this.commentLayout = (LinearLayout) bindings[23];
        this.commentLayout.setTag(null);
        this.likeLayout = (LinearLayout) bindings[25];
        this.likeLayout.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.bodyLayout = (View) bindings[4];
        this.bodyLayout.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.timeLayout = (View) bindings[6];
        this.timeLayout.setTag(null);
        this.feelLayout = (LinearLayout) bindings[8];
        this.feelLayout.setTag(null);
        this.feelText = (TextView) bindings[9];
        this.feelText.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.moreLayout = (LinearLayout) bindings[7];
        this.moreLayout.setTag(null);
        // The share layout is likewise an id-only view, kept public for callers but never bound
        // here.
        this.shareLayout = (LinearLayout) bindings[27];
        setRootTag(root);
        // The source id, not the field name, decides the action, and it must match a case in
        // _internalCallbackOnClick. For example, thumbListener carries id 7, which calls
        // playOrOpenContent.
        this.timeListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.thumbListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.moreListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.contentCardListener = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.userListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.avatarListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.bodyListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.ctUserListener = new android.databinding.generated.callback.OnClickListener(this, 11);
        this.likeListener = new android.databinding.generated.callback.OnClickListener(this, 13);
        this.commentListener = new android.databinding.generated.callback.OnClickListener(this, 12);
        this.feelListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.contentTextListener = new android.databinding.generated.callback.OnClickListener(this, 9);
        this.originalListener = new android.databinding.generated.callback.OnClickListener(this, 10);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a setter that runs mid-binding set
            // a fresh bit and trigger another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DynamicContract.DynamicPresenter listener = this.listener;
        final AttentionSimilarToWeiboResDto feed = this.feed;
        Long userId = null;
        String feel = null;
        List<CommentUserInfo> relays = null;
        List<PlayableAttrsDto> ctAttrs = null;
        Integer ctSubtype = null;
        Integer ctType = null;
        Integer type = null;
        Long createTime = null;
        String avatar = null;
        Integer relayCount = null;
        String ctThumb = null;
        String ctTagName = null;
        String ctTitle = null;
        String ctNickname = null;
        Integer commentCount = null;
        Integer likeCount = null;
        String nickname = null;
        // These defaults stand when the presenter is null. 0 is View.VISIBLE, so every conditional
        // part is shown and the time text is cleared to null.
        int feelVisibility = 0;
        int relaysVisibility = 0;
        int ctTagVisibility = 0;
        int ctTypeVisibility = 0;
        int detailVisibility = 0;
        int originalFeedVisibility = 0;
        String timeString = null;
        String relayCountString = null;
        String commentCountString = null;
        String likeCountString = null;

        // 0xd: listener, feed or all changed
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the fields the presenter needs are read here. They are read again whenever the
            // listener bit alone changes, because the presenter's answers depend on both.
            if (feed != null) {
                userId = feed.getUserId();
                feel = feed.getFeel();
                relays = feed.getRelays();
                ctAttrs = feed.getCtAttrs();
                ctSubtype = feed.getCtSubtype();
                ctType = feed.getCtType();
                type = feed.getType();
                createTime = feed.getCreateTime();
            }
            if (listener != null) {
                // Each visibility is decided by the presenter from raw feed values, so this class
                // has no rules of its own about which parts appear. The type value, for example,
                // feeds the detail, original-feed and time decisions.
                feelVisibility = listener.getFeelVisibility(feel);
                relaysVisibility = listener.getRelaysVisibility(relays);
                ctTagVisibility = listener.getCtTagVisibility(ctAttrs);
                ctTypeVisibility = listener.getCtTypeVisibility(ctAttrs, ctSubtype, ctType);
                detailVisibility = listener.getDetailVisibility(userId, type);
                originalFeedVisibility = listener.getOriginalFeedVisibility(type);
                timeString = listener.formatPublishTime(createTime, type);
            }
            // 0xc: feed or all changed
            if ((dirtyFlags & 0xcL) != 0) {
                if (feed != null) {
                    avatar = feed.getAvatar();
                    relayCount = feed.getRelayCount();
                    ctThumb = feed.getCtThumb();
                    ctTagName = feed.getCtTagName();
                    ctTitle = feed.getCtTitle();
                    ctNickname = feed.getCtNickname();
                    commentCount = feed.getCommentCount();
                    likeCount = feed.getLikeCount();
                    nickname = feed.getNickname();
                }
                // safeUnbox turns a null count into 0, so a missing feed or a missing count shows
                // the formatted zero rather than throwing on unboxing.
                int relayCountValue = android.databinding.DynamicUtil.safeUnbox(relayCount);
                int commentCountValue = android.databinding.DynamicUtil.safeUnbox(commentCount);
                int likeCountValue = android.databinding.DynamicUtil.safeUnbox(likeCount);
                relayCountString = com.jalvevel.med.utils.CountFormatter.format(relayCountValue);
                commentCountString = com.jalvevel.med.utils.CountFormatter.format(commentCountValue);
                likeCountString = com.jalvevel.med.utils.CountFormatter.format(likeCountValue);
            }
        }
        // Example: with flags 0x1 from setListener alone, only this block runs. Visibilities and
        // time text are refreshed, while counts, texts and images keep their last values because
        // 0x1 & 0xc is 0.
        if ((dirtyFlags & 0xdL) != 0) {
            // contentView's visibility comes from getRelaysVisibility, the answer for the relays
            // list, not from a content-based query.
            this.contentView.setVisibility(relaysVisibility);
            this.tagIcon.setVisibility(ctTagVisibility);
            this.ctTypeIcon.setVisibility(ctTypeVisibility);
            this.originalLayout.setVisibility(originalFeedVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeString);
            this.feelLayout.setVisibility(feelVisibility);
            this.moreLayout.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.relayCountText, relayCountString);
            // A null feed still reaches the image loader and the text adapter with null values, so
            // rebinding with a null feed clears these views rather than leaving the previous
            // entry's data.
            com.jalvevel.med.utils.ImageLoader.loadImage(this.ctThumbView, ctThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, commentCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ctTitleText, ctTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ctTagNameText, ctTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ctNicknameText, ctNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, nickname);
            // The feel text is written only under 0xc. It uses the value read in the outer block,
            // which always ran first because 0xc is a subset of 0xd.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feelText, feel);
            com.jalvevel.med.utils.ImageLoader.loadAvatar(this.avatarView, avatar, 40);
        }
        // 0x8: first binding after invalidateAll
        if ((dirtyFlags & 8) != 0) {
            this.thumbContainer.setOnClickListener(thumbListener);
            this.contentCardLayout.setOnClickListener(contentCardListener);
            this.contentTextLayout.setOnClickListener(contentTextListener);
            this.originalLayout.setOnClickListener(originalListener);
            this.userLayout.setOnClickListener(userListener);
            this.ctNicknameLayout.setOnClickListener(ctUserListener);
            this.commentLayout.setOnClickListener(commentListener);
            this.likeLayout.setOnClickListener(likeListener);
            this.bodyLayout.setOnClickListener(bodyListener);
            this.timeLayout.setOnClickListener(timeListener);
            this.feelLayout.setOnClickListener(feelListener);
            this.avatarView.setOnClickListener(avatarListener);
            this.moreLayout.setOnClickListener(moreListener);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
            // This assigns 0x8 and drops any pending bits. 0x8 is inside both 0xd and 0xc, so a
            // full refresh still runs every block.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72, 69 and 22 are the generated variable ids. 22 is shared with the header binding's
        // user variable. Unknown ids return false.
        if (72 == variableId) {
            setListener((DynamicContract.DynamicPresenter) variable);
        }
        else if (69 == variableId) {
            setLike((Integer) variable);
        }
        else if (22 == variableId) {
            setFeed((AttentionSimilarToWeiboResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The constructor registered no observable fields, so there is nothing to react to and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }
    public void setListener(@Nullable DynamicContract.DynamicPresenter listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setLike(@Nullable Integer like) {
        this.like = like;
        synchronized(this) {
            // Bit 0x2 is outside both 0xd and 0xc, so a new like value changes no views. It is
            // only read by click source 13.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setFeed(@Nullable AttentionSimilarToWeiboResDto feed) {
        this.feed = feed;
        synchronized(this) {
            // Bit 0x4 passes both masks, so a new feed refreshes visibilities, time, counts, texts
            // and images in the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match those given to the listeners in the constructor. An id with no case falls to
        // default and is ignored.
        switch(sourceId) {
        case 1: {
            // The fields are copied into locals so that each check and the call that follows it
            // see the same presenter and feed.
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            // The avatar (source 1) and the user row (source 2) both open the feed author's home
            // by userId.
            if (listener != null && feed != null) {
                listener.openUserHome(feed.getUserId());
            }
            break;
        }
        case 2: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                listener.openUserHome(feed.getUserId());
            }
            break;
        }
        case 3: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                // The body (3), time row (4) and feel row (6) all open the text view of this feed
                // by feedId.
                listener.openDynamicText(feed.getFeedId());
            }
            break;
        }
        case 4: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                listener.openDynamicText(feed.getFeedId());
            }
            break;
        }
        case 5: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            // This case checks only the listener, so forwardItem can receive a null feed.
            if (listener != null) {
                listener.forwardItem(feed);
            }
            break;
        }
        case 6: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                listener.openDynamicText(feed.getFeedId());
            }
            break;
        }
        case 7: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                // The thumbnail passes the content attributes and thumb along with the content
                // identity. The card and text row (8 and 9) open the content page without them.
                listener.playOrOpenContent(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(),
                        feed.getCtAttrs(), feed.getCtTitle(), feed.getCtNickname(), feed.getCtThumb());
            }
            break;
        }
        case 8: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                listener.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(),
                        feed.getCtTitle(), feed.getCtNickname());
            }
            break;
        }
        case 9: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                listener.openContentPage(feed.getCtId(), feed.getCtUserId(), feed.getCtType(), feed.getCtSubtype(),
                        feed.getCtTitle(), feed.getCtNickname());
            }
            break;
        }
        case 10: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                // The original-feed block opens the text of the original feed by oriFeedId, not
                // this feed's own id.
                listener.openDynamicText(feed.getOriFeedId());
            }
            break;
        }
        case 11: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                // The content author's nickname opens that author's home by ctUserId, not the feed
                // author's.
                listener.openUserHome(feed.getCtUserId());
            }
            break;
        }
        case 12: {
            DynamicContract.DynamicPresenter listener = this.listener;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                // Comment counts open the comment page for this feed's feedId.
                listener.openCommentPage(feed.getFeedId());
            }
            break;
        }
        case 13: {
            DynamicContract.DynamicPresenter listener = this.listener;
            Integer like = this.like;
            AttentionSimilarToWeiboResDto feed = this.feed;
            if (listener != null && feed != null) {
                // The bound like value and the feed's own like field are both passed, so likeFeed
                // receives the caller-supplied value alongside the one stored in the feed.
                listener.likeFeed(like, feed.getLike());
            }
            break;
        }
        default:
            break;
        }
    }
    @NonNull
    public static AttentionSimilarToWeiboItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binding needs the layout's root tag. Any other tag, including null, throws a
        // RuntimeException rather than mapping the wrong views.
        if ("layout/fragment_attention_similar_to_weibo_item_0".equals(view.getTag())) {
            return new AttentionSimilarToWeiboItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
