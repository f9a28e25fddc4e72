/*
 * Binds a screen made of a SynExceptionLayout root, an action button and an XRecyclerView, and
 * sends the button's taps to the presenter's scrollToTop(). setPresenter() stores the presenter
 * and raises bit 1, which no view depends on. The first pass, raised by invalidateAll(), attaches
 * the button's listener, and each tap uses whatever presenter is set at that moment.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainSearchContract.MainSearchPresenter;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentMainSearchEdaBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
   @Nullable
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   @Nullable
   private MainSearchPresenter presenter;
   /**
    * Bits: 1 for presenter, 2 for a full refresh.
    */
   private long dirtyFlags;
   @NonNull
   public final SynExceptionLayout exceptionLayout;
   @NonNull
   public final Button actionButton;
   @NonNull
   public final XRecyclerView searchEdaList;
   @Nullable
   private final View.OnClickListener clickListener;

   public FragmentMainSearchEdaBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      // Slots 0 and 1 are found by tag and have their tags cleared; slot 2, the list, comes from
      // its id in viewsWithIds.
      Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
      this.exceptionLayout = (SynExceptionLayout)bindings[0];
      this.exceptionLayout.setTag((Object)null);
      this.actionButton = (Button)bindings[1];
      this.actionButton.setTag((Object)null);
      this.searchEdaList = (XRecyclerView)bindings[2];
      setRootTag(root);
      // _internalCallbackOnClick() never checks id 1 and handles every tap the same way.
      this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      invalidateAll();
   }

   /**
    * Bit 2 triggers the one-time listener attachment in executeBindings().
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
    * Bit 1 falls outside the 2 mask in executeBindings(), so setting a presenter updates no view;
    * the new presenter is used on the next tap.
    */
   public void setPresenter(@Nullable MainSearchPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MainSearchPresenter) variable);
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
      // Takes a snapshot of the bits and clears them under the lock, so a setter running during
      // the pass schedules another pass.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MainSearchPresenter presenter = this.presenter;
      if((2L & dirtyFlags) != 0L) {
         this.actionButton.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      boolean hasPresenter;
      MainSearchPresenter callbackPresenter = this.presenter;
      hasPresenter = callbackPresenter != null;
      if(hasPresenter) {
         callbackPresenter.scrollToTop();
      }

   }

   @NonNull
   public static FragmentMainSearchEdaBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
      if(!"layout/fragment_main_search_eda_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FragmentMainSearchEdaBinding(component, view);
      }
   }

   static {
      viewsWithIds.put(R.id.search_eda_rv, 2);
   }
}
