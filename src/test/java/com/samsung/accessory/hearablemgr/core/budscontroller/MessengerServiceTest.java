/*
 * Binds the messenger service as another app would, registers a client Messenger whose handler
 * parses each reply's JSON into a shared list, and sends JSON requests to check the answers and
 * the state they set on the paired earbuds. bind pairs the earbuds first. Its connect message then
 * gives the service the client, and the tests send requests only after the "connected" notice
 * comes back. Replies arrive on the main looper, and reply matches them by msg_id.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.Earbuds;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import earbuds.EarbudsState;

/** Another app binds the messenger service and talks JSON with it. */
@RunWith(AppTestRunner.class)
public class MessengerServiceTest {
    /**
     * Holds every reply parsed so far, in arrival order; a test may clear it to count only later
     * replies.
     */
    private final List<JSONObject> replies = new ArrayList<>();
    private Messenger service;
    private EarbudsState buds;

    @Before
    public void bind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Earbuds.pairAndConnect(app));
        buds = Earbuds.device().state;
        Intent intent = new Intent(MsgConstant.ACTION_MESSENGER);
        // The service is created and bound directly, and its binder is wrapped so messages can be
        // sent to it.
        service = new Messenger(Robolectric.buildService(BudsControllerMessengerService.class, intent).create().get().onBind(intent));
        Messenger client = new Messenger(new Handler(Looper.getMainLooper(), message -> {
            try {
                // Each reply's JSON sits in its Bundle under "string".
                replies.add(new JSONObject(((Bundle) message.obj).getString("string")));
            } catch (JSONException e) {
                // A reply that is not JSON fails the test instead of being skipped.
                throw new AssertionError(e);
            }
            return true;
        }));
        // The client Messenger goes in obj, not replyTo, and this message must come before any
        // request so the service has somewhere to answer.
        Message hello = Message.obtain(null, MsgConstant.MSG_ID_CONNECTED);
        hello.obj = client;
        service.send(hello);
        assertEquals("connected", reply("changed_connection_state").getJSONObject("extra").getString("connection_state"));
    }

    @Test
    public void clientGetsTheEarbudsStateAndSetsThem() throws Exception {
        // The req_id comes back in the answer, so a client can match answers to requests.
        send("{\"msg_id\":\"get_device\",\"req_id\":7,\"req_node\":\"watch\"}");
        JSONObject state = reply("get_device_rsp");
        assertEquals(7, state.getInt("req_id"));
        JSONObject extra = state.getJSONObject("extra");
        // These values are the earbuds' state as the Earbuds helper paired them.
        assertEquals(90, extra.getInt("battery_l"));
        assertEquals("in_ear", extra.getString("placement_r"));
        assertEquals("off", extra.getString("noise_controls"));
        // block_touch maps to the touch lock, and noise_controls "ambient" maps to ambient sound.
        send("{\"msg_id\":\"set_device\",\"req_id\":8,\"extra\":{\"block_touch\":true,\"noise_controls\":\"ambient\"}}");
        assertEquals(8, reply("set_device_rsp").getInt("req_id"));
        assertTrue(Earbuds.await(() -> buds.touchpadLocked && buds.ambientSound));
    }

    /** A change on the earbuds reaches the client; a status that leaves the client's state as it was is not sent. */
    @Test
    public void earbudsChangesAreSentToTheClientOnce() throws Exception {
        Earbuds.device().update(state -> state.placementLeft = EarbudsState.PLACEMENT_IN_OPEN_CASE);
        assertEquals("in_open_case", reply("changed_device").getJSONObject("extra").getString("placement_l"));
        // Clearing here makes the later count cover only the two updates below.
        replies.clear();
        // Charging is not part of the state a client gets, so its status changes nothing for it.
        Earbuds.device().update(state -> state.chargingCase = true);
        Earbuds.device().update(state -> state.batteryCase = 59);
        assertEquals(59, reply("changed_device").getJSONObject("extra").getInt("battery_c"));
        // One reply for two updates shows that the charging change sent nothing.
        assertEquals(1, replies.size());
    }

    private void send(String json) throws Exception {
        // Requests carry their JSON in a Bundle under KEY_STRING, with MSG_ID_JSON as the
        // message's what.
        Message request = Message.obtain(null, MsgConstant.MSG_ID_JSON);
        Bundle bundle = new Bundle();
        bundle.putString(MsgConstant.KEY_STRING, json);
        request.obj = bundle;
        service.send(request);
    }

    /** The first reply of that kind, once it has come. */
    private JSONObject reply(String msgId) throws Exception {
        // Polls until a reply with this id is in the list, then returns the earliest one; an older
        // reply of the same id wins unless the list was cleared.
        assertTrue(Earbuds.await(() -> replies.stream().anyMatch(reply -> msgId.equals(reply.optString("msg_id")))));
        return replies.stream().filter(reply -> msgId.equals(reply.optString("msg_id"))).findFirst().get();
    }
}
