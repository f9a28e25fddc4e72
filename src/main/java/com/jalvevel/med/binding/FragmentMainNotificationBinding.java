/*
 * Binds the notification screen: it captures the root layout, a retry button and an XRecyclerView,
 * and sends a tap on the retry button to the presenter's backToTop(). setPresenter() only stores
 * the presenter and raises bit 1. The first pass, started by invalidateAll(), attaches the single
 * listener. The click handler reads whatever presenter is set at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.NotificationContract.NotificationPresenter;

public class FragmentMainNotificationBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
   @Nullable
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   @Nullable
   private NotificationPresenter presenter;
   /**
    * Bits: 1 for presenter, 2 for a full refresh; only bit 2 leads to a view update.
    */
   private long dirtyFlags;
   @NonNull
   public final Button retryButton;
   @NonNull
   private final RelativeLayout rootLayout;
   @NonNull
   public final XRecyclerView notificationRv;
   @Nullable
   private final View.OnClickListener clickListener;

   public FragmentMainNotificationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      // Three slots: the root and the button are found by tag, and the recycler view by its id
      // from viewsWithIds, which is why only the recycler view keeps its tag.
      Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
      this.retryButton = (Button)bindings[1];
      this.retryButton.setTag((Object)null);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.notificationRv = (XRecyclerView)bindings[2];
      setRootTag(root);
      this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      invalidateAll();
   }

   /**
    * Bit 2 alone drives the first pass in executeBindings(), which attaches the retry listener.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * The presenter is read at click time, so changing it requires no view update.
    */
   public void setPresenter(@Nullable NotificationPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the presenter id 72; any other id returns false and has no side effects.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((NotificationPresenter) variable);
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
         // Copies and clears the bits under the lock, so bits raised during the pass schedule
         // another pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      NotificationPresenter presenter = this.presenter;
      if((2L & dirtyFlags) != 0L) {
         this.retryButton.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      boolean hasPresenter;
      NotificationPresenter callbackPresenter = this.presenter;
      hasPresenter = callbackPresenter != null;
      if(hasPresenter) {
         callbackPresenter.backToTop();
      }

   }

   @NonNull
   public static FragmentMainNotificationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
      if(!"layout/fragment_main_notification_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FragmentMainNotificationBinding(component, view);
      }
   }

   static {
      viewsWithIds.put(R.id.mian_notification_rv, 2);
   }
}
