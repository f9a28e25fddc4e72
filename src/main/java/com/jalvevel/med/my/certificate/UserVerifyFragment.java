/*
 * Shows the person verification form and serves as the presenter's View2 for it. The origin string
 * from newInstance is kept in the fragment arguments and forwarded to the success page alongside
 * AUTH_ORIGIN 1. The binding gets the presenter as its listener on each resume. The photo, camera
 * and login callbacks do nothing here.
 */
package com.jalvevel.med.my.certificate;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserVerifyBinding;
import com.jalvevel.med.my.stub.AccountStub;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UserVerifyFragment extends BaseFragment implements CertificationContract.View2 {

    private FragmentUserVerifyBinding mBinding;
    private CertificationContract.Presenter mPresenter;
    private String mOrigin;

    private static final String ARG_VERIFY_ORIGIN = "ARG_VERIFY_ORIGIN";

    public static UserVerifyFragment newInstance(String verifyOrigin) {

        UserVerifyFragment fragment = new UserVerifyFragment();
        Bundle args = new Bundle();
        // Arguments are used instead of a plain field so that the origin is restored when the
        // system recreates the fragment.
        args.putString(ARG_VERIFY_ORIGIN, verifyOrigin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrigin = getArguments().getString(ARG_VERIFY_ORIGIN);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_user_verify, container, false);
        mBinding = DataBindingUtil.bind(root);
        return root;
    }

    @Override public void onResume() {
        super.onResume();
        mBinding.setListener(mPresenter);
        // Both inputs are reset to blank on every resume, so text typed before leaving the screen
        // is gone on return.
        mBinding.setIdNumber("");
        mBinding.setName("");
    }

    @Override public void setPresenter(CertificationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override public void showSubmitSuccessPage() {

        AccountStub accountStub = new AccountStub();
        // Posts an AccountStub of its own. The presenter has already posted one before calling
        // this method, so listeners receive two.
        EventBus.getDefault().post(accountStub);

        Intent intent = new Intent(mActivity, CertificationSuccessActivity.class);
        intent.putExtra("AUTH_ORIGIN", 1);
        intent.putExtra("VERIFY_ORIGIN", mOrigin);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override public void showError(String error) {
        ToastUtils.show(mActivity, error);
    }

    @Override public void showLoginPage() {

    }

    @Override public void openChosePhotoPage(int requestCode) {

    }

    @Override public void takePhoto(Intent intent) {

    }

    @Override public void onPause() {
        super.onPause();
        // Clears pending requests, so a response that arrives after the pause never reaches this
        // view.
        mPresenter.onStop();
    }
}
