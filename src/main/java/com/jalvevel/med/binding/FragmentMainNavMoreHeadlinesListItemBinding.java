/*
 * Binds one headline row. The item's title, tag, duration and read count go into text views, and
 * its thumbnail is loaded through ImageLoader. Two click areas forward taps to the presenter. Each
 * setter stores its value, raises a dirty bit and asks for a rebind; executeBindings() later takes
 * a snapshot of the bits and updates only the views those bits cover. The row and the frame each
 * get a listener whose id selects the branch in _internalCallbackOnClick(int, View), which reads
 * the presenter, position and item as they are at click time, not as they were at the last bind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.HeadlinesContract.HeadlinesContractPresenter;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class FragmentMainNavMoreHeadlinesListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
   /**
    * Maps the resource ids of views that have no binding tag to their slots in the array that
    * mapBindings() fills; the static block registers slots 8 to 10 here.
    */
   @Nullable
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   @Nullable
   private HeadlinesContractPresenter presenter;
   @Nullable
   private Integer position;
   @Nullable
   private InformationSingleClassificationResDto item;
   /**
    * Pending-change bits: 1 for presenter, 2 for position, 4 for item, 8 for a full refresh. The
    * field is only read or written under the object's lock.
    */
   private long dirtyFlags;
   @NonNull
   public final TextView audioDurationHintTv;
   @NonNull
   public final TextView durationTv;
   @NonNull
   public final TextView tagNameTv;
   @NonNull
   public final TextView listenerCountAdditionalTv;
   @NonNull
   public final TextView readCountTv;
   @NonNull
   public final FrameLayout clickFrameLayout;
   @NonNull
   public final ImageView thumbImageView;
   @NonNull
   public final TextView titleTv;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final RelativeLayout clickRelativeLayout;
   @NonNull
   public final ImageView playInfoAudioIv;
   @Nullable
   private final View.OnClickListener frameClickListener;
   @Nullable
   private final View.OnClickListener layoutClickListener;

   public FragmentMainNavMoreHeadlinesListItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The 0 passed on is the number of observable fields this binding listens to, which is why
      // onFieldChange() has nothing to handle.
      super(bindingComponent, root, 0);
      // The -1 does not last: invalidateAll() at the end of the constructor replaces it with 8.
      this.dirtyFlags = -1L;
      // Fills an 11-slot array: tagged views go into the slot given by their tag, and the ids
      // registered in viewsWithIds go into slots 8 to 10.
      Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
      this.audioDurationHintTv = (TextView)bindings[10];
      this.durationTv = (TextView)bindings[7];
      // Each view found by tag has its tag cleared once captured; the three views found by id keep
      // theirs.
      this.durationTv.setTag((Object)null);
      this.tagNameTv = (TextView)bindings[5];
      this.tagNameTv.setTag((Object)null);
      this.listenerCountAdditionalTv = (TextView)bindings[9];
      this.readCountTv = (TextView)bindings[6];
      this.readCountTv.setTag((Object)null);
      this.clickFrameLayout = (FrameLayout)bindings[2];
      this.clickFrameLayout.setTag((Object)null);
      this.thumbImageView = (ImageView)bindings[3];
      this.thumbImageView.setTag((Object)null);
      this.titleTv = (TextView)bindings[4];
      this.titleTv.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.clickRelativeLayout = (RelativeLayout)bindings[1];
      this.clickRelativeLayout.setTag((Object)null);
      this.playInfoAudioIv = (ImageView)bindings[8];
      setRootTag(root);
      // Ids 2 (frame, player state) and 1 (row, item click) are the sourceId values handled in
      // _internalCallbackOnClick(int, View).
      this.frameClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
      this.layoutClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      invalidateAll();
   }

   /**
    * Bit 8 alone still passes the 12 mask in executeBindings(). The first pass therefore also fills the texts
    * and thumbnail, using empty defaults when no item is set yet.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      requestRebind();
   }

   /**
    * Returns true while any bit is pending, including bits 1 and 2, which executeBindings() maps to no view.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   /**
    * Only bit 1 is raised and executeBindings() binds no view from it. A new presenter takes effect at the next
    * click; setPosition behaves the same way.
    */
   public void setPresenter(@Nullable HeadlinesContractPresenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   public void setPosition(@Nullable Integer position) {
      this.position = position;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   /**
    * Bit 4 falls inside the 12 mask, so a new item refreshes every text and the thumbnail on the
    * next pass.
    */
   public void setItem(@Nullable InformationSingleClassificationResDto item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(22);
      super.requestRebind();
   }
    /**
     * Sends each variable id to its typed setter and returns false for any id this layout does not
     * declare. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((HeadlinesContractPresenter) variable);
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
      int readCount = 0;
      String contentAdditionalStrI = null;
      synchronized(this) {
         // The bits are copied and cleared under the lock, so a setter called while views are
         // being updated raises new bits for another pass instead of having them wiped.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      HeadlinesContractPresenter presenter = this.presenter;
      Integer position = this.position;
      InformationSingleClassificationResDto item = this.item;
      int durationI = 0;
      String duration = null;
      String thumbURL = null;
      String titleNews = null;
      String tagNameI = null;
      if((12L & dirtyFlags) != 0L) {
         // With a null item the numbers stay 0 and the strings stay null, so the row gets the
         // formatted zero duration and count, empty title and tag, and a null image URL.
         if(item != null) {
            durationI = item.getDuration();
            readCount = item.getReadCount();
            thumbURL = item.getThumb();
            titleNews = item.getTitle();
            tagNameI = item.getTagName();
         }

         duration = DateUtil.formatDurationMinSec(durationI);
         contentAdditionalStrI = StringHelper.formatCount(readCount);
      }

      if((12L & dirtyFlags) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.durationTv, duration);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameTv, tagNameI);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountTv, contentAdditionalStrI);
         // The three numbers are passed to ImageLoader as they stand; when the item is null, a
         // null URL is passed as well.
         ImageLoader.loadImage(this.thumbImageView, thumbURL, 70, 50, 3);
         android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleNews);
      }

      // Listeners are attached only on a full refresh. They carry no data, so later item or
      // presenter changes do not require attaching them again.
      if((8L & dirtyFlags) != 0L) {
         this.clickFrameLayout.setOnClickListener(this.frameClickListener);
         this.clickRelativeLayout.setOnClickListener(this.layoutClickListener);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      boolean hasPresenter;
      HeadlinesContractPresenter callbackPresenter;
      InformationSingleClassificationResDto callbackItem;
      switch(sourceId) {
      case 1:
         callbackPresenter = this.presenter;
         callbackItem = this.item;
         hasPresenter = callbackPresenter != null;
         if(hasPresenter) {
            callbackPresenter.openInformationDetail(callbackItem);
         }
         break;
      case 2:
         callbackPresenter = this.presenter;
         Integer callbackPosition = this.position;
         callbackItem = this.item;
         hasPresenter = callbackPresenter != null;
         if(hasPresenter) {
            // position is the boxed value last set and is null if setPosition() was never called.
            callbackPresenter.playAudio(callbackPosition, callbackItem);
         }
      }

   }

   @NonNull
   public static FragmentMainNavMoreHeadlinesListItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
      if(!"layout/fragment_main_nav_more_headlines_list_item_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new FragmentMainNavMoreHeadlinesListItemBinding(component, view);
      }
   }

   static {
      viewsWithIds.put(R.id.play_info_audio_iv, 8);
      viewsWithIds.put(R.id.information_listener_count_additional_tv, 9);
      viewsWithIds.put(R.id.audio_duration_hint_tv, 10);
   }
}
