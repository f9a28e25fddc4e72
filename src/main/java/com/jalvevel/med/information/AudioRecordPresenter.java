/*
 * Drives the rich-text-plus-audio screen: it turns view clicks into analytics events and page
 * requests, and checks publish input field by field. Valid input becomes a CreateMedInfoReqDto,
 * built on the io scheduler: anchor hrefs are trimmed at "link_id", the cover is turned into a
 * thumbnail and the audio file is attached. The DTO is then sent through the repository, and the
 * local audio is deleted on success. Playback uses one lazily created MediaPlayer; once prepared,
 * a Timer pushes its position to the view every 50 ms. Both are torn down by releasePlayer from
 * onStop and deleteAudio, and onStop also clears pending repository subscriptions.
 */
package com.jalvevel.med.information;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AudioRecordPresenter implements MediaPlayer.OnPreparedListener, AudioRecordContract.Presenter {

    /**
     * Collects repository calls started from publish so that onStop can unsubscribe them together.
     */
    private CompositeSubscription subscription;
    private final AudioRecordContract.View2 view;
    private final InformationRepository dataSource;
    private final Context context;
    /**
     * Created on the first preparePlayer call, and set back to null when prepare throws
     * IOException or when releasePlayer runs.
     */
    private MediaPlayer mediaPlayer;
    /**
     * False until playback first starts; after that, togglePlayback pauses or resumes depending on
     * isPlaying.
     */
    private boolean isStarted = false;
    /**
     * Created in onPrepared and cancelled and nulled by releasePlayer.
     */
    private Timer progressTimer;
    /**
     * Directory where publish writes the JPEG copy of a "file"-prefixed cover before compressing
     * it.
     */
    private String audioCacheDir = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";

    public AudioRecordPresenter(AudioRecordContract.View2 view,
                                InformationRepository dataSource, Context context) {
        this.view = view;
        this.dataSource = dataSource;
        this.context = context;
        // The view is handed this presenter before subscription exists, so the view must not
        // trigger repository work from inside setPresenter.
        this.view.setPresenter(this);
        subscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Unsubscribes any upload still in flight, then stops the progress timer and frees the
        // player.
        subscription.clear();
        releasePlayer();
    }

    @Override
    public String formatDuration(int duration) {
        return DateUtil.formatDurationMinSec(duration);
    }

    @Override
    public void onCoverClick() {
        MobclickAgent.onEvent(context, "createmebroadcast_text_cover");
        view.showSetBgPage();
    }

    @Override
    public void onRecordClick(String content, String audio) {
        MobclickAgent.onEvent(context, "createmebroadcast_text_recording");
        // Empty content always wins. With content present, an existing audio path leads to
        // showRecordHint and an empty one goes straight to the record page.
        if (TextUtils.isEmpty(content))
            this.view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_rich_txt_hint));
        else {
            if (!TextUtils.isEmpty(audio))
                view.showRecordHint(audio, content);
            else this.view.showRecordPage(content);
        }
    }

    @Override
    public void confirmDelete(String audio) {
        view.showDeletePage(audio);
    }

    @Override
    public void togglePlayback(String audio) {
        // Three cases: a player exists but has never started, so it starts; it has started, so it
        // pauses when playing and resumes otherwise; no player exists, so one is prepared first
        // and started. The button icon is switched to match each case.
        if (null != mediaPlayer)
            try {
                if (!isStarted) {
                    isStarted = true;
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
                e.printStackTrace();
            }
        else {
            preparePlayer(audio);
            // preparePlayer leaves mediaPlayer null when setDataSource or prepare throws
            // IOException, so nothing is started then.
            if (mediaPlayer == null) {
                return;
            }
            isStarted = true;
            mediaPlayer.start();
            view.updatePlayBtnBg(R.drawable.yz_create_medicine_info_pause_icon);
        }
    }

    @Override
    public void preparePlayer(String audio) {
        // The same player instance is reused. reset returns it to the idle state, which
        // setDataSource requires, and prepare blocks until the source is ready.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audio);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekAudio(int progress) {
        // Seeks are applied only while the audio is playing; a seek on a paused or unprepared
        // player is ignored.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(progress);
            view.updatePlayStatus(progress);
        }
    }

    @Override
    public void onLabelClick() {
        MobclickAgent.onEvent(context, "createmebroadcast_text_setlabel");
        view.showAddLabelPage();
    }

    @Override
    public void publish(String filePath, List<MedicineInfoLabelBean> selectedLabels,
                        String title, String content, String audio, List<CourseLabelResDto> selectedCourseLabels) {
        // Validation stops at the first failing check, and each failure shows its own hint. For
        // example, a set cover with an empty label list shows the label hint and never looks at
        // the title. title is trimmed without a null check, so it must not be null.
        if (TextUtils.isEmpty(filePath)) this.view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_cover_hint));
        else {
            if (selectedLabels == null || (selectedLabels != null && selectedLabels.size() == 0))
                this.view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_label_hint));
            else {
                if (TextUtils.isEmpty(title.trim()))
                    this.view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_title_hint));
                else {
                    if (TextUtils.isEmpty(content))
                        this.view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_rich_txt_hint));
                    else {
                        if (TextUtils.isEmpty(audio))
                            this.view.showErrorMsg(context.getString(R.string.yz_create_medicine_info_lost_audio_hint));
                        else {
                            // The DTO is assembled on Schedulers.io() because it parses HTML and
                            // writes and compresses files. The result is delivered on the Android
                            // main thread.
                            Observable.create(new Observable.OnSubscribe<CreateMedInfoReqDto>() {
                                @Override
                                public void call(Subscriber<? super CreateMedInfoReqDto> subscriber) {
                                    LogUtils.d("TAG", "call : ");
                                    CreateMedInfoReqDto dto = new CreateMedInfoReqDto();

                                    // Tag ids are copied in list order into an array of the same
                                    // size.
                                    Long[] tagIds = new Long[selectedLabels.size()];
                                    for (int i = 0; i < selectedLabels.size(); i++) {
                                        tagIds[i] = selectedLabels.get(i).getTagId();
                                    }
                                    dto.setTagIds(tagIds);

                                    // Course labels are optional; tagIdsJk is set only when the
                                    // list is non-null and non-empty.
                                    if (null != selectedCourseLabels && selectedCourseLabels.size() > 0) {
                                        Long[] tagIdsJk = new Long[selectedCourseLabels.size()];
                                        for (int i = 0; i < selectedCourseLabels.size(); i++) {
                                            tagIdsJk[i] = selectedCourseLabels.get(i).getTagId();
                                        }
                                        dto.setTagIdsJk(tagIdsJk);
                                    }

                                    dto.setTitle(title.trim());

                                    // Every anchor with an href is checked, and an href containing
                                    // "link_id" is cut just before that text. For example,
                                    // "page?x=1&link_id=5" becomes "page?x=1&". The content sent
                                    // is the serialized Jsoup document, not the original string.
                                    Document doc = Jsoup.parse(content);
                                    Elements es = doc.select("a[href]");
                                    for (Element element : es) {
                                        String url = element.attr("href");
                                        LogUtils.d("TAG", "url in jsoup = " + url);
                                        if (url.contains("link_id")) {
                                            element.attr("href", url.substring(0, url.indexOf("link_id")));
                                        }
                                    }

                                    dto.setContent(doc.toString());

                                    /**保存缩略图到本地**/
                                    if (filePath.startsWith("file")) {
                                        String fileName = DateUtil.currentTimestamp() + ".jpg";// 保存到本地的名称
                                        /** 开始判断是否有保存文件的文件夹，没有的话就创建 **/
                                        File fileDir = new File(audioCacheDir);
                                        if (!fileDir.exists()) {
                                            fileDir.mkdirs(); // 必须调方法 mkdirs 为创建多级目录
                                        }
                                        /** 开始保存文件 **/
                                        File file = new File(audioCacheDir, fileName);
                                        // A failure to create the file is only printed; the write
                                        // below is still attempted.
                                        try {
                                            if (!file.exists()) {
                                                file.createNewFile();
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // Decode or write errors are printed and swallowed, and
                                        // the thumbnail is still compressed from whatever the file
                                        // then holds.
                                        try {
                                            Bitmap bitmap = BitmapUtil.decodeBitmap(context, filePath.substring(22));
                                            /** 创建一个字节流缓冲 **/
                                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                            /** 将缓冲区数据一次性输出到输出流 **/
                                            bos.flush();
                                            /** 关闭输出流 **/
                                            bos.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        dto.setThumb(ImageFileUtil.compressImageFile(file.getAbsolutePath()));
                                    } else dto.setThumb(ImageFileUtil.compressImageFile(filePath));

                                    // The DTO carries the audio as a File. Exactly one onNext is
                                    // emitted, followed by onCompleted.
                                    dto.setAudio(new File(audio));
                                    subscriber.onNext(dto);
                                    subscriber.onCompleted();
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateMedInfoReqDto>() {
                                @Override
                                public void onCompleted() {
                                    LogUtils.d("TAG", "onCompleted : ");
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                    LogUtils.d("TAG", "onError : " + throwable.getCause());
                                }

                                @Override
                                public void onNext(CreateMedInfoReqDto dto) {
                                    LogUtils.d("TAG", "onNext : ");
                                    // The upload is added to subscription so that onStop cancels
                                    // it if the screen stops first.
                                    subscription.add(dataSource.createMedInfo(context, dto,
                                            new InformationCallbacks.CreateMedInfoCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    // The local recording is deleted only after the
                                                    // server accepts the item.
                                                    FileUtil.deleteFile(new File(audio));
                                                    view.showPublishSuccessPage();
                                                }

                                                @Override
                                                public void onFailure(String msg) {
                                                    view.showErrorMsg(msg);
                                                }

                                                @Override
                                                public void onError() {
                                                }
                                            }
                                    ));
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCoverVisibility(String coverPath) {
        // Gives GONE for a null or empty path and VISIBLE otherwise, the opposite of
        // getAddCoverHintVisibility.
        return TextUtils.isEmpty(coverPath) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getAddCoverHintVisibility(String coverPath) {
        return TextUtils.isEmpty(coverPath) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onEditClick(String content) {
        MobclickAgent.onEvent(context, "createmebroadcast_text_edit");
        view.showEditContentPage(content);
    }

    @Override
    public void deleteAudio(final String audioPath) {
        // The file is deleted off the main thread only when the path is non-empty. The task always
        // returns true, so onPostExecute releases the player and reports success whether or not a
        // file was deleted.
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                if (!TextUtils.isEmpty(audioPath))
                    FileUtil.deleteFileByPath(audioPath);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                releasePlayer();
                view.showDeleteAudioSuccessPage();
            }

        }.execute();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The timer is created once and reused. Duration is reported first, then a task reads the
        // current position immediately and every 50 ms after. The task runs on the Timer's own
        // thread, not the main thread.
        if (null == progressTimer) progressTimer = new Timer();
        view.setAudioDuration(mp.getDuration());
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                view.updatePlayStatus(mp.getCurrentPosition());
            }
        }, 0, 50);
    }

    private void releasePlayer() {
        // The timer is cancelled before the player is released so the polling task stops reading
        // the position of a player that is being freed.
        if (null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
