/*
 * Builds the settings main menu as a v_2 fragment. w creates seven item binders, x inflates
 * main_menu_contents and binds each binder to it, and D (logged as onResume) refreshes the labs
 * description and hands the receiver to c_2.p, while G hands the same receiver to c_2.q. D reads
 * rootView, so it relies on x having run first.
 */
package app.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.v_2;

import app.common.BroadcastUtil;
import app.device2.PopcornEventReceiver;
import app.device3.DeviceUtil;
import app.feature.service.Feature;
import app.feature.service.FeatureManager;
import app.home.items.HomeItemBinder;
import app.home.items.ItemBinder;
import app.home.items.SettingsItemBinder;
import app.popcorn.PopcornWorker;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import java.util.Locale;

public class SettingsMainMenuFragment extends v_2 {
    public View rootView;
    /**
     * Starts empty, so if x runs before w nothing is bound.
     */
    public ItemBinder[] sections = new ItemBinder[0];

    @Override // androidx.fragment.app.v_2
    public final void D() {
        com.bumptech.glide.e_2.r("Popcorn_SettingsMainMenuFragment", "onResume");
        this.I = true;
        // Japanese and mainland Chinese (zh with country CN) get "、 ", and other locales get "  •
        // ".
        String separator = (Locale.getDefault().getLanguage().equals("ja")
                || (Locale.getDefault().getLanguage().equals("zh") && Locale.getDefault().getCountry().equals("CN"))) ? "、 " : "  •  ";
        boolean locale = Locale.getDefault().getLanguage().equals("en");
        String separator2 = " , ";
        // English overrides the choice above and uses " , ".
        if (!locale) {
            separator2 = separator;
        }

        // Stays empty when neither double tap side nor game mode is supported. Otherwise it is
        // either the two labs labels plus game mode when supported, or game mode alone.
        String labsDescription = "";
        if (FeatureManager.isSupported(Feature.DOUBLE_TAP_SIDE)) {
            labsDescription = Application.instance.getString(R.string.labs_double_tap_side)
                              + separator2
                              + Application.instance.getString(R.string.labs_extra_high_volume_ambient_sound);
            if (DeviceUtil.isGameModeSupported()) {
                labsDescription = BroadcastUtil.builderOf(labsDescription, separator2)
                        .append(Application.instance.getString(R.string.settings_game_mode_title)).toString();
            }
        } else if (DeviceUtil.isGameModeSupported()) {
            labsDescription = "" + Application.instance.getString(R.string.settings_game_mode_title);
        }
        ((TextView)rootView.findViewById(R.id.text_description_labs)).setText(labsDescription);
        com.bumptech.glide.c_2.p(g(), this.receiver, 4);
        // release is called on every binder each time D runs.
        for (ItemBinder sec : sections) {
            sec.release();
        }
    }

    @Override // androidx.fragment.app.v_2
    public final void G() {
        com.bumptech.glide.c_2.q(g(), this.receiver);
        this.I = true;
    }

    @Override // androidx.fragment.app.v_2
    public final void w(Bundle bundle) {
        super.w(bundle);
        // The binders are bound in this order by x.
        this.sections = new ItemBinder[]{
                new PopcornWorker(this),
                new SettingsItemBinder(1, this),
                new HomeItemBinder(0, this),
                new SettingsItemBinder(2, this),
                new SettingsItemBinder(0, this),
                new HomeItemBinder(1, this),
                new HomeItemBinder(2, this)
        };
    }

    @Override // androidx.fragment.app.v_2
    public final View x(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = rootView = inflater.inflate(R.layout.main_menu_contents, viewGroup, false);
        for (ItemBinder sec : sections) {
            sec.bind(view);
        }
        return rootView;
    }

    /**
     * Created together with the fragment, so D and G always pass the same instance.
     */
    public final PopcornEventReceiver receiver = new PopcornEventReceiver(7, this);
}
