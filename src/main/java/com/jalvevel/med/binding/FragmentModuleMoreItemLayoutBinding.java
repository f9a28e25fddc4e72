/*
 * Binds one list row for a module entry: a thumbnail, title, publisher, remark, tag, publish date,
 * price, live icon and action button, with two click targets. Two inputs drive it, a presenter and
 * a CommonModuleResDto, each with its own dirty bit (1 and 2), plus bit 4 for a full refresh.
 * executeBindings reads the module's fields, asks the presenter for every visibility and for the
 * price text, then writes only the view groups whose inputs changed. Taps on the row body go to
 * openModule and taps on the action button go to playModule, each receiving the module stored at
 * tap time.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.ModuleContract.ModulePresenter;
import com.jalvevel.med.mainmenu.data.bean.AudioUrls;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class FragmentModuleMoreItemLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView liveIcon;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView publishTimeView;
    @NonNull
    public final TextView publisherView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView priceView;
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout clickLayout;
    @Nullable
    private CommonModuleResDto module;
    @NonNull
    public final ImageView actionButton;
    @Nullable
    private ModulePresenter presenter;
    @NonNull
    public final TextView tagView;
    @NonNull
    public final TextView remarkView;
    /**
     * Created with source id 2, so taps through it reach the case 2 branch of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mPlayModuleListener;
    /**
     * Created with source id 1, so taps through it reach the case 1 branch.
     */
    @Nullable
    private final View.OnClickListener mOpenModuleListener;

    public FragmentModuleMoreItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // sViewsWithIds is null, so all eleven slots come from binding tags; slot 0 is the root
        // layout and slot 1 the clickable body.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.liveIcon = (ImageView) bindings[4];
        this.liveIcon.setTag(null);
        this.thumbImage = (ImageView) bindings[2];
        this.thumbImage.setTag(null);
        this.publishTimeView = (TextView) bindings[9];
        this.publishTimeView.setTag(null);
        this.publisherView = (TextView) bindings[6];
        this.publisherView.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[10];
        this.priceView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout = (LinearLayout) bindings[1];
        this.clickLayout.setTag(null);
        this.actionButton = (ImageView) bindings[3];
        this.actionButton.setTag(null);
        this.tagView = (TextView) bindings[8];
        this.tagView.setTag(null);
        this.remarkView = (TextView) bindings[7];
        this.remarkView.setTag(null);
        setRootTag(root);
        this.mPlayModuleListener = new OnClickListener(this, 2);
        this.mOpenModuleListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full refresh; together with presenter bit 1 and module bit 2 it makes
            // up the mask 7 tested in executeBindings.
            this.mDirtyFlags = 4;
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

    public void setPresenter(@Nullable ModulePresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setModule(@Nullable CommonModuleResDto module) {
        this.module = module;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 maps to the presenter and id 22 to the module; any other id leaves both untouched
        // and returns false.
        if (72 == variableId) {
            setPresenter((ModulePresenter) variable);
        }
        else if (22 == variableId) {
            setModule((CommonModuleResDto) variable);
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // If the presenter is null, the visibility locals below stay 0, which is View.VISIBLE, and
        // the price text stays null, so every gated view is shown and the price view is empty.
        ModulePresenter presenter = this.presenter;
        Integer fkType = null;
        int actionButtonVisibility = 0;
        String publishTime = null;
        int tagVisibility = 0;
        Long createTime = null;
        int publisherVisibility = 0;
        String title = null;
        int liveIconVisibility = 0;
        String publisher = null;
        int priceVisibility = 0;
        String tagName = null;
        int publishTimeVisibility = 0;
        String thumb = null;
        int remarkVisibility = 0;
        String remark = null;
        CommonModuleResDto module = this.module;
        Double price = null;
        String priceText = null;
        // Mask 7 matches any pending change, so presenter-derived values are recomputed whenever
        // either input changes or a full refresh is pending. For example, after setPresenter alone
        // dirtyFlags is 1: this block runs, but the nested mask-6 block does not.
        if ((7 & dirtyFlags) != 0) {
            // Text fields and the formatted date are read only when the module changed or on a
            // full refresh (bit 2 or 4).
            if ((6 & dirtyFlags) != 0) {
                if (module != null) {
                    thumb = module.getThumb();
                    remark = module.getRemark();
                    title = module.getTitle();
                    publisher = module.getPublisher();
                    createTime = module.getCreateTime();
                }
                // This call is made even when the module is null, so formatMonthDay then receives
                // a null createTime.
                publishTime = DateUtil.formatMonthDay(createTime);
            }
            Integer liveType = null;
            List<AudioUrls> audioList = null;
            List<AudioUrls> playUrls = null;
            // These fields are read on every mask-7 pass because the presenter's visibility rules
            // need them even when only the presenter changed.
            if (module != null) {
                liveType = module.getLiveType();
                audioList = module.getAudioList();
                tagName = module.getTagName();
                playUrls = module.getPlayUrls();
                price = module.getPrice();
                fkType = module.getFkType();
            }
            // Each visibility comes entirely from the presenter, based on the module's tag name,
            // play and audio URL lists, liveType and fkType.
            if (presenter != null) {
                tagVisibility = presenter.getTagVisibility(tagName);
                actionButtonVisibility = presenter.getActionButtonVisibility(playUrls, audioList);
                liveIconVisibility = presenter.getLiveIconVisibility(playUrls, audioList, liveType);
                publisherVisibility = presenter.getPublisherVisibility(fkType);
                remarkVisibility = presenter.getRemarkVisibility(fkType);
                priceVisibility = presenter.getPriceVisibility(fkType);
                publishTimeVisibility = presenter.getPublishTimeVisibility(fkType);
            }
            // A null price unboxes to 0.0, so formatPrice receives "0.0" rather than null.
            String priceValue = String.valueOf(DynamicUtil.safeUnbox(price));
            if (presenter != null) {
                priceText = presenter.formatPrice(priceValue);
            }
        }
        // This uses the same mask as the computation block, so these visibilities and the price
        // text are written exactly when they were recomputed.
        if ((7 & dirtyFlags) != 0) {
            this.liveIcon.setVisibility(liveIconVisibility);
            this.publishTimeView.setVisibility(publishTimeVisibility);
            this.publisherView.setVisibility(publisherVisibility);
            this.priceView.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.priceView, priceText);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.tagView.setVisibility(tagVisibility);
            this.remarkView.setVisibility(remarkVisibility);
        }
        // Mask 6 excludes the presenter bit. After setPresenter alone (dirtyFlags 1), the
        // thumbnail and texts are left as they were, even though thumb, title and the other locals
        // here are still null.
        if ((dirtyFlags & 6) != 0) {
            ImageLoader.loadImage(this.thumbImage, thumb, 75, 75, 3);
            TextViewBindingAdapter.setText(this.publishTimeView, publishTime);
            TextViewBindingAdapter.setText(this.publisherView, publisher);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.tagView, tagName);
            TextViewBindingAdapter.setText(this.remarkView, remark);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers. They look
        // up the presenter and module at tap time, so later setters do not need to reattach them.
        if ((dirtyFlags & 4) != 0) {
            this.clickLayout.setOnClickListener(this.mOpenModuleListener);
            this.actionButton.setOnClickListener(this.mPlayModuleListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        int presenterJavaLangObjectNull = 0;
        ModulePresenter presenter;
        CommonModuleResDto module;
        // sourceId selects the target: 1 is the body layout and 2 is the action button; any other
        // id is ignored.
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                module = this.module;
                // Only the presenter is checked, so a null module is still passed to openModule.
                if (presenter != null) {
                    presenterJavaLangObjectNull = 1;
                }
                if (presenterJavaLangObjectNull != 0) {
                    presenter.openModule(module);
                    return;
                }
                return;
            case 2:
                presenter = this.presenter;
                module = this.module;
                // As in case 1, playModule can receive a null module.
                if (presenter != null) {
                    presenter.playModule(module);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static FragmentModuleMoreItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_module_more_item_layout_0".equals(view.getTag())) {
            return new FragmentModuleMoreItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
