/*
 * Wraps an inflated fragment_eda_sort layout and sends clicks on one image and three item layouts
 * to a SortContract.SortPresenter. The constructor maps nine slots, builds four callback listeners
 * with indices 3, 4, 1 and 2, and calls invalidateAll(); the pass that follows sees bit 1 and
 * attaches them. setPresenter, directly or through setVariable with id 72, stores the field and
 * marks bit 0, while the click handler reads that field at the moment of each click. dirtyFlags is
 * read and changed under the instance lock in every method that uses it.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.edit.SortContract;

public class FragmentEdaSortBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * The four views without binding tags take slots 5 to 8; slots 0 to 4 hold the root, the image
    * and the three item layouts, whose tags the constructor clears.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @Nullable
   private final OnClickListener clickListener1;
   @Nullable
   private final OnClickListener clickListener2;
   @Nullable
   private final OnClickListener clickListener3;
   @Nullable
   private final OnClickListener clickListener4;
   // bit 0: presenter changed, bit 1: full rebind requested
   private long dirtyFlags = -1L;
   @Nullable
   private SortContract.SortPresenter presenter;
   @NonNull
   public final RelativeLayout editHomeLayout;
   @NonNull
   public final TextView hintTv;
   @NonNull
   public final TextView sortCompleteTv;
   @NonNull
   public final ImageView sortIv;
   @NonNull
   public final RecyclerView sortRv;
   @NonNull
   private final LinearLayout sortItemLayout1;
   @NonNull
   private final LinearLayout sortItemLayout2;
   @NonNull
   private final LinearLayout sortItemLayout3;
   @NonNull
   private final RelativeLayout sortLayout;

   static {
      sViewsWithIds.put(R.id.eda_edit_home_layout, 5);
      sViewsWithIds.put(R.id.eda_sort_complete_tv, 6);
      sViewsWithIds.put(R.id.hint_tv, 7);
      sViewsWithIds.put(R.id.eda_sort_rv, 8);
   }

   public FragmentEdaSortBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      // Nine slots cover indices 0 to 8; the count must stay one above the highest slot read
      // below.
      Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
      this.editHomeLayout = (RelativeLayout)bindings[5];
      this.sortCompleteTv = (TextView)bindings[6];
      this.sortRv = (RecyclerView)bindings[8];
      this.sortIv = (ImageView)bindings[1];
      this.sortIv.setTag((Object)null);
      this.hintTv = (TextView)bindings[7];
      this.sortLayout = (RelativeLayout)bindings[0];
      this.sortLayout.setTag((Object)null);
      this.sortItemLayout1 = (LinearLayout)bindings[2];
      this.sortItemLayout1.setTag((Object)null);
      this.sortItemLayout2 = (LinearLayout)bindings[3];
      this.sortItemLayout2.setTag((Object)null);
      this.sortItemLayout3 = (LinearLayout)bindings[4];
      this.sortItemLayout3.setTag((Object)null);
      this.setRootTag(root);
      // Field names and indices do not line up: clickListener1 carries 3 and clickListener3
      // carries 1, so executeBindings() must pick each field by the index it carries, not by its
      // name.
      this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 3);
      this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 4);
      this.clickListener3 = new android.databinding.generated.callback.OnClickListener(this, 1);
      this.clickListener4 = new android.databinding.generated.callback.OnClickListener(this, 2);
      // Replaces the initial -1 with 2, so the first executeBindings() attaches all four listeners.
      this.invalidateAll();
   }

   @NonNull
   public static FragmentEdaSortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // A null or foreign tag fails the test and throws, naming the tag found.
      if ("layout/fragment_eda_sort_0".equals(view.getTag())) {
         return new FragmentEdaSortBinding(bindingComponent, view);
      } else {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72 is accepted; a non-null value of another type throws ClassCastException at
        // the cast.
        if (72 == variableId) {
            setPresenter((SortContract.SortPresenter) variable);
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
         // Read and cleared under the lock. A setPresenter that lands afterwards sets bit 0 again,
         // so hasPendingBindings() stays true.
         this.dirtyFlags = 0L;
      }

      SortContract.SortPresenter presenter = this.presenter;
      // click listeners are attached only on a full rebind
      if ((dirtyFlags & 2L) != 0L) {
         // Each view gets the listener built with the index of its case in _internalCallbackOnClick(int, View): sortIv
         // gets 1, and item layouts 1 to 3 get 2, 3 and 4. Swapping these lines or the
         // constructor's numbers changes which presenter method a view calls.
         this.sortIv.setOnClickListener(this.clickListener3);
         this.sortItemLayout1.setOnClickListener(this.clickListener4);
         this.sortItemLayout2.setOnClickListener(this.clickListener1);
         this.sortItemLayout3.setOnClickListener(this.clickListener2);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Assigns 2 rather than OR-ing it in, so a pending bit 0 is dropped; the full pass it triggers
    * attaches all four listeners anyway.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final void _internalCallbackOnClick(int index, View view) {
      boolean hasPresenter = false;
      SortContract.SortPresenter presenter;
      switch(index) {
      case 1:
         presenter = this.presenter;
         if (presenter != null) {
            hasPresenter = true;
         }

         if (hasPresenter) {
            presenter.goBack();
            return;
         }
         break;
      case 2:
         presenter = this.presenter;
         if (presenter != null) {
            hasPresenter = true;
         }

         if (hasPresenter) {
            presenter.completeSort();
            return;
         }
         break;
      case 3:
         presenter = this.presenter;
         if (presenter != null) {
            hasPresenter = true;
         }

         if (hasPresenter) {
            presenter.deleteSelected();
            return;
         }
         break;
      case 4:
         presenter = this.presenter;
         if (presenter != null) {
            hasPresenter = true;
         }

         if (hasPresenter) {
            presenter.selectAll();
            return;
         }
      }

   }

   public void setPresenter(@Nullable SortContract.SortPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Notifies observers of id 72 and schedules a pass; bit 0 alone makes executeBindings()
      // attach nothing, since clicks read the presenter field directly.
      this.notifyPropertyChanged(72);
      super.requestRebind();
   }
}
