/*
 * Binds one list entry of the personal home screen. setItem supplies the thumbnail, title, publish
 * date and read count. A tap on the item layout sends both the tapped view and the current item to
 * the presenter's onEdaItemClick. Setters set bit 1 for the presenter or bit 2 for the item.
 * executeBindings() redraws for masks holding bit 2 or 4 and attaches the listener only on a full
 * rebind.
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
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract2.SelfHomePresenter;
import com.jalvevel.med.utils.DateUtils;
import com.jalvevel.med.utils.ImageUtils;

public class SelfHomeEdaItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Filled in the static block with slots 6 and 7.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @Nullable
   private final View.OnClickListener clickListener;
   @NonNull
   public final ImageView thumbView;
   @Nullable
   private SelfHomePresenter presenter;
   // one bit per bound variable; the highest bit requests a full rebind
   private long dirtyFlags;
   @Nullable
   private SelfHomeBean item;
   @NonNull
   public final TextView indexView;
   @NonNull
   public final TextView readCountView;
   @NonNull
   public final TextView dateView;
   @NonNull
   public final TextView titleView;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final LinearLayout itemLayout;
   @NonNull
   public final TextView subtitleView;

   public SelfHomeEdaItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Eight slots: 0 to 5 are tagged views, and 6 and 7 come from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private SelfHomeEdaItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Holds only until invalidateAll() replaces it with bit 4.
      this.dirtyFlags = -1L;
      this.thumbView = (ImageView)bindings[2];
      this.thumbView.setTag((Object)null);
      // indexView and subtitleView keep their tags; sViewsWithIds maps them to indices 6 and 7,
      // and executeBindings() writes nothing to them
      this.indexView = (TextView)bindings[6];
      this.readCountView = (TextView)bindings[5];
      this.readCountView.setTag((Object)null);
      this.dateView = (TextView)bindings[4];
      this.dateView.setTag((Object)null);
      this.titleView = (TextView)bindings[3];
      this.titleView.setTag((Object)null);
      this.subtitleView = (TextView)bindings[7];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.itemLayout = (LinearLayout)bindings[1];
      this.itemLayout.setTag((Object)null);
      this.setRootTag(root);
      this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      // Must follow the listener's creation, because the full rebind it schedules attaches that
      // listener.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // bit 4 is the full-rebind bit and is in both masks executeBindings() tests
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Bit 1 is in neither tested mask, so this only stores the presenter for later taps.
    */
   public void setPresenter(@Nullable SelfHomePresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   /**
    * Bit 2 is in mask 6, so thumbnail, read count, date and title are redrawn.
    */
   public void setItem(@Nullable SelfHomeBean item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((SelfHomePresenter) variable);
        }
        else if (22 == variableId) {
            setItem((SelfHomeBean) variable);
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
      synchronized(this) {
         // Taking and clearing under the lock keeps a concurrent setter's bit for the following
         // pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SelfHomePresenter presenter = this.presenter;
      SelfHomeBean item = this.item;
      String thumb = null;
      Integer readCount = null;
      String title = null;
      Long publishTime = null;
      String parseDate = null;
      String readCountText = null;
      // Mask 6 is bits 4 and 2. With a null item, publishTime stays null and is passed to
      // formatDate as null, and readCount null is unboxed by safeUnbox to 0, so the text becomes
      // "0". Example: readCount 1234 becomes "1234" with no grouping, since String.valueOf is
      // used.
      if ((6L & dirtyFlags) != 0L) {
         if(item != null) {
            thumb = item.getThumb();
            title = item.getTitle();
            publishTime = item.getPublishTime();
            readCount = item.getReadCount();
         }

         parseDate = DateUtils.formatDate(publishTime);
         readCountText = String.valueOf(android.databinding.DynamicUtil.safeUnbox(readCount));
      }

      if ((6L & dirtyFlags) != 0L) {
         ImageUtils.loadImage(this.thumbView,  thumb, 100, 75, 3);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountView,  readCountText);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView,  parseDate);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView,  title);
      }

      // Bit 4 comes only from invalidateAll(), so the listener is attached once per full rebind.
      if ((4L & dirtyFlags) != 0L) {
         this.itemLayout.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      SelfHomePresenter presenter = this.presenter;
      SelfHomeBean item = this.item;
      boolean hasPresenter = presenter != null;
      if(hasPresenter) {
         presenter.onEdaItemClick(callbackArg_0, item);
      }

   }

   @NonNull
   public static SelfHomeEdaItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      if(!"layout/fragment_self_home_eda_item_0".equals(tag)) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new SelfHomeEdaItemBinding(bindingComponent, view);
      }
   }

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.eda_update_detail_read_num_hint_tv, 6);
      sViewsWithIds.put(R.id.eda_update_second_classification_name_tv, 7);
   }
}
