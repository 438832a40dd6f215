/*
 * Starts screens or an external view from the settings activity for one menu row, with the row
 * kind fixed at construction. The software update and about rows first call PopcornUtil.sendEvent2
 * with their own code and SET001. The remaining row builds a VIEW intent from a fixed voc URI. It
 * extends SingleClickListener, whose onSingleClick2 is the entry point.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.SingleClickListener;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.SoftwareUpdateActivity;

import popcorn.util.PopcornUtil;

public final class SettingsMenuClickListener extends SingleClickListener {
    // 按 type 处理设置菜单项点击：0 软件更新，1 关于耳机，其余为诊断
    @Override
    public final void onSingleClick2(View view) {
        int type = this.type;
        // The settings activity serves as the Context for every startActivity call.
        Context context = this.ref;
        switch (type) {
            case 0: {
                PopcornUtil.sendEvent2("2208", "SET001", null, null);
                e_2.r("Popcorn_SettingsActivity", "Popcorn softwareUpdate Activity");
                try {
                    if (!true) {
                        throw new ClassNotFoundException();
                    }
                    context.startActivity(new Intent(context, SoftwareUpdateActivity.class));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                e_2.r("Popcorn_SettingsActivity", "mOnClickItemAboutEarbuds");

                PopcornUtil.sendEvent2("2310", "SET001", null, null);
                context.startActivity(new Intent(context, AboutEarbudsActivity.class));
                return;
            }
            default: {
                SDLog.d("Popcorn_SettingsActivity", "mOnClickItemDiagnostics", "Diagnostics menu is clicked");
                // Any exception from parsing or starting, such as ActivityNotFoundException when
                // nothing handles the voc scheme, is logged instead of escaping the click handler.
                try {
                    Uri uri = Uri.parse("voc://view/main?tab=GETHELP&referer=BUDS_PLUGIN");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    context.startActivity(intent);
                } catch (Exception exception) {
                    SDLog.e("Popcorn_SettingsActivity", "mOnClickItemDiagnostics", "exception occurred " + exception.getMessage());
                }
                return;
            }
        }
    }

    public final SettingsActivity ref;
    /**
     * Any value other than 0 or 1 takes the diagnostics branch.
     */
    public final int type;

    public SettingsMenuClickListener(SettingsActivity activity, int type) {
        this.type = type;
        this.ref = activity;
    }
}
