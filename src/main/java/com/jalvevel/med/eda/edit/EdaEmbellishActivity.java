/*
 * Hosts the picture-editing screen for an image file path. It decodes a downscaled copy and swaps
 * the original, crop, rotate and embellish fragments into one container. The static bitmaps are
 * the shared state: originalBitmap stays as decoded, while revisedBitmap holds the latest edit, is
 * read by fragments and is updated through RevisedEdaEvent and EDASelectedEvent. A save runs save,
 * then EDAEditCompleteEvent, then EDASelectedEvent from the embellish fragment, then a background
 * JPEG write, then EdaEditResultEvent(source, output), then finish. Leaving from any tab but the
 * original one asks for confirmation first.
 */
package com.jalvevel.med.eda.edit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityEdaEmbellishBinding;
import com.jalvevel.med.eda.data.bean.EDAEditCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDAResetEvent;
import com.jalvevel.med.eda.data.bean.EDARotateEvent;
import com.jalvevel.med.eda.data.bean.EDASelectedEvent;
import com.jalvevel.med.eda.data.bean.EdaEditResultEvent;
import com.jalvevel.med.eda.data.bean.RevisedEdaEvent;
import com.jalvevel.med.netcommon.progress.HHProgressAlertDialog;
import com.jalvevel.med.utils.BitmapUtils;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.view.CommonAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 美化EDA页面
 */
public class EdaEmbellishActivity extends BaseActivity implements EdaEditContract.EdaEditView {

    private ActivityEdaEmbellishBinding binding;

    /**
     * Chooses what showRotate does. When true, the rotate fragment is swapped in and the flag
     * cleared; when false, the rotate fragment is already shown and each tap posts EDARotateEvent.
     */
    private boolean isOriginalShown = true;

    /**
     * Keeps repeated crop taps from replacing the crop fragment with a fresh one; every other
     * switch clears it.
     */
    private boolean isCropShown = false;

    private HHProgressAlertDialog progressDialog;

    String editUrl;

    /**
     * Set once in initImage, so every save from this activity instance writes the same timestamped
     * file.
     */
    String outputPath;

    private EdaEditContract.EdaEditPresenter presenter;

    /**
     * Static so fragments can read them directly; EdaEmbellishFragment takes revisedBitmap in
     * onViewCreated.
     */
    public static Bitmap originalBitmap;

    public static Bitmap revisedBitmap;

    EDAOriginalFragment originalFragment;

    /**
     * Used only for the first fragment in initImage. A transaction can be committed once, so each
     * later switch begins its own.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public void setPresenter(EdaEditContract.EdaEditPresenter presenter) {
        attachPresenter(presenter);
    }


   private void showProgress(){
        if(progressDialog!=null && !progressDialog.isShowing()){
            progressDialog.show();
        }
   }

    private void hideProgress(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_eda_embellish);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        initImage();
        presenter = new EdaEditPresenterImpl(this);
        EventBus.getDefault().register(this);
        progressDialog = new HHProgressAlertDialog(this);
        progressDialog.setCancelable(false);
    }


    private String cacheDirectory = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";

    private void initImage(){

        outputPath = cacheDirectory + createTimestamp() + ".jpg";
        // The cache folder under FileUtil.SD_ROOT is created here, before any save writes into it.
        new java.io.File(cacheDirectory).mkdirs();

        Intent intent = getIntent();
        editUrl = intent.getStringExtra("EDA_EDIT_URL");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size: with inJustDecodeBounds set, decodeFile returns no
        // pixels and just fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(editUrl, options);

        // The bounds and a target of 340×480 dp in pixels go to BitmapUtils.getSampledOptions,
        // whose returned options drive the real decode.
        BitmapFactory.Options newOp = BitmapUtils.getSampledOptions(options,
                DensityUtils.dip2px(this,340),DensityUtils.dip2px(this,480));

        this.originalBitmap = BitmapFactory.decodeFile(editUrl,newOp);
        // Both names start on the same object, so until an edit arrives the revised image is the
        // unchanged original.
        this.revisedBitmap = EdaEmbellishActivity.this.originalBitmap;
        originalFragment = originalFragment.newInstance();
        fragmentTransaction.replace(R.id.eda_revise_container, originalFragment);
        fragmentTransaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        binding.setPresenter(presenter);
    }

    @Subscribe
    public void onEvent(RevisedEdaEvent revisedEdaEvent){
        if(revisedEdaEvent!=null){
            revisedBitmap = revisedEdaEvent.bitmap;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EDASelectedEvent edaSelectedEvent){
        if(edaSelectedEvent!=null){
            EdaEmbellishActivity.this.revisedBitmap = edaSelectedEvent.bitmap;
            showProgress();
            Observable.create(new Observable.OnSubscribe() {
                @Override
                public void call(Object o) {
                    emitOutputPath((Subscriber) o);
                }

                public void emitOutputPath(Subscriber<? super String> subscriber) {
                    BitmapUtils.saveBitmap(revisedBitmap,outputPath,100);
                    subscriber.onNext(outputPath);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Observer() {
                        public void onCompleted() {
                            hideProgress();
                            finish();
                        }

                        public void onError(Throwable throwable) {
                            hideProgress();
                        }

                        @Override
                        public void onNext(Object o) {
                            postResult((String) o);
                        }

                        public void postResult(String eStr) {
                            EventBus.getDefault().post(new EdaEditResultEvent(editUrl,eStr));
                        }
                    });
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String createTimestamp() {
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(now);
    }

    public void attachPresenter(EdaEditContract.EdaEditPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void save() {
        if(binding.originalButton.isChecked()){
            // With the original tab checked there is no edit, so the source path is returned as
            // both input and output and no file is written.
            EventBus.getDefault().post(new EdaEditResultEvent(editUrl,editUrl));
            finish();
        }else {
            // EdaEmbellishFragment answers this with EDASelectedEvent, which starts the write in
            // onEvent above.
            EventBus.getDefault().post(new EDAEditCompleteEvent());
        }

    }



    @Override
    public void showOriginal() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        isOriginalShown = true;
        transaction.replace(R.id.eda_revise_container, originalFragment);
        binding.resetLayout.setVisibility(View.GONE);
        transaction.commit();
        // Returning to the original discards edits by pointing the revised image back at the
        // decoded one.
        EdaEmbellishActivity.this.revisedBitmap = EdaEmbellishActivity.this.originalBitmap;
        isCropShown = false;
    }

    @Override
    public void showCrop() {
        if(!isCropShown){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Setting this true makes the next rotate tap swap in the rotate fragment rather than
            // post a rotate event.
            isOriginalShown = true;
            transaction.replace(R.id.eda_revise_container, EDACropFragment.newInstance());
            binding.resetLayout.setVisibility(View.GONE);
            transaction.commit();
            isCropShown = true;
        }
    }



    @Override
    public void showRotate() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(isOriginalShown){
            transaction.replace(R.id.eda_revise_container, EDARotateFragment.newInstance());
            isOriginalShown = false;
        }else{
            LogUtils.d("tag","rotate click");
            EventBus.getDefault().post(new EDARotateEvent());
        }
        binding.resetLayout.setVisibility(View.GONE);
        // Committed in both branches; in the event branch the transaction holds no operations.
        transaction.commit();
        isCropShown = false;
    }

    @Override
    public void showEmbellish() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        isOriginalShown = true;
        transaction.replace(R.id.eda_revise_container, EdaEmbellishFragment.newInstance());
        // resetLayout is visible only while the embellish fragment is shown; every other switch
        // hides it.
        binding.resetLayout.setVisibility(View.VISIBLE);
        transaction.commit();
        isCropShown = false;
    }

    @Override
    public void confirmExit() {

    if(binding.controlGroup.getCheckedRadioButtonId()==R.id.original_pic_rb){
        finish();
    }else{
        showConfirmDialog("是否放弃此次图片编辑，退出后将不再保留当前编辑效果","确定","取消",null);
    }
    }

    @Override
    public void resetEdit() {
        // EdaEmbellishFragment handles this by putting its active slider back to neutral.
        EventBus.getDefault().post(new EDAResetEvent());
    }

    private void showConfirmDialog(String message,String rightBtnTxt
            , String leftBtnTxt
            , final String centerBtnTxt) {
        final CommonAlertDialog dialog = CommonAlertDialog
                .newInstance(message, rightBtnTxt, leftBtnTxt, centerBtnTxt);
        // Only onConfirm finishes the activity; dismiss and cancel just close the dialog.
        dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View view) {
                dialog.dismiss();

            }
        });
        dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                dialog.dismiss();
                EdaEmbellishActivity.this.finish();
            }

            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        if(binding.controlGroup.getCheckedRadioButtonId()==R.id.original_pic_rb){
            finish();
        }else{
            showConfirmDialog("是否放弃此次图片编辑，退出后将不再保留当前编辑效果","确定","取消",null);
        }
    }
}
