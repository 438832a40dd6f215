/*
 * Handles the callbacks of an access-token request and also refreshes a settings switch; the role
 * depends on what the two Object fields were built with. As a request listener, target is a g_2
 * and controller is a PopcornWorker. onSuccess parses the JSON into SaAuthInfoResponse and hands
 * it to the worker, and onError converts the network error and forwards it to handleTokenError. As
 * a toggle refresher, target is a SearchTagsHost and controller is a PopcornController, and
 * refreshToggle copies the controller's current value into the host's switch. Calling a method
 * that belongs to the other role fails with ClassCastException.
 */
package app.elsanor.handler;

import app.bluetooth.CommonUtils;
import app.popcorn.PopcornWorker;
import app.popcorn2.PopcornController;
import profile.util.ElsaNorLog;

import com.google.gson.internal.g_2;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaAuthInfoResponse;
import com.samsung.accessory.hearablemgr.module.elsanor.server.response.SaJsonErrorResponse;

import holders.SearchTagsHost;

import requests.ErrorListener;
import network.ErrorResponse;
import requests.SuccessListener;

import json.JsonUtils;

/**
 * Shared handler: as a request listener the pair is (request, worker),
 * as a toggle refresher the pair is (host, controller).
 */
public final class AccessTokenHandler implements SuccessListener, ErrorListener {
  public final Object target;
  public final Object controller;

  public AccessTokenHandler(Object oTarget, Object  oController) {
    this.target = oTarget;
    this.controller = oController;
  }

  @Override
  public final void onSuccess(String json) {
    g_2 target = (g_2) this.target;
    PopcornWorker controller = (PopcornWorker) this.controller;

    // Acts only as a null check: a null target throws NullPointerException before anything is
    // logged.
    target.getClass();

    try {
      ElsaNorLog.logInfo("SaGetAccessTokenRequest", "handleSuccessResponse");
      SaAuthInfoResponse authInfo = (SaAuthInfoResponse) JsonUtils.fromJson(SaAuthInfoResponse.class, json);
      controller.onAuthInfoReceived(authInfo);
    } catch (Exception e) {
      ElsaNorLog.logError("SaGetAccessTokenRequest", "handleSuccessResponse - Exception" + e.getMessage());
      controller.handleTokenError(new SaJsonErrorResponse());
    }
  }

  public final void refreshToggle() {
    SearchTagsHost target = (SearchTagsHost) this.target;
    PopcornController controller = (PopcornController) this.controller;
    target.getClass();
    // Unboxes the controller's Boolean, so a null result throws NullPointerException here.
    boolean checked = controller.getData2();
    target.switchButton.setChecked(checked);
  }

  @Override
  public final void onError(ErrorResponse error) {
    g_2 target = (g_2) this.target;
    PopcornWorker controller = (PopcornWorker) this.controller;

    target.getClass();
    ElsaNorLog.logInfo("SaGetAccessTokenRequest", "handleErrorResponse");
    SaJsonErrorResponse errorResponse = CommonUtils.parseErrorResponse(error);
    controller.handleTokenError(errorResponse);
  }

}
