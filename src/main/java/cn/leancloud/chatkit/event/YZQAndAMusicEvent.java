/*
 * Carries an audio path with an integer progress value. The progress value is stored without any
 * range check.
 */
package cn.leancloud.chatkit.event;

/**
 * 描述：问答聊天音频发起状态
 */

public class YZQAndAMusicEvent {

    public String playAudioPath;
    public  int playProgress;

    public YZQAndAMusicEvent(String playAudioPath, int playProgress) {
        this.playAudioPath = playAudioPath;
        this.playProgress = playProgress;
    }
}
