/*
 * Binder that hands a bound client the MainService it was created with.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    public final MainService service;

    public ServiceBinder(MainService mainService) {
        this.service = mainService;
    }
}
