/*
 * Runs OptIn against a local HTTP server. /bisp returns bispXml, and /decision returns
 * decisionJson for GET and an empty body otherwise. reply logs every request into requests, which
 * the tests count and match to see which services were called. getDecisionState pumps the main
 * looper until the callback result arrives, and the tests seed or read stored values through
 * PreferenceHelper.
 */
package ca.zenvazo.optinlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ca.zenvazo.optinlibrary.config.OptInConfig;
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptInTest {

    private HttpServer server;
    /**
     * These are set on the test thread and read on the server's handler threads, hence volatile.
     */
    private volatile String bispXml;
    private volatile String decisionJson;
    /** Each request the server saw: method, path and query, then the body if any. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Application application;

    @Before
    public void setUp() throws IOException {
        application = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bisp", exchange -> reply(exchange, bispXml));
        server.createContext("/decision", exchange -> reply(exchange,
                exchange.getRequestMethod().equals("GET") ? decisionJson : ""));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void reply(HttpExchange exchange, String body) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream requestBody = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            requestBody.write(b);
        }
        // Each entry is the method, the URI with its query, a space and then the body; an empty
        // body leaves the trailing space that the GET pattern in the first test expects.
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + requestBody);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body of
        // any length.
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private OptInConfig config(OptInConfig.FlowType flowType) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The fourth argument is the cache expiry in days; at 30, a decision stored just before
        // the call is still fresh.
        return new OptInConfig(base + "/bisp", base + "/decision", "token", 30, 5000, flowType);
    }

    private OptIn.DecisionState getDecisionState(OptInConfig config) throws InterruptedException {
        AtomicReference<OptIn.DecisionState> result = new AtomicReference<>();
        OptIn.getInstance().getDecisionState(application, config, result::set);
        // The wait is at most 10 seconds; a timeout gives null, which the equality checks then
        // report.
        long deadline = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            // The callback comes back through the main looper, which Robolectric only runs when
            // told to idle.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return result.get();
    }

    @Test
    public void findsTheSubIdThroughBispThenGetsTheDecision() throws Exception {
        bispXml = "<response><status>ok</status><subId2>SUB42</subId2></response>";
        decisionJson = "{\"decisionState\":\"OPTED_IN\"}";

        assertEquals(OptIn.DecisionState.OPTED_IN, getDecisionState(config(null)));
        assertEquals("SUB42", PreferenceHelper.getSubId(application));
        assertEquals(OptIn.DecisionState.OPTED_IN, PreferenceHelper.getLastDecisionState(application));
        // With no stored subId, the BISP service is asked first. Its subId2 SUB42 is stored and
        // sent with a generated userUUID on the decision GET, making two requests in all.
        assertEquals(2, requests.size());
        assertTrue(requests.get(1), requests.get(1).matches("GET /decision\\?userUUID=[-0-9a-f]+&subId2=SUB42 "));
    }

    @Test
    public void reusesAFreshCachedDecisionWithoutCalls() throws Exception {
        PreferenceHelper.setSubId(application, "SUB1");
        PreferenceHelper.setLastDecisionState(application, OptIn.DecisionState.OPTED_OUT);

        assertEquals(OptIn.DecisionState.OPTED_OUT, getDecisionState(config(null)));
        // A stored subId and a decision within the 30-day expiry answer the call without any
        // request.
        assertEquals(0, requests.size());
    }

    @Test
    public void freeFlowTreatsAnythingButOptedInAsUndecided() throws Exception {
        PreferenceHelper.setSubId(application, "SUB1");
        decisionJson = "{\"decisionState\":\"OPTED_OUT\"}";

        // Under the FREE flow, the service's OPTED_OUT is reported and stored as UNDECIDED.
        assertEquals(OptIn.DecisionState.UNDECIDED, getDecisionState(config(OptInConfig.FlowType.FREE)));
        assertEquals(OptIn.DecisionState.UNDECIDED, PreferenceHelper.getLastDecisionState(application));
    }

    @Test
    public void anEmptyOrMissingSubIdIsNotAppropriate() throws Exception {
        bispXml = "<response><subId2/></response>";
        assertEquals(OptIn.DecisionState.NOT_APPROPRIATE, getDecisionState(config(null)));

        bispXml = "<response><status>unknown subscriber</status></response>";
        assertEquals(OptIn.DecisionState.NOT_APPROPRIATE, getDecisionState(config(null)));

        // Both calls stop at the BISP service and never reach the decision service; the second
        // call going to /bisp again shows the earlier NOT_APPROPRIATE was not reused.
        assertEquals(2, requests.size());
        assertTrue(requests.get(1), requests.get(1).startsWith("GET /bisp"));
    }

    @Test
    public void postsTheDecisionWithTheStoredSubId() throws Exception {
        PreferenceHelper.setSubId(application, "SUB7");
        decisionJson = "{\"decisionState\":\"UNDECIDED\"}";
        // postDecisionStateToRemote takes no config, so the state is first loaded with one, using
        // the stored SUB7.
        assertEquals(OptIn.DecisionState.UNDECIDED, getDecisionState(config(null)));
        AtomicReference<Boolean> posted = new AtomicReference<>();
        // The post waits for replies delivered on the main looper, so it runs on its own thread
        // while this thread pumps the looper.
        new Thread(() -> posted.set(
                OptIn.getInstance().postDecisionStateToRemote(application, OptIn.DecisionState.OPTED_IN))).start();
        long deadline = System.currentTimeMillis() + 10000;
        while (posted.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        assertEquals(Boolean.TRUE, posted.get());
        String post = requests.get(requests.size() - 1);
        assertTrue(post, post.startsWith("POST /decision ") && post.contains("\"subId2\":\"SUB7\"")
                && post.contains("\"decisionState\":\"OPTED_IN\""));
        // A successful post also becomes the stored last decision.
        assertEquals(OptIn.DecisionState.OPTED_IN, PreferenceHelper.getLastDecisionState(application));
    }
}
