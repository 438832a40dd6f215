/*
 * Reads a received left/right wearing status with two counts, or builds an outgoing message that
 * carries two wearing flags. variant records which constructor ran, and getData returns data only
 * for the outgoing form.
 */
package app.fota.message;

import app.command.FragmentUtils;

public final class MsgAmbientWearingStatus extends MessagePacket {
    /**
     * 0 for a received frame, 1 for a message built to be sent.
     */
    public final int variant;
    public boolean leftWearing;
    public boolean rightWearing;

    public MsgAmbientWearingStatus(byte[] data) {
        super(data);
        this.variant = 0;

        byte b = data[4];

        // The high nibble stands for left and the low nibble for right: 0x10 is left only, 0x01
        // right only and 0x11 both, while any other value leaves both flags false.
        switch (b) {
            case 0:
                this.leftWearing = false;
                this.rightWearing = false;
                break;
            case 1:
                this.rightWearing = true;
                break;
            case 16:
                this.leftWearing = true;
                break;
            case 17:
                this.leftWearing = true;
                this.rightWearing = true;
                break;
        }
        // Two two-byte counts, bytes 5-6 and 7-8, each passed to d_2.j0; the array is reused for
        // the second count, and the counts end up only in the log text.
        byte[] countBytes = {data[5], data[6]};

        int countL = com.bumptech.glide.d_2.j0(countBytes);

        countBytes[0] = data[7];
        countBytes[1] = data[8];
        int countR = com.bumptech.glide.d_2.j0(countBytes);
        StringBuilder sb = new StringBuilder();

        sb.append("ambientWearingL=").append(this.leftWearing).append(", ambientWearingR=").append(this.rightWearing).append(", countL=").append(countL).append(", countR=");
        FragmentUtils.appendIntAndLog(sb, countR, "Popcorn_MsgAmbientWearingStatusUpdated");
    }

    public MsgAmbientWearingStatus(boolean leftWearing, boolean rightWearing) {
        // -94 is id 0xA2.
        super((byte) -94);
        this.variant = 1;
        this.leftWearing = leftWearing;
        this.rightWearing = rightWearing;
    }

    @Override
    public final byte[] getData() {
        switch (this.variant) {
            case 1:
                // Two bytes, 1 or 0, left first and then right.
                return new byte[]{this.leftWearing ? (byte) 1 : (byte) 0, this.rightWearing ? (byte) 1 : (byte) 0};
            default:
                return null;
        }
    }
}
