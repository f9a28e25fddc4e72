/*
 * Binds a layout whose LinearLayout root holds one divider view and has no variables, so there is
 * never any data to push into the views. The constructor maps both views, links the root to this
 * binding and marks everything dirty. executeBindings() then only clears that mark. bind() refuses
 * any view whose tag is not this layout's tag.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.R;

/**
 * Binds a layout with a LinearLayout root and one divider view. It has no variables, so the only
 * flag it uses is the one set by invalidateAll().
 */
public class ListenerPerspectiveLiveRoomHeaderTwoBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider_v, 1);
  }
  // views
  @NonNull
  public final android.view.View dividerView;
  @NonNull
  public final android.widget.LinearLayout rootLayout;
  // bits of the bindings still to run; -1 marks all of them
  private long mDirtyFlags = -1L;

  public ListenerPerspectiveLiveRoomHeaderTwoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class that no observable fields are tracked, which is why onFieldChange
    // has nothing to handle and returns false.
    super(bindingComponent, root, 0);
    // Two slots: index 0 is the tagged root, and index 1 is the divider, which is found through
    // its id in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.dividerView = (android.view.View) bindings[1];
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root now that the view has been mapped into this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the starting -1 with 1 and schedules the first rebind.
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction or any invalidateAll() until executeBindings() has run and
      // reset the flags to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here, so every id is rejected with false and nothing is stored.
        return false;
    }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are only read and cleared. There are no expressions to apply to the divider or the
    // root.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ListenerPerspectiveLiveRoomHeaderTwoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      // A view inflated from another layout, or one with no tag at all, throws a RuntimeException
      // instead of being bound.
      if (!"layout/fragment_listener_perspective_live_room_header_two_layout_0".equals(tag)) {
          throw new RuntimeException("view tag isn't correct on view:" + tag);
      }
    return new ListenerPerspectiveLiveRoomHeaderTwoBinding(bindingComponent, view);
  }
}
