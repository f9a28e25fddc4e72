/*
 * Wraps an inflated fragment_eda_rotate layout, exposing its CropImageView and holding the root
 * layout privately; there are no variables, observers or listeners. The constructor maps two slots
 * and calls invalidateAll(), so one pass of executeBindings() runs, which only resets the flags to
 * zero.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.jalvevel.med.R;

public class FragmentEdaRotateBinding extends ViewDataBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long dirtyFlags = -1L;
   @NonNull
   public final CropImageView rotateIv;
   @NonNull
   private final RelativeLayout rotateLayout;

   static {
      // roate_iv has no binding tag and goes to slot 1; the root layout in slot 0 is placed by its
      // tag, which the constructor clears.
      sViewsWithIds.put(R.id.roate_iv, 1);
   }

   public FragmentEdaRotateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
      this.rotateLayout = (RelativeLayout)bindings[0];
      this.rotateLayout.setTag((Object)null);
      this.rotateIv = (CropImageView)bindings[1];
      this.setRootTag(root);
      this.invalidateAll();
   }

   @NonNull
   public static FragmentEdaRotateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Any other tag, null included, throws, with the tag found in the message.
      if ("layout/fragment_eda_rotate_0".equals(view.getTag())) {
         return new FragmentEdaRotateBinding(bindingComponent, view);
      } else {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }


   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         long dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      // True from construction until the first executeBindings() runs, and again after each
      // invalidateAll().
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void invalidateAll() {
      synchronized(this) {
         // Uses 1 rather than the 2 of the other bindings. Only a non-zero value matters here,
         // since executeBindings() tests no bit.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
