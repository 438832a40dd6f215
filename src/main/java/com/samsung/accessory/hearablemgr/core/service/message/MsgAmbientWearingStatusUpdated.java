/*
 * Decodes an ambient wearing status payload: one flag byte for both earbuds, then a two-byte count
 * for the left bud and another for the right, which are written only to the debug log.
 */
package com.samsung.accessory.hearablemgr.core.service.message;

import com.samsung.accessory.hearablemgr.common.util.ByteUtil;

import seccompat.android.util.Log;

public class MsgAmbientWearingStatusUpdated extends Msg
{
    private static final String TAG = "Popcorn_MsgAmbientWearingStatusUpdated";

    public boolean ambientWearingL;
    public boolean ambientWearingR;

    MsgAmbientWearingStatusUpdated(byte[] data)
    {
        super(data);

        // A high nibble of 1 marks the left bud worn and a low nibble of 1 marks the right; any
        // other byte leaves both flags at their default false.
        switch( data[getDataStartIndex()] )
        {
            case 0x00:
                ambientWearingL = false;
                ambientWearingR = false;
                break;
            case 0x10:
                ambientWearingL = true;
                break;
            case 0x01:
                ambientWearingR = true;
                break;
            case 0x11:
                ambientWearingL = true;
                ambientWearingR = true;
                break;
        }
        // The left count comes from payload offsets 1 and 2; the same tmp array is then refilled
        // from offsets 3 and 4 for the right count.
        byte[] tmp = new byte[] { data[getDataStartIndex() + 1], data[getDataStartIndex() + 2] };
        int countL = ByteUtil.toInt(tmp);
        tmp[0] = data[getDataStartIndex() + 3];
        tmp[1] = data[getDataStartIndex() + 4];
        int countR = ByteUtil.toInt(tmp);

        Log.d(TAG, "ambientWearingL=" + ambientWearingL + ", ambientWearingR=" + ambientWearingR + ", countL=" + countL + ", countR=" + countR);
    }
}
