/*
 * Binds one album entry of a personal home list. setItem supplies the thumbnail, name and creation
 * date. A tap on the item layout sends the current item to the presenter's onAlbumItemClick.
 * Setters set bit 1 for the presenter or bit 2 for the item. executeBindings() redraws the views
 * when bit 2 or 4 is set, and attaches the listener only on a full rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract2.SelfHomePresenter;
import com.jalvevel.med.utils.DateUtils;
import com.jalvevel.med.utils.ImageUtils;

public class SelfHomeAlbumItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Null, so no view is placed by id; the constructor clears the tags of all five views it reads.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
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
   public final TextView dateView;
   @NonNull
   private final LinearLayout topLayout;
   @NonNull
   public final TextView nameView;
   @NonNull
   private final LinearLayout itemLayout;

   public SelfHomeAlbumItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, (SparseIntArray)sViewsWithIds));
   }

   private SelfHomeAlbumItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Holds only until invalidateAll() at the end of the constructor replaces it with bit 4.
      this.dirtyFlags = -1L;
      this.thumbView = (ImageView)bindings[2];
      this.thumbView.setTag((Object)null);
      this.dateView = (TextView)bindings[4];
      this.dateView.setTag((Object)null);
      this.nameView = (TextView)bindings[3];
      this.nameView.setTag((Object)null);
      this.topLayout = (LinearLayout)bindings[0];
      this.topLayout.setTag((Object)null);
      this.itemLayout = (LinearLayout)bindings[1];
      this.itemLayout.setTag((Object)null);
      this.setRootTag(root);
      this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      // Comes after clickListener is created, since the pass it schedules attaches that listener.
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
    * Bit 1 is in neither mask tested, so this only stores the presenter for the next tap.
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
    * Bit 2 is in mask 6, so the thumbnail, name and date are redrawn.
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
      String time = null;
      synchronized(this) {
         // Flags are taken and cleared under the lock so a setter running alongside this pass
         // keeps its bit for the next one.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      SelfHomePresenter presenter = this.presenter;
      SelfHomeBean item = this.item;
      String thumb = null;
      String name = null;
      long createTime = 0L;
      // Mask 6 is bits 4 and 2. createTime is a primitive long, so a null item makes formatDate
      // receive Long 0 rather than null, and name and thumb stay null.
      if ((6L & dirtyFlags) != 0L) {
         if(item != null) {
            thumb = item.getThumb();
            name = item.getName();
            createTime = item.getCreateTime();
         }

         time = DateUtils.formatDate(Long.valueOf(createTime));
      }

      if ((6L & dirtyFlags) != 0L) {
         ImageUtils.loadImage(this.thumbView,  thumb, 100, 75, 3);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView,  time);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView,  name);
      }

      // Bit 4 is only set by invalidateAll(), so the listener is attached once per full rebind.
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
         presenter.onAlbumItemClick(item);
      }

   }

   @NonNull
   public static SelfHomeAlbumItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      if(!"layout/fragment_self_home_album_item_0".equals(tag)) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new SelfHomeAlbumItemBinding(bindingComponent, view);
      }
   }
}
