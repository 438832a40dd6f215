/*
 * Runs a bound service whose Messenger hands client messages to a dedicated worker thread, and
 * ties the shared BudsControllerMessengerManager's broadcast receiver to the service's lifetime.
 * onCreate registers the manager's eventReceiver for the core service's status, extended status,
 * ambient sound, touchpad lock and device-connected broadcasts and installs a callback on the
 * worker. onUnbind drops the bound client's messenger from the manager's list. onDestroy
 * unregisters the receiver and stops the worker's looper. Android calls onCreate before onBind,
 * onUnbind and onDestroy, so instance is always set by the time those methods use it.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Messenger;

import com.bumptech.glide.e_2;

import compat.ReceiverCompat;
import app.gif.CallbackHandler;
import app.util.ThreadHandler;
import messenger.BudsControllerMessengerManager;

public class BudsControllerMessengerService extends Service
{
  /**
   * Set to this service in onCreate and used later to look up the manager; it stays null until
   * onCreate has run.
   */
  public BudsControllerMessengerService instance;
  /**
   * The messenger that onUnbind removes from the manager's messengers list.
   */
  public Messenger clientMessenger;
  public final Messenger messenger;
  public final ThreadHandler worker;

  public BudsControllerMessengerService ()
  {
    // The worker is created in the constructor so that the Messenger below can wrap it before any
    // client binds.
    this.worker = ThreadHandler.create("buds_controller_messenger_service_worker@" + this);
    // Messages sent by bound clients run on the worker thread, not on the main thread.
    this.messenger = new Messenger(this.worker);
  }

  @Override
  public final IBinder onBind (Intent intent)
  {
    e_2.r("Popcorn_BudsControllerMessengerService", "onBind()");
    // Every client gets the same binder, so all clients share the one worker queue.
    return this.messenger.getBinder();
  }

  @Override
  public final void onCreate ()
  {
    e_2.r("Popcorn_BudsControllerMessengerService", "onCreate()");
    super.onCreate();
    this.instance = this;
    BudsControllerMessengerManager mgr = BudsControllerMessengerManager.getInstance(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
    filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
    filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AMBIENT_SOUND_UPDATED");
    filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
    filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
    // The receiver is not exported, so only broadcasts from inside the app reach it.
    ReceiverCompat.registerReceiver(BudsControllerMessengerManager.appContext, mgr.eventReceiver, filter, null, Context.RECEIVER_NOT_EXPORTED);
    this.worker.callback = new CallbackHandler(2, this);
    return;
  }

  @Override
  public final void onDestroy ()
  {
    e_2.r("Popcorn_BudsControllerMessengerService", "onDestroy()");
    super.onDestroy();
    // Uses the same manager instance that onCreate registered the receiver on.
    BudsControllerMessengerManager mgr = BudsControllerMessengerManager.getInstance(this.instance);
    BudsControllerMessengerManager.appContext.unregisterReceiver(mgr.eventReceiver);
    // After the looper quits, messages still queued for the Messenger are no longer handled.
    this.worker.getLooper().quit();
  }

  @Override
  public final boolean onUnbind (Intent intent)
  {
    e_2.r("Popcorn_BudsControllerMessengerService", "onUnbind()");
    BudsControllerMessengerManager mgr = BudsControllerMessengerManager.getInstance(this.instance);
    // Removing the messenger keeps the manager from holding on to a client that has unbound.
    mgr.messengers.remove(this.clientMessenger);
    return super.onUnbind(intent);
  }
}
