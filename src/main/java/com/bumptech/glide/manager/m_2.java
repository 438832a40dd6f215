/*
 * Bundles many unrelated callbacks into one object: the int kind picked at construction names the
 * role, and target holds the object that role drives. The roles include Handler-based response
 * timers, a swipe-to-dismiss accessibility action, touchpad option selection that pushes both
 * earbud options to the device, an LMS send-error retry, window-insets handling, seek-bar
 * reactions for widget opacity or ambient volume, font delivery and a role-dependent toString.
 * Only onApplyInsets, e and toString switch on kind. Every other method casts target directly, so
 * calling a method whose cast does not match the stored target throws ClassCastException.
 */
package com.bumptech.glide.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.h4_2;

import com.bumptech.glide.e_2;
import sesl.material.AppBarLayout;
import com.google.android.material.appbar.SeslImmersiveScrollBehavior;
import sesl.material.SwipeDismissBehavior;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.CoreService;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.AboutGalaxyBudsActivity;
import com.samsung.accessory.hearablemgr.module.home.RuntimeUpdateCallback;
import com.samsung.accessory.hearablemgr.module.home.card.CardAmbientSound;
import com.samsung.accessory.hearablemgr.module.mainmenu.TouchpadActivity;
import com.samsung.accessory.popcornmgr.R;

import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import viewsupport.FitsSystemWindowsSupport;
import viewsupport.InsetsConsumer;
import viewsupport.InsetsSource;
import viewsupport.ViewInsetsHelper;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsWrapper;

import app.fota.message.LogCoredumpMessage;
import app.fota.message.TouchpadOptionsMessage;

import accessibility.ViewCommand;
import actions.MenuActionHandler;
import analytics.AnalyticsSettings;
import analytics.ValueCallback;
import app.util2.AppUtils;
import connection.TimeoutPolicy;
import app.broadcast.AlertDialogBuilder;
import graphics.InsetsPair;
import app.command.FragmentUtils;
import insets.InsetsHolder;
import app.util.SendLMSHelper;
import menu.MenuCallback;
import menu.MenuModel;
import network.ErrorHandler;
import network.ErrorResponse;
import network.FaultInfo;
import objects.ObjectChecks;
import app.ui.DialogButtonListener;
import app.ui.ItemSelectListener;
import app.ui.ListItemView;
import popup.PopupListener;
import session.SessionTask;
import swipe.DismissListener;
import tasks.DefaultTimeUnits;
import text.FontLoadCallback;
import app.popcorn.FontLoader;
import timer.WaitTimerHandler;
import update.ResultCallback;
import util.PopcornUtil;
import app.popcorn.settings.WidgetSettingBaseActivity;

/**
 * Shared implementation of several callbacks; {@link #kind} selects which role an instance plays
 * and {@link #target} holds the object it works on.
 */
public class m_2
  implements p_2, InsetsConsumer, ViewCommand, FontLoadCallback, ResultCallback, MenuCallback, ErrorHandler, h4_2, RuntimeUpdateCallback, ItemSelectListener, PopupListener, ValueCallback, app.ui.PageChangeListener {
  /**
   * Role selector. Values read in this class are 0 and 17 in toString, 1 in onApplyInsets, 12 in
   * e, and 8, 11 and 22 set by the typed constructors. Any other value takes the default branch of
   * each switch.
   */
  public int kind;
  /**
   * Its runtime type depends on kind, and each method casts it to the one type it needs, for
   * example Handler, TouchpadActivity or AppBarLayout.
   */
  public Object target;
  
  /**
   * Every kind except 22 gets a new WaitTimerHandler as target, so m_2(5) holds a
   * WaitTimerHandler. Kind 22 gets a TimeoutPolicy measured in minutes.
   */
  public m_2(int paramInt) {
    this.kind = paramInt;
    if (paramInt != 22) {
      this.target = new WaitTimerHandler();
      return;
    } 
    this.target = new TimeoutPolicy(DefaultTimeUnits.INSTANCE, TimeUnit.MINUTES);
  }
  
  /**
   * Nothing is defaulted here, so the caller must pair the kind with a target of the type that the
   * methods it later calls will cast to.
   */
  public m_2(int paramInt, Object paramObject) {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  /**
   * Stores the same handler in both target and h. start, remove and reset (which cast target) and
   * i, f and h (which use h) therefore act on one message queue.
   */
  public m_2(Handler paramHandler) {
    this.kind = 11;
    Handler handler = new Handler();
    this.target = paramHandler;
    this.h = paramHandler;
  }

  /**
   * Kind 11 is a response timer: the handler its timeouts are delivered to.
   */
  public Handler h;

  /**
   * Kind 11: arms the timeout for message id what, replacing one already armed.
   */
  public final void i(int what, long delayMillis) {
    // Only the low byte of the id is logged: an id of 0x1A3 logs "a3".
    com.bumptech.glide.e_2.r("Popcorn_WaitTimer", "start() : " + Integer.toHexString(what & 0xff));
    // Removing before sending keeps one pending timeout per id. Calling i(5, 3000) twice, one
    // second apart, leaves a single message that fires three seconds after the second call.
    this.h.removeMessages(what);
    this.h.sendEmptyMessageDelayed(what, delayMillis);
  }

  /**
   * Kind 11: the answer for what came, so its timeout is disarmed.
   */
  public final void f(int what) {
    this.h.removeMessages(what);
  }

  /**
   * Kind 11: disarms every timeout.
   */
  public final void h() {
    this.h.removeCallbacksAndMessages(null);
  }
  
  /**
   * Configures the behavior it wraps. Each factor is clamped into [0, 1], so 0.1 and 0.6 pass
   * through unchanged. d is the direction value that perform later reads. The getClass call
   * dereferences the argument, so a null behavior fails here rather than later.
   */
  public m_2(SwipeDismissBehavior paramSwipeDismissBehavior) {
    this.kind = 8;
    this.target = paramSwipeDismissBehavior;
    paramSwipeDismissBehavior.getClass();
    paramSwipeDismissBehavior.f = Math.min(Math.max(0.0F, 0.1F), 1.0F);
    paramSwipeDismissBehavior.g = Math.min(Math.max(0.0F, 0.6F), 1.0F);
    paramSwipeDismissBehavior.d = 0;
  }
  
  /**
   * Wraps the unit with the default time-unit source and delegates, so the instance ends up as
   * kind 22.
   */
  public m_2(TimeUnit paramTimeUnit) {
    this(new TimeoutPolicy(DefaultTimeUnits.INSTANCE, paramTimeUnit));
  }
  
  public m_2(TimeoutPolicy paramTimeoutPolicy) {
    this.kind = 22;
    this.target = paramTimeoutPolicy;
  }
  
  @Override
  public final void onValue(Object paramObject) {
    String str = (String)paramObject;
    ((SessionTask)this.target).clear();
    ((SessionTask)this.target).reload();
  }
  
  @Override
  public final boolean perform(View paramView) {
    // Acts only when the behavior's t check accepts the view; otherwise returns false so the
    // action counts as unhandled.
    int i;
    SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior)this.target;
    if (swipeDismissBehavior.t(paramView)) {
      WeakHashMap weakHashMap = ViewSupport.viewMap;
      boolean bool = true;
      // Layout direction 1 is right-to-left, so bool means the view is RTL.
      if (ViewInsetsHelper.getLayoutDirection(paramView) != 1)
        bool = false; 
      i = ((SwipeDismissBehavior)this.target).d;
      // The view slides left when d is 0 in RTL or d is 1 in LTR, and right otherwise. With d = 0
      // on an LTR view 300 px wide, the offset is +300.
      if ((i == 0 && bool) || (i == 1 && !bool)) {
        bool = true;
      } else {
        bool = false;
      } 
      i = paramView.getWidth();
      paramView.offsetLeftAndRight(bool ? -i : i);
      // The view is moved a full width and made transparent before the listener is told, so it is
      // already off-screen when onDismiss runs.
      paramView.setAlpha(0.0F);
      DismissListener dismissListener = ((SwipeDismissBehavior)this.target).b;
      if (dismissListener != null)
        dismissListener.onDismiss(paramView); 
      return true;
    } 
    return false;
  }
  
  /**
   * Unlike i, this does not clear an earlier message with the same id, so two calls leave two
   * pending timeouts.
   */
  public final void start(int paramInt, long paramLong) {
    e_2.r("Popcorn_WaitTimer", "start() : " + Integer.toHexString(paramInt & 0xFF));
    Message message = ((Handler)this.target).obtainMessage(paramInt);
    ((Handler)this.target).sendMessageDelayed(message, paramLong);
  }
  
  public final void remove(int paramInt) {
    e_2.r("Popcorn_WaitTimer", "remove() : " + Integer.toHexString(paramInt & 0xFF));
    ((Handler)this.target).removeMessages(paramInt);
  }
  
  @Override
  public final void onItemSelected(ListItemView paramListItemView, int paramInt) {
    // Selected side 0 handles the left earbud and any other value the right. Both branches then
    // send the left and right options together and close the popup.
    TouchpadActivity touchpadActivity = (TouchpadActivity)this.target;
    if (touchpadActivity.getSelectedSide() == 0) {
      // The list position is zero-based, so it is shifted to option numbers 1 to 4. Position 1
      // becomes option 2, the ambient-sound option.
      paramInt++;
      touchpadActivity.getClass();
      e_2.r("Popcorn_TouchpadActivity", "onLeftOptionPopupClickListener():: " + paramInt);
      if (paramInt != 1) {
        if (paramInt != 2) {
          if (paramInt != 3) {
            if (paramInt == 4) {
              // Option 4 is set directly only when the extra option is supported; otherwise
              // setLeftOption handles the value.
              if (TouchpadActivity.isExtraOptionSupported()) {
                // Options 1, 2 and 4 first undo volume control on this side, because the volume
                // option occupies both sides at once.
                if (touchpadActivity.isVolumeControlSelected())
                  touchpadActivity.resetVolumeControl(0); 
                touchpadActivity.getOptions().touchpadOptionLeft = 4;
                touchpadActivity.getLeftOptionText().setText(R.string.settings_touchpad_popup_txt4);
              } else {
                touchpadActivity.setLeftOption(paramInt);
              } 
            } else {
              touchpadActivity.setLeftOption(paramInt);
            } 
          } else {
            // Option 3 always sets both sides to 3. The snackbar is shown only when volume control
            // was not already selected, to point the user at the other side's role.
            if (!touchpadActivity.isVolumeControlSelected())
              AppUtils.showSnackbar(touchpadActivity, touchpadActivity.getString(R.string.settings_touchpad_option_toast_set_right_volume_up), 0); 
            touchpadActivity.getOptions().touchpadOptionLeft = 3;
            touchpadActivity.getOptions().touchpadOptionRight = 3;
            touchpadActivity.getLeftOptionText().setText(R.string.settings_touchpad_popup_txt3_left);
            touchpadActivity.getRightOptionText().setText(R.string.settings_touchpad_popup_txt3_right);
          } 
        } else {
          if (touchpadActivity.isVolumeControlSelected())
            touchpadActivity.resetVolumeControl(0); 
          touchpadActivity.getOptions().touchpadOptionLeft = 2;
          touchpadActivity.getLeftOptionText().setText(R.string.tips_ambient_sound);
        } 
      } else {
        if (touchpadActivity.isVolumeControlSelected())
          touchpadActivity.resetVolumeControl(0); 
        touchpadActivity.getOptions().touchpadOptionLeft = 1;
        touchpadActivity.getLeftOptionText().setText(touchpadActivity.getDefaultOptionText());
      } 
      CoreService coreService = Application.coreService;
      // Both values are narrowed to bytes, which fits the option numbers 1 to 4 used here.
      TouchpadOptionsMessage touchpadOptionsMessage = new TouchpadOptionsMessage((byte)touchpadActivity.getOptions().touchpadOptionLeft, (byte)touchpadActivity.getOptions().touchpadOptionRight);
      coreService.sendBuffer2(touchpadOptionsMessage);
      if (touchpadActivity.getOptionPopup() != null) {
        touchpadActivity.getOptionPopup().dismiss();
        touchpadActivity.setOptionPopup(null);
      } 
    } else {
      // Mirrors the left branch for the right earbud, resetting volume control with side 1 and
      // showing the other snackbar text.
      paramInt++;
      touchpadActivity.getClass();
      e_2.r("Popcorn_TouchpadActivity", "onOptionPopupClickListener():: " + paramInt);
      if (paramInt != 1) {
        if (paramInt != 2) {
          if (paramInt != 3) {
            if (paramInt == 4) {
              if (TouchpadActivity.isExtraOptionSupported()) {
                if (touchpadActivity.isVolumeControlSelected())
                  touchpadActivity.resetVolumeControl(1); 
                touchpadActivity.getOptions().touchpadOptionRight = 4;
                touchpadActivity.getRightOptionText().setText(R.string.settings_touchpad_popup_txt4);
              } else {
                touchpadActivity.setRightOption(paramInt);
              } 
            } else {
              touchpadActivity.setRightOption(paramInt);
            } 
          } else {
            if (!touchpadActivity.isVolumeControlSelected())
              AppUtils.showSnackbar(touchpadActivity, touchpadActivity.getString(R.string.settings_touchpad_option_toast_set_left_volume_down), 0); 
            touchpadActivity.getOptions().touchpadOptionLeft = 3;
            touchpadActivity.getOptions().touchpadOptionRight = 3;
            touchpadActivity.getLeftOptionText().setText(R.string.settings_touchpad_popup_txt3_left);
            touchpadActivity.getRightOptionText().setText(R.string.settings_touchpad_popup_txt3_right);
          } 
        } else {
          if (touchpadActivity.isVolumeControlSelected())
            touchpadActivity.resetVolumeControl(1); 
          touchpadActivity.getOptions().touchpadOptionRight = 2;
          touchpadActivity.getRightOptionText().setText(R.string.tips_ambient_sound);
        } 
      } else {
        if (touchpadActivity.isVolumeControlSelected())
          touchpadActivity.resetVolumeControl(1); 
        touchpadActivity.getOptions().touchpadOptionRight = 1;
        touchpadActivity.getRightOptionText().setText(touchpadActivity.getDefaultOptionText());
      } 
      CoreService coreService = Application.coreService;
      TouchpadOptionsMessage touchpadOptionsMessage = new TouchpadOptionsMessage((byte)touchpadActivity.getOptions().touchpadOptionLeft, (byte)touchpadActivity.getOptions().touchpadOptionRight);
      coreService.sendBuffer2(touchpadOptionsMessage);
      if (touchpadActivity.getOptionPopup() != null) {
        touchpadActivity.getOptionPopup().dismiss();
        touchpadActivity.setOptionPopup(null);
      } 
    } 
  }
  
  @Override
  public final void onError(ErrorResponse paramErrorResponse) {
    FaultInfo faultInfo = paramErrorResponse.response;
    // The fault bytes are decoded with the platform default charset, only for logging.
    String str = new String(faultInfo.data);
    int i = faultInfo.statusCode;
    Log.i("Popcorn_SendLMSHelper", "Fail to send Message to parent, Status Code(" + i + "), Fault Code (" + str + ")");
    // Only status 403 leads to a retry. Other codes are just logged.
    if (i == 403) {
      Log.i("Popcorn_SendLMSHelper", "retryWithNewAccessToken() numberRetry: " + SendLMSHelper.retryCount);
      // retryCount is static and this method only raises it. After one consent request, any
      // further 403 seen here is only logged.
      if (SendLMSHelper.retryCount < 1) {
        SendLMSHelper.retryCount++;
        ((SendLMSHelper)this.target).requestConsent();
      } 
    } 
  }
  
  public final boolean isErrorLogAgreed() {
    // True only when the system setting equals 1. A missing setting falls back to 0 and gives
    // false.
    return (Settings.System.getInt(((AnalyticsSettings)this.target).context.getContentResolver(), "samsung_errorlog_agree", 0) == 1);
  }
  
  @Override
  public final void onCheckComplete() {
    ((AboutGalaxyBudsActivity)this.target).findViewById(R.id.progress_app_update).setVisibility(4);
    AboutGalaxyBudsActivity aboutGalaxyBudsActivity = (AboutGalaxyBudsActivity)this.target;
    int i = AboutGalaxyBudsActivity.INITIAL_STATE;
    aboutGalaxyBudsActivity.refreshUpdateState();
  }
  
  public final void reset() {
    e_2.r("Popcorn_WaitTimer", "reset() : " + this);
    ((Handler)this.target).removeCallbacksAndMessages(null);
  }
  
  @Override
  public final WindowInsetsWrapper onApplyInsets(View paramView, WindowInsetsWrapper paramWindowInsetsWrapper) {
    int i;
    // Both branches return the insets unchanged, so views further down still receive them.
    switch (kind) {
      default:
        ((InsetsHolder)this.target).leftInset = paramWindowInsetsWrapper.getSystemWindowInsetLeft();
        ((InsetsHolder)this.target).topInset = paramWindowInsetsWrapper.getSystemWindowInsetTop();
        ((InsetsHolder)this.target).rightInset = paramWindowInsetsWrapper.getSystemWindowInsetRight();
        ((InsetsHolder)this.target).applyInsets();
        return paramWindowInsetsWrapper;
      case 1:
        i = AppBarLayout.U;
        InsetsSource insetsSource = paramWindowInsetsWrapper.source;
        // The pair for type 7 is logged as sysInsets and kept in T. The pair for type 64 is logged
        // as tappableInsets and kept in S.
        InsetsPair insetsPair2 = insetsSource.getInsets(7);
        InsetsPair insetsPair1 = insetsSource.getInsets(64);
        // The immersive behavior is refreshed only when either cached pair changed, so repeated
        // identical insets do no work.
        if (!insetsPair1.equals(((AppBarLayout)this.target).S) || !insetsPair2.equals(((AppBarLayout)this.target).T)) {
          Log.d("AppBarLayout", "[onApplyWindowInsets] sysInsets : " + insetsPair2 + ", tappableInsets : " + insetsPair1);
          if (AppBarLayout.a((AppBarLayout)this.target) != null) {
            SeslImmersiveScrollBehavior seslImmersiveScrollBehavior = AppBarLayout.a((AppBarLayout)this.target);
            // The behavior's refresh calls run only when its D reference is set.
            if (seslImmersiveScrollBehavior.D != null) {
              seslImmersiveScrollBehavior.O();
              seslImmersiveScrollBehavior.a0();
              seslImmersiveScrollBehavior.D.f(seslImmersiveScrollBehavior.t());
            } 
          } 
          ((AppBarLayout)this.target).T = insetsPair2;
          ((AppBarLayout)this.target).S = insetsPair1;
        } 
        AppBarLayout appBarLayout = (AppBarLayout)this.target;
        appBarLayout.getClass();
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        // The layout keeps the insets only when it fits system windows; otherwise it stores null.
        WindowInsetsWrapper windowInsetsWrapper = FitsSystemWindowsSupport.getFitsSystemWindows(appBarLayout) ? paramWindowInsetsWrapper : null;
        if (!ObjectChecks.equal(appBarLayout.m, windowInsetsWrapper)) {
          appBarLayout.m = windowInsetsWrapper;
          // Drawing is enabled only when x is set and the top inset is positive. The layout is
          // re-requested only when the stored insets actually changed.
          appBarLayout.setWillNotDraw(!(appBarLayout.x != null && appBarLayout.getTopInset() > 0));
          appBarLayout.requestLayout();
        } 
        return paramWindowInsetsWrapper;
    } 
  }
  
  @Override
  public final boolean onMenuItemSelected(MenuModel paramMenuModel, MenuItem paramMenuItem) {
    MenuActionHandler menuActionHandler = (MenuActionHandler)this.target;
    menuActionHandler.getClass();
    // Always reports the item as not handled, leaving selection to other handlers.
    return false;
  }
  
  public final void e(SeslSeekBar paramSeslSeekBar, int paramInt) {
    switch (this.kind) {
      case 12: {
        // Seek-bar steps are tens of percent. Position 7 stores 70 in the settings and shows "70%"
        // formatted with the activity's locale.
        int level = paramInt * 10;
        WidgetSettingBaseActivity widgetSettingBaseActivity = (WidgetSettingBaseActivity)this.target;
        widgetSettingBaseActivity.currentSettings.a = level;
        String str = String.format(widgetSettingBaseActivity.locale, "%d%%", Integer.valueOf(level));
        ((WidgetSettingBaseActivity)this.target).alphaText.setText(str);
        ((WidgetSettingBaseActivity)this.target).refreshPreview();
        WidgetSettingBaseActivity activity = (WidgetSettingBaseActivity)this.target;
        // Text shadow on the preview depends on whether the current settings count as the default
        // level.
        PopcornUtil.applyTextShadow(activity.previewContainer, PopcornUtil.isDefaultLevel(activity.getApplicationContext(), ((WidgetSettingBaseActivity)this.target).currentSettings));
        return;
      }
      default: {
        FragmentUtils.logInt("onAmbientVolumeChanged : ", paramInt, "Popcorn_CardAmbientSound");
        CoreService coreService = ((CardAmbientSound)this.target).device;
        // The new level is recorded in the device state and also sent to the device as a message
        // built from that level.
        coreService.deviceState.ambientVolume = paramInt;
        coreService.sendBuffer2(new LogCoredumpMessage(paramInt));
        ((CardAmbientSound)this.target).getClass();
        String str = CardAmbientSound.getVolumeSubtext(paramInt);
        CardAmbientSound cardAmbientSound = (CardAmbientSound)this.target;
        cardAmbientSound.binding.description.setText(str);
        // The same subtext goes to the visible description and the seek bar's content description,
        // so screen readers read the new level.
        cardAmbientSound.binding.seekBarLayout.setContentDescription(str);
        Context context = Application.instance;
        AccessibilityManager accessibilityManager = (AccessibilityManager)context.getSystemService("accessibility");
        // The announcement is skipped when the accessibility service is unavailable or disabled.
        if (accessibilityManager != null && accessibilityManager.isEnabled()) {
          AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(16384);
          accessibilityEvent.getText().clear();
          accessibilityEvent.getText().add(str);
          accessibilityEvent.setPackageName(context.getPackageName());
          accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
        } 
        PopcornUtil.performHaptic(paramSeslSeekBar);
        // Warn once about howling when the ambient volume is raised to level 2 or above
        if (paramInt >= 2 && !e_2.B("preference_ambient_sound.ambient_volume_howling_caution_done", false)) {
          Context activity = ((CardAmbientSound)this.target).activity;
          AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
          alertDialogBuilder.setTitle(activity.getString(R.string.ambient_sound_howling_caution_title));
          alertDialogBuilder.setMessage(activity.getString(R.string.ambient_sound_howling_caution_desc));
          alertDialogBuilder.setPositiveButton(activity.getString(R.string.ok), new DialogButtonListener(2));
          alertDialogBuilder.show();
          // The preference flag is written right after the dialog is shown, so later raises to
          // level 2 or above skip the caution.
          e_2.D0("preference_ambient_sound.ambient_volume_howling_caution_done", Boolean.TRUE);
        } 
        return;
      }
    } 
  }
  
  @Override
  public final void onFontRetrieved(Typeface paramTypeface) {
    FontLoader fontLoader = (FontLoader)this.target;
    // The view is refreshed only when applyTypeface reports that the typeface was taken.
    if (fontLoader.applyTypeface(paramTypeface))
      fontLoader.refresh(false); 
  }
  
  @Override
  public final void onMenuChanged(MenuModel paramMenuModel) {}
  
  @Override
  public final String toString() {
    // Kind 17 returns the target Locale's language code, kind 0 appends the fragment target to the
    // default text, and any other kind returns the default Object text.
    switch (this.kind) {
      default:
        return super.toString();
      case 17:
        return ((Locale)this.target).getLanguage();
      case 0:
        break;
    } 
    return super.toString() + "{fragment=" + (n_2)this.target + "}";
  }
}
