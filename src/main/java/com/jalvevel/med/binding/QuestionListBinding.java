/*
 * Binds a question list screen. Four setters store the presenter, question count text, user id and
 * context, mark one bit each in mDirtyFlags and ask for a rebind. executeBindings() later applies
 * the marked bits to the views. Only the question count and the root click listener touch views.
 * The presenter, userId and context are read at click time by _internalCallbackOnClick(), which
 * passes them to the presenter's loadQuestions(). All flag access locks on the binding, so a bit
 * set while a pass runs is kept for the next pass. bind() rejects views whose tag does not belong
 * to this layout.
 */
package com.jalvevel.med.binding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.live.QuestionListContract.QuestionListPresenter;
import com.jalvevel.med.view.YZIMInputBottomBar;

/**
 * Binds the question list layout. Bit 1 marks the presenter, 2 the question count, 4 the userId, 8 the
 * context and 16 a full refresh.
 */
public class QuestionListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 6 of the array mapBindings() returns. Slots 0 and 1, the root
     * and the count text, are found through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private QuestionListPresenter presenter;
    /**
     * -1 sets every bit; the constructor's call to invalidateAll() replaces it with bit 16 alone.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String questionNum;
    @Nullable
    private Long userId;
    /**
     * One shared listener that routes root clicks to _internalCallbackOnClick(). It is attached
     * only on the full-refresh pass.
     */
    @Nullable
    private final View.OnClickListener rootClickListener;
    @NonNull
    public final ImageView noQuestionIv;
    @NonNull
    public final TextView noQuestionTv;
    @NonNull
    public final LinearLayout questionListNumLayout;
    @NonNull
    public final XRecyclerView questionListRv;
    @Nullable
    private Context context;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    private final TextView questionNumTv;
    @NonNull
    public final YZIMInputBottomBar replyBar;

    static  {
        sViewsWithIds.put(R.id.question_list_num_layout, 2);
        sViewsWithIds.put(R.id.question_list_rv, 3);
        sViewsWithIds.put(R.id.replyLayout, 4);
        sViewsWithIds.put(R.id.no_question_iv, 5);
        sViewsWithIds.put(R.id.no_question_tv, 6);
    }

    public QuestionListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root, the tagged count text and the five id-mapped views from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.questionNumTv = (TextView) bindings[1];
        this.questionNumTv.setTag(null);
        this.noQuestionIv = (ImageView) bindings[5];
        this.noQuestionTv = (TextView) bindings[6];
        this.questionListNumLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.questionListRv = (XRecyclerView) bindings[3];
        this.replyBar = (YZIMInputBottomBar) bindings[4];
        setRootTag(root);
        // Created before invalidateAll() so the full-refresh pass has a listener to attach. The
        // handler ignores callback id 1.
        this.rootClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // The flag must be assigned before this call so the scheduled pass sees bit 16.
        requestRebind();
    }

    /**
     * Reports any set bit, including bits that executeBindings() ignores. After setUserId(5L)
     * alone the flags are 4, this returns true, and the next pass changes no view.
     */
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
     * Stores the value before marking bit 1. The listeners are notified with the same id that
     * setVariable() dispatches on.
     */
    public void setPresenter(@Nullable QuestionListPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setQuestionNum(@Nullable String questionNum) {
        this.questionNum = questionNum;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setUserId(@Nullable Long userId) {
        this.userId = userId;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setContext(@Nullable Context context) {
        this.context = context;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * have. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((QuestionListPresenter) variable);
        }
        else if (20 == variableId) {
            setQuestionNum((String) variable);
        }
        else if (47 == variableId) {
            setUserId((Long) variable);
        }
        else if (15 == variableId) {
            setContext((Context) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observable field is tracked by this binding, so every field notification is reported as
     * unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    // Applies the pending changes marked in the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs after this point sets its bit
            // again and gets its own pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestionListPresenter presenter = this.presenter;
        String questionNum = this.questionNum;
        Long userId = this.userId;
        Context context = this.context;
        // 18 is bits 16 and 2, so the question count is written into questionNumTv on a full refresh or a
        // question count change. Presenter, userId and context changes touch no view.
        if ((dirtyFlags & 18) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.questionNumTv, questionNum);
        }
        // Only invalidateAll() sets bit 16, so the listener is attached once per full refresh.
        if ((dirtyFlags & 16) != 0) {
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
    }

    /**
     * Reads the fields at click time, so the latest presenter, context and userId are used even if
     * no rebind has run since they were set. With no presenter the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        QuestionListPresenter presenter = this.presenter;
        boolean presenterGetHandler = presenter != null;
        Long userId = this.userId;
        Context context = this.context;
        if (presenterGetHandler) {
            presenter.loadQuestions(context, userId);
        }
    }

    /**
     * Accepts only views tagged for this layout. Any other tag, null included, throws with the tag
     * in the message.
     */
    @NonNull
    public static QuestionListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_question_list_0".equals(view.getTag())) {
            return new QuestionListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
