/*
 * Abstract Binder base for SAService implementations, with one constant, NO_FLAGS, equal to 0.
 */
package app.sa.aidl;

import android.os.Binder;

public abstract class SAServiceStub extends Binder implements SAService {

    public static final int NO_FLAGS = 0;

}
