package network;

import com.android.volley.VolleyError;

/**
 * A failed request: the server's answer, or null when none arrived (no network, timeout).
 */
public class ErrorResponse extends VolleyError {

    public final FaultInfo response;
    public final FaultInfo faultInfo;

    public ErrorResponse(VolleyError error) {
        super(error);
        this.response = error.networkResponse != null ? new FaultInfo(error.networkResponse) : null;
        this.faultInfo = this.response;
    }
}
