/*
 * Binds the login layout to a LoginContract.Presenter and two strings, account and password, which
 * mirror the two EditTextWithDel inputs in both directions. Setters and the two text listeners
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings() then takes
 * and clears those bits, asks the presenter whether the account and then the password are valid,
 * enables the login button from the result and writes changed text back to the inputs. Click
 * listeners built once in the constructor report a source id to _internalCallbackOnClick, which
 * reads the presenter at click time and calls one of its methods. bind() and bindWithComponent()
 * check the root view's layout tag before building the binding.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.login.LoginContract;
import com.jalvevel.med.view.EditTextWithDel;

public class LoginFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps views that carry no binding expression to slots 8 to 15 of the array from mapBindings();
    * slots 0 to 7 are the tagged views the constructor reads and untags.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final CheckBox changePwdStatusCb;
   @NonNull
   public final View dividerCodeView;
   @NonNull
   public final View dividerNoView;
   @NonNull
   public final TextView forgotPwdTv;
   @NonNull
   public final Button loginButton;
   @NonNull
   public final TextView loginErrMsgTv;
   @NonNull
   public final TextView registerTv;
   /**
    * Pushes what the user types into accountInput back into the account field; executeBindings()
    * attaches it on a full rebind.
    */
   private android.databinding.InverseBindingListener accountListener;
   @NonNull
   public final EditTextWithDel accountInput;
   @NonNull
   public final EditTextWithDel passwordInput;
   @NonNull
   public final ImageView clearAccountIv;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final TextView otherLoginHintTv;
   @NonNull
   public final LinearLayout pwdLayout;
   @NonNull
   public final LinearLayout otherLoginLayout;
   @NonNull
   public final ImageView jalveVelIv;
   // bits: 1 presenter, 2 password, 4 account, 8 full rebind
   private long mDirtyFlags;
   /**
    * Read during executeBindings() and again at click time; while it is null, clicks do nothing
    * and the login button stays disabled.
    */
   @Nullable
   private LoginContract.Presenter presenter;
   /**
    * Last account text, set by a caller through setAccount() or by accountListener while the user
    * types.
    */
   @Nullable
   private String account;
   /**
    * The click listeners are final and dispatch through this binding, so a new presenter takes
    * effect on the next click without re-attaching them.
    */
   @Nullable
   private final View.OnClickListener loginClickListener;
   @Nullable
   private final View.OnClickListener registerClickListener;
   @Nullable
   private final View.OnClickListener otherLoginClickListener;
   @Nullable
   private final View.OnClickListener clearAccountClickListener;
   @Nullable
   private final View.OnClickListener forgotPwdClickListener;
   private android.databinding.InverseBindingListener passwordListener;
   @Nullable
   private String password;
   @NonNull
   public final ImageView wechatLoginIv;

   static {
      sViewsWithIds.put(R.id.yao_zon_iv, 8);
      sViewsWithIds.put(R.id.divider_no_view, 9);
      sViewsWithIds.put(R.id.pwd_layout, 10);
      sViewsWithIds.put(R.id.change_pwd_status_cb, 11);
      sViewsWithIds.put(R.id.divider_code_view, 12);
      sViewsWithIds.put(R.id.login_err_msg_tv, 13);
      sViewsWithIds.put(R.id.other_login_hint_tv, 14);
      sViewsWithIds.put(R.id.wechat_login_iv, 15);
   }

   public LoginFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.accountListener = new android.databinding.InverseBindingListener() {
         @Override
         public void onChange() {
            // Routes the input's current text through setAccount(), so each edit sets bit 4 and
            // re-runs the check that enables the login button.
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(LoginFragmentBinding.this.accountInput);
            String current = LoginFragmentBinding.this.account;
            if(LoginFragmentBinding.this != null) {
               LoginFragmentBinding.this.setAccount(text);
            }

         }
      };
      this.passwordListener = new android.databinding.InverseBindingListener() {
         @Override
         public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(LoginFragmentBinding.this.passwordInput);
            String current = LoginFragmentBinding.this.password;
            if(LoginFragmentBinding.this != null) {
               LoginFragmentBinding.this.setPassword(text);
            }

         }
      };
      // All bits are set while the views are mapped; invalidateAll() at the end narrows this to
      // bit 8.
      this.mDirtyFlags = -1L;
      // 16 slots: indices 0 to 7 are views found by their binding tags in the layout, and 8 to 15
      // come from sViewsWithIds.
      Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
      this.changePwdStatusCb = (CheckBox)bindings[11];
      this.dividerCodeView = (View)bindings[12];
      this.dividerNoView = (View)bindings[9];
      this.forgotPwdTv = (TextView)bindings[7];
      this.forgotPwdTv.setTag((Object)null);
      this.loginButton = (Button)bindings[5];
      this.loginButton.setTag((Object)null);
      this.clearAccountIv = (ImageView)bindings[1];
      this.clearAccountIv.setTag((Object)null);
      this.loginErrMsgTv = (TextView)bindings[13];
      this.registerTv = (TextView)bindings[4];
      this.registerTv.setTag((Object)null);
      this.accountInput = (EditTextWithDel)bindings[2];
      this.accountInput.setTag((Object)null);
      this.passwordInput = (EditTextWithDel)bindings[3];
      this.passwordInput.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.otherLoginHintTv = (TextView)bindings[14];
      this.pwdLayout = (LinearLayout)bindings[10];
      this.wechatLoginIv = (ImageView)bindings[15];
      this.otherLoginLayout = (LinearLayout)bindings[6];
      this.otherLoginLayout.setTag((Object)null);
      this.jalveVelIv = (ImageView)bindings[8];
      this.setRootTag(root);
      // Each number is the source id handed back to _internalCallbackOnClick(int, View) and picks its switch case. Id 5
      // ends in onHiddenLinkClick and id 3 in login.
      this.loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
      this.registerClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
      this.otherLoginClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
      this.clearAccountClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      this.forgotPwdClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
      // Schedules the first pass of executeBindings(), which is what attaches the click listeners and text
      // watchers.
      this.invalidateAll();
   }

   @NonNull
   public static LoginFragmentBinding bind(@NonNull View view) {
      return bindWithComponent(view, android.databinding.DataBindingUtil.getDefaultComponent());
   }

   /**
    * A root with no tag also fails, because equals() on the literal returns false for null; the
    * message then ends in "null".
    */
   @NonNull
   public static LoginFragmentBinding bindWithComponent(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      if(!"layout/fragment_login_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new LoginFragmentBinding(bindingComponent, view);
      }
   }

   /**
    * Assigns rather than ORs. Bit 8 is inside every mask executeBindings() tests (15, 12, 10, 8), so pending
    * bits 1, 2 and 4 are covered, not lost.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * True from construction until a pass clears the mask, and again after any setter; it looks
    * only at the bits, not at whether the values really differ.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if(this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }
    /**
     * Routes ids to setters: 54 to account, 65 to password, 72 to presenter. Other ids return
     * false and change nothing; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setAccount((String) variable);
        }
        else if (65 == variableId) {
            setPassword((String) variable);
        }
        else if (72 == variableId) {
            setPresenter((LoginContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


   /**
    * The superclass was given a count of 0 observed fields, so this returns false and no field
    * change asks for a rebind.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Copies and clears the mask under the lock, so bits a setter sets during this pass wait for
    * the next pass instead of being lost.
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LoginContract.Presenter presenter = this.presenter;
      String password = this.password;
      String account = this.account;
      boolean phoneValid = false;
      // Mask 15 covers presenter, password, account and full rebind. Example: only setAccount()
      // ran, mask 4; 15 & 4 is 4, so isPhoneValid(account) runs; 12 & 4 rewrites accountInput; 10
      // & 4 is 0, so passwordInput is left alone.
      if((15L & dirtyFlags) != 0L) {
         if(presenter != null) {
            phoneValid = presenter.isPhoneValid(account);
         }

         // Bits 32 and 16 live only in this local copy; 32 means the account passed and lets the
         // password check run, and 16 is not tested further.
         if((15L & dirtyFlags) != 0L) {
            if(phoneValid) {
               dirtyFlags |= 32L;
            } else {
               dirtyFlags |= 16L;
            }
         }
      }

      boolean passwordValid;
      // The password is checked only after a valid account and with a presenter; otherwise it
      // counts as invalid.
      if((32L & dirtyFlags) != 0L && presenter != null) {
         passwordValid = presenter.isPasswordValid(password);
      } else {
         passwordValid = false;
      }

      boolean loginEnabled;
      // Enabled only when both checks pass. Example: no presenter, so phoneValid stays false and
      // the button is disabled.
      if((15L & dirtyFlags) != 0L) {
         if(phoneValid) {
            loginEnabled = passwordValid;
         } else {
            loginEnabled = false;
         }
      } else {
         loginEnabled = false;
      }

      // Listeners are attached only when bit 8 is set. As wired, forgotPwdTv calls
      // onHiddenLinkClick, loginButton calls login, clearAccountIv calls onBackClick, registerTv
      // calls onForgetPwdClick and otherLoginLayout calls onWechatLoginClick.
      if((8L & dirtyFlags) != 0L) {
         this.forgotPwdTv.setOnClickListener(this.loginClickListener);
         this.loginButton.setOnClickListener(this.registerClickListener);
         this.clearAccountIv.setOnClickListener(this.clearAccountClickListener);
         this.registerTv.setOnClickListener(this.forgotPwdClickListener);
         android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
               (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.accountListener);
         android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
               (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.passwordListener);
         this.otherLoginLayout.setOnClickListener(this.otherLoginClickListener);
      }

      if((15L & dirtyFlags) != 0L) {
         this.loginButton.setEnabled(loginEnabled);
      }

      if((12L & dirtyFlags) != 0L) {
         // The adapter leaves the view alone when its text already matches, so the loop from
         // typing through accountListener and setAccount() back to here does not rewrite the
         // input.
         android.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, account);
      }

      if((10L & dirtyFlags) != 0L) {
         // Mask 10 is password or full rebind; the same unchanged-text rule keeps typing from
         // bouncing back.
         android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
      }

   }

   /**
    * Every case reads the presenter when the click arrives, not at bind time, and does nothing
    * while it is null.
    */
   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      boolean hasPresenter;
      switch(sourceId) {
      case 1: {
         LoginContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onBackClick();
         }
         break;
      }
      case 2: {
         LoginContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onForgetPwdClick();
         }
         break;
      }
      // Passes the stored account and password fields, the last values from the setters or inverse
      // listeners, not a fresh read of the inputs.
      case 3: {
         String password = this.password;
         LoginContract.Presenter presenter = this.presenter;
         String account = this.account;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.login(view, account, password);
         }
         break;
      }
      case 4: {
         LoginContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onWechatLoginClick();
         }
         break;
      }
      case 5: {
         LoginContract.Presenter presenter = this.presenter;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.onHiddenLinkClick();
         }
      }
      default:
         break;
      }

   }

   /**
    * The value is stored before bit 4 is set, so the scheduled pass sees it; several setters in
    * one frame share a single executeBindings() pass.
    */
   public void setAccount(@Nullable String account) {
      this.account = account;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(54);
      super.requestRebind();
   }

   /**
    * Bit 2 falls in masks 15 and 10: validity and passwordInput are refreshed, accountInput is
    * not.
    */
   public void setPassword(@Nullable String password) {
      this.password = password;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(65);
      super.requestRebind();
   }

   /**
    * Bit 1 falls only in mask 15, so a new presenter re-checks validity and the button state
    * without touching the input text.
    */
   public void setPresenter(@Nullable LoginContract.Presenter presenter) {
      this.presenter = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }
}
