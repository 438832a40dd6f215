/*
 * Builds an outgoing message carrying a caller-supplied time value and time-zone value.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.BufferBuilder;

public class MsgUpdateTime extends Msg {
    private static final String TAG = "Popcorn_MsgUpdateTime";
    public long currentTime;
    public int timeZone;

    public MsgUpdateTime(long currentTime, int timeZone) {
        super((byte) -89);
        this.currentTime = currentTime;
        this.timeZone = timeZone;
    }

    @Override
    public byte[] getData() {
        BufferBuilder bufferBuilder = new BufferBuilder();
        // The payload order is the long time value first, then the int time zone.
        bufferBuilder.putLong(this.currentTime);
        bufferBuilder.putInt(this.timeZone);
        return bufferBuilder.array();
    }
}
