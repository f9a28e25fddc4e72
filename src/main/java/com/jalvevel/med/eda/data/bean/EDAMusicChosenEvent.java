package com.jalvevel.med.eda.data.bean;

/**
 *
 * 功能：请选择音乐
 *
 */

public class EDAMusicChosenEvent {

    /**
     * Carries no data; receivers react to the event type only.
     */
    public EDAMusicChosenEvent(){

    }
}
