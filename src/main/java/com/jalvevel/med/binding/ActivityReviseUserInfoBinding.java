/*
 * Binds the user info edit layout and sends its clicks to a ReviseUserInfoActivity. The activity,
 * nickname and sex variables set bits 0x1, 0x2 and 0x4, and bit 0x8 marks a full invalidation. On
 * a full pass, executeBindings attaches four click listeners, each carrying a source id from 1 to
 * 4, plus a text watcher that feeds nickname edits back through setNickname. A click reaches
 * _internalCallbackOnClick, which reads the current activity and nickname when the click happens.
 * Until setActivity stores a non-null activity, clicks do nothing.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.userinfo.ReviseUserInfoActivity;

public class ActivityReviseUserInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 11 are found by id; slots 0 to 6 are tagged views that take bound values or
     * listeners.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_edit_user_info_layout, 7);
        sViewsWithIds.put(R.id.revise_user_info_back_iv, 8);
        sViewsWithIds.put(R.id.revise_complete_tv, 9);
        sViewsWithIds.put(R.id.base_bar_title_divider_view, 10);
        sViewsWithIds.put(R.id.sex_layout, 11);
    }
    // views
    @NonNull
    public final View baseBarTitleDividerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout nicknameLayout;
    /**
     * The three sex option texts are reached only through their click listeners, with source ids 2
     * to 4.
     */
    @NonNull
    private final TextView sexOption1Text;
    @NonNull
    private final TextView sexOption2Text;
    @NonNull
    private final TextView sexOption3Text;
    @NonNull
    public final RelativeLayout myEditUserInfoLayout;
    @NonNull
    public final TextView reviseCompleteTv;
    @NonNull
    public final ImageView reviseUserInfoBackIv;
    @NonNull
    public final TextView sexTv;
    @NonNull
    public final EditText nicknameEt;
    @NonNull
    public final LinearLayout sexLayout;
    // variables
    @Nullable
    private ReviseUserInfoActivity activity;
    @Nullable
    private String nickname;
    @Nullable
    private String sex;
    // listeners
    private final View.OnClickListener onNicknameClickListener;
    private final View.OnClickListener onSexOneClickListener;
    private final View.OnClickListener onSexTwoClickListener;
    private final View.OnClickListener onSexThreeClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nicknameTextListener = new android.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            String old = nickname;
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nicknameEt);
            ActivityReviseUserInfoBinding viewModel = ActivityReviseUserInfoBinding.this;
            if (viewModel != null) {
                viewModel.setNickname(callbackArg_0);
            }
        }
    };

    private long dirtyFlags = -1;
    public ActivityReviseUserInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots, indexes 0 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.baseBarTitleDividerView = (View) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameLayout = (LinearLayout) bindings[2];
        this.nicknameLayout.setTag(null);
        this.sexOption1Text = (TextView) bindings[4];
        this.sexOption1Text.setTag(null);
        this.sexOption2Text = (TextView) bindings[5];
        this.sexOption2Text.setTag(null);
        this.sexOption3Text = (TextView) bindings[6];
        this.sexOption3Text.setTag(null);
        this.myEditUserInfoLayout = (RelativeLayout) bindings[7];
        this.reviseCompleteTv = (TextView) bindings[9];
        this.reviseUserInfoBackIv = (ImageView) bindings[8];
        this.sexTv = (TextView) bindings[1];
        this.sexTv.setTag(null);
        this.nicknameEt = (EditText) bindings[3];
        this.nicknameEt.setTag(null);
        this.sexLayout = (LinearLayout) bindings[11];
        setRootTag(root);
        // listeners
        onNicknameClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        onSexOneClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        onSexTwoClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        onSexThreeClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of the masks 0x8, 0xc and 0xa, so a full pass attaches the listeners
                // and writes both texts.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The activity is read at click time rather than during executeBindings, so no mask there
     * tests bit 0x1 and storing it changes no view.
     */
    public void setActivity(@Nullable ReviseUserInfoActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Called by callers and by nicknameTextListener on each edit; the EditText is refreshed on the
     * next pass.
     */
    public void setNickname(@Nullable String Nickname) {
        this.nickname = Nickname;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass write sex into sexTv.
     */
    public void setSex(@Nullable String Sex) {
        this.sex = Sex;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setActivity((ReviseUserInfoActivity) variable);
        }
        else if (34 == variableId) {
            setNickname((String) variable);
        }
        else if (95 == variableId) {
            setSex((String) variable);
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
        // Flags are copied and zeroed in one locked step, so bits set during this pass survive for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvevel.med.my.userinfo.ReviseUserInfoActivity activity = this.activity;
        java.lang.String nickname = this.nickname;
        java.lang.String sex = this.sex;
        // Listeners and the watcher are attached only on a full pass, not on each variable change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.nicknameLayout.setOnClickListener(onNicknameClickListener);
            this.sexOption1Text.setOnClickListener(onSexOneClickListener);
            this.sexOption2Text.setOnClickListener(onSexTwoClickListener);
            this.sexOption3Text.setOnClickListener(onSexThreeClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameTextListener);
        }
        // 0xc is the sex bit 0x4 plus the full bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sexTv, sex);
        }
        // 0xa is the nickname bit 0x2 plus the full bit. A typed edit sets flags to 0x2, so the
        // next pass writes the same text back to nicknameEt and skips the other steps.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameEt, nickname);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.jalvevel.med.my.userinfo.ReviseUserInfoActivity activity = this.activity;
        java.lang.String nickname = this.nickname;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The null check is done once; with no activity, every case falls through without a call.
        activityJavaLangObjectNull = (activity) != (null);
        switch(sourceId) {
            // Source id 1 is the nickname layout; it passes the current nickname, which includes
            // text typed since the last pass.
            case 1: {
                if (activityJavaLangObjectNull) {


                    activity.finishWithResult(nickname);
                }
                break;
            }
            // Ids 2 to 4 all call onSexSelected with the clicked view, so the activity must tell
            // the three options apart by that view.
            case 2: {
                if (activityJavaLangObjectNull) {


                    activity.onSexSelected(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (activityJavaLangObjectNull) {


                    activity.onSexSelected(callbackArg_0);
                }
                break;
            }
            case 4: {
                if (activityJavaLangObjectNull) {


                    activity.onSexSelected(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityReviseUserInfoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag
        final Object tag = view.getTag();
        if (!"layout/activity_revise_user_info_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityReviseUserInfoBinding(bindingComponent, view);
    }
}
