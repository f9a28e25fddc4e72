/*
 * Binds a course settings card to a LiveSettingPresenter and a set of display values. Most setters
 * store a value, set a dirty bit and request a rebind; setCategoryName, setRemark and setLabels
 * only store. executeBindings takes the bits and writes text, visibility, images and listeners by
 * bit group. The edit text feeds each edit back through editTextWatcher into setLiveName, so
 * mLiveName follows what the user types. Six click callbacks share one dispatcher that switches on
 * source id and calls presenter methods with the values current at click time. Bits: 0x1 listener,
 * 0x2 liveType, 0x4 sortIndex, 0x8 maxCount, 0x40 courseTitle, 0x80 encryptHint, 0x100 liveName,
 * 0x400 subtitle, 0x800 tagText, 0x1000 statusText, 0x2000 avatarUrl, 0x4000 full refresh.
 */
package com.jalvevel.med.binding;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.live.LiveSettingContract;

import java.util.List;

public class CourseSettingBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four id-only views, placed in slots 12 to 15 of the bindings array.
        sViewsWithIds.put(R.id.create_medicine_info_divider_view, 12);
        sViewsWithIds.put(R.id.course_encrypt_layout, 13);
        sViewsWithIds.put(R.id.create_live_encrypt_cb, 14);
        sViewsWithIds.put(R.id.create_live_type_arrow_iv, 15);
    }
    // views
    @android.support.annotation.NonNull
    public final ImageView backIv;
    @android.support.annotation.NonNull
    private final CardView mboundView0;
    @android.support.annotation.NonNull
    public final ImageView coverIv;
    @android.support.annotation.NonNull
    public final CheckBox encryptCb;
    @android.support.annotation.NonNull
    public final TextView encryptHintTv;
    @android.support.annotation.NonNull
    public final RelativeLayout encryptLayout;
    @android.support.annotation.NonNull
    public final TextView labelTv;
    @android.support.annotation.NonNull
    public final RelativeLayout saveLayout;
    /**
     * Held in slot 10 and shows statusText.
     */
    @android.support.annotation.NonNull
    private final TextView mboundView7;
    @android.support.annotation.NonNull
    public final TextView selectTv;
    @android.support.annotation.NonNull
    public final TextView subtitleTv;
    @android.support.annotation.NonNull
    public final TextView tagTv;
    @android.support.annotation.NonNull
    public final View dividerView;
    @android.support.annotation.NonNull
    public final ImageView typeArrowIv;
    /**
     * Its click reaches openDetailSettings through source id 2.
     */
    @android.support.annotation.NonNull
    private final TextView confirmTv;
    /**
     * Two-way: it is written from mLiveName, and its edits flow back through editTextWatcher.
     */
    @android.support.annotation.NonNull
    private final EditText liveNameEt;
    // variables
    @android.support.annotation.Nullable
    private LiveSettingContract.LiveSettingPresenter mListener;
    /**
     * Not shown by any view; it is only passed to setStartTime on a saveLayout click.
     */
    @android.support.annotation.Nullable
    private Integer mLiveType;
    /**
     * Only stored: the setter sets no bit, and executeBindings never reads it.
     */
    @android.support.annotation.Nullable
    private String mCategoryName;
    /**
     * Not shown; it is passed to showStartTimePicker on a labelTv click.
     */
    @android.support.annotation.Nullable
    private Integer mSortIndex;
    /**
     * Drives the coverIv image through loadScaledImage.
     */
    @android.support.annotation.Nullable
    private String mCourseTitle;
    /**
     * Only stored, like mCategoryName.
     */
    @android.support.annotation.Nullable
    private String mRemark;
    @android.support.annotation.Nullable
    private String mEncryptHint;
    @android.support.annotation.Nullable
    private String mAvatarUrl;
    @android.support.annotation.Nullable
    private String mTagText;
    @android.support.annotation.Nullable
    private String mStatusText;
    /**
     * Not shown; it is passed to setStartTime on a saveLayout click.
     */
    @android.support.annotation.Nullable
    private Integer mMaxCount;
    @android.support.annotation.Nullable
    private String mLiveName;
    @android.support.annotation.Nullable
    private String mSubtitle;
    /**
     * Only stored: no dirty bit and no view depends on it.
     */
    @android.support.annotation.Nullable
    private List<com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto> mLabels;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback15;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback13;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback16;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback14;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback11;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mcallback10;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener editTextWatcher = new android.databinding.InverseBindingListener() {
        // Fires when the edit text changes. It reads the current text and routes it through
        // setLiveName, which sets bit 0x100 and schedules a pass that writes liveNameEt again.
        @Override
        public void onChange() {
            // Inverse of liveName
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(liveNameEt);
            java.lang.String liveName = mLiveName;
            if ((CourseSettingBinding.this) != (null)) {
                // Going through the setter rather than the field makes the change notify listeners
                // and mark the view dirty.
                setLiveName(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public CourseSettingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 slots: 12 tagged views plus the four id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.backIv = (android.widget.ImageView) bindings[1];
        this.backIv.setTag(null);
        this.confirmTv = (android.widget.TextView) bindings[2];
        this.confirmTv.setTag(null);
        this.coverIv = (android.widget.ImageView) bindings[6];
        this.coverIv.setTag(null);
        // dividerView, encryptCb, encryptLayout and typeArrowIv were found by id, so they have no
        // tag to clear.
        this.dividerView = (android.view.View) bindings[12];
        this.encryptCb = (android.widget.CheckBox) bindings[14];
        this.encryptHintTv = (android.widget.TextView) bindings[4];
        this.encryptHintTv.setTag(null);
        this.encryptLayout = (android.widget.RelativeLayout) bindings[13];
        this.labelTv = (android.widget.TextView) bindings[8];
        this.labelTv.setTag(null);
        this.liveNameEt = (android.widget.EditText) bindings[7];
        this.liveNameEt.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[10];
        this.mboundView7.setTag(null);
        this.saveLayout = (android.widget.RelativeLayout) bindings[9];
        this.saveLayout.setTag(null);
        this.selectTv = (android.widget.TextView) bindings[11];
        this.selectTv.setTag(null);
        this.subtitleTv = (android.widget.TextView) bindings[5];
        this.subtitleTv.setTag(null);
        this.tagTv = (android.widget.TextView) bindings[3];
        this.tagTv.setTag(null);
        this.typeArrowIv = (android.widget.ImageView) bindings[15];
        setRootTag(root);
        // listeners
        mcallback15 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mcallback13 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mcallback16 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mcallback14 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mcallback11 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mcallback10 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each mask tested in executeBindings includes 0x4000 (for example 0x4080 and
                // 0x6000), so this one bit rewrites every bound view and reattaches every
                // listener.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1, but no view depends on it because the listener is read only when a click
     * arrives; the same holds for the bits of liveType, sortIndex and maxCount.
     */
    public void setListener(@android.support.annotation.Nullable LiveSettingContract.LiveSettingPresenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setLiveType(@android.support.annotation.Nullable Integer LiveType) {
        this.mLiveType = LiveType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public Integer getLiveType() {
        return mLiveType;
    }
    /**
     * Sets no dirty bit and requests no rebind; the value is just held for getCategoryName.
     */
    public void setCategoryName(@android.support.annotation.Nullable String CategoryName) {
        this.mCategoryName = CategoryName;
    }
    @android.support.annotation.Nullable
    public String getCategoryName() {
        return mCategoryName;
    }
    public void setSortIndex(@android.support.annotation.Nullable Integer SortIndex) {
        this.mSortIndex = SortIndex;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setCourseTitle(@android.support.annotation.Nullable String CourseTitle) {
        this.mCourseTitle = CourseTitle;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public String getCourseTitle() {
        return mCourseTitle;
    }
    public void setRemark(@android.support.annotation.Nullable String Remark) {
        this.mRemark = Remark;
    }
    @android.support.annotation.Nullable
    public String getRemark() {
        return mRemark;
    }
    /**
     * One change here updates both the text and the visibility of encryptHintTv.
     */
    public void setEncryptHint(@android.support.annotation.Nullable String EncryptHint) {
        this.mEncryptHint = EncryptHint;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setAvatarUrl(@android.support.annotation.Nullable String AvatarUrl) {
        this.mAvatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public String getAvatarUrl() {
        return mAvatarUrl;
    }
    public void setTagText(@android.support.annotation.Nullable String TagText) {
        this.mTagText = TagText;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setStatusText(@android.support.annotation.Nullable String StatusText) {
        this.mStatusText = StatusText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setMaxCount(@android.support.annotation.Nullable Integer MaxCount) {
        this.mMaxCount = MaxCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public Integer getMaxCount() {
        return mMaxCount;
    }
    /**
     * Also called by editTextWatcher on every edit, so typing triggers a rebind each time.
     */
    public void setLiveName(@android.support.annotation.Nullable String LiveName) {
        this.mLiveName = LiveName;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public String getLiveName() {
        return mLiveName;
    }
    public void setSubtitle(@android.support.annotation.Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Sets no dirty bit and requests no rebind.
     */
    public void setLabels(@android.support.annotation.Nullable List<com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto> Labels) {
        this.mLabels = Labels;
    }
    @android.support.annotation.Nullable
    public List<com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto> getLabels() {
        return mLabels;
    }
    /**
     * Returns false for every id, so values must go through the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    /**
     * No observable fields are tracked, so changes inside a value do not rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so bits set by setters during this pass survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.jalvevel.med.mainmenu.live.LiveSettingContract.LiveSettingPresenter listener = mListener;
        java.lang.Integer liveType = mLiveType;
        java.lang.Integer sortIndex = mSortIndex;
        java.lang.Integer maxCount = mMaxCount;
        java.lang.String courseTitle = mCourseTitle;
        java.lang.String encryptHint = mEncryptHint;
        java.lang.String liveName = mLiveName;
        java.lang.String subtitle = mSubtitle;
        java.lang.String tagText = mTagText;
        java.lang.String statusText = mStatusText;
        int mEncryptHintJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String avatarUrl = mAvatarUrl;
        int mSubtitleJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;
        int mTagTextJavaLangStringIsEmptyViewGONEViewVISIBLE = 0;

        // Runs when encryptHint changed (0x80) or on a full refresh.
        if ((dirtyFlags & 0x4080L) != 0) {

                // read TextUtils.isEmpty(encryptHint)
                boolean mEncryptHintJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(encryptHint);
            // These extra bits are set only on the local copy to record which branch of the
            // visibility choice was taken; mDirtyFlags is untouched.
            if((dirtyFlags & 0x4080L) != 0) {
                if(mEncryptHintJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read TextUtils.isEmpty(encryptHint) ? View.GONE : View.VISIBLE
                mEncryptHintJavaLangStringIsEmptyViewGONEViewVISIBLE = (mEncryptHintJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // The same pattern for subtitle, gated by 0x400 or a full refresh.
        if ((dirtyFlags & 0x4400L) != 0) {

                // read TextUtils.isEmpty(subtitle)
                boolean mSubtitleJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(subtitle);
            if((dirtyFlags & 0x4400L) != 0) {
                if(mSubtitleJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE
                mSubtitleJavaLangStringIsEmptyViewGONEViewVISIBLE = (mSubtitleJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // The same pattern for tagText, gated by 0x800 or a full refresh.
        if ((dirtyFlags & 0x4800L) != 0) {

                // read TextUtils.isEmpty(tagText)
                boolean mTagTextJavaLangStringIsEmpty = android.text.TextUtils.isEmpty(tagText);
            if((dirtyFlags & 0x4800L) != 0) {
                if(mTagTextJavaLangStringIsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // read TextUtils.isEmpty(tagText) ? View.GONE : View.VISIBLE
                mTagTextJavaLangStringIsEmptyViewGONEViewVISIBLE = (mTagTextJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Example: tagText null or "" makes TextUtils.isEmpty true, so tagTv is GONE; tagText
        // "New" sets the text and makes it VISIBLE.
        if ((dirtyFlags & 0x4800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagTv, tagText);
            this.tagTv.setVisibility(mTagTextJavaLangStringIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTv, subtitle);
            this.subtitleTv.setVisibility(mSubtitleJavaLangStringIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.encryptHintTv, encryptHint);
            this.encryptHintTv.setVisibility(mEncryptHintJavaLangStringIsEmptyViewGONEViewVISIBLE);
        }
        // Listeners are attached only on the full refresh; the callbacks read the variables at
        // click time, so they never need to be reattached.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.coverIv.setOnClickListener(mcallback13);
            this.selectTv.setOnClickListener(mcallback16);
            this.labelTv.setOnClickListener(mcallback14);
            this.backIv.setOnClickListener(mcallback11);
            this.saveLayout.setOnClickListener(mcallback15);
            this.confirmTv.setOnClickListener(mcallback10);
            // The three per-phase hooks are null; only editTextWatcher is installed, as the
            // inverse-binding listener that reports text changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.liveNameEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , editTextWatcher);
        }
        if ((dirtyFlags & 0x4040L) != 0) {

            // The cover image is reloaded when courseTitle changes (0x40) or on a full refresh.
            com.jalvevel.med.utils.ImageLoader.loadScaledImage(this.coverIv, courseTitle, 70, 5);
        }
        // The backIv image follows avatarUrl (0x2000).
        if ((dirtyFlags & 0x6000L) != 0) {

            com.jalvevel.med.utils.ImageLoader.loadImage(this.backIv, avatarUrl);
        }
        // statusText (0x1000) goes into mboundView7.
        if ((dirtyFlags & 0x5000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, statusText);
        }
        // liveName is written back into the edit text, including on the pass triggered by the
        // user's own edit through setLiveName.
        if ((dirtyFlags & 0x4100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.liveNameEt, liveName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads only the fields it needs at click time; an id outside 1 to 6 does
        // nothing.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.jalvevel.med.mainmenu.live.LiveSettingContract.LiveSettingPresenter listener = mListener;
                // statusText
                java.lang.String statusText = mStatusText;
                // maxCount
                java.lang.Integer maxCount = mMaxCount;
                // liveType
                java.lang.Integer liveType = mLiveType;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // The three values are passed as they are now, each possibly null.
                    listener.setStartTime(liveType, maxCount, statusText);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.jalvevel.med.mainmenu.live.LiveSettingContract.LiveSettingPresenter listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Receives the clicked view, which is coverIv.
                    listener.onPhotoClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.jalvevel.med.mainmenu.live.LiveSettingContract.LiveSettingPresenter listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Reached from a backIv click.
                    listener.openBackgroundPage();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.jalvevel.med.mainmenu.live.LiveSettingContract.LiveSettingPresenter listener = mListener;
                // sortIndex
                java.lang.Integer sortIndex = mSortIndex;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Reached from a labelTv click, with that view and the current sortIndex.
                    listener.showStartTimePicker(callbackArg_0, sortIndex);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.jalvevel.med.mainmenu.live.LiveSettingContract.LiveSettingPresenter listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Reached from a confirmTv click.
                    listener.openDetailSettings();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // listener
                com.jalvevel.med.mainmenu.live.LiveSettingContract.LiveSettingPresenter listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Reached from a selectTv click.
                    listener.openLabelPage();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static CourseSettingBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view makes bind throw.
        if (!"layout/fragment_course_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseSettingBinding(bindingComponent, view);
    }
}
