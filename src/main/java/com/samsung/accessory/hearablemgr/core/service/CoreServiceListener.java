/*
 * Receives each parsed earbud message from CoreService.onSppMessage.
 */
package com.samsung.accessory.hearablemgr.core.service;

import app.fota.message.MessagePacket;

public interface CoreServiceListener
{
  void onMessage(MessagePacket message);
}
