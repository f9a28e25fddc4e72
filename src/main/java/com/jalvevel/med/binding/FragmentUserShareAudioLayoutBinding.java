/*
 * Binds one card view to a CourseShareBgDto item. The checkbox mirrors the item's chosen state,
 * and a tap on the card passes the item and its position to the presenter's chooseBg. Setters
 * store an input and set a dirty bit. executeBindings clears the bits under the lock and updates
 * the checkbox only when the item changed or on a full rebind. Presenter and position are read
 * only at click time, and bind accepts only a root carrying this layout's tag.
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
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.my.home.ShareContract;

public class FragmentUserShareAudioLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps one view id to slot 2. That view carries no binding expression, so it is found by id and
   * its tag is not cleared.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  @Nullable
  private ShareContract.ShareContractPresenter mPresenter;
  
  @Nullable
  private Integer mPosition;
  
  @Nullable
  private CourseShareBgDto mBgItem;
  
  /**
   * Bits: 0x1 presenter, 0x2 position, 0x4 bgItem, 0x8 full rebind. Presenter and position changes
   * update no view; they are only read in _internalCallbackOnClick(...).
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  public final TextView recommendTitle;
  
  @NonNull
  public final CheckBox chosenCheck;
  
  @NonNull
  private final CardView cardRoot;
  
  @Nullable
  private final View.OnClickListener itemClickListener;
  
  static {
    sViewsWithIds.put(R.id.anchor_recommend_avatar_iv, 2);
  }
  
  public FragmentUserShareAudioLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 is the card root and 1 is the checkbox, both found by tag and then cleared.
    // Slot 2 is found by id.
    Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.recommendTitle = (TextView)bindings[2];
    this.chosenCheck = (CheckBox)bindings[1];
    this.chosenCheck.setTag(null);
    this.cardRoot = (CardView)bindings[0];
    this.cardRoot.setTag(null);
    setRootTag(root);
    this.itemClickListener = new OnClickListener(this, 1);
    // Called last, after the listener exists, so the first pass can attach it.
    invalidateAll();
  }
  
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is part of every check in executeBindings, so this refreshes the checkbox and attaches
      // the card listener on the next pass.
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
   * Sets bit 0x1, which no block in executeBindings tests. A new presenter takes effect at the
   * next tap, not at the next pass.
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
   * Like the presenter, the position only feeds the click callback. Its bit 0x2 changes no view.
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
   * Sets bit 0x4, which makes the next pass refresh the checkbox from this item.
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
    ShareContract.ShareContractPresenter presenter = this.mPresenter;
    Integer position = this.mPosition;
    CourseShareBgDto bgItem = this.mBgItem;
    boolean bgItemChosen = false;
    if ((dirtyFlags & 0xC) != 0 && 
      bgItem != null)
      bgItemChosen = bgItem.isChosen(); 
    if ((dirtyFlags & 0xC) != 0)
      CompoundButtonBindingAdapter.setChecked(this.chosenCheck, bgItemChosen); 
    // Only a full rebind attaches the listener, because the field never changes after the
    // constructor.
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
  public static FragmentUserShareAudioLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_user_share_audio_layout_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentUserShareAudioLayoutBinding(bindingComponent, view);
  }
}
