/*
 * Binds one search-result user row. Five variables (presenter, userType, user, attentionCount,
 * followed) are stored by setters. Each setter sets a dirty bit and schedules a rebind, and
 * executeBindings() later turns the collected bits into view updates. The user's username and
 * nickname fill two text views, and the divider's visibility is whatever the presenter's
 * getItemVisibility returns for followed, userType and attentionCount. A tap on the clickable
 * layout goes through one listener to _internalCallbackOnClick, which hands the current user to
 * the presenter. Only dirtyFlags is guarded by the instance lock; the variable fields are written
 * outside it.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainSearchContract.MainSearchPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;

public class SearchUserItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Filled in the static block with a single entry, so avatarView at slot 5 is the one view whose
    * tag the constructor leaves in place.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @Nullable
   private final View.OnClickListener clickListener;
   @Nullable
   private Integer userType;
   @Nullable
   private MainSearchPresenter presenter;
   @NonNull
   public final ImageView avatarView;
   @Nullable
   private MainSearchUserResDto user;
   // one bit per bound variable; the highest bit requests a full rebind
   private long dirtyFlags;
   @Nullable
   private Integer attentionCount;
   @Nullable
   private Boolean followed;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   public final TextView usernameView;
   @NonNull
   private final RelativeLayout clickableLayout;
   @NonNull
   public final TextView nicknameView;
   @NonNull
   private final View divider;

   /**
    * Collects six views into the array that the private constructor reads by slot index, with slot
    * 5 supplied by sViewsWithIds.
    */
   public SearchUserItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private SearchUserItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // -1 marks everything dirty only until invalidateAll() at the end of the constructor
      // replaces it.
      this.dirtyFlags = -1L;
      // Every view read here has its tag set to null once stored, except avatarView.
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.clickableLayout = (RelativeLayout)bindings[1];
      this.clickableLayout.setTag((Object)null);
      this.divider = (View)bindings[4];
      this.divider.setTag((Object)null);
      this.usernameView = (TextView)bindings[3];
      this.usernameView.setTag((Object)null);
      this.avatarView = (ImageView)bindings[5];
      this.nicknameView = (TextView)bindings[2];
      this.nicknameView.setTag((Object)null);
      this.setRootTag(root);
      // id 1 is the sourceId that _internalCallbackOnClick(int, View) receives for clicks on clickableLayout
      this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      // Must come after clickListener is created, because the pass it schedules attaches that
      // listener to clickableLayout.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // this overwrites instead of ORing; bit 32 is in every mask executeBindings() tests, so it alone
         // refreshes every view and attaches the click listener
         this.dirtyFlags = 32L;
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
    * Bit 1 is in mask 59, so a new presenter recomputes the divider visibility. The click handler
    * reads the field at tap time and needs no rebind to see it. The id given to
    * notifyPropertyChanged is the one setVariable dispatches on.
    */
   public void setPresenter(@Nullable MainSearchPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   /**
    * Bit 2 also feeds mask 59, so only the divider is recomputed, not the text views.
    */
   public void setUserType(@Nullable Integer userType) {
      this.userType = userType;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(21);
      super.requestRebind();
   }

   /**
    * Bit 4 is only in mask 36, so a new user refreshes both text views but does not call
    * getItemVisibility.
    */
   public void setUser(@Nullable MainSearchUserResDto user) {
      this.user = user;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }

   /**
    * Bit 8 feeds mask 59, like userType and followed.
    */
   public void setAttentionCount(@Nullable Integer attentionCount) {
      this.attentionCount = attentionCount;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(96);
      super.requestRebind();
   }

   public void setFollowed(@Nullable Boolean followed) {
      this.followed = followed;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(38);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MainSearchPresenter) variable);
        }
        else if (21 == variableId) {
            setUserType((Integer) variable);
        }
        else if (22 == variableId) {
            setUser((MainSearchUserResDto) variable);
        }
        else if (96 == variableId) {
            setAttentionCount((Integer) variable);
        }
        else if (38 == variableId) {
            setFollowed((Boolean) variable);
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
      // Taking and clearing the flags under the lock means a setter that races with this pass sets
      // fresh bits for the next pass, so its change is not wiped.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      MainSearchPresenter presenter = this.presenter;
      Integer userType = this.userType;
      MainSearchUserResDto user = this.user;
      int itemLayoutType = 0;
      String username = null;
      String nickname = null;
      Integer attentionCount = this.attentionCount;
      Boolean followed = this.followed;
      // Mask 59 is bits 32, 16, 8, 2 and 1. With no presenter, itemLayoutType stays 0, which is
      // View.VISIBLE, so the divider shows. Example: after setUser alone the flags are 4, and 4 &
      // 59 = 0, so getItemVisibility is skipped.
      if ((59L & dirtyFlags) != 0L) {
         if(presenter != null){
            itemLayoutType =  presenter.getItemVisibility(followed, userType, attentionCount);
         }
      }

      // Mask 36 is bits 32 and 4. A null user leaves both strings null, and both text views are
      // given null text.
      if ((36L & dirtyFlags) != 0L) {
         if(user != null){
            username = user.getUsername();
            nickname = user.getNickname();
         }

      }

      // Attached only on a full rebind; the same listener instance is reused for the life of the
      // binding.
      if ((32L & dirtyFlags) != 0L) {
         this.clickableLayout.setOnClickListener(this.clickListener);
      }

      if ((59L & dirtyFlags) != 0L) {
         // The presenter's int goes straight to setVisibility, so it has to be one of
         // View.VISIBLE, INVISIBLE or GONE.
         this.divider.setVisibility(itemLayoutType);
      }

      if ((36L & dirtyFlags) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView,username);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nickname);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      MainSearchPresenter presenter = this.presenter;
      MainSearchUserResDto user = this.user;
      boolean hasPresenter = presenter != null;
      if(hasPresenter) {
         presenter.onUserItemClick(user);
      }

   }

   @NonNull
   public static SearchUserItemBinding bind(@NonNull View view,@Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      if(!"layout/fragment_search_user_item_0".equals(tag)) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new SearchUserItemBinding(bindingComponent, view);
      }
   }

   static {
      sViewsWithIds.put(R.id.search_user_iv, 5);
   }
}
