/*
 * Fills one row of a purchased-items list from an item bean and forwards a tap on the row to a
 * presenter. setItem(...) and setPurchasedCallback(...), or setVariable(...) with ids 22 and 72,
 * store their values and set dirty bits 0x2 and 0x1. For an item change or a full rebind,
 * executeBindings() reads the bean's thumb, end time, name, speaker and tag. For any pending bit
 * it asks the presenter to format the price, so the price text depends on both values. The row
 * listener is attached only on a full rebind (0x4), and a tap passes the current item, possibly
 * null, to openItem(...).
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;
import com.jalvevel.med.my.purchased.PurchasedContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentUserPurchasedItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts bindingSettings = null;
    
    /**
     * Maps layout ids to slots so mapBindings(...) can place the four views that are not filled
     * from data.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 10 of the 11-entry bindings array. Slots 0 to 6 are the root and the six
        // views filled in executeBindings().
        sViewsWithIds.put(R.id.ll_user_live_item, 7);
        sViewsWithIds.put(R.id.my_user_collect_type_iv, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.name_divider, 10);
    }
    
    /**
     * All bits are set until the first pass. 0x1 means the presenter changed, 0x2 the item changed
     * and 0x4 a full rebind. The masks in executeBindings() combine them; for example, 0x6 means
     * an item change or a full rebind.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout bottomLayout;
    public final ImageView thumbImage;
    public final TextView timeEndText;
    public final TextView nameText;
    public final TextView speakerText;
    public final TextView tagText;
    public final LinearLayout liveItemLayout;
    private final LinearLayout rootLayout;
    public final ImageView collectTypeImage;
    public final View nameDivider;
    public final TextView priceText;

    public FragmentUserPurchasedItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, bindingSettings, sViewsWithIds);
        this.bottomLayout = (LinearLayout)bindings[9];
        // The slot numbers pair each data view with its index: thumb 1, name 2, tag 3, end time 4,
        // price 5, speaker 6.
        this.thumbImage = (ImageView)bindings[1];
        this.thumbImage.setTag(null);
        this.timeEndText = (TextView)bindings[4];
        this.timeEndText.setTag(null);
        this.nameText = (TextView)bindings[2];
        this.nameText.setTag(null);
        this.speakerText = (TextView)bindings[6];
        this.speakerText.setTag(null);
        this.tagText = (TextView)bindings[3];
        this.tagText.setTag(null);
        this.liveItemLayout = (LinearLayout)bindings[7];
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's marker tag is cleared once captured, as for each data view above.
        this.rootLayout.setTag(null);
        this.collectTypeImage = (ImageView)bindings[8];
        this.nameDivider = (View)bindings[10];
        this.priceText = (TextView)bindings[5];
        this.priceText.setTag(null);
        setRootTag(root);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the 0x1 and 0x2 bits, but 0x4 alone passes every mask tested in
                // executeBindings(). So all views are rebound anyway.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until the next executeBindings() clears all of them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null is accepted. The presenter feeds only the price text in executeBindings(), and the tap
     * handler reads it directly.
     */
    public void setPurchasedCallback(@Nullable PurchasedContract.PurchasedPresenter PurchasedCallback) {
        this.mPurchasedCallback = PurchasedCallback;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // binding id of the callback variable
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * A null item is accepted. The thumb, name, speaker and tag then receive null, and
     * DateUtil.formatDateTime(...) is called with a null Long.
     */
    public void setItem(@Nullable MyPurcahsedItemBean item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // binding id of the item variable
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 72 and 22 go to the two setters; any other id returns false. A value of the wrong
        // type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setPurchasedCallback((PurchasedContract.PurchasedPresenter) variable);
        }
        else if (22 == variableId) {
            setItem((MyPurcahsedItemBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These locals start as null, so a null item or presenter passes null on to the views.
        String itemThumb = null;
        Long itemTimeEnd = null;
        String itemName = null;
        String itemSpeaker = null;
        String itemTagName = null;
        Double itemPrice = null;
        String priceTextPriceTextTemp1fromItemPriceMPricePriceFormattedString = null;
        // Copies and clears the flags under the lock, so a setter that runs during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchasedContract.PurchasedPresenter purchasedCallback = mPurchasedCallback;
        String priceTextPriceTextTemp1fromItemPriceMPriceFormatJavaLangStringPrice = null;
        String DateUtilformatDateTimeitemTimeEndJavaLangStringItemTimeEnd = null;
        MyPurcahsedItemBean item = mItem;
        // 0x7 means any pending bit. The price depends on both the item and the presenter, so it
        // is recomputed for each of them.
        if ((dirtyFlags & 0x7L) != 0) {
            // A presenter-only change (0x1) skips these reads and leaves the thumb, time, name,
            // speaker and tag views as they are.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (item != null) {
                        // read item.thumb
                        itemThumb = item.getThumb();
                        // read item.timeEnd
                        itemTimeEnd = item.getTimeEnd();
                        // read item.name
                        itemName = item.getName();
                        // read item.speaker
                        itemSpeaker = item.getSpeaker();
                        // read item.tagName
                        itemTagName = item.getTagName();
                    }
                    // read DateUtil.formatDateTime(item.timeEnd)
                    DateUtilformatDateTimeitemTimeEndJavaLangStringItemTimeEnd = DateUtil.formatDateTime(itemTimeEnd);
            }

            if ((dirtyFlags & 0x7L) != 0) {
                    // Example: with a price of 12.5 and a presenter set, the text becomes
                    // formatPrice(12.5). With no presenter, the price text becomes null even when
                    // the item has a price.
                    if (item != null) {
                        // read item.price
                        itemPrice = item.getPrice();
                    }
                    // When the item is null, formatPrice(...) is still called, with a null price.
                    if (purchasedCallback != null) {
                        // read PurchasedPresenter.formatPrice
                        priceTextPriceTextTemp1fromItemPriceMPriceFormatJavaLangStringPrice = purchasedCallback.formatPrice(itemPrice);
                    }

                    // read PurchasedPresenter.formatPrice(item.price)
                    priceTextPriceTextTemp1fromItemPriceMPricePriceFormattedString = priceTextPriceTextTemp1fromItemPriceMPriceFormatJavaLangStringPrice;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The thumbnail is loaded through ImageLoader with the fixed arguments 75, 75 and
                // 3. It is reloaded only on an item change or a full rebind.
                ImageLoader.loadImage(this.thumbImage, itemThumb,75,75,3);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeEndText, DateUtilformatDateTimeitemTimeEndJavaLangStringItemTimeEnd);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.speakerText, itemSpeaker);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, itemTagName);
        }
        // The row listener is attached only on a full rebind. It reads the item and the presenter
        // again at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
                this.rootLayout.setOnClickListener(mCallback3);
        }
        // This mask matches the outer test, so the price text is set on every pass that has any
        // bit pending.
        if ((dirtyFlags & 0x7L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextPriceTextTemp1fromItemPriceMPricePriceFormattedString);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The item is passed even when it is null; only a null presenter suppresses the call.
        PurchasedContract.PurchasedPresenter purchasedCallback = mPurchasedCallback;
        MyPurcahsedItemBean item = mItem;
        boolean purchasedCallbackJavaLangObjectNull = (purchasedCallback) != (null);
        if (purchasedCallbackJavaLangObjectNull) {
            purchasedCallback.openItem(item);
        }
    }

    @Nullable
    private final View.OnClickListener mCallback3;

    @NonNull
    public static FragmentUserPurchasedItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // Accepts only a view tagged with this layout's marker string; any other tag, including
        // null, throws RuntimeException.
        if ("layout/fragment_user_purchased_item_0".equals(view.getTag())) {
            return new FragmentUserPurchasedItemBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    @Nullable
    private PurchasedContract.PurchasedPresenter mPurchasedCallback;
    /**
     * Read both by executeBindings() and, at tap time, by _internalCallbackOnClick(int, View).
     */
    @Nullable
    private MyPurcahsedItemBean mItem;
}
