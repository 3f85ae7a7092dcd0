/*
 * Runs JsonRestRequest subclasses against a JDK HttpServer on a free loopback port and waits for
 * their callbacks by polling the main looper. The tests cover how GET parameters join the URL, and
 * that a successful reply is stored in the session's data cache under the final URL. They also
 * check that a 404 reaches the failure callback as IO_ERROR, and that a delayed request cancelled
 * before its delay never runs. Each test gets its own server, started before it and stopped after
 * it.
 */
package ca.zenvazo.news.network;

import android.content.Context;
import android.os.Looper;

import ca.zenvazo.news.app.Session;
import ca.zenvazo.news.enums.ERequest;
import ca.zenvazo.news.enums.ERequestStatus;
import ca.zenvazo.news.models.app.CacheModel;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestRequestTest {

    /** Yields the reply body as it came; cached for five minutes. */
    static class EchoRequest extends JsonRestRequest<String> {
        /**
         * Both callbacks write into one reference, so a test sees either the parsed string or the
         * failure status.
         */
        EchoRequest(Context context, String url, AtomicReference<Object> outcome) {
            super(context, ERequest.REQ_BM_NEWS, (id, result) -> outcome.set(result),
                    (id, status) -> outcome.set(status), url, Method.GET);
        }

        @Override
        protected String onParse(String response) {
            // The body is returned unchanged, so the result equals exactly what the server sent.
            return response;
        }

        @Override
        protected boolean isCacheable() {
            // Returning true lets a successful result be stored in the data cache.
            return true;
        }

        @Override
        protected CacheModel.CacheExpirationTime getExpirationTime() {
            return CacheModel.CacheExpirationTime.FIVE_MINUTES;
        }
    }

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 selects the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers GetNews with its query; any other path is not found.
        server.createContext("/", exchange -> {
            // Only the path is tested, so any query passes through to the echo.
            boolean news = exchange.getRequestURI().getPath().endsWith("/GetNews");
            byte[] body = (news ? exchange.getRequestURI().getRawQuery() : "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which applies to every 404 and
            // to a GetNews request with no query.
            exchange.sendResponseHeaders(news ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The base URL ends in a slash, so request paths are appended directly.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/Android/BNN/";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * time so posted callbacks run. It returns null on timeout.
     */
    static Object await(AtomicReference<Object> outcome) throws InterruptedException {
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome.get();
    }

    @Test
    public void parametersJoinTheUrlAndTheResultIsCachedUnderIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> outcome = new AtomicReference<>();
        EchoRequest request = new EchoRequest(context, base + "GetNews", outcome);
        // Parameters appear in the URL in the order they are added.
        request.addGetParam("skip", "0");
        request.addGetParam("sector", "Markets");
        request.execute();

        assertEquals(base + "GetNews?skip=0&sector=Markets", request.getUrl());
        // The server echoes the raw query, so the result equals the parameter string.
        assertEquals("skip=0&sector=Markets", await(outcome));
        // The same value is found in the session's cache, keyed by the full URL including its
        // parameters.
        assertEquals("skip=0&sector=Markets", Session.getInstance().getDataCacheManager(context).tryGet(request.getUrl()));
    }

    @Test
    public void setBaseUrlReplacesTheUrlAndAnHttpErrorIsReportedAsFailure() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        EchoRequest request = new EchoRequest(RuntimeEnvironment.getApplication(), null, outcome);
        // The constructor URL is null here; setBaseUrl supplies one that already has a query, so
        // the added parameter is joined with & rather than ?.
        request.setBaseUrl(base + "GetBreakingNews?os=Android");
        request.addGetParam("brand", "BNN");
        request.execute();

        assertEquals(base + "GetBreakingNews?os=Android&brand=BNN", request.getUrl());
        // The path is not GetNews, so the server answers 404 with no body.
        assertEquals(ERequestStatus.IO_ERROR, await(outcome));
        // A request that failed still ends in the FINISHED state.
        assertEquals(Request.RequestState.FINISHED, request.getRequestState());
    }

    @Test
    public void delayedExecutionRunsAfterTheDelayUnlessCancelled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> cancelled = new AtomicReference<>();
        EchoRequest dropped = new EchoRequest(context, base + "GetNews?take=1", cancelled);
        // Scheduled 60000 ms ahead and cancelled before the delay elapses.
        dropped.execute(60000);
        dropped.cancel();
        AtomicReference<Object> outcome = new AtomicReference<>();
        new EchoRequest(context, base + "GetNews?take=2", outcome).execute(60000);

        // Advancing the looper clock 61 seconds passes both 60-second delays without real waiting;
        // await then covers the HTTP round trip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("take=2", await(outcome));
        // No callback reached the cancelled request, so its reference stays null.
        assertNull(cancelled.get());
        assertEquals(Request.RequestState.CANCELLED, dropped.getRequestState());
    }
}
