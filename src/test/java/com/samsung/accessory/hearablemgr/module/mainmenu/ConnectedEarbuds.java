package com.samsung.accessory.hearablemgr.module.mainmenu;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.samsung.accessory.hearablemgr.Earbuds;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import earbuds.EarbudsState;

/** Base of the main menu's screen tests: each test starts connected to the earbuds stand-in. */
abstract class ConnectedEarbuds {
    protected Application app;
    protected EarbudsState buds;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
        buds = Earbuds.device().state;
    }
}
