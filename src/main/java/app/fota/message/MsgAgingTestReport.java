/*
 * Decodes a received frame and passes its body to e_2.r as upper-case two-digit hex separated by
 * spaces, so bytes 0x0A and 0xFF become "0A FF ".
 */
package app.fota.message;

import com.bumptech.glide.e_2;

public final class MsgAgingTestReport extends MessagePacket {

    public MsgAgingTestReport(byte[] data) {
        super(data);

        byte[] body = getBody();
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : body) {
            stringBuilder.append(String.format("%02X ", b));
        }
        e_2.r("Popcorn_MsgAgingTestReport", "MsgAgingTestReport : " + stringBuilder.toString());
    }
}
