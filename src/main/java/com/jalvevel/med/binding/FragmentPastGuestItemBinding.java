/*
 * Binds one row of the past-guest list. The row shows an avatar, nickname and follower count from
 * a PastGuestResDto, and the presenter produces the count text. The setters for the presenter and
 * the guest mark dirty bits 1 and 2 and request a rebind, and executeBindings chooses which views
 * to refresh from those bits. The whole row is the click target, and a tap reports the view and
 * the current guest to the presenter.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.PastGuestContract.PastGuestPresenter;
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentPastGuestItemBinding extends ViewDataBinding implements OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final TextView funsCountTv;
   @NonNull
   public final ImageView avatarIv;
   @NonNull
   public final RelativeLayout specialColumnGuestLayout;
   @NonNull
   public final TextView nicknameTv;
   private long dirtyFlags = -1L;
   @Nullable
   private PastGuestPresenter presenter;
   @Nullable
   private PastGuestResDto guest;
   @NonNull
   private final LinearLayout rootLayout;
   @Nullable
   private final View.OnClickListener callback;

   static {
      // The inner guest layout is reached by id, so it is exposed but keeps its tag, and no
      // binding writes to it.
      sViewsWithIds.put(R.id.special_column_guest_layout, 4);
   }

   public FragmentPastGuestItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
      super(bindingComponent, view, 0);
      Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.funsCountTv = (TextView)bindings[2];
      this.funsCountTv.setTag((Object)null);
      this.avatarIv = (ImageView)bindings[1];
      this.avatarIv.setTag((Object)null);
      this.specialColumnGuestLayout = (RelativeLayout)bindings[4];
      this.nicknameTv = (TextView)bindings[3];
      this.nicknameTv.setTag((Object)null);
      this.setRootTag(view);
      this.callback = new OnClickListener(this, 1);
      // Sets the flags to 4, so the first pass binds the avatar, nickname, count and click
      // listener together.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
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
      super.requestRebind();
   }

   public void setGuest(@Nullable PastGuestResDto guest) {
      this.guest = guest;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((PastGuestPresenter) variable);
        }
        else if (22 == variableId) {
            setGuest((PastGuestResDto) variable);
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
      // dirty bits: 1 = presenter, 2 = guest, 4 = full rebind
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PastGuestPresenter presenter = this.presenter;
      PastGuestResDto guest = this.guest;
      String imageUrl = null;
      String nickname = null;
      String fansCountStr = null;
      // Boxed, and left null when there is no guest. It is passed on as is, so formatFollowCount
      // receives null in that case.
      Integer fansCount = null;
      // Mask 7 covers the presenter, guest and full-rebind bits, because the count text depends on
      // both objects.
      if ((7L & dirtyFlags) != 0L) {
         // The avatar and nickname come only from the guest, so a presenter-only change (flags 1)
         // skips them and leaves those views as they were.
         if ((6L & dirtyFlags) != 0L && guest != null) {
            imageUrl = guest.getThumb();
            nickname = guest.getNickname();
         }

         if (guest != null) {
            fansCount = guest.getFunsCount();
         }

         if (presenter != null) {
            // Without a presenter, the count text stays null and the follower-count view is
            // cleared.
            fansCountStr = presenter.formatFollowCount(fansCount);
         }
      }

      if ((4L & dirtyFlags) != 0L) {
         // Here the row root itself, not an inner layout, receives the tap listener.
         this.rootLayout.setOnClickListener(this.callback);
      }

      if ((7L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.funsCountTv, fansCountStr);
      }

      if ((6L & dirtyFlags) != 0L) {
         // With a null guest the URL is null, and loadAvatar is given null for this row.
         ImageLoader.loadAvatar(this.avatarIv, imageUrl);
         TextViewBindingAdapter.setText(this.nicknameTv, nickname);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      PastGuestPresenter presenter = this.presenter;
      PastGuestResDto guest = this.guest;
      if (presenter != null) {
         // The presenter and guest are read at tap time, so a guest set after the last rebind is
         // the one reported. The tap does nothing while no presenter is set.
         presenter.onItemClick(callbackArg_0, guest);
      }

   }

   @NonNull
   public static FragmentPastGuestItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Throws a RuntimeException for any root whose tag is not this layout's.
      if (!"layout/fragment_past_guest_item_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new FragmentPastGuestItemBinding(bindingComponent, view);
      }
   }
}
