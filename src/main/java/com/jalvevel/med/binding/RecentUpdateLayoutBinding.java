/*
 * Binds one recently updated entry (its cover, title, tag, publisher, publish time and read count)
 * into a list row. When the entry is flagged as first, the row also shows a divider and a
 * two-button tab group whose checked states come from the presenter. setPresenter() and
 * setUpdateBean() each OR in a dirty bit and request a rebind. executeBindings() snapshots and
 * clears the bits, then refreshes the bean-driven views on 0x2 or 0x4, the radio states on 0x1 or
 * 0x4, and the three click listeners only on 0x4. Taps on the two radio buttons and on the row go
 * back through _internalCallbackOnClick(int, View) to the presenter.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.data.bean.EDARecentUpdateBean;
import com.jalvevel.med.eda.main.EdaMainContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class RecentUpdateLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the read-count hint label is found by id, into slot 12. Slots 0 to 11 come from
        // tagged views.
        sViewsWithIds.put(R.id.eda_update_detail_read_num_hint_tv, 12);
    }
    /**
     * Every bit is set at first, so hasPendingBindings() is true straight away. The constructor's
     * invalidateAll() then replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView recentCover;
    @NonNull
    public final RadioButton radioLeft;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RadioButton radioRight;
    @NonNull
    public final TextView hintText;
    /**
     * This view is shown together with radioGroup only for the first entry, and both always get
     * the same visibility value.
     */
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView readCountText;
    @NonNull
    public final TextView publishTimeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView publisherText;
    @NonNull
    public final TextView tagText;
    // variables
    @Nullable
    private EDARecentUpdateBean updateBean;
    /**
     * Supplies the tab checked states and receives all three click callbacks. While it is null,
     * taps are ignored and both radio buttons are set unchecked.
     */
    @Nullable
    private EdaMainContract.EdaMainPresenter presenter;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener radioLeftClickListener;
    @Nullable
    private final android.view.View.OnClickListener radioRightClickListener;
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    public RecentUpdateLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 13 slots, 0 to 12: tagged views fill slots 0 to 11 and the id map supplies
        // slot 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.recentCover = (ImageView) bindings[6];
        this.recentCover.setTag(null);
        this.radioLeft = (RadioButton) bindings[2];
        this.radioLeft.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioRight = (RadioButton) bindings[3];
        this.radioRight.setTag(null);
        this.hintText = (TextView) bindings[12];
        this.readCountText = (TextView) bindings[9];
        this.readCountText.setTag(null);
        this.publishTimeText = (TextView) bindings[8];
        this.publishTimeText.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.publisherText = (TextView) bindings[10];
        this.publisherText.setTag(null);
        this.tagText = (TextView) bindings[11];
        this.tagText.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.itemLayout = (LinearLayout) bindings[5];
        this.itemLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[1];
        this.radioGroup.setTag(null);
        setRootTag(root);
        // listener ids are dispatched in _internalCallbackOnClick(int, View)
        this.radioLeftClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.radioRightClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The first executeBindings() pass after this call runs every block, including the one
        // that attaches the listeners created just above.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of every mask in executeBindings() (0x5, 0x6, 0x4), so it alone forces a full refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable EdaMainContract.EdaMainPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The bit is ORed in, so a pending bean bit or full-rebind bit is kept. On its own,
            // 0x1 refreshes only the radio checked states.
            mDirtyFlags |= 0x1L;
        }
        // 72 is the id that setVariable() routes to setPresenter().
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setUpdateBean(@Nullable EDARecentUpdateBean updateBean) {
        this.updateBean = updateBean;
        synchronized (this) {
            // With 0x2 alone, the bean-driven views and the tab visibility refresh, but the radio
            // states and listeners do not.
            mDirtyFlags |= 0x2L;
        }
        // 22 is the id that setVariable() routes to setUpdateBean().
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((EdaMainContract.EdaMainPresenter) variable);
        }
        else if (22 == variableId) {
            setUpdateBean((EDARecentUpdateBean) variable);
        }
        else {
            // Any other id is reported back as not set.
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during executeBindings() keeps its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter edaMainPagerContractPresenter = presenter;
        // Both variables are read into locals once, so each block works from one consistent pair.
        com.jalvevel.med.eda.data.bean.EDARecentUpdateBean updateBeanEDARecentUpdateBean = updateBean;
        boolean edaMainPagerContractPresenterIsOfficialTabChecked = false;
        java.lang.String readCountString = null;
        java.lang.String publishTimeString = null;
        int firstItemVisibility = 0;
        java.lang.String updateBeanThumb = null;
        java.lang.String updateBeanPublisher = null;
        java.lang.String updateBeanTitle = null;
        boolean edaMainPagerContractPresenterIsUserTabChecked = false;
        java.lang.String updateBeanTagName = null;

        // With a null presenter, both checked flags stay false, so a pass that matches 0x5
        // unchecks both radio buttons.
        if (((dirtyFlags & 0x5L) != 0) && (edaMainPagerContractPresenter != null)) {
                // read edaMainPagerContractPresenter.isOfficialTabChecked
                edaMainPagerContractPresenterIsOfficialTabChecked = edaMainPagerContractPresenter.isOfficialTabChecked();
                // read edaMainPagerContractPresenter.isUserTabChecked
                edaMainPagerContractPresenterIsUserTabChecked = edaMainPagerContractPresenter.isUserTabChecked();
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // These defaults apply when updateBean is null: not first, no publish time, and a
                // read count of 0.
                boolean updateBeanIsFirst = false;
                java.lang.Long updateBeanPublishTime = null;
                int updateBeanReadCount = 0;

                if (updateBeanEDARecentUpdateBean != null) {
                    // read updateBean.thumb
                    updateBeanThumb = updateBeanEDARecentUpdateBean.getThumb();
                    // read updateBean.title
                    updateBeanTitle = updateBeanEDARecentUpdateBean.getTitle();
                    // read updateBean.tagName
                    updateBeanTagName = updateBeanEDARecentUpdateBean.getTagName();
                    // read updateBean.publishTime
                    updateBeanPublishTime = updateBeanEDARecentUpdateBean.getPublishTime();
                    // read updateBean.publisher
                    updateBeanPublisher = updateBeanEDARecentUpdateBean.getPublisher();
                    // read updateBean.readCount
                    updateBeanReadCount = updateBeanEDARecentUpdateBean.getReadCount();
                    // read updateBean.isFirst
                    updateBeanIsFirst = updateBeanEDARecentUpdateBean.isFirst();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (updateBeanIsFirst) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                // This runs even for a null bean. DateUtil.formatDate then receives null and
                // readCountString becomes "0".
                publishTimeString = DateUtil.formatDate(updateBeanPublishTime);
                readCountString = String.valueOf(updateBeanReadCount);
                // A row that is not first hides the divider and the radio group with GONE, so they
                // take no space. Only a first row shows the tabs.
                firstItemVisibility = (updateBeanIsFirst) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageLoader.loadImage(this.recentCover, updateBeanThumb, 120, 90, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountText, readCountString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publishTimeText, publishTimeString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, updateBeanTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherText, updateBeanPublisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, updateBeanTagName);
            this.divider.setVisibility(firstItemVisibility);
            this.radioGroup.setVisibility(firstItemVisibility);
        }
        // 0x5 matches presenter changes and full rebinds. A pass with 0x2 alone leaves the radio
        // buttons' checked states as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            // radioLeft follows isOfficialTabChecked and radioRight follows isUserTabChecked,
            // refreshed only on presenter or full rebinds.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioLeft, edaMainPagerContractPresenterIsOfficialTabChecked);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioRight, edaMainPagerContractPresenterIsUserTabChecked);
        }
        // The listener fields are final, so attaching them on the 0x4 pass keeps them in place for
        // every later pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.radioLeft.setOnClickListener(radioLeftClickListener);
            this.radioRight.setOnClickListener(radioRightClickListener);
            this.itemLayout.setOnClickListener(itemClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int index, android.view.View view) {
        // Presenter and updateBean are read at click time, not taken from the last executeBindings().
        switch(index) {
            // Left radio button: forwards the tap to onOfficialTabClick when a presenter is set.
            case 1: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;

                if (presenterJavaLangObjectNull == false) {
                    // presenter.onOfficialTabClick(view)
                    presenter.onOfficialTabClick(view);
                }
                break;
            }
            // Right radio button: forwards the tap to onUserTabClick under the same null check.
            case 2: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;

                if (presenterJavaLangObjectNull == false) {
                    // presenter.onUserTabClick(view)
                    presenter.onUserTabClick(view);
                }
                break;
            }
            case 3: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // updateBean
                com.jalvevel.med.eda.data.bean.EDARecentUpdateBean updateBean = this.updateBean;
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;

                // The item click needs both a presenter and an updateBean, otherwise it is
                // ignored. official is boxed to Integer for onUpdateItemClick.
                if (((presenterJavaLangObjectNull) == false) && ((updateBean) != (null))) {
                    // updateBean.learningId
                    java.lang.String updateBeanLearningId = updateBean.getLearningId();
                    // updateBean.official
                    int updateBeanOfficial = updateBean.getOfficial();
                    // updateBean.title
                    java.lang.String updateBeanTitle = updateBean.getTitle();
                    // updateBean.publisher
                    java.lang.String updateBeanPublisher = updateBean.getPublisher();

                        // updateBean.official
                        java.lang.Integer updateBeanOfficialInteger = updateBeanOfficial;
                    // The tapped row container is passed as view, along with the bean's learning
                    // id, boxed official value, title and publisher.
                    presenter.onUpdateItemClick(view, updateBeanLearningId, updateBeanOfficialInteger, updateBeanTitle, updateBeanPublisher);
                }
                break;
            }
        }
    }

    @NonNull
    public static RecentUpdateLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag could be an object: java.lang.Object
        if (!"layout/eda_main_recent_update_layout_0".equals(view.getTag())) {
            // A view with no tag, or with another layout's tag, is rejected before any mapping
            // happens.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecentUpdateLayoutBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): updateBean
        flag 2 (0x4L): null
    flag mapping end*/
}
