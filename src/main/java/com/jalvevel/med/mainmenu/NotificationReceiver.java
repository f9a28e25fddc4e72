/*
 * Handles the music notification's button broadcasts by sending commands to the application's
 * player service. It does nothing when there is no service. The play action sends 259 when the
 * static play status is 255 and 280 otherwise. The next action sends 257. Any other action is
 * ignored, and remote failures are only printed.
 */
package com.jalvevel.med.mainmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.service.MusicService;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent intent) {
        if(JalvevelApplication.getInstance().getMusicPlayerService() == null){
            return;
        }
        String action = intent.getAction();
        try {
            switch (action){
                case "com.yaozong.med.action.music.play":
                    if(MusicService.playStatus == 255){
                        JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(259,"");
                    }else{
                        JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(280,"");
                    }
                    break;
                case "com.yaozong.med.action.music.next":
                    JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(257,"");
                    break;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }
}
