/*
 * Binds one list row for a live course. The row shows a thumbnail, name, tag, creation time and
 * listener count from a SelfHomeBean, plus a price whose text the Presenter formats. The caller
 * passes in the row view through bind, then sets the presenter and the bean. Each setter records a
 * dirty bit and asks for a rebind, and executeBindings later writes only the views whose inputs
 * changed. A tap on the inner click layout goes through _internalCallbackOnClick to the presenter,
 * together with the current bean.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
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

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.home.SelfHomeContract.Presenter;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentOthersHomeLiveItemBinding extends ViewDataBinding implements OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final ImageView courseTypeLabelIv;
   @NonNull
   public final ImageView thumbIv;
   @NonNull
   public final TextView listenerCountTv;
   @NonNull
   public final TextView createTimeTv;
   @NonNull
   public final TextView nameTv;
   @NonNull
   public final TextView priceTv;
   /**
    * Bit set of pending work. It starts with every bit set, and the constructor replaces it with
    * the full-rebind bit; all reads and writes happen under the instance lock.
    */
   private long dirtyFlags = -1L;
   @Nullable
   private Presenter presenter;
   @Nullable
   private SelfHomeBean bean;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final LinearLayout clickLayout;
   @NonNull
   private final TextView tagNameTv;
   @Nullable
   private final View.OnClickListener callback;

   static {
      sViewsWithIds.put(R.id.course_type_label_iv, 8);
   }

   public FragmentOthersHomeLiveItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
      super(bindingComponent, view, 0);
      Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
      this.courseTypeLabelIv = (ImageView)bindings[8];
      this.thumbIv = (ImageView)bindings[2];
      // Each view found through its binding tag has that tag cleared once it is mapped, while the
      // label found by id keeps its own tag.
      this.thumbIv.setTag((Object)null);
      this.listenerCountTv = (TextView)bindings[7];
      this.listenerCountTv.setTag((Object)null);
      this.createTimeTv = (TextView)bindings[5];
      this.createTimeTv.setTag((Object)null);
      this.nameTv = (TextView)bindings[3];
      this.nameTv.setTag((Object)null);
      this.priceTv = (TextView)bindings[6];
      this.priceTv.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.clickLayout = (LinearLayout)bindings[1];
      this.clickLayout.setTag((Object)null);
      this.tagNameTv = (TextView)bindings[4];
      this.tagNameTv.setTag((Object)null);
      this.setRootTag(view);
      // One listener with source id 1 serves the click layout; it is attached on the first full
      // rebind.
      this.callback = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         // This assigns rather than ORs, so any pending presenter or bean bits fold into bit 4,
         // which every mask in executeBindings also covers.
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

      // Uses the same variable id that setVariable matches for the presenter.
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
         // Copies and clears the flags under the lock, so a setter that runs during this pass
         // marks work for the next pass instead of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Presenter presenter = this.presenter;
      String tagNameStr = null;
      String nameStr = null;
      SelfHomeBean bean = this.bean;
      String priceStr = null;
      String imageUrl = null;
      String timeStr = null;
      String listenerCountStr = null;
      double price = 0.0D;
      int readCount = 0;
      long createTime = 0L;
      // The price depends on both the presenter and the bean, so any bit recomputes it. For
      // example, setPresenter alone gives flags 1, which skips the block below and refreshes only
      // the price.
      if ((7L & dirtyFlags) != 0L) {
         if ((6L & dirtyFlags) != 0L) {
            if (bean != null) {
               imageUrl = bean.getThumb();
               tagNameStr = bean.getTagName();
               nameStr = bean.getName();
               readCount = bean.getListenerCount();
               createTime = bean.getCreateTime();
            }

            // With a null bean, createTime and readCount stay 0, so the row shows the formatted
            // zero time and "0" instead of keeping the old text.
            timeStr = DateUtil.formatMinute(createTime);
            listenerCountStr = String.valueOf(readCount);
         }

         if (bean != null) {
            price = bean.getPrice();
         }

         if (presenter != null) {
            // Without a presenter, priceStr stays null, and the price view is cleared even when
            // the bean has a price.
            priceStr = presenter.formatPrice(price);
         }
      }

      if ((6L & dirtyFlags) != 0L) {
         ImageLoader.loadImage(this.thumbIv, imageUrl, 75, 75, 3);
         TextViewBindingAdapter.setText(this.listenerCountTv, listenerCountStr);
         TextViewBindingAdapter.setText(this.createTimeTv, timeStr);
         TextViewBindingAdapter.setText(this.nameTv, nameStr);
         TextViewBindingAdapter.setText(this.tagNameTv, tagNameStr);
      }

      if ((7L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.priceTv, priceStr);
      }

      if ((4L & dirtyFlags) != 0L) {
         // Runs only on a full rebind. The listener object never changes, so later presenter or
         // bean updates do not need to reattach it.
         this.clickLayout.setOnClickListener(this.callback);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      Presenter presenter = this.presenter;
      SelfHomeBean bean = this.bean;
      if (presenter != null) {
         presenter.onCourseItemClick(callbackArg_0, bean);
      }

   }

   @NonNull
   public static FragmentOthersHomeLiveItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // The root view must carry this layout's tag. Any other view, including one with a null tag,
      // is rejected with a RuntimeException.
      if (!"layout/fragment_others_home_live_item_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new FragmentOthersHomeLiveItemBinding(bindingComponent, view);
      }
   }
}
