/*
 * Fills one row of the live list from a LiveHistoryResDto: thumbnail, name, start time, listener
 * count and a price. The price is formatted by the presenter. Each setter raises its own dirty
 * bit. executeBindings() recomputes the price whenever any bit is set and the other fields only
 * when the item bit or invalidateAll()'s bit is set. The price text is cleared if no presenter is
 * present. A row click sends the view and the current item to the presenter.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto;
import com.jalvevel.med.my.home.ListContract.HomeEdaHandler;

/**
 * Flag bits: 0x1 is presenter, 0x2 item, and 0x4 is set by invalidateAll(). Price depends on both presenter
 * and item, so it uses mask 0x7. Other fields use 0x6. For example, setPresenter alone gives flags
 * 0x1, which reformats the price and leaves name, time, count and thumb as they were.
 */
public class LiveListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * All six views are found through binding tags, so no ids are needed.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final android.widget.ImageView thumbImage;
  @NonNull
  public final android.widget.TextView listenerCountText;
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // variables
  @Nullable
  private HomeEdaHandler presenter;
    @Nullable
    private LiveHistoryResDto item;
  // bits of the bindings still to run; -1 marks all of them
  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener callback;

  public LiveListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots: 0 root, 1 thumbnail, 2 name, 3 time, 4 price and 5 listener count.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.thumbImage = (android.widget.ImageView) bindings[1];
    this.thumbImage.setTag(null);
    this.listenerCountText = (android.widget.TextView) bindings[5];
    this.listenerCountText.setTag(null);
    this.timeText = (android.widget.TextView) bindings[3];
    this.timeText.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.priceText = (android.widget.TextView) bindings[4];
    this.priceText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Id 1 is never checked by the click handler, since this is the only listener.
    this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Replaces the starting -1 with 4, which passes both the 0x6 and 0x7 masks and the listener's
    // 0x4 check on the first pass.
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 4 discards pending bits 0x1 and 0x2 without loss, because 4 alone already
        // passes every mask that they would.
        mDirtyFlags = 4;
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
   * With only 0x1 set, the price is reformatted by the new presenter and the other views are not
   * touched.
   */
  public void setPresenter(@Nullable HomeEdaHandler presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
    /**
     * Or-ing in 0x2 leaves a pending presenter bit in place. Flags of 0x3 refresh every view but
     * do not re-attach the listener.
     */
    public void setItem(@Nullable LiveHistoryResDto item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The same id 22 that setVariable routes to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            // Passing the wrong type fails the cast with a ClassCastException instead of returning
            // false.
            setPresenter((HomeEdaHandler) variable);
        }
        else if (22 == variableId) {
            setItem((LiveHistoryResDto) variable);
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      com.jalvevel.med.my.home.ListContract.HomeEdaHandler presenter = this.presenter;
      java.lang.String priceTextJavaLangObjectNullpresenterLiveListePrice = null;
      java.lang.String nameText1 = null;
      java.lang.String thumbItemThumb = null;
      java.lang.Integer itemListenerCount = null;
      com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto item = this.item;
      java.lang.Long itemStartTime = null;
      java.lang.String priceTextJavaLangObjectNullpresenterLiveListePriceitemPrice = null;
      java.lang.String listenerCountTextJavaLangObjectNullItemListenerCountToStringTextJavaLangObjectNull = null;
      java.lang.String timeTextJavaLangObjectNullItemStartTimeJavaLangStringTextJavaLangObjectNull = null;
      boolean itemJavaLangObjectNull = false;
      boolean priceTextJavaLangObjectNull = false;
      int listenerCountTextJavaLangObjectNullItemListenerCount0 = 0;

      if ((dirtyFlags & 0x7L) != 0) {



          // Item fields are read only when the item bit or invalidateAll()'s bit is set. With a null item they
          // stay null, and the count goes through DynamicUtil.safeUnbox.
          if ((dirtyFlags & 0x6L) != 0) {


              itemJavaLangObjectNull = (item) != (null);
              if (itemJavaLangObjectNull) {


                  thumbItemThumb = item.getThumb();


                  nameText1 = item.getName();


                  itemStartTime = item.getStartTime();
                  itemListenerCount = item.getListenerCount();
              }


              // When the item is null, a null start time goes to DateUtil.formatDateTime, and the
              // result is used as it is.
              timeTextJavaLangObjectNullItemStartTimeJavaLangStringTextJavaLangObjectNull = com.jalvevel.med.utils.DateUtil.formatDateTime(itemStartTime);
              // safeUnbox maps a null count to 0. For example, a null item gives count text "0".
              listenerCountTextJavaLangObjectNullItemListenerCount0 = android.databinding.DynamicUtil.safeUnbox(itemListenerCount);
              listenerCountTextJavaLangObjectNullItemListenerCountToStringTextJavaLangObjectNull = java.lang.String.valueOf(listenerCountTextJavaLangObjectNullItemListenerCount0);
          }


          // The item is read again outside the 0x6 block, so a presenter-only change still has the
          // price it needs.
          if (item != null) {
              priceTextJavaLangObjectNullpresenterLiveListePriceitemPrice = item.getPrice();
          }
          // With no presenter, the price string stays null and the price text is cleared even when
          // the item has a price.
          priceTextJavaLangObjectNull = (presenter) != (null);
          if (priceTextJavaLangObjectNull) {


              // formatPrice may receive null when the item is null. How it handles that depends on
              // the presenter.
              priceTextJavaLangObjectNullpresenterLiveListePrice = presenter.formatPrice(priceTextJavaLangObjectNullpresenterLiveListePriceitemPrice);
          }
      }
    // Mirrors the 0x6 block above, so thumb, count, time and name are written only when they were
    // just computed.
    if ((dirtyFlags & 0x6L) != 0) {

        // Rows here and in the listening-history list pass the same three numbers to the image
        // loader.
        com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbImage, thumbItemThumb, 75, 75, 10);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCountText, listenerCountTextJavaLangObjectNullItemListenerCountToStringTextJavaLangObjectNull);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextJavaLangObjectNullItemStartTimeJavaLangStringTextJavaLangObjectNull);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameText1);
    }
      // Uses mask 0x7, so the price text is rewritten on any change, including a presenter-only
      // one.
      if ((dirtyFlags & 0x7L) != 0) {
          android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceTextJavaLangObjectNullpresenterLiveListePrice);
      }
      // The root listener is attached only when invalidateAll() has run.
      if ((dirtyFlags & 0x4L) != 0) {
          this.rootLayout.setOnClickListener(callback);
      }
  }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInvalid, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.jalvevel.med.my.home.ListContract.HomeEdaHandler presenter = this.presenter;
        // item
        com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto item = this.item;


        // A row click is dropped while the presenter is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // The item is the current field value and may be null.
            presenter.onLiveItemClick(callbackArg_0, item);
        }
    }
  @NonNull
  public static LiveListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      // Any other tag throws a RuntimeException rather than binding a mismatched layout.
      if (!"layout/fragment_live_list_item_0".equals(tag)) {
          throw new RuntimeException("view tag isn't correct on view:" + tag);
      }
    return new LiveListItemBinding(bindingComponent, view);
  }
}
