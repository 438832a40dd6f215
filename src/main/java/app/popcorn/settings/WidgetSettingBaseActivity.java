/*
 * Runs the configuration screen for one home-screen widget, whose id comes from the launching
 * intent. onCreate loads that widget's settings from a WidgetSettingsStore into currentSettings
 * and binds them to the colour radios, the alpha seek bar and the dark-mode switch. It also wires
 * the listeners, sizes the side margins and applies cutout styling in landscape. Saving writes
 * currentSettings back to the store and returns RESULT_OK with the widget id. Back compares the
 * stored settings with currentSettings and asks before leaving with changes. Subclasses supply the
 * widget class used to key the store and a hook run after saving.
 */
package app.popcorn.settings;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w3_2;
import androidx.picker.widget.l_2;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.popcornmgr.R;

import app.broadcast.AlertDialogBuilder;
import app.popcorn.live.Callback;
import compat.AlertParams;
import compat.CompatActivity;
import device.DeviceVersionUtil;
import app.ui.DialogButtonListener;
import layout.CutoutUtil;
import listener.CheckedChangeListener;
import store.WidgetSettingsStore;
import app.support2.AppUtils;
import util.CommonUtil;
import util.PopcornUtil;

import java.util.Locale;

public abstract class WidgetSettingBaseActivity
        extends CompatActivity
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays 0 when the intent has no extras, and becomes INVALID_APPWIDGET_ID when extras exist
     * but lack the id key; either value is still used to load and save.
     */
    public int widgetId;

    public TextView cancelButton;

    public TextView okButton;

    public FrameLayout previewContainer;

    public SeslSeekBar alphaSeekBar;

    public TextView alphaText;

    public LinearLayout darkModeLayout;

    public SwitchCompat darkModeSwitch;

    public TextView darkModeText;

    public WidgetSettingsStore widgetRepository;

    /**
     * Working copy bound to the controls; onBackPressed compares its b, a and d fields against a
     * fresh load from the store to detect unsaved edits.
     */
    public l_2 currentSettings;

    public RadioGroup backgroundColorGroup;

    public RadioButton whiteRadio;

    public RadioButton blackRadio;

    public Locale locale;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBarToolbar(toolbar);

        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

        AppUtils.scheduleInit(this);

        previewContainer = (FrameLayout) findViewById(R.id.view_widget_preview);
        backgroundColorGroup = (RadioGroup) findViewById(R.id.radio_group_widget_background_color_type);
        whiteRadio = (RadioButton) findViewById(R.id.radio_widget_setting_background_color_white);
        blackRadio = (RadioButton) findViewById(R.id.radio_widget_setting_background_color_black);
        alphaText = (TextView) findViewById(R.id.text_widget_background_alpha);
        alphaSeekBar = (SeslSeekBar) findViewById(R.id.seekbar_widget_background_alpha);
        darkModeLayout = (LinearLayout) findViewById(R.id.layout_widget_base_dark_mode);
        darkModeSwitch = (SwitchCompat) findViewById(R.id.switch_widget_base_dark_mode);
        darkModeText = (TextView) findViewById(R.id.text_widget_dark_mode);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        okButton = (TextView) findViewById(R.id.btn_ok);

        Bundle appWidgetExtras = getIntent().getExtras();
        if (appWidgetExtras != null) {
            // Standard app-widget configuration contract: the host passes the widget id in
            // EXTRA_APPWIDGET_ID.
            widgetId = appWidgetExtras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        widgetRepository = new WidgetSettingsStore(this, getWidgetClass());

        currentSettings = widgetRepository.load(widgetId);
        w3_2 seekBar = alphaSeekBar;
        seekBar.setMode(8);


        locale = PopcornUtil.getLocale2();

        // Exactly 10 selects the white radio; any other value, including 0, selects black.
        if (currentSettings.b == 10) {
            whiteRadio.setChecked(true);
            blackRadio.setChecked(false);

        } else {
            whiteRadio.setChecked(false);
            blackRadio.setChecked(true);

        }
        // Field a is shown as a percent and scaled down for the seek bar. For example, 70 shows
        // "70%" at progress 7, and 75 also gives progress 7 because of integer division.
        String formatted = String.format(locale, "%d%%", new Object[]{Integer.valueOf(currentSettings.a)});
        alphaText.setText(formatted);
        alphaSeekBar.setProgress(currentSettings.a / 10);

        darkModeSwitch.setChecked(currentSettings.d);
        // With the system in dark mode, both colour radios are disabled while d is set.
        if (PopcornUtil.isDarkMode(getApplicationContext())) {
            whiteRadio.setEnabled(!currentSettings.d);
            blackRadio.setEnabled(!currentSettings.d);
        }

        darkModeLayout.setVisibility(
                (DeviceVersionUtil.hasMinVersion(Application.instance, 110000) || Build.VERSION.SDK_INT >= 29) ? View.VISIBLE : View.GONE);

        darkModeText.setText(getApplicationContext().getString(
                Build.VERSION.SDK_INT >= 29
                        ? R.string.widget_match_with_dark_mode
                        : R.string.widget_night_mode));

        if (!PopcornUtil.isDarkMode(this)) {
            android.view.Window window = getWindow();
            android.view.View decorView = window.getDecorView();

            // Asks for dark status-bar icons on the light theme. This call replaces all system UI
            // visibility flags with this one.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        alphaSeekBar.setOnSeekBarChangeListener(new m_2(12, this));

        RadioCheckListener listener = new RadioCheckListener(this);
        backgroundColorGroup.setOnCheckedChangeListener(listener);

        // The switch was just set from d, so in this branch both radios get the same alpha. When d
        // is true they are dimmed to 0.4, matching their disabled state above.
        if (darkModeSwitch.isChecked() && PopcornUtil.isDarkMode(getApplicationContext())) {
            whiteRadio.setAlpha(currentSettings.d ?
                    0.4F : 1.0F);
            blackRadio.setAlpha(!currentSettings.d ?
                    1.0F : 0.4F);
        }

        darkModeLayout.setOnClickListener(new ClickListener(this, 0));
        darkModeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
        cancelButton.setOnClickListener(new ClickListener(this, 1));
        okButton.setOnClickListener(new ClickListener(this, 2));


        android.content.res.Configuration configuration = Application.instance.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        Integer screenWidthCutoutDp = CutoutUtil.getMaxContentWidth(configuration);
        int sideMargionPx = 0;
        // A null maximum content width means no cap, so the margin stays 0. Otherwise half the
        // surplus goes to each side: if dpToPx gives 1200 and the cap is 1000, each margin is 100
        // px.
        if (screenWidthCutoutDp != null) {
            sideMargionPx = (int) ((CommonUtil.dpToPx(screenWidthDp) - screenWidthCutoutDp) / 2.0f);
        }
        e_2.r("Popcorn_UiUtil", "getResponsiveWidthMargin() screenWidthDp : " + screenWidthDp + ", marginPx : " + sideMargionPx);

        android.view.ViewGroup.LayoutParams layoutParamsLeft = findViewById(R.id.view_margin_left).getLayoutParams();
        android.view.ViewGroup.LayoutParams layoutParamsRight = findViewById(R.id.view_margin_right).getLayoutParams();
        // Both spacer views get the same width to centre the content, and setLayoutParams is
        // needed so the new widths are laid out.
        layoutParamsLeft.width = sideMargionPx;
        layoutParamsRight.width = sideMargionPx;
        findViewById(R.id.view_margin_left).setLayoutParams(layoutParamsLeft);
        findViewById(R.id.view_margin_right).setLayoutParams(layoutParamsRight);

        boolean isLandscape = (getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE);

        // Only in landscape, on API 28 and above, and when the SEM check passes. Any exception
        // from the calls inside is printed and onCreate carries on.
        if (DeviceVersionUtil.isSemApiAvailable() && isLandscape
                && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                android.view.Window window = getWindow();
                android.view.View decorView = window.getDecorView();
                Callback.invokeMethod(decorView, Callback.findMethod(android.view.View.class, "semSetDisplayCutoutBackgroundColor", int.class),
                        getColor(R.color.basic_background_color));

                android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
                ViewApiHelper.setCutoutShortEdges(lp);
                // The window applies the edited attributes only once they are set back.
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Clearing first stops a second inflation from duplicating items. Portrait gets an empty
        // menu because the cancel and save buttons are used there instead.
        menu.clear();
        boolean isLandscape = getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            getMenuInflater().inflate(R.menu.menu_widget_settings_toolbar, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The cancel item closes without saving, the save item runs saveSettings, and every other
        // item goes to the superclass.
        if (id != R.id.cancel) {

            if (id == R.id.save) {
                saveSettings();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

        finish();
        return true;

    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.i("Popcorn_WidgetSettingBaseActivity", "onUserLeaveHint()");
        // Leaving for another task, such as pressing Home, closes the screen and drops unsaved
        // edits without asking.
        finish();
    }

    @Override
    public final void onBackPressed() {
        Log.i("Popcorn_WidgetSettingBaseActivity", "onBackPressed()");
        // Reloads from the store rather than keeping a copy, so the comparison is always against
        // what is persisted now.
        l_2 savedSettings = widgetRepository.load(widgetId);


        boolean hasChanges = (savedSettings.b != currentSettings.b) || (savedSettings.a != currentSettings.a) || (savedSettings.d != currentSettings.d);
        if (hasChanges) {
            // Ask whether to discard or save the unsaved changes
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setMessage(R.string.widget_setting_dialog_message);
            DialogButtonListener cancelListener = new DialogButtonListener(1);
            AlertParams params = (AlertParams) builder.params;
            // The neutral button is set directly on the builder's params and uses the cancel text.
            // Discard is the negative button and save is the positive one.
            params.neutralButtonText = params.context.getText(R.string.widget_setting_dialog_cancel);
            params.neutralButtonListener = cancelListener;
            builder.setNegativeButton(R.string.widget_setting_dialog_discard, new DialogClickListener(this, 0));
            builder.setPositiveButton(R.string.widget_setting_dialog_save, new DialogClickListener(this, 1));
            builder.show();
        } else {
            // With no differences, back behaves normally and no result is set here.
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreating reruns onCreate, which recomputes margins, the menu and cutout handling for
        // the new configuration but also reloads currentSettings from the store.
        recreate();
    }

    public final void saveSettings() {

        // Persisting comes first, so the hook and the widget host see the saved values. The result
        // intent must carry the widget id for the host to accept the configuration.
        widgetRepository.save(widgetId, currentSettings);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(Activity.RESULT_OK, resultValue);
        onSettingsSaved(widgetId);
        finish();
    }

    /**
     * Its value keys the WidgetSettingsStore built in onCreate.
     */
    public abstract Class getWidgetClass();

    public abstract void refreshPreview();

    /**
     * Called with the widget id after the settings are stored and the result is set, just before
     * finish.
     */
    public abstract void onSettingsSaved(int widgetId);
}
