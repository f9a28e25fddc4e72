/*
 * Binds one swipeable question row. setPresenter(), setStatus() and setItem() mark bits 1, 2 and
 * 4, and invalidateAll() marks bit 8. executeBindings() writes the row's content and nickname,
 * plus a status label that the presenter derives from the item's own status. A click on the status
 * button passes the item and the separately set status to the presenter's selectQuestion(). The
 * delete button is only looked up here; no listener is attached to it in this class.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.live.QuestionListContract.QuestionListPresenter;
import com.jalvevel.med.live.data.bean.QuestionListDetailDto;
import com.jalvevel.med.view.SwipeItemLayout;

public class QuestionListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the delete button is found by id, into slot 4. Slots 0 to 3 are found through layout
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private QuestionListPresenter presenter;
    private long mDirtyFlags = -1;
    @Nullable
    private Integer status;
    @Nullable
    private QuestionListDetailDto item;
    /**
     * Attached to the status button on a full refresh. Its clicks reach
     * _internalCallbackOnClick().
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final Button statusBtn;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final Button deleteBtn;
    @NonNull
    private final SwipeItemLayout swipeLayout;
    @NonNull
    private final TextView nicknameTv;

    static  {
        sViewsWithIds.put(R.id.delete, 4);
    }

    public QuestionListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.statusBtn = (Button) bindings[3];
        this.statusBtn.setTag(null);
        this.contentTv = (TextView) bindings[2];
        this.contentTv.setTag(null);
        this.deleteBtn = (Button) bindings[4];
        this.swipeLayout = (SwipeItemLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.nicknameTv = (TextView) bindings[1];
        this.nicknameTv.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with the full-refresh bit, which every branch in executeBindings() tests.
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
     * Bit 1 is part of mask 13 but not mask 12, so a new presenter recomputes the status label but
     * not the texts.
     */
    public void setPresenter(@Nullable QuestionListPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setStatus(@Nullable Integer status) {
        this.status = status;
        synchronized (this) {
            // No branch in executeBindings() tests bit 2, so a status change alone redraws nothing. The field is
            // read only by the click handler.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 4 is in both masks 13 and 12, so a new item refreshes the content, the nickname and the
     * status label.
     */
    public void setItem(@Nullable QuestionListDetailDto item) {
        this.item = item;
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
            setPresenter((QuestionListPresenter) variable);
        }
        else if (69 == variableId) {
            setStatus((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((QuestionListDetailDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    // Applies the pending changes marked in the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // These stay null when item is null, so the texts are cleared rather than left over from
        // an earlier row.
        String itemContent = null;
        String itemNickname = null;
        String statusGetStatusTextStatusStr = null;
        Integer statusStr = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestionListPresenter presenter = this.presenter;
        Integer status = this.status;
        QuestionListDetailDto item = this.item;
        // 13 is bits 8, 4 and 1: a full refresh, an item change or a presenter change recomputes
        // the status label.
        if ((dirtyFlags & 13) != 0) {
            // 12 is bits 8 and 4. A presenter-only change skips the item texts, which keep their
            // last written values.
            if ((dirtyFlags & 12) != 0) {
                if (item != null) {
                    itemContent = item.getContent();
                    itemNickname = item.getNickname();
                }
            }
            if (item != null) {
                // The label comes from item.getStatus(), not from the status field set by
                // setStatus().
                statusStr = item.getStatus();
            }
            if (presenter != null) {
                // With no presenter the label stays null and is written as null below. Example:
                // setPresenter(p) alone gives flags 1; mask 13 matches and mask 12 does not, so
                // only statusBtn is rewritten.
                statusGetStatusTextStatusStr = presenter.getStatusText(statusStr);
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.statusBtn.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusBtn, statusGetStatusTextStatusStr);
        }
        if ((dirtyFlags & 12) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, itemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameTv, itemNickname);
        }
    }

    /**
     * Uses the values current at click time. item and status may be null and are passed on
     * unchanged; nothing happens without a presenter.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        QuestionListPresenter presenter = this.presenter;
        boolean presenterGetHandler = presenter != null;
        Integer status = this.status;
        QuestionListDetailDto item = this.item;
        if (presenterGetHandler) {
            presenter.selectQuestion(item, status);
        }
    }

    /**
     * Builds the binding only for a view tagged for the question item layout, and otherwise throws
     * with the tag it found.
     */
    @NonNull
    public static QuestionListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_question_list_item_0".equals(view.getTag())) {
            return new QuestionListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
