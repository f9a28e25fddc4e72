// Callback from service.MusicService to its bound clients.
package com.jalvevel.med;

import android.os.Message;

interface MusicPlayerCallback {
    // what: 255 playing / paused (message.what 259), 260 stopped, 1001 progress (arg1 position, arg2 duration)
    void onMessage(int what, in Message message);
}
