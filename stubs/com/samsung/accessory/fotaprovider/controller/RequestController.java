package com.samsung.accessory.fotaprovider.controller;

/**
 * Stand-in for the device provider SDK's request controller, the base the app's FOTA controllers
 * extend to answer the phone's firmware update requests for the earbuds. The SDK and its service
 * can't be had, so it adds nothing.
 */
public abstract class RequestController {
}
