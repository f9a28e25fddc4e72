/*
 * Applies live color adjustments to the shared revised bitmap. Four radio buttons choose which
 * value the single SeekBar edits. Each user drag converts progress into that value and redraws
 * through imgOperation, which paints revisedBitmap with one combined ColorMatrix into the reused
 * buffer mSaturationBmp. On pause, the shown image goes back as RevisedEdaEvent; on
 * EDAEditCompleteEvent it is sent as EDASelectedEvent for saving; EDAResetEvent returns the active
 * slider to neutral.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CreateEdaBinding;
import com.jalvevel.med.eda.data.bean.EDAEditCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDAResetEvent;
import com.jalvevel.med.eda.data.bean.EDASelectedEvent;
import com.jalvevel.med.eda.data.bean.RevisedEdaEvent;
import com.jalvevel.med.utils.LogUtils;

public class EdaEmbellishFragment extends BaseFragment implements View.OnClickListener,SeekBar.OnSeekBarChangeListener {

    private CreateEdaBinding mBinding;

    private int mCurrentBrightnessVal;

    private float mCurrentContrastVal;

    private int mCurrentColorVal;

    private float mCurrentSaturationVal;

    private Bitmap mRevisedBitmap;

    /**
     * Reused as the target of every redraw, so the ImageView keeps showing this same object; it is
     * copied before being handed out.
     */
    private Bitmap mSaturationBmp;

    public static EdaEmbellishFragment newInstance() {
        EdaEmbellishFragment fragment = new EdaEmbellishFragment();
        return fragment;
    }

    public EdaEmbellishFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_eda, container, false);
        mBinding = DataBindingUtil.bind(view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.adjustSeekBar.setOnSeekBarChangeListener(this);
        mBinding.brightnessRadioButton.setOnClickListener(this);
        mBinding.saturationRadioButton.setOnClickListener(this);
        mBinding.whiteBalanceRadioButton.setOnClickListener(this);
        mBinding.colorBalanceRadioButton.setOnClickListener(this);

        // Read from the activity's static field, so a later visit starts from the bitmap that an
        // earlier visit posted in onPause.
        mRevisedBitmap = EdaEmbellishActivity.revisedBitmap;

        mSaturationBmp = Bitmap.createBitmap(mRevisedBitmap.getWidth(), mRevisedBitmap.getHeight(),
                Bitmap.Config.ARGB_4444);


        // Neutral values: no brightness offset, saturation 1 and scale 1 keep colors unchanged,
        // and hue rotation is 0.
        mCurrentBrightnessVal = 0;
        mCurrentSaturationVal = 1;
        mCurrentContrastVal = 1;
        mCurrentColorVal = 0;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags redraw; setProgress calls from onClick or reset only update the number
        // label.
        if(fromUser){
            if(mBinding.saturationRadioButton.isChecked()){
                // Saturation uses max 100, so progress/50 spans 0..2 with 50 giving 1.0. White
                // balance uses progress/128, so 128 gives 1.0. Brightness spans -127..128. For
                // color balance, 255 gives 128/255×180 = 90.35, which is truncated to 90 degrees,
                // and 0 gives -89.
                mCurrentSaturationVal = (float) (progress / 50.0);
            }else if(mBinding.whiteBalanceRadioButton.isChecked()){
                mCurrentContrastVal = (float) (progress / 128.0);
            }else if(mBinding.brightnessRadioButton.isChecked()){
                mCurrentBrightnessVal = progress - 127;
            }else if(mBinding.colorBalanceRadioButton.isChecked()){
                mCurrentColorVal = (int) ((progress-127)* 1.0f/255.0f *180f);
            }

            LogUtils.d("tag","mCurrentBrightnessVal = " + mCurrentBrightnessVal
                    + "  mCurrentColorVal = " + mCurrentColorVal
                    + "  mCurrentSaturationVal = " + mCurrentSaturationVal
                    + "  mCurrentContrastVal = " + mCurrentContrastVal);

            mBinding.gpuImageView.setImageBitmap(imgOperation(mCurrentBrightnessVal,
                    mCurrentColorVal,mCurrentSaturationVal,mCurrentContrastVal));
        }
        mBinding.progressTextView.setText("" + progress);
    }

    private Bitmap imgOperation(int brightnessVal,int colorVal,float saturationVal,float contrastVal){

        Canvas canvas = new Canvas(mSaturationBmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        ColorMatrix hueMatrix = new ColorMatrix();
        // Rotates colors around the red axis by colorVal degrees.
        hueMatrix.setRotate(0, colorVal);

        ColorMatrix valMatrix = new ColorMatrix();
        // Adds brightnessVal to red, green and blue, in 0..255 units.
        valMatrix.set(new float[]
                {1, 0, 0, 0, brightnessVal,
                 0, 1, 0, 0, brightnessVal,
                 0, 0, 1, 0, brightnessVal,
                 0, 0, 0, 1, 0});

        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturationVal);

        ColorMatrix lumMatrix = new ColorMatrix();
        // Scales red, green and blue by contrastVal, with no pivot.
        lumMatrix.set(new float[]
                {contrastVal, 0, 0, 0, 0,
                 0, contrastVal, 0, 0, 0,
                 0, 0, contrastVal, 0, 0,
                 0, 0, 0, 1, 0});

        ColorMatrix imageMatrix = new ColorMatrix();
        // Each postConcat applies after the previous matrices: hue, then brightness, saturation
        // and scale. With brightness 20 and scale 1.5, a channel of 100 becomes (100+20)×1.5 =
        // 180, not 170.
        imageMatrix.postConcat(hueMatrix);
        imageMatrix.postConcat(valMatrix);
        imageMatrix.postConcat(saturationMatrix);
        imageMatrix.postConcat(lumMatrix);

        paint.setColorFilter(new ColorMatrixColorFilter(imageMatrix));
        canvas.drawBitmap(mRevisedBitmap, 0, 0, paint);
        return mSaturationBmp;
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.saturation_rb:
                mBinding.seekLayout.setVisibility(View.VISIBLE);
                // Each mode sets its own max and places the thumb with the inverse mapping:
                // saturation 1 gives 50, brightness 0 gives 127, white balance 1 gives 128, and
                // color balance 0 gives 127.
                mBinding.adjustSeekBar.setMax(100);
                mBinding.adjustSeekBar.setProgress((int) (mCurrentSaturationVal * 50.0f));
                LogUtils.d("tag","val = " + mCurrentSaturationVal);
                break;
            case R.id.brightness_rb:
                mBinding.seekLayout.setVisibility(View.VISIBLE);
                mBinding.adjustSeekBar.setMax(255);
                mBinding.adjustSeekBar.setProgress(mCurrentBrightnessVal + 127);
                LogUtils.d("tag","val = " + mCurrentBrightnessVal);
                break;
            case R.id.white_balance_rb:
                mBinding.seekLayout.setVisibility(View.VISIBLE);
                mBinding.adjustSeekBar.setMax(255);
                mBinding.adjustSeekBar.setProgress((int) (mCurrentContrastVal * 128f));
                LogUtils.d("tag","val = " + mCurrentContrastVal);
                break;
            case R.id.color_balance_rb:
                mBinding.seekLayout.setVisibility(View.VISIBLE);
                mBinding.adjustSeekBar.setMax(255);
                mBinding.adjustSeekBar.setProgress((int) (mCurrentColorVal * 1.0f/180f*255f + 127));
                LogUtils.d("tag","val = " + mCurrentColorVal);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // After a pause, this is the copy made in onPause, so the adjusted image is what appears.
        mBinding.gpuImageView.setImageBitmap(mRevisedBitmap);
    }

    @Override
    public void onPause() {
        super.onPause();
        Bitmap shown = ((BitmapDrawable)mBinding.gpuImageView.getDrawable()).getBitmap();
        // A mutable copy is taken when the shown bitmap is the shared buffer, since the next
        // redraw would overwrite it; the activity then keeps a stable bitmap.
        mRevisedBitmap = shown == mSaturationBmp ? shown.copy(shown.getConfig(), true) : shown;
        EventBus.getDefault().post(new RevisedEdaEvent(mRevisedBitmap));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EDAResetEvent edaResetEvent){
        if(edaResetEvent!=null){
            // max/2 is 50 for saturation and 127 for the 255-wide modes. This setProgress does not
            // count as a user change, so the matching value is reset by hand and redrawn below.
            mBinding.adjustSeekBar.setProgress(mBinding.adjustSeekBar.getMax()/2);
            if(mBinding.saturationRadioButton.isChecked()){
               mCurrentSaturationVal = 1f;
            }else if(mBinding.whiteBalanceRadioButton.isChecked()){
               mCurrentContrastVal = 1f;
            }else if(mBinding.brightnessRadioButton.isChecked()){
               mCurrentBrightnessVal = 0;
            }else if(mBinding.colorBalanceRadioButton.isChecked()){
               mCurrentColorVal = 0;
            }
            mBinding.gpuImageView.setImageBitmap(imgOperation(mCurrentBrightnessVal,
                    mCurrentColorVal,mCurrentSaturationVal,mCurrentContrastVal));
        }
    }

    @Subscribe
    public void onEvent(EDAEditCompleteEvent edaEditCompleteEvent){
        if(edaEditCompleteEvent!=null){
            Bitmap shown = ((BitmapDrawable)mBinding.gpuImageView.getDrawable()).getBitmap();
            // Same copy rule as onPause; the activity saves the posted bitmap to disk.
            mRevisedBitmap = shown == mSaturationBmp ? shown.copy(shown.getConfig(), true) : shown;
            EventBus.getDefault().post(new EDASelectedEvent(mRevisedBitmap));
        }
    }

}
