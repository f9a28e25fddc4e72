/*
 * Builds a share card for a user profile and sends it to Weibo or WeChat through the UMeng share
 * API. The UserShareBean arrives as a Parcelable argument. onViewCreated sets up the background
 * picker, asks the presenter to load share backgrounds and fills the card from the bean and stored
 * preferences, then fetches the avatar bitmap. Once a logo bitmap is ready, message 1000 to
 * ShareHandler starts QR code generation on a single-thread executor, and Glide loads the
 * resulting JPEG bytes into the card on the UI thread. Picture shares snapshot the card view into
 * a file; link shares send a web page with the profile URL.
 */
package com.jalvevel.med.my.home;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserShareBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.my.data.bean.UserShareBean;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.QrCodeUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserShareFragment extends BaseFragment implements ShareContract.ShareContractView {

    private static final String ARG_USER_SHARE_BEAN = "ARG_USER_SHARE_BEAN";
    private FragmentUserShareBinding mBinding;
    private UserShareBean mShareBean;

    private ShareContract.ShareContractPresenter mPresenter;
    private ShareContentAdapter mAdapter;
    /**
     * JPEG bytes of the QR code; written on the executor thread and then read on the UI thread by
     * the runnable posted after them.
     */
    private byte[] qrBytes;
    /**
     * Index of the selected background; showBgData sets it from the presenter's default and
     * initData pushes it into the binding.
     */
    private int currentPos;
    /**
     * A single worker thread, so QR builds triggered by repeated 1000 messages run one after
     * another.
     */
    private ExecutorService executorService;
    private ShareHandler mHandler;
    /**
     * A one-element array, so the anonymous Glide target and the handler's lambdas can write and
     * read the same logo. It holds the avatar bitmap or the default drawable, used both as the QR
     * logo and as the fallback share thumbnail.
     */
    Bitmap[] logo = new Bitmap[1];

    public UserShareFragment() {
        // Required empty public constructor
    }

    /**
     * The bean travels in the arguments bundle, so onCreate can restore it when the fragment is
     * recreated.
     */
    public static UserShareFragment newInstance(UserShareBean bean) {
        UserShareFragment fragment = new UserShareFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_SHARE_BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mShareBean = getArguments().getParcelable(ARG_USER_SHARE_BEAN);
        }
        executorService = Executors.newSingleThreadExecutor();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_user_share, container,
                false));
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before loadShareData, because showBgData writes into the adapter created
        // there.
        initView();
        if(mShareBean!=null){
            mPresenter.loadShareData(mShareBean);
        }
        // Created before initData, because initData posts message 1000 through mHandler on both
        // the avatar and default-logo paths.
        mHandler = new ShareHandler(this);
        // Avatar and nickname come from shared preferences with an empty-string default, using the
        // keys exactly as written.
        String avatar = (String) SpUtils.get(mActivity, "USER_AVATAR", "");
        String nickName = (String) SpUtils.get(mActivity, "UER_NICKNAME", "");
        mBinding.setAvatarUrl(avatar);
        mBinding.setShareTitle(nickName);
        initData();
    }

    private void initData() {
        mBinding.setPosition(currentPos);
        mBinding.setHint(TextUtils.isEmpty(mShareBean.getIntroduce()) ? "" : mShareBean.getIntroduce());
        if (mShareBean == null) {
            return;
        }
        mBinding.setBgUrl(mShareBean.getUserAvatar());
        mBinding.setSubtitle(mShareBean.getUserNickName());
        mBinding.setCourseCode(mShareBean.getUserNickName());
        // Joins the fans, audience and course counts into one summary line, which is bound to the
        // card's link slot.
        String link = mShareBean.getFansNum() + "粉丝，" + mShareBean.getAudianceNum() + "累计听众，" +mShareBean.getCourseNum() + "精品课程";
        mBinding.setLinkUrl(link);
        LogUtils.d("tag", "avatar = " + mShareBean.getUserAvatar());
        // With no avatar URL, the default drawable is decoded synchronously and QR generation is
        // started at once.
        if (TextUtils.isEmpty(mShareBean.getUserAvatar())) {
            logo[0] = BitmapFactory.decodeResource(getResources(), R.drawable.discover_home_item_avatar);
            mHandler.sendEmptyMessage(1000);
        } else {
            // SimpleTarget(50, 50) requests a 50x50 bitmap. The message is posted from
            // onResourceReady, or from onLoadFailed with the default logo.
            Glide.with(mActivity).load(mShareBean.getUserAvatar()).asBitmap().centerCrop().into(new SimpleTarget<Bitmap>(50, 50) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    logo[0] = resource;
                    LogUtils.d("tag", "logo in onResourceReady = " + (logo[0] == null));
                    mHandler.sendEmptyMessage(1000);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    logo[0] = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.discover_home_item_avatar);
                    mHandler.sendEmptyMessage(1000);
                }
            });
        }
    }

    private void initView() {
        // The adapter takes mPresenter here, so setPresenter must have been called before
        // onViewCreated runs.
        mAdapter = new ShareContentAdapter(mPresenter);
        mBinding.bgRv.setHasFixedSize(true);
        mBinding.bgRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mBinding.bgRv.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(ShareContract.ShareContractPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showBgData(List<CourseShareBgDto> list, int defaultCheck,String logoUrl) {
        mAdapter.setItems(list);
        this.currentPos = defaultCheck;
        mBinding.setPosition(defaultCheck);
        mBinding.setLogoUrl(logoUrl);
    }

    @Override
    public void showShareWeiBoPage(int shareType) {
        ShareAction shareAction = new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA);
        // Media is attached for a picture share (type 2), or for type 1 only when an avatar URL
        // exists; otherwise only text is sent. For example, type 1 with an empty avatar shares
        // text alone.
        if (shareType == 2 || (shareType == 1 && !TextUtils.isEmpty(mShareBean.getUserAvatar())))
            shareAction.withMedia(getWebpageObj(shareType));
        shareAction.withText(getTextObj());
        // When the Weibo client is not installed, a toast is shown and nothing is shared.
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.SINA)) {
            shareAction.share();
        } else {
            showErrorMsg("请安装新浪微博客户端！");
        }
    }

    @Override
    public void showShareWeChatLink(int place, int share_type) {
        // The profile URL is the configured share base plus the user id, the same string that is
        // encoded into the QR code.
        String url = Config.getShareUserUrl() + mShareBean.getUserId();
        UMWeb web = new UMWeb(url);
        web.setTitle(mShareBean.getUserNickName());
        // The thumbnail uses the avatar URL when present; otherwise it uses the logo bitmap
        // prepared in initData.
        web.setThumb(!TextUtils.isEmpty(mShareBean.getUserAvatar()) ?
                new UMImage(mActivity, mShareBean.getUserAvatar()) :
                new UMImage(mActivity, logo[0]));
        // An empty introduction falls back to a fixed description string.
        web.setDescription(TextUtils.isEmpty(mShareBean.getIntroduce()) ? "来自悦康APP" : mShareBean.getIntroduce());
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(mActivity).withMedia(web)
                    .setPlatform(place == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        } else {
            showErrorMsg("请安装微信后重试！");
        }
    }

    @Override
    public void showShareWeChatPic(int place, int share_type) {
        // Snapshots the rendered card through the drawing cache and saves it to a file. The file
        // is decoded into a new bitmap before the cache bitmap is recycled, so the shared image
        // does not depend on the cache bitmap.
        mBinding.linkCard.setDrawingCacheEnabled(true);
        mBinding.linkCard.buildDrawingCache();
        Bitmap bitmap = mBinding.linkCard.getDrawingCache();
        File file = ImageFileUtil.saveBitmapToFile(bitmap);
        mBinding.linkCard.destroyDrawingCache();
        Bitmap loadBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        bitmap.recycle();
        UMImage imagePic = new UMImage(mActivity, loadBitmap);
        // The image serves as its own thumbnail.
        imagePic.setThumb(imagePic);
        if (UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
            new ShareAction(mActivity).withMedia(imagePic)
                    .setPlatform(place == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share();
        } else {
            showErrorMsg("请安装微信后重试！");
        }
    }

    @Override
    public void showShareWeChatAudio(int shareType, int place) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.show(mActivity, errorMsg);
    }

    @Override
    public void showLastPage() {
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The binding's handler is set to the presenter on every resume, so the layout's click
        // expressions call it.
        mBinding.setHandler(mPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's onStop is called whenever the fragment pauses.
        mPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued QR message and interrupts a running QR task, so no QR work is started
        // after destruction.
        mHandler.removeMessages(1000);
        executorService.shutdownNow();
    }

    /**
     * Handles only message 1000, and starts work only while the weak reference still returns the
     * fragment.
     */
    private static class ShareHandler extends Handler {
        private UserShareFragment fragment;
        private WeakReference<UserShareFragment> fragmentRef;

        public ShareHandler(UserShareFragment f) {
            this.fragment = f;
            fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() != null) {
                switch (msg.what) {
                    case 1000:
                        // builds the QR code off the main thread, then shows it on the UI thread
                        fragment.executorService.execute(() -> {
                            String qrUrl = Config.getShareUserUrl() + fragment.mShareBean.getUserId();
                            // The QR side length is 75dp converted to pixels, and the logo bitmap
                            // is embedded in it.
                            Bitmap qrBitmap = QrCodeUtils.createQrCode(qrUrl, DensityUtils.dp2px(fragment.mActivity, 75.0F), fragment.logo[0]);
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            // Compressed as quality-100 JPEG; the byte array is then passed to
                            // Glide as the image source.
                            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            fragment.qrBytes = outputStream.toByteArray();
                            fragment.mActivity.runOnUiThread(() -> {
                                LogUtils.d("tag", "success");
                                if (fragment.qrBytes != null && fragment.qrBytes.length > 0)
                                    Glide.with(fragment.mActivity).load(fragment.qrBytes).into(fragment.mBinding.courseCodeIv);
                            });
                        });
                        break;
                }
            }
        }
    }

    private String getTextObj() {
        String introText = "";
        if (!TextUtils.isEmpty(mShareBean.getIntroduce())) {
            introText = mShareBean.getIntroduce()+"\n";
        }
        // Text is a recommendation line with the nickname, then the introduction line if present,
        // then an attribution with the profile URL. With an empty introduction the result has two
        // lines.
        return "推荐 " + mShareBean.getUserNickName() + "\n" + introText + "分享自 @悦康 " + Config.getShareUserUrl() + mShareBean.getUserId();
    }

    private UMImage getWebpageObj(int shareType) {
        UMImage imagePic;
        // Type 2 shares a snapshot of the card; every other type shares the avatar URL or, failing
        // that, the logo bitmap.
        if (shareType == 2) {
            mBinding.linkCard.setDrawingCacheEnabled(true);
            mBinding.linkCard.buildDrawingCache();
            Bitmap bitmap = mBinding.linkCard.getDrawingCache();
            File file = ImageFileUtil.saveBitmapToFile(bitmap);
            mBinding.linkCard.destroyDrawingCache();
            Bitmap loadBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            bitmap.recycle();
            imagePic = new UMImage(mActivity, loadBitmap);
        } else {
            imagePic = !TextUtils.isEmpty(mShareBean.getUserAvatar()) ?
                    new UMImage(mActivity, mShareBean.getUserAvatar()) :
                    new UMImage(mActivity, logo[0]);
        }
        return imagePic;
    }

}
