/*
 * Wraps an inflated fragment_eda_recommend layout and sends clicks on its button to an
 * EDARecommendContract.Presenter. The constructor maps three slots, builds one callback listener
 * and calls invalidateAll(); the pass that follows sees bit 1 and attaches the listener to the
 * button. setPresenter, reached directly or through setVariable with id 72, stores the field and
 * marks bit 0, and the click handler reads that field when the click fires.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.eda.recommend.EDARecommendContract;

public class FragmentEdaRecommendBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @Nullable
   private final OnClickListener clickListener1;
   // bit 0: presenter changed, bit 1: full rebind requested
   private long dirtyFlags = -1L;
   @Nullable
   private EDARecommendContract.Presenter presenter;
   @NonNull
   public final Button recommendButton;
   @NonNull
   private final RelativeLayout recommendLayout;
   @NonNull
   public final XRecyclerView recommendRv;

   static {
      // The recycler view has no binding tag and goes to slot 2, after the root layout in slot 0
      // and the button in slot 1.
      sViewsWithIds.put(R.id.eda_recommend_rv, 2);
   }

   public FragmentEdaRecommendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
      this.recommendButton = (Button)bindings[1];
      this.recommendButton.setTag((Object)null);
      this.recommendRv = (XRecyclerView)bindings[2];
      this.recommendLayout = (RelativeLayout)bindings[0];
      this.recommendLayout.setTag((Object)null);
      this.setRootTag(root);
      // Index 1 is passed back to _internalCallbackOnClick, which ignores it because this binding
      // has a single click target.
      this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
      // Replaces the initial -1 with 2, so the first executeBindings() attaches the click listener.
      this.invalidateAll();
   }

   @NonNull
   public static FragmentEdaRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // A null or different tag fails the equals test and raises the exception, naming the tag
      // that was found.
      if ("layout/fragment_eda_recommend_0".equals(view.getTag())) {
         return new FragmentEdaRecommendBinding(bindingComponent, view);
      } else {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72 is taken; a non-null value that is not a Presenter throws ClassCastException
        // at the cast.
        if (72 == variableId) {
            setPresenter((EDARecommendContract.Presenter) variable);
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
         // Read and cleared under the lock. A presenter set after this sets bit 0 again, so hasPendingBindings()
         // keeps reporting pending work.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      EDARecommendContract.Presenter presenter = this.presenter;
      // the click listener is attached only on a full rebind
      if ((dirtyFlags & 2L) != 0L) {
         this.recommendButton.setOnClickListener(this.clickListener1);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int index, View view) {
      EDARecommendContract.Presenter presenter = this.presenter;
      boolean hasPresenter = false;
      if (presenter != null) {
         hasPresenter = true;
      }

      if (hasPresenter) {
         presenter.scrollToTop();
      }

   }

   public void setPresenter(@Nullable EDARecommendContract.Presenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Notifies observers of id 72 and schedules a pass; with only bit 0 set that pass attaches
      // nothing, since the click reads the field itself.
      this.notifyPropertyChanged(72);
      super.requestRebind();
   }
}
