/*
 * Binds the anchor Q&A screen: it finds the refresh layout and recycler view by id, sets the
 * visibility of one hint text from the presenter's checkCountIsZero(keyword), and opens the
 * question list when the Q&A button is tapped. Setters mark 0x1 (actions) or 0x2 (keyword) and
 * request a rebind; 0x4 is the full rebind set by invalidateAll(). executeBindings() clears the
 * bits, recomputes the visibility when any of the three bits is set and attaches the click
 * listener only on a full rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.live.AnchorPerspectiveContract;

public class FragmentAnchorPerspectiveQandABinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and recycler view carry no binding expressions, so they are found by
        // id into slots 3 and 4 and keep their tags; slots 0 to 2 hold the tagged root, hint and
        // button.
        sViewsWithIds.put(R.id.anchor_q_and_a_refresh_layout, 3);
        sViewsWithIds.put(R.id.anchor_q_and_a_rv, 4);
    }
    
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView emptyHint;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // views
    @NonNull
    public final LinearLayout qaButton;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    private AnchorPerspectiveContract.AnchorPerspectivePresenter mActions;
    private String mKeyword;

    private long mDirtyFlags = -1L;
    
    public FragmentAnchorPerspectiveQandABinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[3];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.contentLayout = (android.widget.RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.emptyHint = (android.widget.TextView) bindings[2];
        this.emptyHint.setTag(null);
        this.qaButton = (LinearLayout) bindings[1];
        this.qaButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // base method
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 maps to actions and 86 to keyword; other ids return false.
        if (72 == variableId) {
            setActions((AnchorPerspectiveContract.AnchorPerspectivePresenter) variable);
        }
        else if (86 == variableId) {
            setKeyword((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }


    public void setActions(@Nullable AnchorPerspectiveContract.AnchorPerspectivePresenter actions) {
        this.mActions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * A null keyword is stored as is and passed to checkCountIsZero on the next pass.
     */
    public void setKeyword(@Nullable String keyword) {
        this.mKeyword = keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AnchorPerspectiveContract.AnchorPerspectivePresenter actions = mActions;
        final java.lang.String keyword = mKeyword;
        boolean actionsCheckCountIsZeroKeyword0 = false;
        int emptyHintAndroidVisibility = 0;
    
        // 0x7 covers all three bits, so a change to either variable or a full rebind recomputes
        // the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                // checkCountIsZero returning true gives GONE; false, or a missing presenter, which
                // leaves the check at false, gives VISIBLE.
                if(actions != null) {
                    // read actions.checkCountIsZero(keyword)
                    actionsCheckCountIsZeroKeyword0 = actions.checkCountIsZero(keyword);
                }

                // read actions.checkCountIsZero(keyword) ? View.GONE : View.VISIBLE
                emptyHintAndroidVisibility = ((actionsCheckCountIsZeroKeyword0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyHint.setVisibility(emptyHintAndroidVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full rebind; setters never reattach it.
            this.qaButton.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actions
        AnchorPerspectiveContract.AnchorPerspectivePresenter actions = mActions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;



        // The presenter is read at tap time; nothing happens while none is set.
        actionsJavaLangObjectNull = (actions) != (null);
        if ((actionsJavaLangObjectNull)) {


            actions.openQuestionList();
        }
    }
    @NonNull
    public static FragmentAnchorPerspectiveQandABinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal this exact string, or bind throws with the tag it found.
        if (!"layout/fragment_anchor_perpective_qand_a_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAnchorPerspectiveQandABinding(bindingComponent, view);
    }
}
