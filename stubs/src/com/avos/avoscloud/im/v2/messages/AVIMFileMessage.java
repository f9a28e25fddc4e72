// Stands in for the file part shared by LeanCloud's image, audio and video messages (realtime IM,
// not served): the message keeps its AVFile. There is no upload, so the file url is the file's
// file:// address and the local path is the file itself.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileNotFoundException;

public class AVIMFileMessage extends AVIMTypedMessage {

    private final AVFile file;

    protected AVIMFileMessage(int messageType, AVFile file) {
        super(messageType);
        this.file = file;
    }

    protected AVIMFileMessage(int messageType, String localPath) throws FileNotFoundException {
        this(messageType, AVFile.withAbsoluteLocalPath(new File(localPath).getName(), localPath));
    }

    public String getFileUrl() {
        return file.getUrl();
    }

    public String getLocalFilePath() {
        return file.getAbsolutePath();
    }

    /**
     * The play length in seconds read from the file, for audio and video; 0 when it cannot be
     * read.
     */
    protected double readDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000.0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
