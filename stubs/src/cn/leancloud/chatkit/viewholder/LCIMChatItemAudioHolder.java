// Stands in for LeanCloud ChatKit's LCIMChatItemAudioHolder (not published): a chat row with a play
// button and the audio's length. The audio plays from the local file when it is there, else from
// its cache file (fetched from the file url when missing). Tapping toggles play and pause through
// LCIMAudioHelper.
package cn.leancloud.chatkit.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.jalvevel.med.R;

import java.io.File;

import cn.leancloud.chatkit.cache.LCIMLocalCacheUtils;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;
import cn.leancloud.chatkit.utils.LCIMPathUtils;

public class LCIMChatItemAudioHolder extends LCIMChatItemHolder {

    protected ImageView playButton;
    protected TextView durationView;
    private String audioPath;

    public LCIMChatItemAudioHolder(Context context, ViewGroup root, boolean isLeft) {
        super(context, root, isLeft);
    }

    @Override
    public void initView() {
        super.initView();
        conventLayout.addView(View.inflate(getContext(), R.layout.lcim_chat_item_audio_layout, null));
        playButton = (ImageView) itemView.findViewById(R.id.chat_item_audio_play_btn);
        durationView = (TextView) itemView.findViewById(R.id.chat_item_audio_duration_view);
        itemView.findViewById(R.id.chat_item_audio_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audioPath == null) {
                    return;
                }
                LCIMAudioHelper helper = LCIMAudioHelper.getInstance();
                if (helper.isPlaying() && audioPath.equals(helper.getAudioPath())) {
                    helper.pausePlayer();
                    playButton.setImageResource(R.drawable.chat_item_play);
                } else {
                    helper.playAudio(audioPath);
                    playButton.setImageResource(R.drawable.chat_item_pause);
                }
            }
        });
    }

    @Override
    public void bindData(Object o) {
        super.bindData(o);
        audioPath = null;
        durationView.setText("");
        if (o instanceof AVIMAudioMessage) {
            AVIMAudioMessage audio = (AVIMAudioMessage) o;
            durationView.setText(String.format("%.0f\"", audio.getDuration()));
            String local = audio.getLocalFilePath();
            if (local != null && new File(local).exists()) {
                audioPath = local;
            } else {
                audioPath = LCIMPathUtils.getAudioCachePath(getContext(), audio.getMessageId());
                LCIMLocalCacheUtils.downloadFileAsync(audio.getFileUrl(), audioPath);
            }
        }
        LCIMAudioHelper helper = LCIMAudioHelper.getInstance();
        boolean playing = audioPath != null && helper.isPlaying() && audioPath.equals(helper.getAudioPath());
        playButton.setImageResource(playing ? R.drawable.chat_item_pause : R.drawable.chat_item_play);
    }
}
