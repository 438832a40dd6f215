/*
 * Android service whose binder, built in an instance initializer, is returned from every onBind.
 * It returns START_STICKY from onStartCommand, and on dump copies the buds log files when storage
 * is scoped and the log manager is not cancelled.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bumptech.glide.e_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class MainService extends Service {
    public final ServiceBinder binder;

    {
        // An instance initializer runs before any constructor body, so binder exists before the
        // system can call onBind.
        binder = new ServiceBinder(this);
    }

    @Override
    public final void dump(FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        e_2.r("Popcorn_MainService", "dump sys");

        BudsLogManager budsLogManager = BudsLogManager.getInstance();
        // A cancelled log manager skips the copy entirely.
        if (budsLogManager.cancelled) {
            return;
        }

        BudsLogManager budsLogManager2 = BudsLogManager.getInstance();
        budsLogManager2.getClass();
        if (BudsLogManager.isScopedStorage()) {
            budsLogManager2.copyLogFiles();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        e_2.r("Popcorn_MainService", "onBind()");
        return binder;
    }

    @Override
    public final void onCreate() {
        e_2.r("Popcorn_MainService", "onCreate()");
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        e_2.r("Popcorn_MainService", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        e_2.r("Popcorn_MainService", "onStartCommand()");
        // START_STICKY asks Android to recreate the service after it is killed, in which case
        // onStartCommand may get a null intent.
        return START_STICKY;
    }
}
