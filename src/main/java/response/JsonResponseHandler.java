package response;

import android.util.Log;

/**
 * Logs the account server's answer to the message sent to the parent; nothing else waits for it.
 */
public final class JsonResponseHandler implements ResponseHandler {

    @Override
    public void onSuccess(String body) {
        Log.i("Popcorn_SendLMSHelper", "LMS(Send message to parent) - response : " + body);
    }
}
