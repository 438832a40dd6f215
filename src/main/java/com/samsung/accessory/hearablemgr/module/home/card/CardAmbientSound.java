/*
 * Home-screen card for ambient sound. bind stores the view holder and calls release, which
 * rebuilds the whole card from the preference-stored switch state and level and the CoreService
 * connection state. release clamps a stored level above the allowed maximum and sets the seek bar.
 * Control listeners are attached only while connected, and the controls are locked during a call.
 * With TalkBack on, it also rearranges which views accessibility reads.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.m_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.popcornmgr.R;

import accessibility.AccessibilityActionListener;
import card.holder.AmbientSoundClickListener;
import card.holder.AmbientSoundViewHolder;
import card.holder.CardBinder;
import card.holder.CardViewHolder;
import app.fota.message.LogCoredumpMessage;
import feature.PopcornUtil;
import listener.CheckedChangeListener;
import logging.LogHelper;
import util.CommonUtil;

public class CardAmbientSound extends CardBinder {
    public final Activity activity;
    public AmbientSoundViewHolder binding;
    public CoreService device;

    public CardAmbientSound(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps level 0 to low, 1 to medium, 2 to high and 3 to extra high. Any other value, including
     * negatives, gives an empty string.
     */
    public static String getVolumeSubtext(int level) {
        return level != 0 ? level != 1 ? level != 2 ? level != 3 ? "" : Application.instance.getString(R.string.settings_ambient_sound_subtext_extra_high) : Application.instance.getString(R.string.settings_ambient_sound_subtext_high) : Application.instance.getString(R.string.settings_ambient_sound_subtext_medium) : Application.instance.getString(R.string.settings_ambient_sound_subtext_low);
    }

    @Override
    public final void bind(CardViewHolder cardViewHolder) {
        // Each newly bound holder is refreshed at once from current state, so a recycled view
        // never shows stale values.
        this.binding = (AmbientSoundViewHolder) cardViewHolder;
        release();
    }

    @Override
    public final CardViewHolder createViewHolder(RecyclerView recyclerView) {
        return new AmbientSoundViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.card_ambient_sound, recyclerView, false));
    }

    /**
     * Enables the switch and row without condition, which undoes the in-call lock. It then shows
     * the level subtext or "off", and enables the level controls and icons only when ambient sound
     * is on.
     */
    public final void setAmbientView2(boolean enabled) {
        LogHelper.logBoolean("setAmbientView() : ", enabled, "Popcorn_CardAmbientSound");
        this.binding.switchView.setEnabled(true);
        this.binding.layout.setEnabled(true);
        // Uses the device's cached level, not the preference value that release() read.
        String string = enabled ? getVolumeSubtext(this.device.deviceState.ambientVolumeLevel) : Application.instance.getString(R.string.vn_off);
        this.binding.description.setText(string);
        this.binding.seekBarLayout.setContentDescription(string);
        CommonUtil.setEnabledRecursive(this.binding.levelLayout, enabled);
        updateButtonAlpha(enabled);
    }

    public final void updateButtonAlpha(boolean enabled) {
        // Alpha 0.4 dims the minus and plus icons whenever the level controls are off.
        this.binding.minusIcon.setAlpha(enabled ? 1.0f : 0.4f);
        this.binding.plusIcon.setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    public final void release() {
        com.bumptech.glide.e_2.r("Popcorn_CardAmbientSound", "updateUI()");
        // No holder exists before bind, so earlier calls do nothing.
        if (this.binding == null) {
            return;
        }
        CoreService coreService = Application.coreService;
        this.device = coreService;
        boolean connected = coreService.isConnected();
        CommonUtil.setEnabledRecursive(this.binding.itemView, connected);
        // Listeners are removed before setChecked and setProgress below, so those updates do not
        // fire handlers that act on the device.
        this.binding.seekBar.setOnSeekBarChangeListener(null);
        this.binding.switchView.setOnCheckedChangeListener(null);
        this.binding.layout.setOnClickListener(null);
        boolean extraHighEnabled = com.bumptech.glide.e_2.B("preference_ambient_sound.ambient_volume_extra_high_enable", false);
        int level = com.bumptech.glide.e_2.N(0, "preference_ambient_sound.ambient_volume_level");
        // Clamp a stored level that exceeds the currently allowed maximum.
        if (extraHighEnabled && level > 3) {
            CoreService service = this.device;
            service.deviceState.ambientVolumeLevel = 3;
            service.sendMessage(new LogCoredumpMessage(3));
        } else if (!extraHighEnabled && level > 2) {
            CoreService service2 = this.device;
            service2.deviceState.ambientVolumeLevel = 2;
            service2.sendMessage(new LogCoredumpMessage(2));
        }
        this.binding.switchView.setChecked(com.bumptech.glide.e_2.B("preference_ambient_sound.ambient_state", false));
        this.binding.seekBar.setDrawState(1);
        // With extra high allowed the bar spans 0 to 3. Otherwise it spans 0 to 2.
        this.binding.seekBar.setMax(extraHighEnabled ? 3 : 2);
        this.binding.seekBar.setProgress(com.bumptech.glide.e_2.N(0, "preference_ambient_sound.ambient_volume_level"));
        this.binding.seekBarLayout.setOnPerformAccessibilityActionListener(new AccessibilityActionListener(this));
        // Starts as the disconnected text and is replaced below when connected.
        String string = Application.instance.getString(R.string.disconnec_text);
        if (this.device.isConnected()) {
            this.binding.seekBar.setOnSeekBarChangeListener(new m_2(15, this));
            this.binding.switchView.setOnCheckedChangeListener(new CheckedChangeListener(2, this));
            this.binding.layout.setOnClickListener(new AmbientSoundClickListener(this, 0));
            this.binding.minusIcon.setOnClickListener(new AmbientSoundClickListener(this, 1));
            this.binding.plusIcon.setOnClickListener(new AmbientSoundClickListener(this, 2));
            // During a call the listeners stay attached, but the switch, row and level controls
            // are disabled and the description explains why.
            if (PopcornUtil.isInCall()) {
                com.bumptech.glide.e_2.r("Popcorn_CardAmbientSound", "setAmbientCall()");
                this.binding.switchView.setEnabled(false);
                this.binding.layout.setEnabled(false);
                string = Application.instance.getString(R.string.cant_change_settings_during_a_call);
                this.binding.description.setText(string);
                this.binding.seekBarLayout.setContentDescription(string);
                CommonUtil.setEnabledRecursive(this.binding.levelLayout, false);
                updateButtonAlpha(false);
            } else {
                setAmbientView2(this.device.deviceState.ambientSoundEnabled);
            }
        } else {
            this.binding.description.setText(string);
            this.binding.seekBarLayout.setContentDescription(string);
            updateButtonAlpha(false);
        }
        // With TalkBack on, the switch is neither focusable nor clickable, and focus moves to the
        // container.
        if (PopcornUtil.isTalkBackEnabled()) {
            this.binding.switchView.setFocusable(false);
            this.binding.switchView.setClickable(false);
            if (this.device.isConnected()) {
                // 1, 2 and 4 are View.IMPORTANT_FOR_ACCESSIBILITY_YES, _NO and
                // _NO_HIDE_DESCENDANTS.
                this.binding.itemView.findViewById(R.id.ambient_sound_container).setImportantForAccessibility(1);
                this.binding.itemView.setImportantForAccessibility(2);
                // The description is hidden (2) unless a call is active or ambient sound is on
                // (1). For example, with no call and sound off, it gets 2.
                int importance = !PopcornUtil.isInCall() ? 2 : 1;
                if (this.device.deviceState.ambientSoundEnabled) {
                    importance = 1;
                }
                this.binding.description.setImportantForAccessibility(importance);
                return;
            }
            // When disconnected, the container and all its children are hidden and the whole item
            // is read as one node.
            this.binding.itemView.findViewById(R.id.ambient_sound_container).setImportantForAccessibility(4);
            this.binding.itemView.setImportantForAccessibility(1);
            return;
        }
        // Without TalkBack, the switch becomes focusable and clickable again, restoring what an
        // earlier TalkBack pass removed.
        this.binding.switchView.setFocusable(true);
        this.binding.switchView.setClickable(true);
    }
}
