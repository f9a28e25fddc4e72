/*
 * Event carrying the path string of an output audio file.
 */
package com.jalvevel.med.information.data.bean;

public class YZCreateEdaRecordEvent {
    public String outputAudioPath;

    public YZCreateEdaRecordEvent(String outputAudioPath) {
        this.outputAudioPath = outputAudioPath;
    }
}
