/*
 * Binds the past-guest screen. It holds a list view found by id and an action button whose tap
 * asks the presenter to scroll back to the top. The only variable is the presenter, whose setter
 * marks bit 1 and requests a rebind. executeBindings attaches the click listener only on the
 * full-rebind bit, so the presenter is read when the button is pressed rather than pushed into any
 * view.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.PastGuestContract.PastGuestPresenter;

public class FragmentPastGuestBinding extends ViewDataBinding implements OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final Button actionBtn;
   @NonNull
   public final XRecyclerView recyclerView;
   /**
    * Starts with all bits set, and the constructor's invalidateAll then replaces it with bit 2.
    */
   private long dirtyFlags = -1L;
   @Nullable
   private PastGuestPresenter presenter;
   @NonNull
   private final RelativeLayout rootLayout;
   @Nullable
   private final View.OnClickListener callback;

   static {
      // The list is found by resource id, so its tag is left as it is and no binding writes to it.
      sViewsWithIds.put(R.id.past_guest_rv, 2);
   }

   public FragmentPastGuestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
      super(bindingComponent, view, 0);
      Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.actionBtn = (Button)bindings[1];
      this.actionBtn.setTag((Object)null);
      // Its tag is not cleared like the other views', because it was not found through a binding
      // tag.
      this.recyclerView = (XRecyclerView)bindings[2];
      this.setRootTag(view);
      this.callback = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         // Bit 2 is this layout's full-rebind bit and the only bit executeBindings acts on.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void setPresenter(@Nullable PastGuestPresenter presenter) {
      this.presenter = presenter;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      // A presenter change requests a rebind, but with only bit 1 set, executeBindings changes
      // nothing on screen.
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((PastGuestPresenter) variable);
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
      // dirty bits: 1 = presenter, 2 = full rebind
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PastGuestPresenter presenter = this.presenter;
      if ((2L & dirtyFlags) != 0L) {
         this.actionBtn.setOnClickListener(this.callback);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      PastGuestPresenter presenter = this.presenter;
      if (presenter != null) {
         presenter.backToTop();
      }

   }

   @NonNull
   public static FragmentPastGuestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // The root must carry this layout's tag; otherwise a RuntimeException reports the tag it
      // found.
      if (!"layout/fragment_past_guest_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new FragmentPastGuestBinding(bindingComponent, view);
      }
   }
}
