/*
 * Shows the seamless connection settings screen, with one switch bar bound to
 * settings.seamlessConnection from the core service's shared DeviceState. A listener is attached
 * after the initial state is applied. When the brand is replaced as Galaxy, the description is
 * swapped for its _jpn variant. onResume reports page "266" and sets the switch's focus and
 * clickability from the TalkBack state.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import feature.PopcornUtil;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import app.aboutmenu.SwitchChangeListener;
import deviceinfo.DeviceState;
import base.BaseActivity;

public class SeamlessConnectionActivity extends BaseActivity {

    public SeslSwitchBar switchBar;

    public DeviceState settings;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Popcorn_SeamlessConnectionActivity", "onCreate()");
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_seamless_connection);
        // Must be set before the switch bar reads seamlessConnection.
        this.settings = Application.coreService.deviceState;
        this.setToolbar(this.findViewById(R.id.toolbar));
        this.switchBar = this.findViewById(R.id.switch_bar);
        this.switchBar.setChecked(this.settings.seamlessConnection);
        boolean checked = this.settings.seamlessConnection;
        if(this.switchBar.b() != checked) {
            this.switchBar.setCheckedInternal(checked);
        }

        // Attached only after the initial checked state is applied, so that setup is not delivered
        // to it.
        this.switchBar.a(new SwitchChangeListener(this, 5));
        // Without this branch the description keeps the text from the layout.
        if(PopcornUtil.isBrandReplacedAsGalaxy()) {
            ((TextView)this.findViewById(R.id.text_seamless_connection_desc)).setText(R.string.settings_seamless_connection_desc_jpn);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        analytics.PopcornUtil.sendPage2("266");
        // With TalkBack on, the switch bar is made neither focusable nor clickable; otherwise both
        // are restored.
        if(PopcornUtil.isTalkBackEnabled()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        }
        else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
    }

    @Override
    public final boolean onNavigateUp() {
        // Sends event "1000" with page "266" before finishing.
        analytics.PopcornUtil.sendEvent2("1000", "266", null, null);
        this.finish();
        return super.onNavigateUp();
    }
}
