/*
 * Extends the base earbud state with ambient sound fields, and maps the ambientSound flag to a
 * noise-controls int: 1 means on, and any other value means off.
 */
package com.samsung.accessory.hearablemgr.core;

public class EarBudsInfo extends EarBudsInfoMain {
    private static final String TAG = "Popcorn_EarBudsInfo";

    public int getInfoNoiseControls() {
        return ambientSound ? 1 : 0;
    }

    public void setInfoNoiseControls(int noiseControls){
        ambientSound = noiseControls == 1;
    }

    public boolean ambientSound;
    public int ambientSoundVolume;
}
