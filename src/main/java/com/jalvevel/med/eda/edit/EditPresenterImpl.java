/*
 * Holds the ordered list of image paths being edited and drives the edit view. Inserts, removals,
 * replacements, audio playback and publishing each update that list or the single MediaPlayer,
 * then call back into the view. Inserts take two steps: addImageAt or addImageAtHead records where
 * the next batch goes and asks the view for the add page, and addImages later applies it. Deletion
 * works the same way: confirmDelete stores a position that removeImage uses. Publishing checks the
 * inputs, compresses the cover and every image in place on an IO thread, then hands the request to
 * the repository on the main thread, and onStop drops repository subscriptions and releases the
 * player and its timer.
 */
package com.jalvevel.med.eda.edit;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.text.TextUtils;

import rx.Observer;
import rx.Subscriber;

import com.jalvevel.med.R;
import com.jalvevel.med.eda.data.MusicContract;
import com.jalvevel.med.eda.data.MusicRepository;
import com.jalvevel.med.eda.data.bean.EDAPublishReqDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.view.BackgroundTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.bither.util.NativeUtil;

public class EditPresenterImpl implements MediaPlayer.OnPreparedListener, EditContract.EditPresenter {

    /**
     * Set by addImageAt (to 602) and addImageAtHead (to 100) before the add page opens; addImages
     * reads it to choose the insert point.
     */
    private int addMode;
    /**
     * Index after which addImages inserts when addMode is not 100.
     */
    private int selectedPosition;
    /**
     * Index saved by confirmDelete and used by removeImage once the user confirms.
     */
    private int deletePosition;
    /**
     * This same instance is passed to view.showData after every change.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private final EditContract.EditView view;
    private final MusicRepository dataSource;
    private MediaPlayer mediaPlayer;
    private Timer timer;
    /**
     * Whether the current player has been started at least once; togglePlay uses it to choose
     * between a first start and pause/resume.
     */
    private boolean playStarted = false;
    /**
     * Holds repository publish calls so that onStop can cancel them.
     */
    private CompositeSubscription subscriptions;


    public EditPresenterImpl(EditContract.EditView view, MusicRepository dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        // Registers with the view at construction, so the view can call back from then on.
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
        releasePlayer();
    }

    @Override
    public void confirmDelete(int position) {
        this.deletePosition = position;
        view.showDeleteHintPage();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The timer is kept across prepares until releasePlayer cancels it. A cancelled Timer
        // cannot take new tasks, which is why releasePlayer also sets it to null.
        if (timer == null) {
            timer = new Timer();
        }
        final MediaPlayer player = mp;
        view.setAudioDuration(mp.getDuration());
       // Polls the playback position every 50 ms on the Timer's own thread, starting at once,
       // until releasePlayer cancels the timer.
       timer.schedule(new TimerTask() {
           @Override
           public void run() {
               view.updatePlayStatus(player.getCurrentPosition());

           }
       },0,50);

    }

    private void releasePlayer() {
        // The timer is cancelled before the player is released, so no further task is started
        // against it.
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


    @Override
    public void setImages(ArrayList<String> images) {
        // Copies the paths into the existing list rather than keeping the caller's list, so later
        // edits leave the caller's list unchanged.
        imagePaths.clear();
        imagePaths.addAll(images);
        view.showData(imagePaths);
    }

    @Override
    public void openEmbellish(String path) {
        view.showEmbellishPage(path);
    }

    @Override
    public void addImageAt(int position) {
        selectedPosition = position;
        addMode = 602;
        // The limit is 9 images: with 6 held, the add page is told 3 slots remain. At 9, an error
        // message is shown and no page opens, although addMode and selectedPosition have already
        // been updated.
        if (imagePaths.size() < 9) {
            view.showAddPage(9 - imagePaths.size());
        } else {
            view.showErrorMsg("每个eDA最多只能添加9张详情图片！");
        }
    }

    @Override
    public void addImages(List<String> images) {

        // 100 inserts at the head, any other mode after the selected image
        if (addMode == 100) {
            imagePaths.addAll(0, images);
        } else {
            // Example: with selectedPosition 2 and two new images, they land at indexes 3 and 4
            // and the later items shift right.
            imagePaths.addAll(selectedPosition + 1, images);
        }
        view.showData(imagePaths);
    }

    @Override
    public void addImageAtHead() {
        addMode = 100;
        if (imagePaths.size() < 9) {
            view.showAddPage(9 - imagePaths.size());
        } else {
            view.showErrorMsg("每个eDA最多只能添加9张详情图片！");
        }
    }

    @Override
    public void removeImage() {
        // Removes by index (ArrayList.remove(int)), using the position from the last
        // confirmDelete.
        imagePaths.remove(deletePosition);
        view.showData(imagePaths);
    }

    @Override
    public void replaceImage(String oldImagePath, String newImagePath) {

        // If the path is unchanged, the view is not refreshed. Otherwise only the first matching
        // entry is replaced, and the view refreshes even when nothing matched.
        if (!oldImagePath.equals(newImagePath)) {
            for (int i = 0; i < imagePaths.size(); i++) {
                if (imagePaths.get(i).equals(oldImagePath)) {
                    imagePaths.set(i, newImagePath);
                    break;
                }
            }
            view.showData(imagePaths);
        }

    }

    @Override
    public void changeCover(String oldCoverPath) {
        view.showChangeCoverPage(oldCoverPath);
    }

    @Override
    public void inputTitle() {
        view.showSetTitlePage();
    }

    @Override
    public void chooseMusic(String audioPath) {
        // A non-empty path means audio already exists, so the view shows a hint page before the
        // music page.
        if (!TextUtils.isEmpty(audioPath)) {
            view.showChoseMusicHintPage();
        } else {
            view.showEdaMusicPage();
        }
    }

    @Override
    public void confirmDeleteAudio(String filePath) {
        view.showDeleteAudioHintPage(filePath);
    }

    @Override
    public void togglePlay(String audioPath) {
        if (mediaPlayer != null) {
            try {
                // The first press on an existing player starts it. Later presses toggle on
                // isPlaying, and the button image follows the new state.
                if (!playStarted) {
                    playStarted = true;
                    mediaPlayer.start();
                    view.updatePlayBtnBg(R.drawable.information_detail_pause_icon);
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        view.updatePlayBtnBg(R.drawable.information_detail_play_icon);
                    } else {
                        mediaPlayer.start();
                        view.updatePlayBtnBg(R.drawable.information_detail_pause_icon);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // prepareAudio leaves mediaPlayer null when the file cannot be opened.
            prepareAudio(audioPath);
            if (mediaPlayer == null) {
                return;
            }
            playStarted = true;
            mediaPlayer.start();
            view.updatePlayBtnBg(R.drawable.information_detail_pause_icon);
        }
    }

    @Override
    public void prepareAudio(String audioPath) {
        // A single player is reused, and reset returns it to idle so each call can set a new
        // source.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            // prepare is synchronous, so on success the player is ready when this returns and
            // togglePlay can start it at once.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is handled. The player is released and set to null, which is the
            // state togglePlay checks after calling this.
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    public void seek(int seekTime) {
        if (mediaPlayer != null) {
            // A seek takes effect only while audio is playing; a paused or unstarted player
            // ignores it.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.seekTo(seekTime);
                view.updatePlayStatus(seekTime);
            }
        }
    }

    @Override
    public void deleteAudio(final String filePath) {
        // The file is removed in doInBackground; onPostExecute then releases the player and tells
        // the view.
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                if (! TextUtils.isEmpty(filePath)) {
                    FileUtil.deleteFileByPath(filePath);
                }
                // Always returns true; an empty path just skips the deletion.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                releasePlayer();
                view.showDeleteAudioSuccessPage();
            }

        }.execute();

    }

    @Override
    public void publish(final Context context, final String title, final List<CourseLabelResDto> labels, final boolean hidden, final String cover, final String music, final String record) {

        // The checks run in this order and stop at the first failure, each with its own message:
        // title empty or only whitespace, no labels, no cover, no images, then music and record
        // both set.
        if (TextUtils.isEmpty(title)) {
            view.showErrorMsg("请完善标题及标签信息！！");
            return;
        }
        if (TextUtils.isEmpty(title.trim())) {
            view.showErrorMsg("请完善标题及标签信息！！");
            return;
        }
        if(labels == null || labels.size() == 0){
            view.showErrorMsg("请完善标题及标签信息！！");
            return;
        }

        if (TextUtils.isEmpty(cover)) {
            view.showErrorMsg("请选择eDA封面！");
            return;
        }
        if (imagePaths.size() == 0) {
            view.showErrorMsg("eDA内容不能为空，请添加图片！");
            return;
        }
        if (!TextUtils.isEmpty(music) && ! TextUtils.isEmpty(record)) {
            view.showErrorMsg("背景音乐与录音只能选择一种！");
            return;
        }
        // The loading page stays up until onPublishDto or the observer's onError dismisses it.
        view.showLoadingPage();
        Observable.create(new Observable.OnSubscribe<EDAPublishReqDto>() {

            @Override
            public void call(Subscriber<? super EDAPublishReqDto> emitter) {

                try {
                    LogUtils.d("tag", "1111111111");
                    // This block runs on an IO thread because of subscribeOn, so decoding and
                    // compressing every bitmap stays off the main thread.
                    EDAPublishReqDto reqDto = new EDAPublishReqDto();
                    File[] files = new File[imagePaths.size()];
                    // Tag ids keep the same order as labels.
                    Long[] labelIds = new Long[labels.size()];
                    for (int i = 0; i < labels.size(); i++) {
                        labelIds[i] = labels.get(i).getTagId();
                    }
                    reqDto.setTagIds(labelIds);
                    reqDto.setTitle(title.trim());
                    // The hidden flag is sent as an int: true becomes 1 and false becomes 0.
                    reqDto.setHidden(hidden ? 1 : 0);
                    reqDto.setMusic(music);
                    // Music is always set, even when empty, while a record file is attached only
                    // when its path is non-empty.
                    if (! TextUtils.isEmpty(record)) {
                        reqDto.setRecord(new File(record));
                    }

                    // The upload sends the file at the cover path after NativeUtil.compressBitmap
                    // has been called with its bitmap and that same path; each image below gets
                    // the same treatment.
                    Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(cover)));
                    NativeUtil.compressBitmap(bitmap, cover);
                    reqDto.setThumb(new File(cover));

                    // files[i] matches imagePaths.get(i), so the upload order follows the list
                    // order shown in the editor.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        Bitmap bitmap1 = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(imagePaths.get(i))));
                        NativeUtil.compressBitmap(bitmap1, imagePaths.get(i));
                        files[i] = new File(imagePaths.get(i));

                        LogUtils.d("Tag", "sizeAfterCompressed = " + files[i].length());
                    }
                    reqDto.setFiles(files);
                    emitter.onNext(reqDto);
                    emitter.onCompleted();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // A missing file becomes onError, and the observer then dismisses loading,
                    // calls refreshSubmitStatus and shows an error.
                    emitter.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Observer() {

                 @Override
                 public void onNext(Object param) {
                     // Delivered on the main thread because of observeOn, so the repository call
                     // starts from there.
                     onPublishDto(context, (EDAPublishReqDto) param);
                 }

                 @Override
                 public void onCompleted() {

                 }

                 @Override
                 public void onError(Throwable e) {
                     view.dismissLoadingPage();
                     view.refreshSubmitStatus();
                     view.showErrorMsg("发布失败，请重试！");
                 }

             });
    }

    /**
     * 上传资料
     */
    private void onPublishDto(Context context, EDAPublishReqDto dto) {
        // Loading ends once the request is built; the outcome of the network call is reported
        // through the callbacks below.
        view.dismissLoadingPage();
        LogUtils.d("tag", "222222222");
        // The subscription is kept so that onStop can cancel an upload that is still running.
        subscriptions.add(dataSource.publishWork(context, dto, new MusicContract.PublishCallback() {

            @Override
            public void onSuccess() {
                view.showPublishPage();
            }

            @Override
            public void onFailure(String message) {
                view.refreshSubmitStatus();
                view.showErrorMsg(message);
            }

            @Override
            public void onError() {
                // Unlike onFailure, this callback shows no message.
                view.refreshSubmitStatus();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

        }));
    }

    @Override
    public void startRecord(String audioPath, String recordPath) {

        // Recording needs images, so with none an error is shown and no page opens.
        if (imagePaths != null && imagePaths.size() == 0) {
            view.showErrorMsg("eDA内容不能为空，请添加图片！");
            return;
        }

        // The record page opens directly only when neither music nor an earlier recording exists.
        // Otherwise a hint page is shown first, and both pages receive the image list.
        if (TextUtils.isEmpty(audioPath) && TextUtils.isEmpty(recordPath)) {
            view.showRecordAudioPage(imagePaths);
        } else {
            view.showRecordHintPage(imagePaths);
        }

    }
}
