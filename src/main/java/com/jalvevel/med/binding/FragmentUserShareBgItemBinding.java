/*
 * Binds one card view to a CourseShareBgDto item. ImageLoader shows the item's background URL, the
 * checkbox mirrors its chosen state, and a tap sends the item and its position to the presenter's
 * chooseBg. Setters store inputs and set dirty bits. executeBindings copies and clears those bits
 * under the lock, then refreshes the image and the checkbox together when the item changes or on a
 * full rebind. Presenter and position matter only when a tap happens.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.my.home.ShareContract;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentUserShareBgItemBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * No view is looked up by id, so all three slots are found by their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  
  @Nullable
  private ShareContract.ShareContractPresenter mPresenter;
  
  @Nullable
  private Integer mPosition;
  
  @Nullable
  private CourseShareBgDto mBgItem;
  
  /**
   * Bits: 0x1 presenter, 0x2 position, 0x4 bgItem, 0x8 full rebind. It starts with every bit set,
   * and the constructor's invalidateAll narrows it to 0x8. Presenter and position bits update no
   * view.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  public final ImageView bgImage;
  
  @NonNull
  public final CheckBox chosenCheck;
  
  @NonNull
  private final CardView cardRoot;
  
  @Nullable
  private final View.OnClickListener itemClickListener;
  
  public FragmentUserShareBgItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 is the card root, 1 is the image and 2 is the checkbox. Each is found by tag,
    // and the tag is then cleared.
    Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.bgImage = (ImageView)bindings[1];
    this.bgImage.setTag(null);
    this.chosenCheck = (CheckBox)bindings[2];
    this.chosenCheck.setTag(null);
    this.cardRoot = (CardView)bindings[0];
    this.cardRoot.setTag(null);
    setRootTag(root);
    this.itemClickListener = new OnClickListener(this, 1);
    // Runs after the listener is created, so the first pass can attach it to the card.
    invalidateAll();
  }
  
  /**
   * Only 0x8 is set, and every check in executeBindings includes it, so the next pass loads the
   * image, sets the checkbox and attaches the listener.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    } 
  }
  
  /**
   * Bit 0x1 is tested by no block in executeBindings, so the new presenter is seen only at the
   * next tap.
   */
  public void setPresenter(@Nullable ShareContract.ShareContractPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1;
    } 
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  
  /**
   * Bit 0x2 likewise updates no view. The position is read only when the card is tapped.
   */
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2;
    } 
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  /**
   * Bit 0x4 makes the next pass reload the image and reset the checkbox from this item.
   */
  public void setBgItem(@Nullable CourseShareBgDto BgItem) {
    this.mBgItem = BgItem;
    synchronized(this) {
      mDirtyFlags |= 0x4;
    } 
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((ShareContract.ShareContractPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setBgItem((CourseShareBgDto) variable);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    } 
    ShareContract.ShareContractPresenter Presenter = this.mPresenter;
    Integer Position = this.mPosition;
    CourseShareBgDto BgItem = this.mBgItem;
    boolean bgItemChosen = false;
    String bgItemBgUrl = null;
    if ((dirtyFlags & 0xC) != 0 && 
      BgItem != null) {
      bgItemChosen = BgItem.isChosen();
      bgItemBgUrl = BgItem.getBgUrl();
    } 
    if ((dirtyFlags & 0xC) != 0) {
      ImageLoader.loadImage(this.bgImage, bgItemBgUrl);
      CompoundButtonBindingAdapter.setChecked(this.chosenCheck, bgItemChosen);
    } 
    // The listener field never changes after the constructor, so it is attached only on a full
    // rebind.
    if ((dirtyFlags & 0x8) != 0)
      this.cardRoot.setOnClickListener(this.itemClickListener); 
  }
  
  @Override
  public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
    ShareContract.ShareContractPresenter presenter = this.mPresenter;
    Integer position = this.mPosition;
    CourseShareBgDto bgItem = this.mBgItem;
    if (presenter != null)
      presenter.chooseBg(bgItem, position.intValue()); 
  }
  
  @NonNull
  public static FragmentUserShareBgItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_user_share_bg_item_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentUserShareBgItemBinding(bindingComponent, view);
  }
}
