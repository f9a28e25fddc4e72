/*
 * Rotation tab of the embellish screen: it shows the shared revised bitmap in a crop view with the
 * crop overlay hidden, and turns it by 90 degrees on each EDARotateEvent. On EDAEditCompleteEvent
 * it posts the current image as an EDASelectedEvent. On pause it captures the image, posts a
 * RevisedEdaEvent and clears the view, then shows the kept bitmap again on resume. EventBus
 * registration spans onCreateView and onStart up to onStop.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentEdaRotateBinding;
import com.jalvevel.med.eda.data.bean.EDAEditCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDARotateEvent;
import com.jalvevel.med.eda.data.bean.EDASelectedEvent;
import com.jalvevel.med.eda.data.bean.RevisedEdaEvent;
import com.jalvevel.med.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EDARotateFragment extends BaseFragment {
    private FragmentEdaRotateBinding mBinding;
    private Bitmap bitmap;

    public static EDARotateFragment newInstance() {
        EDARotateFragment fragment = new EDARotateFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_eda_rotate, container, false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The overlay is hidden so this tab offers rotation only, not a visible crop frame.
        mBinding.rotateIv.setShowCropOverlay(false);
        mBinding.rotateIv.setImageBitmap(EdaEmbellishActivity.revisedBitmap);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            // onStop unregisters, so a restart needs this; the check avoids registering twice
            // after onCreateView.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bitmap != null) {
            mBinding.rotateIv.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The capture uses whatever getCroppedImage returns for the current crop rect; an empty
        // rect skips it and keeps the previous bitmap.
        if (mBinding.rotateIv.getCropRect().width() > 0 && mBinding.rotateIv.getCropRect().height() > 0) {
            bitmap = mBinding.rotateIv.getCroppedImage();
            EventBus.getDefault().post(new RevisedEdaEvent(bitmap));
            mBinding.rotateIv.clearImage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EDARotateEvent event) {
        LogUtils.d("tag", "rotationEvent");
        if (event != null) {
            // Each rotate event applies one 90-degree turn to the image in the view.
            mBinding.rotateIv.rotateImage(90);
            LogUtils.d("tag", "rotationEvent");
        }

    }

    @Subscribe
    public void onEvent(EDAEditCompleteEvent event) {
        if (event != null) {
            // The image posted is the view's current state, including any rotations made so far.
            bitmap = mBinding.rotateIv.getCroppedImage();
            EventBus.getDefault().post(new EDASelectedEvent(bitmap));
        }
    }
}
