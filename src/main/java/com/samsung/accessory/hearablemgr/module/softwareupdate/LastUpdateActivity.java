/*
 * Shows the last completed update to the accessory: when it finished, its version and size, and
 * release notes in the device language. Every value is loaded once in onCreate. updateWhatsNew
 * builds the folded or full notes from updateContents and whatsNewFolded, both of which onCreate
 * sets before calling it.
 */
package com.samsung.accessory.hearablemgr.module.softwareupdate;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.HomeClickListener;
import com.samsung.accessory.popcornmgr.R;

import java.util.Locale;

import app.fota.FotaUtil;
import util.BroadcastUtil;
import base.BaseActivity;

public class LastUpdateActivity extends BaseActivity
{
    private static final String TAG = "Popcorn_LastUpdateActivity";
    public TextView lastUpdateTime;
    public TextView versionInformationContent;
    public TextView sizeInformationContent;
    public TextView whatNewContent;
    public ImageView whatsNewCheck;
    public boolean whatsNewFolded;
    public String[] updateContents;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        e_2.r(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_update);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        sizeInformationContent = findViewById(R.id.size_information_content);
        versionInformationContent = findViewById(R.id.version_information_content);
        whatNewContent = findViewById(R.id.what_new_content);
        lastUpdateTime = findViewById(R.id.last_update_time);
        // A stored time of zero or less leaves the text empty. Otherwise the date and time follow
        // the device's long date and time formats, joined by two spaces.
        long tempTime = e_2.R();
        if (tempTime > 0)
        {
            String dateText = DateFormat.getLongDateFormat(Application.instance).format(Long.valueOf(tempTime)) + "  " + DateFormat.getTimeFormat(Application.instance).format(Long.valueOf(tempTime));
            lastUpdateTime.setText(dateText);
        }
        else
        {
            lastUpdateTime.setText("");
        }
        String version = "• " + getString(R.string.download_update_version) + " : " + e_2.H();
        versionInformationContent.setText(version);
        long updateSize = e_2.Q();
        String[] units = FotaUtil.sizeUnits;
        String sizeUnit;
        // Same limits as the download screen: under 1024 bytes takes units[0], under 1,048,576
        // takes units[1], and anything larger takes units[2].
        if (updateSize < 1024)
            sizeUnit = units[0];
        else if (updateSize < 1048576)
            sizeUnit = units[1];
        else
            sizeUnit = units[2];
        String totalSizeText = FotaUtil.formatSize(e_2.Q(), sizeUnit);
        sizeInformationContent.setText(String.format(Locale.US, "• " + getString(R.string.download_update_size) + " : %s %s", new Object[] {
                totalSizeText, sizeUnit
        }));
        // Fifteen slots, one per indexed key, each read for the last Bluetooth address with "" as
        // default. getLanguageIndex must return 0 to 14 to index this array.
        updateContents = new String[15];
        for (int i = 0; i < 15; i++)
        {
            updateContents[i] = e_2.e0(BroadcastUtil.indexedKey("preference_device_sw_version.last_done_description", i), "", popcorn.util.PopcornUtil.getLastBtAddress());
            e_2.r("Popcorn_WFotaUtil", "getLastDoneDescription(): " + updateContents[i]);
        }
        int nation = FotaUtil.getLanguageIndex(getResources().getConfiguration().locale);
        if (!"null".equals(updateContents[nation]) && updateContents[nation] != null)
        {
            whatNewContent.setText(updateContents[nation]);
            e_2.r(TAG, "mUpdateContent[" + nation + "]\n" + updateContents[nation]);
        }
        else
        {
            whatNewContent.setText("");
            e_2.r(TAG, "mUpdateContent[nation] is null");
        }
        // Set before updateWhatsNew so the notes first appear folded.
        whatsNewFolded = true;
        whatsNewCheck = findViewById(R.id.whats_new_check);
        whatsNewCheck.setOnClickListener(new HomeClickListener(14, this));
        updateWhatsNew();
    }

    /**
     * Notes with more than three lines show the toggle. Folded, they keep the first three lines
     * and add " ...", so "a\nb\nc\nd" becomes "a\nb\nc ...". Shorter notes show in full with the
     * toggle hidden, and a null entry or the text "null" clears the view.
     */
    public final void updateWhatsNew()
    {
        int nation = FotaUtil.getLanguageIndex(Application.instance.getResources().getConfiguration().locale);
        if (!"null".equals(updateContents[nation]) && updateContents[nation] != null)
        {
            String foldedText = "";
            String[] lines = updateContents[nation].split("\n");
            if (lines.length > 3)
            {
                whatsNewCheck.setVisibility(0);
                if (whatsNewFolded)
                {
                    e_2.r(TAG, "What's New Fold status");
                    foldedText = foldedText + lines[0] + "\n" + lines[1] + "\n" + lines[2] + " ...";
                    whatNewContent.setText(foldedText);
                }
                else
                {
                    e_2.r(TAG, "What's New Expand status");
                    whatNewContent.setText(updateContents[nation]);
                }
            }
            else
            {
                whatsNewCheck.setVisibility(8);
                whatNewContent.setText(updateContents[nation]);
            }
            e_2.r(TAG, "mUpdateContent[" + nation + "]\n" + updateContents[nation]);
        }
        else
        {
            whatNewContent.setText("");
            e_2.r(TAG, "mUpdateContent[nation] is null");
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
    }

    @Override
    public final boolean onToolbarNavigateUp()
    {
        // Up navigation only closes this screen and returns true to mark it handled.
        finish();
        return true;
    }
}
