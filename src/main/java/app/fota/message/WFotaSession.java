package app.fota.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import app.model2.Window2;
import app.popcorn.PopcornWorker;

public final class WFotaSession extends MessagePacket {
    public int errorCode;
    public PopcornWorker binaryFile;
    public int state;

    public WFotaSession(PopcornWorker binaryFile) {
        super((byte) -80);
        this.binaryFile = binaryFile;
    }

     public WFotaSession(byte[] data) {
        super(data);
        ByteBuffer bodyBuffer = getBodyBuffer();
        this.state = bodyBuffer.get();
        this.errorCode = bodyBuffer.get();
    }

    @Override
    public final byte[] getData() {
        PopcornWorker writer = new PopcornWorker(ByteOrder.LITTLE_ENDIAN);
        List<Window2> entries = (List<Window2>) binaryFile.data;
        writer.addByte((byte) entries.size());
        for (Window2 entry : entries) {
            writer.addByte((byte) entry.index);
            writer.putInt((int) entry.end);
            writer.putInt(entry.count);
        }
        return writer.toByteArray();
    }
}
