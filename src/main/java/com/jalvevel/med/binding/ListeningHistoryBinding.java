package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.my.home.ListContract.HomeEdaHandler;

/**
 * Flag bits: 0x1 is set by setPresenter and 0x2 by invalidateAll(). executeBindings() acts only on 0x2.
 */
public class ListeningHistoryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.listening_history_rv, 2);
  }
  // views
  @NonNull
  public final android.widget.Button actionButton;
  @NonNull
  public final com.jcodecraeer.xrecyclerview.XRecyclerView listeningHistoryList;
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  // variables
  @Nullable
  private HomeEdaHandler presenter;
  // bits of the bindings still to run; -1 marks all of them
  private long mDirtyFlags = -1L;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener callback;

  public ListeningHistoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 is the root, 1 the button, and 2 the list with id listening_history_rv.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.actionButton = (android.widget.Button) bindings[1];
    this.actionButton.setTag(null);
    this.listeningHistoryList = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.callback = new android.databinding.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }
  /**
   * Writes 2 rather than or-ing it in, so a pending presenter bit is dropped. That is harmless
   * because executeBindings() ignores 0x1.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets only bit 0x1, which executeBindings() never tests. The button still uses the new presenter because the
   * click reads the field at click time.
   */
  public void setPresenter(@Nullable HomeEdaHandler presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((HomeEdaHandler) variable);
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
    com.jalvevel.med.my.home.ListContract.HomeEdaHandler presenter = this.presenter;
    // The listener is attached once per invalidateAll(). Later setPresenter calls do not re-attach it.
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(callback);
    }
  }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInvalid, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.jalvevel.med.my.home.ListContract.HomeEdaHandler presenter = this.presenter;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.refresh();
        }
    }
  @NonNull
  public static ListeningHistoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      Object tag = view.getTag();
      if (!"layout/fragment_listening_history_0".equals(tag)) {
          throw new RuntimeException("view tag isn't correct on view:" + tag);
      }
    return new ListeningHistoryBinding(bindingComponent, view);
  }
}
