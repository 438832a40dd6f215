/*
 * Marker type for the account service binder; it adds nothing to IInterface.
 */
package app.sa.aidl;

import android.os.IInterface;

public interface SAService extends IInterface {
}
