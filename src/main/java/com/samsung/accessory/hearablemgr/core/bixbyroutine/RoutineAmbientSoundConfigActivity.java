package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.os.Bundle;

import com.samsung.accessory.popcornmgr.R;

import routine.RoutineOnOffConfigActivity;

/**
 * Routine screen that turns ambient sound on or off, the setting the voice actions also switch.
 */
public class RoutineAmbientSoundConfigActivity extends RoutineOnOffConfigActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class builds the content in its onCreate, which reads the title.
        title = R.string.settings_ambient_sound;
        super.onCreate(savedInstanceState);
    }
}
