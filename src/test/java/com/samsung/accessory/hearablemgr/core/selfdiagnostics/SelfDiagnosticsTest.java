/*
 * Drives the self-diagnostics service as an outside client would, only through Messenger messages
 * to a service that Robolectric builds in-process. Each test connects the earbuds or leaves them
 * absent, calls bind to create the service and register, then sends JSON with request and checks
 * each answer with reply in arrival order. Every outgoing message carries a replyTo Messenger on
 * the main looper, which appends copies of the service's answers to replies. The read counter
 * marks how far the test has consumed them, so each reply call must name the kind of the next
 * unread answer. The firmware server lives for the whole class, and setUp points the app at it and
 * publishes the earbuds' firmware again before each test.
 */
package com.samsung.accessory.hearablemgr.core.selfdiagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.samsung.accessory.hearablemgr.AppTestRunner;
import com.samsung.accessory.hearablemgr.CompanionHost;
import com.samsung.accessory.hearablemgr.Earbuds;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils.SDInstanceHolder;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import earbuds.EarbudsState;
import firmware.FirmwareServer;

/**
 * A diagnostics client binds the self-diagnostics service, registers its Messenger (3090) and
 * sends JSON requests (3001); the checks run on the earbuds and the answers come back as 3002, or
 * 3003 when the earbuds are not there. The latest-software check asks the firmware server stand-in
 * (the earbuds run R175XXU0AUA1) and the companion host stand-in (installed at its VERSION).
 */
@RunWith(AppTestRunner.class)
public class SelfDiagnosticsTest {
    /**
     * Answers in arrival order, filled by the main-looper handler in send. It is never cleared, so
     * the answers of an earlier bind stay in it and read carries on past them.
     */
    private final List<Message> replies = new ArrayList<>();
    /** How many of the replies the test has read. */
    private int read;
    private Application app;
    /**
     * Replaced by every bind; the unbind test calls unbind on it to end a session.
     */
    private ServiceController<SelfDiagnosticsService> controller;
    /**
     * The client's end of the binder that onBind returned; send posts every message through it.
     */
    private Messenger service;
    private static FirmwareServer server;
    /**
     * Every latest-software query reuses request id 9, so its answers are told apart only by their
     * order.
     */
    private static final String LATEST_SOFTWARE = "{\"requestId\":\"9\",\"requestType\":\"requestTest\",\"testItem\":\"latestSoftware\"}";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class with 0 passed; setUp hands its url() to the app.
        server = FirmwareServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Removes the companion.latest value that setUp and the first test set.
        System.clearProperty("companion.latest");
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CompanionHost.install(app);
        // Set again before every test, because latestSoftwareFailsWithoutTheFirmwareServer points
        // it at a stopped server.
        System.setProperty("fota.server.url", server.url());
        // Publishes the version the earbuds run, so each test starts with the firmware at its
        // latest. This undoes the newer version the first test publishes.
        server.publish("SM-R175FOTA", "R175XXU0AUA1");
        // Listing the installed VERSION as the latest host version makes wearableUpdateStatus
        // start as latest.
        System.setProperty("companion.latest", "com.samsung.android.app.watchmanager=" + CompanionHost.VERSION);
    }

    /** Up to date on both sides is normal; newer firmware and a newer host need action. */
    @Test
    public void latestSoftwareComparesWithTheLatestVersions() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        bind();
        assertLatestSoftware("normal", "latest", "latest");

        // Publishing a newer firmware than the one the earbuds run moves deviceUpdateStatus to
        // old. The failing-server test ties deviceUpdateStatus to this server.
        server.publish("SM-R175FOTA", "R175XXU0AUB2");
        // The latest host listed here, 2.3.0, differs from the installed VERSION, and the test
        // expects wearableUpdateStatus to be old.
        System.setProperty("companion.latest", "com.samsung.android.app.watchmanager=2.3.0");
        assertLatestSoftware("actionRequired", "old", "old");
    }

    @Test
    public void latestSoftwareFailsWithoutTheFirmwareServer() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        bind();
        // A second server is started only for its url and is stopped before the request. The
        // firmware check then fails, while the host check still reads companion.latest and stays
        // latest.
        FirmwareServer down = FirmwareServer.start(0);
        System.setProperty("fota.server.url", down.url());
        down.stop();
        assertLatestSoftware("actionRequired", "failed", "latest");
    }

    /** Asks the latest-software check; its result, then the earbuds' and the host's status. */
    private void assertLatestSoftware(String result, String device, String wearable) throws Exception {
        request(LATEST_SOFTWARE);
        JSONObject answer = reply(3002).getJSONObject("testResult");
        // The three fields are joined into one string, so a failure shows all three values and not
        // only the first mismatch.
        assertEquals(result + " " + device + " " + wearable, answer.getString("result") + " "
                + answer.getString("deviceUpdateStatus") + " " + answer.getString("wearableUpdateStatus"));
    }

    @Test
    public void wearDetectionReadsTheEarbuds() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        // Only the left bud leaves the ear; the right keeps its default placement, which the test
        // expects to read as wear.
        Earbuds.device().update(buds -> buds.placementLeft = EarbudsState.PLACEMENT_OUTSIDE);
        assertTrue(Earbuds.awaitStatus(() -> true));
        bind();
        // The request is sent after the placement change is delivered, so wearDetection sees the
        // left bud outside.
        request("{\"requestId\":\"1\",\"requestType\":\"requestTest\",\"testItem\":\"wearDetection\"}");
        JSONObject result = reply(3002).getJSONObject("testResult");
        assertEquals("actionRequired", result.getString("result"));
        assertEquals("notWear", result.getString("leftState"));
        assertEquals("wear", result.getString("rightState"));
    }

    /** Speaker, mic and charging tests are answered by the earbuds, from their own state. */
    @Test
    public void earbudsAnswerTheirTests() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        // The right bud goes into the closed case, and the case is marked as charging; the left
        // bud keeps its default placement.
        Earbuds.device().update(buds -> {
            buds.placementRight = EarbudsState.PLACEMENT_IN_CLOSED_CASE;
            buds.chargingCase = true;
        });
        bind();
        // With no operation, test() builds content {"selection":"left"} under request id 2.
        request(test("speaker", "left", null));
        assertEquals(1, reply(3002).getInt("testedBuds"));
        // The mic test targets the right bud, which lies in the closed case set above. Its answer
        // is fail and repeats the operation it was given.
        request(test("mic", "right", "micTestStart"));
        JSONObject mic = reply(3002).getJSONObject("testResult");
        assertEquals("fail", mic.getString("result"));
        assertEquals("micTestStart", mic.getString("operation"));
        // With no selection and no operation, content is the empty object {}.
        request(test("cableCharging", null, null));
        assertEquals("normal", reply(3002).getJSONObject("testResult").getString("result"));
        request(test("wirelessCharging", null, null));
        JSONObject wireless = reply(3002).getJSONObject("testResult");
        assertEquals("actionRequired", wireless.getString("result"));
        assertEquals("1", wireless.getString("details"));
    }

    @Test
    public void requestWithoutEarbudsFails() throws Exception {
        // No pairAndConnect comes first, so the service has no earbuds and answers with kind 3003.
        // That answer repeats the request id 5.
        bind();
        request("{\"requestId\":\"5\",\"requestType\":\"requestTest\",\"testItem\":\"wearDetection\"}");
        JSONObject error = reply(3003);
        assertEquals("5", error.getString("requestId"));
        assertEquals("budsDisconnected", error.getJSONObject("errorDetails").getString("errorCode"));
    }

    /** A test the earbuds have not answered fails when they go. */
    @Test
    public void pendingTestFailsWhenTheEarbudsDisconnect() throws Exception {
        // Leaves the speaker test with request id 2 pending in the service.
        speakerTestOnABudThatIsOff();
        assertTrue(Earbuds.disconnect(app));
        // The 3003 answer carries id 2, the fixed id of every request built by test().
        assertEquals("2", reply(3003).getString("requestId"));
    }

    /**
     * Unbinding stops a speaker test still running on the earbuds; a new client then gets each
     * answer of the earbuds once.
     */
    @Test
    public void unbindEndsTheSessionAndANewOneWorks() throws Exception {
        speakerTestOnABudThatIsOff();
        // Ends the session while the left speaker test is still pending.
        controller.unbind();
        // Waits until the earbuds' state holds exactly the single byte 1 under key 0xEB; the test
        // takes this as the stop having reached them.
        assertTrue(Earbuds.await(() -> Arrays.equals(new byte[]{1}, Earbuds.device().state.values.get(0xEB))));

        // Opens a fresh service and client. The replies list still holds the first session's
        // answers, and read continues after them.
        bind();
        request(test("speaker", "right", null));
        assertEquals(0, reply(3002).getInt("testedBuds"));
        // Leaves time for any late or repeated answer from either session to arrive. Once it has
        // passed, read equal to replies.size() shows that no answer came beyond those already
        // read.
        Thread.sleep(300);
        assertTrue(Earbuds.await(() -> true));
        assertEquals(read, replies.size());
    }

    /** The service answers version and device questions itself. */
    @Test
    public void versionAndDeviceInfoAreAnswered() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        bind();
        request("{\"requestId\":\"3\",\"requestType\":\"apiVersion\"}");
        assertEquals("1.0", reply(3002).getString("apiVersion"));
        request("{\"requestId\":\"4\",\"requestType\":\"deviceInfo\",\"requestedDeviceInfo\":\"deviceVersion\"}");
        assertEquals(Earbuds.device().state.swVersion, reply(3002).getString("deviceVersion"));
        request("{\"requestId\":\"5\",\"requestType\":\"stopTest\",\"testItem\":\"mic\"}");
        JSONObject stop = reply(3002);
        assertEquals("mic", stop.getString("testItem"));
        assertEquals("stopTest", stop.getJSONObject("testResult").getString("result"));
    }

    /** The left bud lies in its closed case, so it leaves a speaker test on it unanswered. */
    private void speakerTestOnABudThatIsOff() throws Exception {
        assertTrue(Earbuds.pairAndConnect(app));
        Earbuds.device().update(buds -> buds.placementLeft = EarbudsState.PLACEMENT_IN_CLOSED_CASE);
        bind();
        request(test("speaker", "left", null));
        // Counts the speaker test as pending once the shared holder keeps its request JSON. The
        // test waits on that instead of an answer, which the bud in the closed case does not give.
        assertTrue(Earbuds.await(() -> SDInstanceHolder.instance.speakerTestRequestedJson != null));
    }

    private void bind() throws Exception {
        Intent intent = new Intent(app, SelfDiagnosticsService.class);
        // Robolectric builds and creates the service. onBind is then called directly, and the
        // returned binder is wrapped, so messages reach the service's handler in-process.
        controller = Robolectric.buildService(SelfDiagnosticsService.class, intent).create();
        IBinder binder = controller.get().onBind(intent);
        service = new Messenger(binder);
        // Registration carries a null json, and its first answer must be of kind 4001. For that
        // kind, reply returns null without parsing.
        send(3090, null);
        reply(4001);
    }

    /**
     * Builds a requestTest JSON with request id 2 every time. The operation part begins with a
     * comma, so an operation is passed only together with a selection. For example, ("mic",
     * "right", "micTestStart") gives content {"selection":"right","operation":"micTestStart"}.
     */
    private static String test(String item, String selection, String operation) {
        return "{\"requestId\":\"2\",\"requestType\":\"requestTest\",\"testItem\":\"" + item + "\",\"content\":{"
                + (selection == null ? "" : "\"selection\":\"" + selection + "\"")
                + (operation == null ? "" : ",\"operation\":\"" + operation + "\"") + "}}";
    }

    private void request(String json) throws Exception {
        send(3001, json);
    }

    private void send(int what, String json) throws Exception {
        // Obtained with a null target, since Messenger.send delivers it to the service's handler.
        Message message = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putString("json", json);
        message.setData(data);
        // Each message gets its own replyTo, but all of them add to the same replies list on the
        // main looper.
        message.replyTo = new Messenger(new Handler(Looper.getMainLooper(), reply -> {
            // The answer is copied with Message.obtain(reply) because the looper recycles the
            // delivered message after the callback returns. Returning true marks it handled.
            replies.add(Message.obtain(reply));
            return true;
        }));
        service.send(message);
    }

    /** The next answer not yet read, which must be of that kind, once it has come. */
    private JSONObject reply(int what) throws Exception {
        // Copied to an effectively final local so the wait's lambda can use it; read itself
        // changes.
        int index = read;
        assertTrue(Earbuds.await(() -> replies.size() > index));
        read++;
        Message reply = replies.get(index);
        // The answer's json is the failure message, so an answer of the wrong kind shows its body.
        assertEquals(reply.getData().getString("json"), what, reply.what);
        return what == 4001 ? null : new JSONObject(reply.getData().getString("json"));
    }
}
