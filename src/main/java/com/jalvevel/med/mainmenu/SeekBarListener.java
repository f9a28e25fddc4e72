/*
 * Sends the SeekBar's final position to the music player service when the user releases it, as
 * command 270 with the progress as a string. Changes during dragging are ignored.
 */
package com.jalvevel.med.mainmenu;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.JalvevelApplication;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private MusicPlayerService service;

    public SeekBarListener(MusicPlayerService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            seekBar.setProgress(seekBar.getProgress());
            if (service != null) {
                service.sendCommand(270, String.valueOf(seekBar.getProgress()));
            } else {
                // With no service from the constructor, it is fetched from the application and
                // kept for later releases.
                service = JalvevelApplication.getInstance().getMusicPlayerService();
                service.sendCommand(270, String.valueOf(seekBar.getProgress()));

            }
        } catch (RemoteException e) {
            e.printStackTrace();

        }
    }
}
