package listener;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSound;

import app.fota.message.ModeToggleMessage;
import app.popcorn.settings.WidgetSettingBaseActivity;
import setupwizard.terms.RegionalTermsPresenter;

/**
 * Switch and check box handler chosen by kind: 1 is the widget settings' dark mode switch, 2 the
 * home card's ambient sound switch, 5 to 7 the terms' optional diagnostic row.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 1: {
                WidgetSettingBaseActivity activity = (WidgetSettingBaseActivity) target;
                activity.currentSettings.d = isChecked;
                activity.refreshPreview();
                return;
            }
            case 2: {
                com.bumptech.glide.e_2.r("Popcorn_CardAmbientSound", "onCheckedChanged() : " + isChecked);
                CardAmbientSound card = (CardAmbientSound) target;
                CoreService device = card.device;
                // The state is kept before the command goes out, so the card redraws the new
                // state while the earbuds confirm it.
                device.deviceState.ambientSoundEnabled = isChecked;
                device.sendMessage(new ModeToggleMessage(1, isChecked));
                card.setAmbientView2(isChecked);
                return;
            }
            default:
                ((RegionalTermsPresenter) target).setContinueLabel();
                return;
        }
    }
}
