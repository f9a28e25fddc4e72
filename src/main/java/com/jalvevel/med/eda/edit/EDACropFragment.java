/*
 * Crop tab of the embellish screen: it loads the shared EdaEmbellishActivity.revisedBitmap into a
 * crop view. On pause, if the crop area is non-empty, it takes the cropped bitmap, posts it as a
 * RevisedEdaEvent and clears the view, keeping the bitmap to show again on resume. When an
 * EDAEditCompleteEvent arrives, the current crop is posted as an EDASelectedEvent.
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
import com.jalvevel.med.binding.FragmentEdaCropBinding;
import com.jalvevel.med.eda.data.bean.EDAEditCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDASelectedEvent;
import com.jalvevel.med.eda.data.bean.RevisedEdaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EDACropFragment extends BaseFragment {
    private FragmentEdaCropBinding mBinding;
    private Bitmap bitmap;

    public static EDACropFragment newInstance(){
        EDACropFragment fragment=new EDACropFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the activity's static bitmap, so that field must be filled before this view is
        // created.
        mBinding.cropIv.setImageBitmap(EdaEmbellishActivity.revisedBitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= DataBindingUtil.bind(inflater.inflate(R.layout.fragment_edacrop,container,false));
        // Registration starts with the view, ends in onStop, and is restored in onStart, so a
        // stopped and restarted fragment still gets events.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A crop rect with zero width or height skips the capture, and bitmap keeps its previous
        // value.
        if (mBinding.cropIv.getCropRect().width() > 0 && mBinding.cropIv.getCropRect().height() > 0) {
            bitmap = mBinding.cropIv.getCroppedImage();
            EventBus.getDefault().post(new RevisedEdaEvent(bitmap));
            mBinding.cropIv.clearImage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration when onCreateView has already
        // registered the fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view was cleared in onPause, so the last captured crop is shown again here; before
        // any pause bitmap is null and the view keeps the shared bitmap.
        if (bitmap != null) {
            mBinding.cropIv.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EDAEditCompleteEvent event){
        if(event!=null){

            // Takes the crop as it is at the moment of the event and stores it in bitmap as well
            // as posting it.
            bitmap=mBinding.cropIv.getCroppedImage();
            EventBus.getDefault().post(new EDASelectedEvent(bitmap));
        }

    }

}
