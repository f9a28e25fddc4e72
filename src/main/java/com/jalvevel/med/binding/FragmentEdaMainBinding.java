/*
 * Wraps an inflated fragment_eda_main layout, holding its views in fields and sending clicks on
 * three of them to an EdaMainPresenter. The constructor maps the view tree into ten slots, builds
 * three callback listeners and calls invalidateAll(), so the executeBindings() pass that follows
 * sees bit 1 and attaches them. setPresenter, called directly or through setVariable with id 72,
 * stores the field and marks bit 0, while _internalCallbackOnClick reads that field at the moment
 * of each click. dirtyFlags is read and changed under the instance lock in every method that uses
 * it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.eda.main.EdaMainContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentEdaMainBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @Nullable
   private final OnClickListener clickListener1;
   @Nullable
   private final OnClickListener clickListener2;
   @Nullable
   private final OnClickListener clickListener3;
   // bit 0: presenter changed, bit 1: full rebind requested
   private long dirtyFlags = -1L;
   @Nullable
   private EdaMainContract.EdaMainPresenter presenter;
   @NonNull
   public final Button button;
   @NonNull
   public final ImageView createEdaIv;
   @NonNull
   public final RelativeLayout edaMainBarLayout;
   @NonNull
   public final RelativeLayout edaMainLayout;
   @NonNull
   public final SynExceptionLayout exceptionLayout;
   @NonNull
   public final FrameLayout frameLayout;
   @NonNull
   private final LinearLayout linearLayout;
   @NonNull
   public final ImageView mainMsgIv;
   @NonNull
   public final ImageView msgHintIv;
   @NonNull
   public final XRecyclerView recyclerNested;

   static {
      sViewsWithIds.put(R.id.eda_main_layout, 4);
      sViewsWithIds.put(R.id.eda_main_bar_layout, 5);
      sViewsWithIds.put(R.id.main_msg_iv, 6);
      sViewsWithIds.put(R.id.msg_hint_iv, 7);
      sViewsWithIds.put(R.id.create_eda_iv, 8);
      sViewsWithIds.put(R.id.recycler_nested, 9);
   }

   public FragmentEdaMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      // The 10 must be one more than the highest slot read below, which is 9, or bindings[9] would
      // fall outside the array.
      Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
      this.createEdaIv = (ImageView)bindings[8];
      this.edaMainBarLayout = (RelativeLayout)bindings[5];
      this.exceptionLayout = (SynExceptionLayout)bindings[0];
      this.exceptionLayout.setTag((Object)null);
      this.button = (Button)bindings[3];
      this.button.setTag((Object)null);
      this.edaMainLayout = (RelativeLayout)bindings[4];
      this.mainMsgIv = (ImageView)bindings[6];
      this.frameLayout = (FrameLayout)bindings[1];
      this.frameLayout.setTag((Object)null);
      this.linearLayout = (LinearLayout)bindings[2];
      this.linearLayout.setTag((Object)null);
      this.msgHintIv = (ImageView)bindings[7];
      this.recyclerNested = (XRecyclerView)bindings[9];
      this.setRootTag(root);
      // The index each listener carries comes back as the first argument of
      // _internalCallbackOnClick, so 1, 2 and 3 must match its cases.
      this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
      this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
      this.clickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
      // Overwrites the initial -1 with 2, so the first executeBindings() attaches the click listeners.
      this.invalidateAll();
   }

   @NonNull
   public static FragmentEdaMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // A null tag or another layout's tag fails the equals test and raises the exception, with
      // the tag found in its message.
      if ("layout/fragment_eda_main_0".equals(view.getTag())) {
         return new FragmentEdaMainBinding(bindingComponent, view);
      } else {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 72 is accepted; a non-null value of another type throws ClassCastException at
        // the cast, and any other id returns false.
        if (72 == variableId) {
            setPresenter((EdaMainContract.EdaMainPresenter) variable);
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
         // Flags are read and cleared under the lock and applied outside it. A setPresenter that
         // lands after this sets bit 0 again, so hasPendingBindings() stays true.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      EdaMainContract.EdaMainPresenter presenter = this.presenter;
      // click listeners are attached only on a full rebind
      if ((dirtyFlags & 2L) != 0L) {
         // button, frameLayout and linearLayout get the listeners built with 3, 1 and 2. These are
         // the cases in _internalCallbackOnClick(int, View) for scrollToTop, onMsgClick and
         // onCreateEdaClick.
         this.button.setOnClickListener(this.clickListener3);
         this.frameLayout.setOnClickListener(this.clickListener1);
         this.linearLayout.setOnClickListener(this.clickListener2);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Assigns 2 rather than OR-ing it in, so a pending bit 0 is dropped; the full pass it schedules
    * attaches the listeners regardless.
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
      EdaMainContract.EdaMainPresenter presenter;
      switch(index) {
      case 1:
         presenter = this.presenter;
         if (presenter != null) {
            hasPresenter = true;
         }

         if (hasPresenter) {
            presenter.onMsgClick();
            return;
         }
         break;
      case 2:
         presenter = this.presenter;
         if (presenter != null) {
            hasPresenter = true;
         }

         if (hasPresenter) {
            presenter.onCreateEdaClick(view);
            return;
         }
         break;
      case 3:
         presenter = this.presenter;
         if (presenter != null) {
            hasPresenter = true;
         }

         if (hasPresenter) {
            presenter.scrollToTop();
            return;
         }
      }

   }

   /**
    * The field is assigned before bit 0 is set, so a executeBindings() that sees the bit also sees the new
    * presenter.
    */
   public void setPresenter(@Nullable EdaMainContract.EdaMainPresenter presenter) {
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
