/*
 * Fills a header row and four fixed recommendation cards from a list of hot-recommend beans and a
 * presenter, and sends taps on the header and on each card to that presenter. Each of the two
 * setters stores its value, ORs in a dirty bit and requests a rebind. executeBindings() later
 * takes and clears the bits under the object's lock and writes only the view groups whose masks
 * match. The read-count labels depend on both variables because the presenter formats each count,
 * while thumbnails and the other text fields depend on the list alone. Click handling reads the
 * current presenter and list at tap time, so every tap is ignored while no presenter is set.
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
import com.jalvevel.med.eda.data.bean.EDAHotRecommBean;
import com.jalvevel.med.eda.main.EdaMainContract;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

/**
 * Binds up to four entries, hotRecommendList[0] to [3], into fixed slots and routes five clicks
 * back through _internalCallbackOnClick(int, View). Dirty bits: 0x1 presenter, 0x2 hotRecommendList, 0x4 full rebind.
 */
public class HotRecommendLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each put maps a view id to a slot in the mapBindings() result. Slots 26 to 31 hold views
        // that are only looked up: executeBindings() never writes to them and no listener is set
        // on them.
        sViewsWithIds.put(R.id.eda_home_recommend_tv, 26);
        sViewsWithIds.put(R.id.eda_view_all_iv, 27);
        sViewsWithIds.put(R.id.eda_recommend_bg_layout_1, 28);
        sViewsWithIds.put(R.id.eda_recommend_bg_layout_2, 29);
        sViewsWithIds.put(R.id.eda_recommend_bg_layout_3, 30);
        sViewsWithIds.put(R.id.eda_recommend_bg_layout_4, 31);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll() then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView homeRecommendTv;
    /**
     * Slot k of each view group (thumbImagek, tagNamek, titlek, publisherNamek, readCountk) shows
     * hotRecommendList[k]. For example, title2 shows the title of the entry at index 2.
     */
    @NonNull
    public final ImageView thumbImage0;
    @NonNull
    public final ImageView thumbImage1;
    @NonNull
    public final ImageView thumbImage2;
    @NonNull
    public final ImageView thumbImage3;
    @NonNull
    public final RelativeLayout bgLayout1;
    @NonNull
    public final RelativeLayout bgLayout2;
    @NonNull
    public final RelativeLayout bgLayout3;
    @NonNull
    public final RelativeLayout bgLayout4;
    @NonNull
    public final TextView publisherName0;
    @NonNull
    public final TextView publisherName1;
    @NonNull
    public final TextView publisherName2;
    @NonNull
    public final TextView publisherName3;
    @NonNull
    public final TextView readCount0;
    @NonNull
    public final TextView readCount1;
    @NonNull
    public final TextView readCount2;
    @NonNull
    public final TextView readCount3;
    @NonNull
    public final TextView tagName0;
    @NonNull
    public final TextView tagName1;
    @NonNull
    public final TextView tagName2;
    @NonNull
    public final TextView tagName3;
    @NonNull
    public final TextView title0;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final TextView title3;
    @NonNull
    public final ImageView viewAllIcon;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * This is the clickable header container. It carries listener id 1, which ends in
     * presenter.onRecommendMoreClick().
     */
    @NonNull
    private final RelativeLayout viewAllLayout;
    /**
     * These are the card containers. itemLayoutk carries the listener that opens
     * hotRecommendList[k], with listener ids 2, 3, 4 and 5 for k = 0, 1, 2 and 3.
     */
    @NonNull
    private final LinearLayout itemLayout2;
    @NonNull
    private final LinearLayout itemLayout0;
    @NonNull
    private final LinearLayout itemLayout3;
    @NonNull
    private final LinearLayout itemLayout1;
    // variables
    @Nullable
    private EdaMainContract.EdaMainPresenter presenter;
    /**
     * executeBindings() and the click handler both read this list. Only indexes 0 to 3 are ever
     * used, so entries past the fourth never appear. A shorter list leaves the text of the
     * remaining cards set to null.
     */
    @Nullable
    private List<EDAHotRecommBean> hotRecommendList;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener viewAllClickListener;
    /**
     * Each listener carries a fixed id and calls _internalCallbackOnClick with that id. The
     * listeners are created once in the constructor and are attached to views only on a pass that
     * carries 0x4.
     */
    @Nullable
    private final android.view.View.OnClickListener item3ClickListener;
    @Nullable
    private final android.view.View.OnClickListener item2ClickListener;
    @Nullable
    private final android.view.View.OnClickListener item0ClickListener;
    @Nullable
    private final android.view.View.OnClickListener item1ClickListener;

    public HotRecommendLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 32 slots, 0 to 31. Tagged views in the layout fill slots 0 to 25 and the id
        // map supplies slots 26 to 31.
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.homeRecommendTv = (TextView) bindings[26];
        this.thumbImage0 = (ImageView) bindings[3];
        // The view is already mapped, so its binding tag is cleared. Views reached through
        // sViewsWithIds are never touched this way.
        this.thumbImage0.setTag(null);
        this.thumbImage1 = (ImageView) bindings[9];
        this.thumbImage1.setTag(null);
        this.thumbImage2 = (ImageView) bindings[15];
        this.thumbImage2.setTag(null);
        this.thumbImage3 = (ImageView) bindings[21];
        this.thumbImage3.setTag(null);
        this.bgLayout1 = (RelativeLayout) bindings[28];
        this.bgLayout2 = (RelativeLayout) bindings[29];
        this.bgLayout3 = (RelativeLayout) bindings[30];
        this.bgLayout4 = (RelativeLayout) bindings[31];
        this.publisherName0 = (TextView) bindings[6];
        this.publisherName0.setTag(null);
        this.publisherName1 = (TextView) bindings[12];
        this.publisherName1.setTag(null);
        this.publisherName2 = (TextView) bindings[18];
        this.publisherName2.setTag(null);
        this.publisherName3 = (TextView) bindings[24];
        this.publisherName3.setTag(null);
        this.readCount0 = (TextView) bindings[7];
        this.readCount0.setTag(null);
        this.readCount1 = (TextView) bindings[13];
        this.readCount1.setTag(null);
        this.readCount2 = (TextView) bindings[19];
        this.readCount2.setTag(null);
        this.readCount3 = (TextView) bindings[25];
        this.readCount3.setTag(null);
        this.tagName0 = (TextView) bindings[4];
        this.tagName0.setTag(null);
        this.tagName1 = (TextView) bindings[10];
        this.tagName1.setTag(null);
        this.tagName2 = (TextView) bindings[16];
        this.tagName2.setTag(null);
        this.tagName3 = (TextView) bindings[22];
        this.tagName3.setTag(null);
        this.title0 = (TextView) bindings[5];
        this.title0.setTag(null);
        this.title1 = (TextView) bindings[11];
        this.title1.setTag(null);
        this.title2 = (TextView) bindings[17];
        this.title2.setTag(null);
        this.title3 = (TextView) bindings[23];
        this.title3.setTag(null);
        this.viewAllIcon = (ImageView) bindings[27];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewAllLayout = (RelativeLayout) bindings[1];
        this.viewAllLayout.setTag(null);
        this.itemLayout2 = (LinearLayout) bindings[14];
        this.itemLayout2.setTag(null);
        this.itemLayout0 = (LinearLayout) bindings[2];
        this.itemLayout0.setTag(null);
        this.itemLayout3 = (LinearLayout) bindings[20];
        this.itemLayout3.setTag(null);
        this.itemLayout1 = (LinearLayout) bindings[8];
        this.itemLayout1.setTag(null);
        // Attaches this binding to the root view, so the root can lead back to this binding.
        setRootTag(root);
        // listener ids are dispatched in _internalCallbackOnClick(int, View)
        this.viewAllClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.item3ClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.item2ClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.item0ClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.item1ClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Runs after all listeners are assigned, so the 0x4 block of executeBindings() attaches non-null
        // listeners.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs. 0x4 alone is enough because every mask in executeBindings() (0x7, 0x6, 0x4)
     * includes it, so one full rebind refreshes all views and listeners.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // requestRebind() schedules executeBindings() instead of running it here. Several setter
        // calls made before that pass are therefore handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings(), and true again
            // after any setter or invalidateAll() until the next pass.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks only 0x1, so the next executeBindings() recomputes the four read-count labels but leaves titles,
     * tags, publishers and thumbnails alone.
     */
    public void setPresenter(@Nullable EdaMainContract.EdaMainPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The bit is ORed in, not assigned, so a pending 0x2 or 0x4 bit from another call
            // survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // 72 is the id that setVariable() routes to this setter. The notification tells any
        // observers of this binding that this property changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setHotRecommendList(@Nullable List<EDAHotRecommBean> hotRecommendList) {
        this.hotRecommendList = hotRecommendList;
        synchronized (this) {
            // With only 0x2 set, the 0x7 and 0x6 blocks run but the 0x4 listener block does not,
            // so the listeners stay as already attached.
            mDirtyFlags |= 0x2L;
        }
        // 78 is the id that setVariable() routes to setHotRecommendList().
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The super constructor received 0 as its observed-field count, so no field change can
        // arrive here and this never requests a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((EdaMainContract.EdaMainPresenter) variable);
        }
        else if (78 == variableId) {
            setHotRecommendList((List<EDAHotRecommBean>) variable);
        }
        else {
            // Any other id is handed back to the caller, which sees false and can try another
            // binding.
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter running while executeBindings() writes views sets its
            // bit again for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied into locals once, so every block below works from the same
        // presenter and list even if a setter runs during the pass.
        com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter edaMainPagerContractPresenter = presenter;
        java.util.List<com.jalvevel.med.eda.data.bean.EDAHotRecommBean> hotRecommendListHotRecommendBeanList = hotRecommendList;
        java.lang.String item0Thumb = null;
        java.lang.String item1Thumb = null;
        java.lang.String item2Thumb = null;
        java.lang.String item3Thumb = null;
        java.lang.String item0Title = null;
        java.lang.String item1Title = null;
        java.lang.String item2Title = null;
        java.lang.String item3Title = null;
        java.lang.String item0Publisher = null;
        java.lang.String item1Publisher = null;
        java.lang.String item2Publisher = null;
        java.lang.String item3Publisher = null;
        java.lang.String item0TagName = null;
        java.lang.String item1TagName = null;
        java.lang.String item2TagName = null;
        java.lang.String item3TagName = null;
        java.lang.String item0ReadCountText = null;
        java.lang.String item1ReadCountText = null;
        java.lang.String item2ReadCountText = null;
        java.lang.String item3ReadCountText = null;

        // 0x7 matches any of the three bits. Items are fetched whenever either variable changed or
        // a full rebind is due, because the read counts need both the list and the presenter.
        if ((dirtyFlags & 0x7L) != 0) {
            com.jalvevel.med.eda.data.bean.EDAHotRecommBean item0 = null;
            com.jalvevel.med.eda.data.bean.EDAHotRecommBean item1 = null;
            com.jalvevel.med.eda.data.bean.EDAHotRecommBean item2 = null;
            com.jalvevel.med.eda.data.bean.EDAHotRecommBean item3 = null;

            // A null list leaves all four items null. getFromList() also returns null for an index
            // past the end, so a two-entry list fills cards 0 and 1 and leaves items 2 and 3 null.
            if (hotRecommendListHotRecommendBeanList != null) {
                // read hotRecommendList[1]
                item1 = getFromList(hotRecommendListHotRecommendBeanList, 1);
                // read hotRecommendList[0]
                item0 = getFromList(hotRecommendListHotRecommendBeanList, 0);
                // read hotRecommendList[3]
                item3 = getFromList(hotRecommendListHotRecommendBeanList, 3);
                // read hotRecommendList[2]
                item2 = getFromList(hotRecommendListHotRecommendBeanList, 2);
            }

            // This block is skipped on a presenter-only pass: 0x1 & 0x6 is 0, so the text and
            // thumbnail locals stay null. That does no harm, because the 0x6 write block below is
            // skipped on the same pass.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item1 != null) {
                        item1Publisher = item1.getPublisher();
                        item1TagName = item1.getTagName();
                        item1Title = item1.getTitle();
                        item1Thumb = item1.getThumb();
                    }
                    if (item0 != null) {
                        item0Title = item0.getTitle();
                        item0Thumb = item0.getThumb();
                        item0Publisher = item0.getPublisher();
                        item0TagName = item0.getTagName();
                    }
                    if (item3 != null) {
                        item3TagName = item3.getTagName();
                        item3Title = item3.getTitle();
                        item3Thumb = item3.getThumb();
                        item3Publisher = item3.getPublisher();
                    }
                    if (item2 != null) {
                        item2TagName = item2.getTagName();
                        item2Thumb = item2.getThumb();
                        item2Publisher = item2.getPublisher();
                        item2Title = item2.getTitle();
                    }
            }

            // A missing item counts as 0, so its label still shows the presenter's
            // formatReadCount(0).
            int item1ReadCount = item1 != null ? item1.getReadCount() : 0;
            int item0ReadCount = item0 != null ? item0.getReadCount() : 0;
            int item3ReadCount = item3 != null ? item3.getReadCount() : 0;
            int item2ReadCount = item2 != null ? item2.getReadCount() : 0;

            // With no presenter, all four read-count strings stay null and the labels are set to
            // null in the 0x7 write block.
            if (edaMainPagerContractPresenter != null) {
                // read edaMainPagerContractPresenter.formatReadCount(readCount)
                item1ReadCountText = edaMainPagerContractPresenter.formatReadCount(Integer.valueOf(item1ReadCount));
                item0ReadCountText = edaMainPagerContractPresenter.formatReadCount(Integer.valueOf(item0ReadCount));
                item3ReadCountText = edaMainPagerContractPresenter.formatReadCount(Integer.valueOf(item3ReadCount));
                item2ReadCountText = edaMainPagerContractPresenter.formatReadCount(Integer.valueOf(item2ReadCount));
            }
        }
        // This uses the same mask as the extraction step above. These writes therefore run only on
        // passes where those locals were filled from the items.
        if ((dirtyFlags & 0x6L) != 0) {

            ImageLoader.loadImage(this.thumbImage0, item0Thumb);
            ImageLoader.loadImage(this.thumbImage1, item1Thumb);
            ImageLoader.loadImage(this.thumbImage2, item2Thumb);
            ImageLoader.loadImage(this.thumbImage3, item3Thumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherName0, item0Publisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherName1, item1Publisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherName2, item2Publisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherName3, item3Publisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName0, item0TagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName1, item1TagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName2, item2TagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagName3, item3TagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title0, item0Title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title1, item1Title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title2, item2Title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title3, item3Title);
        }
        // This block also runs on a presenter-only change. With dirtyFlags 0x1, 0x1 & 0x7 is 1, so
        // the labels refresh while the 0x6 and 0x4 blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount0, item0ReadCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount1, item1ReadCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount2, item2ReadCountText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCount3, item3ReadCountText);
        }
        // Only a full rebind attaches the listeners. The listener fields are final, so once
        // attached they stay in place across later passes that only follow setters.
        if ((dirtyFlags & 0x4L) != 0) {

            this.viewAllLayout.setOnClickListener(viewAllClickListener);
            this.itemLayout2.setOnClickListener(item2ClickListener);
            this.itemLayout0.setOnClickListener(item0ClickListener);
            this.itemLayout3.setOnClickListener(item3ClickListener);
            this.itemLayout1.setOnClickListener(item1ClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int index, android.view.View view) {
        // Presenter and list are read at click time, not taken from the last executeBindings(). A click that
        // follows a setter sees the new values even before the rebind runs.
        switch(index) {
            // Header tap: calls the presenter when one is set, whatever the list holds.
            case 1: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;

                if (presenterJavaLangObjectNull == false) {
                    // presenter.onRecommendMoreClick()
                    presenter.onRecommendMoreClick();
                }
                break;
            }
            // Card 3 tap: needs a presenter, a non-null list and an entry at index 3. With a list
            // of three or fewer entries, getFromList() gives null and nothing is called.
            case 5: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;
                // hotRecommendList
                java.util.List<com.jalvevel.med.eda.data.bean.EDAHotRecommBean> hotRecommendList = this.hotRecommendList;

                if (((presenterJavaLangObjectNull) == false) && ((hotRecommendList) != (null))) {
                    // presenter != null
                    boolean presenterJavaLangObjectNull_1 = (presenter) != (null);
                    // hotRecommendList != null
                    boolean hotRecommendListJavaLangObjectNull = (hotRecommendList) != (null);
                    // hotRecommendList[3]
                    com.jalvevel.med.eda.data.bean.EDAHotRecommBean item = getFromList(hotRecommendList, 3);

                    // Here item is null when the list has fewer than four entries, and then no
                    // callback is made.
                    if (((presenterJavaLangObjectNull_1) && (hotRecommendListJavaLangObjectNull)) && ((item) != (null))) {
                        // item.getHotId()
                        java.lang.Long hotRecommendListHotId = item.getHotId();
                        // item.getOfficial()
                        int hotRecommendListOfficial = item.getOfficial();

                            // item.getOfficial()
                            java.lang.Integer hotRecommendListOfficialInteger = hotRecommendListOfficial;
                        // getOfficial() returns an int, which is boxed to Integer for onRecommendItemClick.
                        presenter.onRecommendItemClick(view, hotRecommendListHotId, hotRecommendListOfficialInteger);
                    }
                }
                break;
            }
            // Card 2 tap: the same checks as card 3, reading index 2, so the list needs at least
            // three entries.
            case 4: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;
                // hotRecommendList
                java.util.List<com.jalvevel.med.eda.data.bean.EDAHotRecommBean> hotRecommendList = this.hotRecommendList;

                if (((presenterJavaLangObjectNull) == false) && ((hotRecommendList) != (null))) {
                    // presenter != null
                    boolean presenterJavaLangObjectNull_1 = (presenter) != (null);
                    // hotRecommendList != null
                    boolean hotRecommendListJavaLangObjectNull = (hotRecommendList) != (null);
                    // hotRecommendList[2]
                    com.jalvevel.med.eda.data.bean.EDAHotRecommBean item = getFromList(hotRecommendList, 2);

                    if (((presenterJavaLangObjectNull_1) && (hotRecommendListJavaLangObjectNull)) && ((item) != (null))) {
                        // item.getHotId()
                        java.lang.Long hotRecommendListHotId = item.getHotId();
                        // item.getOfficial()
                        int hotRecommendListOfficial = item.getOfficial();

                            // item.getOfficial()
                            java.lang.Integer hotRecommendListOfficialInteger = hotRecommendListOfficial;
                        // view is the tapped card container, passed through to the presenter
                        // together with the entry's hot id and boxed official value.
                        presenter.onRecommendItemClick(view, hotRecommendListHotId, hotRecommendListOfficialInteger);
                    }
                }
                break;
            }
            // Card 0 tap: reads index 0, so any non-empty list with a presenter set leads to
            // onRecommendItemClick for the first entry.
            case 2: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;
                // hotRecommendList
                java.util.List<com.jalvevel.med.eda.data.bean.EDAHotRecommBean> hotRecommendList = this.hotRecommendList;

                if (((presenterJavaLangObjectNull) == false) && ((hotRecommendList) != (null))) {
                    // presenter != null
                    boolean presenterJavaLangObjectNull_1 = (presenter) != (null);
                    // hotRecommendList != null
                    boolean hotRecommendListJavaLangObjectNull = (hotRecommendList) != (null);
                    // hotRecommendList[0]
                    com.jalvevel.med.eda.data.bean.EDAHotRecommBean item = getFromList(hotRecommendList, 0);

                    if (((presenterJavaLangObjectNull_1) && (hotRecommendListJavaLangObjectNull)) && ((item) != (null))) {
                        // item.getHotId()
                        java.lang.Long hotRecommendListHotId = item.getHotId();
                        // item.getOfficial()
                        int hotRecommendListOfficial = item.getOfficial();

                            // item.getOfficial()
                            java.lang.Integer hotRecommendListOfficialInteger = hotRecommendListOfficial;
                        presenter.onRecommendItemClick(view, hotRecommendListHotId, hotRecommendListOfficialInteger);
                    }
                }
                break;
            }
            // Card 1 tap: reads index 1. Listener ids are the list index plus 2, so id 3 maps to
            // index 1.
            case 3: {
                // presenter == null
                boolean presenterJavaLangObjectNull = (presenter) == (null);
                // presenter
                com.jalvevel.med.eda.main.EdaMainContract.EdaMainPresenter presenter = this.presenter;
                // hotRecommendList
                java.util.List<com.jalvevel.med.eda.data.bean.EDAHotRecommBean> hotRecommendList = this.hotRecommendList;

                if (((presenterJavaLangObjectNull) == false) && ((hotRecommendList) != (null))) {
                    // presenter != null
                    boolean presenterJavaLangObjectNull_1 = (presenter) != (null);
                    // hotRecommendList != null
                    boolean hotRecommendListJavaLangObjectNull = (hotRecommendList) != (null);
                    // hotRecommendList[1]
                    com.jalvevel.med.eda.data.bean.EDAHotRecommBean item = getFromList(hotRecommendList, 1);

                    if (((presenterJavaLangObjectNull_1) && (hotRecommendListJavaLangObjectNull)) && ((item) != (null))) {
                        // item.getHotId()
                        java.lang.Long hotRecommendListHotId = item.getHotId();
                        // item.getOfficial()
                        int hotRecommendListOfficial = item.getOfficial();

                            // item.getOfficial()
                            java.lang.Integer hotRecommendListOfficialInteger = hotRecommendListOfficial;
                        presenter.onRecommendItemClick(view, hotRecommendListHotId, hotRecommendListOfficialInteger);
                    }
                }
                break;
            }
        }
    }

    @NonNull
    public static HotRecommendLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag could be an object: java.lang.Object
        if (!"layout/eda_main_hot_recommend_layout_0".equals(view.getTag())) {
            // A view with no tag, or with another layout's tag, is rejected before any mapping
            // happens.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HotRecommendLayoutBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): hotRecommendList
        flag 2 (0x4L): null
    flag mapping end*/
}
