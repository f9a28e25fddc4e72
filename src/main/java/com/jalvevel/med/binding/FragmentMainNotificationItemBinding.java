/*
 * Binds one notification row. The item's content goes into a text view, and the presenter's
 * isSelected(type) decides both whether the status icon shows and whether the row is clickable.
 * Setters raise bit 1 for the presenter and bit 2 for the item, and invalidateAll() uses bit 4.
 * executeBindings() reads the content only when an item change or full refresh is pending, but
 * recomputes the selection on any pending bit, because the selection depends on both presenter and
 * item. A tap passes the tapped view and the current item to onNoticeClick().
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
import com.jalvevel.med.mainmenu.NotificationContract.NotificationPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;

public class FragmentMainNotificationItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
   @Nullable
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   @Nullable
   private NotificationPresenter presenter;
   @Nullable
   private MainNotResDto item;
   /**
    * Bits: 1 for presenter, 2 for item, 4 for a full refresh. Mask 7 means any of them; mask 6
    * means an item change or a full refresh.
    */
   private long dirtyFlags;
   @NonNull
   public final TextView contentTv;
   @NonNull
   public final TextView timeTv;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final RelativeLayout clickLayout;
   @NonNull
   private final ImageView statusIcon;
   @Nullable
   private final View.OnClickListener clickListener;

   public FragmentMainNotificationItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      // Five slots; timeTv is the only view located by id, so it is the only one that keeps its
      // tag.
      Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
      this.contentTv = (TextView)bindings[2];
      this.contentTv.setTag((Object)null);
      this.timeTv = (TextView)bindings[4];
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.clickLayout = (RelativeLayout)bindings[1];
      this.clickLayout.setTag((Object)null);
      this.statusIcon = (ImageView)bindings[3];
      this.statusIcon.setTag((Object)null);
      setRootTag(root);
      this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void setPresenter(@Nullable NotificationPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   public void setItem(@Nullable MainNotResDto item) {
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
            setPresenter((NotificationPresenter) variable);
        }
        else if (22 == variableId) {
            setItem((MainNotResDto) variable);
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
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      NotificationPresenter typeInteger = this.presenter;
      MainNotResDto item = this.item;
      boolean isSelected = false;
      int iconVisibility = 0;
      String content = null;
      Integer type = null;
      if((7L & dirtyFlags) != 0L) {
         // A change to the presenter alone skips reading the content, and the text update below
         // uses the same mask, so contentTv keeps its current text.
         if((6L & dirtyFlags) != 0L && item != null) {
            content = item.getContent();
         }

         // A null item leaves type null, and that null is still passed to isSelected().
         if(item != null) {
            type = item.getType();
         }

         // With no presenter, isSelected stays false, so the icon is hidden and the row is made
         // non-clickable.
         if(typeInteger != null) {
            isSelected = typeInteger.isSelected(type);
         }

         if((7L & dirtyFlags) != 0L) {
            if(isSelected) {
               dirtyFlags |= 16L;
            } else {
               dirtyFlags |= 8L;
            }
         }

         // Example: isSelected true gives 0 (View.VISIBLE) and false gives 8 (View.GONE), so an
         // unselected row's icon takes no space in the layout.
         iconVisibility = isSelected?0:8;
      }

      if((6L & dirtyFlags) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, content);
      }

      if((7L & dirtyFlags) != 0L) {
         // The listener is set again on every pass, and the clickable flag passed with it follows
         // the selection, so unselected rows are set non-clickable.
         android.databinding.adapters.ViewBindingAdapter.setOnClick(this.clickLayout, this.clickListener, isSelected);
         this.statusIcon.setVisibility(iconVisibility);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      boolean hasPresenter;
      NotificationPresenter callbackPresenter = this.presenter;
      MainNotResDto callbackItem = this.item;
      hasPresenter = callbackPresenter != null;
      if(hasPresenter) {
         callbackPresenter.onNoticeClick(callbackArg_0, callbackItem);
      }

   }

   @NonNull
   public static FragmentMainNotificationItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
      if(!"layout/fragment_main_notification_item_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FragmentMainNotificationItemBinding(component, view);
      }
   }

   static {
      // timeTv takes slot 4 by id and is never written in executeBindings().
      viewsWithIds.put(R.id.main_notification_time_tv, 4);
   }
}
