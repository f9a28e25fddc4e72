/*
 * Holds the views of a privacy screen and routes taps on four item rows to a privacy presenter.
 * The constructor maps the view tree into a ten-slot array, captures each view, and creates four
 * listeners with ids 1 to 4. It then calls invalidateAll(), whose 0x2 bit makes executeBindings()
 * attach one listener per row. setPrivacyCallback(...), called directly or through
 * setVariable(...) with id 72, only stores the presenter and sets bit 0x1. On a tap,
 * _internalCallbackOnClick(int, View) reads the presenter at that moment and calls the method for
 * that row, doing nothing while the presenter is null.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.privacy.PrivacyContract;

/**
 * Binding for the privacy fragment layout. Four item rows forward clicks to the privacy presenter
 * through _internalCallbackOnClick(int, View), keyed by the listener ids 1 to 4.
 */
public class FragmentUserPrivacyBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * No included layouts, so mapBindings(...) gets null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts bindingSettings = null;
    
    /**
     * Slots 5 to 9 come from these ids; slots 0 to 4 are the root and the four clickable rows.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_privacy_open_phone_iv, 5);
        sViewsWithIds.put(R.id.tv_bind_wechat, 6);
        sViewsWithIds.put(R.id.img_right_arrow, 7);
        sViewsWithIds.put(R.id.bind_indicator, 8);
        sViewsWithIds.put(R.id.bind_avatar, 9);
    }
    
    /**
     * All bits are set at first, so bindings count as pending until executeBindings() runs once.
     * 0x1 marks a new presenter and 0x2 a full rebind.
     */
    private long dirtyFlags = -1L;
    public final ImageView bindAvatarImage;
    public final TextView bindIndicatorText;
    public final ImageView rightArrowImage;
    
    private final LinearLayout rootLayout;
    private final RelativeLayout firstItemLayout;
    private final RelativeLayout secondItemLayout;
    private final RelativeLayout thirdItemLayout;
    private final RelativeLayout fourthItemLayout;
    public final TextView bindWechatText;
    public final ImageView openPhoneImage;

    public FragmentUserPrivacyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root and four rows in 0 to 4, and the five ids listed in sViewsWithIds in
        // 5 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, bindingSettings, sViewsWithIds);
        this.bindAvatarImage = (ImageView)bindings[9];
        this.bindIndicatorText = (TextView)bindings[8];
        this.rightArrowImage = (ImageView)bindings[7];
        this.rootLayout = (LinearLayout)bindings[0];
        // Removes the marker tag used to find this view once it is captured; each row layout gets
        // the same treatment.
        this.rootLayout.setTag(null);
        this.firstItemLayout = (RelativeLayout)bindings[1];
        this.firstItemLayout.setTag(null);
        this.secondItemLayout = (RelativeLayout)bindings[2];
        this.secondItemLayout.setTag(null);
        this.thirdItemLayout = (RelativeLayout)bindings[3];
        this.thirdItemLayout.setTag(null);
        this.fourthItemLayout = (RelativeLayout)bindings[4];
        this.fourthItemLayout.setTag(null);
        this.bindWechatText = (TextView)bindings[6];
        this.openPhoneImage = (ImageView)bindings[5];
        // Lets this binding be looked up later from its root view.
        setRootTag(root);
        // The listeners are created out of id order, which has no effect. Each id still has to
        // match its case label and its row in executeBindings(): 1 is the first row, 2 the second, 3 the third,
        // 4 the fourth.
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // The pending 0x1 bit is overwritten here. executeBindings() never tests it, so no update is
                // skipped.
                dirtyFlags = 0x2L;
        }
        // Defers executeBindings() to a later pass rather than running it now.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even the 0x1 that executeBindings() ignores, counts as pending until
            // the next pass clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is accepted; taps on every row then do nothing until a presenter is set.
     */
    public void setPrivacyCallback(@Nullable PrivacyContract.PrivacyPresenter PrivacyCallback) {
        this.mPrivacyCallback = PrivacyCallback;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // binding id of the callback variable
        notifyPropertyChanged(72);
        // Asks for a rebind even though no view depends on the presenter; the pass only clears the
        // flags.
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 72 is known here; any other id returns false. A value that is not a
        // PrivacyPresenter throws ClassCastException.
        boolean variableSet = true;
        if (72 == variableId) {
            setPrivacyCallback((PrivacyContract.PrivacyPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs later in this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PrivacyContract.PrivacyPresenter privacyCallback = mPrivacyCallback;
        // Listeners are attached only on a full rebind. A new presenter needs no reattachment,
        // because each listener calls back into this binding.
        if ((dirtyFlags & 0x2L) != 0) {
                this.firstItemLayout.setOnClickListener(mCallback1);
                this.secondItemLayout.setOnClickListener(mCallback2);
                this.thirdItemLayout.setOnClickListener(mCallback3);
                this.fourthItemLayout.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The order of the cases does not matter, only the ids do: 1 calls onRevisePhoneNoClick(),
        // 2 onBlacklistClick(), 3 onBindClick(view) and 4 onPolicyClick(). Any other id is
        // ignored.
        switch(sourceId) {
            case 3: {
                PrivacyContract.PrivacyPresenter privacyCallback = mPrivacyCallback;
                boolean privacyCallbackJavaLangObjectNull = (privacyCallback) != (null);
                if (privacyCallbackJavaLangObjectNull) {
                    // Only this row passes the tapped view, here the third row layout, on to the
                    // presenter.
                    privacyCallback.onBindClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                PrivacyContract.PrivacyPresenter privacyCallback = mPrivacyCallback;
                boolean privacyCallbackJavaLangObjectNull = (privacyCallback) != (null);
                if (privacyCallbackJavaLangObjectNull) {
                    privacyCallback.onPolicyClick();
                }
                break;
            }
            case 1: {
                PrivacyContract.PrivacyPresenter privacyCallback = mPrivacyCallback;
                boolean privacyCallbackJavaLangObjectNull = (privacyCallback) != (null);
                if (privacyCallbackJavaLangObjectNull) {
                    privacyCallback.onRevisePhoneNoClick();
                }
                break;
            }
            case 2: {
                PrivacyContract.PrivacyPresenter privacyCallback = mPrivacyCallback;
                boolean privacyCallbackJavaLangObjectNull = (privacyCallback) != (null);
                if (privacyCallbackJavaLangObjectNull) {
                    privacyCallback.onBlacklistClick();
                }
                break;
            }
        }
    }

    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    @NonNull
    public static FragmentUserPrivacyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        if ("layout/fragment_user_privacy_0".equals(view.getTag())) {
            return new FragmentUserPrivacyBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Read at tap time by _internalCallbackOnClick(int, View); executeBindings() copies it to an
     * unused local only.
     */
    @Nullable
    private PrivacyContract.PrivacyPresenter mPrivacyCallback;
}
