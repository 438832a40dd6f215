/*
 * Runs one of many deferred UI, lifecycle and device actions, chosen by the int kind fixed at
 * construction and applied to the stored payload. run switches on that kind, casts the payload to
 * the type the branch expects and returns, so branches never fall through, and kinds outside 0 to
 * 27 reach the default branch. The two final fields are the only state; everything else lives in
 * the payload objects. The list auto-scroll branch reposts this same instance on each animation
 * frame until its stop conditions hold, while the task-queue and notification-service branches
 * block their thread, so those instances need a thread that may wait.
 */
package androidx.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a2_2;
import androidx.appcompat.widget.d4_2;
import androidx.appcompat.widget.j5_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.z_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyWearableActivity;
import com.samsung.accessory.hearablemgr.module.notification.NewManageNotificationActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;
import com.samsung.accessory.popcornmgr.R;
import com.samsung.accessory.popcornmgr.core.notification.NotificationListener;

import com.samsung.accessory.hearablemgr.core.notification.NotificationUtil;
import app.notify.NotificationServiceHolder;
import app.bluetooth.SamsungA2dpWrapper;
import app.command.FragmentUtils;
import app.fota.message.MsgSetNoiseControls;
import buffer.ActionBuffer;
import androidx.core.content.ContextCompat;
import database.DeviceTypeUtil;
import feature.PopcornUtil;
import drag.DragHelper;
import drawable.DrawableHolder;
import drawer.DrawerHolder;
import drawer.DrawerLayoutParams;
import fota.FotaDialogManager;
import gamemode.GameModeManager;
import holder.TaggedValue;
import menu.MenuModel;
import menu.SnackbarHolder;
import app.device.LockHolder;
import app.device.NotificationBuilder;
import app.device.ReceiverHub;
import receiver.PackageReceiver;
import reflection.ReflectUtil;
import res.DialogDimens;
import res.DialogIds;
import scroll.ScrollHolder;
import androidx.core.widget.ListViewCompat;
import scroll.ScrollerState;
import sheet.DelayedTask;
import tasks.Task;
import tasks.TaskQueue;
import ui.ActionBarHost;
import ui.DialogController;
import ui.DialogHolder;
import androidx.core.view.ViewCompat;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothA2dpStatic;
import touch.TouchArea;
import touch.TouchDelegateBuilder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Runs one of several deferred actions, chosen by the kind passed at construction.
 */
public final class e_2 implements Runnable {
    /** Selects which action {@link #run()} performs. */
    public final int g;
    /** The object the selected action works on. */
    public final Object h;

    /**
     * Kind and payload must agree: a payload of the wrong type is only caught when run casts it
     * and throws ClassCastException.
     */
    public e_2(int kind, Object payload) {
        this.g = kind;
        this.h = payload;
    }

    @Override
    public final void run() {
        // Every branch exits through return or a throw. That keeps the cases independent, so a new
        // case can be added without affecting its neighbours.
        switch (g) {
            // A back press after the activity state was saved throws IllegalStateException. Only
            // the exception whose message matches this exact text is swallowed. Any other message,
            // for example one about a detached fragment, is rethrown.
            case 0: { ComponentActivity helper = (ComponentActivity) h; try { helper.onBackPressed(); } catch (IllegalStateException e) { if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) return; throw e; } return; }
            case 1: {
                DialogHolder d = (DialogHolder) h;
                // The dialog paddings are rebuilt only when the current orientation differs from
                // the one recorded on the previous run. Repeated runs without a rotation therefore
                // do nothing but record the orientation again.
                int orientation = d.controller.context.getResources().getConfiguration().orientation;
                DialogController controller = d.controller;
                if (orientation != controller.lastOrientation) {
                    View host = controller.window.findViewById(DialogIds.parentPanel);
                    View title = host.findViewById(DialogIds.title_template);
                    View content = host.findViewById(DialogIds.scrollView);
                    View header = host.findViewById(DialogIds.topPanel);
                    View buttons = host.findViewById(DialogIds.buttonBarLayout);
                    View custom = host.findViewById(DialogIds.customPanel);
                    View contentPanel = host.findViewById(DialogIds.contentPanel);
                    // A panel counts as present only when it exists and its visibility is not 8. A
                    // panel with visibility 8 changes the paddings below as if it were missing.
                    boolean hasCustom = custom != null && custom.getVisibility() != 8;
                    boolean hasHeader = header != null && header.getVisibility() != 8;
                    boolean hasContentPanel = contentPanel != null && contentPanel.getVisibility() != 8;
                    View below = controller.extraView;
                    boolean hasBelow = below != null && below.getVisibility() != 8;
                    Resources resources = controller.context.getResources();
                    // The host loses its top padding when the custom panel is the only one shown
                    // (no header, no content panel) or when the extra view below is visible. For
                    // example, hasCustom true, hasHeader false and hasContentPanel false give
                    // padding 0, while adding a visible header restores the title top padding.
                    if ((hasCustom && !hasHeader && !hasContentPanel) || hasBelow) {
                        host.setPadding(0, 0, 0, 0);
                    } else {
                        host.setPadding(0, resources.getDimensionPixelSize(DialogDimens.sesl_dialog_title_padding_top), 0, 0);
                    }
                    if (title != null) {
                        int padding = resources.getDimensionPixelSize(DialogDimens.sesl_dialog_padding_horizontal);
                        // A custom panel with a header but no content panel leaves the title
                        // without bottom padding. Any other mix keeps the title bottom padding
                        // resource.
                        if (hasCustom && hasHeader && !hasContentPanel) {
                            title.setPadding(padding, 0, padding, 0);
                        } else {
                            title.setPadding(padding, 0, padding,
                                    resources.getDimensionPixelSize(DialogDimens.sesl_dialog_title_padding_bottom));
                        }
                    }
                    if (content != null) {
                        content.setPadding(resources.getDimensionPixelSize(DialogDimens.sesl_dialog_body_text_scroll_padding_start), 0,
                                resources.getDimensionPixelSize(DialogDimens.sesl_dialog_body_text_scroll_padding_end),
                                resources.getDimensionPixelSize(DialogDimens.sesl_dialog_body_text_padding_bottom));
                    }
                    if (buttons != null) {
                        int padding = resources.getDimensionPixelSize(DialogDimens.sesl_dialog_button_bar_padding_horizontal);
                        buttons.setPadding(padding, 0, padding,
                                resources.getDimensionPixelSize(DialogDimens.sesl_dialog_button_bar_padding_bottom));
                    }
                    // Paddings were set on child views, so the root is asked to lay out again for
                    // the new values to show without waiting for another layout pass.
                    d.rootView.requestLayout();
                }
                DialogController controller2 = d.controller;
                // The orientation is stored after the comparison and outside the if. The next run
                // then only relays out after a further rotation.
                controller2.lastOrientation = controller2.context.getResources().getConfiguration().orientation;
                return;
            }
            case 2: {
                ActionBarHost cb = (ActionBarHost) h;
                Window.Callback callback = cb.windowCallback;
                // The menu is obtained before the try. Only a MenuModel can pause change dispatch;
                // any other Menu is rebuilt with listeners notified on each change.
                Menu menu = cb.obtainMenu();
                MenuModel supportMenu = (menu instanceof MenuModel) ? (MenuModel) menu : null;
                // Pausing dispatch lets the clear and the callback's additions reach listeners as
                // one update, not one per item.
                if (supportMenu != null) supportMenu.stopDispatchingChanges();
                try {
                    menu.clear();
                    // The callback fills the menu and then prepares it. If either step returns
                    // false, the menu is cleared again, so a half-built menu is never left in
                    // place.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // The finally block resumes dispatch even when the callback throws. Without it
                    // the menu would stay silent for every later change.
                    if (supportMenu != null) supportMenu.startDispatchingChanges();
                }
                return;
            }
            // The holder is marked active before the invalidate, so the redraw it requests already
            // sees the active state.
            case 3: { DrawableHolder holder = (DrawableHolder) h; holder.setActive(true); holder.invalidateSelf(); return; }
            case 4: { a2_2 view = (a2_2) h; view.r = null; view.drawableStateChanged(); return; }
            case 5: {
                SeslProgressBar progress = (SeslProgressBar) ((d4_2) h).a.get();
                if (progress != null) {
                    ((AnimatedVectorDrawable) progress.I).start();
                }
                return;
            }
            case 6: {
                Toolbar toolbar = (Toolbar) h;
                // Nothing is shown when the toolbar has no menu view or no presenter.
                toolbar.showOverflowMenu();
                return;
            }
            case 7: {
                j5_2 handler = (j5_2) h;
                View anchor = handler.g;
                if (anchor != null && !anchor.isHovered()) { Log.i("TooltipCompatHandler", "isHovered is false. Hide!!"); handler.a(); }
                return;
            }
            case 8: {
                ScrollHolder holder = (ScrollHolder) h;
                // This branch reposts itself at the end. Clearing animating, here or below, is
                // what ends the frame loop, and a run that finds it false returns without posting
                // again.
                if (!holder.animating) return;
                // A pending reset restarts the ramp at the current time. stopTime -1 means no stop
                // has been asked for, and lastTime is set so the first delta starts from now.
                if (holder.needsReset) {
                    holder.needsReset = false;
                    ScrollerState scroller = holder.scroller;
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = now; scroller.stopTime = -1L; scroller.lastTime = now; scroller.stopValue = 0.5f;
                }
                boolean done = false;
                ScrollerState scroller = holder.scroller;
                // done can only become true once a positive stop time is set, and only after
                // rampDuration more milliseconds have passed beyond it.
                if (scroller.stopTime > 0) done = AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDuration;
                if (done || !holder.shouldAnimate()) { holder.animating = false; return; }
                // When needsCancel is set, one synthetic event with action 3 at position 0,0 goes
                // to the target. The flag is cleared first, so the event is sent once per request.
                if (holder.needsCancel) {
                    holder.needsCancel = false;
                    long now = SystemClock.uptimeMillis();
                    MotionEvent ev = MotionEvent.obtain(now, now, 3, 0, 0, 0);
                    holder.target.onTouchEvent(ev);
                    ev.recycle();
                }
                // lastTime is zero only if start was never called. The delta below would then be
                // measured from time zero, so it throws.
                if (scroller.lastTime == 0) throw new RuntimeException("Cannot compute scroll delta before calling start()");
                long cur = AnimationUtils.currentAnimationTimeMillis();
                float f2 = scroller.getValueAt(cur);
                long dt = cur - scroller.lastTime;
                scroller.lastTime = cur;
                // The factor 4f - 4f² is 0 at f=0 and at f=1 and peaks at 1 when f=0.5. With dt=16
                // ms, velocity 2 and f=0.25, the factor is 0.75 and dy = 16*0.75*2 = 24. The int
                // cast truncates toward zero.
                int dy = (int) (dt * (f2 * 4.0f + -4.0f * f2 * f2) * scroller.velocity);
                ListViewCompat.scrollListBy(holder.scrollTarget, dy);
                // The same instance is queued for the next animation frame. Scrolling therefore
                // continues until animating is cleared, the stop ramp ends or shouldAnimate
                // returns false.
                ViewCompat.postOnAnimation(holder.target, this);
                return;
            }
            case 9: {
                DragHelper drag = (DragHelper) h;
                drag.setState(0);
                return;
            }
            case 10: {
                DrawerHolder holder = (DrawerHolder) h;
                // min starts as the drag helper's edge size and becomes the drawer's target left.
                // For a left drawer 300 wide with edge 20, min = 20 - 300 = -280, so 20 px show.
                // For a right drawer in a layout 1080 wide, min = 1080 - 20 = 1060.
                int min = holder.dragHelper.edgeSize;
                boolean left = holder.gravity == 3;
                DrawerLayout dl = holder.drawer;
                View v;
                if (left) { v = holder.findDrawer(3); min += (v != null ? -v.getWidth() : 0); }
                else { v = holder.findDrawer(5); min = dl.getWidth() - min; }
                // The drawer is slid out only if it is hidden further than the peek position and
                // not locked.
                if (v != null && ((left && v.getLeft() < min) || (!left && v.getLeft() > min)) && dl.getDrawerLockMode(v) == 0) {
                    DrawerLayoutParams lp = (DrawerLayoutParams) v.getLayoutParams();
                    // The slide is started before the peeking flag is set, and invalidate then
                    // redraws the layout for the new position.
                    holder.dragHelper.slideViewTo(v, min, v.getTop());
                    lp.peeking = true;
                    dl.invalidate();
                    // The drawer on the opposite side is closed with animation, so only one edge
                    // peeks at a time.
                    int fixedGravity = holder.gravity == 3 ? 5 : 3;
                    DrawerLayout dl2 = holder.drawer;
                    View other = holder.findDrawer(fixedGravity);
                    if (other != null) dl2.closeDrawer(other, true);
                    // The cancel event goes to every child only the first time. childrenCanceled
                    // stays true after that, so children do not get repeated cancels.
                    if (!holder.childrenCanceled) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0, 0, 0);
                        int count = dl.getChildCount();
                        for (int i = 0; i < count; i++) dl.getChildAt(i).dispatchTouchEvent(cancel);
                        cancel.recycle();
                        holder.childrenCanceled = true;
                    }
                }
                return;
            }
            case 11: {
                Object activity = h;
                FragmentUtils.requireNullObject(activity);
                SystemClock.uptimeMillis();
                throw null;
            }
            case 12: {
                z_2 live = (z_2) h;
                Object res;
                // Reading the pending value and putting z_2.k back into f happen under the same
                // lock on a. Each stored value is therefore taken by exactly one run, and i
                // receives it outside the lock.
                synchronized (live.a) { res = live.f; live.f = z_2.k; }
                live.i(res);
                return;
            }
            case 13: {
                e0_2 reg = (e0_2) h;
                // ON_PAUSE is sent when h is zero and sets i. ON_STOP also needs g at zero and i
                // set, so stop is only dispatched after a pause has been recorded.
                if (reg.h == 0) { reg.i = true; reg.l.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE); }
                if (reg.g == 0 && reg.i) { reg.l.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP); reg.j = true; }
                return;
            }
            // The scroll state is set to 0 before the pages are laid out again.
            case 14: { ViewPager pager = (ViewPager) h; ReflectUtil.invokeMethod(pager, ReflectUtil.getHiddenMethod(ViewPager.class, "setScrollState", int.class), 0); ReflectUtil.invokeMethod(pager, ReflectUtil.getHiddenMethod(ViewPager.class, "populate")); return; }
            case 15: { androidx.viewpager2.adapter.d_2 moon = (androidx.viewpager2.adapter.d_2) h; moon.p = false; moon.p(); return; }
            case 16: { com.bumptech.glide.q_2 req = (com.bumptech.glide.q_2) h; req.i.e(req); return; }
            case 17: {
                TaskQueue queue = (TaskQueue) h;
                // The loop has no normal exit. It waits on the queue and passes each removed task
                // to cleanup until the thread is interrupted.
                Task task; while (true) {
                    // On interruption the interrupt flag is set again before returning, so code
                    // further up the same thread can still see it.
                    try { task = (Task) queue.queue.remove(); queue.cleanup(task); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
                }
            }
            case 18: {
                DelayedTask delayed = (DelayedTask) h;
                // pending is cleared before any rescheduling, so schedule below can mark the task
                // pending again.
                delayed.pending = false;
                BottomSheetBehavior bsb = (BottomSheetBehavior) delayed.behavior;
                // The sheet's viewDragHelper field is read through ReflectUtil. A null helper goes
                // straight to the state check.
                androidx.customview.widget.ViewDragHelper d2 = (androidx.customview.widget.ViewDragHelper) ReflectUtil.getFieldValue(bsb, ReflectUtil.getHiddenField(BottomSheetBehavior.class, "viewDragHelper"));
                // While the drag helper is still settling, the same target state is scheduled
                // again. Otherwise the state is applied only while the sheet is settling (2).
                if (d2 != null && d2.continueSettling(true)) delayed.schedule(delayed.targetState);
                else if (bsb.getState() == 2) ReflectUtil.invokeMethod(bsb, ReflectUtil.getHiddenMethod(BottomSheetBehavior.class, "setStateInternal", int.class), delayed.targetState);
                return;
            }
            // The action view's touch area is widened by half its measured height on every side.
            // For a height of 48 px, that is 24 px each way. The view must already be measured,
            // since a height of 0 adds nothing.
            case 19: { SnackbarHolder sh = (SnackbarHolder) h; TouchDelegateBuilder delegate = new TouchDelegateBuilder((SnackbarContentLayout) sh.target); int cx = ((SnackbarContentLayout) sh.target).getActionView().getMeasuredHeight() / 2; delegate.add(((SnackbarContentLayout) sh.target).getActionView(), TouchArea.create(cx, cx, cx, cx)); ((SnackbarContentLayout) sh.target).setTouchDelegate(delegate); return; }
            case 20: {
                ActionBuffer buf = (ActionBuffer) h;
                // The time is stored before the action runs, so lastRunTime marks when the last
                // run began, even if the action throws.
                buf.lastRunTime = SystemClock.uptimeMillis();
                com.bumptech.glide.e_2.r("Popcorn_ActionBuffer", "mActionRunnable.run() : " + buf.lastRunTime);
                buf.action.run();
                return;
            }
            // Only the timeout handler on the manager is called. Any dialog state handling is left
            // to that method.
            case 21: { Log.i("Popcorn_WFOTADialogManager", "FOTAUpdateCheckTimeOut run"); FotaDialogManager dlg = (FotaDialogManager) h; dlg.onUpdateCheckTimeout(); return; }
            case 22: {
                GameModeManager holder = (GameModeManager) h;
                // onGame needs a foreground game, the screen on and unlocked, and the manager
                // enabled. userUse only needs the screen on and unlocked.
                int defaults = GameModeManager.DEFAULT_STATE;
                Boolean game = null;
                if (PopcornUtil.isSemApiSupported()) {
                    try {
                        // Any exception or error from the foreground-game query is caught and
                        // leaves game null, which counts as no game.
                        game = new androidx.fragment.app.n_2(1).d();
                    } catch (Exception | Error e) {
                        FragmentUtils.logError("isForegroundGame() : Exception : ", e, "Popcorn_GameModeManager");
                    }
                }
                boolean onGame = game != null && game && PopcornUtil.isScreenOnAndUnlocked();
                boolean userUse = PopcornUtil.isScreenOnAndUnlocked();
                if (!holder.isEnabled()) onGame = false;
                if (PopcornUtil.isAudioSharingSupported()) {
                    BluetoothA2dp dualAudio = BluetoothA2dpStatic.getProxy();
                    boolean isDualAudio = dualAudio != null && new SamsungA2dpWrapper(dualAudio).isDualPlayMode();
                    boolean together = PopcornUtil.isAudioSharingEnabled2();
                    boolean music = PopcornUtil.isMusicShareEnabled2();
                    com.bumptech.glide.e_2.r("Popcorn_MaxBufferReceiver", "isMaxBufferCondition : dualAudio=" + isDualAudio + ", budsTogether=" + together + ", musicShare=" + music);
                    // Dual play, shared audio or music share forces both flags to false, whatever
                    // the screen and game state.
                    if (isDualAudio || together || music) { onGame = false; userUse = false; }
                }
                com.bumptech.glide.e_2.r("Popcorn_GameModeManager", "sendCurrentState() : onGame=" + onGame + ", inUserUse=" + userUse);
                CoreService service = holder.service;
                if (service.isConnected()) {
                    // userUse sets bit 0 and onGame sets bit 4 (value 16). Both true gives 17,
                    // userUse alone gives 1 and neither gives 0.
                    byte state = (byte) ((userUse ? 1 : 0) | (onGame ? 16 : 0));
                    Byte last = holder.lastState;
                    // A message goes out only while the service is connected and the byte differs
                    // from the last one sent. null means nothing was sent yet, so the first
                    // connected run always sends.
                    if (last == null || last != state) {
                        service.send(new MsgSetNoiseControls((byte) -121, state, 3));
                        holder.lastState = state;
                        // Latency control is only available where the platform exposes semSetLatency
                        Class[] latencyParams = {BluetoothDevice.class, int.class};
                        boolean verbose = Application.isDebuggable;
                        boolean supported;
                        try {
                            // Whether the platform has semSetLatency is checked by reflection each
                            // time a new state is sent. Any throwable during the lookup counts as
                            // unsupported.
                            supported = BluetoothA2dp.class.getMethod("semSetLatency", latencyParams) != null;
                        } catch (Throwable e) {
                            com.bumptech.glide.e_2.r("Popcorn_Reflection", "containsMethod() : Exception : " + e);
                            supported = false;
                        }
                        FragmentUtils.logBoolean("containsMethod() : semSetLatency() : ", supported, "Popcorn_Reflection");
                        // On debuggable builds without the method, every declared method of
                        // BluetoothA2dp is listed.
                        if (verbose && !supported) {
                            Method[] methods = BluetoothA2dp.class.getDeclaredMethods();
                            com.bumptech.glide.e_2.r("Popcorn_Reflection", "printDeclaredMethods() : " + String.valueOf(BluetoothA2dp.class));
                            for (Method method : methods) com.bumptech.glide.e_2.a1("Popcorn_Reflection", " - " + method);
                        }
                        FragmentUtils.logBoolean("isSupportDevice() : ", supported, "Popcorn_A2dpLatencyControl");
                        if (supported) {
                            FragmentUtils.logBoolean("setA2dpLatency() : ", onGame, "Popcorn_A2dpLatencyControl");
                            BluetoothA2dp a2dp = BluetoothA2dpStatic.getProxy();
                            BluetoothDevice device = Application.coreService.getConnectedDevice();
                            // The latency call needs both the A2DP proxy and a connected device.
                            // Without either, no call is made.
                            if (a2dp != null && device != null) {
                                TaggedValue wrapper = new TaggedValue(4, a2dp);
                                Boolean result;
                                try {
                                    // The argument is 1 while onGame and 0 otherwise. Any failure
                                    // of the reflective call leaves result null.
                                    result = ((Boolean) BluetoothA2dp.class
                                            .getMethod("semSetLatency", BluetoothDevice.class, int.class)
                                            .invoke((BluetoothA2dp) wrapper.value, device, onGame ? 1 : 0)).booleanValue();
                                } catch (Throwable e) {
                                    com.bumptech.glide.c_2.r(e);
                                    result = null;
                                }
                                if (result != null) result.booleanValue();
                            }
                        }
                    }
                }
                return;
            }
            case 23: {
                // Nothing happens while notification access is on. Otherwise, on devices where
                // PopcornUtil.isSemApiSupported() holds and the SDK is below 27, the service is
                // enabled directly and no notification is posted.
                if (!NotificationUtil.isNotificationAccessOn()) {
                    if (PopcornUtil.isSemApiSupported() && Build.VERSION.SDK_INT < 27) {
                        if (PopcornUtil.isSemApiSupported() && Build.VERSION.SDK_INT < 27) NotificationUtil.enableNotificationService(true);
                        return;
                    }
                    Context ctx = ((NotificationListener) h).context;
                    com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "makeNotification4Permission");
                    try {
                        // With no context no notification can be built, so this case only logs.
                        if (ctx == null) {
                            com.bumptech.glide.e_2.r("Popcorn_NotificationListener", "makeNotification4Permission - context is null");
                        } else {
                            NotificationManager nm = (NotificationManager) ctx.getSystemService("notification");
                            NotificationBuilder builder = new NotificationBuilder(ctx, "010_general_notifications");
                            Notification n = builder.notification;
                            String title = ctx.getString(com.samsung.accessory.popcornmgr.R.string.sbn_notification_access);
                            String text = ctx.getString(com.samsung.accessory.popcornmgr.R.string.sbn_notification_access_desc);
                            builder.title = NotificationBuilder.limitCharSequenceLength(title);
                            builder.setContentText(text);
                            n.icon = com.samsung.accessory.popcornmgr.R.drawable.indicator_icon_buds;
                            builder.setLargeIcon(BitmapFactory.decodeResource(Application.instance.getResources(), com.samsung.accessory.popcornmgr.R.mipmap.ic_gw_launcher));
                            ReceiverHub style = new ReceiverHub();
                            style.receiver = NotificationBuilder.limitCharSequenceLength(text);
                            builder.setStyle(style);
                            Object lock = LockHolder.lock;
                            builder.color = ContextCompat.getColor(ctx, com.samsung.accessory.popcornmgr.R.color.color_primary);
                            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            Intent setting = null;
                            // The settings intent is pinned to the first activity that resolves
                            // it. If none resolves, setting stays null.
                            List<ResolveInfo> apps = ctx.getPackageManager().queryIntentActivities(intent, 0);
                            if (apps != null && apps.size() != 0) {
                                ResolveInfo app = apps.get(0);
                                ActivityInfo ai = app.activityInfo;
                                ComponentName cn = new ComponentName(ai.packageName, ai.name);
                                setting = new Intent(intent);
                                setting.setComponent(cn);
                            }
                            // The notification opens the pending intent built here when tapped.
                            PendingIntent pi = PendingIntent.getActivity(ctx, 0, setting, 67108864);
                            n.defaults = -1;
                            n.flags |= 1;
                            builder.setFlag(16, true);
                            builder.contentIntent = pi;
                            nm.notify(0, builder.build());
                        }
                    } catch (NullPointerException e) {
                        com.bumptech.glide.e_2.r("Popcorn_NotificationListener", e.toString());
                    }
                }
                return;
            }
            case 24: {
                PackageReceiver recv = (PackageReceiver) h;
                Context ctx = recv.context;
                Intent intent = recv.intent;
                // Without a data URI nothing happens. Otherwise the package name is its
                // scheme-specific part and is looked up through findAppInfo.
                Uri data = intent.getData();
                if (data != null) {
                    String pkg = data.getSchemeSpecificPart();
                    com.bumptech.glide.e_2.r("Popcorn_PackageManagerReceiver", "ACTION_PACKAGE_CHANGED = " + pkg);
                    ApplicationInfo ai = recv.findAppInfo(ctx, pkg);
                    // A missing ApplicationInfo is only logged. An enabled app goes to onEnabled
                    // and a disabled one to onDisabled, both with the original intent.
                    if (ai == null) Log.e("Popcorn_PackageManagerReceiver", "AppInfo is null!");
                    else if (ai.enabled) recv.onEnabled(ctx, intent);
                    else recv.onDisabled(ctx, intent);
                }
                return;
            }
            case 25: {
                com.bumptech.glide.manager.s_2 s = (com.bumptech.glide.manager.s_2) h;
                DeviceTypeUtil util = (DeviceTypeUtil) s.i;
                SimpleDateFormat fmt = DeviceTypeUtil.DATE_FORMAT;
                com.bumptech.glide.e_2.r("Popcorn_UhmDatabase", "onFirstDeviceList()");
                // The list is loaded before it is updated, so the update works on the loaded list.
                DeviceTypeUtil.loadDeviceList();
                DeviceTypeUtil.updateDeviceList();
                return;
            }
            case 26: {
                AboutGalaxyWearableActivity acty = (AboutGalaxyWearableActivity) h;
                // The progress view is set to visibility 4 before the update state is refreshed.
                acty.findViewById(R.id.progress_app_update).setVisibility(4);
                AboutGalaxyWearableActivity.refreshUpdateState(acty);
                return;
            }
            case 27: {
                NewManageNotificationActivity acty = (NewManageNotificationActivity) h;
                // The check comes after each 500 ms sleep, so at least 500 ms pass even when the
                // service is already ready. The thread stays blocked until then.
                do {
                    // An interrupt restores the flag and returns without calling the handler.
                    try { Thread.sleep(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
                } while (!NotificationServiceHolder.get(acty.context).isReady);
                androidx.picker.widget.e_2 handler = acty.handler;
                // The handler is only called when the activity has one.
                if (handler != null) handler.a(1);
                return;
            }
            default: {
                Log.i("Popcorn_SettingsActivity", "resetProgressDialogTimeOut run");
                SettingsActivity acty = (SettingsActivity) h;
                // dialogShowing is cleared in every case. The dialog is cancelled and its
                // reference dropped only if it is set and showing; a dialog that exists but is not
                // showing keeps its reference.
                acty.dialogShowing = false;
                Dialog dlg = acty.progressDialog;
                if (dlg != null && dlg.isShowing()) { acty.progressDialog.cancel(); acty.progressDialog = null; }
                return;
            }
        }
    }
}
