package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.my.home.p.HomeEdaHandler;

/**
 * Flag bits: 0x1 is set by setPresenter and 0x2 by i(). b() acts only on 0x2.
 */
public class LiveListBinding extends android.databinding.n implements android.databinding.b.a.a_2.a_3 {
  private static final android.databinding.n.b_2 sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_list_rv, 2);
  }
  // views
  @NonNull
  public final android.widget.Button actionButton;
  @NonNull
  public final com.jcodecraeer.xrecyclerview.XRecyclerView liveListRecyclerView;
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

  public LiveListBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: 0 is the root, 1 the button, and 2 the list with id live_list_rv.
    final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.actionButton = (android.widget.Button) bindings[1];
    this.actionButton.setTag(null);
    this.liveListRecyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[2];
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    a(root);
    this.callback = new android.databinding.b.a.a_2(this, 1);
    i();
  }
  /**
   * Writes 2 rather than or-ing it in, so a pending presenter bit is dropped. That is harmless
   * because b() ignores 0x1.
   */
  public void i() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    e();
  }

  @Override
  public boolean c() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets only bit 0x1, which b() never tests. The button still uses the new presenter because the
   * click reads the field at click time.
   */
  public void setPresenter(@Nullable HomeEdaHandler presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(72);
    super.e();
  }

  @Override
  protected boolean a(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void b() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.jalvevel.med.my.home.p.HomeEdaHandler presenter = this.presenter;
    if ((dirtyFlags & 0x2L) != 0) {
      this.actionButton.setOnClickListener(callback);
    }
  }

    @Override
    public final void a(int _internalCallbackNumInvalid, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.jalvevel.med.my.home.p.HomeEdaHandler presenter = this.presenter;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onActionButtonClick();
        }
    }
  @NonNull
  public static LiveListBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
      Object tag = view.getTag();
      if (!"layout/fragment_live_list_0".equals(tag)) {
          throw new RuntimeException("view tag isn't correct on view:" + tag);
      }
    return new LiveListBinding(bindingComponent, view);
  }
}
