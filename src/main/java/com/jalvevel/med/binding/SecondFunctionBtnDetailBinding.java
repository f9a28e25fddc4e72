/*
 * Binds a screen made of an exception layout, a refreshable list and one button. The only variable
 * is the presenter. Tapping the button calls the presenter's scrollToTop through
 * _internalCallbackOnClick. setPresenter marks bit 1 and schedules a rebind. The tap handler reads
 * the presenter only when tapped, so it always uses the one set last.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.ClassificationContract.ClassificationPresenter;
import com.jalvevel.med.view.SynExceptionLayout;

public class SecondFunctionBtnDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Filled in the static block; the list view at slot 2 is the one view whose tag the constructor
    * leaves alone.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @Nullable
   private final View.OnClickListener clickListener;
   @NonNull
   public final Button actionButton;
   // one bit per bound variable; the highest bit requests a full rebind
   private long dirtyFlags;
   @Nullable
   private ClassificationPresenter presenter;
   @NonNull
   public final SynExceptionLayout exceptionLayout;
   @NonNull
   public final XRecyclerView recyclerView;

   public SecondFunctionBtnDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: the exception layout at 0, the button at 1 and the list at 2.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private SecondFunctionBtnDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // Replaced straight away by invalidateAll() at the end of the constructor.
      this.dirtyFlags = -1L;
      this.exceptionLayout = (SynExceptionLayout)bindings[0];
      this.exceptionLayout.setTag((Object)null);
      this.recyclerView = (XRecyclerView)bindings[2];
      this.actionButton = (Button)bindings[1];
      this.actionButton.setTag((Object)null);
      this.setRootTag(root);
      this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      // Runs after clickListener exists, because the full rebind it schedules attaches that
      // listener to the button.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // bit 2 is the full-rebind bit and the only bit executeBindings() tests, so setting the presenter (bit
         // 1) redraws nothing
         this.dirtyFlags = 2L;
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
    * The new presenter takes effect on the next tap without any view update, because the click
    * handler reads the field only then.
    */
   public void setPresenter(@Nullable ClassificationPresenter presenter) {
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
            setPresenter((ClassificationPresenter) variable);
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
         // Clearing under the lock keeps a setPresenter call racing with this pass from losing its
         // bit.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ClassificationPresenter presenter = this.presenter;
      // The listener is attached only on a full rebind; passes caused by setPresenter alone leave
      // the button as it is.
      if ((2L & dirtyFlags) != 0L) {
         this.actionButton.setOnClickListener(this.clickListener);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      ClassificationPresenter presenter = this.presenter;
      boolean hasPresenter = presenter != null;
      if(hasPresenter) {
         presenter.scrollToTop();
      }

   }

   @NonNull
   public static SecondFunctionBtnDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      if(!"layout/fragment_second_function_btn_detail_0".equals(tag)) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new SecondFunctionBtnDetailBinding(bindingComponent, view);
      }
   }

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.second_function_btn_detail_rv, 2);
   }
}
