// Binder interface of service.MusicService (the background audio player).
package com.jalvevel.med;

import android.os.Message;
import com.jalvevel.med.MusicPlayerCallback;

interface MusicPlayerService {
    void registerCallback(MusicPlayerCallback callback);

    void unregisterCallback(MusicPlayerCallback callback);

    // obj: the current MusicServiceBean (null with an empty playlist), arg1: index into its song_list
    Message getCurrentMessage();

    // action: 255 play list (data = MusicServiceBean JSON), 259 pause, 280 resume, 260 stop, 270 seek (ms),
    // 256 previous, 257 next, 258 mute, 291 add song (PlayMusicBean JSON), 292 speed, 2001-2003 play mode
    void sendCommand(int action, String data);
}
