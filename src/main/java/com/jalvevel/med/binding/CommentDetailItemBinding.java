/*
 * Binds one comment row: the comment's avatar, nickname, text, time and like count, plus whether
 * the more button, reply holder, replies list, reply summary and like count show, each decided by
 * the presenter. Setters mark bits and request a rebind. executeBindings() then applies
 * visibilities when the presenter or the comment changes, and texts and the avatar only when the
 * comment changes. Six click listeners go through _internalCallbackOnClick to presenter actions:
 * opening the user page, showing a delete dialog, opening reply details, liking and opening the
 * reply input.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.CommentListContract;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

import java.util.List;

/**
 * Binds one comment row. The dirty bits are 1 for the presenter, 2 for the position, 4 for the
 * comment and 8 for a full rebind. Position is in no mask in executeBindings(), so setPosition changes no view;
 * the handlers read mPosition at click time.
 */
public class CommentDetailItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the reward image in slot 13 is found through this map. The other 13 slots, 0 to 12, are
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout likeLayout;
    @NonNull
    private final TextView likeCountTv;
    @NonNull
    private final LinearLayout moreLayout;
    @NonNull
    private final LinearLayout replyLayoutHolder;
    @NonNull
    private final TextView timeTv;
    @Nullable
    private final View.OnClickListener likeListener;
    @Nullable
    private final View.OnClickListener commentListener;
    @Nullable
    private final View.OnClickListener moreListener;
    @NonNull
    public final TextView commentTv;
    @NonNull
    private final TextView nicknameTv;
    @NonNull
    public final RecyclerView repliesRv;
    @NonNull
    private final LinearLayout replyLayout;
    @NonNull
    private final LinearLayout replyCountLayout;
    @NonNull
    private final ImageView avatarIv;
    @NonNull
    private final TextView contentTv;
    @NonNull
    public final ImageView rewardIv;
    @Nullable
    private final View.OnClickListener avatarListener;
    @Nullable
    private final View.OnClickListener userListener;
    @Nullable
    private final View.OnClickListener replyListener;
    @NonNull
    private final LinearLayout userLayout;
    /**
     * The initial -1 never reaches a pass, because the constructor's invalidateAll() sets the
     * flags to 8 first.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private CommentListContract.Presenter mPresenter;
    @Nullable
    private Integer mPosition;
    @Nullable
    private DynamicTxtCommentListResDto mComment;

    static {
        sViewsWithIds.put(R.id.dynamic_txt_comment_reward_iv, 13);
    }

    public CommentDetailItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 14 slots; the reward image at 13 is the only view whose tag is left
        // untouched.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rewardIv = (ImageView) bindings[13];
        this.likeLayout = (LinearLayout) bindings[0];
        this.likeLayout.setTag(null);
        this.avatarIv = (ImageView) bindings[1];
        this.avatarIv.setTag(null);
        this.replyLayout = (LinearLayout) bindings[10];
        this.replyLayout.setTag(null);
        this.likeCountTv = (TextView) bindings[11];
        this.likeCountTv.setTag(null);
        this.replyCountLayout = (LinearLayout) bindings[12];
        this.replyCountLayout.setTag(null);
        this.userLayout = (LinearLayout) bindings[2];
        this.userLayout.setTag(null);
        this.nicknameTv = (TextView) bindings[3];
        this.nicknameTv.setTag(null);
        this.moreLayout = (LinearLayout) bindings[4];
        this.moreLayout.setTag(null);
        this.contentTv = (TextView) bindings[5];
        this.contentTv.setTag(null);
        this.replyLayoutHolder = (LinearLayout) bindings[6];
        this.replyLayoutHolder.setTag(null);
        this.timeTv = (TextView) bindings[9];
        this.timeTv.setTag(null);
        this.repliesRv = (RecyclerView) bindings[7];
        this.repliesRv.setTag(null);
        this.commentTv = (TextView) bindings[8];
        this.commentTv.setTag(null);
        setRootTag(root);
        // Each second argument matches a case in _internalCallbackOnClick(int, View). The avatar (1) and the user layout
        // (2) both call openUserPage. replyLayout gets likeListener (5, likeComment), and
        // replyCountLayout gets replyListener (6, showReplyInput).
        this.avatarListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.likeListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.commentListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.userListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.replyListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.moreListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    /**
     * The constructor calls this to schedule the first binding pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside both masks executeBindings() tests, 13 and 12, so a full rebind refreshes the
            // texts, the avatar, the visibilities and the listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Bit 1 lies only in mask 13, so a new presenter recomputes the five visibilities but rewrites
     * no text and reloads no avatar.
     */
    public void setPresenter(@Nullable CommentListContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        // The field is assigned outside the lock and the bit inside it. executeBindings() clears
        // the flags under the same lock, so a bit set mid-pass is kept for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Still requests a rebind. With only bit 2 set, 2 & 13, 2 & 12 and 2 & 8 are all 0, so the
     * pass applies nothing.
     */
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 4 lies in both masks 13 and 12, so a new comment refreshes every bound text, the avatar
     * and all visibilities.
     */
    public void setComment(@Nullable DynamicTxtCommentListResDto comment) {
        this.mComment = comment;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((CommentListContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setComment((DynamicTxtCommentListResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so the whole pass works on one
            // snapshot.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String _tmpLikeCountViewText = null;
        String _tmpCommentInfoCommentNickname = null;
        CommentListContract.Presenter _tmpPresenter = this.mPresenter;
        Long _tmpCommentInfoUserId = null;
        String _tmpCommentAvatar = null;
        // 0 equals View.VISIBLE, so while no presenter is set every optional part of the row is
        // bound as shown.
        int commentTvVisibility = 0;
        Integer position = this.mPosition;
        int replyHolderVisibility = 0;
        String _tmpCommentComment = null;
        int repliesVisibility = 0;
        List<RealTimeCommentBean> _tmpCommentInfoRealTimeCommentBeanList = null;
        int moreVisibility = 0;
        DynamicTxtCommentListResDto _tmpComment = this.mComment;
        Integer _tmpCommentInfoCommentCount = null;
        int likeCountVisibility = 0;
        Integer _tmpCommentInfoLikeCount = null;
        String _tmpCommentNickname1 = null;
        Long _tmpMCommentCreateTime = null;
        String _tmpMCommentCreateTimeFormat;
        // Example: a presenter change alone leaves dirtyFlags at 1. Since 1 & 13 is 1, the
        // visibilities are recomputed, but 1 & 12 is 0, so the texts stay. A comment change gives
        // 4, which passes both masks.
        if ((dirtyFlags & 13) != 0) {
            // With no comment these stay null, and the presenter's visibility methods are called
            // with null arguments.
            if (_tmpComment != null) {
                _tmpCommentInfoCommentNickname = _tmpComment.getCommentNickname();
                _tmpCommentInfoUserId = _tmpComment.getUserId();
                _tmpCommentInfoRealTimeCommentBeanList = _tmpComment.getRealTimeCommentBeanList();
                _tmpCommentInfoCommentCount = _tmpComment.getCommentCount();
                _tmpCommentInfoLikeCount = _tmpComment.getLikeCount();
            }
            // the presenter decides the visibility of the optional parts of the item
            if (_tmpPresenter != null) {
                moreVisibility = _tmpPresenter.getSelfVisibility(_tmpCommentInfoUserId);
                repliesVisibility = _tmpPresenter.getLocalRepliesVisibility(_tmpCommentInfoRealTimeCommentBeanList);
                commentTvVisibility = _tmpPresenter.getReplySummaryVisibility(_tmpCommentInfoCommentCount, _tmpCommentInfoCommentNickname);
                replyHolderVisibility = _tmpPresenter.getReplyHolderVisibility(_tmpCommentInfoCommentCount, _tmpCommentInfoCommentNickname, _tmpCommentInfoRealTimeCommentBeanList);
                likeCountVisibility = _tmpPresenter.getReplyVisibility(_tmpCommentInfoLikeCount);
            }
            if ((dirtyFlags & 12) != 0) {
                // safeUnbox turns a null like count into 0 before it is formatted.
                _tmpLikeCountViewText = StringHelper.formatCount(android.databinding.DynamicUtil.safeUnbox(_tmpCommentInfoLikeCount));
            }
            if ((dirtyFlags & 12) != 0) {
                if (_tmpComment != null) {
                    _tmpCommentAvatar = _tmpComment.getAvatar();
                    _tmpCommentComment = _tmpComment.getComment();
                    _tmpCommentNickname1 = _tmpComment.getNickname();
                    _tmpMCommentCreateTime = _tmpComment.getCreateTime();
                }
                // This runs even when there is no comment, so the formatter can receive a null
                // create time.
                _tmpMCommentCreateTimeFormat = DateUtil.formatMonthDayMinute(_tmpMCommentCreateTime);
            } else {
                // These nulls are never applied, because the text block below also requires mask
                // 12.
                _tmpMCommentCreateTimeFormat = null;
                _tmpCommentComment = null;
                _tmpCommentAvatar = null;
            }
        } else {
            // Reached when none of bits 1, 4 or 8 is set, for instance after only setPosition. No
            // later block runs, so these defaults never reach a view.
            likeCountVisibility = 0;
            repliesVisibility = 0;
            commentTvVisibility = 0;
            _tmpLikeCountViewText = null;
            _tmpMCommentCreateTimeFormat = null;
            _tmpCommentComment = null;
            replyHolderVisibility = 0;
            _tmpCommentAvatar = null;
            moreVisibility = 0;
        }
        // The six listeners are attached only on a full rebind; later passes leave them in place.
        if ((dirtyFlags & 8) != 0) {
            this.avatarIv.setOnClickListener(this.avatarListener);
            this.replyLayout.setOnClickListener(this.likeListener);
            this.replyCountLayout.setOnClickListener(this.replyListener);
            this.userLayout.setOnClickListener(this.userListener);
            this.moreLayout.setOnClickListener(this.moreListener);
            this.commentTv.setOnClickListener(this.commentListener);
        }
        // Bits 4 or 8 update the avatar and all four texts together.
        if ((dirtyFlags & 12) != 0) {
            ImageLoader.loadImage(this.avatarIv, _tmpCommentAvatar, 30);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountTv, _tmpLikeCountViewText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, _tmpCommentNickname1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, _tmpCommentComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, _tmpMCommentCreateTimeFormat);
        }
        // Bits 1, 4 or 8 apply all five visibilities together.
        if ((dirtyFlags & 13) != 0) {
            this.likeCountTv.setVisibility(likeCountVisibility);
            this.moreLayout.setVisibility(moreVisibility);
            this.replyLayoutHolder.setVisibility(replyHolderVisibility);
            this.repliesRv.setVisibility(repliesVisibility);
            this.commentTv.setVisibility(commentTvVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CommentListContract.Presenter presenter;
        DynamicTxtCommentListResDto comment;
        boolean _tmpCommentIsNotNull = true;
        boolean _tmpCommentIsNotNull1 = false;
        CommentListContract.Presenter _tmpPresenter;
        DynamicTxtCommentListResDto _tmpComment;
        Integer position;
        switch (sourceId) {
            // Cases 1 and 2 behave the same: clicking the avatar or the user layout opens the page
            // for the comment's user id.
            case 1:
                _tmpPresenter = mPresenter;
                _tmpComment = mComment;
                if (_tmpPresenter != null) {
                    _tmpCommentIsNotNull1 = true;
                }
                if (_tmpCommentIsNotNull1 && _tmpComment != null) {
                    _tmpPresenter.openUserPage(_tmpComment.getUserId());
                    return;
                }
                return;
            case 2:
                _tmpPresenter = mPresenter;
                _tmpComment = mComment;
                if (_tmpPresenter != null) {
                    _tmpCommentIsNotNull1 = true;
                }
                if (_tmpCommentIsNotNull1 && _tmpComment != null) {
                    _tmpPresenter.openUserPage(_tmpComment.getUserId());
                    return;
                }
                return;
            case 3:
                // The delete case checks only the presenter. It does not consult the comment and
                // passes mPosition as an int.
                presenter = mPresenter;
                position = mPosition;
                if (presenter == null) {
                    _tmpCommentIsNotNull = false;
                }
                if (_tmpCommentIsNotNull) {
                    presenter.showDeleteDialog(position.intValue());
                    return;
                }
                return;
            case 4:
                presenter = mPresenter;
                comment = mComment;
                if (presenter != null) {
                    _tmpCommentIsNotNull1 = true;
                }
                if (_tmpCommentIsNotNull1 && comment != null) {
                    presenter.openCommentReplyDetail(comment.getCommentId());
                    return;
                }
                return;
            case 5:
                presenter = mPresenter;
                position = mPosition;
                comment = mComment;
                if (presenter != null) {
                    _tmpCommentIsNotNull1 = true;
                }
                if (_tmpCommentIsNotNull1 && comment != null) {
                    // Passes the like flag and like count as they stand on the comment now, with
                    // the row position, so the presenter gets the state the user saw.
                    presenter.likeComment(comment.getCommentId(), comment.getLike(), position, comment.getLikeCount());
                    return;
                }
                return;
            case 6:
                presenter = mPresenter;
                position = mPosition;
                comment = mComment;
                if (presenter != null) {
                    _tmpCommentIsNotNull1 = true;
                }
                if (!_tmpCommentIsNotNull1 || comment == null) {
                    return;
                }
                _tmpPresenter = presenter;
                Integer num = position;
                // Opens the reply input with 2, the comment's id and nickname, and the row
                // position. CommentDetailsListBinding's send button passes 1 and the feed id
                // instead.
                _tmpPresenter.showReplyInput(Integer.valueOf(2), comment.getCommentId(), comment.getNickname(), num);
                return;
            default:
                return;
        }
    }

    @NonNull
    public static CommentDetailItemBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag; any other tag, or no tag,
        // throws.
        if ("layout/fragment_comment_detail_item_0".equals(view.getTag())) {
            return new CommentDetailItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
