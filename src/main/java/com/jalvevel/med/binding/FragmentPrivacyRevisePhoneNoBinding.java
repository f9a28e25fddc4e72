/*
 * Binds a form for changing the phone number. The form has a phone field, a verification-code
 * field whose text is held in password, a send-code text and a submit button, all driven by a
 * PhoneVerifyPresenter. Two-way binding runs through two watchers: typing in either field calls
 * setPhone or setPassword, which marks a dirty bit and requests a rebind. executeBindings then
 * asks the presenter whether the phone and code are valid. It enables send-code for a valid phone,
 * and enables submit only when both are valid. The two click callbacks, told apart by source id,
 * pass the current phone and code to the presenter.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.privacy.PhoneVerifyContract.PhoneVerifyPresenter;
import com.jalvevel.med.view.EditTextWithDel;

public class FragmentPrivacyRevisePhoneNoBinding extends ViewDataBinding implements OnClickListener.Listener {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   @NonNull
   public final TextView errMsgTv;
   @NonNull
   public final EditTextWithDel phoneEt;
   @NonNull
   public final ImageView phoneClearIv;
   @NonNull
   public final ImageView passwordClearIv;
   @NonNull
   public final Button submitBtn;
   @NonNull
   public final EditTextWithDel passwordEt;
   @NonNull
   public final TextView sendCodeTv;
   /**
    * Runs from the text watcher attached on a full rebind. It copies the field's current text into
    * phone, which marks bit 4 and reruns the validity checks.
    */
   private InverseBindingListener phoneWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
         String phoneStr = TextViewBindingAdapter.getTextString(FragmentPrivacyRevisePhoneNoBinding.this.phoneEt);
         String field = FragmentPrivacyRevisePhoneNoBinding.this.phone;
         if (FragmentPrivacyRevisePhoneNoBinding.this != null) {
            FragmentPrivacyRevisePhoneNoBinding.this.setPhone(phoneStr);
         }

      }
   };
   /**
    * Same flow for the code field: its text becomes password and marks bit 2.
    */
   private InverseBindingListener passwordWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
         String passwordStr = TextViewBindingAdapter.getTextString(FragmentPrivacyRevisePhoneNoBinding.this.passwordEt);
         String field = FragmentPrivacyRevisePhoneNoBinding.this.password;
         if (FragmentPrivacyRevisePhoneNoBinding.this != null) {
            FragmentPrivacyRevisePhoneNoBinding.this.setPassword(passwordStr);
         }

      }
   };
   private long dirtyFlags = -1L;
   @Nullable
   private PhoneVerifyPresenter presenter;
   @Nullable
   private String password;
   @Nullable
   private String phone;
   @NonNull
   public final LinearLayout rootLayout;
   @Nullable
   private final View.OnClickListener submitCallback;
   @Nullable
   private final View.OnClickListener sendCodeCallback;

   static {
      // These three views are found by id. They are exposed for callers, and the bindings never
      // change them.
      sViewsWithIds.put(R.id.privacy_revise_no_iv, 5);
      sViewsWithIds.put(R.id.privacy_revise_no_password_iv, 6);
      sViewsWithIds.put(R.id.privacy_revise_no_err_msg_tv, 7);
   }

   public FragmentPrivacyRevisePhoneNoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
      super(bindingComponent, view, 0);
      Object[] bindings = mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds);
      this.errMsgTv = (TextView)bindings[7];
      this.phoneEt = (EditTextWithDel)bindings[1];
      this.phoneEt.setTag((Object)null);
      this.phoneClearIv = (ImageView)bindings[5];
      this.passwordClearIv = (ImageView)bindings[6];
      this.submitBtn = (Button)bindings[4];
      this.submitBtn.setTag((Object)null);
      this.passwordEt = (EditTextWithDel)bindings[3];
      this.passwordEt.setTag((Object)null);
      this.sendCodeTv = (TextView)bindings[2];
      this.sendCodeTv.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(view);
      // Source id 2 is submit and 1 is send-code. _internalCallbackOnClick switches on these
      // numbers, so the two places must stay in step.
      this.submitCallback = new OnClickListener(this, 2);
      this.sendCodeCallback = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized (this) {
         // Bit 8 is the full-rebind bit, and every mask in executeBindings includes it. The first
         // pass therefore sets the text, watchers, listeners and enabled states.
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   public void setPresenter(@Nullable PhoneVerifyPresenter presenter) {
      this.presenter = presenter;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(72);
      super.requestRebind();
   }

   public void setPassword(@Nullable String password) {
      this.password = password;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(11);
      super.requestRebind();
   }

   public void setPhone(@Nullable String phone) {
      this.phone = phone;
      synchronized (this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(67);
      super.requestRebind();
   }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((PhoneVerifyPresenter) variable);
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
      // dirty bits: 1 = presenter, 2 = password, 4 = phone, 8 = full rebind
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PhoneVerifyPresenter presenter = this.presenter;
      String password = this.password;
      String phone = this.phone;
      boolean phoneIsValid = false;
      boolean passwordIsValid = false;
      boolean submitEnable = false;
      // Mask 15 means any of the presenter, password, phone or full-rebind bits. With no
      // presenter, phoneIsValid stays false.
      if ((15L & dirtyFlags) != 0L) {
         if (presenter != null) {
            phoneIsValid = presenter.isValidPhone(phone);
         }

         // the code is only checked when the phone number is valid (bit 32)
         if ((15L & dirtyFlags) != 0L) {
            if (phoneIsValid) {
               // Bits 16 and 32 exist only in this local copy and record the outcome of the phone
               // check for the step below.
               dirtyFlags |= 32L;
            } else {
               dirtyFlags |= 16L;
            }
         }
      }

      // The code is checked only after a valid phone. An invalid phone never reaches isValidCode,
      // so passwordIsValid stays false.
      if ((32L & dirtyFlags) != 0L && presenter != null) {
         passwordIsValid = presenter.isValidCode(password);
      }

      if ((15L & dirtyFlags) != 0L) {
         // True only when both checks pass. For example, a valid phone with an invalid code gives
         // false, and so does an invalid phone whatever the code.
         submitEnable = !phoneIsValid ? false : (passwordIsValid ? true : false);
      }

      if ((12L & dirtyFlags) != 0L) {
         // Mask 12 means the phone bit or the full-rebind bit, so typing in the code field does
         // not rewrite the phone text.
         TextViewBindingAdapter.setText(this.phoneEt, phone);
      }

      if ((8L & dirtyFlags) != 0L) {
         // Watchers and listeners are attached only on a full rebind. They are fixed objects, so
         // later updates do not need to reattach them.
         TextViewBindingAdapter.setTextWatcher(this.phoneEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.phoneWatcher);
         this.submitBtn.setOnClickListener(this.submitCallback);
         TextViewBindingAdapter.setTextWatcher(this.passwordEt, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.passwordWatcher);
         this.sendCodeTv.setOnClickListener(this.sendCodeCallback);
      }

      if ((15L & dirtyFlags) != 0L) {
         // Depends on both checks, so it is refreshed for any bit in mask 15.
         this.submitBtn.setEnabled(submitEnable);
      }

      if ((10L & dirtyFlags) != 0L) {
         // Mask 10 means the password bit or the full-rebind bit.
         TextViewBindingAdapter.setText(this.passwordEt, password);
      }

      if ((13L & dirtyFlags) != 0L) {
         // Mask 13 leaves out bit 2, so editing only the code does not touch send-code, whose
         // state depends only on the phone.
         this.sendCodeTv.setEnabled(phoneIsValid);
      }

   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
      PhoneVerifyPresenter presenter;
      String phone;
      switch(sourceId) {
      case 1:
         presenter = this.presenter;
         phone = this.phone;
         if (presenter != null) {
            // Uses the phone held in this binding, which the watcher keeps in step with the field.
            // Nothing happens without a presenter.
            presenter.sendVerifyCode(callbackArg_0, phone);
         }
         break;
      case 2:
         presenter = this.presenter;
         phone = this.phone;
         String code = this.password;
         if (presenter != null) {
            // The argument order is code, then phone. Both are the latest values typed, even if no
            // rebind has run since.
            presenter.submitVerifyCode(callbackArg_0, code, phone);
         }
      }

   }

   @NonNull
   public static FragmentPrivacyRevisePhoneNoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // The root must be tagged with this layout's name; otherwise a RuntimeException reports the
      // tag it found.
      if (!"layout/fragment_privacy_revise_phone_no_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new FragmentPrivacyRevisePhoneNoBinding(bindingComponent, view);
      }
   }
}
