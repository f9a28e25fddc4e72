/*
 * Carries only the audio path of the playback that stopped, with no progress value.
 */
package cn.leancloud.chatkit.event;

/**
 * 描述：问答聊天音频停止
 */

public class YZQAndAMusicStopEvent {

    public String playAudioPath;

    public YZQAndAMusicStopEvent(String playAudioPath) {
        this.playAudioPath = playAudioPath;
    }
}
