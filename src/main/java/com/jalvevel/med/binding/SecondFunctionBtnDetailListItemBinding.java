/*
 * Binds one row of a classified information list. setItem fills the tag, title, time, read-count
 * text and thumbnail. setPresenter and setPosition only store values that clicks read later. Two
 * listeners share _internalCallbackOnClick, which tells a row tap (id 1, opening the item's
 * detail) from a play tap (id 2, playing the item at the stored position). Each setter ORs its bit
 * into dirtyFlags under the lock and schedules a rebind. executeBindings() takes and clears the
 * flags and updates only the views whose masks match.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.ClassificationContract.ClassificationPresenter;
import com.jalvevel.med.utils.DateUtils;
import com.jalvevel.med.utils.ImageUtils;
import com.jalvevel.med.utils.NumberUtils;

public class SecondFunctionBtnDetailListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps slots 8 and 9, playIconView and listenerCountView. These keep their tags, and
    * executeBindings() writes nothing to them.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   public final ImageView playIconView;
   @Nullable
   private final View.OnClickListener playClickListener;
   @NonNull
   public final TextView tagView;
   @Nullable
   private final View.OnClickListener itemClickListener;
   @Nullable
   private InformationSingleClassificationResDto item;
   @Nullable
   private Integer position;
   // one bit per bound variable; the highest bit requests a full rebind
   private long dirtyFlags;
   @NonNull
   public final FrameLayout playLayout;
   @Nullable
   private ClassificationPresenter presenter;
   @NonNull
   private final CardView cardView;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView listenerCountView;
   @NonNull
   public final ImageView thumbView;
   @NonNull
   private final RelativeLayout itemLayout;
   @NonNull
   public final TextView readCountView;
   @NonNull
   public final TextView timeView;

   public SecondFunctionBtnDetailListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // Ten slots: 0 to 7 are tagged views whose tags the constructor clears, and 8 and 9 come
      // from sViewsWithIds.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
   }

   private SecondFunctionBtnDetailListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      // -1 holds only until invalidateAll() sets the single full-rebind bit.
      this.dirtyFlags = -1L;
      this.tagView = (TextView)bindings[5];
      this.tagView.setTag((Object)null);
      this.listenerCountView = (TextView)bindings[9];
      this.playIconView = (ImageView)bindings[8];
      this.readCountView = (TextView)bindings[7];
      this.readCountView.setTag((Object)null);
      this.playLayout = (FrameLayout)bindings[3];
      this.playLayout.setTag((Object)null);
      this.thumbView = (ImageView)bindings[4];
      this.thumbView.setTag((Object)null);
      this.timeView = (TextView)bindings[6];
      this.timeView.setTag((Object)null);
      this.titleView = (TextView)bindings[2];
      this.titleView.setTag((Object)null);
      this.cardView = (CardView)bindings[0];
      this.cardView.setTag((Object)null);
      this.itemLayout = (RelativeLayout)bindings[1];
      this.itemLayout.setTag((Object)null);
      this.setRootTag(root);
      // sourceId 1 is the row click on itemLayout and 2 the play click on playLayout; _internalCallbackOnClick(int, View)
      // switches on these ids
      this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      this.playClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
      // Must follow the creation of both listeners, because the full rebind it schedules attaches
      // them.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // bit 8 alone rebinds everything: it is in both masks executeBindings() tests and is the only bit that
         // attaches the two listeners
         this.dirtyFlags = 8L;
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
    * Bit 1 is in neither mask executeBindings() tests (12 and 8), so a new presenter redraws
    * nothing. Both tap branches read it at tap time.
    */
   public void setPresenter(@Nullable ClassificationPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   public void setPosition(@Nullable Integer position) {
      // position is read only when the play area is clicked; bit 2 is in no mask executeBindings() tests, so
      // changing it redraws nothing
      this.position = position;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   /**
    * Bit 4 is in mask 12, so a new item refreshes all text views and the thumbnail, but the
    * listeners are not re-attached.
    */
   public void setItem(@Nullable InformationSingleClassificationResDto item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((ClassificationPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((InformationSingleClassificationResDto) variable);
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
      // Taking and clearing under the lock keeps a concurrent setter's bit for the next pass
      // instead of erasing it.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ClassificationPresenter presenter = this.presenter;
      Integer position = this.position;
      InformationSingleClassificationResDto item = this.item;
      String tagName = null;
      int readCount = 0;
      String thumb = null;
      String title = null;
      Long createTime = null;
      String time = null;
      String readCountText = null;
      // Mask 12 is bits 8 and 4. A null item still runs both formatters, with readCount at 0 and
      // createTime null. Example: setItem alone gives flags 4, and 4 & 12 = 4, so the row
      // refreshes. setPosition alone gives 2 & 12 = 0, so nothing changes.
      if ((12L & dirtyFlags) != 0L) {
         if(item != null) {
            thumb = item.getThumb();
            title = item.getTitle();
            tagName = item.getTagName();
            readCount = item.getReadCount();
            createTime = item.getCreateTime();
         }

         readCountText = NumberUtils.formatCount(readCount);
         time = DateUtils.formatTime(createTime);
      }

      if ((12L & dirtyFlags) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, tagName);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountView, readCountText);
         // thumb may be null here when the item is null; it is passed to loadImage unchanged.
         ImageUtils.loadImage(this.thumbView,  thumb, 110, 70, 3);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView,  time);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView,  title);
      }

      // Bit 8 is only set by invalidateAll(), so the listeners are attached once per full rebind
      // and never replaced by setters.
      if ((8L & dirtyFlags) != 0L) {
         this.playLayout.setOnClickListener(this.playClickListener);
         this.itemLayout.setOnClickListener(this.itemClickListener);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      ClassificationPresenter presenter;
      boolean hasPresenter;
      switch(sourceId) {
      case 1:
         presenter = this.presenter;
         InformationSingleClassificationResDto detailItem = this.item;
         hasPresenter = presenter != null;
         if(hasPresenter) {
            presenter.openInformationDetail(detailItem);
         }
         break;
      case 2:
         presenter = this.presenter;
         Integer playPosition = this.position;
         InformationSingleClassificationResDto playItem = this.item;
         hasPresenter = presenter != null;
         if(hasPresenter) {
            presenter.playItemAt(playPosition, playItem);
         }
      default:
      }
   }

   @NonNull
   public static SecondFunctionBtnDetailListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      if(!"layout/fragment_second_function_btn_detail_list_item_layout_0".equals(tag)) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new SecondFunctionBtnDetailListItemBinding(bindingComponent, view);
      }
   }

   static {
      // Runs once when the class loads, before any constructor reads the array.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.play_info_audio_iv, 8);
      sViewsWithIds.put(R.id.information_listener_count_additional_tv, 9);
   }
}
