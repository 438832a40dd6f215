package network;

import com.android.volley.NetworkResponse;

/**
 * The server's answer to a request that failed: its status and body, under both names the
 * callers read.
 */
public class FaultInfo extends NetworkResponse {

    public final int status;
    public final byte[] body;

    public FaultInfo(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
        this.status = response.statusCode;
        this.body = response.data;
    }
}
