/*
 * Drives the screen for publishing an audio item tied to a web link: it checks the link, plays
 * back a recorded audio file, and builds and uploads the publish request. Playback state lives in
 * the shared mediaPlayer, timer and playStarted fields. preparePlayer creates or reuses the
 * player, onPrepared starts a 50 ms progress timer, and releasePlayer tears both down; onStop and
 * deleteAudio rely on that teardown. publish checks its inputs on the caller's thread, builds a
 * CreateMedInfoReqDto on an io thread, and then hands it to the repository on the main thread. The
 * returned subscription is kept in a CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.information;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import rx.Observer;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.information.data.InformationCallbacks;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.CreateMedInfoReqDto;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.BitmapUtil;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.view.BackgroundTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CreateMedInfoPresenter implements MediaPlayer.OnPreparedListener, AudioPublishContract.Presenter {

    private final AudioPublishContract.View2 view;
    private final InformationRepository repository;
    private final Context context;
    /**
     * Null until the first preparePlayer call, and null again after releasePlayer or a failed
     * prepare; togglePlayback uses null to decide whether to prepare first.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Fires the progress updates scheduled in onPrepared; releasePlayer cancels it and sets it to
     * null, so the next onPrepared makes a fresh one.
     */
    private Timer timer;
    /**
     * Directory where a cover given as a file-style string is written out as a timestamp-named
     * JPEG before compression.
     */
    private String headImageDir = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";
    /**
     * Holds repository subscriptions so onStop can unsubscribe any pending publish callbacks.
     */
    private CompositeSubscription subscription;
    /**
     * Tells togglePlayback whether the next toggle is the first start or a pause/resume switch.
     */
    private boolean playStarted = false;

    public CreateMedInfoPresenter(AudioPublishContract.View2 createEdaView, InformationRepository repository, Context context) {
        this.view = createEdaView;
        this.repository = repository;
        this.context = context;
        // Registers with the view before any view callback can reach this presenter.
        view.setPresenter(this);
        subscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // clear unsubscribes the current entries but leaves the composite usable for later
        // additions; releasing the player also cancels the progress timer so it stops pushing
        // updates to the view.
        subscription.clear();
        releasePlayer();
    }

    @Override
    public String formatDuration(int duration) {
        return DateUtil.formatDurationMinSec(duration);
    }

    @Override
    public void onCoverClick() {
        MobclickAgent.onEvent(context, "createmebroadcast_link_cover");
        view.showSetBgPage();
    }

    @Override
    public void onRecordClick(String content, String path) {
        MobclickAgent.onEvent(context, "createmebroadcast_link_recording");
        try {
            // Empty link text stops here with the missing-content hint, and no URL parsing is
            // attempted.
            if (TextUtils.isEmpty(content)) {
                view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_content_hint));
            } else {
                // new URL throws MalformedURLException for text without a known protocol, such as
                // "example.com/page", which lands in the catch below with the invalid-URL message.
                URL url = new URL(content);
                LogUtils.d("tag", "host = " + url.getHost());
                // The host must contain one of these four fragments; this is a substring test, so
                // a host like "news.163.com" passes.
                if (url.getHost().contains(".163") || url.getHost().contains("mp.weixin.qq.com") ||
                        url.getHost().contains(".toutiao") || url.getHost().contains("www.meipian.cn")) {
                    // Because "https" contains "http", the first test alone decides; a URL with an
                    // accepted host but the scheme "ftp" fails here.
                    if (url.getProtocol().contains("http") || url.getProtocol().contains("https")) {
                        // A non-empty path means audio already exists, so the view shows a hint
                        // carrying both the path and the link instead of going straight to the
                        // record page.
                        if (!TextUtils.isEmpty(path)) {
                            view.showRecordHint(path, content);
                        } else {
                            view.showRecordPage(content);
                        }
                    } else {
                        view.showErrorMsg("请输入正确的URL");
                    }
                } else {
                    view.showErrorMsg("请输入正确的URL");
                }
            }
        } catch (MalformedURLException e) {
            view.showErrorMsg("请输入正确的URL");
            e.printStackTrace();
        }
    }

    @Override
    public void confirmDelete(String path) {
        view.showDeletePage(path);
    }

    @Override
    public void togglePlayback(String path) {
        // An existing player is toggled in place; a missing one is prepared from path and then
        // started.
        if (mediaPlayer != null) {
            try {
                // The first toggle after the flag is cleared always starts playback; later toggles
                // pause or resume depending on isPlaying.
                if (playStarted == false) {
                    playStarted = true;
                    mediaPlayer.start();
                    view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_pause_icon);
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_play_icon);
                    } else {
                        mediaPlayer.start();
                        view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_pause_icon);
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by start or pause on a player in a bad state are only logged,
                // and the button icon stays as it was.
                e.printStackTrace();
            }
        } else {
            preparePlayer(path);
            // preparePlayer sets the player to null when the source cannot be opened, so nothing
            // starts and the icon is unchanged.
            if (mediaPlayer == null) {
                return;
            }
            playStarted = true;
            mediaPlayer.start();
            view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_pause_icon);
        }
    }

    @Override
    public void preparePlayer(String url) {
        // The player is created once and reused; reset clears any earlier data source so that a
        // different url can be loaded.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // prepare blocks until the source is ready; if it throws IOException, the player is
            // released and set to null so callers see null.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekAudio(int time) {
        // Seeking is ignored while paused or before playback, because isPlaying must be true.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(time);
            view.updatePlayStatus(time);
        }
    }

    @Override
    public void onLabelClick() {
        MobclickAgent.onEvent(context, "createmebroadcast_link_setlabel");
        view.showAddLabelPage();
    }

    @Override
    public void publish(String cover, List<MedicineInfoLabelBean> labels, String title, String url,
                        String path, List<CourseLabelResDto> courseLabelResDtos) {
        // The checks run in this order, and only the first missing field is reported: cover,
        // labels, title, link, then audio path.
        if (TextUtils.isEmpty(cover)) {
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_cover_hint));
        } else if (labels == null || (labels != null && labels.size() == 0)) {
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_label_hint));
        } else if (TextUtils.isEmpty((title.trim()))) {
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_title_hint));
        } else if (TextUtils.isEmpty(url)) {
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_content_hint));
        } else if (TextUtils.isEmpty(path)) {
            view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_audio_hint));
        } else {
            // Building the request creates files and compresses images, so it runs on an io
            // thread; the result comes back on the main thread, where the repository call and view
            // updates happen.
            Observable.create((Observable.OnSubscribe<CreateMedInfoReqDto>) subscriber -> {
                LogUtils.d("TAG", "call : ");
                CreateMedInfoReqDto dto = new CreateMedInfoReqDto();

                // Label ids keep the list's order; for example, labels with tag ids 5 and 9 give
                // tagIds [5, 9].
                Long[] tagIds = new Long[labels.size()];
                for (int i = 0; i < labels.size(); i++) {
                    tagIds[i] = labels.get(i).getTagId();
                }
                // The second id set is sent only when course labels are present; otherwise
                // setTagIdsJk is never called.
                if (courseLabelResDtos != null && courseLabelResDtos.size() > 0) {
                    Long[] jkTagIds = new Long[courseLabelResDtos.size()];
                    for (int i = 0; i < courseLabelResDtos.size(); i++) {
                        jkTagIds[i] = courseLabelResDtos.get(i).getTagId();
                    }
                    dto.setTagIdsJk(jkTagIds);
                }
                dto.setTagIds(tagIds);
                dto.setTitle(title.trim());
                dto.setUrl(url);

                // A cover starting with "file" is loaded as a bitmap, written as a quality-100
                // JPEG named by the current timestamp under headImageDir, and that copy is
                // compressed; any other cover string goes to compressImageFile as it is.
                if (cover.startsWith("file")) {
                    String imageName = DateUtil.currentTimestamp() + ".jpg";
                    File fileDir = new File(headImageDir);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    File imageFile = new File(headImageDir, imageName);
                    // Failures while creating or writing the file are only logged, so compression
                    // still runs on whatever file exists.
                    try {
                        if (!imageFile.exists()) {
                            imageFile.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        Bitmap bitmap = BitmapUtil.loadBitmap(context, cover.substring(22));
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dto.setThumb(ImageFileUtil.compressImageFile(imageFile.getAbsolutePath()));
                } else {
                    dto.setThumb(ImageFileUtil.compressImageFile(cover));
                }
                // The audio is attached as a File built from path; the local file is deleted only
                // after the repository reports success.
                dto.setAudio(new File(path));
                subscriber.onNext(dto);
                subscriber.onCompleted();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CreateMedInfoReqDto>() {
                        @Override
                        public void onCompleted() {
                            LogUtils.d("TAG", "onCompleted : ");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors thrown while building the request are logged only, and
                            // nothing is shown to the view.
                            throwable.printStackTrace();
                            LogUtils.d("TAG", "onError : " + throwable.getCause());
                        }

                        @Override
                        public void onNext(CreateMedInfoReqDto dto) {
                            LogUtils.d("TAG", "onNext : ");
                            // The repository subscription goes into the composite so that onStop
                            // unsubscribes it along with the others.
                            subscription.add(
                                    repository.createMedInfo(context, dto, new InformationCallbacks.CreateMedInfoCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // The recording is removed once publishing succeeds,
                                            // before the success page is shown.
                                            FileUtil.deleteFile(new File(path));
                                            view.showPublishSuccessPage();
                                        }

                                        @Override
                                        public void onFailure(String errorMessage) {
                                            view.showErrorMsg(errorMessage);
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    }));
                        }
                    });
        }
    }

    /**
     * VISIBLE for a non-empty cover path, GONE for null or empty; getAddCoverHintVisibility below is the
     * exact inverse.
     */
    @Override
    public int getCoverVisibility(String coverPath) {
        return !TextUtils.isEmpty(coverPath) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getAddCoverHintVisibility(String coverPath) {
        return TextUtils.isEmpty(coverPath) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void deleteAudio(String path) {
        // Deleting the file runs in BackgroundTask's background step; releasing the player and
        // updating the view happen in onPostExecute.
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                // An empty path skips deletion but still returns true, so the player is released
                // and the success page is shown either way.
                if (!TextUtils.isEmpty(path)) {
                    FileUtil.deleteFileByPath(path);
                }
                return true;

            }

            @Override
            protected void onPostExecute(final Boolean aBoolean) {
                releasePlayer();

                view.showDeleteAudioSuccessPage();
            }
        }.execute();
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // One Timer is reused across prepares; a cancelled java.util.Timer cannot schedule again,
        // which is why releasePlayer also sets it to null.
        if (timer == null) {
            timer = new Timer();
        }
        view.setAudioDuration(mediaPlayer.getDuration());
        // Progress is polled every 50 ms, starting at once, on the Timer's own thread, so
        // updatePlayStatus is called off the main thread; the task reads the player passed to
        // onPrepared.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int position = mediaPlayer.getCurrentPosition();
                view.updatePlayStatus(position);
            }
        }, 0, 50);
    }

    /**
     * Cancels the timer before releasing the player so the polling task stops querying it; both
     * fields end up null, so the next togglePlayback prepares afresh.
     */
    private void releasePlayer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
