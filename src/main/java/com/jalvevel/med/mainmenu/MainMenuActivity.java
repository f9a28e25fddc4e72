/*
 * Runs the app's home screen. Four tab fragments share one container and are switched by hiding
 * all of them and showing one, while the bottom bar's label colors and tinted icons follow the
 * selected tab. A round button in the bar drives the shared music player service: a tap acts on
 * MusicService.playStatus, and a long press opens the screen for the audio now playing or for the
 * audio last stored in the local database. onCreate builds the tabs before restoreLiveState loads
 * the user id and the stored audio fields that push alias setup, chat login and share routing
 * read. EventBus events from the player update the spinning cover image and the button icon.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityMainMenuBinding;
import com.jalvevel.med.dao.ListenerLiveAudioBeanDao;
import com.jalvevel.med.eda.data.EdaRepository;
import com.jalvevel.med.eda.main.EDAMainFragment;
import com.jalvevel.med.eda.main.EdaHomePresenter;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.information.InformationMainFragment;
import com.jalvevel.med.information.InformationPresenter;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.VideoBackEvent;
import com.jalvevel.med.mainmenu.data.bean.JalvevelShareEvent;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.data.ProfileRepository;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.my.main.MyMainPresenter;
import com.jalvevel.med.my.main.RevisedMyMainFragment;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.receiver.PushAliasHelper;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.AppUtils;
import com.jalvevel.med.utils.BitmapUtils;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.DesignSpec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页入口
 */

public class MainMenuActivity extends BaseActivity {

    /**
     * Generated binding for activity_main_menu; it is set in onCreate before any other method
     * touches a view, and every bottom-bar view is reached through mainMenuBottom.
     */
    private ActivityMainMenuBinding binding;
    /**
     * Built once in initRotateAnimation during onCreate, so the null checks in the event handlers
     * only matter before that point.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Player handle taken from the application in onCreate; when it is null, taps and long presses
     * on the live-list button do nothing through the service.
     */
    private MusicPlayerService musicBinder;

    //模块
    Fragment[] fragments = new Fragment[4];
    //Tag
    String[] fragmentTags = new String[4];

    /**
     * Index 0 to 3 of the visible tab; it is saved under KEY_CURRENT_TAG and read back in
     * initFragments, so a recreated activity reopens the same tab.
     */
    private int currentTab = 0;

    //所有模块的按钮
    private TextView[] tabTitles = new TextView[4];
    /**
     * Indexes 0 to 3 in these arrays and in fragments mean live, discover, eda and mine, the same
     * order onClick passes to showTab.
     */
    private ImageView[] tabIcons = new ImageView[4];

    /**
     * Each slot holds a separate Drawable instance of the same icon, so tinting one array never
     * recolors the other.
     */
    private Drawable[] unselectedIcons = new Drawable[4];
    private Drawable[] selectedIcons = new Drawable[4];

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always fall outside the two-second window.
     */
    private long lastBackPressTime = 0;


    /**
     * The fields from here to audioData hold the last listened audio loaded by restoreLiveState.
     * When no stored row exists they keep their earlier values, because that method does not clear
     * them.
     */
    private String liveLabel = null;
    private Long liveId = null;
    private Long ownerId;
    private Long userId;
    private String medInfoId;
    private String audioOrigin;
    private Long courseId;
    private List<PlayMusicBean> audioData = null;


    /**
     * Order matters: tab views and drawables must exist before initFragments and showTab use them,
     * and userId is only loaded by restoreLiveState, which runs before the push alias and chat
     * login read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_menu);
        initTabResources();
        initFragments(savedInstanceState);
        musicBinder = JalvevelApplication.getInstance().getMusicPlayerService();
        initRotateAnimation();
        bindClickListeners();
        showTab(currentTab);
        restoreLiveState();
        // The stored flag defaults to true, so push is resumed unless the user has turned it off.
        Boolean jpushStatusFlag = (Boolean) SpUtils.get(MainMenuActivity.this, "JPUSH_ENABLE_FLAG", true);
        if (jpushStatusFlag) {
            //极光推送 - 重启
            JPushInterface.resumePush(JalvevelApplication.getInstance());
            //设置有效的Alias
            PushAliasHelper.AliasRequest aliasAction = new PushAliasHelper.AliasRequest();
            // The shared static sequence counter is incremented before it is passed, so each alias
            // request carries a new number.
            aliasAction.action = 2;
            PushAliasHelper.sequence++;
            aliasAction.isAliasAction = true;
            // userId defaults to 0 in restoreLiveState, so without a stored id the alias becomes
            // "0".
            aliasAction.alias = String.valueOf(userId);
            PushAliasHelper.getInstance().handleAction(MainMenuActivity.this, PushAliasHelper.sequence, aliasAction);
        } else {
            //极光推送 - 暂停
            JPushInterface.stopPush(JalvevelApplication.getInstance());
        }

        //初始化即时通信聊天
        LCChatKit.getInstance().open(String.valueOf(userId), new AVIMClientCallback() {
            // Both outcomes are only logged; a failed chat login does not stop the activity from
            // starting.
            @Override
            public void done(AVIMClient client, AVIMException e) {
                if (null == e) {
                    //登录成功后的逻辑
                    LogUtils.d("TAG", "登录成功");
                } else {
                    // Logs the error's app code only.
                    LogUtils.d("TAG", "" + e.getAppCode());
                }
            }
        });

        //旋转
        if (MusicService.playStatus == 255) {
            // Restarts the spinning cover when the status is 255, the same status for which
            // restoreLiveState shows the pause icon, so a recreated screen matches the player.
            if (rotateAnimation != null) {
                binding.mainMenuBottom.liveListImage.startAnimation(rotateAnimation);
            }
        }

        // Stores the current app version each time the home screen is created.
        SpUtils.put(MainMenuActivity.this, "CURRENT_VERSION", AppUtils.getAppVersion(MainMenuActivity.this));

        // Registration comes last so that the sticky JalvevelShareEvent, which is delivered during
        // register, finds userId already loaded by restoreLiveState and the tab fragments already
        // built. onDestroy undoes this registration.
        EventBus.getDefault().register(this);
    }


    /**
     * Reads the stored user id, then looks up the listener audio row whose id equals that user id;
     * greenDAO's unique() returns null when none matches, and then only the button icon and cover
     * image are refreshed from the existing field values. It is called again on long press and
     * before replaying, so those paths always see the latest stored row.
     */
    private void restoreLiveState() {
        userId = (Long) SpUtils.get(MainMenuActivity.this, "USER_ID", 0L);
        ListenerLiveAudioBean listenerLiveAudioBean = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().queryBuilder().where(ListenerLiveAudioBeanDao.Properties.id.eq(userId)).build().unique();
        if (listenerLiveAudioBean != null) {
            liveLabel = listenerLiveAudioBean.getLiveLabel();
            liveId = listenerLiveAudioBean.getLiveId();
            ownerId = listenerLiveAudioBean.getOwnerId();
            audioData = listenerLiveAudioBean.getAudioData();

            medInfoId = listenerLiveAudioBean.getMedInfoId();
            audioOrigin = listenerLiveAudioBean.getAudioOrigin();
            courseId = listenerLiveAudioBean.getCourseId();
            LogUtils.d("tag", "liveLabel = " + listenerLiveAudioBean.getLiveLabel());
            LogUtils.d("tag", "liveId = " + listenerLiveAudioBean.getLiveId());
            LogUtils.d("tag", "ownerId = " + listenerLiveAudioBean.getOwnerId());
            LogUtils.d("tag", "medInfoId = " + listenerLiveAudioBean.getMedInfoId());
            LogUtils.d("tag", "origin = " + listenerLiveAudioBean.getAudioOrigin());
            LogUtils.d("tag", "courseId = " + listenerLiveAudioBean.getCourseId());
            // getAudioData() is dereferenced here without a null check, unlike in
            // playAudioFromState.
            LogUtils.d("tag", "audioData = " + listenerLiveAudioBean.getAudioData().size());
        }
        // The button image follows MusicService.playStatus: 255 shows the pause drawable and any
        // other value shows the play drawable.
        if (MusicService.playStatus == 255) {
            binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_puase);
        } else {
            binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_play);
        }

        // With no stored cover URL the default background is used; otherwise the URL is loaded
        // asynchronously and rounded.
        if ( liveLabel == null ) {
            binding.mainMenuBottom.liveListImage.setBackgroundResource(R.drawable.home_menu_live_list);
        } else {
            loadBackgroundImage(liveLabel);
        }

    }


    /**
     * As a sticky subscriber on the main thread, this also receives a share event posted before
     * registration, at the moment onCreate registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(JalvevelShareEvent shareEvent) {
        LogUtils.d("MainMenuActivity", "JalvevelShareEvent = " + shareEvent.toString());

        //清除事件 无需再次接收
        EventBus.getDefault().removeStickyEvent(JalvevelShareEvent.class);

        // Each navigation below is posted on this main-thread Handler with a 500 ms delay instead
        // of starting the activity at once.
        final Handler handler = new Handler();

        // Every branch needs passUserId: it is compared to the local userId and passed on as
        // USER_ID.
        if ( shareEvent.passUserId == null ) {
            return;
        }
        if ( TextUtils.isEmpty(shareEvent.shareOrigin)) {
            return;
        }

        LogUtils.d("MainMenuActivity","shareOrigin = " + shareEvent.shareOrigin);

        switch (shareEvent.shareOrigin) {
            case "SHARE_ORIGIN_LIVE":
                LogUtils.d("MainMenuActivity","passLiveType = " + shareEvent.passLiveType);
                if (shareEvent.passLiveType == null) {
                    return;
                }
                Class liveClass = null;
                // passLiveType picks the live screen: 1 opens the anchor or listener room
                // depending on whether the sharer is the local user, 2 the audio screen and 3 the
                // video screen. Any other value leaves liveClass null, so nothing opens.
                switch (shareEvent.passLiveType) {
                    //图文直播
                    case 1:
                        //主播
                        if (Objects.equals(shareEvent.passUserId, userId)) {
                            liveClass = LiveRoomAnchorPerspectiveActivity.class;
                        } else {
                            //听众
                            liveClass = LiveRoomListenerPerspectiveActivity.class;
                        }
                        break;
                    //音频直播
                    case 2:
                        liveClass = AnchorPerspectiveAudioActivity.class;
                        break;
                    //视频直播
                    case 3:
                        liveClass = AnchorPerspectiveVideoActivity.class;
                        break;
                    default:
                        break;
                }

                LogUtils.d("MainMenuActivity","passLiveId = " + shareEvent.passLiveId + " class = " + liveClass);

                if (liveClass != null && shareEvent.passLiveId != null) {
                    LogUtils.d("MainMenuActivity","passLiveId = " + shareEvent.passLiveId);
                    // Copied into a final local so the anonymous Runnable can capture it.
                    final Class finalLiveClass = liveClass;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MainMenuActivity.this, finalLiveClass);
                            intent.putExtra("LIVE_ID", shareEvent.passLiveId);
                            intent.putExtra("USER_ID", shareEvent.passUserId);
                            intent.putExtra("SALER_ID", shareEvent.passSalerId);
                            startActivity(intent);
                        }
                    }, 500);
                }

                break;
            case "SHARE_ORIGIN_MED_INFO":
                LogUtils.d("MainMenuActivity","passMedInfoId = " + shareEvent.passMedInfoId);
                // An empty or null article id skips navigation but still reaches the break.
                if (!TextUtils.isEmpty(shareEvent.passMedInfoId)) {
                    LogUtils.d("MainMenuActivity","passMedInfoId = " + shareEvent.passMedInfoId);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent mIntent = new Intent(MainMenuActivity.this, InformationDetailActivity.class);
                            mIntent.putExtra("INFORMATION_ID", shareEvent.passMedInfoId);
                            mIntent.putExtra("USER_ID", shareEvent.passUserId);
                            startActivity(mIntent);
                        }
                    }, 500);
                }
                break;
            case "SHARE_ORIGIN_USER":
                Class accountClass = null;
                // passUserId was checked for null at the start, so calling equals on it is safe
                // here; a null local userId simply gives the other user's home page.
                if (shareEvent.passUserId.equals(userId)) {
                    //个人主页
                    accountClass = SelfHomeActivity.class;
                } else {
                    //别人的主页
                    accountClass = OthersHomeActivity.class;
                }

                final Class finalAccountClass = accountClass;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent accountIntent = new Intent(MainMenuActivity.this, finalAccountClass);
                        accountIntent.putExtra("USER_ID", shareEvent.passUserId);
                        startActivity(accountIntent);
                    }
                }, 500);
                break;
            default:
                break;
        }

    }

    /**
     * @return 以这个尺寸为缩放基准(dp)
     */
    @Nullable
    @Override
    protected DesignSpec getAutoSize() {
        // Fixed 360 design width handed to BaseActivity's scaling; the meaning of the second
        // argument is defined by DesignSpec.
        return new DesignSpec(360, true);
    }

    /**
     * Loads the URL as a Bitmap through Glide, rounds it with BitmapUtils and uses it as the cover
     * image background. The result arrives later on Glide's callback, so a slower earlier load can
     * replace a newer image.
     */
    private void loadBackgroundImage(String imageUrl) {
        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        RoundedBitmapDrawable roundedBitmapDrawable = BitmapUtils.toRoundedDrawable(MainMenuActivity.this, resource);
                        // setBackground needs API 16; below that the rounded image is dropped and
                        // the previous background stays.
                        if (Build.VERSION.SDK_INT >= 16) {
                            binding.mainMenuBottom.liveListImage.setBackground(roundedBitmapDrawable);
                        }
                    }
                });
    }

    private void initRotateAnimation() {
        // Rotates a full turn about the view's center; with a 2000 ms duration, infinite repeats
        // and a linear interpolator, the cover spins at a steady 180 degrees per second.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);//设置动画持续时间
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * 绑定要使用的点击事件
     */
    private void bindClickListeners() {
        // The four tab layouts and the live-list button share the activity's onClick, which tells
        // them apart by view id.
        binding.mainMenuBottom.liveLayout.setOnClickListener(this);
        binding.mainMenuBottom.discoverLayout.setOnClickListener(this);
        binding.mainMenuBottom.edaLayout.setOnClickListener(this);
        binding.mainMenuBottom.mineLayout.setOnClickListener(this);
        binding.mainMenuBottom.liveListButton.setOnClickListener(this);

        // A long press opens the screen for the current audio. When playStatus is 255 or 259 and
        // the binder exists, the service's current message is read; otherwise the stored row is
        // reloaded and used. The listener always returns true, so the press is consumed even when
        // nothing opens.
        binding.mainMenuBottom.liveListButton.setOnLongClickListener(view -> {
            if ((MusicService.playStatus == 255 || MusicService.playStatus == 259) && musicBinder != null) {
                //如果正在播放/暂停
                try {
                    // The message's obj is cast to MusicServiceBean and its arg1 is read as the
                    // position in song_list.
                    MusicServiceBean musicServiceBean = (MusicServiceBean) musicBinder.getCurrentMessage().obj;
                    if (musicServiceBean != null) {
                        int position = musicBinder.getCurrentMessage().arg1;
                        String origin = musicServiceBean.origin;
                        Long playCourseId = musicServiceBean.courseId;
                        Long playUserId = musicServiceBean.userId;
                        // Live room audio opens the listener room when the player's owner differs
                        // from the local user and the anchor room when they match; both receive
                        // only LIVE_ID.
                        if (!TextUtils.isEmpty(origin) && (origin.equals("AUDIO_SOURCE_LIVE_ROOM") || origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) && playUserId != null) {
                            Long playLiveId = musicServiceBean.liveId;
                            if (!playUserId.equals(userId)) {
                                Intent mIntent = new Intent(MainMenuActivity.this, LiveRoomListenerPerspectiveActivity.class);
                                mIntent.putExtra("LIVE_ID", playLiveId);
                                startActivity(mIntent);
                            } else {
                                Intent mIntent = new Intent(MainMenuActivity.this, LiveRoomAnchorPerspectiveActivity.class);
                                mIntent.putExtra("LIVE_ID", playLiveId);
                                startActivity(mIntent);
                            }
                        } else if (!TextUtils.isEmpty(origin) && origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && playUserId != null) {
                            //视频录播
                            Intent mIntent = new Intent(MainMenuActivity.this, AnchorPerspectiveVideoActivity.class);
                            // For recorded course audio or video the course id travels under the
                            // LIVE_ID key, and the owner id under USER_ID.
                            mIntent.putExtra("LIVE_ID", playCourseId);
                            mIntent.putExtra("USER_ID", playUserId);
                            startActivity(mIntent);
                        } else if (!TextUtils.isEmpty(origin) && origin.equals("AUDIO_SOURCE_COURSE_AUDIO") && playUserId != null) {
                            //音频录播
                            Intent mIntent = new Intent(MainMenuActivity.this, AnchorPerspectiveAudioActivity.class);
                            mIntent.putExtra("LIVE_ID", playCourseId);
                            mIntent.putExtra("USER_ID", playUserId);
                            startActivity(mIntent);
                        } else if (!TextUtils.isEmpty(origin) && origin.equals("AUDIO_SOURCE_MED_INFO") && playUserId != null && position < musicServiceBean.song_list.size()) {
                            //资讯音频
                            PlayMusicBean playMusicBean = musicServiceBean.song_list.get(position);
                            if (playMusicBean != null) {
                                String playMedInfoId = playMusicBean.msgId;
                                //资讯
                                Intent mIntent = new Intent(MainMenuActivity.this, InformationDetailActivity.class);
                                mIntent.putExtra("INFORMATION_ID", playMedInfoId);
                                mIntent.putExtra("USER_ID", playUserId);
                                startActivity(mIntent);
                            }
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // Reloads the stored row first, so the fields below reflect the latest saved audio
                // rather than the state from onCreate.
                restoreLiveState();
                // Both origin and owner are required; the branches below then mirror the
                // live-player branches but take ids from the stored fields.
                if (!TextUtils.isEmpty(audioOrigin) && ownerId != null ) {
                    switch (audioOrigin) {
                        case "AUDIO_SOURCE_ENDED_LIVE_ROOM":
                        case "AUDIO_SOURCE_LIVE_ROOM":
                            if (liveId != null) {
                                if (!ownerId.equals(userId)) {
                                    Intent mIntent = new Intent(MainMenuActivity.this, LiveRoomListenerPerspectiveActivity.class);
                                    mIntent.putExtra("LIVE_ID", liveId);
                                    startActivity(mIntent);
                                } else {
                                    Intent mIntent = new Intent(MainMenuActivity.this, LiveRoomAnchorPerspectiveActivity.class);
                                    mIntent.putExtra("LIVE_ID", liveId);
                                    startActivity(mIntent);
                                }
                            }
                            break;
                        case "AUDIO_SOURCE_COURSE_VIDEO":
                            if (courseId != null) {
                                Intent mIntent = new Intent(MainMenuActivity.this, AnchorPerspectiveVideoActivity.class);
                                mIntent.putExtra("LIVE_ID", courseId);
                                mIntent.putExtra("USER_ID", ownerId);
                                startActivity(mIntent);
                            }
                            break;
                        case "AUDIO_SOURCE_COURSE_AUDIO":
                            if (courseId != null) {
                                Intent mIntent = new Intent(MainMenuActivity.this, AnchorPerspectiveAudioActivity.class);
                                mIntent.putExtra("LIVE_ID", courseId);
                                mIntent.putExtra("USER_ID", ownerId);
                                startActivity(mIntent);
                            }
                            break;
                        case "AUDIO_SOURCE_MED_INFO":
                            if (!TextUtils.isEmpty(medInfoId)) {
                                Intent mIntent = new Intent(MainMenuActivity.this, InformationDetailActivity.class);
                                mIntent.putExtra("INFORMATION_ID", medInfoId);
                                mIntent.putExtra("USER_ID", ownerId);
                                startActivity(mIntent);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            return true;
        });

    }

    /**
     * 初始化再带资源(字体颜色，view按钮)
     */
    private void initTabResources() {
        // Fills the view arrays in the same 0 to 3 tab order used by fragments and onClick.
        tabTitles[0] = binding.mainMenuBottom.liveLabel;
        tabTitles[1] = binding.mainMenuBottom.discoverLabel;
        tabTitles[2] = binding.mainMenuBottom.edaLabel;
        tabTitles[3] = binding.mainMenuBottom.mineLabel;

        tabIcons[0] = binding.mainMenuBottom.liveIcon;
        tabIcons[1] = binding.mainMenuBottom.discoverIcon;
        tabIcons[2] = binding.mainMenuBottom.edaIcon;
        tabIcons[3] = binding.mainMenuBottom.mineIcon;

        // Each icon is fetched twice, once tinted gray for unselected and once blue for selected,
        // and both are kept so updateTabColors only swaps drawables.
        Drawable unselectedDrawable0 = ContextCompat.getDrawable(this, R.drawable.home_menu_live);
        DrawableCompat.setTint(unselectedDrawable0, Color.parseColor("#b0b0b0"));
        unselectedIcons[0] = unselectedDrawable0;

        Drawable selectedDrawable0 = ContextCompat.getDrawable(this, R.drawable.home_menu_live);
        DrawableCompat.setTint(selectedDrawable0, Color.parseColor("#0077FF"));
        selectedIcons[0] = selectedDrawable0;

        Drawable unselectedDrawable1 = ContextCompat.getDrawable(this, R.drawable.home_menu_discover);
        DrawableCompat.setTint(unselectedDrawable1, Color.parseColor("#b0b0b0"));
        unselectedIcons[1] = unselectedDrawable1;

        Drawable selectedDrawable1 = ContextCompat.getDrawable(this, R.drawable.home_menu_discover);
        DrawableCompat.setTint(selectedDrawable1, Color.parseColor("#0077FF"));
        selectedIcons[1] = selectedDrawable1;

        Drawable unselectedDrawable2 = ContextCompat.getDrawable(this, R.drawable.home_menu_eda);
        DrawableCompat.setTint(unselectedDrawable2, Color.parseColor("#b0b0b0"));
        unselectedIcons[2] = unselectedDrawable2;

        Drawable selectedDrawable2 = ContextCompat.getDrawable(this, R.drawable.home_menu_eda);
        DrawableCompat.setTint(selectedDrawable2, Color.parseColor("#0077FF"));
        selectedIcons[2] = selectedDrawable2;

        Drawable unselectedDrawable3 = ContextCompat.getDrawable(this, R.drawable.home_menu_mine);
        DrawableCompat.setTint(unselectedDrawable3, Color.parseColor("#b0b0b0"));
        unselectedIcons[3] = unselectedDrawable3;

        Drawable selectedDrawable3 = ContextCompat.getDrawable(this, R.drawable.home_menu_mine);
        DrawableCompat.setTint(selectedDrawable3, Color.parseColor("#0077FF"));
        selectedIcons[3] = selectedDrawable3;
    }

    /**
     * 初始化4大模块
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {

        // Tags fragment_0 to fragment_3 let the fragment manager return the existing fragments
        // after the activity is recreated.
        for (int i = 0; i < 4; i++) {
            fragmentTags[i] = "fragment_" + i;
        }
        // After recreation the manager has restored these fragments, so they are looked up by tag
        // and only created and added when missing; otherwise each tab would be added twice.
        MainMenuContainerFragment tab0Fragment = (MainMenuContainerFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[0]);
        InformationMainFragment tab1Fragment = (InformationMainFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[1]);
        EDAMainFragment tab2Fragment = (EDAMainFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[2]);
        RevisedMyMainFragment tab3Fragment = (RevisedMyMainFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[3]);

        if (tab0Fragment == null) {
            tab0Fragment = MainMenuContainerFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.home_menu_container, tab0Fragment, fragmentTags[0]);
        }
        if (tab1Fragment == null) {
            tab1Fragment = InformationMainFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.home_menu_container, tab1Fragment, fragmentTags[1]);
        }
        if (tab2Fragment == null) {
            tab2Fragment = EDAMainFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.home_menu_container, tab2Fragment, fragmentTags[2]);
        }
        if (tab3Fragment == null) {
            tab3Fragment = RevisedMyMainFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.home_menu_container, tab3Fragment, fragmentTags[3]);
        }


        // getInt returns 0 when the key is absent, which reopens the first tab.
        if (savedInstanceState != null) {
            //获取Activity的销毁前的数据
            int currScreenTab = savedInstanceState.getInt("KEY_CURRENT_TAG");
            currentTab = currScreenTab;
        }
        // Stored after the lookups so showTab and hideAllFragments work on the actual instances,
        // whether restored or new.
        fragments[0] = tab0Fragment;
        fragments[1] = tab1Fragment;
        fragments[2] = tab2Fragment;
        fragments[3] = tab3Fragment;

        // A new presenter is built for each tab on every creation, receiving the fragment as its
        // view, including fragments restored from state; the presenters are not kept in a field
        // here.
        new MainMenuPresenterImpl(tab0Fragment, this, MainMenuRepository3.getInstance());

        new InformationPresenter(tab1Fragment, InformationRepository.getInstance(), this);

        new EdaHomePresenter(tab2Fragment, EdaRepository.getInstance());

        new MyMainPresenter(tab3Fragment, ProfileRepository.getInstance(), this);
    }

    /** 保存InstanceState中 */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Both overloads store currentTab under the same key, so the tab survives whichever save
        // path the system calls.
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("KEY_CURRENT_TAG", currentTab);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CURRENT_TAG", currentTab);
    }

    @Override
    public void onClick(View v) {

        // BaseActivity's handler runs first, before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_menu_live_ll:
                showTab(0);
                break;
            case R.id.home_menu_discover_ll:
                showTab(1);
                break;
            case R.id.home_menu_eda_ll:
                showTab(2);
                break;
            case R.id.home_menu_mine_ll:
                showTab(3);
                break;
            // The live-list button toggles playback; a failed remote call is only printed.
            case R.id.home_menu_live_list_iv:
                try {
                    togglePlayback();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Rebuilds a player request from the stored row and sends it as command 255 with the bean as
     * JSON. It needs an origin, an owner, a cover URL and at least one song; otherwise it shows a
     * toast and returns. Any exception is printed and swallowed.
     */
    private void playAudioFromState() {
        try {
            restoreLiveState();
            if (TextUtils.isEmpty(audioOrigin)) {
                ToastUtils.show(this,"您未收听任何音频！");
                return;
            }
            if ( ownerId == null ) {
                ToastUtils.show(this,"您未收听任何音频！");
                return;
            }
            if ( liveLabel == null ) {
                ToastUtils.show(this,"您未收听任何音频！");
                return;
            }
            if (audioData != null && audioData.size() > 0 ) {
                MusicServiceBean musicServiceBean = new MusicServiceBean();
                // The stored list is passed as the song list by casting it to ArrayList; a failing
                // cast ends up in the catch below.
                musicServiceBean.song_list = (ArrayList<PlayMusicBean>) audioData;
                musicServiceBean.backgroundUrl = liveLabel;
                musicServiceBean.userId = ownerId;
                musicServiceBean.origin = audioOrigin;

                if (musicBinder != null) {
                    //如果播放过
                    switch (audioOrigin) {
                        case "AUDIO_SOURCE_COURSE_AUDIO":
                        case "AUDIO_SOURCE_COURSE_VIDEO":
                            // Course and article audio start from the last song; for example with
                            // four songs the position is 3. Live room audio below starts from 0.
                            musicServiceBean.position = audioData.size() - 1;
                            // No command is sent when the id that the origin needs is missing, so
                            // the tap does nothing.
                            if (courseId != null) {
                                musicServiceBean.courseId = courseId;
                                musicBinder.sendCommand(255,
                                        GsonUtils.getGson().toJson(musicServiceBean));
                            }
                            break;
                        case "AUDIO_SOURCE_MED_INFO":
                            musicServiceBean.position = audioData.size() - 1;
                            if (!TextUtils.isEmpty(medInfoId)) {
                                musicServiceBean.medInfoId = medInfoId;
                                musicBinder.sendCommand(255,
                                        GsonUtils.getGson().toJson(musicServiceBean));
                            }
                            break;
                        case "AUDIO_SOURCE_ENDED_LIVE_ROOM":
                        case "AUDIO_SOURCE_LIVE_ROOM":
                            musicServiceBean.position = 0;
                            if (liveId != null) {
                                musicServiceBean.liveId = liveId;
                                musicBinder.sendCommand(255,
                                        GsonUtils.getGson().toJson(musicServiceBean));
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                ToastUtils.show(this,"您未收听任何音频！");
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 隐藏所有Fragment */
    private void hideAllFragments() {
        // One transaction hides every visible fragment and is committed on its own; showTab then
        // commits a second transaction that shows the chosen tab.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && !fragments[i].isHidden()) {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }

    /** 显示对应位置的tab */
    private void showTab(int i) {
        hideAllFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        updateTabColors(i);
        // i must be 0 to 3, because fragments has four slots.
        ft.show(fragments[i]);
        ft.commit();
        // Updated last, after the transactions are committed, so the saved state records the tab
        // that is shown.
        currentTab = i;
    }

    private void updateTabColors(int currentTab) {
        // Loops over all four tabs so that exactly one gets the blue text and selected icon, and
        // the other three are reset to gray.
        for (int i = 0; i < 4; i++) {
            if (i == currentTab) {
                tabTitles[i].setTextColor(getResources().getColor(R.color.home_menu_txt_color_blue));
                tabIcons[i].setImageDrawable(selectedIcons[i]);
            } else {
                tabTitles[i].setTextColor(getResources().getColor(R.color.home_menu_txt_color_gray));
                tabIcons[i].setImageDrawable(unselectedIcons[i]);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Every back press, including the first one that only shows the toast, posts a
        // VideoBackEvent to the bus.
        EventBus.getDefault().post(new VideoBackEvent());
        handleBackPress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handling the back key here and returning true stops the default key handling from also
        // running, so onBackPressed runs only once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        long currentTime = System.currentTimeMillis();

        // Example: a press at 10000 ms shows the toast and stores 10000; a second press at 11500
        // ms is 1500 ms later, not over 2000, so the exit broadcast is sent. A second press at
        // 12500 ms would show the toast again.
        if (currentTime - lastBackPressTime > 2000) {
            // 第一次按返回键或超过2秒
            ToastUtils.show(MainMenuActivity.this, "再按一次后退键退出程序");
            lastBackPressTime = currentTime;
        } else {
            //退出应用
            Intent exitIntent = new Intent(Config.LOGOUT_FLAG);
            sendBroadcast(exitIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getIntent returns the launching intent on every resume, so while it carries this extra
        // each resume switches to tab 2.
        String flag = getIntent().getStringExtra("FROM_PUBLISH_SUCCESS");
        if (flag != null && flag.equals("FROM_PUBLISH_SUCCESS")) {
            showTab(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Subscribe
    public void onEvent(StringValue stringValue) {
        if (stringValue.text != null && musicBinder != null) {
            try {
                musicBinder.sendCommand(255, stringValue.text);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent musicServicePauseEvent) {
        // Stops the cover spin and shows the play icon; this runs on the thread that posted the
        // pause event.
        if (musicServicePauseEvent != null) {
            if (rotateAnimation != null) {
                binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_play);
                binding.mainMenuBottom.liveListImage.clearAnimation();
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServiceEvent musicServiceEvent) {
        if (musicServiceEvent != null) {
            // Only eventAction 2 is handled, with the same reset as a pause; other actions are
            // ignored.
            if (musicServiceEvent.eventAction == 2 && rotateAnimation != null) {
                binding.mainMenuBottom.liveListImage.clearAnimation();
                binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_play);
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent musicServicePlayEvent) {
        // The event is dereferenced in this log line before the null check below.
        LogUtils.d("tag","bgUrl = " + musicServicePlayEvent.label);
        if (musicServicePlayEvent != null) {
            if (rotateAnimation != null) {
                // Starts the spin, shows the pause icon and replaces the cover: the default image
                // when no label is given, otherwise the label URL loaded through
                // loadBackgroundImage.
                binding.mainMenuBottom.liveListImage.startAnimation(rotateAnimation);
                binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_puase);

                if ( musicServicePlayEvent.label == null ) {
                    binding.mainMenuBottom.liveListImage.setBackgroundResource(R.drawable.home_menu_live_list);
                } else {
                    loadBackgroundImage(musicServicePlayEvent.label);
                }

            }
        }
    }


    /**
     * Acts on the player's static status: -1 and 260 replay the stored audio, 255 sends command
     * 259 and shows the play icon, 259 sends command 280 and shows the pause icon. Any other
     * status, or a null binder, does nothing.
     */
    private void togglePlayback() throws RemoteException {
        if (musicBinder != null) {
            //获取音乐播放状态
            switch (MusicService.playStatus) {
                case -1:
                case 260:
                    // The play icon is set before playAudioFromState runs; the pause icon and spin
                    // follow only when a play event arrives.
                    binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_play);
                    playAudioFromState();
                    break;
                case 255:
                    //如果是播放状态播放暂停
                    musicBinder.sendCommand(259, "");
                    binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_play);
                    break;
                case 259:
                    //如果是暂停则播放音乐
                    musicBinder.sendCommand(280, "");
                    binding.mainMenuBottom.liveListButton.setImageResource(R.drawable.home_menu_live_list_puase);
                    break;
            }
        }
    }


    @Subscribe
    public void onEvent(Placeholder placeholder) {
        // Any such event closes this activity.
        if (placeholder != null) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the registration made at the end of onCreate, so bus events stop reaching a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
