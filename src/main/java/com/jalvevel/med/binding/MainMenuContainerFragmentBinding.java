/*
 * Wires the main menu container's search text and three tab layouts to a
 * MainMenuContract.Presenter through four click listeners that are created once in the
 * constructor. executeBindings() attaches them when the full-rebind bit is set. Each click reports
 * a source id to _internalCallbackOnClick, which reads the presenter at that moment and calls one
 * of its methods. The presenter is the only variable, and setting it changes nothing that is
 * shown.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainMenuContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class MainMenuContainerFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views with no expressions get slots 5 to 10; slots 0 to 4 are the tagged views the
    * constructor untags, with index 0 as the root.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final ImageView mainMenuAddTagIv;
   @NonNull
   public final SynExceptionLayout synExceptionLayout;
   @NonNull
   private final TextView searchTv;
   @NonNull
   private final LinearLayout homeTabLayout;
   @NonNull
   private final LinearLayout messageTabLayout;
   @NonNull
   private final LinearLayout mineTabLayout;
   @NonNull
   public final ImageView msgHintIv;
   @NonNull
   public final LinearLayout searchLayout;
   @NonNull
   public final CardView topLayout;
   @NonNull
   public final ViewPager viewPager;
   // bits: 1 presenter, 2 full rebind
   private long mDirtyFlags;
   /**
    * Read when a click arrives; while it is null, clicks do nothing.
    */
   @Nullable
   private MainMenuContract.Presenter presenter;
   @Nullable
   private final View.OnClickListener mineTabLayoutAndroidViewViewOn2Clicklistener;
   @Nullable
   private final View.OnClickListener homeTabLayoutAndroidViewViewOnClicklistener;
   @Nullable
   private final View.OnClickListener messageTabLayoutAndroidViewViewOn1Clicklistener;
   @Nullable
   private final View.OnClickListener synExceptionLayoutandroidDatabindingkitCommonAdaperStatusLayoutOnRetryListener;

   static {
      sViewsWithIds.put(R.id.search_layout, 5);
      sViewsWithIds.put(R.id.msg_hint_iv, 6);
      sViewsWithIds.put(R.id.top_layout, 7);
      sViewsWithIds.put(R.id.home_container_layout, 8);
      sViewsWithIds.put(R.id.main_menu_add_tag_iv, 9);
      sViewsWithIds.put(R.id.viewPager, 10);
   }

   public MainMenuContainerFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      // All bits are set while mapping; invalidateAll() at the end narrows this to 2.
      this.mDirtyFlags = -1L;
      // 11 slots: 0 to 4 come from binding tags in the layout and 5 to 10 from sViewsWithIds, so
      // the root SynExceptionLayout sits at index 0.
      Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
      this.tabLayout = (TabLayout)bindings[8];
      this.mainMenuAddTagIv = (ImageView)bindings[9];
      this.synExceptionLayout = (SynExceptionLayout)bindings[0];
      this.synExceptionLayout.setTag((Object)null);
      this.searchTv = (TextView)bindings[1];
      this.searchTv.setTag((Object)null);
      this.homeTabLayout = (LinearLayout)bindings[2];
      this.homeTabLayout.setTag((Object)null);
      this.messageTabLayout = (LinearLayout)bindings[3];
      this.messageTabLayout.setTag((Object)null);
      this.mineTabLayout = (LinearLayout)bindings[4];
      this.mineTabLayout.setTag((Object)null);
      this.msgHintIv = (ImageView)bindings[6];
      this.searchLayout = (LinearLayout)bindings[5];
      this.topLayout = (CardView)bindings[7];
      this.viewPager = (ViewPager)bindings[10];
      this.setRootTag(root);
      // Each number is the source id passed back to _internalCallbackOnClick(int, View) and selects its switch case.
      this.mineTabLayoutAndroidViewViewOn2Clicklistener = new android.databinding.generated.callback.OnClickListener(this, 4);
      this.homeTabLayoutAndroidViewViewOnClicklistener = new android.databinding.generated.callback.OnClickListener(this, 2);
      this.messageTabLayoutAndroidViewViewOn1Clicklistener = new android.databinding.generated.callback.OnClickListener(this, 3);
      this.synExceptionLayoutandroidDatabindingkitCommonAdaperStatusLayoutOnRetryListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * A root whose tag is not this layout's key fails, a null tag included, with a RuntimeException
    * that shows the tag it found.
    */
   @NonNull
   public static MainMenuContainerFragmentBinding bindWithComponent(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      if(!"layout/fragment_main_menu_container_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new MainMenuContainerFragmentBinding(bindingComponent, view);
      }
   }

   /**
    * Bit 2 is the full-rebind bit and the only one executeBindings() acts on.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   /**
    * Also true after setPresenter(), because bit 1 stays set until the next pass clears it, even
    * though that pass updates nothing for it.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if(this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }
    /**
     * Only id 72, the presenter, is accepted; any other id returns false and changes nothing, and
     * a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MainMenuContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


   /**
    * No observed fields were registered with the superclass, so this returns false.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Clears the mask under the lock. Listeners are attached only when bit 2 is in the snapshot,
    * which follows invalidateAll(); a pass with mask 1 alone changes no view.
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      MainMenuContract.Presenter presenter = this.presenter;
      // As wired, searchTv calls onCreateLiveClick (id 1), homeTabLayout onMainMsgClick (id 2),
      // messageTabLayout onEditLabelClick (id 3) and mineTabLayout onSearchClick (id 4).
      if((dirtyFlags & 2L) != 0L) {
         this.searchTv.setOnClickListener(this.synExceptionLayoutandroidDatabindingkitCommonAdaperStatusLayoutOnRetryListener);
         this.homeTabLayout.setOnClickListener(this.homeTabLayoutAndroidViewViewOnClicklistener);
         this.messageTabLayout.setOnClickListener(this.messageTabLayoutAndroidViewViewOn1Clicklistener);
         this.mineTabLayout.setOnClickListener(this.mineTabLayoutAndroidViewViewOn2Clicklistener);
      }

   }

   /**
    * Each case reads the presenter at click time, so listeners attached before setPresenter()
    * still reach the new presenter; a null presenter makes the click a no-op.
    */
   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      boolean hasPresenter;
      switch(sourceId) {
      case 1: {
         MainMenuContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onCreateLiveClick();
         }
         break;
      }
      case 2: {
         MainMenuContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onMainMsgClick();
         }
         break;
      }
      case 3: {
         MainMenuContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onEditLabelClick();
         }
         break;
      }
      case 4: {
         MainMenuContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onSearchClick();
         }
      }
      default:
         break;
      }

   }

   /**
    * Takes effect on the next click without any view update, because listeners read the field at
    * click time and executeBindings() ignores bit 1.
    */
   public void setPresenter(@Nullable MainMenuContract.Presenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // Property-change callbacks registered on this binding are still told about id 72, even
      // though no view depends on it.
      this.notifyPropertyChanged(72);
      super.requestRebind();
   }
}
