/*
 * Registers broadcast receivers, a settings observer or a wallpaper colors listener, and also
 * offers a static span-deleting key helper and an emoji glyph check; mode decides which role an
 * instance plays. The Context constructor stores mode, builds receivers, then calls initDarkMode,
 * which calls registerReceivers. Mode 2 registers one receiver on a Context and adds one dark-mode
 * source, while mode 3 registers three EarbudsStatusReceiver objects on the Context kept in
 * target. unregisterAll undoes the same registrations per mode. The Object fields hold different
 * types per mode, so each cast must match the constructor used.
 */
package app.device;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.view.KeyEvent;

import androidx.emoji2.text.y_2;

import app.broadcast.EventReceiver;
import app.support2.AppUtils;
import app.support2.WidgetUpdater;
import earbuds.EarbudsStatusReceiver;
import feature.PopcornUtil;
import flatbuffer.MetadataTable;
import graphics.PaintHelper;
import graphics.PaintState;
import observers.SettingObserver;
import repo.MetadataStore;
import spans.SpanSource;
import wallpaper.ColorsChangedListener;

public final class ReceiverHub {
    /**
     * Fixed at construction; 2 and 3 pick branches in initDarkMode, registerReceivers and
     * unregisterAll, and other values fall to their default branches.
     */
    public final int mode;
    /**
     * Set only in mode 2, by initDarkMode, from the current dark-mode check; false otherwise.
     */
    public boolean darkMode;
    /**
     * Mode 2: the EventReceiver registered on context; mode 3: the receiver for config-result
     * actions; the three-argument constructor leaves it null.
     */
    public Object receiver;
    /**
     * Mode 2: the Context every registration uses; mode 3: the bond-state receiver; three-argument
     * constructor: the glyph checker that isEmojiMatch casts.
     */
    public Object context;
    /**
     * Mode 2: the SettingObserver when that branch is taken; mode 3: the status-action receiver;
     * three-argument constructor: the SpanSource.
     */
    public Object observer;
    /**
     * Mode 2: the wallpaper colors listener on API 27 and up; mode 3: the Context receivers are
     * registered on; three-argument constructor: the MetadataStore.
     */
    public Object target;

    /**
     * On a delete key event next to or inside a span, deletes the whole span instead of one char.
     */
    public static boolean handleDeleteKey(Editable content, KeyEvent keyEvent, boolean isForwardDelete) {
        // Any modifier such as Shift or Alt leaves the key to default handling by returning false.
        if(!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        boolean selectionNotEmpty = false;
        int selectionStart = Selection.getSelectionStart(content);
        int selectionEnd = Selection.getSelectionEnd(content);

        // The flag is false only for a collapsed caret; a missing selection (-1) or a selected
        // range counts as non-empty, so ranges get normal deletion.
        if(selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            selectionNotEmpty = false;
        } else {
            selectionNotEmpty = true;
        }

        if(selectionNotEmpty) {
            //selection is not empty
            return false;
        }

        // Collects y_2 spans at the caret position as candidates for whole-span removal.
        y_2 [] spans = content.getSpans(selectionStart, selectionEnd, y_2.class);
        if(spans != null && spans.length > 0 ) {
            //there is a span in the current selection; check to see whether this
            //span should be deleted
            for(y_2 span: spans) {
                int spanStart = content.getSpanStart(span);
                int spanEnd = content.getSpanEnd(span);

                // Forward delete matches a span starting at the caret, backward delete one ending
                // there, and a caret strictly inside matches either way; e.g. backspace with the
                // caret at 8 and a span [5,8) removes chars 5 to 7.
                if(isForwardDelete && spanStart == selectionStart || !isForwardDelete && spanEnd == selectionStart || (selectionStart > spanStart && selectionStart < spanEnd) ) {
                    content.delete(spanStart, spanEnd);
                    // Only the first matching span is removed; true tells the caller the key was
                    // consumed.
                    return true;
                }
            }

        }
        return false;
    }

    // cached state in metadata.c: 0 = not checked yet, 1 = no glyph, 2 = has glyph
    public final boolean isEmojiMatch(CharSequence charSequence, int start, int end, androidx.emoji2.text.q_2 metadata) {
        MetadataTable table;
        // The glyph test runs once per metadata object; later calls just read the cached answer.
        if( metadata.c == 0 ) {
            // Requires an instance built by the three-argument constructor, whose glyphChecker
            // sits in this.context.
            androidx.emoji2.text.i_2 checker = (androidx.emoji2.text.i_2) this.context;
            table = metadata.c();
            int offset = table.offset(8);
            if (offset != 0) {
                // the value read here is not used
                table.buffer.getShort(offset + table.position);
            }
            androidx.emoji2.text.e_2 impl = (androidx.emoji2.text.e_2) checker;

            // Reuses one StringBuilder per thread from the shared ThreadLocal, creating it on
            // first use, so threads never share a buffer.
            ThreadLocal threadLocal = androidx.emoji2.text.e_2.b;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder b = (StringBuilder) threadLocal.get();
            // Clearing is needed because the builder still holds text from this thread's previous
            // call.
            b.setLength(0);
            // Copies chars in [start, end); e.g. start 3, end 5 copies indices 3 and 4. Advancing
            // start changes only the local copy.
            while(start<end){
                b.append(charSequence.charAt(start));
                start++;
            }
            TextPaint textPaint = impl.a;
            String sb = b.toString();
            int emojiTextCharactersScore = PaintState.value;
            // Caches 2 when PaintHelper.hasGlyph reports a glyph for the text with the checker's
            // TextPaint, otherwise 1.
            metadata.c = PaintHelper.hasGlyph(textPaint, sb) ? 2 : 1;
        }

        return metadata.c == 2;
    }

    public final void initDarkMode() {
        // Mode 2 registers the base receiver, adds one dark-mode source and reads the current
        // value; every other mode only registers receivers.
        switch (mode) {
            case 2:
                registerReceivers();
                // When the device check passes, the need_dark_font system setting is watched
                // through a SettingObserver kept in observer.
                if (PopcornUtil.isSamsungDevice()) {
                    this.observer = new SettingObserver(this, new Handler(), 2);
                    ((Context) this.context).getContentResolver().registerContentObserver(Settings.System.getUriFor("need_dark_font"), false, (SettingObserver) this.observer);
                } else if (Build.VERSION.SDK_INT >= 27) {
                    // On API 27 and up, wallpaper color changes are delivered on the main thread
                    // to a ColorsChangedListener kept in target.
                    Context context = (Context) this.context;
                    this.target = new ColorsChangedListener(this);
                    WallpaperManager.getInstance(context).addOnColorsChangedListener((WallpaperManager.OnColorsChangedListener) target, new Handler(Looper.getMainLooper()));
                } else {
                    // Older APIs fall back to the wallpaper-changed broadcast, registering the
                    // already registered receiver again with this second filter.
                    Context context2 = (Context) this.context;
                    BroadcastReceiver broadcastReceiver = (BroadcastReceiver) this.receiver;
                    IntentFilter intentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
                    Constants.registerReceiver(context2, broadcastReceiver, intentFilter, null, 2);
                }
                // Reads the starting dark-mode value after the listeners are in place, then runs
                // the AppUtils and WidgetUpdater follow-ups with the same Context.
                Context context3 = (Context) this.context;
                this.darkMode = PopcornUtil.isDarkMode(context3);
                com.bumptech.glide.e_2.r("Popcorn_WidgetManager", "initDarkModeValue : " + this.darkMode);
                AppUtils.scheduleInit(context3);
                WidgetUpdater.sendWidgetStatusAnalytics(context3);
                return;
        default:
            // Mode 3 and other non-2 modes go through the default branch of registerReceivers,
            // which registers on the Context in target.
            registerReceivers();
       }
    }

    public final void unregisterAll() {
        switch (mode) {
            // Mirrors the default branch of registerReceivers, unregistering its three receivers
            // from the Context in target.
            default:
                ((Context) target).unregisterReceiver((BroadcastReceiver) observer);
                ((Context) target).unregisterReceiver((BroadcastReceiver) context);
                ((Context) target).unregisterReceiver((BroadcastReceiver) receiver);
                return;
            // One unregisterReceiver call removes every filter of that receiver, including the
            // wallpaper broadcast added below API 27, so that branch needs no separate step.
            case 2:
                ((Context) this.context).unregisterReceiver((BroadcastReceiver) this.receiver);
                // Makes the same device and API checks as initDarkMode, so it removes the listener
                // that was added.
                if (PopcornUtil.isSamsungDevice()) {
                    ((Context) this.context).getContentResolver().unregisterContentObserver((ContentObserver) this.observer);
                } else if (Build.VERSION.SDK_INT >= 27) {
                    WallpaperManager.getInstance((Context) this.context).removeOnColorsChangedListener((WallpaperManager.OnColorsChangedListener) this.target);
                }
        }
    }

    public final void registerReceivers() {
        switch (mode) {
            // Mode 2 uses one receiver on this.context for Bluetooth alias and bond changes,
            // accessory service events and configuration changes.
            case 2:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
                intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_REDUCTION_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
                intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
                Constants.registerReceiver((Context) this.context, (BroadcastReceiver) this.receiver, intentFilter, null, 2);
                return;
            default:
                // Other modes split the actions across three receivers, all on the Context in
                // target: status events to observer, bond state to context and config responses to
                // receiver.
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
                intentFilter2.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_FROM_CONNECT");
                intentFilter2.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
                intentFilter2.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED");
                intentFilter2.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED");
                intentFilter2.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
                Constants.registerReceiver((Context) this.target, (BroadcastReceiver) this.observer, intentFilter2, null, 4);
                IntentFilter intentFilter3 = new IntentFilter();
                intentFilter3.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                Constants.registerReceiver((Context) this.target, (BroadcastReceiver) this.context, intentFilter3, null, 2);
                IntentFilter intentFilter4 = new IntentFilter();
                intentFilter4.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT");
                intentFilter4.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GET_FMM_CONFIG_RESP");
                Constants.registerReceiver((Context) this.target, (BroadcastReceiver) this.receiver, intentFilter4, null, 4);
        }
    }

    /**
     * Builds the mode 1 variant, which registers nothing; the Object fields hold the span source,
     * metadata store and glyph checker instead.
     */
    public ReceiverHub(SpanSource spanSource, MetadataStore metadataStore, androidx.emoji2.text.e_2 glyphChecker) {
        this.mode = 1;
        this.darkMode = false;
        this.target = metadataStore;
        this.observer = spanSource;
        this.context = glyphChecker;
        this.receiver = null;
    }

    /**
     * The mode is stored first because initDarkMode and registerReceivers branch on it.
     */
    public ReceiverHub(Context context, int n) {
        this.mode = n;
        switch (mode) {
            // Mode 3 creates three EarbudsStatusReceiver objects told apart by 0, 1 and 2, and
            // target must hold the Context before initDarkMode registers them on it.
            case 3:
                this.observer = new EarbudsStatusReceiver(this, 0);
                this.context = new EarbudsStatusReceiver(this, 1);
                this.receiver = new EarbudsStatusReceiver(this, 2);
                this.target = context;
                initDarkMode();
                break;
        // Any other mode wraps this in an EventReceiver and keeps the Context in context, which
        // the mode 2 registration paths read.
        default:
            this.darkMode = false;
            this.receiver = new EventReceiver(2, this);
            this.context = context;
            initDarkMode();
        }
    }

    /**
     * Mode 0 with every Object field null, and no registration method runs.
     */
    public ReceiverHub() {
        this.mode = 0;
        this.darkMode = false;
    }
}
