/*
 * Wraps an inflated fragment_eda_music layout, exposing its root card and its RecyclerView as
 * fields, with no variables and no click handling. The constructor maps two slots and calls
 * invalidateAll(), which schedules one pass of executeBindings() that only clears the flags.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.R;

public class FragmentEdaMusicBinding extends ViewDataBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long dirtyFlags = -1L;
   @Nullable
   private String musicUrl;
   @NonNull
   public final CardView musicCard;
   @NonNull
   public final RecyclerView musicRv;

   static {
      // music_rv has no binding tag and goes to slot 1; the root card in slot 0 is placed by its
      // tag, which the constructor clears.
      sViewsWithIds.put(R.id.music_rv, 1);
   }

   public FragmentEdaMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
      this.musicRv = (RecyclerView)bindings[1];
      this.musicCard = (CardView)bindings[0];
      this.musicCard.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @NonNull
   public static FragmentEdaMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      if ("layout/fragment_eda_music_0".equals(view.getTag())) {
         return new FragmentEdaMusicBinding(bindingComponent, view);
      } else {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable id, so musicUrl can be set only through setMusicUrl.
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
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Nullable
   public String getMusicUrl() {
      return this.musicUrl;
   }

   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   /**
    * Stores the string only: no flag is set and no rebind is requested, and executeBindings()
    * reads no field, so no view changes when this is called.
    */
   public void setMusicUrl(@Nullable String musicUrl) {
      this.musicUrl = musicUrl;
   }
}
