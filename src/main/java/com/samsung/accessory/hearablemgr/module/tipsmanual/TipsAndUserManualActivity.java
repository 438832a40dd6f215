/*
 * Hosts the tips pages in a swipeable ViewPager2 fed by a TipsPagerAdapter, with a text page
 * indicator sized to the adapter's item count, and offers a user manual entry in the overflow
 * menu. onCreate picks the first page from the intent: the "currentItem" int extra, replaced by
 * the index of the fragment whose class name equals the "class" extra when that extra is present.
 * Choosing the menu item opens a manual web page in a browser when a network is reported, picking
 * the address from the device sales code, and shows a dialog otherwise. Lifecycle and menu
 * callbacks report analytics events and a page view.
 */
package com.samsung.accessory.hearablemgr.module.tipsmanual;

import app.command.FragmentUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.adapter.b_2;
import androidx.viewpager2.widget.ViewPager2;

import app.base.ActivityHost;
import app.ui.DialogButtonListener;
import app.ui.DismissClickListener;
import app.broadcast.AlertDialogBuilder;
import app.ui.tips.TipsPagerAdapter;

import com.bumptech.glide.e_2;
import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.common.ui.PageTextIndicatorView;
import com.samsung.accessory.popcornmgr.R;

import feature.PopcornUtil;

import java.util.List;

import popcorn.util.AnalyticsUtil;

public class TipsAndUserManualActivity extends ActivityHost {
    public static final int INITIAL_PAGE = 0;
    public static final int requestCode = 0;
    public String className;
    public TipsPagerAdapter adapter;
    public PageTextIndicatorView pageIndicator;
    public MenuItem userManualMenuItem;
    public ViewPager2 viewPager;
    /**
     * Registered on the pager in onCreate and unregistered in onDestroy; it is created once per
     * activity, so both calls refer to the same object.
     */
    public final b_2 pageChangeCallback = new b_2(2, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Popcorn_TipsAndUserManualActivity", "onCreate()");
        // The saved instance state is not passed on to the superclass.
        super.onCreate(null);
        setContentView(R.layout.activity_tips_and_user_manual);
        Toolbar toolbar = findViewById(R.id.toolbar);
        w(toolbar);

        adapter = new TipsPagerAdapter(this);
        viewPager = findViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the visible one created, so neighbouring tips are
        // ready before a swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        pageIndicator = findViewById(R.id.page_indicator);
        // The indicator's maximum comes from the adapter's item count, so it follows however many
        // fragments the adapter holds.
        pageIndicator.setMaxPage(adapter.getItemCount());
        pageIndicator.setOnClickListener(new m_2(18, this));
        // Falls back to INITIAL_PAGE (0) when the extra is absent; the jump is made without smooth
        // scrolling.
        int currentItem = getIntent().getIntExtra("currentItem", INITIAL_PAGE);
        viewPager.setCurrentItem(currentItem, false);
        className = getIntent().getStringExtra("class");
        // A "class" extra takes priority over "currentItem": when present, the page chosen below
        // replaces the one set just above.
        if (className != null) {
            FragmentUtils.appendAndLog(new StringBuilder("search//classname : "), className, "Popcorn_TipsAndUserManualActivity");
            ViewPager2 viewPager = this.viewPager;
            TipsPagerAdapter adapter = this.adapter;
            String str = className;
            // Linear search over the adapter's fragments comparing fully qualified class names;
            // the first match wins and no match resets i to 0. For example, if the named fragment
            // is third in the list the loop breaks with i = 2, while an unknown name ends on the
            // first page.
            int i = 0;
            while (true) {
                if (i < adapter.fragments.size()) {
                    if (str.equals(adapter.fragments.get(i).getClass().getName())) {
                        break;
                    }
                    i++;
                } else {
                    i = 0;
                    break;
                }
            }
            viewPager.setCurrentItem(i, false);
        }
    }

    // Saved state is intentionally not restored.
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.clear();
        // Kept so onOptionsItemSelected can recognise this entry by its item id; the menu is
        // cleared first so this is its only item, and it sits in the overflow because it is never
        // shown as an action.
        userManualMenuItem = menu.add(R.string.user_manual);
        userManualMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; viewPager is assigned there, so this relies on
        // onCreate having completed.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        e_2.r("Popcorn_TipsAndUserManualActivity", "onMenuOpened()");
        // Reports an analytics event each time the options menu opens.
        AnalyticsUtil.sendEvent2("TPS004", "263", null, null);
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The null check covers a selection arriving before onCreateOptionsMenu has stored the
        // item.
        if (userManualMenuItem != null && item.getItemId() == userManualMenuItem.getItemId()) {
            AnalyticsUtil.sendEvent2("2342", "263", null, null);
            e_2.r("Popcorn_TipsAndUserManualActivity", "startUserManual()");
            // A negative network type is taken as no connection and leads to the no-network dialog
            // in the else branch.
            if (PopcornUtil.getActiveNetworkType() >= 0) {
                String systemProperty = PopcornUtil.getSystemProperty("ro.csc.sales_code");
                // A missing property is treated as empty so the comparisons below cannot throw; it
                // then matches no listed code and the last address is used.
                if (systemProperty == null) {
                    systemProperty = "";
                }
                e_2.r("Popcorn_TipsAndUserManualActivity", "salesCode = " + systemProperty);
                // Eighteen sales codes, compared ignoring case, select the first address and eight
                // others select the second; the first list is tested first, so it wins for any
                // code present in both.
                boolean isSpecialSalesCode = systemProperty.equalsIgnoreCase("ATT") || systemProperty.equalsIgnoreCase("VZW") || systemProperty.equalsIgnoreCase("SPR") || systemProperty.equalsIgnoreCase("TMB") || systemProperty.equalsIgnoreCase("USC") || systemProperty.equalsIgnoreCase("XAS") || systemProperty.equalsIgnoreCase("VMU") || systemProperty.equalsIgnoreCase("MTR") || systemProperty.equalsIgnoreCase("CRI") || systemProperty.equalsIgnoreCase("XAR") || systemProperty.equalsIgnoreCase("CSP") || systemProperty.equalsIgnoreCase("LRA") || systemProperty.equalsIgnoreCase("AIO") || systemProperty.equalsIgnoreCase("TFN") || systemProperty.equalsIgnoreCase("BST") || systemProperty.equalsIgnoreCase("ACG") || systemProperty.equalsIgnoreCase("CCT") || systemProperty.equalsIgnoreCase("XAA");
                boolean isSpecialFeatureSalesCode = systemProperty.equalsIgnoreCase("XAC") || systemProperty.equalsIgnoreCase("BMC") || systemProperty.equalsIgnoreCase("BWA") || systemProperty.equalsIgnoreCase("ESK") || systemProperty.equalsIgnoreCase("GLW") || systemProperty.equalsIgnoreCase("RWC") || systemProperty.equalsIgnoreCase("TLS") || systemProperty.equalsIgnoreCase("VTR");
                String str;
                if (isSpecialSalesCode) {
                    str = "http://www.vendor.example/m-manual/modus/SM-R175/nos";
                } else if (isSpecialFeatureSalesCode) {
                    str = "http://www.vendor.example/m-manual/modca/SM-R175/nos";
                } else {
                    str = "http://www.vendor.example/m-manual/mod/SM-R175/nos";
                }
                Log.e("Popcorn_UiUtil", "startWebBrowser() : ".concat(str));
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException e) {
                    Log.e("Popcorn_UiUtil", "startWebBrowser() : ActivityNotFoundException");
                    AlertDialogBuilder builder = new AlertDialogBuilder(this);
                    builder.setMessage(R.string.unable_to_start_browser);
                    builder.setPositiveButton(getString(R.string.ok), new DismissClickListener());
                    builder.show();
                }
            } else {
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setTitle(getString(R.string.no_network_connect));
                // The description has a separate variant chosen when PopcornUtil reports a China
                // sales code.
                String string = getString(PopcornUtil.isChinaSalesCode() ? R.string.no_network_connect_description_chn : R.string.no_network_connect_description);
                builder.setMessageText(string);
                builder.setPositiveButton(getString(R.string.ok), new DialogButtonListener(12));
                builder.show();
            }
        }
        // The superclass is consulted for every item, including the user manual entry handled
        // above, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation is logged and then handled exactly like the back button; returning true
        // marks it as consumed.
        AnalyticsUtil.sendEvent2("1000", "263", null, null);
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs a page view on every resume, so coming back from the browser counts again.
        AnalyticsUtil.sendPage2("263");
    }
}
