package app.fota.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import app.model2.Window2;
import app.popcorn.PopcornWorker;

public final class WFotaSession extends MessagePacket {
    public int errorCode;
    public PopcornWorker dataWorker;
    public int state;

    public WFotaSession(PopcornWorker dataWorker) {
        super((byte) -80);
        this.dataWorker = dataWorker;
    }

     public WFotaSession(byte[] data) {
        super(data);
        ByteBuffer bodyBuffer = getBodyBuffer();
        this.state = bodyBuffer.get();
        this.errorCode = bodyBuffer.get();
    }

    @Override
    public final byte[] getData() {
        PopcornWorker dataWorker = this.dataWorker;
        PopcornWorker writer = new PopcornWorker(ByteOrder.LITTLE_ENDIAN);
        List bands = (List) dataWorker.data;
        writer.addByte((byte) bands.size());
        for (Window2 band : (List<Window2>) bands) {
            writer.addByte((byte) band.index);
            writer.putInt((int) band.end);
            writer.putInt(band.count);
        }
        return writer.toByteArray();
    }
}
