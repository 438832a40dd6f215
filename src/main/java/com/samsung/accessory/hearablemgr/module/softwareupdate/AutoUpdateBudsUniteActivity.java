/*
 * Settings screen for the automatic update mode, shown as three radio rows: 0 never, 1 Wi-Fi only,
 * 2 mobile data. Each row is tagged with its index, and checkOption finds the row to tick by that
 * tag rather than by position. onCreate builds the rows and ticks the value read for the
 * auto_update_buds_unite key. It then folds that value into the range 0 to 2 and passes it through
 * setAutoUpdateOption, which ticks the row again and hands the value to e_2.E0. Row clicks go
 * through ActionClickListener with the row index.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.popcornmgr.R;

import app.listener.ActionClickListener;
import base.BaseActivity;
import app.command.FragmentUtils;

public class AutoUpdateBudsUniteActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public LinearLayout optionContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_AutoUpdateActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auto_update);
        setToolbar((Toolbar) findViewById(R.id.toolbar));

        this.optionContainer = (LinearLayout) findViewById(R.id.layout_auto_update_option);
        // Drops any views already in the container so that it holds only the three rows added
        // below.
        this.optionContainer.removeAllViews();
        addOption(this.optionContainer, getString(R.string.auto_update_never), 0);
        addOption(this.optionContainer, getString(R.string.auto_update_wifi_only), 1);
        addOption(this.optionContainer, getString(R.string.auto_update_mobile), 2);
        // If the value read is outside 0 to 2, no tag matches, so this call leaves every row
        // unticked; the step below corrects the display.
        checkOption(e_2.N(0, "auto_update_buds_unite"));

        int option = e_2.N(0, "auto_update_buds_unite");
        // Out-of-range values are folded in: -3 becomes 0 and 5 becomes 2. setAutoUpdateOption
        // then ticks that row and passes the folded value to e_2.E0.
        if (option <= 0) {
            setAutoUpdateOption(0);
        } else if (option == 1) {
            setAutoUpdateOption(1);
        } else {
            setAutoUpdateOption(2);
        }
        e_2.G0("preference_tipcards.auto_update_fota_card_show_again", Boolean.FALSE, popcorn.PopcornUtil.getLastBtAddress(), false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        popcorn.PopcornUtil.sendPage2("267");
    }

    @Override
    public final boolean onToolbarNavigateUp() {
        // finish is called before super, so the screen closes whatever the superclass returns.
        finish();
        return super.onToolbarNavigateUp();
    }

    public final LinearLayout addOption(LinearLayout parentLayout, String labelText, int radioIndex) {
        LinearLayout radioLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_radio_single_line_list, null);
        ((TextView) radioLayout.findViewById(R.id.text_radio_option)).setText(labelText);
        // 8 is View.GONE, so the first row's divider takes no space.
        if (radioIndex == 0) {
            radioLayout.findViewById(R.id.divider).setVisibility(8);
        }
        radioLayout.setOnClickListener(new ActionClickListener(this, radioIndex, 1));
        // checkOption matches rows on this boxed Integer tag, so each tag must equal its option
        // number.
        radioLayout.setTag(Integer.valueOf(radioIndex));
        parentLayout.addView(radioLayout);
        return radioLayout;
    }



    public final void setAutoUpdateOption(int option) {
        checkOption(option);
        e_2.r("Popcorn_AutoUpdateActivity", "setAutoUpdateOption : " + option);
        // Only 0, 1 and 2 reach e_2.E0. Any other value, such as 3, still runs checkOption, which
        // finds no row and leaves all of them unticked, but that value is not passed on.
        if (option == 0) {
            e_2.E0("auto_update_buds_unite", 0);
        } else if (option != 1) {
            if (option == 2) {
                e_2.E0("auto_update_buds_unite", 2);
            }
        } else {
            e_2.E0("auto_update_buds_unite", 1);
        }
    }

    public final void checkOption(int option) {
        FragmentUtils.logInt("setRadioButton : ", option, "Popcorn_AutoUpdateActivity");
        // Every row is reset to unticked with a "not selected" description before the search, so
        // at most one row ends up ticked.
        for (int i = 0; i < this.optionContainer.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) this.optionContainer.getChildAt(i).findViewById(R.id.radio_option);
            radioButton.setChecked(false);
            describeRadioOption(this.optionContainer.getChildAt(i), false);
        }
        Integer optionTag = Integer.valueOf(option);
        View selectedView;
        int index = 0;
        while (true) {
            if (index >= this.optionContainer.getChildCount()) {
                selectedView = null;
                break;
            }
            View child = this.optionContainer.getChildAt(index);
            // Integer.equals compares values, so a tag set with Integer.valueOf matches; a tag
            // that is not an Integer never matches.
            if (optionTag.equals(child.getTag())) {
                selectedView = child;
                break;
            }
            index++;
        }
        // With no match, the rows stay unticked and the method returns after logging the option.
        if (selectedView == null) {
            FragmentUtils.logInt("can't find index : ", option, "Popcorn_AutoUpdateActivity");
            return;
        }
        ((RadioButton) selectedView.findViewById(R.id.radio_option)).setChecked(true);
        describeRadioOption(selectedView, true);
    }

    public final void describeRadioOption(View view, boolean checked) {
        TextView textView = (TextView) view.findViewById(R.id.text_radio_option);
        String contentDescription = getString(checked ? R.string.selected : R.string.not_selected);
        // The spoken description is the state word, the row label and the radio_button string,
        // joined with spaces, so it changes whenever the row is ticked or unticked.
        view.setContentDescription(contentDescription + " " + textView.getText() + " " + getString(R.string.radio_button));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
