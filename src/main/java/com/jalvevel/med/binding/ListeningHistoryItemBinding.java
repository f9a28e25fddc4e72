/*
 * Fills one list row from a ListeningHistoryResDto: a thumbnail, a name and a formatted start
 * time. Clicks on the whole row go to the presenter. setItem and setPresenter store their value,
 * raise a dirty bit and request a rebind. executeBindings() then reads the fields and updates the
 * views according to which bits are set. The click path reads presenter and item at click time,
 * not at bind time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.my.data.bean.ListeningHistoryResDto;
import com.jalvevel.med.my.home.ListContract.HomeEdaHandler;

/**
 * Flag bits: 0x1 is presenter, 0x2 item, and 0x4 is set by invalidateAll(). Text and image refresh on 0x2 or
 * 0x4 (mask 0x6), so setPresenter alone (flags 0x1) changes no view.
 */
public class ListeningHistoryItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No view needs an id, because all four views are found through their binding tags in slots 0 to
   * 3.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final android.widget.ImageView thumbImage;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  @NonNull
  private final android.widget.TextView timeText;
  // variables
  @Nullable
  private HomeEdaHandler presenter;
    @Nullable
    private ListeningHistoryResDto item;
  // bits of the bindings still to run; -1 marks all of them
  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener callback;

  public ListeningHistoryItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots: 0 is the root, 1 the thumbnail, 2 the name and 3 the time text.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.thumbImage = (android.widget.ImageView) bindings[1];
    this.thumbImage.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.timeText = (android.widget.TextView) bindings[3];
    this.timeText.setTag(null);
    setRootTag(root);
    // Id 1 is what _internalCallbackOnClick receives. This binding has only one listener, so the
    // id is never checked there.
    this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
    // Replaces the starting -1 with 4, so the first pass both fills the views and attaches the
    // root's listener.
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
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

  public void setPresenter(@Nullable HomeEdaHandler presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
    /**
     * Or-ing in 0x2 keeps any pending bits. For example, after setItem, flags are 0x2, and 0x2 &
     * 0x6 is non-zero, so the texts and image refresh. 0x2 & 0x4 is zero, so the listener is left
     * as it was.
     */
    public void setItem(@Nullable ListeningHistoryResDto item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 22 that setVariable maps to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((HomeEdaHandler) variable);
        }
        else if (22 == variableId) {
            // A value of the wrong type fails this cast with a ClassCastException instead of
            // returning false.
            setItem((ListeningHistoryResDto) variable);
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
      java.lang.String thumbItemThumb = null;
      com.jalvevel.med.my.data.bean.ListeningHistoryResDto item = this.item;
      java.lang.String itemName = null;
      java.lang.Long itemStartTime = null;
      java.lang.String timeTextJavaLangObjectNullItemStartTimejavaLangStringTextJavaLangObjectNull = null;
      boolean itemJavaLangObjectNull = false;
      java.lang.String timeTextJavaLangObjectNullItemStartTime = null;
      boolean timeTextJavaLangObjectNullItemStartTimeJavaLangObjectNull = false;

      if ((dirtyFlags & 0x6L) != 0) {



          // With a null item, thumb, name and start time all stay null and are passed on as null.
          itemJavaLangObjectNull = (item) != (null);
          if (itemJavaLangObjectNull) {


              thumbItemThumb = item.getThumb();
              itemName = item.getName();
              itemStartTime = item.getStartTime();
          }


          // The start time is passed even when it is null, so how a null is shown depends on
          // DateUtil.formatDateTime.
          timeTextJavaLangObjectNullItemStartTime = com.jalvevel.med.utils.DateUtil.formatDateTime(itemStartTime);
          timeTextJavaLangObjectNullItemStartTimeJavaLangObjectNull = (timeTextJavaLangObjectNullItemStartTime) == (null);
          // Copies the formatted string only if it is non-null. Otherwise the time text is set to
          // null.
          if(!timeTextJavaLangObjectNullItemStartTimeJavaLangObjectNull) {
              timeTextJavaLangObjectNullItemStartTimejavaLangStringTextJavaLangObjectNull = timeTextJavaLangObjectNullItemStartTime;
          }
      }
    if ((dirtyFlags & 0x6L) != 0) {

        // The image, the name and the time are always refreshed together, so they cannot get out
        // of step with each other.
        com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbImage, thumbItemThumb, 75, 75, 10);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextJavaLangObjectNullItemStartTimejavaLangStringTextJavaLangObjectNull);
    }
      // The root listener is attached only when invalidateAll() has run, not on setItem.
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
        com.jalvevel.med.my.data.bean.ListeningHistoryResDto item = this.item;


        // A click that comes before a presenter has been set is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // Passes the clicked row view and the current item, which may be null.
            presenter.onListeningItemClick(callbackArg_0, item);
        }
    }
  @NonNull
  public static ListeningHistoryItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      // A view with any other tag throws rather than being bound to the wrong row layout.
      if (!"layout/fragment_listening_history_item_0".equals(tag)) {
          throw new RuntimeException("view tag isn't correct on view:" + tag);
      }
    return new ListeningHistoryItemBinding(bindingComponent, view);
  }
}
