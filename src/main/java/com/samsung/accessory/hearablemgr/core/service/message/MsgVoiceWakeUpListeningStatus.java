/*
 * Reads a voice wake-up listening status from the first payload byte and an optional
 * socket-support flag from the second. Only a value of exactly 1 counts as true.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

public class MsgVoiceWakeUpListeningStatus extends Msg {
    public boolean hasSocketSupportParam = false;
    public boolean socketSupportWrite;
    public boolean voiceWakeUpListeningStatus;

    public MsgVoiceWakeUpListeningStatus(byte[] data) {
        super(data);
        this.voiceWakeUpListeningStatus = data[getDataStartIndex()] == 1;
        try {
            this.socketSupportWrite = data[getDataStartIndex() + 1] == 1;
            this.hasSocketSupportParam = true;
        } catch (Exception e) {
            // A one-byte payload makes the second read throw, which marks the optional parameter
            // as absent.
            this.hasSocketSupportParam = false;
        }
    }
}
