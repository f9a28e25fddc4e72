/*
 * Gives every page fragment a TAG equal to its runtime simple class name and a host reference cast
 * in onAttach.
 */
package com.jalvevel.med.base;

import android.content.Context;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 所有页面 Fragment 的基类；mActivity 是它所在的 BaseActivity（onAttach 之后可用）
 */
public class BaseFragment extends RxFragment {

    public final String TAG = getClass().getSimpleName();

    public BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }
}
