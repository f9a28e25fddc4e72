/*
 * Event carrying an audio path and an action code. The class defines ACTION_ADD_AUDIO (1) and
 * ACTION_PUBLISH (2), but the constructor accepts any int.
 */
package com.jalvevel.med.information.data.bean;

public class YZCreateMedicineInfoEvent {

    public String audioPath;

    public int action;

    public YZCreateMedicineInfoEvent(String audioPath, int action) {
        this.audioPath = audioPath;
        this.action = action;
    }

    public static final int ACTION_ADD_AUDIO = 1;

    public static final int ACTION_PUBLISH = 2;
}
