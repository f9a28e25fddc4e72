/*
 * A chat input bar that switches between text entry, a picture chooser and voice recording, and
 * reports each user action on the default EventBus. Clicks post an IndexedPayload tagged with
 * getTag(). Sent text posts a BottomBarTextEvent, and finished voice clips post a
 * BottomBarTaggedEvent with file path and rounded seconds. Recording runs in a dialog: the start
 * click arms a 180-second CountDownTimer and the MediaRecorder, and a background thread drives the
 * frame animation through a Handler. The record button's text doubles as the recording state.
 */
package com.jalvevel.med.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;
import cn.leancloud.chatkit.utils.LCIMSoftInputUtils;

import com.jalvevel.med.R;
import com.jalvevel.med.live.event.BottomBarTaggedEvent;
import com.jalvevel.med.live.event.BottomBarTextEvent;
import com.jalvevel.med.live.event.IndexedPayload;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class YZIMInputBottomBar extends LinearLayout {
  /**
   * Fifteen frames, indexed by the what field of RecordHandler messages.
   */
  private static int[] recordAnimFrames = new int[]{
          R.drawable.record_audio_anim_1, R.drawable.record_audio_anim_2, R.drawable.record_audio_anim_3,
          R.drawable.record_audio_anim_4, R.drawable.record_audio_anim_5, R.drawable.record_audio_anim_6,
          R.drawable.record_audio_anim_7, R.drawable.record_audio_anim_8, R.drawable.record_audio_anim_9,
          R.drawable.record_audio_anim_10, R.drawable.record_audio_anim_11, R.drawable.record_audio_anim_12,
          R.drawable.record_audio_anim_13, R.drawable.record_audio_anim_14, R.drawable.record_audio_anim_15
  };
  private EditText inputEditText;
  /**
   * Replaced each time the audio tab is opened and on every max-duration rollover.
   * deleteRecordFile builds a File from it, so it must be non-null before the dialog can be
   * dismissed.
   */
  private String recordFilePath = null;
  private LinearLayout picLayout;
  private Dialog recordDialog;
  private ImageView recordAnimView;
  private Button recordButton;
  private CountDownTimer countDownTimer;
  private TextView countDownView;
  /**
   * Set in startCountDown just before recording starts. It is the base for the sent duration and
   * for the under-one-second rule.
   */
  private long recordStartTime;
  private MediaRecorder mediaRecorder;
  private RecordAnimThread animThread;
  /**
   * Not reset between recordings, so a new animation continues from the frame where the last one
   * stopped.
   */
  private int animFrameIndex;
  private Handler animHandler;
  private String extraData;
  /**
   * Runs on every dismissal, including those from the cancel and send paths, where the recorder
   * fields are already null, so stopRecording does nothing then. A button still reading "单击发送"
   * means a recording was never sent, so its file is deleted and the button is reset.
   */
  private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
    @Override
    public void onDismiss(DialogInterface dialog) {
      stopRecording();
      if (countDownTimer != null) {
        countDownTimer.cancel();
        countDownTimer = null;
      }
      countDownView.setText("180s");
      if (recordButton.getText().equals("单击发送")) {
        recordButton.setText("单击开始");
        deleteRecordFile();
      }
    }
  };

  public YZIMInputBottomBar(Context context) {
    this(context, null);
  }

  public YZIMInputBottomBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initAttrsAndViews(context, attrs);
  }

  private void initAttrsAndViews(final Context context, AttributeSet attrs) {
    // Attributes are read by position in the YZIMInputBottomBar styleable array: 0 extraData, 1
    // back button, 2 photo tab, 3 video tab. All three flags default to true, and the array is
    // recycled even if a read throws.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YZIMInputBottomBar);
    boolean showImageTab;
    boolean showVideo;
    boolean showTop;
    try {
      showImageTab = typedArray.getBoolean(2, true);
      showVideo = typedArray.getBoolean(3, true);
      showTop = typedArray.getBoolean(1, true);
      extraData = typedArray.getString(0);
    } finally {
      typedArray.recycle();
    }
    inflate(context, R.layout.yzim_chat_input_bottom_bar_layout, this);

    ImageView audioTabImageView = (ImageView) findViewById(R.id.record_audio_iv);
    ImageView videoTabImageView = (ImageView) findViewById(R.id.upload_video_iv);
    ImageView photoTabImageView = (ImageView) findViewById(R.id.upload_img_iv);
    ImageView textTabImageView = (ImageView) findViewById(R.id.input_txt_iv);
    inputEditText = (EditText) findViewById(R.id.input_txt_et);
    TextView uploadPicTv = (TextView) findViewById(R.id.select_pic_tv);
    TextView takePicTv = (TextView) findViewById(R.id.take_pic_tv);
    picLayout = (LinearLayout) findViewById(R.id.pic_layout);
    ImageView backToPosIv = (ImageView) findViewById(R.id.back_to_pos_iv);
    // The back button is removed with GONE. The photo and video tabs below use INVISIBLE, so they
    // keep their space and the other tabs do not shift.
    if (!showTop) {
      backToPosIv.setVisibility(GONE);
      backToPosIv.setEnabled(false);
    } else {
      backToPosIv.setVisibility(VISIBLE);
      backToPosIv.setEnabled(true);
    }

    if (!showImageTab) {
      photoTabImageView.setVisibility(INVISIBLE);
      photoTabImageView.setEnabled(false);
    } else {
      photoTabImageView.setVisibility(VISIBLE);
      photoTabImageView.setEnabled(true);
    }

    if (!showVideo) {
      videoTabImageView.setVisibility(INVISIBLE);
      videoTabImageView.setEnabled(false);
    } else {
      videoTabImageView.setVisibility(VISIBLE);
      videoTabImageView.setEnabled(true);
    }

    backToPosIv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Codes posted by the click handlers here: 0 pick picture, 1 take picture, 4 back button,
        // 5 record dialog opened, 6 photo tab, 7 video tab. The text and voice events use 2 and 3.
        EventBus.getDefault().post(new IndexedPayload(4, getTag()));
      }
    });

    audioTabImageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each opening gets a new file path. Recording itself starts only when the dialog's button
        // is clicked.
        recordFilePath = LCIMPathUtils.getRecordPathByCurrentTime(getContext());
        inputEditText.setText("");
        inputEditText.setVisibility(GONE);
        picLayout.setVisibility(GONE);
        recordDialog.show();
        EventBus.getDefault().post(new IndexedPayload(5, getTag()));
      }
    });

    videoTabImageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexedPayload(7, getTag()));
        inputEditText.setVisibility(GONE);
      }
    });

    photoTabImageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexedPayload(6, getTag()));
        inputEditText.setVisibility(GONE);
      }
    });

    textTabImageView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        inputEditText.setVisibility(View.VISIBLE);
        picLayout.setVisibility(GONE);
        inputEditText.requestFocus();
        LCIMSoftInputUtils.showSoftInput(context, inputEditText);
      }
    });

    uploadPicTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexedPayload(0, getTag()));
        picLayout.setVisibility(GONE);
      }
    });

    takePicTv.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexedPayload(1, getTag()));
        picLayout.setVisibility(GONE);
      }
    });

    inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        String txt = inputEditText.getText().toString();
        // Sends on IME send, search or done, or on an Enter key-down. Empty text shows a toast but
        // still returns true, so the action is consumed. Whitespace-only text counts as non-empty.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
          if (TextUtils.isEmpty(txt)) {
            ToastUtils.showToast(context, "发送文字不能为空！");
          } else {
            EventBus.getDefault().post(new BottomBarTextEvent(2, txt, getTag(), extraData));
            LCIMSoftInputUtils.hideSoftInput(context, inputEditText);
            inputEditText.setText("");
            inputEditText.setVisibility(GONE);
          }
          handled = true;
        }
        return handled;
      }
    });

    // Must run before any click can reach recordDialog.show(). animHandler is needed only once a
    // recording starts the animation thread.
    initRecordDialog();

    animHandler = new RecordHandler(this);

  }

  /**
   * Built in the view's constructor, so it is bound to that thread's Looper and applies frames
   * there while RecordAnimThread only sends indices.
   */
  private static class RecordHandler extends Handler {
    private WeakReference<YZIMInputBottomBar> bottomBarRef;
    private YZIMInputBottomBar bottomBar;
    RecordHandler(YZIMInputBottomBar bottomBar) {
      this.bottomBar = bottomBar;
      this.bottomBarRef = new WeakReference<>(bottomBar);
    }

    @Override
    public void handleMessage(Message msg) {
      if (null != bottomBarRef.get()) {
        bottomBar.recordAnimView.setImageResource(recordAnimFrames[msg.what]);
      }
    }
  }

  /**
   * Builds the dialog once. Cancel resets the timer, label and button, then discards the
   * recording; the record button toggles between start and send.
   */
  private void initRecordDialog() {
    if (null == recordDialog) {
      recordDialog = new Dialog(getContext(), R.style.Transparent);
      View recordContent = inflate(getContext(), R.layout.yz_chat_record_layout, null);
      recordAnimView = (ImageView) recordContent.findViewById(R.id.record_anim_iv);
      TextView recordCan = (TextView) recordContent.findViewById(R.id.record_cancel_tv);
      recordButton = (Button) recordContent.findViewById(R.id.record_btn);
      countDownView = (TextView) recordContent.findViewById(R.id.count_down_tv);
      recordCan.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
          }
          countDownView.setText("180s");
          // The text must be reset before the dialog is dismissed, so the dismiss listener does
          // not delete the file a second time.
          recordButton.setText("单击开始");
          cancelRecording();
          recordDialog.dismiss();
        }
      });
      recordButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Button btn = (Button) v;
          // Reading "单击开始" means idle, so the click starts the countdown and the recording. Any
          // other text means recording, so the click stops and sends.
          if (btn.getText().equals("单击开始")) {
            btn.setText("单击发送");
            startCountDown();
          } else {
            // Reset before stopAndSendVoice dismisses the dialog; otherwise the dismiss listener
            // would delete the file being sent.
            btn.setText("单击开始");
            if (countDownTimer != null) {
              countDownTimer.cancel();
              countDownTimer = null;
            }
            countDownView.setText("180s");
            stopAndSendVoice();
          }
        }
      });
      recordDialog.setContentView(recordContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
      recordDialog.setOnDismissListener(dismissListener);
      recordDialog.setCanceledOnTouchOutside(false);
      Window window = recordDialog.getWindow();
      WindowManager.LayoutParams wl = window.getAttributes();
      wl.gravity = Gravity.CENTER;
    }
  }

  private void startRecording() {
    try {
      // A recorder is configured and prepared only when none exists. Both stop paths release and
      // null it, so each start writes to the current recordFilePath. Settings: AAC in MPEG-4 at 96
      // kbps and 44.1 kHz, capped at 180000 ms to match the countdown.
      if (mediaRecorder == null) {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(recordFilePath);
        mediaRecorder.setAudioEncodingBitRate(96000);
        mediaRecorder.setAudioSamplingRate(44100);
        mediaRecorder.setMaxDuration(180000);
        mediaRecorder.prepare();
      }

      mediaRecorder.start();

      mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
          // 达到最长录音时间后先发送当前录音, 再开始新的一段
          if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            sendRecordedVoice();
            EventBus.getDefault().post(new IndexedPayload(5, getTag()));
            recordFilePath = LCIMPathUtils.getRecordPathByCurrentTime(getContext());
            startCountDown();
          }
        }
      });

      animThread = new RecordAnimThread();
      animThread.start();
    } catch (IOException e) {
      LCIMLogUtils.logException(e);
    } catch (RuntimeException e) {
      LCIMLogUtils.logException(e);
      // On a runtime failure the recorder is released and nulled, so the next start builds a new
      // one.
      if (mediaRecorder != null) {
        mediaRecorder.release();
        mediaRecorder = null;
      }
    }

  }

  private void stopRecording() {
    // The animation thread is stopped first so no frame messages follow the release.
    if (animThread != null) {
      animThread.stopRunning();
      animThread = null;
    }
    if (mediaRecorder != null) {
      try {
        // MediaRecorder.stop throws when nothing valid was recorded. The early return still runs
        // the finally block, so the recorder is always released and nulled.
        mediaRecorder.stop();
      } catch (Exception e) {
        return;
      } finally {
        mediaRecorder.release();
        mediaRecorder = null;
      }
    }
  }

  private void cancelRecording() {
    stopRecording();
    // Dismissing runs the dismiss listener, whose stopRecording call finds nothing left to stop.
    recordDialog.dismiss();
    Toast.makeText(getContext(), getContext().getString(R.string.lcim_chat_cancelRecord),
            Toast.LENGTH_SHORT).show();
    deleteRecordFile();
  }

  private void deleteRecordFile() {
    // The result of delete is not checked.
    File recordFile = new File(recordFilePath);
    if (recordFile.exists()) {
      recordFile.delete();
    }
  }

  private void startCountDown() {
    // Ticks once a second with whole remaining seconds, e.g. 179500 ms shows "179s". onFinish puts
    // the label back to "180s".
    countDownTimer = new CountDownTimer(180000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        countDownView.setText(millisUntilFinished / 1000 + "s");
      }

      @Override
      public void onFinish() {
        if (countDownTimer != null) {
          countDownTimer.cancel();
          countDownTimer = null;
        }
        countDownView.setText("180s");
      }
    };
    countDownTimer.start();
    // Set before startRecording, so the measured duration includes recorder set-up time.
    recordStartTime = System.currentTimeMillis();
    startRecording();
  }

  private void sendRecordedVoice() {
    if (animThread != null) {
      animThread.stopRunning();
      animThread = null;
    }
    if (mediaRecorder != null) {
      // Used on the max-duration rollover; the recorder is reset and released here without calling
      // stop.
      mediaRecorder.reset();
      mediaRecorder.release();
      mediaRecorder = null;
    }
    // Rounded to whole seconds: 2600 ms becomes 3. Below 1000 ms a toast is shown and the file is
    // deleted instead of sent.
    long recordDuration = System.currentTimeMillis() - recordStartTime;
    if (recordDuration < 1000) {
      Toast.makeText(getContext(),
              getContext().getString(R.string.lcim_chat_record_button_pleaseSayMore), Toast.LENGTH_SHORT).show();
      deleteRecordFile();
    } else {
      int duration = Math.round(recordDuration * 1.0F / 1000);
      EventBus.getDefault().post(new BottomBarTaggedEvent(
              3, recordFilePath, duration, getTag(), extraData));
    }
  }

  private void stopAndSendVoice() {
    stopRecording();
    // The button text is already reset by the caller, so the dismiss listener leaves the file for
    // sending.
    recordDialog.dismiss();
    long recordDuration = System.currentTimeMillis() - recordStartTime;
    if (recordDuration < 1000) {
      Toast.makeText(getContext(),
              getContext().getString(R.string.lcim_chat_record_button_pleaseSayMore), Toast.LENGTH_SHORT)
              .show();
      deleteRecordFile();
    } else {
      int duration = Math.round(recordDuration * 1.0F / 1000);
      EventBus.getDefault().post(new BottomBarTaggedEvent(
              3, recordFilePath, duration, getTag(), extraData));
    }
  }

  /**
   * Runs off the UI thread and reads mediaRecorder and animFrameIndex directly. It posts a frame
   * every 150 ms and exits once stopped or once the recorder is null.
   */
  private class RecordAnimThread extends Thread {
    private volatile boolean running = true;

    void stopRunning() {
      running = false;
    }

    @Override
    public void run() {
      while (running) {
        try {
          Thread.sleep(150);
        } catch (InterruptedException e) {
          // An interrupt is only logged; the loop goes on and rechecks running.
          LCIMLogUtils.logException(e);
        }
        if (mediaRecorder != null && running) {
          // After frame 14 the index is 15, so the next pass resets it to 0 and sends 0 without
          // incrementing. The pass after that sends 0 again. Every index sent stays within the
          // 15-entry array.
          if (animFrameIndex < 15) {
            animHandler.sendEmptyMessage(animFrameIndex);
            animFrameIndex++;
          } else {
            animFrameIndex = 0;
            animHandler.sendEmptyMessage(animFrameIndex);
          }
        } else {
          return;
        }
      }
    }
  }

}
