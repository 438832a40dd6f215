package connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.samsung.accessory.hearablemgr.Application;

/**
 * State of the phone's data connection.
 */
public final class ConnectionState {

    /**
     * True when the active network is roaming: the update screens take a mobile connection that
     * answers true as the roaming case and show their roaming alert.
     */
    public static boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) Application.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isRoaming();
    }
}
