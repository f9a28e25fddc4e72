/*
 * Binds the verify-code login layout to a LoginContract.Presenter, an account string and a
 * password string, which here holds the code checked by isCaptchaValid(). Setters and the two
 * inverse listeners set bits in mDirtyFlags and request a rebind. executeBindings() takes and
 * clears the bits, asks the presenter whether the phone number and then the code are valid,
 * enables the login button from the result and writes changed text back to the inputs. Click
 * listeners built in the constructor forward a source id to _internalCallbackOnClick, which calls
 * the presenter it reads at click time. bindWithComponent() checks the root view's layout tag
 * before building the binding.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.login.LoginContract;
import com.jalvevel.med.view.EditTextWithDel;

public class LoginWithVerifyCodeFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
   @Nullable
   private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views without expressions get slots 8 to 13; slots 0 to 7 are the tagged views that the
    * constructor untags.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final View dividerCodeView;
   @NonNull
   public final View dividerNoView;
   @NonNull
   public final TextView forgotPwdTv;
   @NonNull
   public final TextView loginButtonTv;
   @NonNull
   public final Button loginButton;
   @NonNull
   public final EditTextWithDel passwordInput;
   /**
    * Copies accountInput's text into account through setAccount() on each edit, which sets bit 4
    * and runs the phone and code checks again.
    */
   private android.databinding.InverseBindingListener accountListener;
   @NonNull
   public final EditTextWithDel accountInput;
   @NonNull
   public final TextView registerTv;
   @NonNull
   public final TextView loginErrMsgTv;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final TextView otherLoginHintTv;
   @NonNull
   public final ImageView wechatLoginIv;
   @NonNull
   public final LinearLayout otherLoginLayout;
   @NonNull
   public final ImageView jalveVelIv;
   // bits: 1 presenter, 2 password, 4 account, 8 full rebind
   private long mDirtyFlags;
   /**
    * While null, the login button is disabled and every click is ignored.
    */
   @Nullable
   private LoginContract.Presenter presenter;
   @Nullable
   private String account;
   @Nullable
   private final View.OnClickListener loginClickListener;
   @Nullable
   private final View.OnClickListener registerClickListener;
   @Nullable
   private final View.OnClickListener clearAccountClickListener;
   @Nullable
   private final View.OnClickListener forgotPwdClickListener;
   @Nullable
   private final View.OnClickListener otherLoginClickListener;
   private android.databinding.InverseBindingListener passwordListener;
   /**
    * Holds the code typed into passwordInput; isCaptchaValid() and loginWithVerifyCode() receive
    * it.
    */
   @Nullable
   private String password;

   static {
      sViewsWithIds.put(R.id.yao_zon_iv, 8);
      sViewsWithIds.put(R.id.divider_no_view, 9);
      sViewsWithIds.put(R.id.divider_code_view, 10);
      sViewsWithIds.put(R.id.login_err_msg_tv, 11);
      sViewsWithIds.put(R.id.other_login_hint_tv, 12);
      sViewsWithIds.put(R.id.wechat_login_iv, 13);
   }

   public LoginWithVerifyCodeFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.accountListener = new android.databinding.InverseBindingListener() {
         @Override
         public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(LoginWithVerifyCodeFragmentBinding.this.accountInput);
            String current = LoginWithVerifyCodeFragmentBinding.this.account;
            if(LoginWithVerifyCodeFragmentBinding.this != null) {
               LoginWithVerifyCodeFragmentBinding.this.setAccount(text);
            }

         }
      };
      this.passwordListener = new android.databinding.InverseBindingListener() {
         @Override
         public void onChange() {
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(LoginWithVerifyCodeFragmentBinding.this.passwordInput);
            String current = LoginWithVerifyCodeFragmentBinding.this.password;
            if(LoginWithVerifyCodeFragmentBinding.this != null) {
               LoginWithVerifyCodeFragmentBinding.this.setPassword(text);
            }

         }
      };
      // All bits are set while mapping; invalidateAll() at the end of the constructor replaces
      // this with 8.
      this.mDirtyFlags = -1L;
      // 14 slots: 0 to 7 come from the layout's binding tags and 8 to 13 from sViewsWithIds.
      Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
      this.dividerCodeView = (View)bindings[10];
      this.dividerNoView = (View)bindings[9];
      this.forgotPwdTv = (TextView)bindings[4];
      this.forgotPwdTv.setTag((Object)null);
      this.loginButtonTv = (TextView)bindings[7];
      this.loginButtonTv.setTag((Object)null);
      this.loginButton = (Button)bindings[5];
      this.loginButton.setTag((Object)null);
      this.passwordInput = (EditTextWithDel)bindings[3];
      this.passwordInput.setTag((Object)null);
      this.accountInput = (EditTextWithDel)bindings[2];
      this.accountInput.setTag((Object)null);
      this.registerTv = (TextView)bindings[1];
      this.registerTv.setTag((Object)null);
      this.loginErrMsgTv = (TextView)bindings[11];
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.otherLoginHintTv = (TextView)bindings[12];
      this.wechatLoginIv = (ImageView)bindings[13];
      this.otherLoginLayout = (LinearLayout)bindings[6];
      this.otherLoginLayout.setTag((Object)null);
      this.jalveVelIv = (ImageView)bindings[8];
      this.setRootTag(root);
      // Source ids for _internalCallbackOnClick(int, View): 1 onPasswordLoginClick, 2 sendVerifyCode, 3
      // loginWithVerifyCode, 4 onWechatLoginClick, 5 onHiddenLinkClick.
      this.loginClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
      this.registerClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
      this.clearAccountClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
      this.forgotPwdClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
      this.otherLoginClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
      this.invalidateAll();
   }

   /**
    * Any root whose tag is not this layout's key fails, a null tag included, because equals() on
    * the literal returns false for it.
    */
   @NonNull
   public static LoginWithVerifyCodeFragmentBinding bindWithComponent(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
      if(!"layout/fragment_login_with_verify_code_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
      } else {
         return new LoginWithVerifyCodeFragmentBinding(bindingComponent, view);
      }
   }

   /**
    * Assigning bit 8 is enough, because every mask in executeBindings() includes it.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Stays true from any setter until the next pass clears the mask.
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
     * Here 60 selects account and 104 selects password, unlike the ids in LoginFragmentBinding; 72
     * selects the presenter, and unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setAccount((String) variable);
        }
        else if (104 == variableId) {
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
    * No observed fields were registered with the superclass, so no field change requests a rebind.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * The mask is copied and cleared under the lock, and the pass then works from the local copy
    * and snapshots of the three fields.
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
      // Example: the user types a code, mask 2; 15 & 2 matches, so isPhoneNumberValid(account)
      // runs again even though account is unchanged, and isCaptchaValid(password) follows only if
      // it passed.
      if((15L & dirtyFlags) != 0L) {
         if(presenter != null) {
            phoneValid = presenter.isPhoneNumberValid(account);
         }

         if((15L & dirtyFlags) != 0L) {
            if(phoneValid) {
               dirtyFlags |= 32L;
            } else {
               dirtyFlags |= 16L;
            }
         }
      }

      boolean captchaValid;
      // Bit 32 gates the code check; bit 16, set on a failed phone check, is not read.
      if((32L & dirtyFlags) != 0L && presenter != null) {
         captchaValid = presenter.isCaptchaValid(password);
      } else {
         captchaValid = false;
      }

      boolean loginEnabled;
      // The button is enabled only when the number and the code both pass; with no presenter both
      // stay false.
      if((15L & dirtyFlags) != 0L) {
         if(phoneValid) {
            loginEnabled = captchaValid;
         } else {
            loginEnabled = false;
         }
      } else {
         loginEnabled = false;
      }

      // Listeners are attached only on a full rebind. As wired, forgotPwdTv calls sendVerifyCode,
      // loginButtonTv calls onHiddenLinkClick, loginButton calls loginWithVerifyCode, registerTv
      // calls onPasswordLoginClick and otherLoginLayout calls onWechatLoginClick.
      if((8L & dirtyFlags) != 0L) {
         this.forgotPwdTv.setOnClickListener(this.forgotPwdClickListener);
         this.loginButtonTv.setOnClickListener(this.clearAccountClickListener);
         this.loginButton.setOnClickListener(this.otherLoginClickListener);
         android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
               (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.passwordListener);
         android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
               (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.accountListener);
         this.registerTv.setOnClickListener(this.loginClickListener);
         this.otherLoginLayout.setOnClickListener(this.registerClickListener);
      }

      if((15L & dirtyFlags) != 0L) {
         this.loginButton.setEnabled(loginEnabled);
      }

      // Mask 10 is password or full rebind. The adapter skips the write when the text already
      // matches, so typing that comes back through passwordListener does not reset the input.
      if((10L & dirtyFlags) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
      }

      // Mask 12 is account or full rebind, under the same unchanged-text rule.
      if((12L & dirtyFlags) != 0L) {
         android.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, account);
      }

   }

   /**
    * Each case reads the presenter at click time and skips the call while it is null.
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
            presenter.onPasswordLoginClick();
         }
         break;
      }
      // account stays null until the user types or a caller sets it, since writing null into an
      // empty input triggers no text change.
      case 2: {
         LoginContract.Presenter presenter = this.presenter;
         String account = this.account;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.sendVerifyCode(view, account);
         }
         break;
      }
      // Uses the stored account and code fields, not a fresh read of the inputs.
      case 3: {
         String password = this.password;
         LoginContract.Presenter presenter = this.presenter;
         String account = this.account;
         hasPresenter = false;
         if(presenter != null) {
            hasPresenter = true;
         }

         if(hasPresenter) {
            presenter.loginWithVerifyCode(account, password);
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
    * Returns the last value set, including values pushed by accountListener while the user types.
    */
   @Nullable
   public String getAccount() {
      return this.account;
   }

   /**
    * Bit 4 falls in masks 15 and 12, so the validity checks and the account input are refreshed,
    * but not the code input.
    */
   public void setAccount(@Nullable String account) {
      this.account = account;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(60);
      super.requestRebind();
   }

   /**
    * Bit 2 falls in masks 15 and 10: validity and the code input are refreshed.
    */
   public void setPassword(@Nullable String password) {
      this.password = password;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(104);
      super.requestRebind();
   }

   /**
    * Bit 1 falls only in mask 15, so the button state is re-evaluated without rewriting text, and
    * the click listeners reach the new presenter on the next click.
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
