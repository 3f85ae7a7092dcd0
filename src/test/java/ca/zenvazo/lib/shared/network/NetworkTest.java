/*
 * Checks that a Network built from a NetworkConfig adds the config's required headers to the
 * requests of its Retrofit client. A local HttpServer echoes two request headers back as a body of
 * the form "key|platform". EchoService reads that body as a plain String. The server starts before
 * each test and stops after it, so the base URI has to be built from its port at run time.
 */
package ca.zenvazo.lib.shared.network;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Call;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    interface EchoService {
        @GET("echo")
        Call<String> echo();
    }

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the base URI reads it back later through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers with the headers the request carried.
        server.createContext("/echo", exchange -> {
            // A missing header comes back as null and is joined as the text null, so a request
            // without the key would echo "null|android".
            byte[] body = (exchange.getRequestHeaders().getFirst("X-Api-Key") + "|"
                    + exchange.getRequestHeaders().getFirst("Platform")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void requiredHeadersOfTheConfigAreSentWithEachRequest() throws Exception {
        NetworkConfig config = new NetworkConfig.Builder()
                .setBaseUri(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/"))
                .setRequiredHeader(new NetworkHeader("X-Api-Key", "first"))
                .setRequiredHeader(new NetworkHeader("x-api-key", "second"))
                .setRequiredHeader(new NetworkHeader("Platform", "android"))
                .build();
        // The scalar converter is enabled so that Call<String> can take the echo's plain-text body
        // as a String.
        EchoService service = new Network.Builder(config).setScalarConverterEnabled(true).build()
                .newRetrofitClient(EchoService.class);

        // A header set twice under names that differ only in case keeps the last value.
        assertEquals("second|android", service.echo().execute().body());
    }
}
