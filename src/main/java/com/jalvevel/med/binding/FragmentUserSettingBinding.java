/*
 * Binds a settings screen's views to five inputs held in fields, and sends every click on the
 * screen to a presenter. Each setter stores its input, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock, then
 * refreshes only the views that depend on a marked input. Click listeners are built once in the
 * constructor, each with a numeric id, and are attached to views only on a full rebind. All of
 * them funnel into _internalCallbackOnClick, which reads the presenter at click time. bind checks
 * the root view's layout tag before constructing.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.setting.UserSettingContract;

/**
 * Binds the user settings screen. Five inputs (presenter, gesture flag, password status, password
 * flag, account text) drive two checkboxes, a hint, a visibility and a text. Every click goes to
 * the presenter through _internalCallbackOnClick(...).
 */
public class FragmentUserSettingBinding extends ViewDataBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps three view ids to binding slots 14, 15 and 16. These views carry no binding expression,
   * so mapBindings finds them by id instead of by tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Inputs read by executeBindings and by the click callback. Each one is written only through its
   * setter, which also sets its dirty bit.
   */
  @Nullable
  private UserSettingContract.UserSettingPresenter mPresenter;
  
  @Nullable
  private Boolean mGestureEnabled;
  
  @Nullable
  private Integer mPwdStatus;
  
  @Nullable
  private Boolean mPwdEnabled;
  
  @Nullable
  private String mAppVersion;
  
  /**
   * One bit per input: 0x1 presenter, 0x2 gestureEnabled, 0x4 pwdStatus, 0x8 pwdEnabled, 0x10
   * appVersion, 0x20 full rebind. It starts with every bit set, and the constructor's
   * invalidateAll then replaces that with 0x20.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  public final ProgressBar calculatePb;
  
  @NonNull
  public final TextView calculateTv;
  
  @NonNull
  public final CheckBox pwdSwitch;
  
  @NonNull
  public final CheckBox gestureSwitch;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  @NonNull
  private final RelativeLayout gestureLayout;
  
  @NonNull
  private final RelativeLayout accountLayout;
  
  @NonNull
  private final RelativeLayout pwdLayout;
  
  @NonNull
  private final Button logoutButton;
  
  @NonNull
  private final RelativeLayout aboutLayout;
  
  @NonNull
  private final TextView pwdHintText;
  
  @NonNull
  private final RelativeLayout feedbackLayout;
  
  @NonNull
  private final RelativeLayout cacheLayout;
  
  @NonNull
  private final RelativeLayout updateLayout;
  
  @NonNull
  private final TextView versionHintText;
  
  @NonNull
  public final TextView versionText;
  
  @NonNull
  public final ImageView updateIcon;
  
  @Nullable
  private final View.OnClickListener buttonClickListener;
  
  @Nullable
  private final View.OnClickListener gestureSwitchListener;
  
  @Nullable
  private final View.OnClickListener pwdLayoutListener;
  
  @Nullable
  private final View.OnClickListener accountLayoutListener;
  
  @Nullable
  private final View.OnClickListener pwdListener;
  
  @Nullable
  private final View.OnClickListener updateListener;
  
  @Nullable
  private final View.OnClickListener gestureLayoutListener;
  
  @Nullable
  private final View.OnClickListener cacheListener;
  
  @Nullable
  private final View.OnClickListener pwdSwitchListener;
  
  @Nullable
  private final View.OnClickListener feedbackListener;
  
  static {
    sViewsWithIds.put(R.id.calculate_tv, 14);
    sViewsWithIds.put(R.id.calculate_pb, 15);
    sViewsWithIds.put(R.id.update_view_all_iv, 16);
  }
  
  /**
   * Expects a root inflated from the matching layout. Slots 0 to 13 are found by their binding
   * tags, and each tag is cleared right after lookup. Slots 14 to 16 are found through
   * sViewsWithIds, so their tags are left alone. setRootTag records this binding on root.
   */
  public FragmentUserSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 17 is the slot count: the highest index used, 16, plus one.
    Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
    this.calculatePb = (ProgressBar)bindings[15];
    this.calculateTv = (TextView)bindings[14];
    this.pwdSwitch = (CheckBox)bindings[1];
    this.pwdSwitch.setTag(null);
    this.gestureSwitch = (CheckBox)bindings[2];
    this.gestureSwitch.setTag(null);
    this.rootLayout = (LinearLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.gestureLayout = (RelativeLayout)bindings[10];
    this.gestureLayout.setTag(null);
    this.accountLayout = (RelativeLayout)bindings[11];
    this.accountLayout.setTag(null);
    this.pwdLayout = (RelativeLayout)bindings[12];
    this.pwdLayout.setTag(null);
    this.logoutButton = (Button)bindings[13];
    this.logoutButton.setTag(null);
    this.aboutLayout = (RelativeLayout)bindings[3];
    this.aboutLayout.setTag(null);
    this.pwdHintText = (TextView)bindings[4];
    this.pwdHintText.setTag(null);
    this.feedbackLayout = (RelativeLayout)bindings[5];
    this.feedbackLayout.setTag(null);
    this.cacheLayout = (RelativeLayout)bindings[6];
    this.cacheLayout.setTag(null);
    this.updateLayout = (RelativeLayout)bindings[7];
    this.updateLayout.setTag(null);
    this.versionHintText = (TextView)bindings[8];
    this.versionHintText.setTag(null);
    this.versionText = (TextView)bindings[9];
    this.versionText.setTag(null);
    this.updateIcon = (ImageView)bindings[16];
    setRootTag(root);
    // Each number here matches a case in _internalCallbackOnClick(...). Renumbering one means changing the switch as
    // well.
    this.buttonClickListener = new OnClickListener(this, 10);
    this.gestureSwitchListener = new OnClickListener(this, 2);
    this.pwdLayoutListener = new OnClickListener(this, 3);
    this.accountLayoutListener = new OnClickListener(this, 8);
    this.pwdListener = new OnClickListener(this, 9);
    this.updateListener = new OnClickListener(this, 6);
    this.gestureLayoutListener = new OnClickListener(this, 7);
    this.cacheListener = new OnClickListener(this, 4);
    this.pwdSwitchListener = new OnClickListener(this, 1);
    this.feedbackListener = new OnClickListener(this, 5);
    // Runs last, so every view field and listener is assigned before the first binding pass is
    // requested.
    invalidateAll();
  }
  
  /**
   * Replaces any pending bits with just 0x20. Every check in executeBindings includes that bit, so
   * the next pass refreshes every view and attaches the listeners.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 32;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True from the moment a setter or invalidateAll sets a bit until executeBindings takes the
    // bits.
    synchronized(this) {
      return mDirtyFlags != 0;
    } 
  }
  
  /**
   * All five setters follow this order: the field is written before the bit is set, so a pass that
   * sees the bit also sees the new value. The id passed to notifyPropertyChanged is the same id
   * that setVariable maps to this setter.
   */
  public void setPresenter(@Nullable UserSettingContract.UserSettingPresenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1;
    } 
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  
  /**
   * A null value leaves the gesture checkbox unchecked, because executeBindings unboxes null as
   * false.
   */
  public void setGestureEnabled(@Nullable Boolean GestureEnabled) {
    this.mGestureEnabled = GestureEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x2;
    } 
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  
  /**
   * Only the value 1 selects the revise hint. Null unboxes to 0 and, like any other value, selects
   * the setting hint. This value is also read at click time and passed to onPasswordClick.
   */
  public void setPwdStatus(@Nullable Integer PwdStatus) {
    this.mPwdStatus = PwdStatus;
    synchronized(this) {
      mDirtyFlags |= 0x4;
    } 
    notifyPropertyChanged(77);
    super.requestRebind();
  }
  
  /**
   * A null value unboxes to false, so the password checkbox shows unchecked.
   */
  public void setPwdEnabled(@Nullable Boolean PwdEnabled) {
    this.mPwdEnabled = PwdEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x8;
    } 
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  
  /**
   * Drives the version text directly, and through the presenter it also drives the visibility of
   * both version views.
   */
  public void setAppVersion(@Nullable String AppVersion) {
    this.mAppVersion = AppVersion;
    synchronized(this) {
      mDirtyFlags |= 0x10;
    } 
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((UserSettingContract.UserSettingPresenter) variable);
        }
        else if (24 == variableId) {
            setGestureEnabled((Boolean) variable);
        }
        else if (77 == variableId) {
            setPwdStatus((Integer) variable);
        }
        else if (22 == variableId) {
            setPwdEnabled((Boolean) variable);
        }
        else if (57 == variableId) {
            setAppVersion((String) variable);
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
    UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
    Boolean gestureEnabled = this.mGestureEnabled;
    Integer pwdStatus = this.mPwdStatus;
    Boolean pwdEnabled = this.mPwdEnabled;
    String appVersion = this.mAppVersion;
    int versionVisibility = 0;
    boolean gestureEnabledBoolean = false;
    boolean javaLangStringPwdStatus1PwdHintTextResourcesGetStringRIdPwd = false;
    String pwdStatusBoolean_pwdHintTextResourcesGetStringRIdPwdRevise = null;
    boolean pwdEnabledBoolean = false;
    // 0x31 means presenter, appVersion or full rebind. Without a presenter the value stays 0,
    // which is View.VISIBLE, so both views show.
    if ((dirtyFlags & 0x31) != 0)
      if ((dirtyFlags & 0x31) != 0 && presenter != null)
        versionVisibility = presenter.getEmptyTextVisibility(appVersion);  
    // 0x22 means gestureEnabled or full rebind. safeUnbox turns null into false.
    if ((dirtyFlags & 0x22) != 0)
      gestureEnabledBoolean = DynamicUtil.safeUnbox(gestureEnabled); 
    // 0x24 means pwdStatus or full rebind. For example, pwdStatus 1 gives
    // R.string.pwd_hint_revise, while null becomes 0 and gives R.string.pwd_hint_setting. Both
    // strings are looked up through the hint view's own resources.
    if ((dirtyFlags & 0x24) != 0) {
      javaLangStringPwdStatus1PwdHintTextResourcesGetStringRIdPwd = DynamicUtil.safeUnbox(pwdStatus) == 1;
      if ((dirtyFlags & 0x24) != 0)
        if (javaLangStringPwdStatus1PwdHintTextResourcesGetStringRIdPwd) {
          dirtyFlags |= 128;
        } else {
          dirtyFlags |= 64;
        }  
      pwdStatusBoolean_pwdHintTextResourcesGetStringRIdPwdRevise = javaLangStringPwdStatus1PwdHintTextResourcesGetStringRIdPwd ? this.pwdHintText.getResources().getString(R.string.pwd_hint_revise) : this.pwdHintText.getResources().getString(R.string.pwd_hint_setting);
    } 
    // 0x28 means pwdEnabled or full rebind. A null pwdEnabled unchecks the box.
    if ((dirtyFlags & 0x28) != 0)
      pwdEnabledBoolean = DynamicUtil.safeUnbox(pwdEnabled); 
    if ((dirtyFlags & 0x28) != 0)
      CompoundButtonBindingAdapter.setChecked(this.pwdSwitch, pwdEnabledBoolean); 
    // The listener fields never change after the constructor, so attaching them once on a full
    // rebind is enough. Later passes leave them in place.
    if ((dirtyFlags & 0x20) != 0) {
      this.pwdSwitch.setOnClickListener(this.pwdSwitchListener);
      this.gestureSwitch.setOnClickListener(this.gestureSwitchListener);
      this.gestureLayout.setOnClickListener(this.gestureLayoutListener);
      this.accountLayout.setOnClickListener(this.accountLayoutListener);
      this.pwdLayout.setOnClickListener(this.pwdListener);
      this.logoutButton.setOnClickListener(this.buttonClickListener);
      this.aboutLayout.setOnClickListener(this.pwdLayoutListener);
      this.feedbackLayout.setOnClickListener(this.cacheListener);
      this.cacheLayout.setOnClickListener(this.feedbackListener);
      this.updateLayout.setOnClickListener(this.updateListener);
    } 
    if ((dirtyFlags & 0x22) != 0)
      CompoundButtonBindingAdapter.setChecked(this.gestureSwitch, gestureEnabledBoolean); 
    if ((dirtyFlags & 0x24) != 0)
      TextViewBindingAdapter.setText(this.pwdHintText, pwdStatusBoolean_pwdHintTextResourcesGetStringRIdPwdRevise); 
    // Both views share the one visibility value computed from the presenter and appVersion.
    if ((dirtyFlags & 0x31) != 0) {
      this.versionHintText.setVisibility(versionVisibility);
      this.versionText.setVisibility(versionVisibility);
    } 
    // 0x30 means appVersion or full rebind. A presenter change alone updates the visibility but
    // not this text.
    if ((dirtyFlags & 0x30) != 0)
      TextViewBindingAdapter.setText(this.versionText, appVersion); 
  }
  
  /**
   * Reads mPresenter when the click happens, so a presenter set after the listeners were attached
   * still receives clicks. With no presenter the click is dropped. Cases 1, 2, 4 and 10 pass the
   * clicked view. Case 3 passes the current mPwdStatus, which may be null. Cases 5 to 9 pass
   * nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
    switch (callbackId) {
      case 1: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onJPushToggle(callbackArg_0); 
        break;
      }
      case 2: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.openNotificationSettings(callbackArg_0); 
        break;
      }
      case 3: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        Integer pwdStatus = this.mPwdStatus;
        if (presenter != null)
          presenter.onPasswordClick(pwdStatus); 
        break;
      }
      case 4: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onClearCacheClick(callbackArg_0); 
        break;
      }
      case 5: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onFeedbackClick(); 
        break;
      }
      case 6: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onUpdateClick(); 
        break;
      }
      case 7: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onServiceAgreementClick(); 
        break;
      }
      case 8: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onAboutUsClick(); 
        break;
      }
      case 9: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onPrivacyClick(); 
        break;
      }
      case 10: {
        UserSettingContract.UserSettingPresenter presenter = this.mPresenter;
        if (presenter != null)
          presenter.onLogoutClick(callbackArg_0); 
        break;
      }
      // Ids outside 1 to 10 do nothing.
      default:
        break;
    } 
  }
  
  @NonNull
  public static FragmentUserSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    if (!"layout/fragment_user_setting_0".equals(view.getTag()))
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); 
    return new FragmentUserSettingBinding(bindingComponent, view);
  }
}
