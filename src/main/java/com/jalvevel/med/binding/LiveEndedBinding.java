/*
 * Shows a summary after a live session ends: time, thumbnail, name, listener count and total
 * price, all taken from a LiveEndedResDto, plus two buttons that call the presenter. The setters
 * record dirty bits and request a rebind. executeBindings() uses those bits to decide whether to
 * rewrite the views and whether to attach the button listeners. Both click paths look up the
 * presenter when the click happens, so swapping the presenter needs no rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.live.LiveEndedContract.LiveEndedPresenter;
import com.jalvevel.med.live.data.bean.LiveEndedResDto;

/**
 * Flag bits: 0x1 is presenter, 0x2 item, and 0x4 is set by invalidateAll(). Text and image use mask 0x6, so a
 * presenter change alone leaves them untouched.
 */
public class LiveEndedBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the two hint texts have ids. The other views are found through binding tags.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids put the two hint labels in slots 8 and 9, after the eight tagged views in slots 0
    // to 7.
    sViewsWithIds.put(R.id.end_live_audience_hint_tv_1, 8);
    sViewsWithIds.put(R.id.end_live_profit_hint_tv_1, 9);
  }
  // views
  @NonNull
  public final android.widget.TextView audienceHintText;
  @NonNull
  public final android.widget.TextView listenerCountText;
  @NonNull
  public final android.widget.TextView profitHintText;
  @NonNull
  public final android.widget.TextView totalPriceText;
  @NonNull
  public final android.widget.ImageView thumbImage;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.TextView liveTimeText;
  @NonNull
  private final android.widget.TextView nameText;
  @NonNull
  private final android.widget.Button profitButton;
  @NonNull
  private final android.widget.Button audienceButton;
  // variables
  @Nullable
  private LiveEndedPresenter presenter;
    @Nullable
    private LiveEndedResDto item;
  // bits of the bindings still to run; -1 marks all of them
  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener audienceClickListener;
  @Nullable
  private final android.view.View.OnClickListener profitClickListener;

  public LiveEndedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Ten slots: 0 to 7 are tagged views, and 8 and 9 are the hint labels found through their ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    // No setTag(null) follows here, because this label was found by id and carries no binding tag
    // to clear.
    this.audienceHintText = (android.widget.TextView) bindings[8];
    this.listenerCountText = (android.widget.TextView) bindings[4];
    this.listenerCountText.setTag(null);
    // Like the audience hint, this label is taken as it is and has no tag cleared.
    this.profitHintText = (android.widget.TextView) bindings[9];
    this.totalPriceText = (android.widget.TextView) bindings[5];
    this.totalPriceText.setTag(null);
    this.thumbImage = (android.widget.ImageView) bindings[2];
    this.thumbImage.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.liveTimeText = (android.widget.TextView) bindings[1];
    this.liveTimeText.setTag(null);
    this.nameText = (android.widget.TextView) bindings[3];
    this.nameText.setTag(null);
    this.profitButton = (android.widget.Button) bindings[6];
    this.profitButton.setTag(null);
    this.audienceButton = (android.widget.Button) bindings[7];
    this.audienceButton.setTag(null);
    setRootTag(root);
    // The numbers 2 and 1 here line up with case 2 (goHome) and case 1 (shareLive) in
    // _internalCallbackOnClick(int, View). Swapping them swaps the buttons' actions.
    this.audienceClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
    this.profitClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Replaces the starting -1 with 4, so the first pass fills every view and attaches both button
    // listeners.
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 4 instead of or-ing it in discards pending bits 0x1 and 0x2. Nothing is lost,
        // because 0x4 alone already satisfies the 0x6 mask.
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
   * Setting only 0x1 makes the next executeBindings() skip the views. Since 0x1 & 0x6 is 0, the
   * texts and image stay unchanged.
   */
  public void setPresenter(@Nullable LiveEndedPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id 72 that setVariable maps to setPresenter.
    notifyPropertyChanged(72);
    super.requestRebind();
  }
    /**
     * After setItem, flags are 0x2, so views refresh with the new item while the button listeners
     * are left in place.
     */
    public void setItem(@Nullable LiveEndedResDto item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An object of the wrong type for either id throws ClassCastException at the cast instead
        // of returning false.
        if (72 == variableId) {
            setPresenter((LiveEndedPresenter) variable);
        }
        else if (22 == variableId) {
            setItem((LiveEndedResDto) variable);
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
      // The presenter is read here but not used. Only the click handler uses it.
      com.jalvevel.med.live.LiveEndedContract.LiveEndedPresenter presenter = this.presenter;
      java.lang.String listenerCountTextJavaLangObjectNullItemListenerCountintToStringTextJavaLangObjectNull = null;
      com.jalvevel.med.live.data.bean.LiveEndedResDto item = this.item;
      java.lang.String itemTotalPrice = null;
      java.lang.String itemThumb = null;
      java.lang.String itemLiveTime = null;
      java.lang.String itemName = null;
      java.lang.Integer itemListenerCount = null;
      int listenerCountTextJavaLangObjectNullItemListenerCountint0 = 0;
      boolean itemJavaLangObjectNull = false;
      java.lang.String listenerCountTextJavaLangObjectNullItemListenerCountint = null;
      boolean listenerCountTextJavaLangObjectNullItemListenerCountintJavaLangObjectNull = false;

      // With a null item, every string stays null and the views receive null. The listener count
      // goes through DynamicUtil.safeUnbox first.
      if ((dirtyFlags & 0x6L) != 0) {



          itemJavaLangObjectNull = (item) != (null);
          if (itemJavaLangObjectNull) {


              itemTotalPrice = item.getTotalPrice();
              itemThumb = item.getThumb();
              itemLiveTime = item.getLiveTime();
              itemName = item.getName();
              itemListenerCount = item.getListenerCount();
          }


          // safeUnbox turns a null Integer into 0, so an item without a count shows "0" instead of
          // throwing on unboxing.
          listenerCountTextJavaLangObjectNullItemListenerCountint0 = android.databinding.DynamicUtil.safeUnbox(itemListenerCount);
          listenerCountTextJavaLangObjectNullItemListenerCountint = java.lang.String.valueOf(listenerCountTextJavaLangObjectNullItemListenerCountint0);
          // String.valueOf(int) never returns null, so this check always passes and the count text
          // always gets the string.
          listenerCountTextJavaLangObjectNullItemListenerCountintJavaLangObjectNull = (listenerCountTextJavaLangObjectNullItemListenerCountint) == (null);
          if(!listenerCountTextJavaLangObjectNullItemListenerCountintJavaLangObjectNull) {
              listenerCountTextJavaLangObjectNullItemListenerCountintToStringTextJavaLangObjectNull = listenerCountTextJavaLangObjectNullItemListenerCountint;
          }
      }
    // The same 0x6 mask as above, so values computed there are exactly the ones written here.
    if ((dirtyFlags & 0x6L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCountText, listenerCountTextJavaLangObjectNullItemListenerCountintToStringTextJavaLangObjectNull);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceText, itemTotalPrice);
        // This overload takes a single size argument, unlike the list rows, which pass three
        // numbers.
        com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbImage, itemThumb, 75);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.liveTimeText, itemLiveTime);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
    }
      // Both buttons get their listeners only when invalidateAll() has run. setItem and setPresenter never
      // re-attach them.
      if ((dirtyFlags & 0x4L) != 0) {
          this.profitButton.setOnClickListener(profitClickListener);
          this.audienceButton.setOnClickListener(audienceClickListener);
      }
  }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInvalid, View callbackArg_0) {
        // Ids that match neither case do nothing.
        switch(_internalCallbackNumInvalid) {
            case 1: {
                // presenter
                com.jalvevel.med.live.LiveEndedContract.LiveEndedPresenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                // Each case reads the presenter again when clicked, and a null presenter makes the
                // click do nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.shareLive();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull_1 = false;
                // presenter
                com.jalvevel.med.live.LiveEndedContract.LiveEndedPresenter presenter_1 = this.presenter;


                presenterJavaLangObjectNull_1 = (presenter_1) != (null);
                if (presenterJavaLangObjectNull_1) {


                    // This case is reached from audienceButton, through the listener created with
                    // id 2.
                    presenter_1.goHome();
                }
                break;
            }
        }
    }
  @NonNull
  public static LiveEndedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      // A view tagged for any other layout throws a RuntimeException.
      if (!"layout/fragment_live_ended_0".equals(tag)) {
          throw new RuntimeException("view tag isn't correct on view:" + tag);
      }
    return new LiveEndedBinding(bindingComponent, view);
  }
}
