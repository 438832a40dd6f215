/*
 * Sends the serialized PopcornWorker with id 0xAC, or reads the first body byte of a received
 * reply into configResult.
 */
package app.fota.message;

import app.popcorn.PopcornWorker;

import app.command.FragmentUtils;

public final class MsgSetFmmConfig extends MessagePacket {
    public int configResult;
    public PopcornWorker fmmConfig;

    public MsgSetFmmConfig(PopcornWorker fmmConfig) {
        super((byte) -84, false);
        this.configResult = 1;
        this.fmmConfig = fmmConfig;
    }

    public MsgSetFmmConfig(byte[] data) {
        super(data);
        this.configResult = 1;
        this.configResult = getBodyBuffer().get();
        FragmentUtils.logInt("MSG_ID_SET_FMM_CONFIG: response:  ", this.configResult, "Popcorn_MsgSetFmmConfig");
    }

    /**
     * Only the PopcornWorker constructor sets fmmConfig, and this method serializes it.
     */
    @Override
    public final byte[] getData() {
        return this.fmmConfig.toByteArray();
    }
}
