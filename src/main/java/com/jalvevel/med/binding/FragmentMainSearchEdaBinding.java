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

/**
 * Only the action button is bound. A presenter change raises a bit but rewrites no view.
 */
public class FragmentMainSearchEdaBinding extends android.databinding.n implements android.databinding.b.a.a_2.a_3 {
   @Nullable
   private static final android.databinding.n.b_2 includes = null;
   @Nullable
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   @Nullable
   private MainSearchPresenter presenter;
   /**
    * Bits: 1 presenter, 2 first pass (listener setup).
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

   public FragmentMainSearchEdaBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.dirtyFlags = -1L;
      Object[] bindings = a(bindingComponent, root, 3, includes, viewsWithIds);
      this.exceptionLayout = (SynExceptionLayout)bindings[0];
      this.exceptionLayout.setTag((Object)null);
      this.actionButton = (Button)bindings[1];
      this.actionButton.setTag((Object)null);
      this.searchEdaList = (XRecyclerView)bindings[2];
      a(root);
      this.clickListener = new android.databinding.b.a.a_2(this, 1);
      markAllDirty();
   }

   /**
    * Bit 2 triggers the one-time listener attachment in b().
    */
   public void markAllDirty() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      e();
   }

   @Override
   public boolean c() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void setPresenter(@Nullable MainSearchPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.e();
   }

   @Override
   protected boolean a(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void b() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MainSearchPresenter presenter = this.presenter;
      if((2L & dirtyFlags) != 0L) {
         this.actionButton.setOnClickListener(this.clickListener);
      }

   }

   /**
    * There is a single listener, so sourceId is not checked. The presenter is looked up when the
    * click happens, and without one the click does nothing.
    */
   @Override
   public final void a(int sourceId, View callbackArg_0) {
      boolean hasPresenter;
      MainSearchPresenter callbackPresenter = this.presenter;
      hasPresenter = callbackPresenter != null;
      if(hasPresenter) {
         callbackPresenter.loadHotSearch();
      }

   }

   @NonNull
   public static FragmentMainSearchEdaBinding bind(@NonNull View view, @Nullable android.databinding.d component) {
      // Any root without this exact layout tag, null included, throws.
      if(!"layout/fragment_main_search_eda_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FragmentMainSearchEdaBinding(component, view);
      }
   }

   static {
      // searchEdaList takes slot 2 by id and keeps its tag.
      viewsWithIds.put(R.id.search_eda_rv, 2);
   }
}
