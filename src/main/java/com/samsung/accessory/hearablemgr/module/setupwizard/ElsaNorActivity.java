/*
 * Shows the account sign-in step of setup and adapts its layout to the device. The constructor
 * registers the sign-in result launcher. onCreate attaches a ButtonClickListener to each of the
 * two buttons; the listeners differ only in the integer they are given. It then picks one of three
 * layouts: China SIM or model, other devices that pass PopcornUtil.isSamsungDevice() (with a
 * tablet text variant), and devices that fail that check.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import profile.util.ElsaNorLog;

import com.samsung.accessory.popcornmgr.R;

import setup.ButtonClickListener;

import feature.PopcornUtil;

import callback.SignInResultCallback;

import contract.SignInContract;

import base.BaseActivity;

public class ElsaNorActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public final ActivityResultLauncher<Void> signInLauncher;

    public ElsaNorActivity() {
        SignInContract signInContract = new SignInContract();
        // Registration happens at construction because AndroidX throws IllegalStateException when
        // registerForActivityResult is called after the activity has started.
        this.signInLauncher = this.registerForActivityResult(signInContract, new SignInResultCallback(this));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ElsaNorLog.logInfo("ElsaNorActivity", "onCreate()");
        this.setContentView(R.layout.activity_samsung_account_sign_in_suw);

        this.findViewById(R.id.sa_suw_skip_button).setOnClickListener(new ButtonClickListener(this, 1));
        this.findViewById(R.id.sa_suw_sign_in_button).setOnClickListener(new ButtonClickListener(this, 0));

        if (PopcornUtil.isSamsungDevice()) {
            String simMcc = PopcornUtil.getSimOperatorMcc();
            boolean isChinaMcc = "460".equals(simMcc);
            // Either signal is enough: a SIM MCC equal to "460" or a passing sales-code check. In
            // both cases the find icon and its text are hidden.
            if (isChinaMcc || PopcornUtil.isChinaSalesCode()) {
                ElsaNorLog.logInfo("ElsaNorActivity", "Setting view for China region/model.");
                this.<ImageView>findViewById(R.id.sa_suw_find_icon).setVisibility(View.GONE);
                this.<TextView>findViewById(R.id.sa_suw_find_description).setVisibility(View.GONE);
            } else {
                ElsaNorLog.logInfo("ElsaNorActivity", "Setting view for Tablet");
                // The tablet check only swaps the find description text; other devices keep the
                // text set in the layout.
                boolean isTablet = PopcornUtil.isTablet();
                if (isTablet) {
                    this.<TextView>findViewById(R.id.sa_suw_find_description).setText(R.string.sa_find_your_lost_earbuds_even_when_theyre_not_connected_to_your_tablet);
                }
            }
        } else {
            ElsaNorLog.logInfo("ElsaNorActivity", "Setting view for non-Samsung device.");
            // These devices get a centred generic description, and both feature rows, switching
            // and find, are hidden.
            TextView description = this.findViewById(R.id.sa_suw_description);
            description.setText(R.string.sa_one_account_any_device_just_for_you);
            description.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            this.<ImageView>findViewById(R.id.sa_suw_switching_icon).setVisibility(View.GONE);
            this.<TextView>findViewById(R.id.sa_suw_switching_description).setVisibility(View.GONE);
            this.<ImageView>findViewById(R.id.sa_suw_find_icon).setVisibility(View.GONE);
            this.<TextView>findViewById(R.id.sa_suw_find_description).setVisibility(View.GONE);
        }
    }
}
