/*
 * Binds a comment details screen that has a reply input. Text typed into inputEt is carried into
 * mReplyText by a watcher and written back on the next pass. The presenter, target id, comment
 * position, reply type and feed id are stored by setters and read when a click arrives. The close
 * button scrolls the list to the top, the send button opens the reply input with the feed id, and
 * the reply layout passes the stored reply text to sendComment. executeBindings() attaches the
 * listeners and watcher once per full rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.CommentListContract;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Binds the comment details list and its reply input. The dirty bits are 1 for the target id, 2 for
 * the presenter, 4 for the comment position, 8 for the reply text, 16 for the reply type, 32 for the
 * feed id and 64 for a full rebind. Only bits 8 and 64 reach any view; the others are
 * read by the click handlers at click time.
 */
public class CommentDetailsListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 8 of the bindings array come through this map, and those views are not touched.
     * The constructor clears the tags of the views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button closeBtn;
    @NonNull
    public final XRecyclerView commentDetailsRv;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final EditText inputEt;
    @NonNull
    public final LinearLayout inputHintLayout;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final Button sendBtn;
    @NonNull
    public final TextView sendTv;
    @Nullable
    private final View.OnClickListener sendListener;
    @Nullable
    private final View.OnClickListener replyListener;
    @Nullable
    private final View.OnClickListener closeListener;
    /**
     * Typed text goes into mReplyText through setReplyText, and executeBindings() then writes
     * mReplyText back into inputEt. mTargetId is not changed here.
     */
    private android.databinding.InverseBindingListener inputWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String inputTextString = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputEt);
            String replyText = mReplyText;
            if (CommentDetailsListBinding.this != null) {
                CommentDetailsListBinding.this.setReplyText(inputTextString);
            }
        }
    };
    @NonNull
    private final LinearLayout replyLayout;
    /**
     * The initial -1 is replaced with 64 by the constructor's invalidateAll() before any pass.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String mTargetId;
    @Nullable
    private CommentListContract.Presenter mPresenter;
    @Nullable
    private Integer mCommentPosition;
    @Nullable
    private String mReplyText;
    @Nullable
    private Integer mReplyTo;
    @Nullable
    private String mFeedId;

    static {
        sViewsWithIds.put(R.id.comment_details_rv, 5);
        sViewsWithIds.put(R.id.input_hint_layout, 6);
        sViewsWithIds.put(R.id.input_layout, 7);
        sViewsWithIds.put(R.id.send_tv, 8);
    }

    public CommentDetailsListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 9 slots: four views located by id and five whose tags are cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.closeBtn = (Button) bindings[1];
        this.closeBtn.setTag(null);
        this.commentDetailsRv = (XRecyclerView) bindings[5];
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.inputEt = (EditText) bindings[3];
        this.inputEt.setTag(null);
        this.inputHintLayout = (LinearLayout) bindings[6];
        this.inputLayout = (LinearLayout) bindings[7];
        this.replyLayout = (LinearLayout) bindings[4];
        this.replyLayout.setTag(null);
        this.sendBtn = (Button) bindings[2];
        this.sendBtn.setTag(null);
        this.sendTv = (TextView) bindings[8];
        setRootTag(root);
        // The second arguments match the cases in _internalCallbackOnClick(int, View): 2 is send, 3 is the reply layout
        // and 1 is close.
        this.sendListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.replyListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.closeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 64 rather than adding it to the old bits. 64 is in both masks the pass tests, so
     * listeners, the watcher and the input text are all applied.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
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
     * Only the send-button and reply-layout clicks (cases 2 and 3) read mTargetId.
     */
    public void setTargetId(@Nullable String targetId) {
        this.mTargetId = targetId;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * This returns only what setTargetId stored. Typing in inputEt does not change it.
     */
    @Nullable
    public String getTargetId() {
        return this.mTargetId;
    }

    /**
     * Bit 2 lies in neither mask, so a new presenter changes no view; clicks use whichever
     * presenter is set when they happen.
     */
    public void setPresenter(@Nullable CommentListContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Read only by cases 2 and 3, at click time.
     */
    public void setCommentPosition(@Nullable Integer commentPosition) {
        this.mCommentPosition = commentPosition;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Called both from outside and by inputWatcher. Either way bit 8 makes the next pass write the
     * text into inputEt, because 8 & 72 is nonzero.
     */
    public void setReplyText(@Nullable String replyText) {
        this.mReplyText = replyText;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    /**
     * Read only by the reply layout's click, which passes it to sendComment.
     */
    public void setReplyTo(@Nullable Integer replyTo) {
        this.mReplyTo = replyTo;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Read only by the send button's click, which passes it to showReplyInput.
     */
    public void setFeedId(@Nullable String feedId) {
        this.mFeedId = feedId;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (12 == variableId) {
            setTargetId((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((CommentListContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setCommentPosition((Integer) variable);
        }
        else if (80 == variableId) {
            setReplyText((String) variable);
        }
        else if (33 == variableId) {
            setReplyTo((Integer) variable);
        }
        else if (26 == variableId) {
            setFeedId((String) variable);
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
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // schedules the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String targetId = this.mTargetId;
        CommentListContract.Presenter _tmpPresenter = this.mPresenter;
        Integer commentPosition = this.mCommentPosition;
        String replyText = this.mReplyText;
        Integer _tmpMReplyTo = this.mReplyTo;
        String _tmpMFeedId = this.mFeedId;
        // bit 64 marks a full rebind: listeners and the text watcher are attached once
        if ((64 & dirtyFlags) != 0) {
            this.closeBtn.setOnClickListener(this.closeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.inputWatcher);
            this.replyLayout.setOnClickListener(this.replyListener);
            this.sendBtn.setOnClickListener(this.sendListener);
        }
        // Mask 72 means reply text or full rebind. setTargetId alone sets bit 1, and 1 & 72 is 0,
        // so the field is not rewritten.
        if ((dirtyFlags & 72) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputEt, replyText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CommentListContract.Presenter presenter;
        boolean _tmpCommentIsNotNull = true;
        switch (sourceId) {
            // The close button scrolls the list back to the top.
            case 1:
                presenter = this.mPresenter;
                if (presenter == null) {
                    _tmpCommentIsNotNull = false;
                }
                if (_tmpCommentIsNotNull) {
                    presenter.scrollToTop();
                    return;
                }
                return;
            case 2:
                presenter = this.mPresenter;
                String feedId = this.mFeedId;
                Integer _tmpCommentPosition = this.mCommentPosition;
                String targetId = this.mTargetId;
                if (presenter != null) {
                    _tmpCommentIsNotNull = true;
                } else {
                    _tmpCommentIsNotNull = false;
                }
                if (_tmpCommentIsNotNull) {
                    // Opens the reply input with 1, the feed id, the target id and the comment
                    // position. CommentDetailItemBinding passes 2 and the comment's own id and
                    // nickname instead.
                    presenter.showReplyInput(Integer.valueOf(1), feedId, targetId, _tmpCommentPosition);
                    return;
                }
                return;
            case 3:
                Integer _tmpMReplyTo = this.mReplyTo;
                presenter = this.mPresenter;
                Integer _tmpMCommentPosition = this.mCommentPosition;
                String _tmpMReplyText = this.mReplyText;
                String _tmpMTargetId = this.mTargetId;
                if (presenter == null) {
                    _tmpCommentIsNotNull = false;
                }
                if (_tmpCommentIsNotNull) {
                    // Sends mReplyText as last stored, whether it came from typing through
                    // inputWatcher or from setReplyText, together with the reply type, target id
                    // and comment position.
                    presenter.sendComment(_tmpMReplyText, _tmpMReplyTo, _tmpMTargetId, _tmpMCommentPosition);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static CommentDetailsListBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag; any other tag, or none, throws.
        if ("layout/fragment_comment_details_list_0".equals(view.getTag())) {
            return new CommentDetailsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
