/*
 * Shows a home-screen inline cue while the earbuds are not connected, and lets the user reconnect
 * from it. bind stores the inflated holder and calls release, which rebuilds the text, the action
 * and the progress bar from the coreupdate flag and from
 * Application.coreService.getConnectionState(). Clicking the action either opens the system
 * Bluetooth settings or asks the host HomeActivity to connect and sets coreupdate, so a later
 * release shows the retry wording. In connection state 2, release clears coreupdate and posts a
 * DispatchRunnable(16, this) on the card's handler.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.DispatchRunnable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.HomeActivity;
import com.samsung.accessory.popcornmgr.R;

import app.bluetooth.OperationModeCache;

import card.holder.CardBinder;
import card.CardCallback;
import card.CardHost;
import card.holder.CardViewHolder;
import card.holder.ProgressViewHolder;

import click.Callback;

import common.AppUtil;

import device.DeviceUtil;

public class CardDisconnected
extends CardBinder
implements CardCallback, View.OnClickListener {
    /**
     * Set to true by onClick after a connect request and cleared in connection state 2; it picks
     * between the retry wording and the not-connected wording.
     */
    public boolean coreupdate = false;
    public final Activity activity;
    /**
     * Stays null until bind runs, and release does nothing while it is null.
     */
    public ProgressViewHolder inlineCueHolder;
    /**
     * A Handler built with no Looper argument is tied to the thread that constructs the card.
     */
    public final Handler handler = new Handler();

    /**
     * The activity must be a HomeActivity, because onClick casts it to one.
     */
    public CardDisconnected(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView viewGroup) {
        return new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_inline_cue, viewGroup, false));
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        this.inlineCueHolder = (ProgressViewHolder)cardViewHolder;
        // release also serves as the refresh routine, so binding and later state updates fill the
        // view the same way.
        this.release();
    }

    @Override
    public final void release() {
        ProgressViewHolder progressViewHolder = this.inlineCueHolder;
        if (progressViewHolder == null) {
            return;
        }
        if (this.coreupdate) {
            progressViewHolder.descriptionText.setText(R.string.couldn_t_connect_to_your_earbuds);
            this.inlineCueHolder.actionText.setText(R.string.try_again);
        } else {
            // With coreupdate false, isTablet2 picks the tablet or phone wording of the
            // not-connected message.
            progressViewHolder.descriptionText.setText(DeviceUtil.isTablet2() ? R.string.your_earbuds_are_t_connected_to_your_tablet : R.string.your_earbuds_are_t_connected_to_your_phone);
            progressViewHolder.actionText.setText(R.string.connect);
        }
        // These are the defaults: action shown (0 is VISIBLE) and spinner hidden but still taking
        // space (4 is INVISIBLE). The switch below overrides them for some states.
        progressViewHolder.actionText.setVisibility(0);
        progressViewHolder.progressBar.setVisibility(4);
        int n = Application.coreService.getConnectionState();
        // States 1 and 3 get the same connecting text and spinner. Any state other than 1, 2 or 3
        // keeps the defaults set above.
        switch (n) {
            default: {
                break;
            }
            case 3: {
                progressViewHolder.descriptionText.setText(R.string.connecting_to_your_earbuds);
                progressViewHolder.actionText.setVisibility(4);
                progressViewHolder.progressBar.setVisibility(0);
                break;
            }
            case 2: {
                this.coreupdate = false;
                e_2.r("Popcorn_CardDisconnected", "postRemoveTipsCard()");
                // Dropping pending callbacks first means repeated releases in state 2 leave just
                // one queued runnable.
                this.handler.removeCallbacksAndMessages(null);
                this.handler.post(new DispatchRunnable(16, this));
                break;
            }
            case 1: {
                progressViewHolder.descriptionText.setText(R.string.connecting_to_your_earbuds);
                progressViewHolder.actionText.setVisibility(4);
                progressViewHolder.progressBar.setVisibility(0);
                break;
            }
        }
        // This runs after the switch, so in this mode the action label is replaced even while
        // connecting, when the label is invisible anyway.
        if (OperationModeCache.isOperationModeTwo(AppUtil.getLastBtAddress())) {
            progressViewHolder.actionText.setText(R.string.tips_settings);
        }
        // This has to come after every setText above, so that accessibility reads the final
        // message.
        progressViewHolder.inlineCueLayout.setContentDescription(progressViewHolder.descriptionText.getText());
        progressViewHolder.cancelText.setVisibility(8);
        new Callback(7, progressViewHolder.cancelText).register(this);
        new Callback(7, progressViewHolder.actionText).register(this);
        progressViewHolder.dividerView.setVisibility(8);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.text_action) {
            return;
        }
        e_2.r("Popcorn_CardDisconnected", "R.id.text_action");
        // This is the same mode check release uses, so a "tips settings" label always leads to the
        // Bluetooth settings screen.
        if (OperationModeCache.isOperationModeTwo(AppUtil.getLastBtAddress())) {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            // Catching Throwable means that a device with no handler for the settings intent only
            // logs an error instead of crashing.
            try {
                this.activity.startActivity(intent);
            }
            catch (Throwable throwable) {
                Log.e("Popcorn_BluetoothSettings", "startActivityFrom() : Exception : " + throwable.getMessage());
            }
        } else {
            ((HomeActivity)((CardHost)this.activity)).requestConnect();
            AppUtil.sendEvent2("CUE0001", "102", null, null);
            // No refresh happens here. The retry wording appears on the next bind or release.
            this.coreupdate = true;
        }
    }
}
