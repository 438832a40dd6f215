package registration;

import android.os.Bundle;
import android.util.Log;

import app.task.Task;
import serviceconfig.ServiceConfig;

/**
 * Stand-in for the analytics SDK's service registration, which is not served. With no diagnostics
 * service to register with, running it records the registration bundle in the log.
 */
public class ServiceConfigEvent implements Task {

    public final ServiceConfig config;
    public final Bundle bundle;

    public ServiceConfigEvent(ServiceConfig config, Bundle bundle) {
        this.config = config;
        this.bundle = bundle;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void run() {
        Log.i("Popcorn_ServiceConfigEvent", "register : " + bundle);
    }
}
