/*
 * Binds the live room report layout, which holds three nullable strings: input text, total input
 * count and avatar url. Their setters set bits 0x1, 0x2 and 0x4 in dirtyFlags, and bit 0x8 marks
 * the full invalidation the constructor requests. executeBindings sends the input text to the
 * EditText, the count to a TextView and the avatar url to ImageLoader. Only on a full pass does it
 * attach a text watcher, which makes the input two-way: every edit calls inputListener, and
 * inputListener stores the EditText's text back through setInputText.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class ActivityLiveRoomReportBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 6 are found by id; slots 0 to 3 are the tagged root, avatar, count and input
     * views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_room_report_title, 4);
        sViewsWithIds.put(R.id.live_report_current_input_txt_num_tv, 5);
        sViewsWithIds.put(R.id.user_info_total_input_txt_num_tv, 6);
    }
    // views
    @NonNull
    public final TextView liveReportCurrentInputTv;

    @NonNull
    public final EditText reportInputEt;
    /**
     * Held as a plain View from slot 4, unlike the other fields, which are cast to concrete widget
     * types.
     */
    @Nullable
    public final View liveRoomReportTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final TextView userInfoTotalInputTv;
    @NonNull
    public final TextView userInfoTotalInputNumTv;
    // variables
    @Nullable
    private String inputText;
    @Nullable
    private String totalInputCount;
    @Nullable
    private String avatarUrl;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener inputListener = new android.databinding.InverseBindingListener(){
        @Override
        public void onChange() {
            String old = inputText;
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(reportInputEt);
            ActivityLiveRoomReportBinding viewModel = ActivityLiveRoomReportBinding.this;
            if (viewModel != null) {
                viewModel.setInputText(callbackArg_0);
            }
        }
    };

    private long dirtyFlags = -1L;
    public ActivityLiveRoomReportBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, indexes 0 to 6, matching the highest index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.liveReportCurrentInputTv = (TextView) bindings[5];
        this.reportInputEt = (EditText) bindings[3];
        this.reportInputEt.setTag(null);
        this.liveRoomReportTitle = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.userInfoTotalInputTv = (TextView) bindings[2];
        this.userInfoTotalInputTv.setTag(null);
        this.userInfoTotalInputNumTv = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0x9, 0x8, 0xc, 0xa), so a full
                // invalidation refreshes all three bound views and attaches the watcher again.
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
     * Called both by callers and by inputListener on each edit; the view refresh is deferred to
     * the next pass.
     */
    public void setInputText(@Nullable String InputText) {
        this.inputText = InputText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Nullable
    public String getInputText() {
        return inputText;
    }
    public void setTotalInputCount(@Nullable String TotalInputCount) {
        this.totalInputCount = TotalInputCount;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    /**
     * The image is not loaded here; bit 0x4 makes the next pass hand the url to ImageLoader.
     */
    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (82 == variableId) {
            setInputText((String) variable);
        }
        else if (95 == variableId) {
            setTotalInputCount((String) variable);
        }
        else if (39 == variableId) {
            setAvatarUrl((String) variable);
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
        // Taking and zeroing the flags in one locked step keeps bits set by concurrent setters for
        // the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String inputText = this.inputText;
        java.lang.String totalInputCount = this.totalInputCount;
        java.lang.String avatarUrl = this.avatarUrl;
        // 0x9 is the input bit 0x1 plus the full bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.reportInputEt, inputText);
        }
        // Only a full pass attaches the watcher, so it is not added again on each text change. The
        // three null callbacks leave only the inverse listener active.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reportInputEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
        // 0xc is the avatar bit 0x4 plus the full bit; a null avatarUrl is still passed to
        // ImageLoader.
        if ((dirtyFlags & 0xcL) != 0) {
            com.jalvevel.med.utils.ImageLoader.loadImage(this.avatarImage, avatarUrl);
        }
        // 0xa is the count bit 0x2 plus the full bit. After only setTotalInputCount the flags are
        // 0x2, so this is the only step that runs.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoTotalInputTv, totalInputCount);
        }
    }
    @NonNull
    public static ActivityLiveRoomReportBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag
        final Object tag = view.getTag();
        if (!"layout/activity_live_room_report_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityLiveRoomReportBinding(bindingComponent, view);
    }
}
