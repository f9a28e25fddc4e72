/*
 * Binds one list row for an information article. The row shows a thumbnail, title, tag name,
 * formatted creation time and formatted read count, all taken from a SelfHomeBean. Setting the
 * presenter or the bean marks a dirty bit and requests a rebind. executeBindings then refreshes
 * the shown fields only when the bean bit or the full-rebind bit is set. Taps on the click layout
 * go to the presenter's info-item handler with the bean current at tap time; the presenter formats
 * nothing here, so it matters only for clicks.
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

import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract.Presenter;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class FragmentOthersHomeMedInfoItemBinding extends ViewDataBinding implements OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   public final ImageView thumbIv;
   @NonNull
   public final TextView tagNameTv;
   @NonNull
   public final TextView readCountTv;
   @NonNull
   public final TextView createTimeTv;
   @NonNull
   public final TextView titleTv;
   private long dirtyFlags = -1L;
   @Nullable
   private Presenter presenter;
   @Nullable
   private SelfHomeBean bean;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final LinearLayout clickLayout;
   @Nullable
   private final View.OnClickListener callback;

   /**
    * Maps seven views from the root. Every one has its tag cleared, since all were found by tag.
    */
   public FragmentOthersHomeMedInfoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
      super(bindingComponent, view, 0);
      Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
      this.thumbIv = (ImageView)bindings[2];
      this.thumbIv.setTag((Object)null);
      this.tagNameTv = (TextView)bindings[5];
      this.tagNameTv.setTag((Object)null);
      this.readCountTv = (TextView)bindings[6];
      this.readCountTv.setTag((Object)null);
      this.createTimeTv = (TextView)bindings[4];
      this.createTimeTv.setTag((Object)null);
      this.titleTv = (TextView)bindings[3];
      this.titleTv.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.clickLayout = (LinearLayout)bindings[1];
      this.clickLayout.setTag((Object)null);
      this.setRootTag(view);
      this.callback = new OnClickListener(this, 1);
      // Replaces the initial all-bits value with bit 4 and requests the first rebind.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         // Replaces the flags with the full-rebind bit, which both the 6 mask and the 4 mask in
         // executeBindings include.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void setPresenter(@Nullable Presenter presenter) {
      this.presenter = presenter;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   public void setBean(@Nullable SelfHomeBean bean) {
      this.bean = bean;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (22 == variableId) {
            setBean((SelfHomeBean) variable);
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
      // dirty bits: 1 = presenter, 2 = bean, 4 = full rebind
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Presenter presenter = this.presenter;
      String tagName = null;
      String readCountText = null;
      String title = null;
      // Boxed because the bean's read count may be null; it is unboxed below.
      Integer readCount = null;
      SelfHomeBean bean = this.bean;
      int readCountValue = 0;
      long createTime = 0L;
      String imageUrl = null;
      String timeStr = null;
      // Mask 6 means the bean bit or the full-rebind bit. A presenter change alone (flags 1)
      // leaves every view as it is, since nothing shown depends on the presenter.
      if ((6L & dirtyFlags) != 0L) {
         if (bean != null) {
            imageUrl = bean.getThumb();
            title = bean.getTitle();
            tagName = bean.getTagName();
            readCount = bean.getReadCount();
            createTime = bean.getCreateTime();
         }

         // safeUnbox turns a null count, or the missing count of a null bean, into 0, so
         // formatCount always receives a number.
         readCountValue = DynamicUtil.safeUnbox(readCount);
         // With no bean, createTime is 0, so the time view shows what formatMinute gives for 0
         // rather than the previous row's time.
         timeStr = DateUtil.formatMinute(createTime);
         readCountText = StringHelper.formatCount(readCountValue);
      }

      // Views are written under the same condition, using the values just computed, including the
      // nulls and zeros left for a missing bean.
      if ((6L & dirtyFlags) != 0L) {
         ImageLoader.loadImage(this.thumbIv, imageUrl, 100, 75, 3);
         TextViewBindingAdapter.setText(this.tagNameTv, tagName);
         TextViewBindingAdapter.setText(this.readCountTv, readCountText);
         TextViewBindingAdapter.setText(this.createTimeTv, timeStr);
         TextViewBindingAdapter.setText(this.titleTv, title);
      }

      if ((4L & dirtyFlags) != 0L) {
         this.clickLayout.setOnClickListener(this.callback);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      Presenter presenter = this.presenter;
      SelfHomeBean bean = this.bean;
      if (presenter != null) {
         // Only the bean is passed on, not the tapped view, and it is null if no bean was set.
         presenter.onInfoItemClick(bean);
      }

   }

   @NonNull
   public static FragmentOthersHomeMedInfoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Rejects any root whose tag does not name this layout, throwing before any views are
      // mapped.
      if (!"layout/fragment_others_home_med_info_item_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new FragmentOthersHomeMedInfoItemBinding(bindingComponent, view);
      }
   }
}
