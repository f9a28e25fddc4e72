/*
 * Shows a share card for a live course and sends it to social platforms through the share library.
 * The course bean comes in through the fragment arguments. The presenter loads background choices,
 * which come back through showBgData. A QR code for the course link is built on a single
 * background thread and loaded into the card on the UI thread. Each show* share method first
 * checks that the target client is installed. If the bean has a seller id and a non-zero reward,
 * it records a distribution. It then shares a link, a snapshot of the card, or audio. The
 * presenter must be set before the view is created, because initView and onViewCreated use it
 * directly.
 */
package com.jalvevel.med.mainmenu.live;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentCourseShareBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.QrCodeUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CourseShareFragment extends BaseFragment implements CourseShareContract.View2 {

    /**
     * Bundle key under which newInstance stores the course bean and onCreate reads it back.
     */
    private static final String ARG_COURSE_SHARE_BEAN = "ARG_COURSE_SHARE_BEAN";

    private FragmentCourseShareBinding mBinding;
    private ExecutorService executorService;

    private CourseShareContract.Presenter mPresenter;

    private CourseShareBean mShareBean;

    private CourseShareAdapter mAdapter;

    /**
     * Background position last sent by the presenter; it is kept so onResume can bind it again
     * when it resets the binding variables.
     */
    private int currentPos;

    /**
     * JPEG bytes of the QR code; they are written on the executor thread and then handed to Glide
     * on the UI thread.
     */
    private byte[] qrBytes;

    /**
     * The bean travels in the fragment arguments, which the framework restores when it recreates
     * the fragment.
     */
    public static CourseShareFragment newInstance(CourseShareBean shareBean){
        CourseShareFragment fragment = new CourseShareFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_COURSE_SHARE_BEAN,shareBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mShareBean = getArguments().getParcelable(ARG_COURSE_SHARE_BEAN);
        }
        // A single thread, so QR tasks run one after another; it is shut down in onDestroy.
        executorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_course_share, container, false));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        if (mShareBean != null) {
            mPresenter.loadShareData(mShareBean);
            //是否是好友分享
            if (mShareBean.getSalerId() != null && !String.valueOf(mShareBean.getReward()).equals("0.0")){
                mBinding.rewardHintTv.setText("成功邀请好友，赚取" + mShareBean.getReward() + "元奖学金");
            }
        }
        // Avatar and nickname are read from shared preferences, with an empty string when nothing
        // is stored.
        String headUrl = (String) SpUtils.get(mActivity,"USER_AVATAR","");
        String shareTitle = (String) SpUtils.get(mActivity,"UER_NICKNAME","");
        mBinding.setAvatarUrl(headUrl);
        mBinding.setShareTitle(shareTitle);
        initData();
    }

    private void initData() {
        if (mShareBean!=null) {
            mBinding.setCoverUrl(mShareBean.getAvatar());
            mBinding.setCourseName(mShareBean.getTitle());
            mBinding.setHintText(mShareBean.getNickName());
            String shareUrl;
            // Builds the course link. With liveId 42 and salerId 7 it is the configured share URL
            // followed by "42?salerId=7"; without a seller it ends in just "42". The share methods
            // and getTextObj repeat the same rule.
            if (mShareBean.getSalerId() != null) {
                shareUrl = Config.getShareUrl() + mShareBean.getLiveId() + "?salerId=" + mShareBean.getSalerId();
            } else {
                shareUrl = Config.getShareUrl() + mShareBean.getLiveId();
            }
            // QR encoding and JPEG compression run off the UI thread; the 75 dp size is converted
            // to pixels for this screen, and the app logo is passed in with the link.
            executorService.execute(() -> {
                Bitmap bitmap = QrCodeUtils.createQrCode(shareUrl, DensityUtils.dp2px(mActivity,75.0F), BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                qrBytes = byteArrayOutputStream.toByteArray();
                // Only a non-empty result is shown, and Glide is called through runOnUiThread
                // because it must load into a view on the main thread.
                if (qrBytes!=null&&qrBytes.length>0) {
                    mActivity.runOnUiThread(() -> {
                        LogUtils.d("tag", "success");
                        Glide.with(mActivity).load(qrBytes).into(mBinding.courseCodeIv);
                    });
                }
            });
        }
    }

    private void initView() {
        // The adapter receives the presenter, so mPresenter must already be set here.
        mAdapter = new CourseShareAdapter(mPresenter);
        mBinding.bgRv.setHasFixedSize(true);
        // Horizontal list of background choices.
        mBinding.bgRv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        mBinding.bgRv.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(CourseShareContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showBgData(List<CourseShareBgDto> dataList, int pos,String liveName) {
        // Called by the presenter with the choices and the selected background; pos is also stored
        // in currentPos for onResume.
        mAdapter.setItems(dataList);
        currentPos = pos;
        mBinding.setPosition(pos);
        // The value passed as liveName is bound to the logoUrl variable of the card.
        mBinding.setLogoUrl(liveName);
    }

    @Override
    public void showShareWeiBoPage(int shareType) {
        // If the SINA client is missing, nothing is recorded or shared; only a toast appears.
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.SINA)){
            //是否是好友分享
            if (mShareBean.getSalerId() != null && !String.valueOf(mShareBean.getReward()).equals("0.0")){
                // The distribution is recorded before share() is called and no result callback is
                // used, so it is recorded however the share ends.
                mPresenter.recordDistribution(mShareBean.getLiveId());
            }
            // The text carries the title and the link; the media is a card snapshot or the cover
            // image, depending on shareType.
            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA)
                    .withText(getTextObj())
                    .withMedia(getWebpageObj(shareType))
                    .share();
        }else{
            showErrorMsg("请安装新浪微博客户端！");
        }
    }

    @Override
    public void showShareWeChatLink(int platform,int shareType) {
        String shareUrl;
        if (mShareBean.getSalerId() != null) {
            shareUrl = Config.getShareUrl() + mShareBean.getLiveId() + "?salerId=" + mShareBean.getSalerId();
        }else{
            shareUrl = Config.getShareUrl() + mShareBean.getLiveId();
        }
        // Web link card with the title, the cover as thumbnail, and the remark as description, or
        // a fixed fallback when the remark is empty.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(mShareBean.getTitle());//标题
        web.setThumb(new UMImage(mActivity, mShareBean.getAvatar()));  //缩略图
        web.setDescription(TextUtils.isEmpty(mShareBean.getRemark())?"来自示例APP":mShareBean.getRemark());//描述
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            //是否是好友分享
            if (mShareBean.getSalerId() != null && !String.valueOf(mShareBean.getReward()).equals("0.0")){
                mPresenter.recordDistribution(mShareBean.getLiveId());
            }
            // platform 1 sends to WEIXIN; any other value, for example 2, sends to WEIXIN_CIRCLE.
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setPlatform(platform==1?SHARE_MEDIA.WEIXIN:SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();

        } else {
            showErrorMsg("请安装微信后重试！");
        }
    }

    @Override
    public void showShareWeChatPic(int platform,int shareType) {
        // Takes a snapshot of the card through its drawing cache, so the card must already be laid
        // out on screen.
        mBinding.logoCard.setDrawingCacheEnabled(true);
        mBinding.logoCard.buildDrawingCache();
        Bitmap bitmap = mBinding.logoCard.getDrawingCache();
        // The snapshot is saved to a file and decoded back into a new bitmap, so the shared image
        // does not depend on the cache bitmap that is destroyed and recycled next.
        File file = ImageFileUtil.saveBitmapToFile(bitmap);
        mBinding.logoCard.destroyDrawingCache();
        Bitmap bitmapImg = BitmapFactory.decodeFile(file.getAbsolutePath());
        bitmap.recycle();//主动回收图片
        UMImage image = new UMImage(mActivity, bitmapImg);


        // The image serves as its own thumbnail.
        image.setThumb(image);

        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            //是否是好友分享
            if (mShareBean.getSalerId() != null && !String.valueOf(mShareBean.getReward()).equals("0.0")){
                mPresenter.recordDistribution(mShareBean.getLiveId());
            }
            new ShareAction(mActivity)
                    .withMedia(image)
                    .setPlatform(platform==1?SHARE_MEDIA.WEIXIN:SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        } else {
            showErrorMsg("请安装微信后重试！");
        }
    }

    /**
     * Builds the post text: a line with the title and nickname, then the remark on its own line
     * only when it is non-empty, then a credit line that ends in the share link.
     */
    private String getTextObj(){
        String shareUrl;
        if (mShareBean.getSalerId() != null) {
            shareUrl = Config.getShareUrl() + mShareBean.getLiveId() + "?salerId=" + mShareBean.getSalerId();
        }else{
            shareUrl = Config.getShareUrl() + mShareBean.getLiveId();
        }
        String hintText = !TextUtils.isEmpty(mShareBean.getRemark())?mShareBean.getRemark() + "\n":"";//描述
        return "推荐 " + mShareBean.getTitle() + " | " + mShareBean.getNickName() + "\n"
                + hintText
                + "分享自 @示例 " + shareUrl;
    }

    /**
     * shareType 2 shares a snapshot of the card, made the same way as in showShareWeChatPic; any
     * other value shares the course cover from the bean's avatar URL.
     */
    private UMImage getWebpageObj(int shareType){
        UMImage shareImage;
        if (shareType==2) {
            mBinding.logoCard.setDrawingCacheEnabled(true);
            mBinding.logoCard.buildDrawingCache();
            Bitmap bitmap = mBinding.logoCard.getDrawingCache();
            File file = ImageFileUtil.saveBitmapToFile(bitmap);
            mBinding.logoCard.destroyDrawingCache();
            Bitmap bitmapImg = BitmapFactory.decodeFile(file.getAbsolutePath());
            bitmap.recycle();//主动回收图片
            UMImage image = new UMImage(mActivity, bitmapImg);
            shareImage = image;
        }else{
            shareImage = new UMImage(mActivity, mShareBean.getAvatar());
        }
        return shareImage;
    }

    @Override
    public void showShareWeChatAudio(int platform,int shareType) {
        String shareUrl;
        if (mShareBean.getSalerId() != null) {
            shareUrl = Config.getShareUrl() + mShareBean.getLiveId() + "?salerId=" + mShareBean.getSalerId();
        }else{
            shareUrl = Config.getShareUrl() + mShareBean.getLiveId();
        }

        // For the audio share, the audio URL is the playable media and the course link is set as
        // the target URL.
        UMusic music = new UMusic(mShareBean.getAudioUrl());
        music.setTitle(mShareBean.getTitle());//标题
        music.setThumb(new UMImage(mActivity, mShareBean.getAvatar()));  //缩略图
        music.setDescription("来自示例APP");//描述
        music.setmTargetUrl(shareUrl);
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            //是否是好友分享
            if (mShareBean.getSalerId() != null && !String.valueOf(mShareBean.getReward()).equals("0.0")){
                mPresenter.recordDistribution(mShareBean.getLiveId());
            }
            new ShareAction(mActivity)
                    .withMedia(music)
                    .setPlatform(platform==1?SHARE_MEDIA.WEIXIN:SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();

        } else {
            showErrorMsg("请安装微信后重试！");
        }
    }

    @Override
    public void showErrorMsg(String errMsg) {
        ToastUtils.showToast(mActivity,errMsg);
    }

    @Override
    public void showLastPage() {
        // Closes the hosting activity, not only this fragment.
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding variables are set again on every resume; the link text is the remark, or a
        // fixed fallback when the remark is empty.
        mBinding.setPresenter(mPresenter);
        mBinding.setPosition(currentPos);
        mBinding.setLinkText(TextUtils.isEmpty(mShareBean.getRemark()) ? "来自示例APP" : mShareBean.getRemark());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter and the QR thread; a QR task already running may finish, but new
        // tasks are rejected.
        mPresenter.onStop();
        executorService.shutdown();
    }
}
