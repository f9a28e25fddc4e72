/*
 * Keeps one comment row's views in step with three bound values (a presenter, a position and a
 * comment) and routes six click targets back to the presenter. Each setter stores its value, sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings() later takes the bits and, by mask,
 * attaches listeners, fills texts from the comment and asks the presenter for visibilities. Clicks
 * arrive in _internalCallbackOnClick(int, View) through listeners tagged with source ids 1 to 6,
 * and each reads the current fields before calling the presenter. Instances are built through
 * bind(View, DataBindingComponent), which first checks the root tag.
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
import com.jalvevel.med.mainmenu.DynamicTxtContract;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

import java.util.List;

public class DynamicTxtCommentItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the one view that is located by its id rather than by a binding tag to slot 13 of
        // the array that mapBindings fills.
        sViewsWithIds.put(R.id.dynamic_txt_comment_reward_iv, 13);
    }
    // views
    @NonNull
    public final ImageView rewardIcon;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final LinearLayout likeLayout;
    @NonNull
    private final TextView likeCountText;
    @NonNull
    private final LinearLayout replyLayout;
    @NonNull
    private final LinearLayout nicknameLayout;
    @NonNull
    private final TextView nicknameText;
    @NonNull
    private final LinearLayout repliesLayout;
    @NonNull
    private final TextView contentText;
    @NonNull
    private final LinearLayout moreLayout;
    @NonNull
    private final TextView timeText;
    @NonNull
    public final RecyclerView replyRecyclerView;
    @NonNull
    public final TextView repliesText;
    // variables
    @Nullable
    private DynamicTxtContract.Presenter presenter;
    @Nullable
    private Integer position;
    @Nullable
    private DynamicTxtCommentListResDto comment;
    // listeners
    @Nullable
    private final View.OnClickListener avatarListener;
    @Nullable
    private final View.OnClickListener nicknameListener;
    @Nullable
    private final View.OnClickListener likeListener;
    @Nullable
    private final View.OnClickListener replyListener;
    @Nullable
    private final View.OnClickListener repliesListener;
    @Nullable
    private final View.OnClickListener moreListener;
    // one bit per variable, 0x8 requests a full rebind
    private long mDirtyFlags = -1L;

    public DynamicTxtCommentItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the row's view tree into a 14-slot array, and each cast below must
        // match the view type at that slot or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // rewardIcon comes from the id table, so unlike the tagged views below its tag is not
        // cleared.
        this.rewardIcon = (ImageView) bindings[13];
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.likeLayout = (LinearLayout) bindings[10];
        this.likeLayout.setTag(null);
        this.likeCountText = (TextView) bindings[11];
        this.likeCountText.setTag(null);
        this.replyLayout = (LinearLayout) bindings[12];
        this.replyLayout.setTag(null);
        this.nicknameLayout = (LinearLayout) bindings[2];
        this.nicknameLayout.setTag(null);
        this.nicknameText = (TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.repliesLayout = (LinearLayout) bindings[4];
        this.repliesLayout.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.contentText.setTag(null);
        this.moreLayout = (LinearLayout) bindings[6];
        this.moreLayout.setTag(null);
        this.timeText = (TextView) bindings[9];
        this.timeText.setTag(null);
        this.replyRecyclerView = (RecyclerView) bindings[7];
        this.replyRecyclerView.setTag(null);
        this.repliesText = (TextView) bindings[8];
        this.repliesText.setTag(null);
        // setRootTag stores this binding on the root view, which is how the binding is later found
        // from that view.
        setRootTag(root);
        // Source ids tie each listener to a case in _internalCallbackOnClick(int, View): 1
        // (avatar) and 2 (nickname) open the user's home, 5 likes, 6 opens the reply box, 3 shows
        // the delete dialog and 4 opens the reply detail.
        this.avatarListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.nicknameListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.likeListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.replyListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        this.repliesListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.moreListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Sets 0x8 only, so the first executeBindings() attaches the listeners and fills every text and
        // visibility.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 rather than merging. Because 0x8 lies inside both masks 0xd and
     * 0xc used in executeBindings(), every branch runs on the next pass, so bits lost by the
     * overwrite are still covered.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts true because mDirtyFlags begins at -1, and stays true until executeBindings()
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 falls in mask 0xd only. After setPresenter alone, 0x1 & 0xd = 0x1, so the five
     * visibilities are recomputed from the new presenter, while 0x1 & 0xc = 0 leaves texts and
     * avatar untouched.
     */
    public void setPresenter(@Nullable DynamicTxtContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id given to notifyPropertyChanged is the same one setVariable(int, Object) matches
        // for this value: 72 here, 69 for position and 22 for comment.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * No branch in executeBindings() tests 0x2. For example, setPosition alone gives 0x2 & 0xd = 0 and 0x2 & 0xc
     * = 0, so no view changes. position is read only when a listener fires.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setComment(@Nullable DynamicTxtCommentListResDto comment) {
        this.comment = comment;
        synchronized(this) {
            // Bit 0x4 falls in both masks 0xd and 0xc, so a new comment refreshes texts, avatar
            // and visibilities on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Dispatches a generic variable id to its typed setter. A wrong object type throws
     * ClassCastException from the cast, and an unmatched id returns false with nothing stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((DynamicTxtContract.Presenter) variable);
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


    /**
     * No observable fields are watched (the constructor passes 0 to super as the field count), so
     * this never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setter racing with executeBindings()
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        DynamicTxtContract.Presenter presenter = this.presenter;
        // position
        Integer position = this.position;
        // comment
        DynamicTxtCommentListResDto comment = this.comment;
        String likeCountValue = null;
        String commentCommentNickname = null;
        Long commentUserId = null;
        String commentAvatar = null;
        // Visibility ints default to 0, which is View.VISIBLE; that is what the views receive when
        // the 0xd branch runs with a null presenter.
        int repliesTextVisibility = 0;
        int moreLayoutVisibility = 0;
        String commentComment = null;
        int replyRecyclerViewVisibility = 0;
        List<RealTimeCommentBean> commentRealTimeCommentBeanList = null;
        int repliesLayoutVisibility = 0;
        int likeCountTextVisibility = 0;
        Integer commentCommentCount = null;
        Integer commentLikeCount = null;
        String commentNickname = null;
        Long commentCreateTime = null;
        String createTimeText = null;

        // Mask 0xd is presenter, comment or full rebind; the position bit 0x2 is not part of it.
        if ((dirtyFlags & 0xdL) != 0) {

                    // With a null comment these five inputs stay null and reach the presenter as
                    // null.
                    if (comment != null) {
                        // read comment.commentNickname
                        commentCommentNickname = comment.getCommentNickname();
                        // read comment.userId
                        commentUserId = comment.getUserId();
                        // read comment.realTimeCommentBeanList
                        commentRealTimeCommentBeanList = comment.getRealTimeCommentBeanList();
                        // read comment.commentCount
                        commentCommentCount = comment.getCommentCount();
                        // read comment.likeCount
                        commentLikeCount = comment.getLikeCount();
                    }


                    // The presenter decides the five visibilities from the comment's raw fields.
                    // The value from getCommentNickname() is used only here, while the shown name
                    // comes from getNickname() below.
                    if (presenter != null) {
                        repliesLayoutVisibility = presenter.getSelfVisibility(commentUserId);
                        replyRecyclerViewVisibility = presenter.getRealTimeVisibility(commentRealTimeCommentBeanList);
                        repliesTextVisibility = presenter.getReplySummaryVisibility(commentCommentCount, commentCommentNickname);
                        moreLayoutVisibility = presenter.getReplyHolderVisibility(commentCommentCount, commentCommentNickname, commentRealTimeCommentBeanList);
                        likeCountTextVisibility = presenter.getLikeCountVisibility(commentLikeCount);
                    }
                // Nested inside the 0xd branch, which always holds when 0xc does; a presenter-only
                // change skips it.
                if ((dirtyFlags & 0xcL) != 0) {

                    // safeUnbox turns a null like count into 0, so a comment without likeCount is
                    // formatted as a count of 0.
                    likeCountValue = StringHelper.formatCount(android.databinding.DynamicUtil.safeUnbox(commentLikeCount));
                }
                if ((dirtyFlags & 0xcL) != 0) {

                    // These four fields are read only under 0xc, since they feed the texts and
                    // avatar and not the presenter's visibility checks.
                    if (comment != null) {
                        // read comment.avatar
                        commentAvatar = comment.getAvatar();
                        // read comment.comment
                        commentComment = comment.getComment();
                        // read comment.nickname
                        commentNickname = comment.getNickname();
                        // read comment.createTime
                        commentCreateTime = comment.getCreateTime();
                    }
                    // formatTime is called even when the comment or its createTime is null, so it
                    // receives null in that case.
                    createTimeText = DateUtil.formatTime(commentCreateTime);
                }

        }
        // Listeners are attached only on a full rebind (0x8). They read presenter, position and
        // comment at tap time, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.avatarImage.setOnClickListener(this.avatarListener);
            this.likeLayout.setOnClickListener(this.likeListener);
            this.replyLayout.setOnClickListener(this.replyListener);
            this.nicknameLayout.setOnClickListener(this.nicknameListener);
            this.repliesLayout.setOnClickListener(this.repliesListener);
            this.moreLayout.setOnClickListener(this.moreListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The avatar is reloaded through ImageLoader, with the fixed argument 30, whenever the
            // comment bit or a full rebind is set.
            ImageLoader.loadAvatar(this.avatarImage, commentAvatar, 30);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, likeCountValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, commentNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, commentComment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, createTimeText);
        }
        // Uses the same mask that computed these values, so a pass that skipped computing the
        // visibilities also skips applying them.
        if ((dirtyFlags & 0xdL) != 0) {

            this.likeCountText.setVisibility(likeCountTextVisibility);
            this.repliesLayout.setVisibility(repliesLayoutVisibility);
            this.moreLayout.setVisibility(moreLayoutVisibility);
            this.replyRecyclerView.setVisibility(replyRecyclerViewVisibility);
            this.repliesText.setVisibility(repliesTextVisibility);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every case reads the fields at tap time rather than from the last executeBindings().
        switch(sourceId) {
            // Source id 1, the avatar: runs only when both presenter and comment are set, and
            // calls loadUserHome with the comment's userId.
            case 1: {
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtCommentItemBinding.this.presenter;
                // comment
                DynamicTxtCommentListResDto comment = DynamicTxtCommentItemBinding.this.comment;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;
                boolean commentJavaLangObjectNull = false;

                Long commentUserId = null;


                presenterJavaLangObjectNull = (presenter) != (null);
                commentJavaLangObjectNull = (comment) != (null);
                worklistener = (presenterJavaLangObjectNull) && (commentJavaLangObjectNull);
                if (worklistener) {



                    commentUserId = comment.getUserId();

                    presenter.loadUserHome(commentUserId);
                }
                break;
            }
            // Source id 2, the nickname row: same guard and same call as the avatar case.
            case 2: {
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtCommentItemBinding.this.presenter;
                // comment
                DynamicTxtCommentListResDto comment = DynamicTxtCommentItemBinding.this.comment;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;
                boolean commentJavaLangObjectNull = false;

                Long commentUserId = null;


                presenterJavaLangObjectNull = (presenter) != (null);
                commentJavaLangObjectNull = (comment) != (null);
                worklistener = (presenterJavaLangObjectNull) && (commentJavaLangObjectNull);
                if (worklistener) {



                    commentUserId = comment.getUserId();

                    presenter.loadUserHome(commentUserId);
                }
                break;
            }
            // Source id 5, the like row: passes the comment's id, its current like state, the row
            // position and the like count to likeComment. Only presenter and comment are checked,
            // so position may be null.
            case 5: {
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtCommentItemBinding.this.presenter;
                // position
                Integer position = DynamicTxtCommentItemBinding.this.position;
                // comment
                DynamicTxtCommentListResDto comment = DynamicTxtCommentItemBinding.this.comment;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;
                boolean commentJavaLangObjectNull = false;

                String commentCommentId = null;


                presenterJavaLangObjectNull = (presenter) != (null);
                commentJavaLangObjectNull = (comment) != (null);
                worklistener = (presenterJavaLangObjectNull) && (commentJavaLangObjectNull);
                if (worklistener) {


                    commentCommentId = comment.getCommentId();

                    presenter.likeComment(commentCommentId, comment.getLike(), position, comment.getLikeCount());
                }
                break;
            }
            case 6: {
                // comment
                DynamicTxtCommentListResDto comment = DynamicTxtCommentItemBinding.this.comment;
                // position
                Integer position = DynamicTxtCommentItemBinding.this.position;
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtCommentItemBinding.this.presenter;
                // Fixed type 2 here; the feed input box in DynamicTxtFragmentBinding passes 1 to
                // the same openInputBox.
                Integer pressenterType = 2;


                boolean worklistener = false;

                boolean commentJavaLangObjectNull = false;
                boolean presenterJavaLangObjectNull = false;

                String commentCommentId = null;
                String commentNickname = null;


                presenterJavaLangObjectNull = (presenter) != (null);
                commentJavaLangObjectNull = (comment) != (null);
                worklistener = (presenterJavaLangObjectNull) && (commentJavaLangObjectNull);
                if (worklistener) {



                    commentCommentId = comment.getCommentId();
                    commentNickname = comment.getNickname();

                    // The nickname passed is getNickname(), the same name shown in nicknameText,
                    // together with the comment id and row position.
                    presenter.openInputBox(pressenterType, commentCommentId, position, commentNickname);
                }
                break;
            }
            // Source id 3, the replies row: only presenter is checked, and showDeleteDialog
            // receives position unboxed to an int.
            case 3: {
                // position
                Integer position = DynamicTxtCommentItemBinding.this.position;
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtCommentItemBinding.this.presenter;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;
                int positionGet = 0;


                presenterJavaLangObjectNull = (presenter) != (null);
                worklistener = (presenterJavaLangObjectNull);
                if (worklistener) {


                        // read position.get()
                        positionGet = position.intValue();


                    presenter.showDeleteDialog(positionGet);
                }
                break;
            }
            // Source id 4, the more row: only presenter is checked, so openReplyDetail receives
            // the comment as it is, null included.
            case 4: {
                // comment
                DynamicTxtCommentListResDto comment = DynamicTxtCommentItemBinding.this.comment;
                // presenter
                DynamicTxtContract.Presenter presenter = DynamicTxtCommentItemBinding.this.presenter;


                boolean worklistener = false;

                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                worklistener = (presenterJavaLangObjectNull);
                if (worklistener) {



                    presenter.openReplyDetail(comment);
                }
                break;
            }
        }
    }
    /**
     * Builds the binding for an already inflated row. The root's tag must equal the layout tag
     * string, or a RuntimeException naming the tag is thrown before any view is touched.
     */
    @NonNull
    public static DynamicTxtCommentItemBinding bind(@NonNull View root, @Nullable android.databinding.DataBindingComponent bindingComponent) {

        if (!"layout/fragment_dynamic_txt_comment_item_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new DynamicTxtCommentItemBinding(bindingComponent, root);
    }
}
