/*
 * Logs the action of each broadcast it receives, under its own tag, and takes no other action.
 */
package com.samsung.accessory.hearablemgr.core.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.e_2;

public class BluetoothReceiver extends BroadcastReceiver
{
  @Override
  public final void onReceive (Context context, Intent intent)
  {
    e_2.r("Popcorn_BluetoothReceiver", "onReceive() : " + intent.getAction());
  }
}
